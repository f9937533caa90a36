/*
 * Serializable holder for one place suggestion, whose PlaceDesc and PlaceID accessors read and
 * write the description and place_id fields.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import java.io.Serializable;

public class PlaceAutoComplete implements Serializable {
    private String description;
    private String place_id;

    public String getPlaceDesc() {
        return description;
    }

    public void setPlaceDesc(String placeDesc) {
        this.description = placeDesc;
    }

    public String getPlaceID() {
        return place_id;
    }

    public void setPlaceID(String placeID) {
        this.place_id = placeID;
    }
}
