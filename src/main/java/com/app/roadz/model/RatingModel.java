package com.app.roadz.model;

/**
 * The server's answer to a rating or an order cancel: "200" when it was kept.
 */
public class RatingModel {

    private String code;

    public String getCode() {
        return code;
    }
}
