/*
 * Lets the user pick a car-wash location, either from their saved addresses or from areas and
 * their cities, and hands the choice back to the calling screen as an activity result. On creation
 * it loads both lists from the Getlocation endpoint, sending the device id, the app language and
 * the login id. Typing in the search box repeats the request with the typed text, and clearing the
 * box reloads the full list. Each successful reply replaces the two shared lists, shows or hides
 * each section, and sets new adapters that read those lists when they bind. Tapping a saved
 * address or a city sets RESULT_OK with locationId and locationName extras and closes the screen.
 */
package com.app.roadz.CarWashModule;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class SelectLocation_CarWash_inside extends BaseActivity {
    ImageView iv_back;
    EditText et_search;
    RecyclerView recycler_Choose_saved_address, recycler_Choose_areas;
    /**
     * Shared by both load methods and SavedAddressAdapter. Each 200 reply replaces the whole list,
     * so the adapter reads this field at bind time rather than keeping its own copy.
     */
    List<GetLocationModel.Useraddress> savedaddressitems = new ArrayList<>();
    /**
     * Same sharing rule as the saved-address list, read by SelectLocationAdapter; each entry
     * carries its own list of cities.
     */
    List<GetLocationModel.Locations> locationitems = new ArrayList<>();
    /**
     * Read once in init and sent as deviceId with every location request from this screen.
     */
    @SuppressLint("HardwareIds")
    String android_id;

    RelativeLayout rlsavedaddress;
    int SELECT_LOCATION = 132;
    /** The reload's progress dialog, closed with the screen so that its window does not outlive it. */
    SweetAlertDialog progress;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the stored app language before onCreate runs, so layouts and
        // strings load in that locale. That language is the same value the saved-address rows
        // compare to "ar".
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location__car_wash);
        init();
    }

    /**
     * android_id is read first because every request map built below, including the search maps,
     * needs it as deviceId.
     */
    private void init() {
        android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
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

                // Every keystroke fires a request with no debounce or cancel. Replies can come
                // back out of order; only the reply to the text the box holds is shown.
                if (s.length() != 0) {
                    // A search request carries the three keys of a full load plus the search term.
                    // Typing "ka" sends two requests here, with search "k" and then "ka".
                    Map<String, String> map = new HashMap<>();
                    map.put("deviceId", android_id);
                    map.put("lng", MainApplication.getLang(SelectLocation_CarWash_inside.this));
                    map.put("userId", Utility.getLoginId(SelectLocation_CarWash_inside.this));
                    map.put("search", s.toString());
                    GetLocationListAPISearch(map);
                } else {
                    // Cleared search: reload the full list
                    Map<String, String> map = new HashMap<>();
                    // The reload goes through GetLocationListAPI, so unlike a search it shows the
                    // blocking progress dialog.
                    map.put("deviceId", android_id);
                    map.put("lng", MainApplication.getLang(SelectLocation_CarWash_inside.this));
                    map.put("userId", Utility.getLoginId(SelectLocation_CarWash_inside.this));
                    GetLocationListAPI(map);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {

                }
            }
        });
        rlsavedaddress = findViewById(R.id.rlsavedaddress);
        recycler_Choose_saved_address = findViewById(R.id.recycler_Choose_saved_address);
        recycler_Choose_areas = findViewById(R.id.recycler_Choose_areas);

        // First full load when the screen opens, sent without a search key.
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", android_id);
        map.put("lng", MainApplication.getLang(SelectLocation_CarWash_inside.this));
        map.put("userId", Utility.getLoginId(SelectLocation_CarWash_inside.this));
        GetLocationListAPI(map);
    }

    /**
     * Full load with a modal progress dialog. On a 200 reply it swaps in the reply's saved
     * addresses and areas, toggles each section's visibility and sets new adapters. Any other
     * reply, or a failure, keeps what is already on screen.
     */
    public void GetLocationListAPI(Map<String, String> map) {
        final SweetAlertDialog PD = new SweetAlertDialog(SelectLocation_CarWash_inside.this, SweetAlertDialog.PROGRESS_TYPE);
        PD.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        PD.setTitleText("");
        // The dialog cannot be cancelled, so the screen stays blocked until onResponse or
        // onFailure dismisses it.
        PD.setCancelable(false);
        PD.show();
        // Only the latest dialog is kept here, for onDestroy to close.
        progress = PD;

        ApisCarWash.getAPIService().Getlocation(map).enqueue(new Callback<GetLocationModel>() {
            @Override
            public void onResponse(@NotNull Call<GetLocationModel> call, Response<GetLocationModel> response) {
                // The dialog is dismissed before the body is checked, so a null body or a non-200
                // code still unblocks the screen.
                PD.dismiss();
                GetLocationModel getLocationModel = response.body();
                // The code is compared as the string "200". Any other code leaves the current
                // lists and views as they were.
                if (getLocationModel != null && getLocationModel.getCode().equals("200")) {
                    savedaddressitems.clear();
                    locationitems.clear();
                    savedaddressitems = getLocationModel.getItems().getUseraddress();
                    locationitems = getLocationModel.getItems().getLocations();

                    // An empty saved list hides its header row together with the list. The areas
                    // section has only its list to hide.
                    if (savedaddressitems.size() > 0) {
                        rlsavedaddress.setVisibility(View.VISIBLE);
                        recycler_Choose_saved_address.setVisibility(View.VISIBLE);
                        // A new adapter is set on each reply instead of notifying the old one, so
                        // the rows rebind from the freshly assigned fields.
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

            @Override
            public void onFailure(@NotNull Call<GetLocationModel> call, Throwable t) {
                // A failure is only logged, and the previously shown lists stay visible.
                PD.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }
    /**
     * Search version of the load. It shows no dialog, so typing is never blocked, and its failures
     * are only logged. map is the one built for this keystroke, so its search value is the exact
     * text that was sent.
     */
    public void GetLocationListAPISearch(Map<String, String> map) {
        ApisCarWash.getAPIService().Getlocation(map).enqueue(new Callback<GetLocationModel>() {
            @Override
            public void onResponse(@NotNull Call<GetLocationModel> call, @NotNull Response<GetLocationModel> response) {
                // A reply to an earlier text than the box now holds is dropped, so the lists
                // match what is typed.
                if (!map.get("search").equals(et_search.getText().toString())) {
                    // Example: the box reads "ka" and the reply for "k" arrives last. That reply
                    // stops here, and the lists keep the "ka" results.
                    return;
                }
                GetLocationModel getLocationModel = response.body();
                if (getLocationModel!=null&&getLocationModel.getCode().equals("200")) {
                    savedaddressitems.clear();
                    locationitems.clear();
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

            @Override
            public void onFailure(@NotNull Call<GetLocationModel> call, Throwable t) {
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

    /**
     * Builds one row per saved address from savedaddressitems. Tapping a row returns that address
     * to the caller.
     */
    public class SavedAddressAdapter extends RecyclerView.Adapter<SavedAddressAdapter.MyViewHolder> {

        @NotNull
        @Override
        public MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SelectLocation_CarWash_inside.this).inflate(R.layout.list_saved_address, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // In Arabic the type icon goes on the right-hand side of the title and the arrow is
            // mirrored. Any type other than home, apartment or office gets no icon from this code.
            if (MainApplication.getLang(SelectLocation_CarWash_inside.this).equals("ar")) {
                holder.ivnext.setRotationY(180);
                if (savedaddressitems.get(position).getType().equals("home")) {
                    Drawable img = getResources().getDrawable(R.drawable.home_icn);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                }
                if (savedaddressitems.get(position).getType().equals("apartment")) {
                    Drawable img = getResources().getDrawable(R.drawable.ic_apartment);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                }
                if (savedaddressitems.get(position).getType().equals("office")) {
                    Drawable img = getResources().getDrawable(R.drawable.ic_office);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                }
            } else {
                if (savedaddressitems.get(position).getType().equals("home")) {
                    Drawable img = getResources().getDrawable(R.drawable.home_icn);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }
                if (savedaddressitems.get(position).getType().equals("apartment")) {
                    Drawable img = getResources().getDrawable(R.drawable.ic_apartment);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }
                if (savedaddressitems.get(position).getType().equals("office")) {
                    Drawable img = getResources().getDrawable(R.drawable.ic_office);
                    holder.tv_addresstitle.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }
                // The rotation is set in both branches so the arrow points in the reading
                // direction of the current language.
                holder.ivnext.setRotationY(0);
            }
            // Joins seven address fields with single spaces in a fixed order: apartment, area,
            // avenue, block, building number, extra direction, address.
            holder.tvaddress_name.setText(savedaddressitems.get(position).getApartment() + " " + savedaddressitems.get(position).getArea() + " " + savedaddressitems.get(position).getAvenue() + " " + savedaddressitems.get(position).getBlock() + " " + savedaddressitems.get(position).getBuildingno() + " " + savedaddressitems.get(position).getExtradiraction() + " " + savedaddressitems.get(position).getAddress());
            // The title shows the raw type string, the same value used to choose the icon above.
            holder.tv_addresstitle.setText(savedaddressitems.get(position).getType());


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // position is captured when the row binds. The returned name is the address's
                    // area, not the joined address text.
                    intent.putExtra("locationId", savedaddressitems.get(position).getId());
                    intent.putExtra("locationName", savedaddressitems.get(position).getArea());
                    // The caller receives these extras in its result callback. Nothing is returned
                    // when the user leaves through the back icon.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

        }


        @Override
        public int getItemCount() {
            return savedaddressitems.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Caches the row's views once, so binding does not search the view tree again. ivmenu and
         * ivnext come from list_saved_address.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvaddress_name;
            private final TextView tv_addresstitle;
            private final ImageView ivmenu;
            private final ImageView ivnext;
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
     * One row per area, showing its name above a nested list of its cities. Only the city rows can
     * be tapped to return a result.
     */
    public class SelectLocationAdapter extends RecyclerView.Adapter<SelectLocationAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SelectLocation_CarWash_inside.this).inflate(R.layout.list_select_address, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The area name is the row title, and the area itself is never returned as the choice.
            holder.tv_addresstitle.setText(locationitems.get(position).getName());
            List<GetLocationModel.Cities> cities = new ArrayList<>();
            cities = locationitems.get(position).getCities();
            // With no cities a recycled row drops the previous area's cities.
            if (cities.size() > 0) {
                // A new inner adapter is made for each bind, wrapping this area's city list.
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
            private final TextView tv_addresstitle;
            private final RecyclerView recycler_Choose_location;

            public MyViewHolder(View itemView) {
                super(itemView);
                recycler_Choose_location = itemView.findViewById(R.id.recycler_Choose_location);
                tv_addresstitle = itemView.findViewById(R.id.tv_addresstitle);

            }


        }


    }

    /**
     * Lists the cities of one area. It holds the list it is given rather than reading a field of
     * the activity, so later reloads do not change an adapter that already exists.
     */
    public class SelectLocation_innerAdapter extends RecyclerView.Adapter<SelectLocation_innerAdapter.MyViewHolder> {
        List<GetLocationModel.Cities> cities;

        public SelectLocation_innerAdapter(List<GetLocationModel.Cities> cities) {
            this.cities = cities;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SelectLocation_CarWash_inside.this).inflate(R.layout.list_select_inner_address, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tvlocation.setText(cities.get(position).getName());


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Uses the same extra keys as a saved address, so the caller handles both
                    // kinds of choice the same way. Here the name is the city's own name.
                    intent.putExtra("locationId", cities.get(position).getId());
                    intent.putExtra("locationName", cities.get(position).getName());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

        }


        @Override
        public int getItemCount() {
            // Sized from the list passed to the constructor, so an area with no cities is never
            // given one of these adapters.
            return cities.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvlocation;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvlocation = itemView.findViewById(R.id.tvlocation);


            }


        }


    }

    /**
     * The progress dialog is dismissed before super.onDestroy, so a load still running when the
     * screen closes does not leave the dialog showing.
     */
    @Override
    protected void onDestroy() {
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroy();
    }
}
