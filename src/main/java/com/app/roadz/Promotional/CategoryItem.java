/*
 * Shows the shops of one category and lets the user search, filter, call a shop, navigate to it
 * and get a barcode for it. The launching Intent supplies the "categoryId", "Vendor_Id" and "name"
 * extras. Three paths fill the shared listshopname field from the same shoplist endpoint: the
 * first load from initView, a search request on each text change, and a refresh when the filter
 * screen returns OK under request code 123. Each successful answer replaces the list and sets a
 * new ChooseBrandAdapter, whose rows read that field directly through the outer instance. A row's
 * barcode link calls a second endpoint and opens a dialog that draws the returned code.
 */
package com.app.roadz.Promotional;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.app.roadz.model.GenerateBarCideModel;
import com.app.roadz.model.ShopModel;
import com.app.roadz.modules.base.BaseActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.loopeer.shadow.ShadowView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryItem extends BaseActivity {

    private ImageView iv_back, iv_filter, iv_error;
    private TextView tv_error;
    private RecyclerView recycler_Category_company;
    /**
     * Holds the current shop rows. Each successful list response replaces this field with a new
     * list rather than copying into it. The adapter reads the field at bind time, so it must hold
     * the list that the adapter on screen was set for.
     */
    List<ShopModel.Items> listshopname = new ArrayList<>();
    private TextView tv_Brands, tv_header;
    private RelativeLayout rl_header, rl_filter, rlerror;
    private EditText et_search;
    private ImageView iv_shortby;
    /**
     * Filled from Settings.Secure.ANDROID_ID at the start of initView and sent as "deviceId" on
     * every shop list request; it stays empty until then.
     */
    String android_id="";
    NoInternetDialog noInternetDialog;
    /**
     * Returns a new ARGB_8888 bitmap of the same size in which each drawn pixel takes the given
     * color and keeps the source's alpha, because SRC_IN keeps the filter color only where the
     * source is opaque. For example, a black icon with transparent corners tinted with Color.RED
     * gives a red icon with the same transparent corners. The source bitmap is only read.
     */
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasResult = new Canvas(bitmapResult);
        canvasResult.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context with the stored app language before anything is inflated, so
        // layouts and strings resolve in that locale. getLang here reads through
        // MainApplication.sContext, not through the context passed in.
        super.attachBaseContext(ContextWrapper.wrap(context, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_item);
        // Built before initView so the dialog exists for the activity's whole life; onDestroy
        // passes the destroy call on to it.
        noInternetDialog =new NoInternetDialog.Builder(this).build();
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        noInternetDialog.onDestroy();
    }
    private void initView() {
        // Read first, because the first request map below needs it as deviceId.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_header = findViewById(R.id.tv_header);
        tv_header.setText(getIntent().getStringExtra("name"));

        iv_filter = findViewById(R.id.iv_filter);
        // Any language other than "en" mirrors the filter icon by turning it 180 degrees around
        // its vertical axis, so for those languages it faces the other way.
        if (MainApplication.getLang(this).equals("en")) {
            iv_filter.setRotationY(0.0f);
        } else {
            iv_filter.setRotationY(180.0f);
        }
        rl_header = findViewById(R.id.rl_header);
        tv_Brands = findViewById(R.id.tv_Brands);
        iv_shortby = findViewById(R.id.iv_shortby);
        rl_filter = findViewById(R.id.rl_filter);

        recycler_Category_company = findViewById(R.id.recycler_Category_company);
        iv_error = findViewById(R.id.iv_error);
        tv_error = findViewById(R.id.tv_error);
        rlerror = findViewById(R.id.rlerror);

        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 123 must match the check in onActivityResult. The filter screen
                // gets the same categoryId extra this screen was opened with.
                Intent intent = new Intent(CategoryItem.this, FilterActvity.class);
                intent.putExtra("categoryId",getIntent().getStringExtra("categoryId"));
                startActivityForResult(intent,123);
            }
        });

        // The first load sends no search key, and it uses the same keys as the refresh in
        // onActivityResult.
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", getIntent().getStringExtra("categoryId"));
        map.put("deviceId", android_id);
        map.put("Vendor_Id",getIntent().getStringExtra("Vendor_Id"));
        map.put("lng", MainApplication.getLang(this));
        shoplistAPI(map);

        et_search = findViewById(R.id.et_search);
        // The watcher is registered after the first request has started, so only later edits to
        // the field send search requests.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query adds the "search" key. Clearing the field resends the plain
                // category request so that the full list comes back. A request is sent on every
                // keystroke, and responses can arrive in any order; the search drops those to an
                // older text.
                if (s.length() != 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("categoryId", getIntent().getStringExtra("categoryId"));
                    map.put("deviceId", android_id);
                    // s + "" turns the CharSequence into a String. This exact string is compared
                    // later with the field text to drop stale answers.
                    map.put("search", s + "");
                    map.put("Vendor_Id",getIntent().getStringExtra("Vendor_Id"));
                    map.put("lng", MainApplication.getLang(CategoryItem.this));
                    shoplistAPISearch(map);
                } else {
                    // No search key is sent here, so the answer check in shoplistAPISearch
                    // compares the field with an empty string.
                    Map<String, String> map = new HashMap<>();
                    map.put("categoryId", getIntent().getStringExtra("categoryId"));
                    map.put("deviceId", android_id);
                    map.put("Vendor_Id",getIntent().getStringExtra("Vendor_Id"));
                    map.put("lng", MainApplication.getLang(CategoryItem.this));
                    shoplistAPISearch(map);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Loads the list behind a progress dialog that cannot be cancelled, and dismisses it in both
     * onResponse and onFailure so the screen does not stay blocked. Only a body whose code is the
     * string "200" changes the screen. A null body, any other code, or a failure leaves the list
     * and views as they were.
     */
    public void shoplistAPI(Map<String, String> map) {

        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();

        Apis.getAPIService().shoplist(map).enqueue(new Callback<ShopModel>() {
            @Override
            public void onResponse(Call<ShopModel> call, Response<ShopModel> response) {
                pDialog.dismiss();
                ShopModel model = response.body();
                if (model != null) {
                    if (model.getCode().equals("200")) {
                        listshopname.clear();
                        // The adapter reads this field through the outer instance, so reassigning
                        // it is enough for the new adapter to see the new rows.
                        listshopname = model.getItems();

                        // Unlike the refresh and search paths, an empty first load sets no
                        // adapter. With zero items the error view shows and the recycler is
                        // hidden.
                        if (listshopname.size() > 0) {
                            recycler_Category_company.setAdapter(new ChooseBrandAdapter());
                            rlerror.setVisibility(View.GONE);
                            recycler_Category_company.setVisibility(View.VISIBLE);
                        } else {
                            rlerror.setVisibility(View.VISIBLE);
                            recycler_Category_company.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopModel> call, Throwable t) {
                pDialog.dismiss();
            }
        });
    }

    /**
     * The refresh runs after the filter screen returns. Like the initial load, an empty result
     * shows the error view instead of the list.
     */
    public void shoplistAPIRefresh(Map<String, String> map) {

        // Runs without a progress dialog. Failures are ignored and leave the current list on
        // screen.
        Apis.getAPIService().shoplist(map).enqueue(new Callback<ShopModel>() {
            @Override
            public void onResponse(Call<ShopModel> call, Response<ShopModel> response) {
                ShopModel model = response.body();
                if (model != null) {
                    if (model.getCode().equals("200")) {
                        listshopname.clear();
                        listshopname = model.getItems();
                        // The adapter is set even for an empty list, and visibility then decides
                        // what shows. For example, zero items gives rlerror VISIBLE and the
                        // recycler GONE, while three items gives the reverse.
                        recycler_Category_company.setAdapter(new ChooseBrandAdapter());
                        rlerror.setVisibility(listshopname.size() > 0 ? View.GONE : View.VISIBLE);
                        recycler_Category_company.setVisibility(listshopname.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopModel> call, Throwable t) {

            }
        });
    }
    /**
     * Sends one shoplist request per text change with no progress dialog, so typing is not
     * interrupted. Failures are ignored.
     */
    public void shoplistAPISearch(Map<String, String> map) {

        Apis.getAPIService().shoplist(map).enqueue(new Callback<ShopModel>() {
            @Override
            public void onResponse(Call<ShopModel> call, Response<ShopModel> response) {
                // An answer to an older text than the field now holds is dropped; the answer to
                // the current text follows.
                if (!et_search.getText().toString().equals(map.get("search") == null ? "" : map.get("search"))) {
                    return;
                }
                ShopModel model = response.body();
                if (model != null) {
                    if (model.getCode().equals("200")) {
                        listshopname.clear();
                        listshopname = model.getItems();

                        recycler_Category_company.setAdapter(new ChooseBrandAdapter());
                        rlerror.setVisibility(listshopname.size() > 0 ? View.GONE : View.VISIBLE);
                        recycler_Category_company.setVisibility(listshopname.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopModel> call, Throwable t) {

            }
        });
    }

    /**
     * Requests a barcode for one shop; name is only carried through to label the dialog. The
     * progress dialog is dismissed on both outcomes, and only a "200" code opens the barcode
     * dialog, so any other answer ends with nothing shown.
     */
    public void GenerateBarCode(Map<String,String> map,String name) {

        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        pDialog.setCancelable(false);
        pDialog.show();

        Apis.getAPIService().GenerateBarCide(map).enqueue(new Callback<GenerateBarCideModel>() {
            @Override
            public void onResponse(Call<GenerateBarCideModel> call, Response<GenerateBarCideModel> response) {

                pDialog.dismiss();
                GenerateBarCideModel model = response.body();
                if (model != null) {
                    if (model.getCode().equals("200")) {
                        // Called only after the progress dialog has been dismissed, so the two
                        // dialogs are not on screen together.
                        showDialog(model,name);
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
     * Builds a dialog with no title bar and a transparent window background, so only the layout's
     * own content shows. Because it is cancelable, the back press closes it.
     */
    public void showDialog(GenerateBarCideModel model,String name) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_showbarcode);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView barcode = dialog.findViewById(R.id.barcode);
        TextView tvbarcode = dialog.findViewById(R.id.tvbarcode);
        TextView tv_vendor_name = dialog.findViewById(R.id.tv_vendor_name);
        tv_vendor_name.setText(name);
        Bitmap bitmap = BarcodeEncoder.genBarcode128(model.getItems().getBarcode(), 800, 190);

        // The barcode text is set only when the encoder returned a bitmap. On null the dialog
        // shows the vendor name with an empty image and empty text.
        if (bitmap != null) {
            barcode.setImageBitmap(bitmap);
            tvbarcode.setText(model.getItems().getBarcode());
        }

        barcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the filter screen started with code 123 reloads the list; a
        // cancel or any other code leaves it as is. The refresh map carries no search key, so text
        // typed in et_search is not applied to the reloaded list.
        if (requestCode == 123 && resultCode == RESULT_OK) {
          Map<String, String> map = new HashMap<>();
            map.put("categoryId", getIntent().getStringExtra("categoryId"));
            map.put("deviceId", android_id);
            map.put("Vendor_Id",getIntent().getStringExtra("Vendor_Id"));
           map.put("lng", MainApplication.getLang(CategoryItem.this));

            shoplistAPIRefresh(map);

        }
    }
    /**
     * Holds no data of its own: getItemCount and onBindViewHolder read the outer listshopname each
     * time. Because of this, a fresh adapter is set after every list change.
     */
    public class ChooseBrandAdapter extends RecyclerView.Adapter<ChooseBrandAdapter.MyViewHolder> {
        /**
         * Looks up each row's views once per inflated row, so binding only has to set data and
         * listeners.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private ShadowView shadow_view;
            private final ImageView iv_logo, iv_filter, ivshopimage;
            private final RelativeLayout rl_offer;
            private final TextView tv_brandname, tv_offer, tv_Call, tv_Loction, tvshobarcode;
            private final LinearLayout lllocation, llcall;


            public MyViewHolder(View view) {
                super(view);
                iv_logo = view.findViewById(R.id.iv_logo);
                tv_brandname = view.findViewById(R.id.tv_brandname);
                ivshopimage = view.findViewById(R.id.ivshopimage);
                tv_offer = view.findViewById(R.id.tv_offer);
                iv_filter = view.findViewById(R.id.iv_filter);
                rl_offer = view.findViewById(R.id.rl_offer);
                tv_Call = view.findViewById(R.id.tv_Call);
                tvshobarcode = view.findViewById(R.id.tvshobarcode);
                tv_Loction = view.findViewById(R.id.tv_Loction);

                llcall = view.findViewById(R.id.llcall);
                lllocation = view.findViewById(R.id.lllocation);

            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent and attachToRoot set to false, so the row gets the
            // RecyclerView's layout params without being attached twice.
            View itemView = LayoutInflater.from(CategoryItem.this)
                    .inflate(R.layout.list_choose_brand, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            holder.tv_brandname.setText(listshopname.get(position).getName());
            // A discount of exactly the string "0" hides both the offer badge and the row's
            // iv_filter icon. Any other value, including "", shows them. The offer text is set
            // either way.
            if (listshopname.get(position).getDiscount().equals("0")) {
                holder.rl_offer.setVisibility(View.GONE);
                holder.iv_filter.setVisibility(View.GONE);
            } else {
                holder.rl_offer.setVisibility(View.VISIBLE);
                holder.iv_filter.setVisibility(View.VISIBLE);
            }
            holder.tv_offer.setText(listshopname.get(position).getDiscount());
            // The call label and the llcall container run the same flow. An empty number shows a
            // toast. Otherwise CALL_PHONE is checked through Dexter first, because ACTION_CALL
            // dials straight away and needs that permission.
            holder.tv_Call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!listshopname.get(position).getTelephone().isEmpty()) {
                        Dexter.withContext(CategoryItem.this)
                                .withPermission(Manifest.permission.CALL_PHONE)
                                .withListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted(PermissionGrantedResponse response) {
                               /* Calling Phone Number*/
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        callIntent.setData(Uri.parse("tel:" + listshopname.get(position).getTelephone()));
                                        startActivity(callIntent);
                                    }

                                    // When permission is denied, the same permission is requested
                                    // again, and the call is placed if that request is granted.
                                    @Override
                                    public void onPermissionDenied(PermissionDeniedResponse response) {
                                        Dexter.withContext(CategoryItem.this)
                                                .withPermission(Manifest.permission.CALL_PHONE)
                                                .withListener(new PermissionListener() {
                                                    @Override
                                                    public void onPermissionGranted(PermissionGrantedResponse response) {
                                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                                        callIntent.setData(Uri.parse("tel:" + listshopname.get(position).getTelephone()));
                                                        startActivity(callIntent);
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(PermissionDeniedResponse response) {
                                                    }

                                                    @Override
                                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                        token.continuePermissionRequest();
                                                    }

                                                }).check();
                                    }

                                    // On the rationale path (denied once before) the token is
                                    // continued, so the system asks for the permission again.
                                    @Override
                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }
                                }).check();
                    } else {
                        Toast.makeText(CategoryItem.this, "Contact number isn't available", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Same flow as tv_Call, for taps on the surrounding call container.
            holder.llcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!listshopname.get(position).getTelephone().isEmpty()) {
                        Dexter.withContext(CategoryItem.this)
                                .withPermission(Manifest.permission.CALL_PHONE)
                                .withListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted(PermissionGrantedResponse response) {
                               /* Calling Phone Number*/
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        callIntent.setData(Uri.parse("tel:" + listshopname.get(position).getTelephone()));
                                        startActivity(callIntent);
                                    }

                                    @Override
                                    public void onPermissionDenied(PermissionDeniedResponse response) {
                                        // Same retry as on tv_Call: a denial starts one more
                                        // request, and a second denial ends with no call placed.
                                        Dexter.withContext(CategoryItem.this)
                                                .withPermission(Manifest.permission.CALL_PHONE)
                                                .withListener(new PermissionListener() {
                                                    @Override
                                                    public void onPermissionGranted(PermissionGrantedResponse response) {
                                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                                        callIntent.setData(Uri.parse("tel:" + listshopname.get(position).getTelephone()));
                                                        startActivity(callIntent);
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(PermissionDeniedResponse response) {
                                                    }

                                                    @Override
                                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                        token.continuePermissionRequest();
                                                    }

                                                }).check();
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }
                                }).check();
                    } else {
                        Toast.makeText(CategoryItem.this, "Contact number isn't available", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Each image load sits in its own try, so an exception while building one request is
            // printed and the logo below is still loaded. fit() sizes the image to its ImageView,
            // and a failed load falls back to the launcher icon.
            try {
                Picasso.get().load(listshopname.get(position).getImage())
                        .error(R.mipmap.ic_launcher)
                        .fit()
                        .into(holder.ivshopimage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Picasso.get().load(listshopname.get(position).getLogo())
                        .fit()
                        .error(R.mipmap.ic_launcher)
                        .into(holder.iv_logo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.tvshobarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A signed-out user gets the login dialog and no request is sent. A signed-in
                    // user requests a barcode for this row, which sends the row's id as
                    // category_id and its vendor_id as vendor_id.
                    if(!MainApplication.sMyPrefs.ISLogin().get()){
                        Utils.LoginDialog(CategoryItem.this);
                    }else{
                        Map<String,String> map=new HashMap<>();
                        map.put("customer_id", Utility.getLoginId(CategoryItem.this));
                        map.put("vendor_id", listshopname.get(position).getVendor_id());
                        map.put("category_id", listshopname.get(position).getId());
                        map.put("lng", MainApplication.getLang(CategoryItem.this));
                        GenerateBarCode(map,listshopname.get(position).getName());
                    }
                }
            });

            holder.lllocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the latitude is checked for being empty before the two values are
                    // joined into a navigation URI. For example, latitude "24.7" and longitude
                    // "46.6" give google.navigation:q=24.7,46.6&mode=d.
                    if (!listshopname.get(position).getLatitude().isEmpty()) {
                        /*Open Google Map*/
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("google.navigation:q=" + listshopname.get(position).getLatitude()
                                        + "," + listshopname.get(position).getLongitude() + "&mode=d"));
                        startActivity(intent);
                    } else {
                        Toast.makeText(CategoryItem.this, "Location isn't available", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Same as lllocation, for taps on the location label.
            holder.tv_Loction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!listshopname.get(position).getLatitude().isEmpty()) {
                        /*Open Google Map*/
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("google.navigation:q=" + listshopname.get(position).getLatitude()
                                        + "," + listshopname.get(position).getLongitude() + "&mode=d"));
                        startActivity(intent);
                    } else {
                        Toast.makeText(CategoryItem.this, "Location isn't available", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Read live from the outer field, so the count follows whichever list the last
            // successful response stored.
            return listshopname.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are the row positions, so an id names a place in the list rather than a
            // particular shop.
            return position;
        }
    }

}
