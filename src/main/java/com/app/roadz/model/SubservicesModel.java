package com.app.roadz.model;

import java.util.List;

/**
 * The server's list of a package's sub-services.
 */
public class SubservicesModel {

    private boolean status;
    private List<Items> items;

    public boolean getStatus() {
        return status;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
    }
}
