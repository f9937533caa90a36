package com.app.roadz.model;

import java.io.Serializable;

/**
 * A picture of the home sliders or ads, kept as JSON in the prefs.
 */
public class TSlider implements Serializable {

    private int id;
    private String image;
    private String link;
}
