/*
 * Shows one car wash service fetched from the server and lets the user pick extra services before
 * adding the service to the cart. On creation, init binds the views and posts deviceId, lng,
 * userId and the productId intent extra to productdetail. The response fills in the gift text,
 * logo, name and three lists. The three inner adapters read those activity fields directly, and
 * the extras adapter also edits each extra's quantity on the model and the tempcartlist of
 * Addtocarttempmodel entries. Either bottom button turns tempcartlist into comma-joined id,
 * quantity and price strings and passes them to Addtocart, which opens Checkout when the server
 * answers with code "200".
 */
package com.app.roadz.CarWashModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.AddToCartModel;
import com.app.roadz.CarWashModule.Model.ServiceDetailModel;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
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

/**
 * Holds all screen state in its own fields, which the inner adapters and click listeners share and
 * change from the main thread.
 */
public class ServiceDetail extends BaseActivity {
    FrameLayout nextBtn;
    TextView payBtn,tvtimeslot;
    /**
     * The Secure ANDROID_ID read in init, sent as deviceId in both the detail request and the cart
     * request.
     */
    String android_id;
    /**
     * Each list is replaced by productdetail with the server's list, and each adapter reads its
     * field at bind time, so reassigning the field changes what that adapter shows.
     */
    List<ServiceDetailModel.DescriptionAr> servicelist = new ArrayList<>();
    List<ServiceDetailModel.Feature> featurelist = new ArrayList<>();
    List<ServiceDetailModel.Extraservice> extraserviceArrayList = new ArrayList<>();
    /**
     * Extras the user has picked, one entry per tap on the add icon. Quantity and price are
     * strings because they are joined straight into request fields.
     */
    List<Addtocarttempmodel> tempcartlist = new ArrayList<>();
    RecyclerView recycler_Service_Details;
    ImageView ivnext,ivlogo;
    RecyclerView recycler_Features,recycler_Add_Extra_Services;
    TextView tv_mainservice,tv_gift;
    RelativeLayout rlgift;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in a Locale built from the stored app language, so resources
        // follow that language from before onCreate inflates anything.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        init();
    }
    private void init(){
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // tempcartlist starts empty on each init, so no earlier selection is sent with the next
        // request.
        tempcartlist.clear();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recycler_Service_Details = findViewById(R.id.recycler_Service_Details);
        ivlogo = findViewById(R.id.ivlogo);
        ivnext = findViewById(R.id.ivnext);
        tvtimeslot = findViewById(R.id.tvtimeslot);
        // When ISlocaleArabic is true, the next arrow is turned 180 degrees to mirror it for that
        // locale; otherwise it keeps its drawn direction.
        if (!MainApplication.ISlocaleArabic(this)) {
            ivnext.setRotation(0);
        } else {
            ivnext.setRotation(180);
        }
        nextBtn = findViewById(R.id.nextBtn);
        tv_gift = findViewById(R.id.tv_gift);
        tv_mainservice = findViewById(R.id.tv_mainservice);
        rlgift = findViewById(R.id.rlgift);
        recycler_Features = findViewById(R.id.recycler_Features);
        recycler_Add_Extra_Services = findViewById(R.id.recycler_Add_Extra_Services);
        payBtn = findViewById(R.id.payBtn);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("asdfasdf",tempcartlist.size() + "_____");
                // Three parallel lists share one index per extra. For entries id 5, qty 2, price
                // 1.5 and id 9, qty 1, price 3, the fields become extraservice "5,9",
                // extraserviceQty "2,1" and extraserviceprice "1.5,3". With nothing picked, all
                // three fields are empty strings.
                List<String> id = new ArrayList<>();
                List<String> quantity = new ArrayList<>();
                List<String> price = new ArrayList<>();
                if(tempcartlist.size() > 0) {
                    for (int i = 0; i < tempcartlist.size(); i++) {
                        id.add(tempcartlist.get(i).getId());
                        quantity.add(tempcartlist.get(i).getQuantity());
                        price.add(tempcartlist.get(i).getPrice());
                    }
                }

                Log.d("asdfasdf",TextUtils.join(",",id));
                Log.d("asdfasdf",TextUtils.join(",",quantity));
                Log.d("asdfasdf",TextUtils.join(",",price));

                Map<String, String> postParam = new HashMap<>();
                postParam.put("deviceId", android_id);
                postParam.put("lng", MainApplication.getLang(ServiceDetail.this));
                postParam.put("userId", Utility.getLoginId(ServiceDetail.this));
                // productId and time_slot come from the launching intent, and a missing extra puts
                // null into the map.
                postParam.put("productId", getIntent().getStringExtra("productId"));
                postParam.put("extraservice", ""+TextUtils.join(",",id));
                postParam.put("extraserviceQty", ""+TextUtils.join(",",quantity));
                postParam.put("extraserviceprice", ""+TextUtils.join(",",price));
                postParam.put("timeId", getIntent().getStringExtra("time_slot"));
                // The main service is always sent with quantity "1"; only the extras carry their
                // own quantities.
                postParam.put("qty", "1");
                Addtocart(postParam);
            }
        });
        // Builds exactly the same request as payBtn, so both buttons lead to the cart call and, on
        // success, to Checkout.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> id = new ArrayList<>();
                List<String> quantity = new ArrayList<>();
                List<String> price = new ArrayList<>();
                if(tempcartlist.size() > 0) {
                    for (int i = 0; i < tempcartlist.size(); i++) {
                        id.add(tempcartlist.get(i).getId());
                        quantity.add(tempcartlist.get(i).getQuantity());
                        price.add(tempcartlist.get(i).getPrice());
                    }
                }

                Log.d("asdfasdf",TextUtils.join(",",id));
                Log.d("asdfasdf",TextUtils.join(",",quantity));
                Log.d("asdfasdf",TextUtils.join(",",price));

                Map<String, String> postParam = new HashMap<>();
                postParam.put("deviceId", android_id);
                postParam.put("lng", MainApplication.getLang(ServiceDetail.this));
                postParam.put("userId", Utility.getLoginId(ServiceDetail.this));
                postParam.put("productId", getIntent().getStringExtra("productId"));
                postParam.put("extraservice", ""+TextUtils.join(",",id));
                postParam.put("extraserviceQty", ""+TextUtils.join(",",quantity));
                postParam.put("extraserviceprice", ""+TextUtils.join(",",price));
                postParam.put("timeId", getIntent().getStringExtra("time_slot"));
                postParam.put("qty", "1");
                Addtocart(postParam);
            }
        });
        // Initial detail fetch, made after the listeners are set. A button tapped before the
        // response arrives sends only the main service, because tempcartlist is still empty.
        Map<String, String> postParam = new HashMap<>();
        postParam.put("deviceId", android_id);
        postParam.put("lng", MainApplication.getLang(this));
        postParam.put("userId", Utility.getLoginId(this));
        postParam.put("productId", getIntent().getStringExtra("productId"));
        productdetail(postParam);
    }

    public void productdetail(Map<String, String> postParam) {
        // A non-cancelable progress dialog blocks the screen until one of the two callbacks
        // dismisses it.
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        ApisCarWash.getAPIService().productdetail(postParam).enqueue(new Callback<ServiceDetailModel>() {
            @Override
            public void onResponse(Call<ServiceDetailModel> call, Response<ServiceDetailModel> response) {
                pDialog.dismiss();
                // A null body (Retrofit gives one for a non-2xx HTTP status) or any code other
                // than "200" leaves the screen as inflated and shows no message.
                ServiceDetailModel model = response.body();
                if (model != null && model.getCode().equals("200")) {
                    // An empty gift text hides both the label and its container; any other text
                    // shows both, with the text set on the label.
                    if(model.getItems().getGift().isEmpty()){
                        tv_gift.setVisibility(View.GONE);
                        rlgift.setVisibility(View.GONE);
                    }else{
                        tv_gift.setVisibility(View.VISIBLE);
                        rlgift.setVisibility(View.VISIBLE);
                        tv_gift.setText(model.getItems().getGift());

                    }

                    // The shop's logo. Picasso falls back to the launcher icon when that load fails, and the try block catches exceptions thrown while
                    // setting up the load.
                    try {
                        Picasso.get().load(model.getItems().getLogo()).noFade().error(R.mipmap.ic_launcher).into(ivlogo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The shown slot label comes from the "timeslot" extra, while the cart
                    // request's timeId comes from the separate "time_slot" extra.
                    tvtimeslot.setText(getIntent().getStringExtra("timeslot"));
                    tv_mainservice.setText(model.getItems().getName());
                    servicelist.clear();
                    featurelist.clear();
                    extraserviceArrayList.clear();
                    // These lines swap in the model's own lists, and the adapters created below
                    // read the new references.
                    servicelist = model.getItems().getDescriptionAr();
                    featurelist = model.getItems().getFeature();
                    extraserviceArrayList = model.getItems().getExtraservice();
                    // An adapter is attached only for a non-empty list, so this call adds no rows
                    // to a RecyclerView whose list came back empty.
                    if(servicelist.size() > 0){
                        recycler_Service_Details.setAdapter(new Service_Details_Adapter());
                    }
                    if(featurelist.size() > 0){
                        recycler_Features.setAdapter(new Service_Features_Adapter());
                    }
                    if(extraserviceArrayList.size() > 0){
                        recycler_Add_Extra_Services.setAdapter(new Extra_Services_Adapter());
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailModel> call, Throwable t) {
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }
    /**
     * Posts the cart fields and opens Checkout on code "200". On any other answer it only
     * dismisses the dialog, and a network failure is only logged.
     */
    public void Addtocart(Map<String, String> postParam) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        ApisCarWash.getAPIService().addtocart(postParam).enqueue(new Callback<AddToCartModel>() {
            @Override
            public void onResponse(Call<AddToCartModel> call, Response<AddToCartModel> response) {
                pDialog.dismiss();
                AddToCartModel model = response.body();
                // Only this exact code leads on to Checkout; the screen stays as it is otherwise,
                // so the user can tap again.
                if (model != null && model.getCode().equals("200")) {
                    Intent i = new Intent(ServiceDetail.this,Checkout.class);
                    startActivity(i);
                }
            }

            @Override
            public void onFailure(Call<AddToCartModel> call, Throwable t) {
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }
    /**
     * Lists the service's description entries by name, reading servicelist on every bind.
     */
    public class Service_Details_Adapter extends RecyclerView.Adapter<Service_Details_Adapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ServiceDetail.this)
                    .inflate(R.layout.list_serice_detail, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tv_service_name.setText(servicelist.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return servicelist.size();
        }

        @Override
        public long getItemId(int position) {
            // The row's position doubles as its item id.
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder{

            private final TextView tv_service_name;

            public MyViewHolder(View view) {
                super(view);

                tv_service_name = view.findViewById(R.id.tv_service_name);
            }
        }
    }
    /**
     * Lists the features by name, each with an icon chosen by its id.
     */
    public class Service_Features_Adapter extends RecyclerView.Adapter<Service_Features_Adapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ServiceDetail.this)
                    .inflate(R.layout.list_feature, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                // Feature id "1" and id "2" each get an icon. Any other id gets none, also on a
                // recycled row.
                if(featurelist.get(position).getId().equals("1")) {
                    Drawable img1 = getResources().getDrawable(R.drawable.ic_component_42___19);
                    // For language "ar" the icon goes in the left drawable slot, before the text;
                    // otherwise it goes in the right slot, after the text. These are fixed left
                    // and right slots, not start and end.
                    if (MainApplication.getLang(ServiceDetail.this).equals("ar")) {
                        holder.tvfeaturename.setCompoundDrawablesWithIntrinsicBounds(img1, null, null, null);
                    } else {
                        holder.tvfeaturename.setCompoundDrawablesWithIntrinsicBounds(null, null, img1, null);
                    }
                }else if(featurelist.get(position).getId().equals("2")){
                    Drawable img1 = getResources().getDrawable(R.drawable.ic_water);
                    if (MainApplication.getLang(ServiceDetail.this).equals("ar")) {
                        holder.tvfeaturename.setCompoundDrawablesWithIntrinsicBounds(img1, null, null, null);
                    } else {
                        holder.tvfeaturename.setCompoundDrawablesWithIntrinsicBounds(null, null, img1, null);
                    }
                }else{
                    holder.tvfeaturename.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            // The name is set after the icon so every branch ends with the current feature's text.
            holder.tvfeaturename.setText(featurelist.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return featurelist.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder{

            private final TextView tvfeaturename;

            public MyViewHolder(View view) {
                super(view);

                tvfeaturename = view.findViewById(R.id.tvfeaturename);
            }
        }
    }
    /**
     * Lists the extras with name, price and a counter. Taps update both the extra's quantity on
     * the model and its tempcartlist entry, which the pay buttons later read.
     */
    public class Extra_Services_Adapter extends RecyclerView.Adapter<Extra_Services_Adapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ServiceDetail.this)
                    .inflate(R.layout.list_extra_service, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                holder.tvservice_name.setText(extraserviceArrayList.get(position).getName());
                // The price is shown as "KD" followed by the amount string exactly as received.
                holder.tvprice.setText("KD " + extraserviceArrayList.get(position).getAmount());
                // A recycled row shows this extra's own state: the counter while it is in the cart.
                boolean added = false;
                for (Addtocarttempmodel item : tempcartlist) {
                    added |= item.getId().equals(extraserviceArrayList.get(position).getId());
                }
                holder.ivadd.setVisibility(added ? View.GONE : View.VISIBLE);
                holder.llcart.setVisibility(added ? View.VISIBLE : View.GONE);
                // The counter shows the quantity stored on the list item, not on the view, so it
                // survives scrolling and view reuse.
                holder.tvquantiy.setText("" + extraserviceArrayList.get(position).getQuantity());

                // A new listener replaces the old one on each bind and captures this bind's
                // position, so a recycled row acts on the extra it currently shows.
                holder.ivadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.ivadd.setVisibility(View.GONE);
                        holder.llcart.setVisibility(View.VISIBLE);
                        // The first tap puts the extra in at quantity 1, both on the model and as
                        // a new tempcartlist entry priced at the extra's amount.
                        extraserviceArrayList.get(position).setQuantity(1);
                        holder.tvquantiy.setText("1");

                        Addtocarttempmodel addtocarttemp = new Addtocarttempmodel();
                        addtocarttemp.setId(extraserviceArrayList.get(position).getId());
                        addtocarttemp.setPrice(extraserviceArrayList.get(position).getAmount());
                        addtocarttemp.setQuantity("1");
                        tempcartlist.add(addtocarttemp);

                    }
                });
                holder.ivcountadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.ivadd.setVisibility(View.GONE);
                        holder.llcart.setVisibility(View.VISIBLE);
                        // Increment example: quantity 2 becomes 3, the counter shows "3", and the
                        // matching tempcartlist entry gets quantity "3" and the current amount as
                        // its price.
                        int qty = (extraserviceArrayList.get(position).getQuantity()) + 1;
                        holder.tvquantiy.setText("" + qty);
                        extraserviceArrayList.get(position).setQuantity(qty);

                        for( int i = 0; i < tempcartlist.size(); i++){
                            if(tempcartlist.get(i).getId().equals(extraserviceArrayList.get(position).getId())){
                                // The quantity string is copied from the counter text, which was
                                // set to the new number two lines above.
                                tempcartlist.get(i).setQuantity(holder.tvquantiy.getText().toString());
                                tempcartlist.get(i).setPrice(extraserviceArrayList.get(position).getAmount());

                            }
                        }
                    }
                });
                holder.ivremove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Decrement trace: from quantity 2, one tap gives 1 and another gives 0,
                        // and the entry stays in tempcartlist with quantity "0". Only a tap while
                        // the quantity is already 0 removes the entry and brings back the add
                        // icon.
                        int qty1 = extraserviceArrayList.get(position).getQuantity();
                         for( int i = 0; i < tempcartlist.size(); i++){
                             if(tempcartlist.get(i).getId().equals(extraserviceArrayList.get(position).getId())){
                                if (qty1 == 0) {
                                    extraserviceArrayList.get(position).setQuantity(qty1);
                                    tempcartlist.remove(i);
                                    holder.ivadd.setVisibility(View.VISIBLE);
                                    holder.llcart.setVisibility(View.GONE);
                                    // break ends the scan right after the removal, so the loop
                                    // never reads the shifted indices that remove leaves behind.
                                    break;
                                } else {
                                    qty1--;
                                    holder.tvquantiy.setText("" + qty1);
                                    extraserviceArrayList.get(position).setQuantity(qty1);
                                    tempcartlist.get(i).setQuantity(holder.tvquantiy.getText().toString());
                                    // The price is refreshed from the extra's amount on each
                                    // change, so the entry always carries the list's current
                                    // amount.
                                    tempcartlist.get(i).setPrice(extraserviceArrayList.get(position).getAmount());
                                }
                             }
                         }
                    }
                });
        }

        @Override
        public int getItemCount() {
            return extraserviceArrayList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_notification;

        private final TextView tvservice_name;
        private final TextView tvprice;
        private final ImageView ivadd;
        private final TextView tvquantiy;
        private final ImageView ivremove;
        private final ImageView ivcountadd;
        private final LinearLayout llcart;

        /**
         * Looks up the row's views once, so each bind only sets text, visibility and listeners.
         */
        public MyViewHolder(View view) {
            super(view);

            tvservice_name = view.findViewById(R.id.tvservice_name);
            tvprice = view.findViewById(R.id.tvprice);
            ivadd = view.findViewById(R.id.ivadd);
            tvquantiy = view.findViewById(R.id.tvquantiy);
            ivremove = view.findViewById(R.id.ivremove);
            ivcountadd = view.findViewById(R.id.ivcountadd);
            llcart = view.findViewById(R.id.llcart);

        }
    }
    }
    /**
     * One picked extra as it is sent to the cart: its id, its amount as price, and its quantity,
     * all kept as strings. The pay buttons read these entries in tempcartlist order to build the
     * three parallel fields.
     */
    public class Addtocarttempmodel {
        String id;
        String price;
        String quantity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
