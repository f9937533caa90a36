package com.app.roadz.model;

/**
 * A one-time order as the server keeps it: its service and car, the seconds since it was placed,
 * its status ("pending", "paid", "cancelled", "completed") and the vendor who serves it.
 */
public class TOrder {

    private int id;
    private String service_name;
    private String car_name;
    private long time;
    private String status;
    private String vendor_id;

    public int getId() {
        return id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getCar_name() {
        return car_name;
    }

    public long getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getVendor_id() {
        return vendor_id;
    }
}
