/*
 * Typed access to the app's private settings file named "MyPrefs". Each method returns a field
 * object bound to one key, with the default that a read gives while that key has never been
 * written. All reads and writes go through the SharedPreferences handed to the helper's
 * constructor, so any two instances built from any Context of the app see the same stored values.
 * Login state and the access token sit here beside copies of the server's settings, the home
 * sliders, the ads and the car makers, all stored as text, plus a few boolean flags.
 */
package com.app.roadz.app;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class MyPrefs_
    extends SharedPreferencesHelper
{


    public MyPrefs_(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
        super(context.getSharedPreferences("MyPrefs", 0));
    }

    public BooleanPrefField ISLogin() {
        // Defaults to false, so a fresh install counts as logged out until true is written.
        return booleanField("ISLogin", false);
    }

    public StringPrefField AccessToken() {
        // Empty until a token is stored; an empty value means there is no token to send.
        return stringField("AccessToken", "");
    }

    public StringPrefField UserName() {
        return stringField("UserName", "");
    }

    public StringPrefField UserEmail() {
        return stringField("UserEmail", "");
    }

    public StringPrefField lang() {
        // The only string field with a non-empty default: the language reads "en" until another
        // value is written.
        return stringField("lang", "en");
    }

    public BooleanPrefField notification() {
        // Defaults to true, so notifications count as on until false is written.
        return booleanField("notification", true);
    }

    public StringPrefField facebook() {
        return stringField("facebook", "");
    }

    public StringPrefField twitter() {
        return stringField("twitter", "");
    }

    public StringPrefField instagram() {
        return stringField("instagram", "");
    }

    public StringPrefField linkedin() {
        return stringField("linkedin", "");
    }

    public StringPrefField ConfigLogo() {
        return stringField("ConfigLogo", "");
    }

    public StringPrefField info_email() {
        return stringField("info_email", "");
    }

    public StringPrefField mobile() {
        return stringField("mobile", "");
    }

    public StringPrefField ontimemobile() {
        return stringField("ontimemobile", "");
    }

    public StringPrefField latitude() {
        return stringField("latitude", "");
    }

    public StringPrefField longitude() {
        return stringField("longitude", "");
    }

    public StringPrefField ConfigTitle() {
        return stringField("ConfigTitle", "");
    }

    public StringPrefField ConfigAddress() {
        return stringField("ConfigAddress", "");
    }

    public StringPrefField about_us() {
        return stringField("about_us", "");
    }

    public StringPrefField privacy() {
        return stringField("privacy", "");
    }

    public StringPrefField terms() {
        return stringField("terms", "");
    }

    public StringPrefField youtube_emergency() {
        return stringField("youtube_emergency", "");
    }

    public StringPrefField youtube_maintenance() {
        return stringField("youtube_maintenance", "");
    }

    public StringPrefField skip_ads_timer() {
        // Stored as text, not as a number; a reader has to parse it, and the empty default does
        // not parse as one.
        return stringField("skip_ads_timer", "");
    }

    public StringPrefField service_maintenance() {
        return stringField("service_maintenance", "");
    }

    public StringPrefField service_emergency() {
        return stringField("service_emergency", "");
    }

    public StringPrefField service_emergency_guest() {
        return stringField("service_emergency_guest", "");
    }

    public StringPrefField emergancy_phone() {
        return stringField("emergancy_phone", "");
    }

    public StringPrefField sliders() {
        // The sliders and ads are each kept whole in one string, not as separate keys.
        return stringField("sliders", "");
    }

    public StringPrefField ads() {
        return stringField("ads", "");
    }

    public StringPrefField car_makers() {
        // Holds the car makers as a JSON array; TCarOption.names turns it into their names, and
        // for the empty default it gives an empty array because Gson parses an empty string to
        // null.
        return stringField("car_makers", "");
    }

    public BooleanPrefField userproperty_changed() {
        // Defaults to false on a fresh install and stays as last written until it is set again.
        return booleanField("userproperty_changed", false);
    }

}
