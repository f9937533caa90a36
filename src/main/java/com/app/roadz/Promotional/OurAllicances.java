/*
 * Lists partner companies from the server and lets the user filter them by a search text. initView
 * finds the views, attaches a text watcher and sends a first request with an empty search through
 * companylistAPI, which shows a blocking progress dialog. Each edit of the search field goes
 * instead through companylistAPISearch, which shows no dialog. Both callbacks handle a response
 * the same way: they replace list_companies and install a new ChooseCategoryAdapter, or show the
 * error panel with a message, and every response branch keeps the search card visible. Tapping a
 * company opens ChooseCategory with its id as the Vendor_Id extra.
 */
package com.app.roadz.Promotional;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.NetwrokCheck.NoInternetDialog;
import com.app.roadz.Promotional.Api.Apis;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.CompanieslistModel;
import com.app.roadz.modules.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OurAllicances extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_header;
    private TextView tv_error;
    private RelativeLayout rlerror,rl_header;
    private RecyclerView recycler_Choose_brand;
    NoInternetDialog noInternetDialog;
    /**
     * Starts empty in initView and is replaced by each accepted response; the adapter reads this
     * field on every bind and count, so it always reflects the latest list.
     */
    List<CompanieslistModel.Items> list_companies;
    private ImageView iv_error;
    private EditText et_search;
    private CardView card_search;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with a Locale built from the stored language code before
        // inflation, so this screen's resources resolve in that language.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_allicances);

        noInternetDialog = new NoInternetDialog.Builder(this).build();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the no-internet dialog is released here; search requests still in flight are not
        // cancelled.
        noInternetDialog.onDestroy();
    }

    private void initView() {
        list_companies=new ArrayList<>();
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        card_search=findViewById(R.id.card_search);
        tv_header=findViewById(R.id.tv_header);
        rl_header=findViewById(R.id.rl_header);
        recycler_Choose_brand=findViewById(R.id.recycler_Choose_brand);
        iv_error=findViewById(R.id.iv_error);
        tv_error=findViewById(R.id.tv_error);
        rlerror=findViewById(R.id.rlerror);
        et_search=findViewById(R.id.et_search);
        // Every keystroke fires a new search request without the progress dialog. Responses may
        // arrive out of order, so those to an older text than the field holds are dropped.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches build the same map; an empty field sends an empty search, which
                // asks for the unfiltered list again.
                if(s.length()!=0) {
                    Map<String, String> params = new HashMap<>();
                    // The second put of "lng" replaces this one, so the map ends with two entries:
                    // search and the current language code.
                    params.put("lng", "");
                    params.put("search", s.toString());
                    params.put("lng", MainApplication.getLang(OurAllicances.this));
                    companylistAPISearch(params);
                }else {
                    Map<String, String> params = new HashMap<>();
                    params.put("lng", "");
                    params.put("search", "");
                    params.put("lng", MainApplication.getLang(OurAllicances.this));
                    companylistAPISearch(params);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same two parameters as a search request, with an empty search, so the first load is the
        // unfiltered list.
        Map<String, String> params = new HashMap<>();
        params.put("lng", "");
        params.put("search", "");
        params.put("lng", MainApplication.getLang(this));
        companylistAPI(params);


    }
    public void companylistAPI(Map<String, String> params) {
        // A local dialog captured by the callbacks; each call to this method shows and closes its
        // own dialog.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(this.getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();

        Apis.getAPIService().companylistAPi(params).enqueue(new Callback<CompanieslistModel>() {
            @Override
            public void onResponse(Call<CompanieslistModel> call, Response<CompanieslistModel> response) {
                pDialog.dismiss();
                CompanieslistModel companieslistModel = response.body();
                if (companieslistModel != null) {
                    // Success is the string code "200" in the body, not the HTTP status; a null
                    // body or any other code shows the generic error text.
                    if (companieslistModel.getCode().equals("200")) {
                        card_search.setVisibility(View.VISIBLE);
                        recycler_Choose_brand.setVisibility(View.VISIBLE);
                        rlerror.setVisibility(View.GONE);
                        // The old list is emptied before the field takes the new items, so an
                        // adapter still holding the old list sees zero rows.
                        list_companies.clear();
                        list_companies=companieslistModel.getItems();
                        if(list_companies.size()>0){
                            card_search.setVisibility(View.VISIBLE);
                            recycler_Choose_brand.setVisibility(View.VISIBLE);
                            rlerror.setVisibility(View.GONE);
                            recycler_Choose_brand.setAdapter(new ChooseCategoryAdapter());
                        }else {
                            // The search card stays visible on an empty result, so the user can
                            // change the text and search again.
                            card_search.setVisibility(View.VISIBLE);
                            recycler_Choose_brand.setVisibility(View.GONE);
                            rlerror.setVisibility(View.VISIBLE);
                            tv_error.setText(R.string.no_companies_available);
                        }
                    } else {
                        card_search.setVisibility(View.VISIBLE);
                        recycler_Choose_brand.setVisibility(View.GONE);
                        rlerror.setVisibility(View.VISIBLE);
                        tv_error.setText(R.string.something_wents_wrong);
                    }
                } else {
                    card_search.setVisibility(View.VISIBLE);
                    recycler_Choose_brand.setVisibility(View.GONE);
                    rlerror.setVisibility(View.VISIBLE);
                    tv_error.setText(R.string.something_wents_wrong);
                }
            }

            @Override
            public void onFailure(Call<CompanieslistModel> call, Throwable t) {
                // Only the dialog is closed; the list or error panel from before stays as it was.
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });


    }
    /**
     * Earlier requests are not cancelled, so several may be in flight at once. Each callback keeps
     * its own params map for the staleness check. Example: typing "ab" sends "a" and then "ab"; if
     * the "a" answer arrives last, the field holds "ab", the two texts differ and that answer is
     * dropped.
     */
    public void companylistAPISearch(Map<String, String> params) {
        Apis.getAPIService().companylistAPi(params).enqueue(new Callback<CompanieslistModel>() {
            @Override
            public void onResponse(Call<CompanieslistModel> call, Response<CompanieslistModel> response) {
                // An answer to an older text than the field now holds is dropped; the answer to
                // the current text follows.
                if (!params.get("search").equals(et_search.getText().toString())) {
                    return;
                }
                CompanieslistModel companieslistModel = response.body();
                if (companieslistModel != null) {
                    if (companieslistModel.getCode().equals("200")) {
                        card_search.setVisibility(View.VISIBLE);
                        recycler_Choose_brand.setVisibility(View.VISIBLE);
                        rlerror.setVisibility(View.GONE);
                        list_companies.clear();
                        list_companies=companieslistModel.getItems();
                        if(list_companies.size()>0){
                            card_search.setVisibility(View.VISIBLE);
                            recycler_Choose_brand.setVisibility(View.VISIBLE);
                            rlerror.setVisibility(View.GONE);
                            recycler_Choose_brand.setAdapter(new ChooseCategoryAdapter());
                        }else {
                            card_search.setVisibility(View.VISIBLE);
                            recycler_Choose_brand.setVisibility(View.GONE);
                            rlerror.setVisibility(View.VISIBLE);
                            tv_error.setText(R.string.no_companies_available);
                        }
                    } else {
                        card_search.setVisibility(View.VISIBLE);
                        recycler_Choose_brand.setVisibility(View.GONE);
                        rlerror.setVisibility(View.VISIBLE);
                        tv_error.setText(R.string.something_wents_wrong);
                    }
                } else {
                    card_search.setVisibility(View.VISIBLE);
                    recycler_Choose_brand.setVisibility(View.GONE);
                    rlerror.setVisibility(View.VISIBLE);
                    tv_error.setText(R.string.something_wents_wrong);
                }
            }

            @Override
            public void onFailure(Call<CompanieslistModel> call, Throwable t) {

                // A failed search leaves the screen showing the last accepted result.
                Log.d("response", "gh" + t.getMessage());
            }
        });


    }
    /**
     * Shows one row per entry in list_companies, with the company name and image; a tap opens
     * ChooseCategory for that company.
     */
    public class ChooseCategoryAdapter extends RecyclerView.Adapter<ChooseCategoryAdapter.MyViewHolder> {

        @Override
        public ChooseCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(OurAllicances.this).inflate(R.layout.list_choose_company, parent, false);

            return new ChooseCategoryAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            holder.tv_header.setText(list_companies.get(position).getName());
            try {
                holder.tv_header.setText(list_companies.get(position).getName());
                // Loads the company image asynchronously; a failed load shows the launcher icon.
                // An exception here is printed and the row keeps its name.
                Picasso.get().
                        load(list_companies.get(position).getImage())
                        .noFade()
                        .error(R.mipmap.ic_launcher)
                        .into(holder.ivimage);
            }catch (Exception e){
                e.printStackTrace();
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time picks the company whose id is sent as the
                    // Vendor_Id extra.
                    startActivity(new Intent(OurAllicances.this, ChooseCategory.class).putExtra("Vendor_Id",list_companies.get(position).getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list_companies.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, so it follows row order, not the company data.
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private  TextView tv_header;
            private ImageView ivimage;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_header = itemView.findViewById(R.id.tv_header);
                ivimage = itemView.findViewById(R.id.ivimage);
            }
        }


    }
}
