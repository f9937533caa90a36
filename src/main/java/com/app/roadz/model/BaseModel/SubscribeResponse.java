package com.app.roadz.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An invoice: its payment page, empty when nothing is left to pay, and its order id.
 */
public class SubscribeResponse implements Serializable {

    private String link;
    @SerializedName("order_id")
    private String orderId;

    public String getLink() {
        return link;
    }

    public String getOrderId() {
        return orderId;
    }
}
