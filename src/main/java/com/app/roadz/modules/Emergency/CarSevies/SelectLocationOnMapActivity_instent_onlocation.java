/*
 * Collects a pickup typed into a field and, for some services, a destination, then places a
 * one-time order and opens its payment screen. The screen moves through three steps drawn by step:
 * 0 asks for the pickup, 1 for the destination, and 2 shows the request button. Tapping a location
 * field or its icon goes back to its step. Confirming the pickup leaves for the separate
 * destination screen when isfrom is "true"; otherwise it moves to step 1 or 2, depending on
 * needsDestination. request builds the form sent by MakeSubscription, which subclasses override to
 * send it elsewhere.
 */
package com.app.roadz.modules.Emergency.CarSevies;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.TOrder;
import com.app.roadz.modules.Home.Request_screen_newDesign.Payment_instent;
import com.app.roadz.modules.Home.Request_screen_newDesign.SelectLocationOnMapActivity_instent_Tolocation_;
import com.app.roadz.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Where a one-time service is wanted: the pickup, written as text. A service that takes the car
 * somewhere (isfrom "true") goes on to the destination screen; any other places the order here
 * and goes to its payment. The other location screens build on this one.
 */
@EActivity(R.layout.activity_location_on_map_instent_onlyone)
public class SelectLocationOnMapActivity_instent_onlocation extends BaseActivity {

    @ViewById(R.id.locationName)
    protected TextView txtLocationName;
    @ViewById(R.id.llbottom)
    protected LinearLayout llbottom;
    @ViewById(R.id.Confirm_Where)
    protected TextView Confirm_Where;
    @ViewById(R.id.Confirm_Pick_up)
    protected TextView Confirm_Pick_up;
    @ViewById(R.id.actionBtn)
    protected TextView actionBtn;
    @ViewById(R.id.tvto)
    protected TextView tvto;
    @ViewById(R.id.tvwherehint)
    protected TextView tvwherehint;
    @ViewById(R.id.tvcurrentlocation)
    protected TextView tvcurrentlocation;
    @ViewById(R.id.tvdestination)
    protected TextView tvdestination;
    @ViewById(R.id.iv_current)
    protected ImageView iv_current;
    @ViewById(R.id.iv_destination)
    protected ImageView iv_destination;
    @ViewById(R.id.ivmap)
    protected ImageView ivmap;
    protected LayoutInflater mLayoutInflater;
    /**
     * Ids passed in as extras; request sends all four.
     */
    @Extra
    protected int service_id, car_id, package_id, sub_package_id;
    @Extra
    protected boolean FromDemo;
    @Extra
    protected String isfrom;
    /** Whether this screen asks for the destination after the pickup. */
    protected boolean needsDestination;

    @AfterViews
    protected void AfterViews() {
        // Every visit starts at the pickup step.
        step(0);
    }

    /** Shows the pickup step (0), the destination step (1) or the request button (2). */
    protected void step(int step) {
        // Any value other than 0 or 1 gets the confirm title, as 2 does.
        txtLocationName.setText(step == 0 ? R.string.pickup_location : step == 1 ? R.string.destination : R.string.confirm_request);
        Confirm_Pick_up.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        Confirm_Where.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        tvwherehint.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        // Destination views show from step 1 on, and only when needsDestination is set; for
        // example, step 2 with the flag false hides them.
        int destination = step > 0 && needsDestination ? View.VISIBLE : View.GONE;
        tvto.setVisibility(destination);
        tvdestination.setVisibility(destination);
        iv_destination.setVisibility(destination);
        llbottom.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.Confirm_Pick_up)
    protected void Confirm_Pick_up() {
        String pickup = tvcurrentlocation.getText().toString().trim();
        // The pickup is trimmed first, so a field of only spaces counts as empty.
        if (pickup.isEmpty()) {
            MainApplication.Toast(getString(R.string.enter_pickup));
        } else if ("true".equals(isfrom)) {
            // The destination screen receives the trimmed pickup as source_address along with the
            // ids, and this screen stays on the back stack.
            SelectLocationOnMapActivity_instent_Tolocation_.intent(this).service_id(service_id).car_id(car_id)
                    .package_id(package_id).sub_package_id(sub_package_id).source_address(pickup).start();
        } else {
            // Without a destination to ask for, the pickup leads straight to the request step.
            step(needsDestination ? 1 : 2);
        }
    }

    @Click(R.id.Confirm_Where)
    protected void Confirm_Where() {
        // A destination of only spaces is rejected just like an empty one.
        if (TextUtils.isEmpty(tvdestination.getText().toString().trim())) {
            MainApplication.Toast(getString(R.string.enter_destination));
        } else {
            step(2);
        }
    }

    @Click(R.id.tvcurrentlocation)
    protected void tvcurrentlocation() {
        // Tapping the pickup field or its icon returns to step 0 so the pickup can be changed; the
        // destination field and icon do the same for step 1.
        step(0);
    }

    @Click(R.id.iv_current)
    protected void iv_current() {
        step(0);
    }

    @Click(R.id.tvdestination)
    protected void tvdestination() {
        step(1);
    }

    @Click(R.id.iv_destination)
    protected void iv_destination() {
        step(1);
    }

    /** The service, car, package and locations that the request sends. */
    protected Map<String, String> request() {
        Map<String, String> map = new HashMap<>();
        // Numbers go as decimal strings, so a car_id of 12 becomes "12"; sub_package_id sends 0
        // when it was never set.
        map.put("service_id", "" + service_id);
        map.put("car_id", "" + car_id);
        map.put("package_id", "" + package_id);
        map.put("sub_package_id", "" + sub_package_id);
        map.put("pickup", tvcurrentlocation.getText().toString().trim());
        // Without needsDestination, an empty destination is sent, whatever the hidden field holds.
        map.put("destination", needsDestination ? tvdestination.getText().toString().trim() : "");
        return map;
    }

    /** Places the one-time order, then opens its payment. */
    @Click(R.id.actionBtn)
    protected void MakeSubscription() {
        ShowProgress();
        RetrofitHelper.getRetrofit().create(BaseController.class).create_order_ot(request())
                .enqueue(new BaseCallback<ObjectBaseResponse<TOrder>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<TOrder>> call, Response<ObjectBaseResponse<TOrder>> response) {
                        // The progress hides on every answer, before the body is checked.
                        HideProgress();
                        if (response.body() == null) {
                            Constants.ErrorMsg(response);
                        } else if (!response.body().getStatus()) {
                            // A body with a false status shows the server's message and keeps the
                            // screen open.
                            MainApplication.Toast(response.body().getMessage());
                        } else {
                            TOrder order = response.body().getObject();
                            // The order id and car id go as strings; time, service name and car
                            // name come from the order the server returned.
                            startActivity(new Intent(SelectLocationOnMapActivity_instent_onlocation.this, Payment_instent.class)
                                    .putExtra("order_id", "" + order.getId()).putExtra("time", "" + order.getTime())
                                    .putExtra("car_id", "" + car_id).putExtra("service", order.getService_name())
                                    .putExtra("car_name", order.getCar_name()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<TOrder>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        // A network failure only toasts, and the user can tap again.
                        MainApplication.ErrorToast();
                        HideProgress();
                    }
                });
    }
}
