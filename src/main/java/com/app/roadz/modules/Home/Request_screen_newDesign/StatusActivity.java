/*
 * Shows the status of one order whose id arrives as the string extra "order_id". onCreate binds
 * the views and points the toolbar back button, the home button and the system back key at home(),
 * which reopens the home screen and finishes this one. onResume asks the server for the order each
 * time the screen comes back, stores it in order, fills the service name and status and shows the
 * rating button only for a completed order. That button passes the stored order's vendor and id to
 * the feedback screen.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.TOrder;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A one-time order's status from the server (extra "order_id"); a completed order can
 * be rated.
 */
public class StatusActivity extends BaseActivity {

    TextView tvstatus, tvservice_name, order_id_txt, btnRate;
    /**
     * Null until the first successful status response; the rating button reads it.
     */
    TOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.order_status);
        tvstatus = findViewById(R.id.tvstatus);
        tvservice_name = findViewById(R.id.tvservice_name);
        order_id_txt = findViewById(R.id.order_id_txt);
        btnRate = findViewById(R.id.btnRate);
        // The shown number is the id with "RD0" in front: an extra of "57" shows "RD057".
        order_id_txt.setText("RD0" + getIntent().getStringExtra("order_id"));
        findViewById(R.id.toolbar_back).setOnClickListener(v -> home());
        findViewById(R.id.actionHome).setOnClickListener(v -> home());
        btnRate.setOnClickListener(v -> startActivity(new Intent(this, Promotion_Feedback.class)
                .putExtra("vendor_id", order.getVendor_id()).putExtra("order_id", "" + order.getId())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the status each time the screen returns,
        // for example from the feedback screen.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", "" + getIntent().getStringExtra("order_id"));
        RetrofitHelper.getRetrofit().create(BaseController.class).order_status_ot(map).enqueue(new BaseCallback<ObjectBaseResponse<TOrder>>() {
            @Override
            public void onResponse(Call<ObjectBaseResponse<TOrder>> call, Response<ObjectBaseResponse<TOrder>> response) {
                // A missing body goes to Constants.ErrorMsg, a false status shows the server's
                // message, and only a true status updates the screen.
                if (response.body() == null) {
                    Constants.ErrorMsg(response);
                } else if (!response.body().getStatus()) {
                    MainApplication.Toast(response.body().getMessage());
                } else {
                    order = response.body().getObject();
                    tvservice_name.setText(order.getService_name());
                    tvstatus.setText(statusText(order.getStatus()));
                    btnRate.setVisibility("completed".equals(order.getStatus()) ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<TOrder>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
            }
        });
    }

    /**
     * Maps the server's status to a string resource; any value other than the three listed, such
     * as "accepted", shows as pending.
     */
    private static int statusText(String status) {
        switch (status) {
            case "paid":
                return R.string.status_paid;
            case "cancelled":
                return R.string.status_cancelled;
            case "completed":
                return R.string.status_completed;
            default:
                return R.string.status_pending;
        }
    }

    private void home() {
        // With CLEAR_TOP an existing home screen in the task comes forward and the screens above
        // it close; finish ends this one either way.
        startActivity(new Intent(this, HomeActivity_.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /**
     * Back goes to the home screen rather than to the previous screen.
     */
    @Override
    public void onBackPressed() {
        home();
    }
}
