/*
 * Shows the customer's pending order receipt and lets them accept or reject it. On creation,
 * checkorder() asks the server for the customer's order and, on a "200" code, fills the header
 * text, the totals and the product list, keeping the order and vendor ids in fields. Rejecting
 * posts a "rejected" status at once, while Continue first opens a confirmation dialog whose
 * approve button posts "accepted". acceptorder() then either forwards an accepted order to
 * Promotion_Feedback with those ids or returns to Home, clearing the task. The inner adapter draws
 * one row per product from the shared productsList.
 */
package com.app.roadz.Promotional;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.NetwrokCheck.NoInternetDialog;
import com.app.roadz.Promotional.Api.Apis;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.CheckOrderModel;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserReceipt extends BaseActivity {

    NoInternetDialog noInternetDialog;

    private LinearLayout llcontinue;
    private ImageView ivnotcorrect;
    private ImageView ivCorrect;
    private RecyclerView recycler_order_detail;
    private LinearLayout llbottom;
    private TextView tv_name;
    private TextView tv_OrderID;
    private TextView tv_Categories;
    private TextView tvdate;
    private TextView tv_subtotal;
    private TextView tvtotaldiscount;
    private TextView tv_use_wallet;
    private TextView tv_total_net_price;
    private TextView tv_correct;
    private TextView notcorrect;

    @Override
    protected void attachBaseContext(Context newBase) {
        Locale locale = new Locale(MainApplication.getLang(MainApplication.sContext));
        super.attachBaseContext(ContextWrapper.wrap(newBase, locale));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is built in onCreate, so it exists by the time this runs.
        noInternetDialog.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_receipt);

        noInternetDialog = new NoInternetDialog.Builder(this).build();

        initView();
    }

    private void initView() {

        llcontinue = findViewById(R.id.llcontinue);
        ivnotcorrect = findViewById(R.id.ivnotcorrect);
        ivCorrect = findViewById(R.id.ivCorrect);
        recycler_order_detail = findViewById(R.id.recycler_order_detail);
        llbottom = findViewById(R.id.llbottom);

        // Accepting goes through showDialog for confirmation, while the reject handler below posts
        // immediately with no prompt.
        llcontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        ivnotcorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, String> register = new HashMap<>();
                register.put("customer_id", Utility.getLoginId(UserReceipt.this));
                // order_id is still "" until checkorder succeeds, so a reject tapped before the
                // receipt loads sends an empty id.
                register.put("id", order_id);
                register.put("lng", MainApplication.getLang(UserReceipt.this));
                register.put("status", "rejected");
                acceptorder(register, "rejected");


            }
        });

        // The request is sent before the text views below are looked up; its callback is delivered
        // later on the main thread, after initView has finished, so those fields are set by then.
        Map<String, String> checko = new HashMap<>();
        checko.put("customer_id", Utility.getLoginId(this));
        checko.put("lng", MainApplication.getLang(this));
        checkorder(checko);

        tv_name = findViewById(R.id.tv_name);
        tvdate = findViewById(R.id.tvdate);
        tv_OrderID = findViewById(R.id.tv_OrderID);
        tv_subtotal = findViewById(R.id.tv_subtotal);
        tvtotaldiscount = findViewById(R.id.tvtotaldiscount);
        tv_use_wallet = findViewById(R.id.tv_use_wallet);
        tv_total_net_price = findViewById(R.id.tv_total_net_price);

        // Arabic uses separate drawables for both buttons; any other language code gets the
        // default ones.
        if (MainApplication.getLang(this).equals("ar")){
            ivnotcorrect.setBackground(getResources().getDrawable(R.drawable.notcorrect_ar));
        } else {
            ivnotcorrect.setBackground(getResources().getDrawable(R.drawable.notcorrect));
        }

        if (MainApplication.getLang(this).equals("ar")){
            ivCorrect.setBackground(getResources().getDrawable(R.drawable.correct_ar));
        } else {
            ivCorrect.setBackground(getResources().getDrawable(R.drawable.correct_button));
        }

    }


    /**
     * Filled from the checkorder response and read later by both accept and reject requests and
     * the feedback Intent extras.
     */
    String order_id = "";
    String vendorid = "";

    @Override
    public void checkorder(Map<String, String> params) {
        // A non-cancellable progress dialog blocks taps until the callback dismisses it.
        SweetAlertDialog pd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pd.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pd.setTitleText("");
        pd.setCancelable(false);
        pd.show();
        Apis.getAPIService().checkorder(params).enqueue(new Callback<CheckOrderModel>() {
            @Override
            public void onResponse(Call<CheckOrderModel> call, Response<CheckOrderModel> response) {

                pd.dismiss();

                // A null body, from an error status or an empty reply, leaves the receipt blank
                // apart from dismissing the dialog.
                CheckOrderModel model = response.body();


                if (model != null) {


                    if (model.getCode().equals("200")) {

                        // The list is cleared and then replaced by the response's list; the
                        // adapter reads the field at bind time, so it always shows the current
                        // reference.
                        productsList.clear();
                        order_id = model.getItems().getId();
                        vendorid = model.getItems().getVendorid();
                        tv_name.setText(model.getItems().getVendorname());
                        tvdate.setText(model.getItems().getDate());
                        tv_OrderID.setText(model.getItems().getId());
                        tv_name.setText(model.getItems().getVendorname());
                        tv_use_wallet.setText("");
                        // Amounts are shown as the server sends them with a currency prefix, so a
                        // discount of "1.5" reads "-KD 1.5" and a net pay of "10" reads "KD 10".
                        tvtotaldiscount.setText("-KD " + model.getItems().getTotaldiscount());
                        tv_subtotal.setText("KD " + model.getItems().getTotalamount());
                        tv_total_net_price.setText("KD " + model.getItems().getNetpay());

                        productsList = model.getItems().getProducts();
                        // An adapter is attached only when there are products, so an empty order
                        // leaves the list with no adapter and no rows.
                        if (productsList.size() > 0) {
                            recycler_order_detail.setAdapter(new OrderHistoryAdapter());
                        }



                    }
                }


            }

            @Override
            public void onFailure(Call<CheckOrderModel> call, Throwable t) {
                pd.dismiss();
                Log.d("response", "gh" + t.getMessage());
                MainApplication.ErrorToast();

            }
        });

    }

    /**
     * Any response code leads to a cleared task: an accepted order goes on to rate its vendor,
     * anything else to Home.
     */
    public void acceptorder(Map<String, String> params, String text) {
        SweetAlertDialog pd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pd.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pd.setTitleText("");
        pd.setCancelable(false);
        pd.show();
        Apis.getAPIService().acceptorder(params).enqueue(new Callback<CheckOrderModel>() {
            @Override
            public void onResponse(Call<CheckOrderModel> call, Response<CheckOrderModel> response) {

                // The dialog is dismissed first so it never stays over the next screen.
                pd.dismiss();

                CheckOrderModel model = response.body();


                if (model != null) {


                    if (model.getCode().equals("200")) {

                        // The extras' keys match those Promotion_Feedback.submit reads, so the
                        // rating is tied to this vendor and order.
                        if (text.equals("accepted"))
                            startActivity(new Intent(UserReceipt.this, Promotion_Feedback.class).putExtra("vendorid", vendorid).putExtra("order_id", order_id).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                        else
                            startActivity(new Intent(UserReceipt.this, HomeActivity_.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));

                    } else {
                        // A non-"200" code still leaves the receipt for Home; only a null body
                        // keeps the user here.
                        startActivity(new Intent(UserReceipt.this, HomeActivity_.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                }


            }

            @Override
            public void onFailure(Call<CheckOrderModel> call, Throwable t) {
                pd.dismiss();
                Log.d("response", "gh" + t.getMessage());
                MainApplication.ErrorToast();

            }
        });

    }


    /**
     * Shared by checkorder, which replaces it, and the adapter, which indexes into it.
     */
    List<CheckOrderModel.Products> productsList = new ArrayList<>();

    public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {

            // Inflating against the parent without attaching gives the row the RecyclerView's
            // layout params.
            View mView = LayoutInflater.from(UserReceipt.this).inflate(R.layout.list_order_detail, parent, false);
            return new MyViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {

            viewHolder.tv_product_name.setText(productsList.get(i).getProductname());
            // Marking the text selected lets it scroll when the row layout uses marquee
            // ellipsizing.
            viewHolder.tv_product_name.setSelected(true);
            viewHolder.tv_brandname.setText(productsList.get(i).getBrand());
            viewHolder.tv_brandname.setSelected(true);
            viewHolder.tv_quantity.setText(productsList.get(i).getQty());
            viewHolder.tv_price.setText("KD " + productsList.get(i).getAmount());

        }

        @Override
        public int getItemCount() {
            return productsList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_product_name, tv_price, tv_brandname, tv_quantity;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_product_name = itemView.findViewById(R.id.tv_product_name);
                tv_brandname = itemView.findViewById(R.id.tv_brandname);
                tv_quantity = itemView.findViewById(R.id.tv_quantity);
                tv_price = itemView.findViewById(R.id.tv_price);


            }
        }


        /**
         * The id is simply the row position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public void showDialog() {

        // A title-less dialog with the confirmation layout; it can be cancelled by Back or an
        // outside tap, which sends nothing.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_confirmation);
        // A transparent window background drops the default dialog frame so only the layout's own
        // shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView btn_remove = dialog.findViewById(R.id.btn_remove);
        ImageView btn_aprove = dialog.findViewById(R.id.btn_aprove);

        btn_aprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request starts, so only acceptorder's progress dialog is on
                // screen.
                dialog.dismiss();

                Map<String, String> register = new HashMap<>();
                register.put("customer_id", Utility.getLoginId(UserReceipt.this));
                register.put("id", order_id);
                register.put("status", "accepted");
                register.put("lng", MainApplication.getLang(UserReceipt.this));
                // Passing "accepted" as the text is what makes acceptorder open the feedback
                // screen on success.
                acceptorder(register, "accepted");
            }
        });

        btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; the order stays pending on this screen.
                dialog.dismiss();
            }
        });


        dialog.show();
    }

}
