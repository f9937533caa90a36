/*
 * Loads the one-time packages and lists their top-level services, those with no parent id, for the
 * user to pick one. The adapter keeps the picked id in checkedId; nextBtn passes it, with the
 * package id, as strings to the sub-service screen. UpdateMainView1 only restyles the next button.
 */
package com.app.roadz.modules.Emergency.CarSevies;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.TPackage;
import com.app.roadz.model.TService;
import com.app.roadz.modules.Home.Request_screen_newDesign.Unregister_SubService;
import com.app.roadz.modules.base.BaseActivity;
import com.app.roadz.recyclerview.DataAdapter_instent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One-time order, first step: the one-time services to pick one from; next shows its
 * sub-services.
 */
@EActivity(R.layout.activity_choose_services_unregister)
public class ChooseCarsServicesActivity_instent_unregister extends BaseActivity {

    /**
     * Argument of packagesonetime that asks the server for one-time packages.
     */
    public static final int ONETIME = 3;

    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewById(R.id.servicesRecycler)
    RecyclerView servicesRecycler;
    @ViewById(R.id.progressLayout)
    LinearLayout progressLayout;
    @ViewById(R.id.nextBtn)
    FrameLayout nextBtn;
    private DataAdapter_instent adapter;
    /**
     * Set inside the loop over packages, so with several packages it ends as the last one's id.
     */
    private int packageId;

    @AfterViews
    void AfterViews() {
        toolbar_title.setText(R.string.one_time_service);
        RetrofitHelper.getRetrofit().create(BaseController.class).packagesonetime(ONETIME)
                .enqueue(new BaseCallback<ListBaseResponse<TPackage>>() {
                    @Override
                    public void onResponse(Call<ListBaseResponse<TPackage>> call, Response<ListBaseResponse<TPackage>> response) {
                        // The spinner hides on any answer, even one with an empty body.
                        progressLayout.setVisibility(View.GONE);
                        List<TService> services = new ArrayList<>();
                        for (TPackage tPackage : response.body() == null ? new ArrayList<TPackage>() : response.body().getList()) {
                            packageId = tPackage.getId();
                            for (TService service : tPackage.getServices()) {
                                // Only services whose parent id is null are listed; for example,
                                // three services of which one has a parent add two rows.
                                if (service.getParent_id() == null) {
                                    services.add(service);
                                }
                            }
                        }
                        // Built even when the list is empty, so adapter is non-null after any
                        // answer, with a body or not.
                        adapter = new DataAdapter_instent(services, R.layout.row_service_register);
                        servicesRecycler.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<ListBaseResponse<TPackage>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        progressLayout.setVisibility(View.GONE);
                        MainApplication.ErrorToast();
                    }
                });
    }

    /** A service is picked: next can be taken. */
    public void UpdateMainView1() {
        nextBtn.setBackgroundResource(R.drawable.call_select);
    }

    @Click(R.id.nextBtn)
    void nextBtn() {
        // adapter is null until the packages answer or if the request failed; a checkedId below
        // zero means nothing is picked.
        if (adapter == null || adapter.checkedId < 0) {
            MainApplication.Toast(getString(R.string.select_one_service));
        } else {
            // Both extras are strings: an id of 7 is sent as "7", unlike the int extras of the
            // other screens.
            startActivity(new Intent(this, Unregister_SubService.class)
                    .putExtra("service_id", "" + adapter.checkedId).putExtra("package_id", "" + packageId));
        }
    }
}
