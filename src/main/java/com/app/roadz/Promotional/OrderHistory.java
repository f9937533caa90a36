/*
 * Shows the logged-in user's order history in one RecyclerView, which the tab bar switches between
 * three lists: product orders, on-demand orders and car wash orders. The product list is fetched
 * once when the activity is created. The other two lists are fetched each time their tab is
 * selected. Each request shows a progress dialog that cannot be cancelled and closes it when the
 * call returns or fails. The callback then either stores the returned items in the matching list
 * field and sets a new adapter, or hides the list and shows the error panel with a "no history" or
 * generic error text. The three inner adapters read those list fields directly, and car wash rows
 * also start a review or a reorder request, which opens checkout when it succeeds.
 */
package com.app.roadz.Promotional;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.AddReview;
import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Checkout;
import com.app.roadz.CarWashModule.Model.OrderListCarWashModel;
import com.app.roadz.CarWashModule.Model.ReorderModel;
import com.app.roadz.CarWashModule.Receipt_Screen;
import com.app.roadz.CarWashModule.ReviewActivity;
import com.app.roadz.NetwrokCheck.NoInternetDialog;
import com.app.roadz.Promotional.Api.Apis;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.OnDemandHistoryModel;
import com.app.roadz.model.OrderHistoryModel;
import com.app.roadz.modules.Home.Request_screen_newDesign.OrderHistoryDetail;
import com.app.roadz.modules.base.BaseActivity;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One RecyclerView serves all three tabs, so the adapter set last decides which list field is
 * drawn and what a tap on a row opens.
 */
public class OrderHistory extends BaseActivity {
    private RecyclerView recycler_Order_History;

    /**
     * Product orders for tab 0. Starts as an empty list in initView, and orderHistoryAPI replaces
     * the reference with the server's items instead of filling this list.
     */
    List<OrderHistoryModel.Items> list_orderhistory;
    /**
     * On-demand orders, replaced by get_history_onetime_ordersAPI on each selection of tab 1 that
     * gets a "200" answer.
     */
    List<OnDemandHistoryModel.Items> list_ondemand_history ;
    /**
     * Car wash orders, replaced by get_history_carwash_ordersAPI on each selection of tab 2 that
     * gets a "200" answer; the car wash adapter reads it for rows, taps, reviews and reorders.
     */
    List<OrderListCarWashModel.Items> list_carwash_history ;
    private ImageView iv_back;
    private TextView tv_header;
    private RelativeLayout rl_header;
    private ImageView iv_error;
    private TextView tv_error;
    private RelativeLayout rlerror;
    TabItem TIProducts, TIPromotion, TICar_Wash;
    /**
     * Built in onCreate and released in onDestroy; no other code here uses it.
     */
    NoInternetDialog noInternetDialog;

