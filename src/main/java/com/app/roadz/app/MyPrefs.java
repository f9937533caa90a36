package com.app.roadz.app;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * The app's kept state: the user's session, the chosen language and notifications, and the
 * settings, sliders, ads and car makers that the home data brings.
 */
@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface MyPrefs {

    boolean ISLogin();

    String AccessToken();

    String UserName();

    String UserEmail();

    @DefaultString("en")
    String lang();

    @DefaultBoolean(true)
    boolean notification();

    String facebook();

    String twitter();

    String instagram();

    String linkedin();

    String ConfigLogo();

    String info_email();

    String mobile();

    String ontimemobile();

    String latitude();

    String longitude();

    String ConfigTitle();

    String ConfigAddress();

    String about_us();

    String privacy();

    String terms();

    String youtube_emergency();

    String youtube_maintenance();

    String skip_ads_timer();

    String service_maintenance();

    String service_emergency();

    String service_emergency_guest();

    String emergancy_phone();

    String sliders();

    String ads();

    String car_makers();

    /** Set when the user's cars change, so the list of cars loads them again. */
    boolean userproperty_changed();
}
