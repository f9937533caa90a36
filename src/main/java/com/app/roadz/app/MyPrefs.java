package com.app.roadz.app;

import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * The app's kept state: the user's session, the chosen language and the settings that the home
 * data brings.
 */
@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface MyPrefs {

    boolean ISLogin();

    String AccessToken();

    String UserName();

    String UserEmail();

    @DefaultString("en")
    String lang();

    String facebook();

    String twitter();

    String instagram();

    String linkedin();
}