    /**
     * Wraps the base context in a locale built from the language MainApplication stores, before
     * the activity attaches, so strings such as the error texts resolve in that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Locale locale = new Locale(MainApplication.getLang(MainApplication.sContext));
        Context context = ContextWrapper.wrap(newBase, locale);
        super.attachBaseContext(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        // Must be built before initView, because onDestroy calls onDestroy on it unconditionally.
        noInternetDialog = new NoInternetDialog.Builder(this).build();
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        noInternetDialog.onDestroy();
    }
    /**
     * Finds the views, wires the tabs and back button, creates the three empty lists and starts
     * the product history request. Retrofit delivers the answer later, after this method has
     * returned and every view field is set.
     */
    private void initView()
    {
        TIProducts = findViewById(R.id.TIProducts);
        TIPromotion = findViewById(R.id.TIPromotion);
        TabLayout tabs =  findViewById(R.id.tablayout);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Position 0 reuses the list already loaded by orderHistoryAPI and sends no
                // request. Positions 1 and 2 fetch the on-demand and car wash history on every
                // selection, and reselecting a tab does not reload it.
                if(tab.getPosition()==0)
                {
                    // The list or its empty state is shown again, whatever the last tab left.
                    recycler_Order_History.setVisibility(list_orderhistory.size() > 0 ? View.VISIBLE : View.GONE);
                    rlerror.setVisibility(list_orderhistory.size() > 0 ? View.GONE : View.VISIBLE);
                    tv_error.setText(R.string.no_order_history_available);
                    recycler_Order_History.setAdapter(new OrderHistoryAdapter());
                }
                else if(tab.getPosition()==1)
                {
                    get_history_onetime_ordersAPI();
                }
                else if(tab.getPosition()==2)
                {
                    // The car wash endpoint names the user "userId", while the product endpoint
                    // names it "customer_id"; both send the stored language as "lng".
                    Map<String, String> params = new HashMap<>();
                    params.put("userId",Utility.getLoginId(OrderHistory.this));
                    params.put("lng",MainApplication.getLang(OrderHistory.this));
                    get_history_carwash_ordersAPI(params);
                }

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
        // Empty lists let size checks and adapter counts work before any answer has arrived.
        list_orderhistory = new ArrayList<>();
        list_ondemand_history = new ArrayList<>();
        list_carwash_history = new ArrayList<>();
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_header = findViewById(R.id.tv_header);
        rl_header = findViewById(R.id.rl_header);
        recycler_Order_History = findViewById(R.id.recycler_Order_History);
        iv_error = findViewById(R.id.iv_error);
        tv_error = findViewById(R.id.tv_error);
        rlerror = findViewById(R.id.rlerror);

        // Only the product history is requested up front; the other tabs load on demand.
        Map<String, String> params = new HashMap<>();
        params.put("customer_id",Utility.getLoginId(OrderHistory.this));
        params.put("lng",MainApplication.getLang(OrderHistory.this));
        orderHistoryAPI(params);
    }

