/*
 * Shows a one-time order's price, lets the user apply a promo code and pay, and runs a payment
 * countdown that asks the server to cancel the order when it runs out. onCreate reads the
 * "order_id" and "time" extras, starts the timer and loads the price through Paymentdetail.
 * applyBtn checks a promo code, and UpdatePrise recomputes the shown total from the base price and
 * the discount percentage. The pay button creates an invoice: with an empty link the payment is
 * forced through ForcePayment, otherwise the link opens in PaymentWebview and its result leads to
 * CheckPayment. Both confirmed paths open Payment_step_two with the order extras and finalprice,
 * while the fields prise, discount_percentage, finalprice, OrderID and OrderLink carry state
 * between the asynchronous callbacks.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.BaseModel;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.BaseModel.SubscribeResponse;
import com.app.roadz.model.GetPriceModel;
import com.app.roadz.model.RatingModel;
import com.app.roadz.model.TCoupon;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Payment_instent extends BaseActivity {
    /**
     * This screen's countdown of the payment window; null when the window was already over on
     * opening. It is cancelled when the screen is destroyed.
     */
    CountDownTimer countDownTimer;

    TextView payBtn, discountValue, tv_service_name, tvtimer, tv_OrderID, priceTxt,tvdatetime;
    ImageView ivcall;
    TextView tv_username,applyBtn;
    /**
     * Percentage from the last accepted coupon. It is reset to 0 when the promo field is applied
     * empty, and UpdatePrise subtracts this share of prise.
     */
    float discount_percentage = 0.0f;
    String coponSelect = null;
    /**
     * Base price parsed from get_price_ot with commas stripped. It stays 0 until that call
     * succeeds, so a coupon accepted earlier is applied to 0 until the price arrives.
     */
    double prise = 0.00;
    /**
     * Discounted total as text, passed to Payment_step_two as "finalprice"; it is null until
     * UpdatePrise first runs.
     */
    String finalprice;
    EditText edtPromoCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_instent);
        payBtn = findViewById(R.id.payBtn);
        discountValue = findViewById(R.id.discountValue);
        tv_service_name = findViewById(R.id.tv_service_name);
        tvtimer = findViewById(R.id.tvtimer);
        tv_OrderID = findViewById(R.id.tv_OrderID);
        priceTxt = findViewById(R.id.priceTxt);
        tvdatetime = findViewById(R.id.tvdatetime);
        ivcall = findViewById(R.id.ivcall);
        tv_username = findViewById(R.id.tv_username);
        applyBtn = findViewById(R.id.applyBtn);
        edtPromoCode = findViewById(R.id.edtPromoCode);
        // Stamps the screen with the device's clock at opening, not with a time from the server.
        tvdatetime.setText(new SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.ENGLISH).format(new Date()));
        // The order number is shown as "RD0" followed by the raw extra, e.g. order 57 shows RD057;
        // a missing extra would show RD0null.
        tv_OrderID.setText("RD0" + getIntent().getStringExtra("order_id"));
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakeSubscription();
            }
        });
        ivcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mob = MainApplication.sMyPrefs.ontimemobile().get();
                // ACTION_DIAL opens the dialer with the stored number filled in; it does not place
                // the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mob, null)));
            }
        });
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyBtn();
            }
        });
        // Long.parseLong throws when the "time" extra is missing or not a whole number, so the
        // opening screen must always send it.
        long time = Long.parseLong(getIntent().getStringExtra("time"));

        Log.d("dsfasdfasdf",time+"_____");
        // A negative value cancels at once and leaves countDownTimer null. A value of 300 or more
        // gives a zero or negative duration, and CountDownTimer then finishes immediately, which
        // also cancels.
        if (time >= 0) {
            // Payment window is five minutes minus the seconds already elapsed
            countDownTimer = new CountDownTimer(300000-(time * 1000), 1000) {
                public void onTick(long millisUntilFinished) {
                    long totalSecs = millisUntilFinished / 1000;
                    long minutes = (totalSecs / 60);
                    long seconds = totalSecs % 60;
                    // Shows minutes:seconds, e.g. 65000 ms left shows 1:05.
                    tvtimer.setText("" + millisecondsToTime(millisUntilFinished));
                    Log.d("dsfadsfasdf", "" + millisecondsToTime(millisUntilFinished));
                }

                public void onFinish() {
                    // Running out triggers the same server cancel as a negative starting value.
                    Cancelstautsapi();
                }
            }.start();
        } else {
            Cancelstautsapi();
        }
        Paymentdetail();
    }

    /**
     * Asks the server to cancel the order. Only a body code of "200" shows the error dialog, which
     * cannot be dismissed by tapping outside; its OK returns to the home screen. Other codes and
     * network failures are only logged, and the user stays on this screen.
     */
    public void Cancelstautsapi() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", getIntent().getStringExtra("order_id"));
        RetrofitHelper.getRetrofit().create(BaseController.class).cancel_order_ot(map).enqueue(new BaseCallback<RatingModel>() {
            @Override
            public void onResponse(Call<RatingModel> call, Response<RatingModel> response) {
                if (response.body() != null && response.body().getCode().equals("200")) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(Payment_instent.this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("Payment Error");
                    pDialog.setConfirmText(getString(R.string.dialog_ok));
                    pDialog.setContentText("Order cancelled as it exceeded maximum time of payment");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // CLEAR_TASK with NEW_TASK drops this screen and everything beneath
                            // it, so back cannot return to the cancelled order.
                            startActivity(new Intent(Payment_instent.this, HomeActivity_.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                    pDialog.setCancelable(false);
                    pDialog.show();
                }
            }

            @Override
            public void onFailure(Call<RatingModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
            }
        });

    }

    /**
     * Seconds are padded to two digits but minutes are not, so 125000 ms gives 2:05. Because
     * seconds % 60 is at most 59, the substring keeps both digits.
     */
    private String millisecondsToTime(long milliseconds) {
        long seconds = (milliseconds / 1000);
        long minutes = seconds / 60;
        String secondsStr = Long.toString(seconds % 60);
        String Sec = "0";
        if (secondsStr.length() >= 2) {
            Sec = secondsStr.substring(0, 2);
        } else {
            Sec = "0" + secondsStr;
        }
        return minutes + ":" + Sec;
    }
    /**
     * An empty field clears the discount locally and reprices without a server call. Otherwise the
     * code and the current calendar year go to check_coupon_onetime. On success the percentage is
     * stored and the total recomputed; on any other outcome a message is toasted and the previous
     * discount stays in place.
     */
    protected void applyBtn() {
        if (TextUtils.isEmpty(edtPromoCode.getText().toString())) {
            discount_percentage = 0.0f;
            discountValue.setVisibility(View.GONE);
            coponSelect = null;
            UpdatePrise();
            return;
        }

        int year = Calendar.getInstance().get(Calendar.YEAR);
        Map<String, String> map = new HashMap<>();
        map.put("coupon", edtPromoCode.getText().toString());
        map.put("year", "" + year);
        ShowProgress();
        RetrofitHelper.getRetrofit().create(BaseController.class)
                .check_coupon_onetime(map)
                .enqueue(new BaseCallback<ObjectBaseResponse<TCoupon>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<TCoupon>> call,
                                           Response<ObjectBaseResponse<TCoupon>> response) {
                        HideProgress();
                        // Retrofit gives no body for non-2xx responses, so both an HTTP error and
                        // an empty success body reach Constants.ErrorMsg.
                        if (!response.isSuccessful() || response.body() == null) {
                            if (response.body() == null) {
                                Constants.ErrorMsg(response);
                            }
                            return;
                        }
                        if (!response.body().getStatus()) {
                            if (!TextUtils.isEmpty(response.body().getMessage())) {
                                MainApplication.Toast(response.body().getMessage());
                            } else {
                                MainApplication.ErrorToast();
                            }
                            return;
                        }
                        if (response.body().getObject() != null) {
                            discount_percentage = response.body().getObject().getDiscountPercentage();
                            coponSelect = response.body().getObject().getCoupon();
                            discountValue.setVisibility(View.VISIBLE);
                            // The float keeps its own formatting, e.g. a percentage of 10 is
                            // inserted as "10.0" before the % sign.
                            discountValue.setText(String.format(getResources().getString(R.string.discount), "" + discount_percentage) + "%");
                            UpdatePrise();
                        } else {
                            if (!TextUtils.isEmpty(response.body().getMessage())) {
                                // When there is no coupon object, the message "success" shows
                                // nothing. Any other text is mapped through returnStringCode,
                                // which falls back to the generic error string.
                                if (!"success".equals(response.body().getMessage()))
                                    MainApplication.Toast(getResources().getString(returnStringCode(response.body().getMessage())));
                            } else
                                MainApplication.ErrorToast();
                        }
                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<TCoupon>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.ErrorToast();
                        HideProgress();
                    }
                });
    }

    /**
     * Example: prise 20 with 15 percent gives 20 - 0.15 * 20 = 17. The result is shown on priceTxt
     * with the KD label and is also saved in finalprice.
     */
    private void UpdatePrise() {
        double updatePrice = prise - (discount_percentage / 100 * prise);
        // The ".000" test is made on the Utils.doublefmt text, but the text used in this branch
        // comes from String.valueOf of the raw double.
        if (Utils.doublefmt(updatePrice).contains(".000")) {
            String ValueWith3Digit = String.valueOf(updatePrice);
            String removing0 = ValueWith3Digit.replace(".000", "");
             finalprice=(removing0);
            priceTxt.setText(String.format(getResources().getString(R.string.Tota_prise_val), removing0) + " " + getResources().getString(R.string.KD));
        } else {
            // In the other case the Utils.doublefmt text is both shown and passed on as
            // finalprice.
            finalprice = Utils.doublefmt(updatePrice);
            priceTxt.setText(String.format(getResources().getString(R.string.Tota_prise_val), Utils.doublefmt(updatePrice)) + " " + getResources().getString(R.string.KD));
        }

    }

    /**
     * Spaces become underscores before matching, so "failed coupon" and "failed_coupon" both map
     * to R.string.failed_coupon. Matching is case-sensitive, and any other text gives
     * R.string.error.
     */
    private int returnStringCode(String errorName) {
        switch (errorName.replace(" ", "_")) {
            case "failed_coupon":
                return R.string.failed_coupon;
            case "not_eligible_coupon":
                return R.string.not_eligible_coupon;
            case "Coupon_maximum_usage_exceeded":
                return R.string.Coupon_maximum_usage_exceeded;
        }
        return R.string.error;
    }
    /**
     * Fetches the service, customer and price for the order, and fills the screen only when the
     * code is "200". The raw price text is shown first and is immediately replaced by UpdatePrise,
     * which also applies any discount already accepted.
     */
    public void Paymentdetail() {

        Map<String, String> map = new HashMap<>();
        map.put("order_id", "" + getIntent().getStringExtra("order_id"));
        RetrofitHelper.getRetrofit().create(BaseController.class).get_price_ot(map).enqueue(new BaseCallback<GetPriceModel>() {
            @Override
            public void onResponse(Call<GetPriceModel> call, Response<GetPriceModel> response) {
                GetPriceModel mGetpriceModel = response.body();
                if (mGetpriceModel != null) {
                    if (mGetpriceModel.getCode().equals("200")) {
                        tv_service_name.setText(mGetpriceModel.getItems().getServicename_ot());
                        tv_username.setText(mGetpriceModel.getItems().getCustomername_ot());
                        priceTxt.setText("Total: KD " + mGetpriceModel.getItems().getPrice_ot());
                        // Commas are stripped before parsing, e.g. "1,250.500" becomes 1250.5. Any
                        // other non-numeric text makes parseDouble throw inside the callback.
                        String removePrise = mGetpriceModel.getItems().getPrice_ot().replace(",", "");
                        prise = Double.parseDouble(removePrise);
                        UpdatePrise();
                    }

                }
            }

            @Override
            public void onFailure(Call<GetPriceModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
            }
        });
    }

    /**
     * Creates the invoice using whatever is in the promo field, even if it was never applied. The
     * timer is cancelled once the invoice is made for payment; a refusal or failure leaves it running.
     */
    private void MakeSubscription() {
        Map<String, String> map = new HashMap<>();

        int year = Calendar.getInstance().get(Calendar.YEAR);
        map.put("coupon",edtPromoCode.getText().toString());
        map.put("order_id", "" + getIntent().getStringExtra("order_id"));
        map.put("car_id", "" + getIntent().getStringExtra("car_id"));
        // The year is sent the same way as in the coupon check.
        map.put("year", "" + year);
        Log.d("adsfasdf",getIntent().getStringExtra("order_id")+"____"+getIntent().getStringExtra("car_id"));

        ShowProgress();
        RetrofitHelper.getRetrofit().create(BaseController.class).onetimeinvoice(map)
                .enqueue(new BaseCallback<ObjectBaseResponse<SubscribeResponse>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<SubscribeResponse>> call,
                                           Response<ObjectBaseResponse<SubscribeResponse>> response) {
                        HideProgress();
                        if (!response.isSuccessful() || response.body() == null) {
                            if (response.body() == null) {
                                Constants.ErrorMsg(response);
                            }
                            return;
                        }
                        if (!response.body().getStatus()) {
                            if (!TextUtils.isEmpty(response.body().getMessage())) {
                                MainApplication.Toast(response.body().getMessage());
                            } else {
                                MainApplication.ErrorToast();
                            }
                            return;
                        }
                        SubscribeResponse subscribeResponse = response.body().getObject();

                        if (subscribeResponse != null) {
                            // The link is stored before the message check, so ShowWebDialog reads
                            // it from this field.
                            OrderLink = subscribeResponse.getLink();
                            // Only the exact text "Success" continues; any other message leaves
                            // the screen unchanged and the timer running.
                            if (response.body().getMessage().equals("Success")) {
                                // No timer was created when "time" was negative.
                                if (countDownTimer != null) countDownTimer.cancel();

                                Log.d("adsfasdf",subscribeResponse.getOrderId());
                                // This is the invoice's order id, not the "order_id" extra.
                                // CheckPayment queries with it, and Payment_step_two receives it
                                // as "order_id".
                                OrderID = "" + subscribeResponse.getOrderId();
                                // An empty link means there is no payment page, so the payment is
                                // forced on the server instead of opening the web view.
                                if (response.body().getObject().getLink().equals("")) {
                                    ForcePayment();
                                } else {
                                    ShowWebDialog(false);
                                }
                            }


                        } else {
                            MainApplication.ErrorToast();
                        }
                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<SubscribeResponse>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.ErrorToast();
                        HideProgress();
                    }
                });
    }

    /**
     * Calls force_payment_ontime with the original order id. A true status opens Payment_step_two,
     * which receives the invoice id as "order_id" and the original id as "order_id_". A false
     * status does nothing further, and the timer stays cancelled from MakeSubscription.
     */
    public void ForcePayment() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", "" + getIntent().getStringExtra("order_id"));
        ShowProgress();
        RetrofitHelper.getRetrofit().create(BaseController.class).force_payment_ontime(map).enqueue(new BaseCallback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                HideProgress();
                if (!response.isSuccessful() || response.body() == null) {
                    if (response.body() == null) {
                        Constants.ErrorMsg(response);
                    }
                    return;
                }
                if (response.body().getStatus()) {
                    startActivity(new Intent(Payment_instent.this, Payment_step_two.class)
                            .putExtra("order_id","" + OrderID).putExtra("order_id_","" + getIntent().getStringExtra("order_id")) .putExtra("service","" + getIntent().getStringExtra("service")).putExtra("car_id","" + getIntent().getStringExtra("car_id")) .putExtra("car_name","" + getIntent().getStringExtra("car_name")) .putExtra("finalprice","" + finalprice));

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
     * Set by MakeSubscription and read by ShowWebDialog.
     */
    String OrderLink;
    String OrderID;
    /**
     * Request code that onActivityResult matches to recognise the web view's result.
     */
    int LAUNCH_SECOND_ACTIVITY = 1;

    /**
     * Opens PaymentWebview on the stored invoice link; its outcome returns through
     * onActivityResult under LAUNCH_SECOND_ACTIVITY.
     */
    private void ShowWebDialog(boolean isCancelBtnDisabled) {
        Log.d("adsfasdf",OrderLink+"____");
        Intent firstIntent = new Intent(Payment_instent.this, PaymentWebview.class);
        firstIntent.putExtra("Url", OrderLink);

        startActivityForResult(firstIntent, LAUNCH_SECOND_ACTIVITY);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LAUNCH_SECOND_ACTIVITY) {
            // Result of the payment web view
            if (resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty("" + OrderID)) {
                    Log.d("dfasdf213456787","adsfasdf");
                    CheckPayment();
                }
            }
            if (resultCode == RESULT_CANCELED) {
                // CountDownTimer.start runs again for the full length it was built with, not for
                // the time that was left, so cancelling the web payment restarts the countdown.
                if (countDownTimer != null) countDownTimer.start();
            }
        }
    }

    /**
     * Checks the payment by invoice id. A false status restarts the countdown from its full length
     * so the user can try again. A true status cancels the timer and opens Payment_step_two with
     * the same extras as ForcePayment.
     */
    public void CheckPayment() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", "" + OrderID);
        ShowProgress();
        RetrofitHelper.getRetrofit().create(BaseController.class).CheckPayment(map).enqueue(new BaseCallback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                HideProgress();
                if (response.body() == null) {
                    Constants.ErrorMsg(response);
                    return;
                }
                if (!response.body().getStatus()) {
                    if (countDownTimer != null) countDownTimer.start();
                }
                else {
                    if (countDownTimer != null) countDownTimer.cancel();
                        startActivity(new Intent(Payment_instent.this, Payment_step_two.class)
                                .putExtra("order_id","" + OrderID).putExtra("order_id_","" + getIntent().getStringExtra("order_id")) .putExtra("service","" + getIntent().getStringExtra("service")).putExtra("car_id","" + getIntent().getStringExtra("car_id")) .putExtra("car_name","" + getIntent().getStringExtra("car_name")) .putExtra("finalprice","" + finalprice));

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
     * Nothing in this class sets this to true, so the back button does nothing on this screen.
     */
    Boolean shouldAllowBack = false;
    @Override
    public void onBackPressed() {
        if (shouldAllowBack) {
            super.onBackPressed();
        }
    }
}
