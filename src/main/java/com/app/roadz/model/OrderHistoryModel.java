/*
 * Parses the promotion order history. Each order holds its shop, date, amounts and the products
 * bought, and CheckOrderModel's products reuse the Products type defined here.
 */
package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The user's promotion orders.
 */
public class OrderHistoryModel extends CodeResponse<List<OrderHistoryModel.Items>> {

    /**
     * Like CheckOrderModel.Items, but with the category's image in place of the vendor's id.
     */
    public static class Items {

        private String id;
        private String categoryimage;
        private String vendorname;
        private String date;
        private String totalamount;
        private String totaldiscount;
        private String netpay;
        /**
         * Null when the answer has no products key; Gson leaves the field unset then.
         */
        private List<Products> products;

        public String getId() {
            return id;
        }

        public String getCategoryimage() {
            return categoryimage;
        }

        public String getVendorname() {
            return vendorname;
        }

        public String getDate() {
            return date;
        }

        public String getTotalamount() {
            return totalamount;
        }

        public String getTotaldiscount() {
            return totaldiscount;
        }

        public String getNetpay() {
            return netpay;
        }

        public List<Products> getProducts() {
            return products;
        }
    }

    /**
     * The base of CheckOrderModel.Products, so a change here changes both.
     */
    public static class Products {

        private String productname;
        private String brand;
        /**
         * Quantity and amount are text, as sent; parse them before doing arithmetic.
         */
        private String qty;
        private String amount;

        public String getProductname() {
            return productname;
        }

        public String getBrand() {
            return brand;
        }

        public String getQty() {
            return qty;
        }

        public String getAmount() {
            return amount;
        }
    }
}
