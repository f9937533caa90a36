package com.app.roadz.modules.Home.Request_screen_newDesign.SignUp;

import com.app.roadz.R;

import org.androidannotations.annotations.EFragment;

/**
 * The request flow's sign-up page 2: the car and the terms, as the user part's page 2.
 */
@EFragment(R.layout.fragment_sign_up_page2_instent)
public class SignUpPage2Fragment extends com.app.roadz.modules.User.SignUp.SignUpPage2Fragment {
}
