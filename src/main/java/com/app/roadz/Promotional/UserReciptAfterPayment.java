/*
 * Shows a receipt for one order. It reads the order id and discount from the launching intent,
 * asks orderlistAPi for all of the customer's orders, and fills the totals and product rows from
 * the entry whose id matches. initView binds the views and builds the request. orderHistoryProcess
 * keeps a blocking progress dialog up while Retrofit's enqueue runs, and Retrofit delivers the
 * callback on the main thread. The inner adapter reads the activity's getProductList field, which
 * the callback replaces.
 */
package com.app.roadz.Promotional;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.NetwrokCheck.NoInternetDialog;
import com.app.roadz.Promotional.Api.Apis;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.OrderHistoryModel;
import com.app.roadz.modules.base.BaseActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserReciptAfterPayment extends BaseActivity {
    NoInternetDialog noInternetDialog;
    /**
     * Replaced by the server's item list on a "200" reply; the empty list set in initView is never
     * read.
     */
    List<OrderHistoryModel.Items> responseList;
    /**
     * The adapter reads this field at bind time, so reassigning it before creating the adapter is
     * what feeds the rows.
     */
    List<OrderHistoryModel.Products> getProductList;
    private TextView tv_Categories, tv_Loction, tv_use_wallet, tv_total_net_price, tv_OrderID, tv_subtotal, tv_date, tv_discount;
    private RecyclerView recycler_order_detail;
    private LinearLayout llbottom;
    private ImageView iv_back;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the stored language's locale, so resources and layout
        // direction follow the app setting before any view inflates.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        noInternetDialog.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_recipt_after_payment);
        // Built before initView so it exists for the whole activity; onDestroy relies on it being
        // non-null.
        noInternetDialog = new NoInternetDialog.Builder(this).build();

        initView();
    }

    private void initView() {
        responseList = new ArrayList<>();
        getProductList = new ArrayList<>();
        tv_Categories = findViewById(R.id.tv_Categories);
        tv_Loction = findViewById(R.id.tv_Loction);
        llbottom = findViewById(R.id.llbottom);
        tv_date = findViewById(R.id.tv_date);
        tv_OrderID = findViewById(R.id.tv_OrderID);
        recycler_order_detail = findViewById(R.id.recycler_order_detail);
        tv_subtotal = findViewById(R.id.tv_subtotal);
        tv_discount = findViewById(R.id.tv_discount);
        tv_use_wallet = findViewById(R.id.tv_use_wallet);
        tv_total_net_price = findViewById(R.id.tv_total_net_price);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The same orderId extra is the key matched against each item's id in the callback.
        tv_OrderID.setText(getIntent().getStringExtra("orderId"));
        // The extra is shown as given after a prefix, e.g. "1.500" displays "-KD 1.500".
        tv_discount.setText("-KD " + getIntent().getStringExtra("discount"));
        // Arabic gets its own back arrow drawable to suit right-to-left layout.
        if (MainApplication.getLang(this).equals("ar")) {
            iv_back.setBackground(getResources().getDrawable(R.drawable.back_ar));
        } else {
            iv_back.setBackground(getResources().getDrawable(R.drawable.ic_back_));

        }
        // The request carries only the customer id and language; the server returns every order,
        // and the order is picked out on the client.
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", Utility.getLoginId(this));
        map.put("lng", MainApplication.getLang(this));
        orderHistoryProcess(map);

    }

    public void orderHistoryProcess(Map<String, String> map) {

        // Non-cancelable so the user waits; every path of onResponse and onFailure dismisses it.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();

        Apis.getAPIService().orderlistAPi(map).enqueue(new Callback<OrderHistoryModel>() {
            @Override
            public void onResponse(Call<OrderHistoryModel> call, Response<OrderHistoryModel> response) {
                // A reply with no body leaves this null and takes the "no data" branch.
                OrderHistoryModel orderHistoryModel = response.body();
                if (orderHistoryModel != null) {
                    String code = orderHistoryModel.getCode();
                    if (code.equals("200")) {
                        responseList = orderHistoryModel.getItems();
                        if (responseList.size() > 0) {
                            // Show the order whose id was passed in the intent
                            for (int i = 0; i < responseList.size(); i++) {
                                if (getIntent().getStringExtra("orderId").equals(responseList.get(i).getId())) {
                                    tv_subtotal.setText("KD " + responseList.get(i).getTotalamount());
                                    tv_total_net_price.setText("KD " + responseList.get(i).getNetpay());
                                    tv_Categories.setText(responseList.get(i).getVendorname());
                                    tv_date.setText(responseList.get(i).getDate());
                                    // clear() empties the list object held before reassignment;
                                    // the adapter below reads the new reference.
                                    getProductList.clear();
                                    getProductList = responseList.get(i).getProducts();
                                    recycler_order_detail.setAdapter(new OrderHistoryAdapter());
                                }
                            }
                        }

                    } else {
                        // Any code other than "200" shows the server's message in a Snackbar.
                        showmessage(orderHistoryModel.getMessage());
                    }
                    pDialog.dismiss();

                } else {
                    pDialog.dismiss();
                    Toast.makeText(UserReciptAfterPayment.this, R.string.no_data_available, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<OrderHistoryModel> call, Throwable t) {
                // A network failure only closes the dialog, leaving the screen with its initial
                // text and no message.
                pDialog.dismiss();
            }
        });
    }

    /**
     * The action has an empty listener, but Snackbar dismisses itself when its action is clicked,
     * so "ClOSE" just hides it.
     */
    public void showmessage(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).setAction("ClOSE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();

    }

    /**
     * One row per product in getProductList; item count and binding both read the outer field at
     * call time.
     */
    public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(UserReciptAfterPayment.this).inflate(R.layout.list_order_detail, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            holder.tv_product_name.setText(getProductList.get(position).getProductname());
            // A TextView must be selected for a marquee ellipsize to scroll long names.
            holder.tv_product_name.setSelected(true);

            holder.tv_brandname.setText(getProductList.get(position).getBrand());
            holder.tv_brandname.setSelected(true);
            holder.tv_quantity.setText(getProductList.get(position).getQty());
            holder.tv_price.setText("KD " + getProductList.get(position).getAmount());

        }

        @Override
        public int getItemCount() {
            return getProductList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_product_name, tv_brandname, tv_quantity, tv_price;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_product_name = itemView.findViewById(R.id.tv_product_name);
                tv_brandname = itemView.findViewById(R.id.tv_brandname);
                tv_quantity = itemView.findViewById(R.id.tv_quantity);
                tv_price = itemView.findViewById(R.id.tv_price);

            }
        }
    }
}
