/*
 * Emergency variant of the one-time location screen: it reuses the pickup and destination steps,
 * decides from the emergency package whether the chosen service needs a destination, and replaces
 * order placement with a subscription request. A successful request returns an order id and maybe
 * a payment link. With a link, the payment page opens and its return triggers CheckPayment;
 * without one, CheckPayment runs at once. CheckPayment shows the status screen and finishes with
 * RESULT_OK, which also closes the breakdown step that started this screen for a result.
 */
package com.app.roadz.modules.Emergency.CarSevies;

import android.content.Intent;
import android.util.Log;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.BaseModel;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.BaseModel.SubscribeResponse;
import com.app.roadz.model.TPackage;
import com.app.roadz.model.TService;
import com.app.roadz.modules.Emergency.RequestServiesPaymentStatus_;
import com.app.roadz.modules.Home.Request_screen_newDesign.PaymentWebview;

import org.androidannotations.annotations.EActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Emergency request, last step: the pickup, and the destination when the chosen service takes the
 * car somewhere; the request is sent with the service, car and package, paid unless the user's
 * subscription covers it, and its payment status shown.
 */
@EActivity(R.layout.activity_location_on_map_instent)
public class SelectLocationOnMapActivity_instent extends SelectLocationOnMapActivity_instent_onlocation {

    /**
     * Request code of the payment page, checked in onActivityResult.
     */
    static final int PAYMENT = 1;
    /**
     * Set by a successful subscription answer and read by CheckPayment; it is null until then.
     */
    private String orderId;

    @Override
    protected void AfterViews() {
        // The base shows the pickup step before needsDestination is known; the flag is read again
        // on each later step change.
        super.AfterViews();
        RetrofitHelper.getRetrofit().create(BaseController.class).get_packages()
                .enqueue(new BaseCallback<ListBaseResponse<TPackage>>() {
                    @Override
                    public void onResponse(Call<ListBaseResponse<TPackage>> call, Response<ListBaseResponse<TPackage>> response) {
                        TPackage emergency = ChooseCarsServicesActivity.emergencyPackage(response.body());
                        for (TService service : emergency == null ? new ArrayList<TService>() : emergency.getServices()) {
                            if (service.getId() == service_id) {
                                // Until this answer arrives, or if it fails, needsDestination
                                // keeps its false default, so confirming the pickup skips the
                                // destination step unless isfrom is "true"; a service with fromto
                                // "true" turns it on.
                                needsDestination = "true".equals(service.getFromto());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ListBaseResponse<TPackage>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                    }
                });
    }

    /** Sends the request; its invoice is paid on the payment page, or is already covered. */
    @Override
    protected void MakeSubscription() {
        ShowProgress();
        // request() from the base class supplies the ids, pickup and destination.
        RetrofitHelper.getRetrofit().create(BaseController.class).MakeSubscription(request())
                .enqueue(new BaseCallback<ObjectBaseResponse<SubscribeResponse>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<SubscribeResponse>> call,
                                           Response<ObjectBaseResponse<SubscribeResponse>> response) {
                        HideProgress();
                        if (response.body() == null) {
                            Constants.ErrorMsg(response);
                        } else if (!response.body().getStatus()) {
                            MainApplication.Toast(response.body().getMessage());
                        } else {
                            orderId = response.body().getObject().getOrderId();
                            // An empty link means nothing is left to pay, so the status is checked
                            // without opening the payment page.
                            if (response.body().getObject().getLink().isEmpty()) {
                                CheckPayment();
                            } else {
                                startActivityForResult(new Intent(SelectLocationOnMapActivity_instent.this, PaymentWebview.class)
                                        .putExtra("Url", response.body().getObject().getLink()), PAYMENT);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<SubscribeResponse>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.ErrorToast();
                        HideProgress();
                    }
                });
    }

    /** Back from the payment page, paid or not: the server tells. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first; any return with PAYMENT, including a cancelled one, asks
        // the server, since only the server knows whether payment went through.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYMENT) {
            CheckPayment();
        }
    }

    /** Asks the server whether the invoice is paid and shows the payment status. */
    void CheckPayment() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        ShowProgress();
        RetrofitHelper.getRetrofit().create(BaseController.class).CheckPayment(map).enqueue(new BaseCallback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                HideProgress();
                // A null body shows the error and keeps the screen open.
                if (response.body() == null) {
                    Constants.ErrorMsg(response);
                    return;
                }
                RequestServiesPaymentStatus_.intent(SelectLocationOnMapActivity_instent.this)
                        .IsSuccess(response.body().getStatus()).start();
                // RESULT_OK is set before finishing, so the screen that started this one for a
                // result can close too.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
                HideProgress();
            }
        });
    }
}
