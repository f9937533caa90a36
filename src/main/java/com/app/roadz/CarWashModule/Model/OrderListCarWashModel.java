/*
 * Parses a flat list of orders. Each entry carries its own identifiers, services, status and date,
 * and also its shop's logo, id, name, rating figures and favourite flag. Every value, the ratings
 * and flags included, is a string that only parsing sets.
 */
package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The user's car wash orders, each with its shop and whether the user rated it.
 */
public class OrderListCarWashModel extends CodeResponse<List<OrderListCarWashModel.Items>> {

    public static class Items {
        private String id;
        /**
         * id and orgOrderId are separate keys, each with its own getter.
         */
        private String orgOrderId;
        private String services;
        private String status;
        private String date;
        private String logo;
        private String vendorid;
        private String vendorname;
        /**
         * The rating average and count are strings, so they must be parsed before any numeric
         * comparison.
         */
        private String ratingAvg;
        private String ratingCount;
        private String vendorFav;
        /**
         * israted is a string, not a boolean, so it is tested by comparing strings.
         */
        private String israted;

        public String getId() {
            return id;
        }

        public String getOrgOrderId() {
            return orgOrderId;
        }

        public String getServices() {
            return services;
        }

        public String getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }

        public String getLogo() {
            return logo;
        }

        public String getVendorid() {
            return vendorid;
        }

        public String getVendorname() {
            return vendorname;
        }

        public String getRatingAvg() {
            return ratingAvg;
        }

        public String getRatingCount() {
            return ratingCount;
        }

        public String getVendorFav() {
            return vendorFav;
        }

        public String getIsrated() {
            return israted;
        }
    }
}
