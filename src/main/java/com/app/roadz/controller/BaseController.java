/*
 * Declares the general server endpoints as Retrofit calls. A Call does nothing until it is
 * executed or enqueued. Its path is resolved against the Retrofit instance's base URL, and the
 * leading slash makes it start from the host's root, so any path in the base URL is dropped. Form
 * posts send the given map as url-encoded fields, and the GETs send no body. Most answers are a
 * status and message wrapping one object or a list, while the guest, price, sub-service,
 * subscription-check and cancel or rating endpoints answer in their own model forms.
 */
package com.app.roadz.controller;

import com.app.roadz.model.BaseModel.BaseModel;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.BaseModel.SubscribeResponse;
import com.app.roadz.model.CheckSubscriptionModel;
import com.app.roadz.model.GetPriceModel;
import com.app.roadz.model.LoginUnregisterModel;
import com.app.roadz.model.RatingModel;
import com.app.roadz.model.SubservicesModel;
import com.app.roadz.model.TCar;
import com.app.roadz.model.TCoupon;
import com.app.roadz.model.THomeData;
import com.app.roadz.model.TOrder;
import com.app.roadz.model.TPackage;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's general API: home data, cars, requests and payments.
 */
public interface BaseController {

    /**
     * The object carries the app's settings, the home sliders and ads, and the car makers.
     */
    @GET("/api/v1/home")
    Call<ObjectBaseResponse<THomeData>> getHomeData();

    @FormUrlEncoded
    @POST("/api/v1/contact_us")
    Call<BaseModel> contactUs(@FieldMap Map<String, String> params);

    /**
     * This answer has no status or message, only items.isSubscribed.
     */
    @GET("/api/v1/get_subscribed_status")
    Call<CheckSubscriptionModel> get_subscribed_status();

    @GET("/api/v1/packages")
    Call<ListBaseResponse<TPackage>> get_packages();

    /**
     * Same path as get_packages, with type_id added to the query string: 3 gives
     * /api/v1/packages?type_id=3.
     */
    @GET("/api/v1/packages")
    Call<ListBaseResponse<TPackage>> packagesonetime(@Query("type_id") int typeId);

    @FormUrlEncoded
    @POST("/api/v1/subservices")
    Call<SubservicesModel> subservices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/make_subscription")
    Call<ObjectBaseResponse<SubscribeResponse>> MakeSubscription(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/check_payment")
    Call<BaseModel> CheckPayment(@FieldMap Map<String, String> params);

    /** Whether the car wash cart's invoice is paid (status), with its order and amount (message). */
    @FormUrlEncoded
    @POST("/api/v1/carwash_payment_status")
    Call<BaseModel> carwashPaymentStatus(@FieldMap Map<String, String> params);

    /**
     * Both guest endpoints answer with an int code and, with code 200, the guest's id and access
     * token.
     */
    @FormUrlEncoded
    @POST("/api/v1/requestunregister_user")
    Call<LoginUnregisterModel> requestunregister_user(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/loginUnRegister")
    Call<LoginUnregisterModel> loginUnRegister(@FieldMap Map<String, String> params);

    /**
     * The endpoints ending in _ot or onetime make up the one-time order flow: creating the order,
     * pricing it, checking a coupon, invoicing, paying, cancelling, polling its status and rating
     * its vendor.
     */
    @FormUrlEncoded
    @POST("/api/v1/create_order_ot")
    Call<ObjectBaseResponse<TOrder>> create_order_ot(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/get_price_ot")
    Call<GetPriceModel> get_price_ot(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/check_coupon_onetime")
    Call<ObjectBaseResponse<TCoupon>> check_coupon_onetime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/onetimeinvoice")
    Call<ObjectBaseResponse<SubscribeResponse>> onetimeinvoice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/force_payment_ontime")
    Call<BaseModel> force_payment_ontime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/cancel_order_ot")
    Call<RatingModel> cancel_order_ot(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/order_status_ot")
    Call<ObjectBaseResponse<TOrder>> order_status_ot(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/rate_onetime_vendor")
    Call<RatingModel> rate_onetime_vendor(@FieldMap Map<String, String> params);
    /**
     * Only status and message come back, not the saved car; getMyCars lists the cars again.
     */
    @FormUrlEncoded
    @POST("/api/v1/add_car")
    Call<BaseModel> AddCar(@FieldMap Map<String, String> params);

    /**
     * Sends no parameters; the list is every car the server holds for the caller, each with its
     * subscription fields.
     */
    @GET("/api/v1/my_cars")
    Call<ListBaseResponse<TCar>> getMyCars();

    @FormUrlEncoded
    @POST("/api/v1/add_plate_number")
    Call<BaseModel> addPlateNumber(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/delete_car")
    Call<BaseModel> deleteCar(@FieldMap Map<String, String> params);

    /**
     * Answers with an invoice of the same form as MakeSubscription and onetimeinvoice.
     */
    @FormUrlEncoded
    @POST("/api/v1/pay_subscription")
    Call<ObjectBaseResponse<SubscribeResponse>> paySubscription(@FieldMap Map<String, String> params);
}
