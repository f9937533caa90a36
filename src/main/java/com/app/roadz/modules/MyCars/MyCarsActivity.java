/*
 * Lists the user's cars and reloads them when they change. AfterViews attaches an adapter that
 * reads the cars field and makes the first request; getCars replaces that field with the server's
 * list and refreshes the adapter. Each row is a MyCarsListRow, which calls getCars again after it
 * adds a plate or deletes a car, and onResume reloads once when the userproperty_changed
 * preference is set.
 */
package com.app.roadz.modules.MyCars;

import android.util.Log;
import android.view.ViewGroup;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * My cars: the user's cars from the server, each in a row with its subscription, and the way to
 * add one.
 */
@EActivity(R.layout.activity_my_cars)
public class MyCarsActivity extends BaseActivity {

    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewById(R.id.recycler)
    RecyclerView recycler;
    /**
     * Replaced, not filled, by each successful load; the adapter reads the field when it binds, so
     * the new list shows after notifyDataSetChanged.
     */
    private List<TCar> cars = new ArrayList<>();

    @AfterViews
    void AfterViews() {
        toolbar_title.setText(R.string.my_cars);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // A row built without a parent has no layout params, so the next line gives it
                // full width and the height its content needs.
                MyCarsListRow row = MyCarsListRow_.build(parent.getContext(), null);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // ViewHolder is abstract, so an empty subclass wraps the row.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((MyCarsListRow) holder.itemView).bindViews(cars.get(position), position, recycler);
            }

            @Override
            public int getItemCount() {
                return cars.size();
            }
        });
        // First load; later ones come from onResume and from the rows.
        getCars();
    }

    /** The add-car screen marks the user's cars changed; they load again on the way back. */
    @Override
    protected void onResume() {
        super.onResume();
        if (MainApplication.sMyPrefs.userproperty_changed().get()) {
            // The flag is cleared before loading, so one change causes one reload.
            MainApplication.sMyPrefs.userproperty_changed().put(false);
            getCars();
        }
    }

    @Click(R.id.addNewCarBtn)
    void addNewCarBtn() {
        AddCarActivity_.intent(this).start();
    }

    /**
     * Package-private so rows can reload the list through their host activity.
     */
    void getCars() {
        // Both callbacks hide the progress shown here.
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
                            // The adapter attached in AfterViews redraws from the new list.
                            recycler.getAdapter().notifyDataSetChanged();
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
}
