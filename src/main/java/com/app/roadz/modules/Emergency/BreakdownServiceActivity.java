/*
 * Shows, for one car passed in, the services of one package as a two-column grid, and sends the
 * chosen service on to the location screen. AfterViews fetches all packages and keeps only the one
 * whose id equals the packageId extra; the adapter built then holds the selection in its
 * checkedId, which continueBtn reads. The location screen is started for a result, and an OK
 * result finishes this screen too, so a sent request returns past both.
 */
package com.app.roadz.modules.Emergency;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.TCar;
import com.app.roadz.model.TPackage;
import com.app.roadz.modules.Emergency.CarSevies.SelectLocationOnMapActivity_instent_;
import com.app.roadz.modules.MyCars.AddCarActivity_instent_;
import com.app.roadz.modules.base.BaseActivity;
import com.app.roadz.recyclerview.DataAdapter_instent;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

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
 * Breakdown service, second step: the services of the package for the chosen car; continue asks
 * for the location, and a request sent there closes this screen.
 */
@EActivity(R.layout.activity_breakdown_service)
public class BreakdownServiceActivity extends BaseActivity {

    /**
     * Request code for the location screen; onResultMap matches results against it.
     */
    static final int MAP = 8000;

    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewById(R.id.recycler)
    SuperRecyclerView recycler;
    LayoutInflater mLayoutInflater;
    @Extra
    TCar tCar;
    @Extra
    int packageId;
    private DataAdapter_instent adapter;

    @AfterViews
    void AfterViews() {
        // The car extra must be present: its maker, model, year and plate fill the title's format
        // string.
        toolbar_title.setText(getString(R.string.car_title, tCar.getCar_maker(), tCar.getCar_model(),
                tCar.getCar_year(), tCar.getPlate_number()));
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        RetrofitHelper.getRetrofit().create(BaseController.class).get_packages()
                .enqueue(new BaseCallback<ListBaseResponse<TPackage>>() {
                    @Override
                    public void onResponse(Call<ListBaseResponse<TPackage>> call, Response<ListBaseResponse<TPackage>> response) {
                        // A null body is treated as no packages, which leaves the grid empty and
                        // adapter null; if two packages shared packageId, the later one's adapter
                        // would replace the earlier.
                        for (TPackage tPackage : response.body() == null ? new ArrayList<TPackage>() : response.body().getList()) {
                            if (tPackage.getId() == packageId) {
                                adapter = new DataAdapter_instent(tPackage.getServices(), R.layout.row_breakdown_service);
                                recycler.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ListBaseResponse<TPackage>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.ErrorToast();
                    }
                });
    }

    @Click(R.id.addNewCarBtn)
    void addNewCarBtn() {
        AddCarActivity_instent_.intent(this).start();
    }

    @Click(R.id.continueBtn)
    void continueBtn() {
        // adapter stays null until the packages arrive or when no package matches, and a checkedId
        // below zero means no tile has been tapped yet; both cases only toast.
        if (adapter == null || adapter.checkedId < 0) {
            MainApplication.Toast(getString(R.string.select_one_service));
        } else {
            // Service, car and package ids travel as extras, and startForResult lets the map
            // screen's RESULT_OK come back here.
            SelectLocationOnMapActivity_instent_.intent(this).service_id(adapter.checkedId)
                    .car_id(tCar.getId()).package_id(packageId).startForResult(MAP);
        }
    }

    /** A request sent from the map closes this step. */
    @OnActivityResult(MAP)
    void onResultMap(int resultCode, Intent data) {
        // Any other result, such as backing out of the map, keeps this step open for another
        // choice.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
