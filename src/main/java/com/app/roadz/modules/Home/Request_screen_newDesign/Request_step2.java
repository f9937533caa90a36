/*
 * Second step of a request flow that shows different hint texts and labels for guests and
 * logged-in users, and sends the two buttons to different screens for each. For a logged-in user
 * it also starts a subscription check. When that check answers, it rewrites t1 and switches the
 * main button between "request" and "subscribe". Each button disables itself when clicked and is
 * enabled again in every branch before the next screen starts.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.CheckSubscriptionModel;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent_unregister_;
import com.app.roadz.modules.Home.Request_screen_newDesign.SignUp.SignUpActivity_;
import com.app.roadz.modules.ServicesOverview.ServicesOverviewActivity_;
import com.app.roadz.modules.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Response;

public class Request_step2 extends BaseActivity {
    /**
     * Checked only for guests pressing the emergency button; as a Java field it starts false.
     */
    boolean FromDemo;
    Button requestEmergencyLayout;
    Button btnInstant_Request;
    ImageView iv_back;

    TextView t2_,t1_,t1,t2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_step2);
        // The keyboard stays hidden on entry, and the window resizes rather than pans if it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        requestEmergencyLayout=findViewById(R.id.requestEmergencyLayout);
        iv_back = findViewById(R.id.iv_back);
        t2_= findViewById(R.id.t2_);
        t1_= findViewById(R.id.t1_);
        t2= findViewById(R.id.t2);
        t1= findViewById(R.id.t1);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });
        btnInstant_Request =  findViewById( R.id.btnInstant_Request);
        // Guests see the t1_/t2_ texts and a sign-up label; logged-in users see t2, and t1 stays
        // hidden until the subscription answer arrives.
        if (!MainApplication.sMyPrefs.ISLogin().get())
        {
            t2_.setVisibility(View.VISIBLE);
            t1_.setVisibility(View.VISIBLE);
            t1.setVisibility(View.GONE);
            t2.setVisibility(View.GONE);
            requestEmergencyLayout.setText(R.string.sign_up);
        }
        else
        {
            // Sets the userproperty_changed preference to true on every visit by a logged-in user.
            MainApplication.sMyPrefs.userproperty_changed().put(true);
            requestEmergencyLayout.setText(R.string.request);

            t2.setVisibility(View.VISIBLE);
            t1.setVisibility(View.GONE);
            t1_.setVisibility(View.GONE);
            t2_.setVisibility(View.GONE);
            // Asynchronous: until it answers, the button keeps the "request" label set just above.
            GetSubscription();
        }



        btnInstant_Request.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnInstant_Request.setEnabled(false);
                if (MainApplication.sMyPrefs.ISLogin().get())
                {

                    // Logged-in users go to the instant-service car chooser; guests go to the
                    // sign-up screen in this module's SignUp package.
                    ChooseCarsServicesActivity_instent_unregister_.intent(Request_step2.this).start();
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                    btnInstant_Request.setEnabled(true);
                }

                else
                {
                    btnInstant_Request.setEnabled(true);
                    SignUpActivity_.intent(Request_step2.this).start();
                }
            }
        });

        requestEmergencyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                requestEmergencyLayout.setEnabled(false);

                // Three routes: logged-in users go to the car service chooser, guests coming from
                // the demo go to the services overview, and other guests go to sign-up.
                if (MainApplication.sMyPrefs.ISLogin().get())
                {

                    requestEmergencyLayout.setEnabled(true);
                    ChooseCarsServicesActivity_.intent(Request_step2.this).start();

                }
                else if ( FromDemo)
                {
                    requestEmergencyLayout.setEnabled(true);
                    ServicesOverviewActivity_.intent(Request_step2.this).start();
                }
                else
                {
                    requestEmergencyLayout.setEnabled(true);
                    // This is the SignUpActivity_ from the User.SignUp package, not the one
                    // imported above; backToHome(true) is passed to it, and CLEAR_TOP with
                    // NEW_TASK is added.
                    com.app.roadz.modules.User.SignUp.SignUpActivity_.intent(Request_step2.this).backToHome(true).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK).start();
                }
            }
        });

    }



    private void GetSubscription()
    {

        RetrofitHelper.getRetrofit().create(BaseController.class).get_subscribed_status().enqueue(new BaseCallback<CheckSubscriptionModel>()
        {
            @Override
            public void onResponse(Call<CheckSubscriptionModel> call, Response<CheckSubscriptionModel> response)
            {


                // A null body leaves the labels from onCreate unchanged.
                if (response.body() != null)
                {
                    // Exact, case-sensitive match: any other value, "Yes" included, takes the
                    // subscribe branch and relabels the button "subscribe".
                    if (response.body().getItems().getIsSubscribed().equals("yes"))
                    {
                        t1.setVisibility(View.VISIBLE);
                        t1.setText(getResources().getString(R.string.use_your_subscription_here));
                        requestEmergencyLayout.setText(R.string.request);

                    }
                    else
                    {
                        t1.setVisibility(View.VISIBLE);
                        t1.setText(getResources().getString(R.string.this_is_for_subscriber_only_if_you_want_to_subscribe_click_on_sign_up1));
                        requestEmergencyLayout.setText(R.string.subscribe);

                    }
                }



            }

            @Override
            public void onFailure(Call<CheckSubscriptionModel> call, Throwable t)
            {

                // Failure is only logged; t1 stays hidden and the button keeps the "request"
                // label.
                Log.d("TAG", "onFailure : " + t.getMessage());
            }
        });


    }
}
