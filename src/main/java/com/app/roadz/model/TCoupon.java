package com.app.roadz.model;

import com.google.gson.annotations.SerializedName;

/**
 * An accepted coupon and its discount in percent.
 */
public class TCoupon {

    private String coupon;
    @SerializedName("discount_percentage")
    private float discountPercentage;

    public String getCoupon() {
        return coupon;
    }

    public float getDiscountPercentage() {
        return discountPercentage;
    }
}
