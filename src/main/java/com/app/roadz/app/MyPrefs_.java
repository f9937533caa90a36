package com.app.roadz.app;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class MyPrefs_
    extends SharedPreferencesHelper
{


    public MyPrefs_(Context context) {
        super(context.getSharedPreferences("MyPrefs", 0));
    }

    public BooleanPrefField ISLogin() {
        return booleanField("ISLogin", false);
    }

    public StringPrefField AccessToken() {
        return stringField("AccessToken", "");
    }

    public StringPrefField UserName() {
        return stringField("UserName", "");
    }

    public StringPrefField UserEmail() {
        return stringField("UserEmail", "");
    }

    public StringPrefField lang() {
        return stringField("lang", "en");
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

}
