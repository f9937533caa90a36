/*
 * Lists car wash shops for a chosen location, car type, date and time slot, fetched from a
 * shop-list service, and lets the user change each choice, search, mark favourites and open a shop
 * profile or a service. onCreate loads the starting choices from the launching Intent into the
 * fields locationId, cartype, date, time and timeslotID, then fetches. Each picker screen is
 * started for a result, and onActivityResult updates the matching field and fetches again with the
 * full parameter set. Both fetch methods replace the shared shoplist field and attach a fresh
 * Car_Wash_Adapter, which reads shoplist by position. Each shop row nests a Car_Wash_Adapter_inner
 * for that shop's products, and tapping a product's price opens the service screen with the
 * current timeslotID and time.
 */
package com.app.roadz.CarWashModule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.AddFavModel;
import com.app.roadz.CarWashModule.Model.ShoplistCarWashModel;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import per.wsj.library.AndRatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarWashMain extends BaseActivity {

    RecyclerView recycler_carWash;
    TextView tvdatetime, tvcarname, tvlocationame,tvcartcount;
    LinearLayout card_appointment, cardlocation, cardcar;
    RelativeLayout rlsearch,rlmain;
    ImageView iv_search, iv_filter,ivsearch_back;
    EditText et_search;
    /**
     * timeslotID is the slot id sent under the "time" key in every fetch and passed on to the
     * service screen. android_id is the device id that the search requests send; the other
     * requests read the id again into a local variable.
     */
    String timeslotID,android_id;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. They must
     * differ from one another so that each result reaches exactly one branch.
     */
    int LAUNCH_SECOND_ACTIVITY = 123;
    int LAUNCH_CARSELECT_ACTIVITY = 125;
    int LAUNCH_SELECTLOCATION_ACTIVITY = 127;
    int LAUNCH_FILTER_ACTIVITY = 129;
    /**
     * The shop rows on screen, shared with Car_Wash_Adapter, which indexes into it by position.
     * Each successful fetch replaces it instead of appending to it.
     */
    List<ShoplistCarWashModel.Items> shoplist = new ArrayList<>();

    /**
     * Current filter choices sent with every fetch. onCreate overwrites them from the Intent, and
     * each picker result in onActivityResult changes one of them.
     */
    String locationId = "";
    String cartype = "";
    String date = "";
    /**
     * time holds the slot's display text, not its id, and is passed to ServiceDetail under
     * "timeslot".
     */
    String time = "10:00";
    String timeslot="";
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the app's saved language, so resources such as the "today"
        // string load in that language.
        newBase = ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext)));
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_wash_main);

        // Read before the search watcher is attached, because the watcher sends this field as
        // deviceId.
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycler_carWash = findViewById(R.id.recycler_carWash);
        tvdatetime = findViewById(R.id.tvdatetime);
        tvcarname = findViewById(R.id.tvcarname);
        tvlocationame = findViewById(R.id.tvlocationame);
        card_appointment = findViewById(R.id.card_appointment);
        cardlocation = findViewById(R.id.cardlocation);
        rlsearch = findViewById(R.id.rlsearch);
        tvcartcount = findViewById(R.id.tvcartcount);
        rlmain = findViewById(R.id.rlmain);
        ivsearch_back = findViewById(R.id.ivsearch_back);
        et_search = findViewById(R.id.et_search);



        // Every change to the search text sends a request. Non-empty text adds a "search" key;
        // empty text sends the same filters without it, so the full list comes back. Unlike
        // GetcarshopListAPI, no loading dialog is shown, so requests can overlap while the user
        // types.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if(s.length()!=0){
                        Map<String, String> jsonParams = new HashMap<>();
                        jsonParams.put("deviceId", android_id);
                        jsonParams.put("lng", MainApplication.getLang(CarWashMain.this));
                        jsonParams.put("userId", Utility.getLoginId(CarWashMain.this));
                        jsonParams.put("locationId",locationId);
                        jsonParams.put("search", s+"");
                        jsonParams.put("cartype", cartype);
                        jsonParams.put("date", date);
                        jsonParams.put("time", timeslotID);
                        GetcarshopListSearchAPI(jsonParams);
                    }else{
                        Map<String, String> jsonParams = new HashMap<>();
                        jsonParams.put("deviceId", android_id);
                        jsonParams.put("lng", MainApplication.getLang(CarWashMain.this));
                        jsonParams.put("userId", Utility.getLoginId(CarWashMain.this));
                        jsonParams.put("locationId",locationId);
                        jsonParams.put("cartype", cartype);
                        jsonParams.put("date", date);
                        jsonParams.put("time", timeslotID);
                        GetcarshopListSearchAPI(jsonParams);
                    }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Closing search only swaps the header back. The list keeps whatever the last search
        // returned until another fetch replaces it.
        ivsearch_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlsearch.setVisibility(View.GONE);
                rlmain.setVisibility(View.VISIBLE);
            }
        });
        iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlsearch.setVisibility(View.VISIBLE);
                rlmain.setVisibility(View.GONE);
            }
        });

        // Only the display names are taken here; the ids that requests use are read from the same
        // Intent further down.
        tvlocationame.setText(getIntent().getStringExtra("locationname"));
        tvcarname.setText(getIntent().getStringExtra("carname"));

        cardcar = findViewById(R.id.cardcar);
        iv_filter = findViewById(R.id.iv_filter);
        card_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The appointment picker's result is handled in the LAUNCH_SECOND_ACTIVITY branch,
                // which reads "date", "timeslotID" and "timeslot" from it.
                Intent intent = new Intent(CarWashMain.this, Select_Appointment.class);
                intent.putExtra("tag", "2");
                startActivityForResult(intent, LAUNCH_SECOND_ACTIVITY);
            }
        });
        cardcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users pick from their registered cars and other users pick a car type.
                // Both screens use the same request code, so both must return "carType" and
                // "carname".
                if (MainApplication.sMyPrefs.ISLogin().get()) {
                    Intent i = new Intent(CarWashMain.this, Select_car_register_inside_.class);
                    i.putExtra("locationId", getIntent().getStringExtra("locationId"));
                    i.putExtra("locationname", getIntent().getStringExtra("locationname"));
                    startActivityForResult(i, LAUNCH_CARSELECT_ACTIVITY);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    Intent i = new Intent(CarWashMain.this, SelectCarType_inside.class);
                    i.putExtra("locationId", getIntent().getStringExtra("locationId"));
                    i.putExtra("locationname", getIntent().getStringExtra("locationname"));
                    startActivityForResult(i, LAUNCH_CARSELECT_ACTIVITY);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });
        cardlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result handler expects "locationId" and "locationName" with a capital N,
                // unlike the "locationname" extra read at launch.
                Intent i = new Intent(CarWashMain.this, SelectLocation_CarWash_inside.class);
                startActivityForResult(i, LAUNCH_SELECTLOCATION_ACTIVITY);
            }
        });
        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen's result code is never checked, so the list is fetched again
                // however that screen closes.
                startActivityForResult(new Intent(CarWashMain.this, FilterActvity.class), LAUNCH_FILTER_ACTIVITY);
            }
        });


        locationId = getIntent().getStringExtra("locationId");
        // Prefixing "" turns a missing extra into the text "null" rather than a null value. For
        // example, an Intent with no carId sends cartype "null".
        cartype = "" + getIntent().getStringExtra("carId");
        // date must be present in the Intent, because the equals calls below dereference it.
        date = getIntent().getStringExtra("date");

        Log.d("qwerty",date+"___");
        // Today's date in the same yyyy-MM-dd form the date extra is compared with. When the two
        // match, the label shows the localized today text above the slot text instead of the raw
        // date.
        String dateNow_ = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        time = getIntent().getStringExtra("timeslot");
        if(date.equals(dateNow_))
        {
            tvdatetime.setText(getResources().getString(R.string.today)+ "\n" + getIntent().getStringExtra("timeslot"));
        }
        else
        {
            tvdatetime.setText(date+ "\n" + getIntent().getStringExtra("timeslot"));
        }

        timeslotID = getIntent().getStringExtra("timeslotID");


        // This local variable hides the field of the same name; both hold the same device id.
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("deviceId", android_id);
        jsonParams.put("lng", MainApplication.getLang(this));
        jsonParams.put("userId", Utility.getLoginId(this));
        jsonParams.put("locationId", locationId);
        jsonParams.put("cartype", cartype);
        // A date passed as the literal text "Today" is replaced by today's yyyy-MM-dd before
        // sending; any other value is sent unchanged.
        if(date.equals("Today"))
        {
            jsonParams.put("date", dateNow_);
        }
        else
        {
            jsonParams.put("date", date);

        }
        // The request's "time" key carries the slot id, not the slot's display text held in time.
        jsonParams.put("time", timeslotID);

        GetcarshopListAPI(jsonParams);
    }

    /**
     * Shows a progress dialog the user cannot dismiss, then sends params as the shop-list request.
     * Only a body with code "200" replaces the cart count, shoplist and the adapter. A null body
     * or any other code just closes the dialog, and a failure also logs its message; in all these
     * cases the previous list stays on screen.
     */
    public void GetcarshopListAPI(Map<String, String> params) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();

        Call<ShoplistCarWashModel> call = ApisCarWash.getAPIService().shoplist(params);
        call.enqueue(new Callback<ShoplistCarWashModel>() {
            @Override
            public void onResponse(Call<ShoplistCarWashModel> call, Response<ShoplistCarWashModel> response) {
                pDialog.dismiss();
                ShoplistCarWashModel dashboardModel = response.body();

                if (dashboardModel != null) {
                    if (dashboardModel.getCode().equals("200")) {

                        tvcartcount.setText(dashboardModel.getCartcount());

                        // Clearing empties the previous list object, then the field is pointed at
                        // the list from the reply, which the new adapter below reads.
                        shoplist.clear();
                        shoplist = dashboardModel.getItems();

                        // A new adapter is attached on each answer, so a list that is now empty shows no shops.
                        recycler_carWash.setAdapter(new Car_Wash_Adapter());

                    }
                }
            }

            @Override
            public void onFailure(Call<ShoplistCarWashModel> call, Throwable t) {
                pDialog.dismiss();

                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

    /**
     * Sends the same shop-list request as GetcarshopListAPI but shows no dialog. On success it
     * also applies the slot date, slot time and slot id returned by the service, so a search reply
     * can change timeslotID for later fetches and service taps.
     */
    public void GetcarshopListSearchAPI(Map<String, String> params) {
        Call<ShoplistCarWashModel> call = ApisCarWash.getAPIService().shoplist(params);
        call.enqueue(new Callback<ShoplistCarWashModel>() {
            @Override
            public void onResponse(Call<ShoplistCarWashModel> call, Response<ShoplistCarWashModel> response) {
                // A reply to an earlier text than the search box now holds is dropped.
                if (!et_search.getText().toString().equals(params.get("search") == null ? "" : params.get("search"))) {
                    return;
                }
                ShoplistCarWashModel dashboardModel = response.body();

                if (dashboardModel != null) {
                    if (dashboardModel.getCode().equals("200")) {
                        // The returned slot date is compared with today in yyyy-MM-dd form; a
                        // match shows the today text instead of the date.
                        String dateNow = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        if(dashboardModel.getTimeslotDate().equals(dateNow))
                        {
                            tvdatetime.setText(getResources().getString(R.string.today)+ "\n" + dashboardModel.getTimeslottime());
                        }
                        else
                        {
                            tvdatetime.setText(dashboardModel.getTimeslotDate()+ "\n" +  dashboardModel.getTimeslottime());
                        }
                        tvcartcount.setText(dashboardModel.getCartcount());
                        // From here on, every fetch and every ServiceDetail launch uses the slot
                        // id the search returned, not the one the user picked.
                        timeslotID = dashboardModel.getTimeslotId();
                        shoplist.clear();
                        shoplist = dashboardModel.getItems();

                        // As in GetcarshopListAPI, a search that finds nothing shows no shops.
                        recycler_carWash.setAdapter(new Car_Wash_Adapter());

                    }
                }
            }

            @Override
            public void onFailure(Call<ShoplistCarWashModel> call, Throwable t) {

                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an appointment result, date, timeslotID and time are always overwritten from the
        // result. The label changes only when the slot id is not "0", but the list is fetched
        // again either way.
        if (requestCode == LAUNCH_SECOND_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                date = data.getStringExtra("date");
                timeslotID = data.getStringExtra("timeslotID");
                time = data.getStringExtra("timeslot");
                if(!timeslotID.equals("0")) {
                    // Today's date shows the "today" label, as onCreate shows it.
                    boolean today = date.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                    tvdatetime.setText((today ? getResources().getString(R.string.today) : date) + "\n" + time);
                }
                String android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                Map<String, String> jsonParams = new HashMap<>();
                jsonParams.put("deviceId", android_id);
                jsonParams.put("lng", MainApplication.getLang(this));
                jsonParams.put("userId", Utility.getLoginId(this));
                jsonParams.put("locationId", locationId);
                jsonParams.put("cartype", cartype);

                String dateNow = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                // The same "Today" substitution as in onCreate, applied to the newly picked date.
                if(date.equals("Today"))
                {
                    jsonParams.put("date", dateNow);

                }
                else{
                    jsonParams.put("date", date);

                }
                jsonParams.put("time", timeslotID);

                GetcarshopListAPI(jsonParams);


            }
        }
        // After a car result only the car type and the shown car name change; location, date and
        // slot id stay as they were for the new fetch.
        if (requestCode == LAUNCH_CARSELECT_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {

                // The picked car's type prices the refetched list.
                cartype = data.getStringExtra("carType");
                tvcarname.setText(data.getStringExtra("carname"));
                String android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                Map<String, String> jsonParams = new HashMap<>();
                jsonParams.put("deviceId", android_id);
                jsonParams.put("lng", MainApplication.getLang(this));
                jsonParams.put("userId", Utility.getLoginId(this));
                jsonParams.put("locationId", locationId);
                jsonParams.put("cartype", cartype);
                String dateNow = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                if(date.equals("Today"))
                {
                    jsonParams.put("date", dateNow);

                }
                else{
                    jsonParams.put("date", date);

                }
                jsonParams.put("time", timeslotID);
                GetcarshopListAPI(jsonParams);
            }
        }
        if (requestCode == LAUNCH_FILTER_ACTIVITY) {
            // The closed filter may have changed the kept filter, so the list is fetched again for the same location.
            onActivityResult(LAUNCH_SELECTLOCATION_ACTIVITY, Activity.RESULT_OK, new Intent().putExtra("locationId", locationId).putExtra("locationName", tvlocationame.getText().toString()));
        }
        // This check comes after the filter branch. A filter result reaches this code through the
        // recursive call above, not through this outer check, because its requestCode stays
        // LAUNCH_FILTER_ACTIVITY.
        if (requestCode == LAUNCH_SELECTLOCATION_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {

                // The location id and the shown name both come from the result, while car type,
                // date and slot stay the same.
                locationId = data.getStringExtra("locationId");
                tvlocationame.setText(data.getStringExtra("locationName"));
                String android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                Map<String, String> jsonParams = new HashMap<>();
                jsonParams.put("deviceId", android_id);
                jsonParams.put("lng", MainApplication.getLang(this));
                jsonParams.put("userId", Utility.getLoginId(this));
                jsonParams.put("locationId", locationId);
                jsonParams.put("cartype", cartype);
                String dateNow = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                if(date.equals("Today"))
                {
                    jsonParams.put("date", dateNow);

                }
                else{
                    jsonParams.put("date", date);

                }
                jsonParams.put("time", timeslotID);
                GetcarshopListAPI(jsonParams);
            }
        }
    }

    /**
     * Adapter for shop rows. It keeps no list of its own and reads the activity's shoplist on each
     * bind, so it shows whatever list that field currently points to.
     */
    @SuppressLint("SetTextI18n")
    public class Car_Wash_Adapter extends RecyclerView.Adapter<Car_Wash_Adapter.MyViewHolder> {
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final RecyclerView recycler_carWash;
            private final TextView tvshopname;
            private final TextView tvtotalrating;
            private final LinearLayout llcompany_pofile;
            private final AndRatingBar progress_bar;
            private final ImageView ivshopbanner;
            private final ImageView ivfavorarte;
            private final ImageView ivpower;
            private final ImageView ivwater;

            /**
             * Each row has its own nested product list, so one RecyclerView is found per row view.
             */
            public MyViewHolder(View view) {
                super(view);
                recycler_carWash = view.findViewById(R.id.recycler_carWash);
                llcompany_pofile = view.findViewById(R.id.llcompany_pofile);
                progress_bar = view.findViewById(R.id.progress_bar);
                tvshopname = view.findViewById(R.id.tvshopname);
                tvtotalrating = view.findViewById(R.id.tvtotalrating);
                ivshopbanner = view.findViewById(R.id.ivshopbanner);
                ivpower = view.findViewById(R.id.ivpower);
                ivwater = view.findViewById(R.id.ivwater);
                ivfavorarte = view.findViewById(R.id.ivfavorarte);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(CarWashMain.this).inflate(R.layout.list_select_car_wash, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // A non-numeric star value, such as an empty string, makes Float.parseFloat throw. The
            // catch only logs the error, so the flags and products below are still bound, but the
            // rating bar keeps whatever value the recycled row showed before.
            try {
                Picasso.get().load(shoplist.get(position).getLogo()).noFade().error(R.mipmap.ic_launcher).into(holder.ivshopbanner);
                holder.tvshopname.setText(shoplist.get(position).getVendorname());
                holder.tvtotalrating.setText("(" + shoplist.get(position).getTotalrating() + ")");
                holder.progress_bar.setRating(Float.parseFloat(shoplist.get(position).getTotalstar()));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A flag value of "1" shows the icon and any other value hides it. Both branches set
            // visibility because rows are reused for other shops.
            if(shoplist.get(position).getPowergan().equals("1")) {
                holder.ivpower.setVisibility(View.VISIBLE);
            }else{
                holder.ivpower.setVisibility(View.GONE);
            }
            if(shoplist.get(position).getWater().equals("1")) {
                holder.ivwater.setVisibility(View.VISIBLE);
            }else{
                holder.ivwater.setVisibility(View.GONE);
            }
            // The heart shows the favourite state from the last fetch. AddfavApi updates only the
            // icon, not shoplist, so a later rebind shows the fetched state again.
            if(shoplist.get(position).getFav().equals("1")) {
                holder.ivfavorarte.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_fill));
            }else{
                holder.ivfavorarte.setImageDrawable(getResources().getDrawable(R.drawable.heart));
            }

            // The empty list created here is replaced at once by the shop's own product list.
            List<ShoplistCarWashModel.Products> productsList = new ArrayList<>();
            productsList = shoplist.get(position).getProducts();

            // The inner list gets an adapter only when the shop has products; a recycled row
            // loses the one of its earlier shop.
            if (productsList.size() > 0) {
                holder.recycler_carWash.setAdapter(new Car_Wash_Adapter_inner(productsList));

            } else {
                holder.recycler_carWash.setAdapter(null);
            }
            // Each listener captures the position at bind time and reads shoplist when tapped.
            holder.ivfavorarte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String android_id = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    Map<String, String> jsonParams = new HashMap<>();
                    jsonParams.put("deviceId", android_id);
                    jsonParams.put("lng", MainApplication.getLang(CarWashMain.this));
                    jsonParams.put("userId", Utility.getLoginId(CarWashMain.this));
                    // Only the vendor id identifies the shop. The service's answer code decides
                    // whether the heart is then filled or emptied.
                    jsonParams.put("vendorId", shoplist.get(position).getId());
                    AddfavApi(jsonParams,holder.ivfavorarte);
                }
            });
            holder.llcompany_pofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the banner or the profile block opens the same profile screen with
                    // the same extras.
                    Intent i = new Intent(CarWashMain.this, CompanyProfile.class);
                    i.putExtra("vendorId",shoplist.get(position).getId());
                    i.putExtra("logo",shoplist.get(position).getLogo());
                    i.putExtra("vendorName",shoplist.get(position).getVendorname());
                    // "rating" carries the average stars and "ratingcount" the number of ratings.
                    i.putExtra("rating",shoplist.get(position).getTotalstar());
                    i.putExtra("ratingcount",shoplist.get(position).getTotalrating());
                    i.putExtra("isfav",shoplist.get(position).getFav());
                    startActivity(i);
                }
            });
            holder.ivshopbanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(CarWashMain.this, CompanyProfile.class);
                    i.putExtra("vendorId",shoplist.get(position).getId());
                    i.putExtra("logo",shoplist.get(position).getLogo());
                    i.putExtra("vendorName",shoplist.get(position).getVendorname());
                    i.putExtra("rating",shoplist.get(position).getTotalstar());
                    i.putExtra("ratingcount",shoplist.get(position).getTotalrating());
                    i.putExtra("isfav",shoplist.get(position).getFav());
                    startActivity(i);
                }
            });

        }
        @Override
        public int getItemCount() {
            return shoplist.size();
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
    }
    /**
     * Adapter for one shop's products. It keeps the list reference it is given and reads
     * timeslotID and time from the activity when a price is tapped.
     */
    public class Car_Wash_Adapter_inner extends RecyclerView.Adapter<Car_Wash_Adapter_inner.MyViewHolder> {
        List<ShoplistCarWashModel.Products> productsList;

        public Car_Wash_Adapter_inner(List<ShoplistCarWashModel.Products> productList) {
            this.productsList = productList;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvservice_name;
            private final TextView tvname;
            private final ImageView ivnext;
            private final LinearLayout llprice;
            private final TextView tv_price;
            private final LinearLayout lldiscount;
            private final TextView tv_discount_price;
            private final ImageView ivmenu;

            public MyViewHolder(View view) {
                super(view);
                tvservice_name = view.findViewById(R.id.tvservice_name);
                ivmenu=view.findViewById(R.id.ivmenu);
                tvname = view.findViewById(R.id.tvname);
                ivnext = view.findViewById(R.id.ivnext);
                llprice = view.findViewById(R.id.llprice);
                tv_price = view.findViewById(R.id.tv_price);
                lldiscount = view.findViewById(R.id.lldiscount);
                tv_discount_price = view.findViewById(R.id.tv_discount_price);

            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(CarWashMain.this).inflate(R.layout.list_select_car_wash_inner, parent, false);
            return new MyViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

            // An Arabic locale rotates the arrow by 180 degrees to point the other way. Both
            // branches set the rotation because view holders are reused.
            if (MainApplication.ISlocaleArabic(CarWashMain.this)) {
                holder.ivnext.setRotation(180.0f);
            } else {
                holder.ivnext.setRotation(0.0f);

            }
            // The price text is a fixed prefix followed by the price string exactly as the service
            // returned it.
            holder.tv_price.setText("KD " + productsList.get(position).getPrice());
            // An empty discount string hides both discount views. Otherwise the discount is shown
            // struck through, with its paint flags set to tv_price's flags plus strike-through,
            // replacing the discount view's own flags.
            if (productsList.get(position).getDiscount_price().isEmpty()) {
                holder.tv_discount_price.setVisibility(View.GONE);
                holder.lldiscount.setVisibility(View.GONE);
            } else {
                holder.lldiscount.setVisibility(View.VISIBLE);
                holder.tv_discount_price.setVisibility(View.VISIBLE);
                holder.tv_discount_price.setText(productsList.get(position).getDiscount_price());
                holder.tv_discount_price.setPaintFlags(holder.tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            holder.tvname.setText(productsList.get(position).getCarwashservicename());
            holder.tvservice_name.setText(productsList.get(position).getDescription());
            holder.llprice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a product whose status is "1" opens ServiceDetail, passing its id, the
                    // slot id as "time_slot" and the slot's display text as "timeslot". Any other
                    // status shows a toast instead.
                    if(productsList.get(position).getGreenstatus().equals("1")) {
                        startActivity(new Intent(CarWashMain.this, ServiceDetail.class).putExtra("productId", productsList.get(position).getId()).putExtra("time_slot",timeslotID).putExtra("timeslot",time));
                    }else{
                        Toast.makeText(CarWashMain.this,"This service is not available on select time slot",Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Unavailable services are dimmed to 0.4 alpha with a gray price button. Both branches
            // set alpha and colour because the rows are reused.
            if(productsList.get(position).getGreenstatus().equals("1")) {
                holder.tvname.setAlpha(1.0f);
                holder.llprice.setAlpha(1.0f);
                holder.tvservice_name.setAlpha(1.0f);
                holder.llprice.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            }else{
                holder.llprice.setBackgroundColor(getResources().getColor(R.color.colorgray));
                holder.tvname.setAlpha(0.4f);
                holder.llprice.setAlpha(0.4f);
                holder.tvservice_name.setAlpha(0.4f);
            }

        }

        @Override
        public int getItemCount() {
            return productsList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
    /**
     * Sends the favourite request while showing a progress dialog the user cannot dismiss. Code
     * "200" fills the given heart and "201" empties it; every non-null body shows its message in a
     * toast. A null body only closes the dialog, and a failure closes it and logs the error
     * without changing the icon.
     */
    public void AddfavApi(Map<String, String> params, ImageView ivfav) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();

        Call<AddFavModel> call = ApisCarWash.getAPIService().addfav(params);
        call.enqueue(new Callback<AddFavModel>() {
            @Override
            public void onResponse(Call<AddFavModel> call, Response<AddFavModel> response) {
                pDialog.dismiss();
                AddFavModel dashboardModel = response.body();

                if (dashboardModel != null) {
                    if (dashboardModel.getCode().equals("200")) {
                        ivfav.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_fill));
                        Toast.makeText(CarWashMain.this, dashboardModel.getMessage(), Toast.LENGTH_LONG).show();

                    }else if (dashboardModel.getCode().equals("201")) {
                        ivfav.setImageDrawable(getResources().getDrawable(R.drawable.heart));
                        Toast.makeText(CarWashMain.this, dashboardModel.getMessage(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(CarWashMain.this, dashboardModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddFavModel> call, Throwable t) {
                pDialog.dismiss();

                Log.d("response", "gh" + t.getMessage());
            }
        });
    }
}
