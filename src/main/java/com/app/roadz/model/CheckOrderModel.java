/*
 * Parses the answer for a scanned order that waits for the user; its items is one order object,
 * not a list.
 */
package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The user's order that a shop has scanned and that waits for the user's answer.
 */
public class CheckOrderModel extends CodeResponse<CheckOrderModel.Items> {

    public static class Items {

        private String id;
        private String vendorid;
        private String vendorname;
        private String date;
        /**
         * The amounts are kept as text as they come; nothing here checks that they add up.
         */
        private String totaldiscount;
        private String totalamount;
        private String netpay;
        private List<Products> products;

        public String getId() {
            return id;
        }

        public String getVendorid() {
            return vendorid;
        }

        public String getVendorname() {
            return vendorname;
        }

        public String getDate() {
            return date;
        }

        public String getTotaldiscount() {
            return totaldiscount;
        }

        public String getTotalamount() {
            return totalamount;
        }

        public String getNetpay() {
            return netpay;
        }

        public List<Products> getProducts() {
            return products;
        }
    }

    /**
     * Reuses the promotion order's product fields unchanged, so both models read the same JSON
     * keys for a product.
     */
    public static class Products extends OrderHistoryModel.Products {
    }
}
