package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

/**
 * A one-time order's price: code "200" with the service, the customer and the price.
 */
public class GetPriceModel extends CodeResponse<GetPriceModel.Items> {

    public static class Items {

        private String servicename_ot;
        private String customername_ot;
        private String price_ot;

        public String getServicename_ot() {
            return servicename_ot;
        }

        public String getCustomername_ot() {
            return customername_ot;
        }

        public String getPrice_ot() {
            return price_ot;
        }
    }
}
