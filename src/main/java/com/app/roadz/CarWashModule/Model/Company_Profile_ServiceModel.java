package com.app.roadz.CarWashModule.Model;

import java.util.List;

/**
 * The services a shop offers.
 */
public class Company_Profile_ServiceModel extends BaseCarWashModel {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private String carwashservicename;

        public String getCarwashservicename() {
            return carwashservicename;
        }
    }
}
