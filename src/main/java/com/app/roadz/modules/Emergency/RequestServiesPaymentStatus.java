/*
 * Shows the outcome of paying for an emergency request from the IsSuccess extra, switching between
 * a success layout and a failure layout and choosing the matching title and image. Both the home
 * button and the toolbar's back arrow go to the home screen instead of returning to the payment
 * step.
 */
package com.app.roadz.modules.Emergency;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The payment status of an emergency request: paid, and help is on the way, or not paid.
 */
@EActivity(R.layout.activity_request_servies_payment_status)
public class RequestServiesPaymentStatus extends BaseActivity {

    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewById(R.id.image)
    ImageView image;
    @ViewById(R.id.msg_title)
    TextView msg_title;
    @ViewById(R.id.actionHome)
    TextView actionHome;
    @ViewById(R.id.txt_we_are_on_the_way)
    TextView txt_we_are_on_the_way;
    @ViewById(R.id.payment_sucsses_Layout)
    LinearLayout payment_sucsses_Layout;
    @ViewById(R.id.payment_fail_Layout)
    LinearLayout payment_fail_Layout;
    LayoutInflater mLayoutInflater;
    @Extra
    boolean IsSuccess;

    @AfterViews
    void AfterViews() {
        toolbar_title.setText(R.string.payment_status);
        // The two layouts are set opposite each other, so exactly one is visible for either value
        // of IsSuccess.
        payment_sucsses_Layout.setVisibility(IsSuccess ? View.VISIBLE : View.GONE);
        payment_fail_Layout.setVisibility(IsSuccess ? View.GONE : View.VISIBLE);
        msg_title.setText(IsSuccess ? R.string.payment_success : R.string.payment_failed);
        image.setImageResource(IsSuccess ? R.drawable.ic_oder_check : R.drawable.ic_payment_failed);
    }

    @Override
    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        actionHome();
    }

    @Click(R.id.actionHome)
    void actionHome() {
        // CLEAR_TOP with NEW_TASK removes the screens stacked above an existing home screen, so
        // back from home does not return to this flow; finish() also closes this screen.
        startActivity(new Intent(this, HomeActivity_.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
