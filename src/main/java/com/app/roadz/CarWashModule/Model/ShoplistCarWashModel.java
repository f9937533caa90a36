/*
 * Parses the shop list answer. Besides the items list, the response object itself carries the cart
 * count and the time slot's date, time and id, and these are read from the top level rather than
 * from any shop. Each shop holds its rating figures, its powergan, water and fav strings, and its
 * nested products. Each product has a price, a discount price and an availability flag.
 */
package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The wash shops of a location with their products for a car type, date and time slot, and the
 * number of lines in the user's cart.
 */
public class ShoplistCarWashModel extends CodeResponse<List<ShoplistCarWashModel.Items>> {

    /**
     * These four sit beside the items in the same response, so they are read from the model itself
     * and not from an entry.
     */
    private String cartcount;
    private String timeslotDate;
    private String timeslottime;
    private String timeslotId;

    public String getCartcount() {
        return cartcount;
    }

    public String getTimeslotDate() {
        return timeslotDate;
    }

    public String getTimeslottime() {
        return timeslottime;
    }

    public String getTimeslotId() {
        return timeslotId;
    }

    public static class Items {
        private String id;
        private String logo;
        private String vendorname;
        /** The number of ratings. */
        private String totalrating;
        /** The average stars. */
        private String totalstar;
        private String powergan;
        private String water;
        private String fav;
        /**
         * Products come nested in each shop, so one answer gives both the shops and their
         * products.
         */
        private List<Products> products;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getVendorname() {
            return vendorname;
        }

        public String getTotalrating() {
            return totalrating;
        }

        public String getTotalstar() {
            return totalstar;
        }

        public String getPowergan() {
            return powergan;
        }

        public String getWater() {
            return water;
        }

        public String getFav() {
            return fav;
        }

        public List<Products> getProducts() {
            return products;
        }
    }

    public static class Products {
        private String id;
        private String price;
        /**
         * Both prices are kept as strings, as parsed; this class does not choose between them.
         */
        private String discount_price;
        private String carwashservicename;
        private String description;
        /** "1" when the product can be booked in the chosen slot. */
        private String greenstatus;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getCarwashservicename() {
            return carwashservicename;
        }

        public String getDescription() {
            return description;
        }

        public String getGreenstatus() {
            return greenstatus;
        }
    }
}
