/*
 * Keeps the application context and preferences in static fields from onCreate on, so code without
 * a context can read prefs and show toasts.
 */
package com.app.roadz.app;

import android.app.Application;
import android.content.Context;

import com.app.roadz.R;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The application: keeps its context and preferences at hand for the whole app, and tells the
 * chosen language.
 */
@EApplication
public class MainApplication extends Application {

    public static Context sContext;
    public static MyPrefs_ sMyPrefs;

    @Pref
    protected MyPrefs_ mMyPrefs;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        // mMyPrefs is filled by the generated MainApplication_ before this runs.
        sMyPrefs = mMyPrefs;
    }

    public static String getLang(Context context) {
        // Reads the saved language, "en" when none is saved, from a new MyPrefs_ on the given
        // context.
        return new MyPrefs_(context).lang().get();
    }

    public static boolean ISlocaleArabic(Context context) {
        return getLang(context).equals("ar");
    }

    public static void Toast(String message) {
        android.widget.Toast.makeText(sContext, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void ErrorToast() {
        Toast(sContext.getString(R.string.error));
    }
}
