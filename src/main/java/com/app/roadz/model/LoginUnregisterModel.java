package com.app.roadz.model;

/**
 * The server's answer to a guest's registration: code 200 with the guest's id and access token.
 */
public class LoginUnregisterModel {

    private int code;
    private Items items;

    public int getCode() {
        return code;
    }

    public Items getItems() {
        return items;
    }

    public static class Items {

        private int id;
        private String access_token;

        public int getId() {
            return id;
        }

        public String getAccess_token() {
            return access_token;
        }
    }
}
