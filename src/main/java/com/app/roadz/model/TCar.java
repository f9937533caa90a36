package com.app.roadz.model;

import java.io.Serializable;

/**
 * One of the user's cars, as the server keeps it, with its subscription (no order id for none).
 */
public class TCar implements Serializable {

    private int id;
    private String car_maker;
    private String car_model;
    private String car_year;
    private String plate_number;
    private String car_color;
    private String subscription_status;
    private String subscription_start;
    private String subscription_end;
    private String order_id;
    private String reference;
    /** The car wash car type it is washed as. */
    private String car_type;

    public int getId() {
        return id;
    }

    public String getCar_maker() {
        return car_maker;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_year() {
        return car_year;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getCar_color() {
        return car_color;
    }

    public String getSubscription_status() {
        return subscription_status;
    }

    public String getSubscription_start() {
        return subscription_start;
    }

    public String getSubscription_end() {
        return subscription_end;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getReference() {
        return reference;
    }

    public String getCar_type() {
        return car_type;
    }
}
