/*
 * Mutable event that holds where a journey ended, stored as a LatLng. It stays null until set, and
 * its END_JOURNEY tag field is public and readable directly.
 */
package com.app.roadz.PollyLine_Track;

import com.google.android.gms.maps.model.LatLng;

public class EndJourneyEvent {

    public String event = "END_JOURNEY";
    private LatLng endJourneyLatLng;

    public EndJourneyEvent(){

    }

    public LatLng getEndJourneyLatLng(){
        return endJourneyLatLng;
    }

    public void setEndJourneyLatLng(LatLng latlng){
        this.endJourneyLatLng = latlng;
    }
}
