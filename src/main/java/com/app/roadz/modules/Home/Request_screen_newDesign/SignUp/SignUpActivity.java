package com.app.roadz.modules.Home.Request_screen_newDesign.SignUp;

import androidx.fragment.app.Fragment;

import com.app.roadz.R;

import org.androidannotations.annotations.EActivity;

/**
 * The request flow's sign-up: the same two pages, with this flow's page 2; a registered user is
 * logged in and the app opens home.
 */
@EActivity(R.layout.activity_sign_up)
public class SignUpActivity extends com.app.roadz.modules.User.SignUp.SignUpActivity {

    public SignUpActivity() {
        backToHome = true;
    }

    @Override
    protected Fragment page2() {
        return SignUpPage2Fragment_.builder().build();
    }
}
