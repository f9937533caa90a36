/*
 * Mutable event that holds a journey's starting LatLng, tagged BEGIN_JOURNEY. The position stays
 * null until setBeginLatLng is called.
 */
package com.app.roadz.PollyLine_Track;

import com.google.android.gms.maps.model.LatLng;

public class BeginJourneyEvent {

    private String event = "BEGIN_JOURNEY";
    private LatLng beginLatLng;

    public BeginJourneyEvent(){

    }

    public LatLng getBeginLatLng(){
        return beginLatLng;
    }

    public void setBeginLatLng(LatLng latlng){
        this.beginLatLng = latlng;
    }
}
