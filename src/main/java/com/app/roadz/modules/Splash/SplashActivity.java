package com.app.roadz.modules.Splash;

import com.app.roadz.R;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * The app's first screen: shows the logo and opens the home screen.
 */
@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    @AfterViews
    void AfterViews() {
        HomeActivity_.intent(this).start();
        finish();
    }
}
