/*
 * Declares the user endpoints as Retrofit calls, each posting its map as url-encoded form fields,
 * with answers parsed into status-and-message wrappers.
 */
package com.app.roadz.controller;

import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.TNotification;
import com.app.roadz.model.TUser;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's user API: sign-up and the user's notifications.
 */
public interface UserController {

    @FormUrlEncoded
    @POST("/api/v1/signup")
    Call<ObjectBaseResponse<TUser>> SignUp(@FieldMap Map<String, String> params);

    /**
     * A form post rather than a GET, so its filters travel in the body; the answer is a list.
     */
    @FormUrlEncoded
    @POST("/api/v1/notifications")
    Call<ListBaseResponse<TNotification>> getNotifications(@FieldMap Map<String, String> params);

    /**
     * Answers with a user object, in the same form as SignUp.
     */
    @FormUrlEncoded
    @POST("/api/v1/cloud_notifications")
    Call<ObjectBaseResponse<TUser>> InsertCloudNotification(@FieldMap Map<String, String> params);
}
