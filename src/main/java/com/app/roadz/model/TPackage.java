package com.app.roadz.model;

import java.io.Serializable;
import java.util.List;

/**
 * A package of services: the emergency subscription, or the one-time services ("onetime").
 */
public class TPackage implements Serializable {

    private int id;
    private String type;
    private List<TService> services;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public List<TService> getServices() {
        return services;
    }
}
