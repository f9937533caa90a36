/*
 * Holds the settings block of the home answer. Gson fills each field from the key of the same
 * name, or from the name in @SerializedName where the Java name differs. Every field is a String,
 * so the whole object stays Serializable, and nothing is parsed or checked here: phone numbers,
 * coordinates and the ads timer stay as text.
 */
package com.app.roadz.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The app's settings from the server: contact details, social links, the static texts and the
 * service options.
 */
public class TSetting implements Serializable {

    private String logo;
    /**
     * Renamed so the camelCase field reads the snake_case key "info_email"; without the annotation
     * Gson would look for "infoEmail" and leave the field null.
     */
    @SerializedName("info_email")
    private String infoEmail;
    private String facebook;
    private String instagram;
    private String twitter;
    private String linkedin;
    private String mobile;
    /**
     * No annotation: the field name is itself the JSON key, "onetime_phone".
     */
    private String onetime_phone;
    /**
     * Coordinates come as text; a missing key leaves them null, not zero.
     */
    private String latitude;
    private String longitude;
    private String title;
    private String address;
    @SerializedName("about_us")
    private String aboutUs;
    private String privacy;
    private String terms;
    @SerializedName("youtube_emergency")
    private String youtubeEmergency;
    @SerializedName("youtube_maintenance")
    private String youtubeMaintenance;
    /**
     * The ads timer is text here; it must be parsed before it can be used as a number.
     */
    @SerializedName("skip_ads_timer")
    private String skipAdsTimer;
    @SerializedName("service_maintenance")
    private String serviceMaintenance;
    @SerializedName("service_emergency")
    private String serviceEmergency;
    /**
     * These two keep the server's snake_case names as field names, so they need no annotation.
     */
    private String service_emergency_guest;
    private String emergancy_phone;

    public String getLogo() {
        return logo;
    }

    public String getInfoEmail() {
        return infoEmail;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOnetime_phone() {
        return onetime_phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getTerms() {
        return terms;
    }

    public String getYoutubeEmergency() {
        return youtubeEmergency;
    }

    public String getYoutubeMaintenance() {
        return youtubeMaintenance;
    }

    public String getSkipAdsTimer() {
        return skipAdsTimer;
    }

    public String getServiceMaintenance() {
        return serviceMaintenance;
    }

    public String getServiceEmergency() {
        return serviceEmergency;
    }

    public String getService_emergency_guest() {
        return service_emergency_guest;
    }

    public String getEmergancy_phone() {
        return emergancy_phone;
    }
}
