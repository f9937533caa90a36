package com.app.roadz.Promotional.Api;

import android.os.Handler;
import android.os.Looper;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The promotions API of the app's server (the base_url setting); answers come back on the main
 * thread.
 */
public class Apis {

    public static Service getAPIService() {
        return new Retrofit.Builder()
                .baseUrl(MainApplication.sContext.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(Service.class);
    }
}
