package com.app.roadz.model;

import java.io.Serializable;

/**
 * The user as the server answers a sign-up: the id that other requests send as userId or
 * customer_id, the name and email the menu shows, and the access token.
 */
public class TUser implements Serializable {

    private int id;
    private String name;
    private String email;
    private String access_token;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAccess_token() {
        return access_token;
    }
}
