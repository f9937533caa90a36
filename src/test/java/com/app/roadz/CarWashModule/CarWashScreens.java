package com.app.roadz.CarWashModule;

import static com.app.roadz.Screen.root;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.app.roadz.Screen;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import backend.Backend;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The car wash tests' ground: the backend stand-in runs, Picasso is set up as its provider would
 * be, and the screen is tall enough to show a whole shop list.
 */
@Config(qualifiers = "h1600dp")
public abstract class CarWashScreens {

    protected static final String DEVICE = "device-7";
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(8080);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A device has an id; the host has none until it is given one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The stand-in's car wash data. */
    protected JsonObject carwash() {
        return backend.state.getAsJsonObject("carwash");
    }

    protected static String tomorrow() {
        return LocalDate.now().plusDays(1).toString();
    }

    /** The shop list as the appointment step opens it: Salmiya, an SUV 7, tomorrow 08:00-10:00. */
    protected static CarWashMain shops() {
        return Screen.launch(CarWashMain.class, new Intent()
                .putExtra("locationId", "3").putExtra("locationname", "Salmiya")
                .putExtra("carname", "SUV 7").putExtra("carId", "3").putExtra("tag", "1")
                .putExtra("date", tomorrow()).putExtra("from_time", "08:00")
                .putExtra("timeslot", "08:00-10:00").putExtra("timeslotID", "1"));
    }

    /** Waits until the screen shows the text. */
    protected static void shows(Activity activity, String text) {
        Screen.waitUntil(() -> Screen.texts(root(activity)).contains(text));
    }
}
