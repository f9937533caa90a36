/*
 * Shows a vendor's header (logo, name, rating count, average stars and favourite state) from
 * intent extras, and lets the user rate an order and toggle the vendor as a favourite. Three
 * rating bars and a comment box feed SubmitRating. SubmitRating posts the rating and closes the
 * screen after the user confirms the success dialog. The heart icon calls AddfavApi, and the icon
 * changes only to match the code the server returns. The extras "isfav", "rating" and "perentId"
 * are dereferenced directly, so each must be present when the screen starts.
 */
package com.app.roadz.CarWashModule;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.AddFavModel;
import com.app.roadz.CarWashModule.Model.SubmitRatingModel;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import per.wsj.library.AndRatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddReview extends BaseActivity {
    TextView submitBtn, tvsvendorname, tvtotalrating;
    ImageView ivlogo, iv_fav, iv_share;
    EditText edtMessage;
    /**
     * The three AndRatingBar inputs are sent as "rating", "cleaningrating" and "timerating".
     * rbavgrating only displays the vendor's average.
     */
    AndRatingBar rb_comunication, rb_cleaning, rb_time;
    RatingBar rbavgrating;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the stored app language to the base context before onCreate inflates the layout.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_review);
        iv_share = findViewById(R.id.iv_share);
        ivlogo = findViewById(R.id.ivlogo);
        iv_fav = findViewById(R.id.iv_fav);
        edtMessage = findViewById(R.id.edtMessage);
        rb_comunication = findViewById(R.id.rb_comunication);
        tvsvendorname = findViewById(R.id.tvsvendorname);
        tvtotalrating = findViewById(R.id.tvtotalrating);
        rb_time = findViewById(R.id.rb_time);
        rb_cleaning = findViewById(R.id.rb_cleaning);
        submitBtn = findViewById(R.id.submitBtn);
        rbavgrating = findViewById(R.id.rbavgrating);
        // Picasso shows ic_launcher if the load fails later. Exceptions thrown while the request
        // is being built are printed, and the logo is left as it was.
        try {
            Picasso.get().load(getIntent().getStringExtra("logo")).noFade().error(R.mipmap.ic_launcher).into(ivlogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvsvendorname.setText(getIntent().getStringExtra("vendorName"));
        // A count extra of "12" shows as "(12)", and a missing extra shows as "(null)".
        tvtotalrating.setText("(" + getIntent().getStringExtra("ratingcount") + ")");
        // Only the exact value "1" shows the filled heart, and any other value shows the outline.
        if (getIntent().getStringExtra("isfav").equals("1")) {
            iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_fill));
        } else {
            iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.heart));

        }

        rbavgrating.setIsIndicator(true);
        // The extra is parsed as stars, so "4.5" shows four and a half. A non-numeric value throws
        // NumberFormatException and stops onCreate.
        rbavgrating.setRating(Float.parseFloat(getIntent().getStringExtra("rating")));

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The map is rebuilt from the current widgets on every tap. Nothing is validated,
                // so an untrimmed or empty comment and zero-star ratings can be sent.
                Map<String, String> params = new HashMap<>();
                params.put("customer_id", Utility.getLoginId(AddReview.this));
                params.put("lng", MainApplication.getLang(AddReview.this));
                params.put("vendor_id", getIntent().getStringExtra("vendor_id"));
                params.put("order_id", getIntent().getStringExtra("order_id"));
                params.put("comment", edtMessage.getText().toString());
                // getRating returns a float, so three stars become "3.0" after concatenation.
                params.put("rating", rb_comunication.getRating()+"");
                params.put("cleaningrating", rb_cleaning.getRating() + "");
                params.put("timerating", rb_time.getRating() + "");
                // The parent id is left out only when the extra is the literal text "null", and a
                // missing extra throws here.
                if(!getIntent().getStringExtra("perentId").equals("null")){
                params.put("perentId", getIntent().getStringExtra("perentId"));
                }
                SubmitRating(params);
            }
        });
        // In Arabic the share icon is turned 180 degrees so that it points the right way for
        // right-to-left layout.
        if (!MainApplication.ISlocaleArabic(AddReview.this)) {
            iv_share.setRotation(0);
        } else {
            iv_share.setRotation(180);
        }
        iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device's ANDROID_ID is sent together with the user id for the favourite
                // request.
                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                Map<String, String> params = new HashMap<>();
                params.put("deviceId", deviceId);
                params.put("lng", MainApplication.getLang(AddReview.this));
                params.put("userId", Utility.getLoginId(AddReview.this));
                params.put("vendorId", getIntent().getStringExtra("vendor_id"));
                AddfavApi(params);

            }
        });


    }

    /**
     * The server decides the toggle: code "200" sets the filled heart and "201" sets the outline.
     * Every other code only shows the server's message and leaves the icon unchanged.
     */
    public void AddfavApi(Map<String, String> requestMap) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        sweetAlertDialog.setTitleText("");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();

        Call<AddFavModel> call = ApisCarWash.getAPIService().addfav(requestMap
        );
        call.enqueue(new Callback<AddFavModel>() {

            @Override
            public void onResponse(Call<AddFavModel> call, Response<AddFavModel> response) {
                sweetAlertDialog.dismiss();
                AddFavModel authenticationResponse = response.body();

                if (authenticationResponse != null) {

                    if (authenticationResponse.getCode().equals("200")) {
                        iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_fill));
                        Toast.makeText(AddReview.this, authenticationResponse.getMessage(), Toast.LENGTH_LONG).show();
                    } else if (authenticationResponse.getCode().equals("201")) {
                        iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.heart));
                        Toast.makeText(AddReview.this, authenticationResponse.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AddReview.this, authenticationResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<AddFavModel> call, Throwable t) {
                sweetAlertDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

    /**
     * Only code "200" shows a result. Any other code, or a null body, just closes the progress
     * dialog and leaves the form as it is.
     */
    public void SubmitRating(Map<String, String> requestMap) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        sweetAlertDialog.setTitleText("");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();

        Call<SubmitRatingModel> call = ApisCarWash.getAPIService().rating(requestMap
        );
        call.enqueue(new Callback<SubmitRatingModel>() {

            @Override
            public void onResponse(Call<SubmitRatingModel> call, Response<SubmitRatingModel> response) {
                sweetAlertDialog.dismiss();
                SubmitRatingModel authenticationResponse = response.body();

                if (authenticationResponse != null) {

                    if (authenticationResponse.getCode().equals("200")) {
                        // This local is a new success dialog. The progress dialog with the same
                        // name was already dismissed at the top of onResponse.
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddReview.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText(getString(R.string.app_name));
                        sweetAlertDialog.setContentText(authenticationResponse.getMessage());
                        sweetAlertDialog.setConfirmText(getString(R.string.ok));
                        sweetAlertDialog.showCancelButton(false);
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The screen closes only when the user presses OK, because the
                                // dialog itself cannot be cancelled.
                                sweetAlertDialog.cancel();
                                finish();
                            }
                        });
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.show();
                    }
                }

            }

            @Override
            public void onFailure(Call<SubmitRatingModel> call, Throwable t) {
                // A failure is only logged, and the user can tap submit again.
                sweetAlertDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }
}
