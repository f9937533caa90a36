package com.app.roadz.controller;

import com.app.roadz.model.BaseModel.BaseModel;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.TCar;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's user API: sign-up and the user's notifications.
 */
public interface UserController {

    /** The logged-in user's cars. */
    @GET("/api/v1/my_cars")
    Call<ListBaseResponse<TCar>> getMyCars();

    /** Whether the car wash cart's invoice is paid (status), with its order and amount (message). */
    @FormUrlEncoded
    @POST("/api/v1/carwash_payment_status")
    Call<BaseModel> carwashPaymentStatus(@FieldMap Map<String, String> params);
}
