/*
 * Loads the emergency package's id and then the user's cars, shows one checkable row per car, and
 * on proceed opens the breakdown request for the checked car with that package id. The package
 * request runs first, and both its success and failure callbacks call loadCars, so the car list
 * appears even when the package cannot be fetched. Adding a car returns here with request code 10
 * and reruns the whole chain. The chosen car is read from the adapter's checkedId, which the rows
 * set when tapped.
 */
package com.app.roadz.modules.Emergency;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.TCar;
import com.app.roadz.model.TPackage;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity;
import com.app.roadz.modules.MyCars.AddCarActivity_instent_;
import com.app.roadz.modules.base.BaseActivity;
import com.app.roadz.recyclerview.DataAdapter_instent;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Breakdown service, first step: which of the user's cars needs help. It goes on with the car and
 * the emergency package to the service choice.
 */
@EActivity(R.layout.activity_choose_cars)
public class ChooseCarsActivity extends BaseActivity {

    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewById(R.id.recycler)
    SuperRecyclerView recycler;
    LayoutInflater mLayoutInflater;
    private List<TCar> cars;
    private DataAdapter_instent adapter;
    /**
     * Id of the emergency package, or 0 when the response named none; it is passed unchanged to
     * the breakdown screen.
     */
    private int packageId;

    @AfterViews
    void AfterViews() {
        toolbar_title.setText(R.string.breakdown_service);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        BaseController api = RetrofitHelper.getRetrofit().create(BaseController.class);
        api.get_packages().enqueue(new BaseCallback<ListBaseResponse<TPackage>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TPackage>> call, Response<ListBaseResponse<TPackage>> response) {
                TPackage emergency = ChooseCarsServicesActivity.emergencyPackage(response.body());
                packageId = emergency == null ? 0 : emergency.getId();
                loadCars(api);
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TPackage>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                // A failure still loads the cars so the user can pick one; packageId then keeps
                // its earlier value, which is 0 on the first load.
                loadCars(api);
            }
        });
    }

    /** The cars come after the package, so that a car chosen goes on with the package's id. */
    private void loadCars(BaseController api) {
        api.getMyCars().enqueue(new BaseCallback<ListBaseResponse<TCar>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TCar>> call, Response<ListBaseResponse<TCar>> response) {
                // A response without a body leaves any earlier adapter in place, so an earlier
                // list and its checked car survive.
                if (response.body() != null) {
                    cars = response.body().getList();
                    // Each reload builds a new adapter; the rows find it through the RecyclerView
                    // to read and set checkedId.
                    adapter = new DataAdapter_instent(cars, R.layout.row_choose_car);
                    recycler.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TCar>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
            }
        });
    }

    @Click(R.id.addNewCarBtn)
    void addNewCarBtn() {
        // Request code 10 must match the code on onResultAddCar's annotation, or the list will not
        // reload.
        AddCarActivity_instent_.intent(this).startForResult(10);
    }

    /** Back from adding a car: the list is loaded again. */
    @OnActivityResult(10)
    void onResultAddCar(int resultCode, Intent data) {
        // Reruns both requests whatever the result code, so cancelling the add screen also
        // reloads.
        AfterViews();
    }

    @Click(R.id.proceedBtn)
    void proceedBtn() {
        // Before the cars have loaded there is no adapter, so the loop sees an empty list and
        // falls through to the prompt. Example: with checkedId 7 and cars with ids 3 and 7, the
        // breakdown screen opens for the car with id 7; with no match, the choose-car toast shows.
        for (TCar car : adapter == null ? new ArrayList<TCar>() : cars) {
            if (car.getId() == adapter.checkedId) {
                BreakdownServiceActivity_.intent(this).tCar(car).packageId(packageId).start();
                return;
            }
        }
        MainApplication.Toast(getString(R.string.choose_car));
    }
}
