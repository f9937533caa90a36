/*
 * Shows a vendor's categories in a list and lets the user open one or display a customer barcode.
 * onCreate and each onResume post the device id, app language and the Vendor_Id extra to the
 * category endpoint. The reply replaces listcategory, which the inner adapter reads directly, and
 * then either the error panel or the recycler is shown, depending on whether that list is empty.
 * Tapping a row starts a service or product screen according to the item's type. The store button
 * checks login, fetches a barcode for the logged-in customer and draws it in a dialog.
 */
package com.app.roadz.Promotional;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.NetwrokCheck.NoInternetDialog;
import com.app.roadz.Promotional.Api.Apis;
import com.app.roadz.Promotional.Extra.BarcodeEncoder;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.Utils.Utils;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.CategoryModel;
import com.app.roadz.model.GenerateBarCideModel;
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

public class ChooseCategory extends BaseActivity implements View.OnClickListener {

    private TextView tv_header;
    private ImageView iv_back;
    private RelativeLayout rl_header;
    private RecyclerView recycler_Choose_Category;
    NoInternetDialog noInternetDialog;
    /**
     * Shared by both loaders and the adapter; each successful load assigns the response's list
     * object here instead of copying items into it.
     */
    List<CategoryModel.Items> listcategory = new ArrayList<>();
    private ImageView iv_error;
    private TextView tv_error;
    private RelativeLayout rlerror;
    private Button btnshowstore;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with a locale built from the stored app language, so resources
        // the activity loads afterwards use that language.
        super.attachBaseContext(ContextWrapper.wrap(base, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_category);
        // Built in onCreate so that onDestroy, which calls onDestroy on it without a null check,
        // always finds it set.
        noInternetDialog = new NoInternetDialog.Builder(this).build();
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the no-internet dialog built in onCreate.
        noInternetDialog.onDestroy();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_header = findViewById(R.id.tv_header);
        rl_header = findViewById(R.id.rl_header);
        recycler_Choose_Category = findViewById(R.id.recycler_Choose_Category);
        iv_error = findViewById(R.id.iv_error);
        tv_error = findViewById(R.id.tv_error);
        rlerror = findViewById(R.id.rlerror);
        // listcategory is replaced wholesale when a response arrives, so this clear only matters
        // before the first load.
        listcategory.clear();
        btnshowstore = findViewById(R.id.btnshowstore);
        btnshowstore.setOnClickListener(this);

        // ANDROID_ID is sent to the server as deviceId; onResume rebuilds the same three
        // parameters for its refresh.
        @SuppressLint("HardwareIds") String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("deviceId", android_id);
        jsonParams.put("lng", MainApplication.getLang(this));
        // Taken from the launching intent and null when the extra is absent; the same value is
        // forwarded to whichever screen a row opens.
        jsonParams.put("Vendor_Id", getIntent().getStringExtra("Vendor_Id"));
        CategoryListAPI(jsonParams);

    }

    /**
     * Only the store button is routed here; the back arrow has its own listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnshowstore:
                // Guests get the login prompt and no request is sent, since the barcode request is
                // keyed by the stored login id as customer_id.
                if (!MainApplication.sMyPrefs.ISLogin().get()) {
                    Utils.LoginDialog(this);
                } else {
                    Map<String, String> jsonParams = new HashMap<>();
                    jsonParams.put("customer_id", Utility.getLoginId(this));
                    ShowBarCode(jsonParams);
                }
                break;

        }
    }


    public void CategoryListAPI(Map<String, String> jsonParams) {
        // A non-cancelable progress dialog covers the screen until either callback dismisses it;
        // Retrofit on Android runs both callbacks on the main thread, so they touch views
        // directly.
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        Apis.getAPIService().CategoryList(jsonParams).enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                pDialog.dismiss();
                CategoryModel list_response = response.body();
                if (list_response != null) {
                    // Only a code of "200" updates the list; a null body or any other code leaves
                    // the screen as it was, and a failed call only logs its message.
                    if (list_response.getCode().equals("200")) {
                        listcategory = list_response.getItems();
                        if (listcategory.size() > 0) {
                            rlerror.setVisibility(View.GONE);
                            recycler_Choose_Category.setVisibility(View.VISIBLE);
                            // A new adapter is set so the recycler reads the reassigned
                            // listcategory; the adapter reads the outer field and holds no copy.
                            recycler_Choose_Category.setAdapter(new ChooseCategoryAdapter());
                        } else {
                            rlerror.setVisibility(View.VISIBLE);
                            recycler_Choose_Category.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });

    }

    /**
     * Runs from onResume with no progress dialog. A "200" response replaces listcategory, and the
     * empty or non-empty state of the list is applied again.
     */
    public void CategoryListAPI_refresh(Map<String, String> jsonParams) {

        Apis.getAPIService().CategoryList(jsonParams).enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {

                CategoryModel list_response = response.body();
                if (list_response != null) {
                    if (list_response.getCode().equals("200")) {
                        listcategory = list_response.getItems();
                    }
                    // This check also runs when the code is not "200", so the visibility is
                    // re-applied for the list kept from the earlier load.
                    if (listcategory.size() > 0) {
                        rlerror.setVisibility(View.GONE);
                        recycler_Choose_Category.setVisibility(View.VISIBLE);
                        recycler_Choose_Category.setAdapter(new ChooseCategoryAdapter());
                    } else {
                        rlerror.setVisibility(View.VISIBLE);
                        recycler_Choose_Category.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                Log.d("response", "gh" + t.getMessage());
            }
        });

    }

