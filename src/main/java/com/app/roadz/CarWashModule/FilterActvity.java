/*
 * Shows a car wash filter screen. On start it asks the server for the services, extra services,
 * features, sort order and favourites flag, and lays them out as two checkbox lists plus radio
 * buttons and a checkbox. The row adapters read the activity's list fields directly and write each
 * tick back into the item's selected status, so those model objects are the state shared between
 * the lists and the apply button. Apply gathers the ticked ids and the button states into a
 * request that stores the filter on the server, while reset sends the same keys empty. Either
 * request closes the screen only when the server answers with code 200.
 */
package com.app.roadz.CarWashModule;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.ApplyFilterModel;
import com.app.roadz.CarWashModule.Model.FilterModel;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * init() must run from onCreate before any click, because the listeners and the first request rely
 * on the views it finds and the android_id it reads.
 */
public class FilterActvity extends BaseActivity {

    /**
     * One list holds the main services and the other the extra services; each gets an adapter only
     * after a successful load.
     */
    RecyclerView recycler_Car_Wash_Services, recyclerAdditional_Services;
    /**
     * Filled by swapping in the lists from the server response; both row adapters index into these
     * fields at bind time, so they see whichever list was loaded last.
     */
    List<FilterModel.Carwashextra> carwashextraList = new ArrayList<>();
    List<FilterModel.Carwashservice> carwashMain = new ArrayList<>();
    /**
     * Only items 0 and 1 are read, and they feed the power and water radio buttons in that order.
     */
    List<FilterModel.CarwashFeature> carfearture = new ArrayList<>();
    /**
     * Rebuilt on every apply click; these hold only the ids of ticked rows, as strings ready to
     * join.
     */
    List<String> servicelist = new ArrayList<>();
    List<String> Extraservicelist = new ArrayList<>();
    /**
     * Starting values. sortingvalue is rewritten from the server's sorting value on load, and fav
     * from its fav flag; apply sets all three from the buttons before it sends them.
     */
    String android_id,sortingvalue="price_ASC",feature="1",fav="0";
    /**
     * rdpower and rdwater pick the feature, and Ascending and Descending pick the price sort.
     */
    RadioButton rdpower,rdwater,Ascending,Descending;
    TextView applyBtn,resetBtn;
    CheckBox cbfavorites;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes ContextWrapper.wrap the new base and a Locale made from the saved language,
        // before any view of this activity is inflated.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init(), whose findViewById calls look up views in this layout.
        setContentView(R.layout.activity_filter_actvity2);
        init();
    }

    private void init() {
        // The device's ANDROID_ID goes out as deviceId on every request this activity makes.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ImageView iv_back = findViewById(R.id.iv_back);
        applyBtn = findViewById(R.id.applyBtn);
        resetBtn = findViewById(R.id.resetBtn);
        rdpower = findViewById(R.id.rdpower);
        rdwater = findViewById(R.id.rdwater);
        Ascending = findViewById(R.id.Ascending);
        cbfavorites = findViewById(R.id.cbfavorites);
        Descending = findViewById(R.id.Descending);

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that repeated taps on apply don't add the same ids twice.
                servicelist.clear();
                Extraservicelist.clear();
                // A row counts as chosen only when its selected status is exactly "1"; the row
                // checkbox sets it, and rows never touched keep the status the server sent.
                for (int i=0; i<carwashMain.size(); i++)
                {
                    if (carwashMain.get(i).getSelectedstatus().equals("1"))
                    {
                        servicelist.add(carwashMain.get(i).getId());
                    }
                }
                for (int i=0; i<carwashextraList.size(); i++)
                {
                    if (carwashextraList.get(i).getSelectedstatus().equals("1"))
                    {
                        Extraservicelist.add(carwashextraList.get(i).getId());
                    }
                }

                Log.d("qwerty",servicelist.size()+"_____"+Extraservicelist.size());
                // Joins the ids with commas: ticked ids 3 and 7 give "3,7", and no ticks give an
                // empty string.
                String CommaSeprateServiceids = TextUtils.join(",", servicelist);
                String CommaSeprateExtraServiceids = TextUtils.join(",", Extraservicelist);

                // The sort, the feature (id "1" the power generator, "2" the water tank) and
                // favourites as the user left them.
                sortingvalue = Descending.isChecked() ? "price_DESC" : "price_ASC";
                // If both feature buttons were checked, water would win; if neither is checked,
                // the feature is empty. The sort falls back to price_ASC whenever Descending is
                // unchecked, even with no sort button checked.
                feature = rdwater.isChecked() ? "2" : rdpower.isChecked() ? "1" : "";
                fav = cbfavorites.isChecked() ? "1" : "0";
                // Uses the same keys that reset sends, filled with the values gathered above.
                Map<String, String> params = new HashMap<>();
                params.put("deviceId", android_id);
                params.put("lng", MainApplication.getLang(FilterActvity.this));
                params.put("userId", Utility.getLoginId(FilterActvity.this));
                params.put("sortingvalue",sortingvalue);
                params.put("service",CommaSeprateServiceids);
                params.put("extraservice",CommaSeprateExtraServiceids);
                params.put("feature",feature);
                params.put("fav",fav);
                // The screen stays open until the server confirms with code 200.
                addtempfilter(params);

            }
        });
        // Clears the stored filter by sending every filter key as an empty string rather than the
        // starting values. The buttons on screen are left as they are, since a 200 reply closes
        // the screen anyway.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, String> params = new HashMap<>();
                params.put("deviceId", android_id);
                params.put("lng", MainApplication.getLang(FilterActvity.this));
                params.put("userId", Utility.getLoginId(FilterActvity.this));
                params.put("sortingvalue","");
                params.put("service","");
                params.put("extraservice","");
                params.put("feature","");
                params.put("fav","");
                addtempfilter(params);
            }
        });
        // Leaves without sending anything, so ticks that were not applied are dropped with the
        // activity.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycler_Car_Wash_Services = findViewById(R.id.recycler_Car_Wash_Services);
        recyclerAdditional_Services = findViewById(R.id.recyclerAdditional_Services);

        // The first load sends only the three identity keys: deviceId, lng and userId.
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", android_id);
        params.put("lng", MainApplication.getLang(this));
        params.put("userId", Utility.getLoginId(this));
        GetspacificationlistAPI(params);

    }

    /**
     * Called once from init(). A modal progress dialog blocks the screen until either callback
     * dismisses it.
     */
    public void GetspacificationlistAPI(Map<String, String> params) {

        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        // Not cancelable, so the user can't work the form while the lists are still empty.
        pDialog.setCancelable(false);
        pDialog.show();

        // enqueue runs the call off the main thread and, on Android, delivers both callbacks on
        // the main thread, so views can be changed inside them.
        ApisCarWash.getAPIService().spacificationlist(params).enqueue(new Callback<FilterModel>() {
            @Override
            public void onResponse(Call<FilterModel> call, Response<FilterModel> response) {

                pDialog.dismiss();

                // Retrofit gives a null body for a non-2xx reply, and the code check then guards
                // the server's own status; in either case the form just stays empty.
                FilterModel items = response.body();

                if (items != null) {
                    if (items.getCode().equals("200")) {

                        // Clears the old lists and then takes the server's lists; the adapters are
                        // created after this swap so they read the new ones.
                        carwashextraList.clear();
                        carwashMain.clear();
                        carfearture.clear();
                        carwashextraList = items.getItems().getCarwashextra();
                        carwashMain = items.getItems().getCarwashservice();
                        carfearture = items.getItems().getCarwashFeature();

                        // An empty list sets no adapter, so that section shows nothing.
                        if (carwashextraList.size() > 0) {
                            recyclerAdditional_Services.setAdapter(new Extra_Car_Wash_Adapter());
                        }
                        if (carwashMain.size() > 0) {
                            recycler_Car_Wash_Services.setAdapter(new Car_Wash_Adapter());
                        }
                        if (carfearture.size()>0)
                        {
                            // Each pass writes the same two buttons from items 0 and 1: the first
                            // feature labels and checks the power button, and the second does the
                            // same for the water button.
                            for (int i=0; i<carfearture.size(); i++)
                            {
                                rdpower.setText(carfearture.get(0).getName());
                                rdpower.setChecked(carfearture.get(0).getSelectedstatus().equals("1"));
                                rdwater.setText(carfearture.get(1).getName());
                                rdwater.setChecked(carfearture.get(1).getSelectedstatus().equals("1"));
                            }
                        }
                        // Any value other than "DESC", such as "ASC", selects ascending.
                        // sortingvalue is kept in step, though apply recomputes it from the
                        // buttons.
                        if (items.getItems().getSorting().getValue().equals("DESC"))
                        {
                            Descending.setChecked(true);
                            sortingvalue="price_DESC";
                        }else
                        {
                            Ascending.setChecked(true);
                            sortingvalue="price_ASC";
                        }
                        // fav mirrors the checkbox here.
                        if (items.getItems().getFav().equals("1"))
                        {
                            cbfavorites.setChecked(true);
                            fav="1";
                        }else
                        {
                            cbfavorites.setChecked(false);
                            fav="0";
                        }

                    }
                }
            }

            // On a network or parse failure the dialog closes and the message is only logged,
            // leaving the form empty.
            @Override
            public void onFailure(Call<FilterModel> call, Throwable t) {

                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });

    }

    /**
     * Stores the filter on the server for this device and user; the caller chooses the values,
     * from apply or from reset.
     */
    public void addtempfilter(Map<String, String> params) {

        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();

        ApisCarWash.getAPIService().addtempfilter(params).enqueue(new Callback<ApplyFilterModel>() {
            @Override
            public void onResponse(Call<ApplyFilterModel> call, Response<ApplyFilterModel> response) {

                pDialog.dismiss();

                ApplyFilterModel items = response.body();

                if (items != null) {
                    // Any other code, or a null body, leaves the screen open with no message to
                    // the user.
                    if (items.getCode().equals("200")) {

                        // Closes the screen with the slide_out exit animation; calling
                        // overridePendingTransition right after finish() applies that transition
                        // to this exit.
                        finish();
                        overridePendingTransition(R.anim.nothing, R.anim.slide_out);

                    }
                }
            }

            @Override
            public void onFailure(Call<ApplyFilterModel> call, Throwable t) {

                // The failure is only logged, and the screen stays open so the user can tap again.
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });

    }

    /* *********************** Car Wash Services  ********************** */
    public class Car_Wash_Adapter extends RecyclerView.Adapter<Car_Wash_Adapter.MyViewHolder> {

        /**
         * Inflates the shared service row layout, which holds the name, the tick box, the expand
         * arrow and the nested description list.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(FilterActvity.this).inflate(R.layout.list_carwash_service, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            // Reads the activity's carwashMain on each bind, so the rows follow whatever list that
            // field holds.
            holder.tvservice_name.setText(carwashMain.get(position).getName());

            List<FilterModel.DescriptionAr> descriptionArList = new ArrayList<>();
            descriptionArList.clear();
            descriptionArList = carwashMain.get(position).getDescriptionAr();
            // With no descriptions, a recycled row drops the inner list it had before.
            if (descriptionArList.size() > 0) {
                holder.recycler_Car_Wash_inner_Services.setAdapter(new Car_Wash_inner_Adapter(descriptionArList));
            } else {
                holder.recycler_Car_Wash_inner_Services.setAdapter(null);
            }

            // The box is set from the model on every bind so that a recycled row shows this item's
            // tick and not the last one's.
            if (carwashMain.get(position).getSelectedstatus().equals("1"))
            {
                holder.rdselect.setChecked(true);
            }else
            {
                holder.rdselect.setChecked(false);
            }
            // Uses a click listener rather than a change listener, so the setChecked above never
            // writes back into the model. The position is captured when the row is bound.
            holder.rdselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.rdselect.isChecked())
                    {
                        carwashMain.get(position).setSelectedstatus("1");
                    }else
                    {
                        carwashMain.get(position).setSelectedstatus("0");
                    }
                }
            });

            holder.llopen_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the nested description list and swaps the arrow icon: ic_uppor when
                    // open, ic_lower when closed.
                    if (holder.llrecyclerview.getVisibility() == View.VISIBLE) {
                        holder.llrecyclerview.setVisibility(View.GONE);
                        holder.llopen_close.setImageResource(R.drawable.ic_lower);
                    } else {
                        holder.llopen_close.setImageResource(R.drawable.ic_uppor);
                        holder.llrecyclerview.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the field at call time, so after a reload the count follows the new list.
            return carwashMain.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvservice_name;
            private final ImageView iv_select, llopen_close;
            private final RecyclerView recycler_Car_Wash_inner_Services;
            private final LinearLayout llrecyclerview;
            private final CheckBox rdselect;

            public MyViewHolder(View itemView) {
                super(itemView);
                recycler_Car_Wash_inner_Services = itemView.findViewById(R.id.recycler_Car_Wash_inner_Services);
                llopen_close = itemView.findViewById(R.id.llopen_close);
                iv_select = itemView.findViewById(R.id.iv_select);
                llrecyclerview = itemView.findViewById(R.id.llrecyclerview);
                tvservice_name = itemView.findViewById(R.id.tvservice_name);
                rdselect = itemView.findViewById(R.id.rdselect);
            }
        }
    }

    /**
     * Lists the descriptions of one service row; each row gets its own instance built over that
     * service's list.
     */
    public class Car_Wash_inner_Adapter extends RecyclerView.Adapter<Car_Wash_inner_Adapter.MyViewHolder> {

        List<FilterModel.DescriptionAr> descriptionArList;

        public Car_Wash_inner_Adapter(List<FilterModel.DescriptionAr> descriptionArList) {
            this.descriptionArList = descriptionArList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(FilterActvity.this).inflate(R.layout.list_carwash_inner_service, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Only the name of each description is shown.
            holder.tvservice_name.setText(descriptionArList.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return descriptionArList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvservice_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvservice_name = itemView.findViewById(R.id.tvservice_name);
            }
        }
    }

    /* *********************** Additional Car Wash Services  ********************** */
    public class Extra_Car_Wash_Adapter extends RecyclerView.Adapter<Extra_Car_Wash_Adapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the main service row layout, so the holder finds the same view ids.
            View itemView = LayoutInflater.from(FilterActvity.this).inflate(R.layout.list_carwash_service, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            holder.tvservice_name.setText(carwashextraList.get(position).getName());

            List<FilterModel.DescriptionAr> descriptionArList = new ArrayList<>();
            descriptionArList.clear();
            descriptionArList = carwashextraList.get(position).getDescriptionAr();
            // An inner adapter is set only when the item has at least one description.
            if (descriptionArList.size() > 0) {
                holder.recycler_Car_Wash_inner_Services.setAdapter(new Car_Wash_inner_Adapter(descriptionArList));
            }

            if (carwashextraList.get(position).getSelectedstatus().equals("1"))
            {
                holder.rdselect.setChecked(true);
            }else
            {
                holder.rdselect.setChecked(false);
            }
            // Writes the tick into carwashextraList, which the apply button scans for the ids it
            // sends as extraservice.
            holder.rdselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.rdselect.isChecked())
                    {
                        carwashextraList.get(position).setSelectedstatus("1");
                    }else
                    {
                        carwashextraList.get(position).setSelectedstatus("0");
                    }
                }
            });

            holder.llopen_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same expand and collapse as the main list: the visibility flips and the
                    // arrow icon follows it.
                    if (holder.llrecyclerview.getVisibility() == View.VISIBLE) {
                        holder.llrecyclerview.setVisibility(View.GONE);
                        holder.llopen_close.setImageResource(R.drawable.ic_lower);
                    } else {
                        holder.llopen_close.setImageResource(R.drawable.ic_uppor);
                        holder.llrecyclerview.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Follows the carwashextraList field, which a successful load replaces.
            return carwashextraList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvservice_name;
            private final ImageView iv_select, llopen_close;
            private final RecyclerView recycler_Car_Wash_inner_Services;
            private final LinearLayout llrecyclerview;
            private final CheckBox rdselect;

            /**
             * Looks up the child views once per row view, so each later bind reuses them without
             * searching again.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                recycler_Car_Wash_inner_Services = itemView.findViewById(R.id.recycler_Car_Wash_inner_Services);
                llopen_close = itemView.findViewById(R.id.llopen_close);
                iv_select = itemView.findViewById(R.id.iv_select);
                llrecyclerview = itemView.findViewById(R.id.llrecyclerview);
                tvservice_name = itemView.findViewById(R.id.tvservice_name);
                rdselect = itemView.findViewById(R.id.rdselect);
            }
        }
    }


}
