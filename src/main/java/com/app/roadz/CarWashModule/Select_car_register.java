/*
 * Fetches the user's cars when the views are bound and lists them one card per car; a tap on a
 * card hands that car to onCarPicked. The list is replaced, and the adapter set, only on an answer
 * with a true status, so a failed or refused answer leaves the list without an adapter.
 * onCarPicked is the step a subclass overrides to change what a pick does.
 */
package com.app.roadz.CarWashModule;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.TCar;
import com.app.roadz.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The logged-in user's car picker of the car wash booking: lists the user's cars, and a tap goes on
 * to the appointment with the car and the location picked before, as the car type step does for a
 * guest.
 */
@EActivity(R.layout.activity_select_car_register)
public class Select_car_register extends BaseActivity {

    /**
     * Bound by the generated Select_car_register_ in onViewChanged, before AfterViews runs.
     */
    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewById(R.id.recycler_carType)
    RecyclerView recycler_carType;
    /**
     * Read by the adapter at each count and bind, and replaced by the server's list in onResponse.
     */
    List<TCar> cars = new ArrayList<>();

    /**
     * Called by the generated subclass each time a content view is set, after the views are bound.
     */
    @AfterViews
    void AfterViews() {
        toolbar_title.setText(R.string.cw_select_your_car);
        ShowProgress();
        RetrofitHelper.getRetrofit().create(BaseController.class).getMyCars()
                .enqueue(new BaseCallback<ListBaseResponse<TCar>>() {

                    @Override
                    public void onResponse(Call<ListBaseResponse<TCar>> call, Response<ListBaseResponse<TCar>> response) {
                        HideProgress();
                        if (response.body() == null) {
                            Constants.ErrorMsg(response);
                        } else if (!response.body().getStatus()) {
                            MainApplication.Toast(response.body().getMessage());
                        } else {
                            cars = response.body().getList();
                            recycler_carType.setAdapter(new CarAdapter());
                        }
                    }

                    @Override
                    public void onFailure(Call<ListBaseResponse<TCar>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.ErrorToast();
                        HideProgress();
                    }
                });
    }

    /**
     * Joins maker and model with one space: maker "A" and model "B" give "A B". The card and the
     * carname extra both use it, so they match.
     */
    static String name(TCar car) {
        return car.getCar_maker() + " " + car.getCar_model();
    }

    /** The car goes on as "carname" and its car type as "carId". */
    void onCarPicked(TCar car) {
        // The location chosen before comes from this screen's own intent and is passed on
        // unchanged, with tag "1".
        startActivity(new Intent(this, Select_Appointment.class)
                .putExtra("locationId", getIntent().getStringExtra("locationId"))
                .putExtra("locationname", getIntent().getStringExtra("locationname"))
                .putExtra("carname", name(car))
                .putExtra("carId", car.getCar_type())
                .putExtra("tag", "1"));
    }

    /** One card a car: its maker and model, and its plate number and colour below. */
    class CarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty ViewHolder subclass, since the card's views are looked up again at each
            // bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(Select_car_register.this)
                    .inflate(R.layout.list_select_car, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TCar car = cars.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.ivcaricon)).setImageResource(R.drawable.ic_sedan);
            ((TextView) holder.itemView.findViewById(R.id.tvcarname)).setText(name(car));
            ((TextView) holder.itemView.findViewById(R.id.tvdis)).setText(car.getPlate_number() + " " + car.getCar_color());
            // Set at each bind, so a reused card picks the car now at its position.
            holder.itemView.setOnClickListener(v -> onCarPicked(car));
        }

        @Override
        public int getItemCount() {
            return cars.size();
        }
    }
}
