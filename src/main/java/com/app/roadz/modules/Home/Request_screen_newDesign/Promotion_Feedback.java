/*
 * Collects a star rating and an optional comment for an order and posts them, then sends the user
 * onward. initView ties the rating bar to the raitng field and the submit button to submit().
 * submit() passes the trimmed comment to repetapi. repetapi builds a form map from the launching
 * intent's vendor_id and order_id, the login id, the app language and the rating, then posts it
 * through BaseController. A response body with code "200" routes logged-in users home and guests
 * to the sign-up suggestion. The back key is held by the shouldAllowBack flag.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.NetwrokCheck.NoInternetDialog;
import com.app.roadz.Promotional.Api.Apis;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.RatingModel;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.Home.Request_screen_newDesign.SignUp.SignupSuggestion;
import com.app.roadz.modules.base.BaseActivity;
import com.loopeer.shadow.ShadowView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import per.wsj.library.AndRatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Promotion_Feedback extends BaseActivity implements View.OnClickListener {

    private EditText edtMessage;
    private RelativeLayout rlnext;
    private ShadowView shadow_view;
    private TextView btnSubmit;
    private LinearLayout llfeedback;
    private Button btnHome;
    private LinearLayout llaftersubmit;
    private LinearLayout payment_sucsses_Layout;
    NoInternetDialog noInternetDialog;
    private AndRatingBar progress_bar;
/**
 * Sent as the rating when the user never moves the bar, so an untouched submission posts "3.0";
 * the rating listener overwrites it on every change.
 */
float raitng=3f;
/**
 * Starts false, and onBackPressed passes the back key on only while this is true.
 */
Boolean shouldAllowBack=false;
    @Override
    protected void attachBaseContext(Context newBase) {
        // The language comes from the application context, not newBase; wrapping here, before any
        // view is inflated, makes every resource on this screen resolve in that locale.
        String lang=MainApplication.getLang(MainApplication.sContext);
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(lang)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__feedback);
        // Built before initView; the matching release is the onDestroy call in onDestroy below.
        noInternetDialog = new NoInternetDialog.Builder(Promotion_Feedback.this).build();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        noInternetDialog.onDestroy();
    }
   private LinearLayout icon;
    private void initView() {

        edtMessage = findViewById(R.id.edtMessage);
        rlnext = findViewById(R.id.rlnext);
        shadow_view = findViewById(R.id.shadow_view);
        btnSubmit = findViewById(R.id.btnSubmit);
        llfeedback = findViewById(R.id.llfeedback);
        btnHome = findViewById(R.id.btnHome);
        llaftersubmit = findViewById(R.id.llaftersubmit);
        payment_sucsses_Layout = findViewById(R.id.payment_sucsses_Layout);

        btnSubmit.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        progress_bar=findViewById(R.id.progress_bar);
        // Each change, whether from touch or from code, is copied into raitng, which repetapi
        // reads when the form is built.
        progress_bar.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() { @Override
        public void onRatingChanged(AndRatingBar andRatingBar, float rating, boolean b) {
            raitng=rating;
            Log.d("Sdfsd",""+rating);
        }
        });
        icon=findViewById(R.id.icon);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnSubmit:
                submit();
                break;

            case R.id.btnHome:

                // CLEAR_TASK together with NEW_TASK makes Home the only activity left in the task,
                // so back from Home cannot return to this screen.
                startActivity(new Intent(Promotion_Feedback.this, HomeActivity_.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            default:
                break;
        }
    }

    private void submit() {
        // A comment of only spaces trims to "", and that empty string is still sent.
        repetapi(edtMessage.getText().toString().trim());
    }

    /**
     * Shows a progress dialog the user cannot cancel, then posts the map through the Apis service.
     * Both callbacks dismiss the dialog. Only a body with code "200" changes the screen: it hides
     * the payment-success layout and shows rlnext. Any other answer just closes the dialog.
     */
    public void Submitrating(Map<String, String> map) {

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        dialog.setTitleText("");
        dialog.setCancelable(false);
        dialog.show();


        Apis.getAPIService().Rating(map).enqueue(new Callback<RatingModel>() {
            @Override
            public void onResponse(Call<RatingModel> call, Response<RatingModel> response) {

                dialog.dismiss();
                RatingModel model = response.body();
                if (model != null && model.getCode().equals( "200"))
                {

                    payment_sucsses_Layout.setVisibility(View.GONE);
                    rlnext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<RatingModel> call, Throwable t) {

                dialog.dismiss();
                Log.d("response","gh"+t.getMessage());
            }
        });
    }

    public void repetapi(String comment)
    {
        Map<String, String> map = new HashMap<>();
        // getStringExtra returns null when the launching intent lacks the key, and HashMap stores
        // that null as the value.
        map.put("vendor_id", getIntent().getStringExtra("vendor_id"));
        map.put("customer_id",   Utility.getLoginId(this));
        map.put("order_id",  getIntent().getStringExtra("order_id"));
        map.put("comment", comment);
        map.put("lng",MainApplication.getLang(this));
        // String concatenation gives the float's decimal form, for example 4.5f becomes "4.5".
        map.put("rating", ""+raitng);

        // Unlike Submitrating, no progress dialog is shown here, so the screen stays as it is
        // while the call runs.
        RetrofitHelper.getRetrofit().create(BaseController.class).rate_onetime_vendor(map).enqueue(new BaseCallback<RatingModel>()
        {
            @Override
            public void onResponse(Call<RatingModel> call, Response<RatingModel> response)
            {

                RatingModel model = response.body();
                // Only a body with code "200" moves on; any other answer leaves the user on this
                // screen with nothing shown, and a failure shows the error.
                if (model != null && model.getCode().equals( "200"))
                {
                    // Logged-in users return to home with a slide animation, closing this screen;
                    // guests are sent to the sign-up suggestion with the task cleared.
                    if (MainApplication.sMyPrefs.ISLogin().get())
                    {
                        startActivity(new Intent(Promotion_Feedback.this, HomeActivity_.class));

                        // Called right after startActivity, so the slide animation applies to this
                        // transition; finish() then removes this screen from the back stack.
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        finish();

                    }
                    else
                    {
                        // Guests get a cleared task, so the sign-up suggestion becomes the root
                        // and this screen is gone.
                        startActivity(new Intent(Promotion_Feedback.this, SignupSuggestion.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                }
            }

            @Override
            public void onFailure(Call<RatingModel> call, Throwable t)
            {

                Log.d("TAG", "onFailure : " + t.getMessage());
                // Only the transport failure shows an error toast; a non-200 body in onResponse
                // shows nothing.
                MainApplication.ErrorToast();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // When the flag is false the key is swallowed and nothing happens.
        if (shouldAllowBack)
        {
            super.onBackPressed();
        }


    }
}
