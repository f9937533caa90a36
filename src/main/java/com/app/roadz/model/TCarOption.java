package com.app.roadz.model;

import java.io.Serializable;

/**
 * A car maker to choose from, kept as JSON in the prefs.
 */
public class TCarOption implements Serializable {

    private int id;
    private String name;

    public String getName() {
        return name;
    }
}
