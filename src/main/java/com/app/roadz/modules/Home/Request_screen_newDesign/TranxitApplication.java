/*
 * Application subclass whose onCreate only calls the platform default.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.app.Application;

public class TranxitApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