    /**
     * Loads product orders and decides what is shown. A null body or any code other than "200"
     * shows the generic error text. Code "200" with items sets a new OrderHistoryAdapter, and code
     * "200" with no items shows the "no order history" text. For example, "200" with 3 items gives
     * 3 rows, and "500" gives the generic error.
     */
    public void orderHistoryAPI(Map<String, String> mParams) {
        // The dialog cannot be cancelled, so it stays until a callback closes it; every callback
        // path calls dismiss first.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        Apis.getAPIService().orderlistAPi(mParams).enqueue(new Callback<OrderHistoryModel>() {
            @Override
            public void onResponse(Call<OrderHistoryModel> call, Response<OrderHistoryModel> response) {
                pDialog.dismiss();
                // Retrofit gives a null body for an HTTP error status, so such answers take the
                // generic error branch below.
                OrderHistoryModel result = response.body();
                if (result != null) {
                    if (result.getCode().equals("200")) {
                        recycler_Order_History.setVisibility(View.VISIBLE);
                        rlerror.setVisibility(View.GONE);
                        // Empties the list the field pointed to, then points the field at the
                        // server's list. Adapters read the field on each bind, so the new adapter
                        // draws the new items.
                        list_orderhistory.clear();
                        list_orderhistory = result.getItems();
                        if (list_orderhistory.size() > 0) {
                            recycler_Order_History.setVisibility(View.VISIBLE);
                            rlerror.setVisibility(View.GONE);
                            // A fresh adapter makes the RecyclerView rebind every row from the new
                            // list; no notify call is used.
                            recycler_Order_History.setAdapter(new OrderHistoryAdapter());
                        } else {
                            recycler_Order_History.setVisibility(View.GONE);
                            rlerror.setVisibility(View.VISIBLE);
                            tv_error.setText(R.string.no_order_history_available);
                        }
                    } else {
                        recycler_Order_History.setVisibility(View.GONE);
                        rlerror.setVisibility(View.VISIBLE);
                        tv_error.setText(R.string.something_wents_wrong);
                    }
                } else
                    {
                    recycler_Order_History.setVisibility(View.GONE);
                    rlerror.setVisibility(View.VISIBLE);
                    tv_error.setText(R.string.something_wents_wrong);
                }
            }
            @Override
            public void onFailure(Call<OrderHistoryModel> call, Throwable t) {
                // A network failure closes the progress dialog and shows the generic error text,
                // as an error answer does.
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
                recycler_Order_History.setVisibility(View.GONE);
                rlerror.setVisibility(View.VISIBLE);
                tv_error.setText(R.string.something_wents_wrong);
            }
        });
    }
    /**
     * Loads on-demand orders with the same branching as orderHistoryAPI and shows them through
     * OrderHistoryOndemandAdapter. The user is identified by the stored access token, not by a
     * login id.
     */
    public void get_history_onetime_ordersAPI() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        // The language is reduced to "ar" or "en" from the locale check, while the other requests
        // send MainApplication.getLang as it is.
        Call<OnDemandHistoryModel> historyCall = Apis.getAPIService().get_history_onetime_orders(MainApplication.sMyPrefs.AccessToken().get(),
                MainApplication.ISlocaleArabic(MainApplication.sContext) ? "ar" : "en");
        historyCall.enqueue(new Callback<OnDemandHistoryModel>() {
            @Override
            public void onResponse(Call<OnDemandHistoryModel> call, Response<OnDemandHistoryModel> response) {
                pDialog.dismiss();
                OnDemandHistoryModel result = response.body();
                if (result != null) {
                    if (result.getCode().equals("200")) {
                        list_ondemand_history.clear();
                        list_ondemand_history = result.getItems();
                        if (list_ondemand_history.size() > 0) {
                            recycler_Order_History.setVisibility(View.VISIBLE);
                            rlerror.setVisibility(View.GONE);
                            recycler_Order_History.setAdapter(new OrderHistoryOndemandAdapter());
                        } else {
                            recycler_Order_History.setVisibility(View.GONE);
                            rlerror.setVisibility(View.VISIBLE);
                            tv_error.setText(R.string.no_order_history_available);
                        }
                    } else {
                        recycler_Order_History.setVisibility(View.GONE);
                        rlerror.setVisibility(View.VISIBLE);
                        tv_error.setText(R.string.something_wents_wrong);
                    }
                } else
                {
                    recycler_Order_History.setVisibility(View.GONE);
                    rlerror.setVisibility(View.VISIBLE);
                    tv_error.setText(R.string.something_wents_wrong);
                }
            }
            @Override
            public void onFailure(Call<OnDemandHistoryModel> call, Throwable t) {
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
                recycler_Order_History.setVisibility(View.GONE);
                rlerror.setVisibility(View.VISIBLE);
                tv_error.setText(R.string.something_wents_wrong);
            }
        });
    }
    /**
     * Asks the server to repeat a car wash order. Code "200" opens Checkout and this screen stays
     * on the back stack. Any other code shows the server's message as a toast. A null body or a
     * failure only closes the dialog, so the user sees nothing.
     */
    public void ReordersAPI(Map<String, String> mParams) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        ApisCarWash.getAPIService().repeatorder(mParams).enqueue(new Callback<ReorderModel>() {
            @Override
            public void onResponse(Call<ReorderModel> call, Response<ReorderModel> response) {
                pDialog.dismiss();
                ReorderModel result = response.body();
                if (result != null) {
                    if (result.getCode().equals("200")) {
                        startActivity(new Intent(OrderHistory.this, Checkout.class));
                    } else {
                        Toast.makeText(OrderHistory.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<ReorderModel> call, Throwable t) {
                pDialog.dismiss();
                // Only logged; no message reaches the user on a failed reorder.
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }
    /**
     * Loads car wash orders with the given parameters, using the same branching as the other
     * history calls, and shows them through OrderHistoryCarWashAdapter.
     */
    public void get_history_carwash_ordersAPI(Map<String, String> map) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        ApisCarWash.getAPIService().orderlist(map).enqueue(new Callback<OrderListCarWashModel>() {
            @Override
            public void onResponse(Call<OrderListCarWashModel> call, Response<OrderListCarWashModel> response) {
                pDialog.dismiss();
                OrderListCarWashModel result = response.body();
                if (result != null) {
                    if (result.getCode().equals("200")) {
                        list_carwash_history.clear();
                        list_carwash_history = result.getItems();
                        if (list_carwash_history.size() > 0) {
                            recycler_Order_History.setVisibility(View.VISIBLE);
                            rlerror.setVisibility(View.GONE);
                            recycler_Order_History.setAdapter(new OrderHistoryCarWashAdapter());
                        } else {
                            recycler_Order_History.setVisibility(View.GONE);
                            rlerror.setVisibility(View.VISIBLE);
                            tv_error.setText(R.string.no_order_history_available);
                        }
                    } else {
                        recycler_Order_History.setVisibility(View.GONE);
                        rlerror.setVisibility(View.VISIBLE);
                        tv_error.setText(R.string.something_wents_wrong);
                    }
                } else
                {
                    recycler_Order_History.setVisibility(View.GONE);
                    rlerror.setVisibility(View.VISIBLE);
                    tv_error.setText(R.string.something_wents_wrong);
                }
            }
            @Override
            public void onFailure(Call<OrderListCarWashModel> call, Throwable t) {
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
                recycler_Order_History.setVisibility(View.GONE);
                rlerror.setVisibility(View.VISIBLE);
                tv_error.setText(R.string.something_wents_wrong);
            }
        });
    }
    /**
     * Binds list_orderhistory by position into list_order_history rows. A tap opens
     * UserReciptAfterPayment with the order's date, id, total amount and discount.
     */
    public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(OrderHistory.this).inflate(R.layout.list_order_history, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Sets the image, order id and vendor name, then the tap handler. The position is the one
         * given at bind time.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            // Any exception in the image load or the two texts is only printed. The remaining
            // steps of this block are skipped, but the click listener below is still set.
            try {
                // If the image load fails, Picasso shows the launcher icon; noFade makes the image
                // appear without a fade-in.
                Picasso.get().load(list_orderhistory.get(position).getCategoryimage()).noFade().error(R.mipmap.ic_launcher).into(holder.ivtype);
                holder.tv_OrderID.setText(list_orderhistory.get(position).getId());
                holder.tv_company_name.setText(list_orderhistory.get(position).getVendorname());
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The position captured at bind time is read again from the field when the row
                    // is tapped, so it sees whatever list the field points to at that moment.
                    startActivity(new Intent(OrderHistory.this, UserReciptAfterPayment.class)
                            .putExtra("date",list_orderhistory.get(position).getDate())
                            .putExtra("orderId",list_orderhistory.get(position).getId())
                            .putExtra("total_amount",list_orderhistory.get(position).getTotalamount())
                            .putExtra("discount",list_orderhistory.get(position).getTotaldiscount()));

                }
            });
        }

        @Override
        public int getItemCount() {
            return list_orderhistory.size();
        }

        /**
         * Ids equal positions; nothing here turns on stable ids.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Looks up the row's views once per inflated row so that binding does not call
         * findViewById again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivtype;
            private final TextView tv_OrderID;
            private final ImageView ivnext;
            private final TextView tv_company_name;
            private final TextView tv_product_name;

            public MyViewHolder(@NonNull View itemView)
            {
                super(itemView);
                ivtype = itemView.findViewById(R.id.ivtype);
                ivnext = itemView.findViewById(R.id.ivnext);
                tv_OrderID = itemView.findViewById(R.id.tv_OrderID);
                tv_company_name = itemView.findViewById(R.id.tv_company_name);
                tv_product_name = itemView.findViewById(R.id.tv_product_name);
            }
        }
    }
    /**
     * Binds list_ondemand_history into list_ondemand_history rows, showing the service image, an
     * "RD0"-prefixed id, the creation time shifted by three hours and the service title. A tap
     * opens OrderHistoryDetail.
     */
    public class OrderHistoryOndemandAdapter extends RecyclerView.Adapter<OrderHistoryOndemandAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(OrderHistory.this).inflate(R.layout.list_ondemand_history, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
        {
            try {
                Picasso.get().load(list_ondemand_history.get(position).getService().getImage()).noFade().error(R.mipmap.ic_launcher).into(holder.ivtype);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both branches set the rotation because holders are recycled; without the else, an
            // arrow turned 180 degrees for Arabic would keep that turn in a reused row.
            if(MainApplication.getLang(OrderHistory.this).equals("ar"))
            {
                holder.ivnext.setRotation(180);
            }
            else
            {
                holder.ivnext.setRotation(0);
            }
            // The id is appended after a fixed "RD0", so an order with id 57 shows the order-id
            // label followed by ": RD057".
            holder.tv_OrderID.setText(getResources().getString(R.string.order_id_) + ": RD0" + list_ondemand_history.get(position).getId());
            // Parses with the device's default time zone and locale. If parsing fails, the error
            // is only printed and tvdate keeps the text it had before, which may come from a
            // recycled row.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            try {
                Date date = formatter.parse(list_ondemand_history.get(position).getCreated_at());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // shift the creation time by 3 hours before display
                calendar.add(Calendar.HOUR, 3);

                // Shown on the 24-hour clock it was parsed with: a creation time of 22:15:00 plus
                // three hours is shown as 01:15:00 on the following day.
                System.out.println("Time here "+getDate(calendar.getTimeInMillis(),"dd-MM-yyyy HH:mm:ss"));

                // Formats the shifted time with the same pattern it was parsed with, giving the
                // date label, ": " and the time.
                holder.tvdate.setText(getResources().getString(R.string.date_) +": "+getDate(calendar.getTimeInMillis(),"dd-MM-yyyy HH:mm:ss"));

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An order may come without its service, as the image load above allows for.
            holder.tvservice_name.setText(getResources().getString(R.string.service_) + ": " + (list_ondemand_history.get(position).getService() == null ? "" : list_ondemand_history.get(position).getService().getTitle()));


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Wraps the tapped order alone in a one-item list under "LIST". Putting the
                    // list in the intent requires each item to be Serializable at runtime.
                    List<OnDemandHistoryModel.Items> myList = new ArrayList<>();
                    myList.add(list_ondemand_history.get(position));
                    startActivity(new Intent(OrderHistory.this,
                            OrderHistoryDetail.class).putExtra("LIST", (Serializable) myList));
                }
            });
        }
        @Override
        public int getItemCount() {
            return list_ondemand_history.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            private final ImageView ivtype;
            private final TextView tv_OrderID;
            private final ImageView ivnext;
            private final TextView tvdate;
            private final TextView tvservice_name;

            public MyViewHolder(@NonNull View itemView)
            {
                super(itemView);
                ivtype = itemView.findViewById(R.id.ivtype);
                ivnext = itemView.findViewById(R.id.ivnext);
                tv_OrderID = itemView.findViewById(R.id.tv_OrderID);
                tvdate = itemView.findViewById(R.id.tvdate);
                tvservice_name = itemView.findViewById(R.id.tvservice_name);
            }
        }
    }
    /**
     * Binds list_carwash_history into list_order_history_carwash rows. Each row has three actions:
     * tapping the row opens the receipt, the review text opens either the add-review or the review
     * screen, and the reorder text calls ReordersAPI.
     */
    public class OrderHistoryCarWashAdapter extends RecyclerView.Adapter<OrderHistoryCarWashAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(OrderHistory.this).inflate(R.layout.list_order_history_carwash, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
        {
            // Uses ISlocaleArabic for the arrow direction, while the on-demand adapter compares
            // getLang with "ar". Both branches set the rotation so recycled rows are reset.
            if(!MainApplication.ISlocaleArabic(OrderHistory.this))
            {
                holder.ivnext.setRotation(0);
            }
            else
            {
                holder.ivnext.setRotation(180);
            }

            try {
                Picasso.get().load(list_carwash_history.get(position).getLogo()).noFade().error(R.mipmap.ic_launcher).into(holder.iv_serviceimg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Here the label and id are joined by ":" with no space and no prefix, unlike the
            // on-demand rows.
            holder.tv_OrderID.setText(getResources().getString(R.string.order_id_) + ":" + list_carwash_history.get(position).getId());
            holder.tv_service_name.setText(list_carwash_history.get(position).getServices());
            holder.tv_OrderStatus.setText(list_carwash_history.get(position).getStatus());
            // The date is shown as the server sent it, with no parsing or time shift.
            holder.tvdate.setText(list_carwash_history.get(position).getDate());


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The receipt and both review screens are keyed by getOrgOrderId, not by the
                    // getId shown in the row. All three also pass "perentId" as the fixed string
                    // "0".
                    startActivity(new Intent(OrderHistory.this, Receipt_Screen.class)
                            .putExtra("orderId",list_carwash_history.get(position).getOrgOrderId())
                            .putExtra("vendor_id",list_carwash_history.get(position).getVendorid())
                            .putExtra("logo",list_carwash_history.get(position).getLogo())
                            .putExtra("vendorName",list_carwash_history.get(position).getVendorname())
                            .putExtra("rating",list_carwash_history.get(position).getRatingAvg())
                            .putExtra("ratingcount",list_carwash_history.get(position).getRatingCount())
                            .putExtra("isfav",list_carwash_history.get(position).getVendorFav())
                            .putExtra("Service_name",list_carwash_history.get(position).getServices())
                            .putExtra("perentId","0"));
                }
            });

            holder.tv_product_review.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // An israted value of "0" opens AddReview. Any other value opens
                    // ReviewActivity with the same extras. Unlike the receipt, neither screen is
                    // given "Service_name".
                    if (list_carwash_history.get(position).getIsrated().equals("0"))
                    {
                        startActivity(new Intent(OrderHistory.this, AddReview.class)
                                .putExtra("order_id",list_carwash_history.get(position).getOrgOrderId())
                                .putExtra("vendor_id",list_carwash_history.get(position).getVendorid())
                                .putExtra("logo",list_carwash_history.get(position).getLogo())
                                .putExtra("vendorName",list_carwash_history.get(position).getVendorname())
                                .putExtra("rating",list_carwash_history.get(position).getRatingAvg())
                                .putExtra("ratingcount",list_carwash_history.get(position).getRatingCount())
                                .putExtra("isfav",list_carwash_history.get(position).getVendorFav())
                                .putExtra("perentId","0"));
                    }
                    else
                    {
                        startActivity(new Intent(OrderHistory.this, ReviewActivity.class)
                                .putExtra("order_id",list_carwash_history.get(position).getOrgOrderId())
                                .putExtra("vendor_id",list_carwash_history.get(position).getVendorid())
                                .putExtra("logo",list_carwash_history.get(position).getLogo())
                                .putExtra("vendorName",list_carwash_history.get(position).getVendorname())
                                .putExtra("rating",list_carwash_history.get(position).getRatingAvg())
                                .putExtra("ratingcount",list_carwash_history.get(position).getRatingCount())
                                .putExtra("isfav",list_carwash_history.get(position).getVendorFav())
                                .putExtra("perentId","0"));
                    }

                }
            });
            holder.tv_product_reorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The reorder request sends the original order id together with the login id
                    // and the stored language, the same user key and language the car wash list
                    // uses.
                    Map<String, String> params = new HashMap<>();
                    params.put("orderId",list_carwash_history.get(position).getOrgOrderId());
                    params.put("userId",Utility.getLoginId(OrderHistory.this));
                    params.put("lng",MainApplication.getLang(OrderHistory.this));
                    ReordersAPI(params);
                }
            });


        }
        @Override
        public int getItemCount() {
            return list_carwash_history.size();
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iv_serviceimg;
            private final TextView tv_OrderID;
            private final ImageView ivnext;
            private final TextView tvdate;
            private final TextView tv_product_review;
            private final TextView tv_service_name;
            private final TextView tv_OrderStatus;
            private final TextView tv_product_reorder;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_serviceimg = itemView.findViewById(R.id.iv_serviceimg);
                ivnext = itemView.findViewById(R.id.ivnext);
                tv_OrderID = itemView.findViewById(R.id.tv_OrderID);
                tv_product_review = itemView.findViewById(R.id.tv_product_review);
                tvdate = itemView.findViewById(R.id.tvdate);
                tv_service_name = itemView.findViewById(R.id.tv_service_name);
                tv_OrderStatus = itemView.findViewById(R.id.tv_OrderStatus);
                tv_product_reorder = itemView.findViewById(R.id.tv_product_reorder);
            }
        }
    }
    /**
     * Converts epoch milliseconds to text using the given SimpleDateFormat pattern, the default
     * time zone and the default locale. A new formatter is made on each call, and the Calendar
     * step gives the same instant as new Date(milliSeconds).
     */
    public static String getDate(long milliSeconds, String dateFormat)
    {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }
}
