package com.app.roadz.model;

/**
 * The server's answer to a kept filter.
 */
public class AddtempfilterModel {

    private String code;

    public String getCode() {
        return code;
    }
}
