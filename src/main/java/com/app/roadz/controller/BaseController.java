package com.app.roadz.controller;

import com.app.roadz.model.BaseModel.BaseModel;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.BaseModel.SubscribeResponse;
import com.app.roadz.model.TCar;
import com.app.roadz.model.THomeData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's general API: home data, cars, requests and payments.
 */
public interface BaseController {

    @GET("/api/v1/home")
    Call<ObjectBaseResponse<THomeData>> getHomeData();

    @FormUrlEncoded
    @POST("/api/v1/contact_us")
    Call<BaseModel> contactUs(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/add_car")
    Call<BaseModel> AddCar(@FieldMap Map<String, String> params);

    @GET("/api/v1/my_cars")
    Call<ListBaseResponse<TCar>> getMyCars();

    @FormUrlEncoded
    @POST("/api/v1/add_plate_number")
    Call<BaseModel> addPlateNumber(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/delete_car")
    Call<BaseModel> deleteCar(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/pay_subscription")
    Call<ObjectBaseResponse<SubscribeResponse>> paySubscription(@FieldMap Map<String, String> params);
}
