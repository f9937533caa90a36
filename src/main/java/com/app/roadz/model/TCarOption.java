package com.app.roadz.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A car maker to choose from, kept as JSON in the prefs.
 */
public class TCarOption implements Serializable {

    private int id;
    private String name;

    /** The names of the car makers kept as JSON in the prefs; none while none are kept. */
    public static String[] names(String json) {
        TCarOption[] makers = new Gson().fromJson(json, TCarOption[].class);
        String[] names = new String[makers == null ? 0 : makers.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = makers[i].name;
        }
        return names;
    }
}
