package com.app.roadz.model;

/**
 * The server's answer to whether the user holds a paid emergency subscription ("yes"/"no").
 */
public class CheckSubscriptionModel {

    private Items items;

    public Items getItems() {
        return items;
    }

    public static class Items {

        private String isSubscribed;

        public String getIsSubscribed() {
            return isSubscribed;
        }
    }
}
