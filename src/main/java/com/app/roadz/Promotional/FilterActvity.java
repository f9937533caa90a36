/*
 * Lets the user pick brands and a discount sort order for a category, and saves them on the server
 * as a temporary filter. initView requests the specification list for the categoryId extra. The
 * reply presets the sort checkboxes and fills list_brandype, whose items with status "1" are shown
 * highlighted and gathered into id_list. Tapping a brand toggles both its status and its
 * membership in id_list. The show button joins id_list with commas, sends it with the sort type,
 * and on any non-null reply returns RESULT_OK to the caller; back and the back arrow report
 * RESULT_CANCELED.
 */
package com.app.roadz.Promotional;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterActvity extends BaseActivity implements View.OnClickListener {

    private TextView tv_header;
    private ImageView iv_close;
    private RelativeLayout rl_header;
    private ImageView iv_back;
    private TextView tv_Brands;
    private RecyclerView recycler_Category_company;
    List<String> stringList = new ArrayList<>();
    private Button btnshowstore;
    /**
     * Read once in initView and reused as deviceId when the filter is submitted.
     */
    String android_id = "";
    /**
     * Brand entries from the last specification reply; an item's status string is "1" when
     * selected, and the adapter changes it in place on each tap.
     */
    List<SpacificationlistModel.Brands> list_brandype;
    private CheckBox cbasse;
    private CheckBox cbdesc;
    /**
     * Ids of the selected brands, in the order they were bound or tapped; joined into
     * spcificationvalue on submit.
     */
    List<String> id_list = new ArrayList<>();
    /**
     * Empty until a checkbox or the server's preset sets it to "discount_ASC" or "discount_DESC";
     * sent as sortingvalue.
     */
    String sort_type = "";
    NoInternetDialog noInternetDialog;
    private CrystalRangeSeekbar rangeSeekbar1;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ContextWrapper.wrap(base, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the no-internet dialog built in onCreate.
        noInternetDialog.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_actvity);
        noInternetDialog = new NoInternetDialog.Builder(this).build();
        initView();
    }

    private void initView() {
        // Starts the selection empty; it is rebuilt from the item statuses as the adapter binds
        // rows.
        id_list.clear();
        list_brandype = new ArrayList<>();
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the caller through RESULT_CANCELED that no filter was applied.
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
        btnshowstore = findViewById(R.id.btnshowstore);
        btnshowstore.setOnClickListener(this);
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("deviceId", android_id);
        jsonParams.put("lng", MainApplication.getLang(this));
        jsonParams.put("category_id", getIntent().getStringExtra("categoryId"));
        // The request goes out before cbasse and cbdesc are looked up just below; its callback
        // runs later on the main thread, after initView has returned, so both are set by then.
        Spacificationlist(jsonParams);
        cbasse = findViewById(R.id.cbasse);
        cbasse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking one box clears the other, so at most one sort order is chosen;
                // unchecking a box leaves sort_type at its last value.
                if (cbasse.isChecked()) {
                    cbdesc.setChecked(false);
                    sort_type = "discount_ASC";
                }
            }
        });
        cbdesc = findViewById(R.id.cbdesc);
        cbdesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbdesc.isChecked()) {
                    cbasse.setChecked(false);
                    sort_type = "discount_DESC";
                }
            }
        });
        rangeSeekbar1 = findViewById(R.id.rangeSeekbar1);
        rangeSeekbar1.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnshowstore:
                Map<String, String> jsonParams = new HashMap<>();
                // This empty lng is replaced by the app language a few lines below, since a map
                // keeps only one value per key.
                jsonParams.put("lng", "");
                jsonParams.put("deviceId", android_id);
                jsonParams.put("sortingvalue", sort_type);
                jsonParams.put("brand_type", "brand");
                jsonParams.put("lng", MainApplication.getLang(this));
                // For example, with brands "3" and "7" selected this gives "3,7"; with none
                // selected it gives an empty string.
                String brandId = TextUtils.join(",", id_list);
                jsonParams.put("spcificationvalue", brandId);
                selectCategories(jsonParams);
                break;

        }
    }


    public void Spacificationlist(Map<String, String> jsonParams) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        Apis.getAPIService().Spacificationlist(jsonParams).enqueue(new Callback<SpacificationlistModel>() {
            @Override
            public void onResponse(Call<SpacificationlistModel> call, Response<SpacificationlistModel> response) {
                pDialog.dismiss();
                SpacificationlistModel list_response = response.body();
                if (list_response != null) {
                    if (list_response.getCode().equals("200")) {
                        // Only a "discount" preset is applied: a value of "DESC" checks cbdesc,
                        // and any other value checks cbasse. Other sorting types leave the boxes
                        // and sort_type untouched.
                        if (list_response.getItems().getSorting().getType().equals("discount")) {
                            if (list_response.getItems().getSorting().getValue().equals("DESC")) {
                                cbasse.setChecked(false);
                                cbdesc.setChecked(true);
                                sort_type = "discount_DESC";
                            } else {
                                sort_type = "discount_ASC";
                                cbasse.setChecked(true);
                                cbdesc.setChecked(false);
                            }
                        }
                        // clear empties the previous list object before the field is pointed at
                        // the reply's list.
                        list_brandype.clear();
                        list_brandype = list_response.getItems().getBrands();
                        // An empty brand list sets no adapter.
                        if (list_brandype.size() > 0) {
                            recycler_Category_company.setAdapter(new FilterAdapter());
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<SpacificationlistModel> call, Throwable t) {
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });

    }

    public void selectCategories(Map<String, String> jsonParams) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        // Any non-null reply body, whatever its code, returns RESULT_OK with a "result" extra and
        // closes the screen; a null body or a failure keeps the screen open.
        Apis.getAPIService().addtempfilter(jsonParams).enqueue(new Callback<AddtempfilterModel>() {
            @Override
            public void onResponse(Call<AddtempfilterModel> call, Response<AddtempfilterModel> response) {
                pDialog.dismiss();
                AddtempfilterModel list_response = response.body();
                if (list_response != null) {
                    if (list_response.getCode().equals("200")) {
                        Intent intent = new Intent();
                        intent.putExtra("result", "result");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("result", "result");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                }
            }

            @Override
            public void onFailure(Call<AddtempfilterModel> call, Throwable t) {
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });

    }

    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {


        @Override
        public FilterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(FilterActvity.this).inflate(R.layout.list_brand_filter, parent, false);
            return new FilterAdapter.MyViewHolder(v);
        }

        //Apply text from list
        public void onBindViewHolder(@NonNull FilterAdapter.MyViewHolder holder, final int position) {
            // Rows the server marks with status "1" are drawn in the accent colour and their ids
            // join id_list, so preselected brands are submitted even if they are never tapped.
            if (list_brandype.get(position).getStatus().equals("1")) {
                // Rebinding the same row must not add its id twice
                if (!id_list.contains(list_brandype.get(position).getId())) {
                    id_list.add(list_brandype.get(position).getId());
                }
                holder.tv_Call.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                holder.tv_Call.setTextColor(getResources().getColor(R.color.white));
                holder.tv_Call.setText(list_brandype.get(position).getName());

            } else {
                holder.tv_Call.setBackgroundColor(getResources().getColor(R.color.brandcolor_));
                holder.tv_Call.setTextColor(getResources().getColor(R.color.colorText));
                holder.tv_Call.setText(list_brandype.get(position).getName());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap flips the item's status and its id_list membership together and
                    // repaints the row, so a later rebind draws the same state.
                    if (list_brandype.get(position).getStatus().equals("1")) {
                        holder.tv_Call.setBackgroundColor(getResources().getColor(R.color.brandcolor_));
                        holder.tv_Call.setTextColor(getResources().getColor(R.color.colorText));
                        holder.tv_Call.setText(list_brandype.get(position).getName());
                        // With a String argument this removes the first equal element by value,
                        // not by index.
                        id_list.remove(list_brandype.get(position).getId());
                        list_brandype.get(position).setStatus("0");

                    } else {

                        holder.tv_Call.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        holder.tv_Call.setTextColor(getResources().getColor(R.color.white));
                        holder.tv_Call.setText(list_brandype.get(position).getName());
                        id_list.add(list_brandype.get(position).getId());
                        list_brandype.get(position).setStatus("1");

                    }
                }
            });

        }

        //Count the size of the list
        @Override
        public int getItemCount() {
            // Counts the outer field, so the count follows the list last assigned in
            // Spacificationlist.
            return list_brandype.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_Call;
            private TextView tv_notification;

            public MyViewHolder(View v) {
                super(v);
                tv_Call = v.findViewById(R.id.tv_Call);
            }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports RESULT_CANCELED to the caller, as the back arrow does.
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }
}
