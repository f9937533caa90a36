/*
 * Lists the sub-services of one parent service from the one-time package, lets the user pick
 * exactly one, and passes the choice on to the next booking screen. onCreate reads service_id and
 * package_id from the intent and starts GetPakageList, which fills services_list_data and attaches
 * Services_Car_Adapter. A tap in the adapter marks one item selected and copies its id, fromto and
 * car flag into the activity's fields. The next button reads those fields to pick its destination,
 * and sub_package_id stays "0", meaning nothing chosen, until a tap.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.SubservicesModel;
import com.app.roadz.model.TPackage;
import com.app.roadz.model.TService;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent_;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent_unregister;
import com.app.roadz.modules.Emergency.CarSevies.SelectLocationOnMapActivity_instent_onlocation_;
import com.app.roadz.modules.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Unregister_SubService extends BaseActivity {
    RecyclerView recycler_Subservices;
    /**
     * Filled only by getsubservices; the adapter draws its rows from services_list_data instead.
     */
    List<SubservicesModel.Items> cartypemodelList = new ArrayList<>();
    Services_Car_Adapter services_car_adapter;
    /**
     * These strings hold the current selection. sub_package_id "0" means none is picked, and iscar
     * and isFrom stay "false" until a tap copies the tapped item's values.
     */
    String service_id, package_id, sub_package_id = "0", iscar = "false", isFrom = "false";
    FrameLayout nextBtn;
    ImageView ivnext, iv_back;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unregister__sub_service);


        recycler_Subservices = findViewById(R.id.recycler_Subservices);
        ivnext = findViewById(R.id.ivnext);
        iv_back = findViewById(R.id.iv_back);
        // Arabic uses a right-to-left layout, so the next arrow is turned 180 degrees to point in
        // the reading direction.
        if (!MainApplication.ISlocaleArabic(this)) {
            ivnext.setRotation(0);
        } else {
            ivnext.setRotation(180);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });
        // Both ids arrive as strings. package_id and the chosen id are later passed to
        // Integer.parseInt, so they must be numeric or the next-button click throws
        // NumberFormatException.
        service_id = getIntent().getStringExtra("service_id");
        package_id = getIntent().getStringExtra("package_id");
        services_car_adapter = new Services_Car_Adapter();
        cartypemodelList.clear();

        GetPakageList();

        nextBtn = findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" is the unset marker, so this branch shows an error popup whose Runnable does
                // nothing when it closes.
                if (sub_package_id.equals("0")) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    Utils.ShowMessagePopup(getResources().getString(R.string.error), getString(R.string.select_one_service), getString(R.string.ok), "", Unregister_SubService.this, inflater, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    // Only a logged-in user whose chosen item has iscar "true" goes to car
                    // selection. Every other case, including any logged-out user, goes to the map
                    // screen with car_id 0. For example, sub id "12", package "3" and iscar
                    // "false" open the map with service_id 12 and package_id 3.
                    if (MainApplication.sMyPrefs.ISLogin().get()) {
                        if (iscar.equals("true")) {
                            ChooseCarsServicesActivity_instent_.intent(Unregister_SubService.this).ServiceId(Integer.parseInt(sub_package_id)).PackageId(Integer.parseInt(package_id)).isCar(iscar + "").isFrom(isFrom + "").start();
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        } else {
                            SelectLocationOnMapActivity_instent_onlocation_.intent(Unregister_SubService.this).car_id(0).package_id(Integer.parseInt(package_id)).isfrom(isFrom).service_id(Integer.parseInt(sub_package_id)).start();
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    } else {
                        SelectLocationOnMapActivity_instent_onlocation_.intent(Unregister_SubService.this).car_id(0).package_id(Integer.parseInt(package_id)).isfrom(isFrom).service_id(Integer.parseInt(sub_package_id)).start();
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                }
            }
        });

    }

    /**
     * The filtered list the adapter shows; it is null until the first package response, and
     * getItemCount treats that as zero rows.
     */
    List<TService> services_list_data;

    TPackage tPackage;
    TService newServices;


    /**
     * Fetches packages of type ONETIME. For every package whose type is "onetime", ignoring case,
     * it rebuilds services_list_data from that package's services whose parent id, as a string,
     * equals service_id. The list is cleared for each matching package, so only the last such
     * package's services remain. The adapter is attached even when the body is null, which gives
     * an empty list.
     */
    private void GetPakageList() {
        RetrofitHelper.getRetrofit().create(BaseController.class)
                .packagesonetime(ChooseCarsServicesActivity_instent_unregister.ONETIME).enqueue(new BaseCallback<ListBaseResponse<TPackage>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TPackage>> call, Response<ListBaseResponse<TPackage>> response) {
                if (response.body() != null) {
                    for (TPackage tPackage2 : response.body().getList()) {
                        if ("onetime".equalsIgnoreCase(tPackage2.getType())) {
                            tPackage = tPackage2;
                            if (services_list_data == null)
                                services_list_data = new ArrayList<>();
                            services_list_data.clear();
                            Log.d("asfasdfasdf___", tPackage.getServices().size() + "____");

                            // keep only the sub-services of the chosen service
                            for (int i = 0; i < tPackage.getServices().size(); i++) {
                                Log.d("asfasdfasdf______", tPackage.getServices().get(i).getParent_id() + "____");
                                Log.d("asfasdfasdf___", tPackage.getServices().size() + "____");
                                // For example, service_id "5" with parent ids 5, 7 and 5 keeps the
                                // first and third services. String.valueOf turns the parent id
                                // into a string so it can be compared with the intent string.
                                if (String.valueOf(tPackage.getServices().get(i).getParent_id()).equals(service_id)) {
                                    newServices = tPackage.getServices().get(i);

                                    services_list_data.add(newServices);
                                }
                            }
                        }
                    }
                }
                // The adapter is attached only after the list has been built, so its first bind
                // sees the filtered data.
                recycler_Subservices.setAdapter(services_car_adapter);
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TPackage>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
            }
        });
    }

    /**
     * Sends package_id in the request map, shows progress and hides it in both callbacks. A
     * successful response with status true replaces cartypemodelList with its items and attaches
     * the adapter if any came back. A null body is passed to Constants.ErrorMsg.
     */
    public void getsubservices() {
        Log.d("dfsdfadsf", package_id + "__56___" + package_id);
        Map<String, String> map = new HashMap<>();
        map.put("package_id", package_id);
        map.put("service_id", package_id);
        ShowProgress();
        RetrofitHelper.getRetrofit().create(BaseController.class)
                .subservices(map).enqueue(new BaseCallback<SubservicesModel>() {
            @Override
            public void onResponse(Call<SubservicesModel> call, Response<SubservicesModel> response) {
                HideProgress();

                if (response.isSuccessful() && response.body() != null) {
                    SubservicesModel model = response.body();
                    if (model.getStatus()) {
                        cartypemodelList = model.getItems();
                        if (cartypemodelList.size() > 0) {
                            recycler_Subservices.setAdapter(services_car_adapter);
                        }
                    }
                } else if (response.body() == null) {
                    Constants.ErrorMsg(response);
                }
            }

            @Override
            public void onFailure(Call<SubservicesModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
                HideProgress();
            }
        });
    }

    /**
     * Binds each entry of services_list_data to a car_sub_services row and keeps the selection to
     * a single item.
     */
    public class Services_Car_Adapter extends RecyclerView.Adapter<Services_Car_Adapter.MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(Unregister_SubService.this).inflate(R.layout.car_sub_services, viewGroup, false);
            return new Services_Car_Adapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
            Log.d("sdad", services_list_data.get(i).getIsslected() + "___");
            // The background comes from the item's stored flag rather than the view, so the
            // highlight follows the data when rows are recycled.
            if (services_list_data.get(i).getIsslected()) {
                myViewHolder.image_bg.setBackground(getResources().getDrawable(R.drawable.btn_bg_serivce_active));
            } else {
                myViewHolder.image_bg.setBackground(getResources().getDrawable(R.drawable.btn_bg_serivce_inactive));
            }


            try {
                Picasso.get()
                        .load(services_list_data.get(i).getImage())
                        .error(R.mipmap.ic_launcher)
                        .into(myViewHolder.image);
            } catch (Exception e) {
                e.printStackTrace();
            }
            myViewHolder.tv_title.setText(services_list_data.get(i).getTitle());
            myViewHolder.tv_comment.setText(services_list_data.get(i).getComment());


            // A tap clears every item's flag, sets this one and redraws all rows, so at most one
            // item is selected. It then highlights the next button and copies the item's id,
            // fromto and car flag into the activity fields the next button reads. For example,
            // tapping an item with id 12 sets sub_package_id to "12".
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    for (int j = 0; j < services_list_data.size(); j++) {
                        services_list_data.get(j).setIsslected(false);
                    }
                    services_list_data.get(i).setIsslected(true);
                    services_car_adapter.notifyDataSetChanged();

                    nextBtn.setBackground(getResources().getDrawable(R.drawable.call_select));
                    sub_package_id = services_list_data.get(i).getId() + "";
                    isFrom = services_list_data.get(i).getFromto();
                    iscar = services_list_data.get(i).getIscarservice();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns zero while the list is null, so the adapter can be attached before any
            // package response has filled it.
            return services_list_data == null ? 0 : services_list_data.size();
        }

        @Override
        public long getItemId(int i) {
            // Returns the row position as the item id.
            return i;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout image_bg;
            private final ImageView image;
            private final TextView tv_title, tv_comment;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                image_bg = itemView.findViewById(R.id.image_bg);
                image = itemView.findViewById(R.id.image);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_comment = itemView.findViewById(R.id.tv_comment);
            }
        }
    }
}
