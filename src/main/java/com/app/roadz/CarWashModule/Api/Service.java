/*
 * Declares the car wash backend calls as a Retrofit interface; a Retrofit instance built elsewhere
 * turns each method into a Call whose response body is parsed into the named model type. Callers
 * fill a string map with the endpoint's fields and get a Call, which sends nothing until it is
 * enqueued or executed. The fragments here enqueue and read the result in a callback. Each Call
 * instance can be run only once.
 */
package com.app.roadz.CarWashModule.Api;

import com.app.roadz.CarWashModule.Model.AddAddressModel;
import com.app.roadz.CarWashModule.Model.AddFavModel;
import com.app.roadz.CarWashModule.Model.AddToCartModel;
import com.app.roadz.CarWashModule.Model.ApplyFilterModel;
import com.app.roadz.CarWashModule.Model.CarTypeModelCarwash;
import com.app.roadz.CarWashModule.Model.CartListModel;
import com.app.roadz.CarWashModule.Model.Company_Profile_ServiceModel;
import com.app.roadz.CarWashModule.Model.Compay_profile_image_Model;
import com.app.roadz.CarWashModule.Model.FilterModel;
import com.app.roadz.CarWashModule.Model.GetLocationModel;
import com.app.roadz.CarWashModule.Model.MyaddressListModel;
import com.app.roadz.CarWashModule.Model.OrderDetailCarwashModel;
import com.app.roadz.CarWashModule.Model.OrderListCarWashModel;
import com.app.roadz.CarWashModule.Model.ReorderModel;
import com.app.roadz.CarWashModule.Model.ReviewModel;
import com.app.roadz.CarWashModule.Model.ServiceDetailModel;
import com.app.roadz.CarWashModule.Model.ShoplistCarWashModel;
import com.app.roadz.CarWashModule.Model.SubmitRatingModel;
import com.app.roadz.CarWashModule.Model.TimeSlotModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit declarations for the car wash endpoints. Every call is a form-encoded POST whose fields
 * come from the map argument, so keys and values travel in the request body.
 */
public interface Service {

    /**
     * Paths that begin with a slash, as here, resolve from the host root of Retrofit's base URL
     * and drop any path the base URL carries. Paths without one resolve relative to the base URL.
     * Both forms reach the same endpoint only when the base URL has no path of its own.
     */
    @FormUrlEncoded
    @POST("/roadz28/api/carwash/getlocation")
    Call<GetLocationModel> Getlocation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/roadz28/api/carwash/cartype")
    Call<CarTypeModelCarwash> cartypeCarwash(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("roadz28/api/carwash/shoplist")
    Call<ShoplistCarWashModel> shoplist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("roadz28/api/carwash/vendorservices")
    Call<Company_Profile_ServiceModel> vendorservices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("roadz28/api/carwash/orderlist")
    Call<OrderListCarWashModel> orderlist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("roadz28/api/carwash/orderdetail")
    Call<OrderDetailCarwashModel> orderdetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("roadz28/api/carwash/spacificationlist")
    Call<FilterModel> spacificationlist(@FieldMap Map<String, String> params);

    /**
     * The review screen sends vendorId and lng here and reads a code, a message and a list of
     * reviews, each with nested replies.
     */
    @FormUrlEncoded
    @POST("roadz28/api/carwash/reviewlist")
    Call<ReviewModel> reviewlist(@FieldMap Map<String, String> params);

    /**
     * Answers with items that each carry an image and a nested sub list; the images screen lists
     * the items and then hands a tapped item's sub list to the detail screen.
     */
    @FormUrlEncoded
    @POST("roadz28/api/carwash/images")
    Call<Compay_profile_image_Model> Compay_profile_image(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("roadz28/api/carwash/productdetail")
    Call<ServiceDetailModel> productdetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("roadz28/api/carwash/addtocart")
    Call<AddToCartModel> addtocart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("roadz28/api/carwash/repeatorder")
    Call<ReorderModel> repeatorder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("roadz28/api/carwash/cartlist")
    Call<CartListModel> cartlist(@FieldMap Map<String, String> params);

    /**
     * Shares its response model with the add-to-cart call above, so callers read both results
     * through the same fields.
     */
    @FormUrlEncoded
    @POST("roadz28/api/carwash/deletecart")
    Call<AddToCartModel> deletecart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/roadz28/api/carwash/addaddress")
    Call<AddAddressModel> addaddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/roadz28/api/carwash/addresslist")
    Call<MyaddressListModel> addresslist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("roadz28/api/carwash/addfav")
    Call<AddFavModel> addfav(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("roadz28/api/carwash/rating")
    Call<SubmitRatingModel> rating(@FieldMap Map<String, String> params);

    /**
     * The order of the two annotations does not matter to Retrofit; form encoding still applies,
     * so the map is sent as fields in the request body.
     */
    @POST("roadz28/api/carwash/addtempfilter")
    @FormUrlEncoded
    Call<ApplyFilterModel> addtempfilter(@FieldMap Map<String, String> params);

    @POST("/roadz28/api/carwash/gettimeslot")
    @FormUrlEncoded
    Call<TimeSlotModel> gettimeslot(@FieldMap Map<String, String> params);

}