    /**
     * Fetches the customer's barcode behind the same blocking progress dialog; only a "200" reply
     * opens the barcode dialog, and anything else, including a failure, shows nothing.
     */
    public void ShowBarCode(Map<String, String> jsonParams) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();
        Apis.getAPIService().ShowBarCode(jsonParams).enqueue(new Callback<GenerateBarCideModel>() {
            @Override
            public void onResponse(Call<GenerateBarCideModel> call, Response<GenerateBarCideModel> response) {
                pDialog.dismiss();
                GenerateBarCideModel list_response = response.body();
                if (list_response != null) {
                    if (list_response.getCode().equals("200")) {
                        // getOr("") yields an empty string when no user name is stored, so both
                        // branches pass either the saved name or an empty label.
                        if (MainApplication.sMyPrefs.UserName().getOr("").equals("")) {
                            showDialog(list_response, "");
                        } else {
                            showDialog(list_response, MainApplication.sMyPrefs.UserName().getOr(""));
                        }


                    }

                }
            }

            @Override
            public void onFailure(Call<GenerateBarCideModel> call, Throwable t) {
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });

    }

    /**
     * Builds a title-less, cancelable dialog with a transparent window background, so only the
     * layout's own shapes are visible around the barcode.
     */
    public void showDialog(GenerateBarCideModel list_response, String username) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_showbarcode);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView imageView = dialog.findViewById(R.id.barcode);
        TextView tvbarcode = dialog.findViewById(R.id.tvbarcode);
        TextView tv_vendor_name = dialog.findViewById(R.id.tv_vendor_name);
        tv_vendor_name.setText(username);
        // The barcode string from the reply goes to BarcodeEncoder with the sizes 800 and 190;
        // when it returns null, the image and the barcode text keep what the layout defines.
        Bitmap bitmap = BarcodeEncoder.genBarcode128(list_response.getItems().getBarcode(), 800, 190);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            tvbarcode.setText(list_response.getItems().getBarcode());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    /**
     * Opens the same barcode layout without filling it in; tapping its image starts UserReceipt.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_showbarcode);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView imageView = dialog.findViewById(R.id.barcode);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseCategory.this, UserReceipt.class));
            }
        });
        dialog.show();
    }

    /**
     * Reads listcategory straight from the activity, so replacing the list needs a new adapter or a
     * change notification.
     */
    public class ChooseCategoryAdapter extends RecyclerView.Adapter<ChooseCategoryAdapter.MyViewHolder> {


        @Override
        public ChooseCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated from list_choose_category without attaching them to the parent,
            // because RecyclerView attaches row views itself.
            View v = LayoutInflater.from(ChooseCategory.this).inflate(R.layout.list_choose_category, parent, false);
            return new ChooseCategoryAdapter.MyViewHolder(v);
        }

        //Apply text from list
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            holder.tvservice_name.setText(listcategory.get(position).getName());
            // Picasso loads the item's image URL with no fade-in and shows the launcher icon when
            // loading fails.
            Picasso.get().load(listcategory.get(position).getImage())
                    .noFade().
                    error(R.mipmap.ic_launcher)
                    .into(holder.ivmenu);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item's type picks the next screen: "service" opens ServicePage,
                    // "product" opens CategoryItem, and any other value does nothing. Both receive
                    // the category id, its name and this screen's Vendor_Id.
                    if (listcategory.get(position).getType().equals("service")) {
                        startActivity(new Intent(ChooseCategory.this, ServicePage.class).putExtra("categoryId", listcategory.get(position).getId()).
                                putExtra("name", listcategory.get(position).getName()).
                                putExtra("Vendor_Id", getIntent().getStringExtra("Vendor_Id")));
                    } else if (listcategory.get(position).getType().equals("product")) {

                        startActivity(new Intent(ChooseCategory.this, CategoryItem.class).putExtra("categoryId", listcategory.get(position).getId()).
                                putExtra("name", listcategory.get(position).getName()).
                                putExtra("Vendor_Id", getIntent().getStringExtra("Vendor_Id")));

                    }
                }
            });

        }

        //Count the size of the list
        @Override
        public int getItemCount() {
            // Reads the outer field on every call, so the count follows whichever list was
            // assigned last.
            return listcategory.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvservice_name;
            private final ImageView ivmenu;
            private TextView tv_notification;

            public MyViewHolder(View v) {
                super(v);
                tvservice_name = v.findViewById(R.id.tvservice_name);
                ivmenu = v.findViewById(R.id.ivmenu);
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the categories. On first launch this runs just after the request
        // sent from onCreate, so two requests are in flight at once.
        @SuppressLint("HardwareIds") String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("deviceId", android_id);
        jsonParams.put("lng", MainApplication.getLang(this));
        jsonParams.put("Vendor_Id", getIntent().getStringExtra("Vendor_Id"));
        CategoryListAPI_refresh(jsonParams);
    }
}
