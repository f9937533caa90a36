/*
 * Lets a customer rate a finished order's vendor from one to the bar's maximum and leave a
 * comment, then post that rating to the server. The rating bar's listener keeps the field raitng
 * current, and submit() reads it along with the typed message, the login id, the language and the
 * vendor and order ids passed in the launching Intent. Submitrating() sends that map and, on a
 * "200" code, hides the payment layout and shows the rlnext section. The Home button opens the
 * home screen in a fresh task.
 */
package com.app.roadz.Promotional;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.NetwrokCheck.NoInternetDialog;
import com.app.roadz.Promotional.Api.Apis;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.RatingModel;
import com.app.roadz.modules.Home.HomeActivity_;
import com.loopeer.shadow.ShadowView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import per.wsj.library.AndRatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Promotion_Feedback extends AppCompatActivity implements View.OnClickListener {

    NoInternetDialog noInternetDialog;

    private EditText edtMessage;
    private RelativeLayout rlnext;
    private ShadowView shadow_view;
    private Button btnSubmit;
    private LinearLayout llfeedback;
    private Button btnHome;
    private LinearLayout llaftersubmit;
    private LinearLayout payment_sucsses_Layout;
    private LinearLayout icon;
    private AndRatingBar progress_bar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale comes from the language stored in the application, since the activity's own
        // context is not yet usable here; wrapping the base context makes strings and layouts
        // resolve in that language before any view is inflated.
        Locale locale = new Locale(MainApplication.getLang(MainApplication.sContext));
        super.attachBaseContext(ContextWrapper.wrap(newBase, locale));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion__feedback);

        // Built before initView and released in onDestroy, which calls it without a null check, so
        // it must be created here.
        noInternetDialog = new NoInternetDialog.Builder(this).build();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        noInternetDialog.onDestroy();
    }

    private void initView() {
         edtMessage = findViewById( R.id.edtMessage );
         rlnext = findViewById( R.id.rlnext );
         shadow_view = findViewById( R.id.shadow_view );
         btnSubmit = findViewById( R.id.btnSubmit );
         llfeedback = findViewById( R.id.llfeedback );
         btnHome = findViewById( R.id.btnHome );
         llaftersubmit = findViewById( R.id.llaftersubmit );
         payment_sucsses_Layout = findViewById( R.id.payment_sucsses_Layout );
        btnSubmit.setOnClickListener( this );
        btnHome.setOnClickListener( this );
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.setOnClickListener(this);

        // Only this listener changes raitng; if the user never touches the bar, submit sends the
        // field's starting value.
        progress_bar.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {
                raitng = rating;
            }
        });
        icon = findViewById( R.id.icon );
        icon.setOnClickListener( this );

        // Arabic gets its own submit and home drawables; any other language code falls back to the
        // default ones.
        if (MainApplication.getLang(this).equals("ar")){
            btnSubmit.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.submit_ar, null));
        } else {
            btnSubmit.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_submit, null));
        }

        if (MainApplication.getLang(this).equals("ar")){
            btnHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.home_ar, null));
        } else {
            btnHome.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_home_, null));
        }


    }

    @Override
    public void onClick(View view) {
        // Only the two buttons have cases; clicks from the rating bar and icon match neither and
        // do nothing.
        switch (view.getId()){
            case R.id.btnSubmit:
                submit();
                break;

            case R.id.btnHome:
                // Clearing the task makes Home the only activity, so Back from Home cannot return
                // to this form.
                startActivity(new Intent(this,HomeActivity_.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }

    }
    /**
     * Starting rating sent when the bar is never changed; as a float it goes out as "3.0".
     */
    float raitng = 3;
    private void submit() {
        String message = edtMessage.getText().toString().trim();

        Map<String, String> submitrating = new HashMap<>();
        // The keys "vendorid" and "order_id" must match the extras UserReceipt puts; a missing
        // extra puts null into the map.
        submitrating.put("vendor_id", getIntent().getStringExtra("vendorid"));
        submitrating.put("customer_id", Utility.getLoginId(this));
        submitrating.put("order_id", getIntent().getStringExtra("order_id"));
        submitrating.put("comment", message);
        submitrating.put("lng", MainApplication.getLang(this));
        // Concatenating the float gives its decimal text, so 4 is sent as "4.0" and 3.5 as "3.5".
        submitrating.put("rating", raitng + "");


        Submitrating(submitrating);


    }

    public void Submitrating(Map<String, String> params) {
        // The progress dialog cannot be cancelled, so it blocks further taps, including a second
        // submit, until a callback dismisses it.
        SweetAlertDialog pd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pd.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pd.setTitleText("");
        pd.setCancelable(false);
        pd.show();
        Apis.getAPIService().Rating(params).enqueue(new Callback<RatingModel>() {
            @Override
            public void onResponse(Call<RatingModel> call, Response<RatingModel> response) {

                pd.dismiss();

                // The body is null for an error status or an empty reply; then the dialog is
                // dismissed and the form stays unchanged.
                RatingModel model = response.body();


                if ( model != null) {


                    // Only a "200" code switches sections; any other code leaves the form visible
                    // for another try.
                    if (model.getCode().equals("200")) {
                        payment_sucsses_Layout.setVisibility( View.GONE );
                        rlnext.setVisibility( View.VISIBLE );
                    }
                }


            }

            @Override
            public void onFailure(Call<RatingModel> call, Throwable t) {
                pd.dismiss();
                // A network failure shows the app's error toast, and the form stays as it was.
                Log.d("response","gh"+t.getMessage());
                MainApplication.ErrorToast();

            }
        });

    }


}
