/*
 * Maps the cart answer into one Items object: the duration and total, the delivery address in the
 * shared Useraddress form, the booked slot, and the cart lines. Each Cartslist line reuses
 * Extraservice's id, qty, service_name and price and adds its own list of extras, so a line and
 * its extras are read the same way. Every amount is a string, and qty is the only field with a
 * setter, which changes the parsed object in place.
 */
package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The user's cart: its lines with their extra services, the booked slot, the delivery address and
 * the totals.
 */
public class CartListModel extends CodeResponse<CartListModel.Items> {

    public static class Items {
        /** The image of the cart: its shop's logo. */
        private String coupon;
        private String duration;
        private String total;
        private GetLocationModel.Useraddress useraddress;
        private Productavail productavail;
        private List<Cartslist> cartslist;

        public String getCoupon() {
            return coupon;
        }

        public String getDuration() {
            return duration;
        }

        public String getTotal() {
            return total;
        }

        public GetLocationModel.Useraddress getUseraddress() {
            return useraddress;
        }

        public Productavail getProductavail() {
            return productavail;
        }

        public List<Cartslist> getCartslist() {
            return cartslist;
        }
    }

    /** The booked day and time slot. */
    public static class Productavail {
        private String date;
        private String from_time;
        private String to_time;

        public String getDate() {
            return date;
        }

        public String getFrom_time() {
            return from_time;
        }

        public String getTo_time() {
            return to_time;
        }
    }

    /** An extra service on a cart line. */
    public static class Extraservice {
        private String id;
        private String qty;
        private String service_name;
        private String price;

        public String getId() {
            return id;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getService_name() {
            return service_name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * Inherits id, qty, service_name and price from Extraservice, so a cart line parses those same
     * JSON keys and adds its nested extraservice list.
     */
    public static class Cartslist extends Extraservice {
        private List<Extraservice> extraservice;

        public List<Extraservice> getExtraservice() {
            return extraservice;
        }
    }
}
