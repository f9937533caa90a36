/*
 * Shows the order history for the customer id from Utility.getLoginId, loaded once from the server
 * when the screen opens. onCreate builds the no-internet dialog and calls initView, which wires
 * the tabs and back button, finds the views and sends the request through orderHistoryAPI. The
 * response callback replaces list_orderhistory and then either installs an OrderHistoryAdapter or
 * shows the error panel with a message. The adapters read that field directly on every bind and
 * count. Changing tabs only swaps the adapter on the same RecyclerView, and onDestroy cancels the
 * pending call and closes its progress dialog.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Receipt_Screen;
import com.app.roadz.NetwrokCheck.NoInternetDialog;
import com.app.roadz.Promotional.Api.Apis;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.OrderHistoryModel;
import com.app.roadz.modules.base.BaseActivity;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistory_promotion_test extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_header;
    private TextView tv_error;
    private RelativeLayout rlerror,rl_header;
    private RecyclerView recycler_Order_History;
    NoInternetDialog noInternetDialog;
    /**
     * Starts as an empty ArrayList in initView and is replaced, not refilled, by a successful
     * response; the adapters index into whatever list this field holds when they bind or count.
     */
    List<OrderHistoryModel.Items> list_orderhistory;
    private ImageView iv_error;
    TabItem TICar_Wash,TIProducts,TIPromotion;
    /**
     * Created in orderHistoryAPI and also dismissed from onDestroy, so it must exist before the
     * activity can be destroyed.
     */
    SweetAlertDialog pDialog;
    /**
     * Kept only so onDestroy can cancel the request that orderHistoryAPI sent.
     */
    Call<OrderHistoryModel> orderCall;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with a Locale built from the stored language code before any view
        // is inflated, so every string and layout this screen loads resolves in that language.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_test);

        // Built before initView, because onDestroy calls onDestroy on it unconditionally.
        noInternetDialog = new NoInternetDialog.Builder(this).build();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the no-internet dialog release its own resources once the activity is gone; it is
        // built in onCreate, so it is never null here. The order request, also sent from
        // onCreate, is cancelled and its progress dialog closed with the activity.
        noInternetDialog.onDestroy();
        orderCall.cancel();
        pDialog.dismiss();
    }

    private void initView() {
        TICar_Wash = findViewById(R.id.TICar_Wash);
        TIProducts = findViewById(R.id.TIProducts);
        TIPromotion = findViewById(R.id.TIPromotion);

        TabLayout tabLayout = findViewById(R.id.tablayout);
        // A tab change only replaces the adapter; the recycler and error panel keep the visibility
        // the last response gave them, so an error panel stays over every tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int pos = tab.getPosition();
                switch (pos) {
                    case 0:
                        // Tab 0 builds a fresh order adapter over the current list; before the
                        // response arrives that list is empty and the tab shows no rows.
                        recycler_Order_History.setAdapter(new OrderHistory_promotion_test.OrderHistoryAdapter());

                        break;
                    case 1:

                        break;

                    case 2:
                        // Tab 2 shows the car wash adapter, whose rows carry no order data.
                        recycler_Order_History.setAdapter(new OrderHistory_promotion_test.OrderHistoryCarWashAdapter());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Created before the request is sent, because the response handler calls clear() on the
        // current list before replacing it.
        list_orderhistory=new ArrayList<>();
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tv_header=findViewById(R.id.tv_header);
        rl_header=findViewById(R.id.rl_header);
        recycler_Order_History=findViewById(R.id.recycler_Order_History);
        iv_error=findViewById(R.id.iv_error);
        tv_error=findViewById(R.id.tv_error);
        rlerror=findViewById(R.id.rlerror);


        // The request carries two parameters, the customer id and the language code, the same code
        // that drives the arrow rotation in the rows.
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", Utility.getLoginId(this));
        params.put("lng", MainApplication.getLang(this));
        orderHistoryAPI(params);


    }


    public void orderHistoryAPI(Map<String, String> params) {
        // The progress dialog is stored in the field rather than a local, so onDestroy can close
        // it if the activity goes away mid-request.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(this.getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        // Not cancelable, so the user cannot dismiss it and act on the screen until the callback
        // or onDestroy dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

        // Sent asynchronously; Retrofit delivers onResponse or onFailure on the main thread, which
        // is why the callbacks touch views directly.
        orderCall = Apis.getAPIService().orderlistAPi(params);
        orderCall.enqueue(new Callback<OrderHistoryModel>() {
            @Override
            public void onResponse(Call<OrderHistoryModel> call, Response<OrderHistoryModel> response) {
                // Dismissed first, so every branch below, including the error ones, leaves no
                // progress dialog behind.
                pDialog.dismiss();
                // The body is null when Retrofit could not turn the reply into an
                // OrderHistoryModel, which falls into the last else branch.
                OrderHistoryModel orderHistoryModel = response.body();
                if (orderHistoryModel != null) {
                    // Success is the string code "200" in the body, not the HTTP status; any other
                    // code shows the generic error text.
                    if (orderHistoryModel.getCode().equals("200")) {
                        recycler_Order_History.setVisibility(View.VISIBLE);
                        rlerror.setVisibility(View.GONE);
                        // The old list is emptied before the field is pointed at the new items, so
                        // an adapter still bound to the old list sees zero rows.
                        list_orderhistory.clear();
                        list_orderhistory=orderHistoryModel.getItems();
                        // An empty list shows the no-orders message instead of an empty recycler.
                        if(list_orderhistory.size()>0){
                            recycler_Order_History.setVisibility(View.VISIBLE);
                            rlerror.setVisibility(View.GONE);
                            recycler_Order_History.setAdapter(new OrderHistoryAdapter());
                        }else {
                            recycler_Order_History.setVisibility(View.GONE);
                            rlerror.setVisibility(View.VISIBLE);
                            tv_error.setText(R.string.no_order_history_available);
                        }
                    } else {
                        recycler_Order_History.setVisibility(View.GONE);
                        rlerror.setVisibility(View.VISIBLE);
                        tv_error.setText(R.string.something_wents_wrong);
                    }
                } else {
                    recycler_Order_History.setVisibility(View.GONE);
                    rlerror.setVisibility(View.VISIBLE);
                    tv_error.setText(R.string.something_wents_wrong);
                }
            }

            @Override
            public void onFailure(Call<OrderHistoryModel> call, Throwable t) {
                // A network failure shows the generic error text, as an error answer does; a
                // request cancelled with the activity changes nothing.
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
                if (!call.isCanceled()) {
                    recycler_Order_History.setVisibility(View.GONE);
                    rlerror.setVisibility(View.VISIBLE);
                    tv_error.setText(R.string.something_wents_wrong);
                }
            }
        });


    }

    /**
     * Shows one row per entry in list_orderhistory; tapping a row opens UserReciptAfterPayment for
     * that order.
     */
    public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.MyViewHolder> {

        @Override
        public OrderHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(OrderHistory_promotion_test.this).inflate(R.layout.list_order_history, parent, false);

            return new OrderHistoryAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            try {
                // Loads the category image asynchronously; a failed load shows the launcher icon
                // instead. Any exception from these three steps is printed, and the row keeps
                // whatever it showed before.
                Picasso.get().load(list_orderhistory.get(position).getCategoryimage()).
                        noFade().
                        error(R.mipmap.ic_launcher)
                        .into(holder.ivtype);
                holder.tv_OrderID.setText(list_orderhistory.get(position).getId());
                holder.tv_company_name.setText(list_orderhistory.get(position).getVendorname());
            }catch (Exception e){
                e.printStackTrace();
            }

            // The next arrow is left as drawn only for "en"; every other language turns it 180
            // degrees.
            if (MainApplication.getLang(OrderHistory_promotion_test.this).equals("en")) {
                holder.ivnext.setRotation(0);

            } else {
                holder.ivnext.setRotation(180);

            }
            // The listener captures the position at bind time and passes the order's date, id,
            // total amount and total discount as extras.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(OrderHistory_promotion_test.this, UserReciptAfterPayment.class)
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

        @Override
        public long getItemId(int position) {
            // The id is the row position, so it follows row order, not the order data.
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivtype,ivnext;
            private final TextView tv_OrderID, tv_company_name, tv_product_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                ivtype = itemView.findViewById(R.id.ivtype);
                ivnext = itemView.findViewById(R.id.ivnext);
                tv_OrderID=itemView.findViewById(R.id.tv_OrderID);
                tv_company_name = itemView.findViewById(R.id.tv_company_name);
                 tv_product_name = itemView.findViewById(R.id.tv_product_name);
            }
        }
    }
    /**
     * Inflates list_order_history_carwash rows that bind no data; each tap opens Receipt_Screen
     * with no extras.
     */
    public class OrderHistoryCarWashAdapter extends RecyclerView.Adapter<OrderHistoryCarWashAdapter.MyViewHolder> {

        @Override
        public OrderHistoryCarWashAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(OrderHistory_promotion_test.this).inflate(R.layout.list_order_history_carwash, parent, false);

            return new OrderHistoryCarWashAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(OrderHistory_promotion_test.this, Receipt_Screen.class));
                }
            });
        }

        // Fixed placeholder count for the car wash tab.
        @Override
        public int getItemCount() {
            return 5;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivtype,ivnext;
            private final TextView tv_OrderID, tv_company_name, tv_product_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                ivtype = itemView.findViewById(R.id.ivtype);
                ivnext = itemView.findViewById(R.id.ivnext);
                tv_OrderID=itemView.findViewById(R.id.tv_OrderID);
                tv_company_name = itemView.findViewById(R.id.tv_company_name);
                tv_product_name = itemView.findViewById(R.id.tv_product_name);
            }
        }


    }
}
