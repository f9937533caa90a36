/*
 * Parses the offers of a category, one Items entry per shop's service or product. An entry carries
 * its prices as text, the shop's phone and position, and its specifications as a list of named
 * lines.
 */
package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The offers of a category: each a shop's service or product, its prices and its contact.
 */
public class ShopModel extends CodeResponse<List<ShopModel.Items>> {

    /**
     * Every field is filled only from JSON; there are no setters, so an entry is read-only after
     * parsing.
     */
    public static class Items {

        private String id;
        private String name;
        private String vendorname;
        private String vendor_id;
        private String discount;
        /**
         * The prices and the discount are text as sent; nothing here relates sale_price,
         * befordiscount and discount to each other.
         */
        private String sale_price;
        private String befordiscount;
        private String telephone;
        /**
         * Coordinates are text; they must be parsed to numbers before they can be put on a map,
         * and a missing key leaves them null.
         */
        private String latitude;
        private String longitude;
        private String image;
        private String logo;
        private String description;
        /**
         * The specification lines, each one name; null when the key is absent.
         */
        private List<DescriptionAr> descriptionAr;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVendorname() {
            return vendorname;
        }

        public String getVendor_id() {
            return vendor_id;
        }

        public String getDiscount() {
            return discount;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getBefordiscount() {
            return befordiscount;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getImage() {
            return image;
        }

        public String getLogo() {
            return logo;
        }

        public String getDescription() {
            return description;
        }

        public List<DescriptionAr> getDescriptionAr() {
            return descriptionAr;
        }
    }

    /** One line of an offer's specifications. */
    public static class DescriptionAr {

        private String name;

        public String getName() {
            return name;
        }
    }
}
