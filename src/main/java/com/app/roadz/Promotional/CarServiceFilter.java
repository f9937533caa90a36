/*
 * Lets the user pick filters for a service listing, saves them to the server and then returns to
 * the calling screen. On create it reads the device's ANDROID_ID and requests the specification
 * list for the "categoryId" extra. The reply fills the car-type and category lists, checks one of
 * four sort boxes and attaches the two adapters. The adapters and the checkbox listeners write
 * into the shared fields Car_ids, Categories_ids and sort_type. The show-stores button sends those
 * fields to addtempfilter, and any non-null reply finishes the screen with RESULT_OK; the back
 * arrow finishes it with RESULT_CANCELED.
 */
package com.app.roadz.Promotional;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.NetwrokCheck.NoInternetDialog;
import com.app.roadz.Promotional.Api.Apis;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.AddtempfilterModel;
import com.app.roadz.model.SpacificationlistModel;
import com.app.roadz.modules.base.BaseActivity;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarServiceFilter extends BaseActivity implements View.OnClickListener {
    private Button btnshowstore;
    NoInternetDialog noInternetDialog;
    /**
     * Car-type rows from the last successful specification reply. FilterAdapter reads this field
     * on every call, so replacing the reference in Spacificationlist is enough for a new adapter
     * to see the new data.
     */
    List<SpacificationlistModel.Cartype> list_cartype;
    List<SpacificationlistModel.Specification> list_specificationype;
    List<SpacificationlistModel.Categorydate> list_Categorydata;
    private ImageView iv_back, iv_close;
    private RelativeLayout rl_header;
    private TextView tv_header;
    private TextView tv_Brands,tv_Categories;
    private RecyclerView recycler_Category_company,recycler_Category_;
    private CheckBox cbasss, cbdis, cbdisass, cbdisdes;
    /**
     * Ids sent as "car_sort", joined with commas: ["3","7"] becomes "3,7", and an empty list
     * becomes "". FilterAdapter's tap handler keeps at most one id here.
     */
    List<String> Car_ids = new ArrayList<String>();
    /**
     * Category ids sent as "category_filter", joined with commas the same way as Car_ids.
     * FilterCategoryAdapter adds and removes ids as rows are bound and tapped.
     */
    List<String> Categories_ids = new ArrayList<String>();
    private CrystalRangeSeekbar rangeSeekbar1;
    /**
     * Device identifier from Settings.Secure. It is sent as "deviceId" in both requests, so the
     * saved filter and the loaded one use the same key.
     */
    String android_id = "";
    /**
     * Holds one of "mrp_ASC", "mrp_DESC", "discount_ASC" or "discount_DESC" once the reply or a
     * tap sets it. It stays "" if the specification request fails and the user taps no box.
     */
    String sort_type = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with a Locale built from the language stored in MainApplication
        // before any layout is inflated by onCreate.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_service_filter);
        noInternetDialog = new NoInternetDialog.Builder(this).build();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the activity's destruction on to the no-internet dialog that was built in
        // onCreate.
        noInternetDialog.onDestroy();
    }

    private void initView() {
        // The id lists start empty, and the model lists start as empty lists rather than null
        // until the reply replaces them.
        Car_ids.clear();
        Categories_ids.clear();
        list_cartype= new ArrayList<>();
        list_specificationype = new ArrayList<>();
        list_Categorydata = new ArrayList<>();
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
        });
        tv_header = findViewById(R.id.tv_header);
        iv_close = findViewById(R.id.iv_close);
        rl_header = findViewById(R.id.rl_header);
        tv_Brands = findViewById(R.id.tv_Brands);
        recycler_Category_company = findViewById(R.id.recycler_Category_company);
        recycler_Category_ = findViewById(R.id.recycler_Category_);
        btnshowstore = findViewById(R.id.btnshowstore);
        btnshowstore.setOnClickListener(this);


        // The id is read before the request map is built because "deviceId" is one of the three
        // request parameters.
        android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> mapspecification = new HashMap<>();
        mapspecification.put("deviceId", android_id);
        mapspecification.put("category_id",getIntent().getStringExtra("categoryId"));
        mapspecification.put("lng", MainApplication.getLang(this));
        // The request is asynchronous, and Retrofit delivers its callback on the main thread after
        // initView returns. That is why the sort checkboxes found further down are already
        // assigned when the callback checks them.
        Spacificationlist(mapspecification);
        tv_Categories = findViewById(R.id.tv_Categories);
        tv_Categories.setOnClickListener(this);



        cbasss = findViewById(R.id.cbasss);
        // The four sort boxes act as a single choice: checking one unchecks the other three and
        // sets sort_type. Unchecking a box does nothing, so tapping the checked cbasss clears
        // every box while sort_type stays "mrp_ASC".
        cbasss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbasss.isChecked()) {
                    cbdis.setChecked(false);
                    cbdisdes.setChecked(false);
                    cbdisass.setChecked(false);
                    sort_type="mrp_ASC";
                }
            }
        });

        cbdis = findViewById(R.id.cbdis);
        cbdis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbdis.isChecked()) {
                    cbasss.setChecked(false);
                    cbdisdes.setChecked(false);
                    cbdisass.setChecked(false);
                    sort_type="mrp_DESC";
                }
            }
        });

        cbdisass = findViewById(R.id.cbdisass);
        cbdisass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbdisass.isChecked()) {
                    cbdisdes.setChecked(false);
                    cbdis.setChecked(false);
                    cbasss.setChecked(false);
                    sort_type="discount_ASC";
                }
            }
        });

        cbdisdes = findViewById(R.id.cbdisdes);
        cbdisdes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbdisdes.isChecked()) {
                    cbdisass.setChecked(false);
                    cbdis.setChecked(false);
                    cbasss.setChecked(false);
                    sort_type="discount_DESC";
                }
            }
        });


        rangeSeekbar1 = findViewById(R.id.rangeSeekbar1);
        // Only the btnshowstore id is handled in onClick, so a click routed here from the seek bar
        // matches no branch.
        rangeSeekbar1.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnshowstore) {

            // Builds the addtempfilter request from the current shared state: the language, the
            // device id, the sort choice and both comma-joined id lists.
            Map<String, String> map = new HashMap<>();
            map.put("lng", MainApplication.getLang(this));
            map.put("deviceId", android_id);
            map.put("sortingvalue", sort_type);
            map.put("car_sort", TextUtils.join(",", Car_ids));
            map.put("category_filter", TextUtils.join(",", Categories_ids));
            selectCategories(map);


        }
    }


    /**
     * Shows car types as a single-choice row of tiles. A tile whose status is "1" gets the
     * selected background and the white image variant; the others get the plain background and the
     * regular image.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {

        public FilterAdapter() {

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CarServiceFilter.this).inflate(R.layout.list_choose_cartype_filter, parent, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // A row whose status is "1" puts its id into Car_ids while it is bound, so ids
            // preselected by the server reach the request without a tap; once only, as rows are
            // rebound after each tap.
            if(list_cartype.get(position).getStatus().equals("1")){
                if (!Car_ids.contains(list_cartype.get(position).getId())) {
                    Car_ids.add(list_cartype.get(position).getId());
                }
                // Picasso's error image is the launcher icon. Image or text failures are caught
                // and printed, so one bad row does not stop the rest from binding.
                holder.llbackground.setBackground(getResources().getDrawable(R.drawable.btn_car_bg_selected));
                try {
                    Picasso.get().load(list_cartype.get(position).getImagewhite()).noFade().error(R.mipmap.ic_launcher).into(holder.ivcatimage);
                    holder.tv_header.setText(list_cartype.get(position).getName());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    Picasso.get().load(list_cartype.get(position).getImage()).noFade().error(R.mipmap.ic_launcher).into(holder.ivcatimage);
                    holder.tv_header.setText(list_cartype.get(position).getName());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.llbackground.setBackground(getResources().getDrawable(R.drawable.btn_car_bg_type));
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes the tapped row the only selected one: every status is reset to "0",
                    // this row is set to "1", and Car_ids is rebuilt to hold only its id.
                    // notifyDataSetChanged then rebinds all rows so the backgrounds match.
                    for (int i = 0; i < list_cartype.size(); i++) {
                        list_cartype.get(i).setStatus("0");
                    }
                    list_cartype.get(position).setStatus("1");
                    Car_ids.clear();
                    Car_ids.add(list_cartype.get(position).getId());
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list_cartype.size();
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the adapter position.
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_notification;
            private final ImageView ivcatimage;
            private final TextView tv_header;
            private final LinearLayout llbackground;

            public MyViewHolder(View itemView) {
                super(itemView);
                ivcatimage = itemView.findViewById(R.id.ivcatimage);
                tv_header = itemView.findViewById(R.id.tv_header);
                llbackground = itemView.findViewById(R.id.llbackground);

            }
        }
    }

    /**
     * Loads the filter options and the saved sort for the device. A progress dialog blocks input
     * until the call returns or fails, and both paths dismiss it. Only a non-null body with code
     * "200" changes any state.
     */
    public void Spacificationlist(Map<String, String> map) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        Apis.getAPIService().Spacificationlist(map).enqueue(new Callback<SpacificationlistModel>() {
            @Override
            public void onResponse(Call<SpacificationlistModel> call, Response<SpacificationlistModel> response) {
                pDialog.dismiss();
                SpacificationlistModel responseModel = response.body();
                if (responseModel != null) {

                    if (responseModel.getCode().equals("200")) {
                        list_cartype.clear();


                        // These replace the lists created in initView instead of filling them, so
                        // each adapter created below reads the new data.
                        list_cartype = responseModel.getItems().getCartype();
                        list_specificationype = responseModel.getItems().getSpecification();
                        list_Categorydata = responseModel.getItems().getCategorydate();

                        // Any sort type other than "mrp" is treated as a discount sort, and any
                        // value other than "DESC" as ascending. For example, type "mrp" with value
                        // "ASC" checks cbasss and sets sort_type to "mrp_ASC".
                        if(responseModel.getItems().getSorting().getType().equals("mrp")){
                            if(responseModel.getItems().getSorting().getValue().equals("DESC")){
                                cbasss.setChecked(false);
                                cbdis.setChecked(true);
                                cbdisdes.setChecked(false);
                                cbdisass.setChecked(false);
                                sort_type="mrp_DESC";
                            }else{
                                cbasss.setChecked(true);
                                cbdis.setChecked(false);
                                cbdisdes.setChecked(false);
                                cbdisass.setChecked(false);
                                sort_type="mrp_ASC";
                            }
                        }else{

                            if(responseModel.getItems().getSorting().getValue().equals("DESC")){
                                cbasss.setChecked(false);
                                cbdis.setChecked(false);
                                cbdisdes.setChecked(true);
                                cbdisass.setChecked(false);
                                sort_type="discount_DESC";
                            }else{
                                cbasss.setChecked(false);
                                cbdis.setChecked(false);
                                cbdisdes.setChecked(false);
                                cbdisass.setChecked(true);
                                sort_type="discount_ASC";
                            }
                        }

                        // An empty list leaves that RecyclerView without a new adapter, so it
                        // keeps whatever it showed before.
                        if (list_cartype.size() > 0) {
                            recycler_Category_company.setAdapter(new FilterAdapter());
                        }

                        if (list_Categorydata.size() > 0) {
                            recycler_Category_.setAdapter(new FilterCategoryAdapter());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SpacificationlistModel> call, Throwable t) {
                pDialog.dismiss();
            }
        });
    }



    /**
     * Saves the chosen filters on the server and then closes the screen. Any non-null body,
     * whatever its code, returns RESULT_OK with the extra "result". A null body only dismisses the
     * dialog, leaving the screen open, and a network failure shows the app's error toast.
     */
    public void selectCategories(Map<String, String> map) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        Apis.getAPIService().addtempfilter(map).enqueue(new Callback<AddtempfilterModel>() {
            @Override
            public void onResponse(Call<AddtempfilterModel> call, Response<AddtempfilterModel> response) {
                pDialog.dismiss();
                AddtempfilterModel responseModel = response.body();
                if (responseModel != null) {

                    if (responseModel.getCode().equals("200")) {

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", "result");
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();

                    } else {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", "result");
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddtempfilterModel> call, Throwable t) {
                pDialog.dismiss();
                MainApplication.ErrorToast();
            }
        });
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    /**
     * Lists categories as independent checkboxes, so any number can be selected. Each box's state
     * is mirrored in the row model's selected status and in Categories_ids.
     */
    public class FilterCategoryAdapter extends RecyclerView.Adapter<FilterCategoryAdapter.MyViewHolder> {


        public FilterCategoryAdapter() {

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CarServiceFilter.this).inflate( R.layout.filter_category, parent, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                holder.tvname.setText(list_Categorydata.get(position).getName());
                // A category marked as selected (by the server, or by the user's tap) is added to
                // Categories_ids on bind, so it is sent even if the user never touches its checkbox.
                if (list_Categorydata.get(position).getSeletedstatus().equals("1")) {
                    // rows are rebound on scroll; keep each id only once
                    if (!Categories_ids.contains(list_Categorydata.get(position).getId())) {
                        Categories_ids.add(list_Categorydata.get(position).getId());
                    }
                    holder.cbfilter.setChecked(true);
                } else {
                    holder.cbfilter.setChecked(false);
                }

                // The listener captures the position at bind time. It writes the tapped row's
                // model and Categories_ids directly and calls no notify method.
                holder.cbfilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox has already toggled when this runs, so isChecked() gives
                        // the new state. remove(Object) drops only the first matching id. The
                        // state is kept on the model too, so that a rebind shows the user's choice.
                        if (holder.cbfilter.isChecked()) {
                            Categories_ids.add(list_Categorydata.get(position).getId());
                        } else {
                            Categories_ids.remove(list_Categorydata.get(position).getId());
                        }
                        list_Categorydata.get(position).setSeletedstatus(holder.cbfilter.isChecked() ? "1" : "0");
                    }
                });


        }

        @Override
        public int getItemCount() {
            return list_Categorydata.size();
        }

        @Override
        public long getItemId(int position) {
            // As in FilterAdapter, the row id is the adapter position.
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final CheckBox cbfilter;
            private final TextView tvname;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvname =  itemView.findViewById(R.id.tvname);
                cbfilter =  itemView.findViewById(R.id.cbfilter);

            }
        }
    }

}
