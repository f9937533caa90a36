/*
 * Mutable event that holds a journey's current LatLng. The position stays null until
 * setCurrentLatLng is called, and the getter returns whatever was last set.
 */
package com.app.roadz.PollyLine_Track;

import com.google.android.gms.maps.model.LatLng;

public class CurrentJourneyEvent {

    private String event = "BEGIN_JOURNEY";
    private LatLng currentLatLng;

    public CurrentJourneyEvent(){

    }

    public LatLng getCurrentLatLng(){
        return currentLatLng;
    }

    public void setCurrentLatLng(LatLng latlng){
        this.currentLatLng = latlng;
    }
}
