/*
 * Lets the user pick one car and one emergency service, then opens the location screen with both
 * ids. Cars and packages load in two parallel requests; each answer fills its list and calls show,
 * which does nothing until both lists are non-null, so the adapters are built once, after the
 * slower reply. Lists passed in as extras skip loading. The emergency package is found by its
 * type, and its id is kept in packageId for the next screen. Subclasses reuse this flow by
 * overriding services, show, the row layout and nextBtn.
 */
package com.app.roadz.modules.Emergency.CarSevies;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.TCar;
import com.app.roadz.model.TPackage;
import com.app.roadz.model.TService;
import com.app.roadz.modules.MyCars.AddCarActivity_instent_;
import com.app.roadz.modules.base.BaseActivity;
import com.app.roadz.recyclerview.DataAdapter_instent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Emergency request, first step: the user's cars and the emergency services, one of each to pick
 * (pull down to load them again); a new car can be added on the way. Next goes to the location.
 */
@EActivity(R.layout.activity_choose_cars_v2)
public class ChooseCarsServicesActivity extends BaseActivity {

    /**
     * Package type, compared ignoring case, that marks the emergency package.
     */
    static final String EMERGENCY = "emergency";

    @ViewById(R.id.viewSwipeRefresh)
    SwipeRefreshLayout viewSwipeRefresh;
    @ViewById(R.id.carRecycler)
    RecyclerView carRecycler;
    @ViewById(R.id.servicesRecycler)
    RecyclerView servicesRecycler;
    @ViewById(R.id.tvtile)
    TextView tvtile;
    @ViewById(R.id.proceedBtn)
    TextView proceedBtn;
    @ViewById(R.id.progressLayout)
    LinearLayout progressLayout;
    @ViewById(R.id.addNewCarBtn)
    LinearLayout addNewCarBtn;
    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    LayoutInflater mLayoutInflater;
    @Extra
    boolean FromDemo;
    @Extra
    ArrayList<TService> tServices;
    @Extra
    ArrayList<TCar> tCars;
    /**
     * Set as a side effect of services(); 0 when no emergency package came back.
     */
    int packageId;
    DataAdapter_instent cars, services;
    /**
     * Row layout of the service list, held in a field so a subclass can swap it before AfterViews
     * runs show.
     */
    int serviceRow = R.layout.row_breakdown_service;

    @AfterViews
    void AfterViews() {
        toolbar_title.setText(R.string.request_emergency);
        viewSwipeRefresh.setOnRefreshListener(this::load);
        if (tCars == null || tServices == null) {
            load();
        } else {
            show();
        }
    }

    /** Loads the user's cars and the emergency package's services from the server. */
    void load() {
        // Clearing both lists first makes show wait for this round's two answers instead of
        // drawing with a stale list from before.
        tCars = null;
        tServices = null;
        progressLayout.setVisibility(View.VISIBLE);
        BaseController api = RetrofitHelper.getRetrofit().create(BaseController.class);
        api.getMyCars().enqueue(new BaseCallback<ListBaseResponse<TCar>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TCar>> call, Response<ListBaseResponse<TCar>> response) {
                // Copied into a new list so the field stays an ArrayList; a null body counts as no
                // cars.
                tCars = response.body() == null ? new ArrayList<>() : new ArrayList<>(response.body().getList());
                show();
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TCar>> call, Throwable t) {
                // On a failure the other list stays null, so show never draws and only the
                // spinners stop; pulling down runs load again.
                failed(t);
            }
        });
        api.get_packages().enqueue(new BaseCallback<ListBaseResponse<TPackage>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TPackage>> call, Response<ListBaseResponse<TPackage>> response) {
                tServices = services(response.body());
                show();
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TPackage>> call, Throwable t) {
                failed(t);
            }
        });
    }

    /** The services to pick from: the emergency package's. */
    ArrayList<TService> services(ListBaseResponse<TPackage> packages) {
        TPackage emergency = emergencyPackage(packages);
        // With no emergency package, packageId falls back to 0 and the list is empty.
        packageId = emergency == null ? 0 : emergency.getId();
        return emergency == null ? new ArrayList<>() : new ArrayList<>(emergency.getServices());
    }

    /** The emergency package of the server's packages; null when it has none. */
    public static TPackage emergencyPackage(ListBaseResponse<TPackage> packages) {
        // The first package whose type matches wins; a null response is treated as empty.
        for (TPackage tPackage : packages == null ? new ArrayList<TPackage>() : packages.getList()) {
            if (EMERGENCY.equalsIgnoreCase(tPackage.getType())) {
                return tPackage;
            }
        }
        return null;
    }

    void failed(Throwable t) {
        Log.d("TAG", "onFailure : " + t.getMessage());
        MainApplication.ErrorToast();
        progressLayout.setVisibility(View.GONE);
        viewSwipeRefresh.setRefreshing(false);
    }

    /** Shows both lists once both are there. */
    void show() {
        // While load is running, only the later of its two answers gets past here.
        if (tCars == null || tServices == null) {
            return;
        }
        progressLayout.setVisibility(View.GONE);
        viewSwipeRefresh.setRefreshing(false);
        // Fresh adapters are built on every show, so a selection held in the old adapters'
        // checkedId is not carried over.
        cars = new DataAdapter_instent(tCars, R.layout.row_choose_car);
        carRecycler.setAdapter(cars);
        services = new DataAdapter_instent(tServices, serviceRow);
        servicesRecycler.setAdapter(services);
    }

    @Click(R.id.addNewCarBtn)
    void addNewCarBtn() {
        AddCarActivity_instent_.intent(this).startForResult(10);
    }

    /** Back from adding a car: its list is loaded again, whatever the add screen reported. */
    @OnActivityResult(10)
    void onResultAddCar(int resultCode, Intent data) {
        load();
    }

    @Click(R.id.nextBtn)
    void nextBtn() {
        // cars is null until the first show, and services is set in the same call, so once cars
        // passes this check services is non-null too.
        if (cars == null || cars.checkedId < 0) {
            MainApplication.Toast(getString(R.string.choose_car));
        } else if (services.checkedId < 0) {
            MainApplication.Toast(getString(R.string.select_one_service));
        } else {
            SelectLocationOnMapActivity_instent_.intent(this).service_id(services.checkedId)
                    .car_id(cars.checkedId).package_id(packageId).start();
        }
    }
}
