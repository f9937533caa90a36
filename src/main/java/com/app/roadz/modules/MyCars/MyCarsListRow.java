/*
 * Shows one of the user's cars and carries out its actions. bindViews stores the car and fills the
 * title, plate, colour and subscription parts; every action reads that stored car, so a recycled
 * row acts on the car it was bound to last. The title toggles the details, pay asks the server for
 * a payment link and opens it, and adding a plate and deleting share changed(), whose callback
 * reloads the list through the host screen. Every request sends the car's id from carParams, and
 * the row must sit in a MyCarsActivity, which host() casts to.
 */
package com.app.roadz.modules.MyCars;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.BaseModel;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.BaseModel.SubscribeResponse;
import com.app.roadz.model.TCar;
import com.app.roadz.modules.base.MessagePopup_;
import com.app.roadz.recyclerview.ViewBinder;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A car in the list of my cars: its title opens the car's plate, colour and subscription; a car
 * without a plate gets one added here; the car can be deleted and its subscription paid.
 */
@EViewGroup
public class MyCarsListRow extends LinearLayout implements ViewBinder<TCar> {

    @SystemService
    LayoutInflater mLayoutInflater;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.btn_pay)
    Button btn_pay;
    @ViewById(R.id.tv_status)
    TextView tv_status;
    @ViewById(R.id.tv_plate_number)
    TextView tv_plate_number;
    @ViewById(R.id.tv_car_color)
    TextView tv_car_color;
    @ViewById(R.id.tv_subscription_started)
    TextView tv_subscription_started;
    @ViewById(R.id.tv_subscription_end)
    TextView tv_subscription_end;
    @ViewById(R.id.tv_OrderID)
    TextView tv_OrderID;
    @ViewById(R.id.tv_Reference)
    TextView tv_Reference;
    @ViewById(R.id.expandable_layout)
    ExpandableLayout expandable_layout;
    @ViewById(R.id.indicatorIcon)
    ImageView indicatorIcon;
    @ViewById(R.id.no_subscription_layout)
    LinearLayout no_subscription_layout;
    @ViewById(R.id.subscription_layout)
    LinearLayout subscription_layout;
    @ViewById(R.id.llcardplate)
    LinearLayout llcardplate;
    @ViewById(R.id.etcarplatenumb)
    EditText etcarplatenumb;
    @ViewById(R.id.btn_add)
    Button btn_add;
    /**
     * Set by bindViews and read by every action, so no action works before the first bind.
     */
    private TCar car;

    public MyCarsListRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCarsListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates row_my_car into this layout, which becomes the parent of the row's views.
        inflate(context, R.layout.row_my_car, this);
    }

    @Override
    public void bindViews(TCar car, int position, RecyclerView recyclerView) {
        this.car = car;
        // The title is maker, model and year joined by spaces, such as "maker model 2019".
        tv_title.setText(car.getCar_maker() + " " + car.getCar_model() + " " + car.getCar_year());
        tv_plate_number.setText(car.getPlate_number());
        tv_car_color.setText(car.getCar_color());
        // The plate entry shows only for a car without a plate, so btn_add is reachable only then.
        llcardplate.setVisibility(TextUtils.isEmpty(car.getPlate_number()) ? VISIBLE : GONE);
        // A car counts as subscribed when it has a non-empty order id; exactly one of the two
        // subscription layouts is visible.
        boolean subscribed = !TextUtils.isEmpty(car.getOrder_id());
        subscription_layout.setVisibility(subscribed ? VISIBLE : GONE);
        no_subscription_layout.setVisibility(subscribed ? GONE : VISIBLE);
        // The subscription texts are filled even when their layout is hidden.
        tv_status.setText(car.getSubscription_status());
        tv_subscription_started.setText(car.getSubscription_start());
        tv_subscription_end.setText(car.getSubscription_end());
        tv_OrderID.setText(car.getOrder_id());
        tv_Reference.setText(car.getReference());
    }

    private MyCarsActivity host() {
        // Throws when the row was built with a context other than a MyCarsActivity.
        return (MyCarsActivity) getContext();
    }

    private BaseController service() {
        // A new service proxy is made for each request.
        return RetrofitHelper.getRetrofit().create(BaseController.class);
    }

    private Map<String, String> carParams() {
        // A fresh map each time, so Btn_add can add the plate number without affecting other
        // requests.
        Map<String, String> params = new HashMap<>();
        params.put("car_id", String.valueOf(car.getId()));
        return params;
    }

    @Click(R.id.titleView)
    void titleView() {
        expandable_layout.toggle();
        // Reads the state after toggling: expanded turns the icon to 270 degrees, otherwise to 90.
        indicatorIcon.setRotation(expandable_layout.isExpanded() ? 270 : 90);
    }

    /** Asks for the subscription's invoice and opens its payment page; a paid one has none. */
    @Click(R.id.btn_pay)
    void btn_pay() {
        host().ShowProgress();
        service().paySubscription(carParams()).enqueue(new BaseCallback<ObjectBaseResponse<SubscribeResponse>>() {

            @Override
            public void onResponse(Call<ObjectBaseResponse<SubscribeResponse>> call,
                                   Response<ObjectBaseResponse<SubscribeResponse>> response) {
                host().HideProgress();
                if (response.body() == null) {
                    Constants.ErrorMsg(response);
                } else if (response.body().getObject() != null && !TextUtils.isEmpty(response.body().getObject().getLink())) {
                    // Only a body with an object and a non-empty link opens a page, through
                    // whichever app handles the link; any other body shows the server's message.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getObject().getLink())));
                } else {
                    MainApplication.Toast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<SubscribeResponse>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
                host().HideProgress();
            }
        });
    }

    @Click(R.id.btn_add)
    void Btn_add() {
        // The request goes out only when Utils.Valed accepts the entered plate.
        if (Utils.Valed(host(), etcarplatenumb, null, Utils.Type.text)) {
            Map<String, String> params = carParams();
            params.put("plate_number", etcarplatenumb.getText().toString().trim());
            // changed() shows the progress indicator as it is created, just before the request is
            // queued.
            service().addPlateNumber(params).enqueue(changed());
        }
    }

    @Click(R.id.deleteLLayout)
    void deleteLLayout() {
        // The lambda passed last sends the deletion; changed() inside it shows progress only when
        // the lambda runs, not when the popup opens.
        MessagePopup_.build(getContext()).show(tv_title.getText().toString(), getContext().getString(R.string.delete_car_confirm),
                getContext().getString(R.string.yes), getContext().getString(R.string.no),
                () -> service().deleteCar(carParams()).enqueue(changed()));
    }

    /** Tells the server's answer to a change of the car; a made change loads the list again. */
    private BaseCallback<BaseModel> changed() {
        // Progress appears when the callback is made, so callers create it right as they queue the
        // request; both outcomes hide it.
        host().ShowProgress();
        return new BaseCallback<BaseModel>() {

            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                host().HideProgress();
                if (response.body() == null) {
                    Constants.ErrorMsg(response);
                    return;
                }
                // The server's message is shown whatever the status; only a true status reloads
                // the list, which rebinds this row.
                MainApplication.Toast(response.body().getMessage());
                if (response.body().getStatus()) {
                    host().getCars();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
                host().HideProgress();
            }
        };
    }
}
