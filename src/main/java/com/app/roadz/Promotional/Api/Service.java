/*
 * Declares the app's Retrofit endpoints. Twelve are form-encoded POSTs whose fields come from a
 * map the caller builds. One is a GET that sends the auth token and language as headers. Each
 * method only returns a Call, so nothing goes out until the caller executes or enqueues it. Paths
 * begin with "/", so Retrofit resolves them against the host root of its base URL.
 */
package com.app.roadz.Promotional.Api;

import com.app.roadz.model.AddtempfilterModel;
import com.app.roadz.model.CarTypeModel;
import com.app.roadz.model.CategoryModel;
import com.app.roadz.model.CheckOrderModel;
import com.app.roadz.model.CompanieslistModel;
import com.app.roadz.model.GenerateBarCideModel;
import com.app.roadz.model.OnDemandHistoryModel;
import com.app.roadz.model.OrderHistoryModel;
import com.app.roadz.model.RatingModel;
import com.app.roadz.model.ShopModel;
import com.app.roadz.model.SpacificationlistModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Service {
    @FormUrlEncoded
    @POST("/api/productcategory")
    Call<CategoryModel> CategoryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/shoplist")
    Call<ShopModel> shoplist(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/api/orderlist")
    Call<OrderHistoryModel> orderlistAPi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/spacificationlist")
    Call<SpacificationlistModel> Spacificationlist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/rating")
    Call<RatingModel> Rating(@FieldMap Map<String, String> params);

    /**
     * Shares its reply model with GenerateBarCide below, but posts to a different endpoint.
     */
    @FormUrlEncoded
    @POST("/api/generatebarcodenew")
    Call<GenerateBarCideModel> ShowBarCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/generatebarcode")
    Call<GenerateBarCideModel> GenerateBarCide(@FieldMap Map<String, String> params);

    @GET("/api/v1/get_history_onetime_orders")
    Call<OnDemandHistoryModel> get_history_onetime_orders(@Header("Authorization") String token, @Header("Accept-Language") String lang);

    /**
     * checkorder and acceptorder parse into the same CheckOrderModel.
     */
    @FormUrlEncoded
    @POST("/api/checkorder")
    Call<CheckOrderModel> checkorder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/acceptorder")
    Call<CheckOrderModel> acceptorder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/cartype")
    Call<CarTypeModel> cartypeAPi(@FieldMap Map<String, String> requestBody);

    @FormUrlEncoded
    @POST("/api/companylist")
    Call<CompanieslistModel> companylistAPi(@FieldMap Map<String, String> requestBody);

    @FormUrlEncoded
    @POST("/api/addtempfilter")
    Call<AddtempfilterModel> addtempfilter(@FieldMap Map<String, String> requestBody);


}
