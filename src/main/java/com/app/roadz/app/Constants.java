package com.app.roadz.app;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Shared answers to server results.
 */
public class Constants {

    /** Shows the message of a refused request, or the general error when it has none. */
    public static void ErrorMsg(Response<?> response) {
        try {
            MainApplication.Toast(new JSONObject(response.errorBody().string()).getString("message"));
        } catch (Exception e) {
            MainApplication.ErrorToast();
        }
    }
}
