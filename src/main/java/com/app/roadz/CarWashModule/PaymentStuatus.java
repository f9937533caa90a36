/*
 * Asks the server once, as the screen is created, for the payment status, sending the device id,
 * the chosen language and the login id, and shows the answer in a status line and a message line.
 * The progress shown before the call is hidden on every outcome. An answer without a body shows
 * the server's error message, and a failed call shows the general error.
 */
package com.app.roadz.CarWashModule;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.BaseModel;
import com.app.roadz.modules.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The payment status of the car wash cart, opened by the checkout's pay: the server makes the
 * cart's invoice and tells whether it is paid, with its order number and amount.
 */
public class PaymentStuatus extends BaseActivity {
    TextView tvstatus, tvmessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_stuatus);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvstatus = findViewById(R.id.tvstatus);
        tvmessage = findViewById(R.id.tvmessage);
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("lng", MainApplication.getLang(this));
        // Utility gives "" when no login id is kept, so the request then goes with an empty
        // userId.
        params.put("userId", Utility.getLoginId(this));
        ShowProgress();
        // The callbacks run on the main thread, since RetrofitHelper posts them to the main
        // looper, so the views are set directly.
        RetrofitHelper.getRetrofit().create(BaseController.class).carwashPaymentStatus(params)
                .enqueue(new BaseCallback<BaseModel>() {

                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        HideProgress();
                        if (response.body() == null) {
                            Constants.ErrorMsg(response);
                        } else {
                            // A true status reads as paid and false as not paid; the message is
                            // shown as the server wrote it.
                            tvstatus.setText(response.body().getStatus() ? R.string.cw_payment_paid : R.string.cw_payment_not_paid);
                            tvmessage.setText(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.ErrorToast();
                        HideProgress();
                    }
                });
    }
}
