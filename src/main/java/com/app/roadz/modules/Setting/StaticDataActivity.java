/*
 * Shows one stored text page, chosen by the Type extra. The title is a string resource, and the
 * body is the matching prefs text saved by the splash screen.
 */
package com.app.roadz.modules.Setting;

import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * A static page from the home data: the privacy policy, the terms and conditions or about us.
 */
@EActivity(R.layout.activity_static_data)
public class StaticDataActivity extends BaseActivity {

    /**
     * Values for the Type extra. SettingActivity passes PRIVACY and TERMS.
     */
    public static final int PRIVACY = 1;
    public static final int TERMS = 2;
    public static final int ABOUT_US = 3;

    @Extra
    int Type;
    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewById(R.id.txtContent)
    TextView txtContent;

    @AfterViews
    void AfterViews() {
        // Any other Type falls to the privacy page. That includes 0, which an int field keeps when
        // no extra was sent.
        if (Type == TERMS) {
            toolbar_title.setText(R.string.terms_conditions);
            txtContent.setText(MainApplication.sMyPrefs.terms().get());
        } else if (Type == ABOUT_US) {
            toolbar_title.setText(R.string.about_us);
            txtContent.setText(MainApplication.sMyPrefs.about_us().get());
        } else {
            toolbar_title.setText(R.string.privacy_policy);
            txtContent.setText(MainApplication.sMyPrefs.privacy().get());
        }
    }
}
