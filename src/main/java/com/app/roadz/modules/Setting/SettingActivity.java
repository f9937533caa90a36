/*
 * Mirrors two prefs values, the language and the notification switch, in pairs of TextViews marked
 * through setSelected, and opens the static text pages. Taps on a toggle write the pref, then
 * redraw from it. The language row instead writes the other language code and restarts the app
 * from home.
 */
package com.app.roadz.modules.Setting;

import android.content.Intent;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Settings: the app's language, notifications on or off, and the privacy policy and terms.
 */
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewById(R.id.onTxt)
    TextView onTxt;
    @ViewById(R.id.offTxt)
    TextView offTxt;
    @ViewById(R.id.enTxt)
    TextView enTxt;
    @ViewById(R.id.arTxt)
    TextView arTxt;

    @AfterViews
    void AfterViews() {
        toolbar_title.setText(R.string.settings);
        // Exactly one view of each pair is selected, so the layout can style the active choice.
        boolean arabic = MainApplication.ISlocaleArabic(this);
        enTxt.setSelected(!arabic);
        arTxt.setSelected(arabic);
        showNotification();
    }

    private void showNotification() {
        boolean on = MainApplication.sMyPrefs.notification().get();
        onTxt.setSelected(on);
        offTxt.setSelected(!on);
    }

    /** Switches to the other language and starts the app again in it. */
    @Click(R.id.languageLayout)
    void languageLayout() {
        // Flips the stored code: "en" is written when the app is in Arabic now, otherwise "ar".
        MainApplication.sMyPrefs.lang().put(MainApplication.ISlocaleArabic(this) ? "en" : "ar");
        // CLEAR_TASK with NEW_TASK drops every activity in the task, this one included. No screen
        // built before the switch stays on the back stack.
        HomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }

    @Click(R.id.onTxt)
    void onTxt() {
        // The pref is written first and the views are redrawn from it, so they always show what is
        // stored.
        MainApplication.sMyPrefs.notification().put(true);
        showNotification();
    }

    @Click(R.id.offTxt)
    void offTxt() {
        MainApplication.sMyPrefs.notification().put(false);
        showNotification();
    }

    @Click(R.id.privacy_policy)
    void privacy_policy() {
        StaticDataActivity_.intent(this).Type(StaticDataActivity.PRIVACY).start();
    }

    @Click(R.id.terms_conditions)
    void terms_conditions() {
        StaticDataActivity_.intent(this).Type(StaticDataActivity.TERMS).start();
    }
}
