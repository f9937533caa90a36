/*
 * Parses one order into three parts: its id, amounts and duration; the address in the shared
 * Useraddress form; and the slot, which reuses CartListModel.Productavail. A change to either of
 * those two classes therefore changes this parse as well.
 */
package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

/**
 * A past car wash order: its amounts, address and slot.
 */
public class OrderDetailCarwashModel extends CodeResponse<OrderDetailCarwashModel.Items> {

    public static class Items {
        private Orderdetail orderdetail;
        private GetLocationModel.Useraddress useraddress;
        private CartListModel.Productavail productavail;

        public Orderdetail getOrderdetail() {
            return orderdetail;
        }

        public GetLocationModel.Useraddress getUseraddress() {
            return useraddress;
        }

        public CartListModel.Productavail getProductavail() {
            return productavail;
        }
    }

    public static class Orderdetail {
        private String order_id;
        /**
         * Both amounts stay strings as parsed; nothing in this class relates netpay to
         * totalamount.
         */
        private String netpay;
        private String totalamount;
        private String duration;

        public String getOrder_id() {
            return order_id;
        }

        public String getNetpay() {
            return netpay;
        }

        public String getTotalamount() {
            return totalamount;
        }

        public String getDuration() {
            return duration;
        }
    }
}
