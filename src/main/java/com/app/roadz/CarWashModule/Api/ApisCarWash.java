package com.app.roadz.CarWashModule.Api;

import android.os.Handler;
import android.os.Looper;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client of the car wash endpoints, on the app's server (the base_url setting, the host root,
 * against which the Service's paths resolve). Answers come back on the main thread.
 */
public class ApisCarWash {

    public static Service getAPIService() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(MainApplication.sContext.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(Service.class);
    }
}
