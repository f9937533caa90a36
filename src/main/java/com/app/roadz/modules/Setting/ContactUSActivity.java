/*
 * Fills two info rows from MainApplication.sMyPrefs and sends a four-field form through
 * BaseController.contactUs. AfterViews shows the stored phone and email. actionBtn validates the
 * form, posts it and closes the screen only on a true status. The phone and email rows reuse the
 * same prefs values to open a call popup or an email app.
 */
package com.app.roadz.modules.Setting;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.BaseModel;
import com.app.roadz.modules.base.BaseActivity;
import com.app.roadz.modules.base.CallPopup_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Contact us: the support phone and email, and a message form sent to the server.
 */
@EActivity(R.layout.activity_contactus)
public class ContactUSActivity extends BaseActivity {

    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewById(R.id.edtName)
    EditText edtName;
    @ViewById(R.id.edtEmail)
    EditText edtEmail;
    @ViewById(R.id.edtMobileNumber)
    EditText edtMobileNumber;
    @ViewById(R.id.edtMessage)
    EditText edtMessage;
    @ViewById(R.id.infoPhone)
    TextView infoPhone;
    @ViewById(R.id.infoEmail)
    TextView infoEmail;

    @AfterViews
    void AfterViews() {
        toolbar_title.setText(R.string.contact_us);
        // These prefs are written by the splash screen's home-data load. If that load failed, they
        // keep whatever was stored before, or the prefs default.
        infoPhone.setText(MainApplication.sMyPrefs.mobile().get());
        infoEmail.setText(MainApplication.sMyPrefs.info_email().get());
    }

    /** Sends the message once every field is filled in and the email and mobile are well formed. */
    @Click(R.id.actionBtn)
    void actionBtn() {
        // The || chain stops at the first field that fails, so later fields are not checked on
        // that tap. null is passed where the sign-up form passes a validation mark view.
        if (!Utils.Valed(this, edtName, null, Utils.Type.text)
                || !Utils.Valed(this, edtEmail, null, Utils.Type.email)
                || !Utils.Valed(this, edtMobileNumber, null, Utils.Type.phone)
                || !Utils.Valed(this, edtMessage, null, Utils.Type.text)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", edtName.getText().toString().trim());
        params.put("email", edtEmail.getText().toString().trim());
        params.put("mobile", edtMobileNumber.getText().toString().trim());
        params.put("message", edtMessage.getText().toString().trim());
        // The progress shown here is hidden at the start of both callback paths, whatever the
        // outcome.
        ShowProgress();
        RetrofitHelper.getRetrofit().create(BaseController.class).contactUs(params)
                .enqueue(new BaseCallback<BaseModel>() {

                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        HideProgress();
                        // Retrofit leaves the body null for a non-2xx reply, and that raw response
                        // goes to Constants.ErrorMsg.
                        if (response.body() == null) {
                            Constants.ErrorMsg(response);
                        } else if (TextUtils.isEmpty(response.body().getMessage())) {
                            MainApplication.ErrorToast();
                        } else {
                            // The server message is shown whatever the status. Only a true status
                            // closes the screen; otherwise the filled form stays for another try.
                            MainApplication.Toast(response.body().getMessage());
                            if (response.body().getStatus()) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        // onFailure covers requests that got no usable reply, such as a network
                        // error. The user sees only the generic toast.
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.ErrorToast();
                        HideProgress();
                    }
                });
    }

    @Click(R.id.phoneLayout)
    void phoneLayout() {
        CallPopup_.build(this).show(MainApplication.sMyPrefs.mobile().get());
    }

    @Click(R.id.emailLayout)
    void emailLayout() {
        // ACTION_SENDTO with a mailto: URI lets email apps handle the intent, addressed to the
        // stored info email.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + MainApplication.sMyPrefs.info_email().get())));
    }
}
