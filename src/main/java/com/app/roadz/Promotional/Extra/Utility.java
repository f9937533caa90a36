package com.app.roadz.Promotional.Extra;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's login id, and the name and mobile that a guest gives, on the device.
 */
public class Utility {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("Utility", Context.MODE_PRIVATE);
    }

    /** The id that the server gave at sign-up or guest registration; "" for none. */
    public static String getLoginId(Context context) {
        return prefs(context).getString("login_id", "");
    }

    public static void setloginID(Context context, String id) {
        prefs(context).edit().putString("login_id", id).apply();
    }

    public static void setdetail(Context context, String name, String mobile) {
        prefs(context).edit().putString("name", name).putString("mobile", mobile).apply();
    }
}
