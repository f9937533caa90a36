package com.app.roadz.controller;

import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.THomeData;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The server's general API: home data, cars, requests and payments.
 */
public interface BaseController {

    @GET("/api/v1/home")
    Call<ObjectBaseResponse<THomeData>> getHomeData();
}
