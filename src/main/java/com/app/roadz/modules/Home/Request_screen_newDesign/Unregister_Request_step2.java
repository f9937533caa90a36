/*
 * Collects a name and mobile number from a user who is not logged in, checks them, and registers
 * that user with the server so a car-service request can continue. onCreate binds the views,
 * starts the subscription check and wires the buttons. The instant-request button runs its checks
 * in order and, only when all pass, stores the details through Utility and calls registeruser. A
 * successful register or login response saves the returned access token in
 * MainApplication.sMyPrefs and opens the unregistered car-services screen. The second button's
 * label and destination depend on the login flag, and GetSubscription can later replace that label
 * when its response arrives.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.CheckSubscriptionModel;
import com.app.roadz.model.LoginUnregisterModel;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent_unregister_;
import com.app.roadz.modules.ServicesOverview.ServicesOverviewActivity_;
import com.app.roadz.modules.Setting.StaticDataActivity;
import com.app.roadz.modules.Setting.StaticDataActivity_;
import com.app.roadz.modules.User.SignUp.SignUpActivity_;
import com.app.roadz.modules.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Unregister_Request_step2 extends BaseActivity {
    Button btnInstant_Request;
    EditText Full_Name_txt, Mobile_Number_txt;
    TextView t1;
    TextView t2;
    CheckBox checkbox;
    TextView terms, condtion, t1_, t2_;
    ImageView iv_back;
    Button requestEmergencyLayout;

    /**
     * Chooses between the services overview and sign-up for a logged-out user in the second
     * button's listener; as a Java field it is false unless assigned.
     */
    boolean FromDemo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_step2_unregister);
        requestEmergencyLayout = findViewById(R.id.requestEmergencyLayout);
        checkbox = findViewById(R.id.checkbox);
        terms = findViewById(R.id.terms);
        condtion = findViewById(R.id.condtion);
        iv_back = findViewById(R.id.iv_back);
        t2 = findViewById(R.id.t2);
        t1 = findViewById(R.id.t1);

        // The subscription request is enqueued, so its callback runs after onCreate returns and
        // the label it sets overrides the one chosen below from the login flag. t1 and
        // requestEmergencyLayout are bound above, before the callback can touch them.
        GetSubscription();


        Mobile_Number_txt = findViewById(R.id.Mobile_Number_txt);
        Full_Name_txt = findViewById(R.id.Full_Name_txt);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnInstant_Request = findViewById(R.id.btnInstant_Request);

        // Both the terms and condtion labels open StaticDataActivity with Type TERMS.
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticDataActivity_.intent(Unregister_Request_step2.this).Type(StaticDataActivity.TERMS).start();
            }
        });

        condtion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticDataActivity_.intent(Unregister_Request_step2.this).Type(StaticDataActivity.TERMS).start();
            }
        });
        btnInstant_Request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure: empty name, empty
                // mobile, phone format through Utils.Valed, digits in the name, then the terms
                // checkbox. Only when every check passes are the details saved and registeruser
                // called.
                if (Full_Name_txt.getText().toString().isEmpty()) {
                    Toast.makeText(Unregister_Request_step2.this, getResources().getString(R.string.Please_Enter_Full_Name), Toast.LENGTH_SHORT).show();
                } else if (Mobile_Number_txt.getText().toString().isEmpty()) {
                    Toast.makeText(Unregister_Request_step2.this, getResources().getString(R.string.Please_Enter_Mobile), Toast.LENGTH_SHORT).show();
                } else if (Utils.Valed(Unregister_Request_step2.this, Mobile_Number_txt, null, Utils.Type.phone)) {
                    // For example, "Sam 2" is refused because containsDigit reaches '2'.
                    if (containsDigit(Full_Name_txt.getText().toString())) {
                        MainApplication.Toast(getString(R.string.fullname));
                    } else {
                        if (checkbox.isChecked()) {
                            // The details are stored before the request is sent, whatever its
                            // outcome.
                            Utility.setdetail(Unregister_Request_step2.this, Full_Name_txt.getText().toString(), Mobile_Number_txt.getText().toString());

                            registeruser();
                        } else {
                            MainApplication.Toast(getResources().getString(R.string.your_string_here1));
                        }
                    }
                }
            }
        });

        if (MainApplication.sMyPrefs.ISLogin().get()) {
            requestEmergencyLayout.setText(R.string.request);
        } else {
            requestEmergencyLayout.setText(R.string.sign_up);
        }


        requestEmergencyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled when clicked and re-enabled in every branch before the
                // next screen starts, so it ends enabled whichever path runs.
                requestEmergencyLayout.setEnabled(false);

                // Logged in goes to ChooseCarsServicesActivity_. Logged out with FromDemo goes to
                // the services overview. Any other case goes to sign-up.
                if (MainApplication.sMyPrefs.ISLogin().get()) {
                    requestEmergencyLayout.setEnabled(true);
                    ChooseCarsServicesActivity_.intent(Unregister_Request_step2.this).start();
                } else {
                    if (FromDemo) {
                        requestEmergencyLayout.setEnabled(true);
                        ServicesOverviewActivity_.intent(Unregister_Request_step2.this).start();
                    } else {
                        requestEmergencyLayout.setEnabled(true);
                        SignUpActivity_.intent(Unregister_Request_step2.this).start();
                    }
                }
            }
        });
    }


    /**
     * Returns true as soon as any character is a digit, and false for null, empty or digit-free
     * input. For example, "Ali2" stops at '2' and returns true, while "Ali" runs to the end and
     * returns false.
     */
    public final boolean containsDigit(String s) {
        boolean containsDigit = false;

        if (s != null && !s.isEmpty()) {
            for (char c : s.toCharArray()) {
                // The assignment inside the condition stores each character's result, so the flag
                // is true only when the loop breaks on a digit.
                if (containsDigit = Character.isDigit(c)) {
                    break;
                }
            }
        }

        return containsDigit;
    }

    /**
     * Sends the typed name and mobile with a fixed device_type "android", an empty ios_version and
     * android_version "2.7". Progress is shown before the call and hidden in both callbacks. On
     * code 200 it stores the returned id and access token and opens the unregistered car-services
     * screen. Any other code, or a null body, only hides progress and leaves the user on this
     * screen.
     */
    public void registeruser() {
        Map<String, String> map = new HashMap<>();
        map.put("full_name", Full_Name_txt.getText().toString());
        map.put("mobile", Mobile_Number_txt.getText().toString());
        map.put("device_type", "android");
        map.put("ios_version", "");
        map.put("android_version", "2.7");
        ShowProgress();
        RetrofitHelper.getRetrofit().create(BaseController.class)
                .requestunregister_user(map).enqueue(new BaseCallback<LoginUnregisterModel>() {
            @Override
            public void onResponse(Call<LoginUnregisterModel> call, Response<LoginUnregisterModel> response) {
                HideProgress();
                LoginUnregisterModel user = response.body();
                // getItems() is read only after the body is non-null and the code is 200.
                if (user != null && user.getCode() == 200) {
                    Utility.setloginID(Unregister_Request_step2.this, user.getItems().getId() + "");
                    MainApplication.sMyPrefs.AccessToken().put(user.getItems().getAccess_token());
                    ChooseCarsServicesActivity_instent_unregister_.intent(Unregister_Request_step2.this).start();
                }
            }

            @Override
            public void onFailure(Call<LoginUnregisterModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                HideProgress();
            }
        });
    }


    /**
     * Sends the same payload as registeruser but calls loginUnRegister and shows no progress. Code
     * 200 stores only the access token, not the login id, and continues. Code 201 falls back to
     * registeruser, which then shows progress. A null body or any other code does nothing.
     */
    public void loginregisteruser() {
        Map<String, String> map = new HashMap<>();
        map.put("full_name", Full_Name_txt.getText().toString());
        map.put("mobile", Mobile_Number_txt.getText().toString());
        map.put("device_type", "android");
        map.put("ios_version", "");
        map.put("android_version", "2.7");

        RetrofitHelper.getRetrofit().create(BaseController.class)
                .loginUnRegister(map).enqueue(new BaseCallback<LoginUnregisterModel>() {
            @Override
            public void onResponse(Call<LoginUnregisterModel> call, Response<LoginUnregisterModel> response) {
                LoginUnregisterModel user = response.body();
                if (user == null) {
                    return;
                }

                if (user.getCode() == 200) {
                    MainApplication.sMyPrefs.AccessToken().put(user.getItems().getAccess_token());
                    ChooseCarsServicesActivity_instent_unregister_.intent(Unregister_Request_step2.this).start();
                } else if (user.getCode() == 201) {
                    // not known yet: register the user instead
                    registeruser();
                }
            }

            @Override
            public void onFailure(Call<LoginUnregisterModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
            }
        });
    }


    /**
     * Asks the server whether the current user is subscribed. The value "yes" makes t1 visible
     * with the subscription hint and labels the button as request. Any other value labels it
     * sign-up and sets t1 to the subscribers-only message without changing its visibility. A null
     * body or a failure leaves the views unchanged.
     */
    private void GetSubscription() {

        RetrofitHelper.getRetrofit().create(BaseController.class).get_subscribed_status().enqueue(new BaseCallback<CheckSubscriptionModel>() {
            @Override
            public void onResponse(Call<CheckSubscriptionModel> call, Response<CheckSubscriptionModel> response) {
                if (response.body() != null) {
                    if (response.body().getItems().getIsSubscribed().equals("yes")) {

                        t1.setVisibility(View.VISIBLE);
                        t1.setText(getResources().getString(R.string.use_your_subscription_here));
                        requestEmergencyLayout.setText(getResources().getString(R.string.request));
                    } else {
                        requestEmergencyLayout.setText(R.string.sign_up);
                        t1.setText(getResources().getString(R.string.this_is_for_subscriber_only_if_you_want_to_subscribe_click_on_sign_up));
                    }

                }
            }

            @Override
            public void onFailure(Call<CheckSubscriptionModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
            }
        });
    }


}
