/*
 * Shows the receipt for one car wash order and lets the user order it again. On creation it loads
 * the service logo from the launching intent and requests the order detail using the intent's
 * orderId and the app language. When the reply carries code "200", the receipt fields are filled
 * from it. The reorder button posts the same orderId with the logged-in user id, and opens
 * Checkout when the server accepts it. Each request shows a non-cancelable progress dialog that
 * both of its callbacks dismiss.
 */
package com.app.roadz.CarWashModule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.OrderDetailCarwashModel;
import com.app.roadz.CarWashModule.Model.ReorderModel;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Receipt_Screen extends BaseActivity {
    TextView tvreorder, tv_OrderID;
    TextView tvtoalamount, tvdeliveryfee, tvsubtotal, tv_Extra_services, tvservice_name;
    TextView tvaddress, tvduration, tvprice, tvarrivingtime, tvdate;
    ImageView iv_serviceimg;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the app's stored language before any resource is resolved, so
        // the layout and strings come out in that locale; it has to happen here, because by
        // onCreate the context is already attached.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt__screen);
        // Must follow setContentView, since every findViewById in init searches the layout
        // inflated there.
        init();
    }

    /**
     * Binds the views and the two click handlers, then starts the detail request last, so every
     * field the callback writes is already assigned.
     */
    private void init() {
        ImageView imgToolbarBack = findViewById(R.id.iv_back);
        tvtoalamount = findViewById(R.id.tvtoalamount);
        tvdeliveryfee = findViewById(R.id.tvdeliveryfee);
        tvsubtotal = findViewById(R.id.tvsubtotal);
        tv_Extra_services = findViewById(R.id.tv_Extra_services);
        tvaddress = findViewById(R.id.tvaddress);
        tvarrivingtime = findViewById(R.id.tvarrivingtime);
        tvprice = findViewById(R.id.tvprice);
        tvduration = findViewById(R.id.tvduration);
        tvservice_name = findViewById(R.id.tvservice_name);
        tv_OrderID = findViewById(R.id.tv_OrderID);
        tvreorder = findViewById(R.id.tvreorder);
        tvdate = findViewById(R.id.tvdate);
        iv_serviceimg = findViewById(R.id.iv_serviceimg);
        try {
            // Picasso loads in the background and shows the launcher icon if the load fails; the
            // catch covers anything thrown while the request is built, leaving the image view
            // unchanged instead of crashing the screen.
            Picasso.get()
                    .load(getIntent().getStringExtra("logo"))
                    .noFade()
                    .error(R.mipmap.ic_launcher)
                    .into(iv_serviceimg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvreorder.setOnClickListener(view -> {
            Map<String, String> params = new HashMap<>();
            // Unlike the detail request below, the reorder body also carries userId, taken from
            // the stored login.
            params.put("orderId", getIntent().getStringExtra("orderId"));
            params.put("userId", Utility.getLoginId(Receipt_Screen.this));
            params.put("lng", MainApplication.getLang(Receipt_Screen.this));
            ReordersAPI(params);
        });
        imgToolbarBack.setOnClickListener(v -> finish());

        Map<String, String> params = new HashMap<>();
        params.put("orderId", getIntent().getStringExtra("orderId"));
        params.put("lng", MainApplication.getLang(this));
        get_history_carwash_ordersDetailAPI(params);
    }

    /**
     * The progress dialog blocks the screen until a callback runs, and setCancelable(false) stops
     * back or outside taps from hiding it early.
     */
    public void ReordersAPI(Map<String, String> params) {
        SweetAlertDialog pDialog = new SweetAlertDialog(Receipt_Screen.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        ApisCarWash.getAPIService().repeatorder(params).enqueue(new Callback<ReorderModel>() {
            @Override
            public void onResponse(@NotNull Call<ReorderModel> call, @NotNull Response<ReorderModel> response) {
                // Dismissed first so the dialog closes on every response; for a non-2xx HTTP
                // status Retrofit's body() is null, and nothing else happens.
                pDialog.dismiss();
                ReorderModel listRes = response.body();
                if (listRes != null) {
                    // Success is judged by the code string inside the body, not by the HTTP
                    // status; Checkout is started with no extras, and this screen stays on the
                    // back stack.
                    if (listRes.getCode().equals("200")) {
                        startActivity(new Intent(Receipt_Screen.this, Checkout.class));
                    } else {
                        Toast.makeText(Receipt_Screen.this, (listRes.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ReorderModel> call, @NotNull Throwable t) {
                // A network or parse failure is only logged, so the user just sees the dialog
                // close.
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

    public void get_history_carwash_ordersDetailAPI(Map<String, String> params) {
        SweetAlertDialog pDialog = new SweetAlertDialog(Receipt_Screen.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        ApisCarWash.getAPIService().orderdetail(params).enqueue(new Callback<OrderDetailCarwashModel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NotNull Call<OrderDetailCarwashModel> call, @NotNull Response<OrderDetailCarwashModel> response) {
                pDialog.dismiss();
                OrderDetailCarwashModel listRes = response.body();
                if (listRes != null) {
                    // Any code other than "200" leaves the views with their layout defaults and
                    // shows no message.
                    if (listRes.getCode().equals("200")) {
                        tvsubtotal.setText(listRes.getItems().getOrderdetail().getNetpay());
                        tvtoalamount.setText(listRes.getItems().getOrderdetail().getTotalamount());
                        tvaddress.setText(listRes.getItems().getUseraddress().getAddress());
                        tvdate.setText(listRes.getItems().getProductavail().getDate());
                        tv_OrderID.setText(listRes.getItems().getOrderdetail().getOrder_id());
                        // The service name comes from the launching intent rather than from the
                        // response.
                        tvservice_name.setText(getIntent().getStringExtra("Service_name"));
                        tvduration.setText(listRes.getItems().getOrderdetail().getDuration());
                        // Shows the same netpay value as the subtotal, prefixed with the currency
                        // label.
                        tvprice.setText("KD " + listRes.getItems().getOrderdetail().getNetpay());
                        // Joins the slot bounds into a range, so a from_time of "10:00" and a
                        // to_time of "11:00" show as "10:00 - 11:00".
                        tvarrivingtime.setText(listRes.getItems().getProductavail().getFrom_time() + " - " + listRes.getItems().getProductavail().getTo_time());
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<OrderDetailCarwashModel> call, @NotNull Throwable t) {
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }
}
