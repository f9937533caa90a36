/*
 * Shows a car wash location picker. It fetches the user's saved addresses and a list of locations
 * with their cities from the car wash API, then opens the next booking screen with the chosen id
 * and name. Each request sends the device id, the language code and the login id. Typing in the
 * search box adds the typed text as "search", and clearing the box fetches the full list again. A
 * successful reply replaces the two activity list fields, which the outer adapters read when
 * binding, so each reply also sets fresh adapters; a tap on an address or city opens one of two
 * screens, depending on login state.
 */
package com.app.roadz.CarWashModule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.GetLocationModel;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLocation_CarWash extends BaseActivity {
    /**
     * The device's Android ID, read once in init and sent as "deviceId" with every location
     * request.
     */
    String android_id;
    EditText et_search;
    ImageView iv_back;
    RecyclerView recycler_Choose_saved_address, recycler_Choose_areas;
    RelativeLayout rlsavedaddress;
    /**
     * Both lists start empty and are swapped for the reply's lists on each successful response.
     * SavedAddressAdapter and SelectLocationAdapter read these fields, not copies, when they count
     * and bind rows.
     */
    List<GetLocationModel.Useraddress> savedaddressitems = new ArrayList<>();
    List<GetLocationModel.Locations> locationitems = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale of the stored language code, so this screen's
        // resources load in that language. The same code is sent as "lng" and is compared with
        // "ar" when saved address rows are bound.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location__car_wash);
        // Runs after setContentView because init looks up views in this layout.
        init();
    }

    /**
     * Wires the back button and the search box, then starts the first full fetch.
     */
    private void init() {
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The back arrow only closes this screen.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change sends a request. Non-empty text runs the search fetch with the
                // whole text as "search", so typing "ab" sends "a" and then "ab". Emptying the box
                // falls back to the full fetch, which shows the blocking progress dialog.
                if (s.length() != 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("deviceId", android_id);
                    map.put("lng", MainApplication.getLang(SelectLocation_CarWash.this));
                    map.put("userId", Utility.getLoginId(SelectLocation_CarWash.this));
                    map.put("search", s.toString());
                    GetLocationListAPISearch(map);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("deviceId", android_id);
                    map.put("lng", MainApplication.getLang(SelectLocation_CarWash.this));
                    map.put("userId", Utility.getLoginId(SelectLocation_CarWash.this));
                    GetLocationListAPI(map);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {

                } else {

                }
            }
        });
        rlsavedaddress = findViewById(R.id.rlsavedaddress);
        recycler_Choose_saved_address = findViewById(R.id.recycler_Choose_saved_address);
        recycler_Choose_areas = findViewById(R.id.recycler_Choose_areas);
        // The first fetch carries no "search" key, so it asks for the unfiltered lists. The views
        // its reply fills are looked up just above, before the request is made.
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", android_id);
        map.put("lng", MainApplication.getLang(SelectLocation_CarWash.this));
        map.put("userId", Utility.getLoginId(SelectLocation_CarWash.this));
        GetLocationListAPI(map);
    }

    /**
     * Loads the lists behind a progress dialog that cannot be cancelled. The dialog is dismissed
     * in both callbacks, so the screen is released whether the call succeeds or fails.
     */
    public void GetLocationListAPI(Map<String, String> map) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        ApisCarWash.getAPIService().Getlocation(
                map
        ).enqueue(new Callback<GetLocationModel>() {
            @Override
            public void onResponse(@NotNull Call<GetLocationModel> call, Response<GetLocationModel> response) {
                pDialog.dismiss();
                GetLocationModel getLocationModel = response.body();
                if (getLocationModel != null) {
                    // The code is compared as the string "200". A null body or any other code
                    // leaves the current lists and views as they were.
                    if (getLocationModel.getCode().equals("200")) {
                        savedaddressitems.clear();
                        locationitems.clear();
                        savedaddressitems = getLocationModel.getItems().getUseraddress();
                        locationitems = getLocationModel.getItems().getLocations();
                        // When there are no saved addresses, both the header block and its list
                        // are hidden. Otherwise the list gets a new SavedAddressAdapter, which
                        // reads the field just assigned.
                        if (savedaddressitems.size() > 0) {
                            rlsavedaddress.setVisibility(View.VISIBLE);
                            recycler_Choose_saved_address.setVisibility(View.VISIBLE);
                            recycler_Choose_saved_address.setAdapter(new SavedAddressAdapter());
                        } else {
                            rlsavedaddress.setVisibility(View.GONE);
                            recycler_Choose_saved_address.setVisibility(View.GONE);
                        }
                        // The same rule applies to locations: with zero entries the area list is
                        // hidden rather than shown empty.
                        if (locationitems.size() > 0) {
                            recycler_Choose_areas.setVisibility(View.VISIBLE);
                            recycler_Choose_areas.setAdapter(new SelectLocationAdapter());
                        } else {
                            recycler_Choose_areas.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<GetLocationModel> call, Throwable t) {
                // A failed call only logs its message, and the lists already on screen stay.
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

    /**
     * Runs the same request as GetLocationListAPI but without a progress dialog, so the search box
     * stays usable while replies arrive. The map must hold "search", because the stale-reply check
     * below reads it.
     */
    public void GetLocationListAPISearch(Map<String, String> map) {
        ApisCarWash.getAPIService().Getlocation(
                map
        ).enqueue(new Callback<GetLocationModel>() {
            @Override
            public void onResponse(@NotNull Call<GetLocationModel> call, @NotNull Response<GetLocationModel> response) {
                // A reply to an earlier text than the box now holds is dropped, so the lists
                // match what is typed.
                if (!map.get("search").equals(et_search.getText().toString())) {
                    return;
                }
                GetLocationModel getLocationModel = response.body();
                if (getLocationModel != null) {
                    // As in the full fetch, only a body with code "200" changes anything.
                    if (getLocationModel.getCode().equals("200")) {
                        savedaddressitems.clear();
                        locationitems.clear();
                        // Same replacement as in the full fetch; the adapters below read
                        // savedaddressitems and locationitems through the activity.
                        savedaddressitems = getLocationModel.getItems().getUseraddress();
                        locationitems = getLocationModel.getItems().getLocations();
                        if (savedaddressitems.size() > 0) {
                            rlsavedaddress.setVisibility(View.VISIBLE);
                            recycler_Choose_saved_address.setVisibility(View.VISIBLE);
                            recycler_Choose_saved_address.setAdapter(new SavedAddressAdapter());
                        } else {
                            rlsavedaddress.setVisibility(View.GONE);
                            recycler_Choose_saved_address.setVisibility(View.GONE);

                        }
                        if (locationitems.size() > 0) {
                            recycler_Choose_areas.setVisibility(View.VISIBLE);
                            recycler_Choose_areas.setAdapter(new SelectLocationAdapter());
                        } else {
                            recycler_Choose_areas.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<GetLocationModel> call, Throwable t) {
                // A failure is only logged, and the lists from the last applied reply stay on
                // screen.
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }


    /**
     * Binds one row per saved address in savedaddressitems. Each row shows the address type as its
     * title with a matching icon, the joined address parts below it, and opens the next screen
     * with the address id and area on a tap.
     */
    public class SavedAddressAdapter extends RecyclerView.Adapter<SavedAddressAdapter.MyViewHolder> {

        @Override
        @NotNull
        public MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(SelectLocation_CarWash.this).inflate(R.layout.list_saved_address, parent, false);
            return new MyViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Drawable img;
            // Clears any icon first, because a recycled row may still carry the previous address's
            // icon and an unknown type sets none.
            holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // For Arabic the icon goes on the right of the title, and the next arrow is mirrored
            // by a 180 degree Y rotation. Other languages put the icon on the left and reset the
            // rotation to 0, which a recycled row needs.
            if (MainApplication.getLang(SelectLocation_CarWash.this).equals("ar")) {
                holder.ivnext.setRotationY(180);
                // Only "home", "apartment" and "office" get an icon. Any other type shows none.
                if (savedaddressitems.get(position).getType().equals("home")) {
                    img = getResources().getDrawable(R.drawable.home_icn);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                }
                if (savedaddressitems.get(position).getType().equals("apartment")) {
                    img = getResources().getDrawable(R.drawable.ic_apartment);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                }
                if (savedaddressitems.get(position).getType().equals("office")) {
                    img = getResources().getDrawable(R.drawable.ic_office);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                }
            } else {
                if (savedaddressitems.get(position).getType().equals("home")) {
                    img = getResources().getDrawable(R.drawable.home_icn);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }
                if (savedaddressitems.get(position).getType().equals("apartment")) {
                    img = getResources().getDrawable(R.drawable.ic_apartment);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }
                if (savedaddressitems.get(position).getType().equals("office")) {
                    img = getResources().getDrawable(R.drawable.ic_office);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }
                holder.ivnext.setRotationY(0);
            }
            // Joins seven parts with single spaces in a fixed order: apartment, area, avenue,
            // block, building number, extra direction, address. For example "4", "North", "2",
            // "7", "12", "gate B" and "Main St" give "4 North 2 7 12 gate B Main St". A null part
            // appears as the word null, as Java string joining gives.
            holder.tvaddress_name.setText(savedaddressitems.get(position).getApartment() + " " +
                    savedaddressitems.get(position).getArea() + " " +
                    savedaddressitems.get(position).getAvenue() + " " +
                    savedaddressitems.get(position).getBlock() + " " +
                    savedaddressitems.get(position).getBuildingno() + " " +
                    savedaddressitems.get(position).getExtradiraction() + " " +
                    savedaddressitems.get(position).getAddress());
            holder.tv_addresstitle.setText(savedaddressitems.get(position).getType());
            // Login state is read at tap time. A logged-in user goes to Select_car_register_ and
            // others go to SelectCarType; both get the address id as "locationId" and its area as
            // "locationname".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainApplication.sMyPrefs.ISLogin().get()) {
                        Select_car_register_.intent(SelectLocation_CarWash.this)
                                .extra("locationId", savedaddressitems.get(position).getId())
                                .extra("locationname", savedaddressitems.get(position).getArea()).start();
                    } else {
                        startActivity(new Intent(SelectLocation_CarWash.this, SelectCarType.class)
                                .putExtra("locationId", savedaddressitems.get(position).getId())
                                .putExtra("locationname", savedaddressitems.get(position).getArea()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the activity's current field, so once a reply swaps the list the count
            // follows the new list.
            return savedaddressitems.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just row positions.
            return position;
        }

        /**
         * Holds the views of one saved address row, looked up once when the row is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvaddress_name;
            private final TextView tv_addresstitle;
            private final ImageView ivmenu, ivnext;
            private TextView tv_notification;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvaddress_name = itemView.findViewById(R.id.tvaddress_name);
                tv_addresstitle = itemView.findViewById(R.id.tv_addresstitle);
                ivmenu = itemView.findViewById(R.id.ivmenu);
                ivnext = itemView.findViewById(R.id.ivnext);
            }
        }
    }

    /**
     * Binds one row per entry in locationitems: the location name as the title and a nested list
     * of that location's cities.
     */
    public class SelectLocationAdapter extends RecyclerView.Adapter<SelectLocationAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(SelectLocation_CarWash.this).inflate(R.layout.list_select_address, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tv_addresstitle.setText(locationitems.get(position).getName());
            List<GetLocationModel.Cities> cities = new ArrayList<>();
            cities = locationitems.get(position).getCities();
            // When a location has no cities, a recycled row drops another location's cities.
            if (cities.size() > 0) {
                // Each bind makes a new inner adapter that holds this location's own cities list.
                holder.recycler_Choose_location.setAdapter(new SelectLocation_innerAdapter(cities));
            } else {
                holder.recycler_Choose_location.setAdapter(null);
            }
        }

        @Override
        public int getItemCount() {
            return locationitems.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final RecyclerView recycler_Choose_location;
            private final TextView tv_addresstitle;

            public MyViewHolder(View itemView) {
                super(itemView);
                recycler_Choose_location = itemView.findViewById(R.id.recycler_Choose_location);
                tv_addresstitle = itemView.findViewById(R.id.tv_addresstitle);
            }
        }
    }

    /**
     * Lists one location's cities. Unlike the two outer adapters, it keeps its own reference to
     * the list it was given, so a later reply that replaces locationitems does not change an inner
     * adapter that is already set.
     */
    public class SelectLocation_innerAdapter extends RecyclerView.Adapter<SelectLocation_innerAdapter.MyViewHolder> {
        List<GetLocationModel.Cities> cities;

        public SelectLocation_innerAdapter(List<GetLocationModel.Cities> cities_) {
            cities = cities_;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(SelectLocation_CarWash.this).inflate(R.layout.list_select_inner_address, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tvlocation.setText(cities.get(position).getName());
            // Taps follow the same login split as saved addresses but pass the city id and the
            // city name. Here the logged-in path opens Select_car_register_ with a plain Intent.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainApplication.sMyPrefs.ISLogin().get()) {
                        startActivity(new Intent(SelectLocation_CarWash.this, Select_car_register_.class)
                                .putExtra("locationId", cities.get(position).getId())
                                .putExtra("locationname", cities.get(position).getName()));
                    } else {
                        startActivity(new Intent(SelectLocation_CarWash.this, SelectCarType.class)
                                .putExtra("locationId", cities.get(position).getId())
                                .putExtra("locationname", cities.get(position).getName()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Holds the city name view of one inner row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvlocation;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvlocation = itemView.findViewById(R.id.tvlocation);
            }
        }
    }
}
