package com.app.roadz.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the app loads at its start: the app's settings, the home sliders and ads, and the car
 * makers.
 */
public class THomeData implements Serializable {

    private TSetting setting;
    private List<TSlider> sliders;
    private List<TSlider> ads;
    private List<TCarOption> car_makers;

    public TSetting getSetting() {
        return setting;
    }

    public List<TSlider> getSliders() {
        return sliders;
    }

    public List<TSlider> getAds() {
        return ads;
    }

    public List<TCarOption> getCar_makers() {
        return car_makers;
    }
}
