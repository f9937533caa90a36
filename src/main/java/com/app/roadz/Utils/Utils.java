package com.app.roadz.Utils;

import com.google.gson.Gson;

import java.util.List;

/**
 * Helpers shared by the screens.
 */
public class Utils {

    /** The list as JSON text, as the prefs keep lists. */
    public static String ConvertToString(List<?> list) {
        return new Gson().toJson(list);
    }
}
