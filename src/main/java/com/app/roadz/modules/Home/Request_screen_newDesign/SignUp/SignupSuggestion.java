/*
 * Shows a screen offering sign-up: one button opens the sign-up activity, and the other goes to
 * the home activity in a fresh task. The back key is swallowed unless shouldAllowBack is true.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign.SignUp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.base.BaseActivity;

public class SignupSuggestion extends BaseActivity {
    TextView tvmay_later, tvyes;
    Boolean shouldAllowBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_suggestion);
        init();
    }

    private void init() {
        tvmay_later = findViewById(R.id.tvmay_later);
        tvyes = findViewById(R.id.tvyes);

        tvyes.setOnClickListener(view -> {
            SignUpActivity_.intent(SignupSuggestion.this).start();
        });
        tvmay_later.setOnClickListener(view -> {
            // CLEAR_TASK with NEW_TASK removes every activity in the existing task, this one
            // included, so back from home cannot return here.
            startActivity(new Intent(SignupSuggestion.this, HomeActivity_.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }

    @Override
    public void onBackPressed() {
        // back is ignored unless explicitly allowed
        if (shouldAllowBack) super.onBackPressed();
    }
}
