/*
 * Shows the outcome of a one-time payment and asks the server again, by invoice id, each time the
 * screen resumes. Its extras come from Payment_instent: "order_id" is the invoice id used for the
 * check, while "order_id_", "service", "car_name", "car_id" and "finalprice" are only shown or
 * passed on. The action button always opens StatusActivity on a fresh task for the original order,
 * and the back button does nothing.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.BaseModel;
import com.app.roadz.modules.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Payment_step_two extends BaseActivity {
    TextView actionBtn,order_id_txt, toolbar_title, tvdatetime, car_model_txt, tvprice, tvservice_name,tvtileprice,tvtitleservice,  tvtiledatetime,  tvtitlecardetail,tvtitleorderid;
/**
 * Last status returned by CheckPayment; it is true until the first answer arrives.
 */
boolean IsSuccess=true;
/**
 * The invoice id, copied from the extra on each check.
 */
String OrderID;
String OrderIDToCheck;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_step_two);
        actionBtn = findViewById(R.id.actionBtn);
        order_id_txt = findViewById(R.id.order_id_txt);
        toolbar_title = findViewById(R.id.toolbar_title);
        tvdatetime = findViewById(R.id.tvdatetime);
        car_model_txt = findViewById(R.id.car_model_txt);
        tvprice = findViewById(R.id.tvprice);
        tvservice_name = findViewById(R.id.tvservice_name);
       // The same bold font is applied to the five title labels below.
       final Typeface hkgrotesk_bold = ResourcesCompat.getFont(this, R.font.hkgrotesk_bold);
        tvtileprice = findViewById(R.id.tvtileprice);
        tvtitleservice = findViewById(R.id.tvtitleservice);
        tvtiledatetime = findViewById(R.id.tvtiledatetime);
        tvtitlecardetail = findViewById(R.id.tvtitlecardetail);
        tvtitleorderid = findViewById(R.id.tvtitleorderid);
        tvtitleorderid.setTypeface(hkgrotesk_bold, Typeface.BOLD);
        tvtitlecardetail.setTypeface(hkgrotesk_bold, Typeface.BOLD);
        tvtiledatetime.setTypeface(hkgrotesk_bold, Typeface.BOLD);
        tvtitleservice.setTypeface(hkgrotesk_bold, Typeface.BOLD);
        tvtileprice.setTypeface(hkgrotesk_bold, Typeface.BOLD);

        // Uses the device's clock at creation, not the payment's time from the server.
        tvdatetime.setText(new SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.ENGLISH).format(new Date()));
        car_model_txt.setText(getIntent().getStringExtra("car_name"));
        image = findViewById(R.id.image);
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("asdfadsf",OrderID+"___");
                // Passes the original order id ("order_id_"), not the invoice id, and clears the
                // task so that neither payment screen is left behind.
                startActivity(new Intent(Payment_step_two.this, StatusActivity.class)
                        .putExtra("order_id",  getIntent().getStringExtra("order_id_")).putExtra("car_id",  getIntent().getStringExtra("car_id")).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only at creation, so the result is refreshed each time the
        // screen returns to the foreground.
        CheckPayment();
    }
    /**
     * A missing body is reported through Constants.ErrorMsg, and a network failure shows a toast.
     * In both cases the labels keep their layout defaults.
     */
    public void CheckPayment() {
        OrderID ="" + getIntent().getStringExtra("order_id");
        Map<String, String> map = new HashMap<>();
        map.put("order_id", "" + getIntent().getStringExtra("order_id"));
        ShowProgress();
        RetrofitHelper.getRetrofit().create(BaseController.class).CheckPayment(map).enqueue(new BaseCallback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                HideProgress();
                if (!response.isSuccessful() || response.body() == null) {
                    if (response.body() == null) {
                        Constants.ErrorMsg(response);
                    }
                    return;
                }
                // Both outcomes fill the same fields; a failed payment shows the failure icon and
                // says so in the title, and only a successful one changes the action button background.
                IsSuccess = response.body().getStatus();
                OrderIDToCheck =null;
                if (IsSuccess) {
                    order_id_txt.setText("RD0" +getIntent().getStringExtra("order_id_"));
                    tvservice_name.setText(""+getIntent().getStringExtra("service"));
                    // The price is the text already formatted by the previous screen, e.g. "17".
                    // Here the KD string follows it with no space, whereas the previous screen
                    // adds one.
                    tvprice.setText(String.format(getResources().getString(R.string.Tota_prise_val1), getIntent().getStringExtra("finalprice")) + "" + getResources().getString(R.string.KD));
                    image.setImageResource(R.drawable.ic_oder_check);
                    actionBtn.setBackgroundResource(R.drawable.call_select);
                } else {
                    order_id_txt.setText("RD0" +getIntent().getStringExtra("order_id_"));
                    tvservice_name.setText(""+getIntent().getStringExtra("service"));
                    tvprice.setText(String.format(getResources().getString(R.string.Tota_prise_val1), getIntent().getStringExtra("finalprice")) + "" + getResources().getString(R.string.KD));
                    image.setImageResource(R.drawable.ic_payment_failed);
                    toolbar_title.setText(R.string.payment_failed);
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

    /**
     * Nothing in this class sets this to true, so back presses are ignored here.
     */
    Boolean shouldAllowBack = false;
    @Override
    public void onBackPressed() {
        if (shouldAllowBack) {
            super.onBackPressed();
        }
    }

}
