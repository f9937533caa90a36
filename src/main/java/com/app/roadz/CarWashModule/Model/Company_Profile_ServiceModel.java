/*
 * Parses a list of entries that carry only a carwashservicename; Gson ignores any other keys in
 * each entry.
 */
package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The services a shop offers.
 */
public class Company_Profile_ServiceModel extends CodeResponse<List<Company_Profile_ServiceModel.Items>> {

    public static class Items {
        private String carwashservicename;

        public String getCarwashservicename() {
            return carwashservicename;
        }
    }
}
