/*
 * Checks page 1's five fields, marking a failing one through its validation ImageView. It then
 * passes name, email, password and mobile to SignUpActivity.nextPage. The confirm-password field
 * is only compared with the password and is not sent. The host must be SignUpActivity, since
 * nextBtn casts its activity to it.
 */
package com.app.roadz.modules.User.SignUp;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-up page 1: the user's name, email, password (twice) and mobile, each with its validation
 * mark.
 */
@EFragment(R.layout.fragment_sign_up_page1)
public class SignUpPage1Fragment extends BaseFragment {

    @ViewById(R.id.edtFullName)
    EditText edtFullName;
    @ViewById(R.id.edtEmail)
    EditText edtEmail;
    @ViewById(R.id.edtPassword)
    EditText edtPassword;
    @ViewById(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @ViewById(R.id.edtMobileNumber)
    EditText edtMobileNumber;
    @ViewById(R.id.edtFullNameValidation)
    ImageView edtFullNameValidation;
    @ViewById(R.id.edtEmailValidation)
    ImageView edtEmailValidation;
    @ViewById(R.id.edtPasswordValidation)
    ImageView edtPasswordValidation;
    @ViewById(R.id.edtConfirmPasswordValidation)
    ImageView edtConfirmPasswordValidation;
    @ViewById(R.id.edtMobileNumberValidation)
    ImageView edtMobileNumberValidation;
    @ViewById(R.id.ivnext)
    ImageView ivnext;

    @AfterViews
    void AfterViews() {
        // Nothing to set up: SignUpPage1Fragment_ calls this after binding the views.
    }

    /** Goes on to page 2 once each field is filled in and well formed, and the passwords match. */
    @Click(R.id.nextBtn)
    void nextBtn() {
        Activity activity = getActivity();
        // Fields are checked top to bottom and stop at the first failure. Mobile is left until
        // after the password match, so a mismatch is reported before a bad mobile.
        if (!Utils.Valed(activity, edtFullName, edtFullNameValidation, Utils.Type.text)
                || !Utils.Valed(activity, edtEmail, edtEmailValidation, Utils.Type.email)
                || !Utils.Valed(activity, edtPassword, edtPasswordValidation, Utils.Type.text)
                || !Utils.Valed(activity, edtConfirmPassword, edtConfirmPasswordValidation, Utils.Type.text)) {
            return;
        }
        // The password is never trimmed, so leading or trailing spaces count, unlike name, email
        // and mobile.
        String password = edtPassword.getText().toString();
        // This is an exact, case-sensitive comparison of the raw texts: "abc" and "abc " do not
        // match.
        boolean same = password.equals(edtConfirmPassword.getText().toString());
        // The mark is also hidden on a match, so one left from an earlier mismatch goes away.
        edtConfirmPasswordValidation.setVisibility(same ? View.GONE : View.VISIBLE);
        if (!same) {
            MainApplication.Toast(getString(R.string.signup_password_mismatch));
            return;
        }
        if (!Utils.Valed(activity, edtMobileNumber, edtMobileNumberValidation, Utils.Type.phone)) {
            return;
        }
        // A fresh map is built on each tap. nextPage keeps it, and SignUp later writes it over
        // page 2's values.
        Map<String, String> params = new HashMap<>();
        params.put("name", edtFullName.getText().toString().trim());
        params.put("email", edtEmail.getText().toString().trim());
        params.put("password", password);
        params.put("mobile", edtMobileNumber.getText().toString().trim());
        ((SignUpActivity) activity).nextPage(params);
    }
}
