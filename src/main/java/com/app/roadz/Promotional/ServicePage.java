/*
 * Lists shop service offers for one category passed in by the launching intent, narrowed by car
 * type and by a search text. On start it fetches the car types. When at least one arrives, it
 * shows them as a selectable row and then loads the shop list with an empty car type. Tapping a
 * car type or typing in the search field reloads the shop list with those values. Both lists live
 * in activity fields that the adapters read by position, so each successful fetch replaces the
 * field and sets a new adapter. A logged-in user can fetch a barcode for an offer and see it drawn
 * in a dialog, and call and location buttons start a phone call or navigation.
 */
package com.app.roadz.Promotional;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.app.roadz.model.CarTypeModel;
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicePage extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_header, tv_Brands;
    private ImageView iv_filter, iv_shortby, iv_error;
    private RelativeLayout rl_header, rl_filter, rlerror;
    private RecyclerView recycler_carType, recycler_Category_company;
    private TextView tv_error;
    /**
     * Car types shown by ChooseCarAdapter, replaced as a whole by each successful car-type
     * response; an item whose status is "1" is drawn as the selected one.
     */
    List<CarTypeModel.Items> list_cartype;
    /**
     * Starts as an empty list and is replaced by each successful shop response;
     * ChooseCategoryAdapter reads this field by position both when binding and when a button is
     * tapped, so a handler uses whatever list is current at tap time.
     */
    List<ShopModel.Items> listshopname = new ArrayList<>();
    private EditText et_search;
    NoInternetDialog noInternetDialog;
    /**
     * Filled from Settings.Secure.ANDROID_ID in initView and sent as deviceId with every car-type
     * and shop request; it is "" until then.
     */
    String android_id="";
    String refreshtag="0";

    @Override
    protected void attachBaseContext(Context newBase){
        // Runs before onCreate, so the layout set there already loads its resources in the
        // language the app stores rather than the system language.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_page);


        // Built before initView starts any request; onDestroy releases it through its own
        // onDestroy.
        noInternetDialog = new NoInternetDialog.Builder(this).build();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the builder call in onCreate, which sets this field before anything else
        // runs.
        noInternetDialog.onDestroy();
    }
    private void initView() {
        // Read first because every request map built below and in the adapters puts this value as
        // deviceId.
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Must be non-null before carTypeAPI answers, because the response handler calls clear()
        // on it before replacing it.
        list_cartype = new ArrayList<>();
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_header = findViewById(R.id.tv_header);
        // The header text is the "name" extra of the launching intent; a missing extra leaves it
        // null.
        tv_header.setText(getIntent().getStringExtra("name"));

        iv_filter = findViewById(R.id.iv_filter);
        // For any language other than "en", the filter icon is flipped around its vertical axis by
        // a 180-degree Y rotation.
        if (MainApplication.getLang(ServicePage.this).equals("en")) {
            iv_filter.setRotationY(0);
        } else {
            iv_filter.setRotationY(180);
        }

        rl_header = findViewById(R.id.rl_header);
        recycler_carType = findViewById(R.id.recycler_carType);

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
                // Opens the filter screen for the same category; request code 123 is the value
                // onActivityResult checks before refreshing.
                Intent intent = new Intent(ServicePage.this, CarServiceFilter.class);
                intent.putExtra("categoryId", getIntent().getStringExtra("categoryId"));
                startActivityForResult(intent, 123);
            }
        });


        // The first load sends only lng and deviceId; the shop list is not requested here but from
        // carTypeAPI's response, so shops appear only after car types arrive.
        Map<String, String> mapcatsubcatepry = new HashMap<>();
        mapcatsubcatepry.put("lng", MainApplication.getLang(ServicePage.this));
        mapcatsubcatepry.put("deviceId", android_id);
        carTypeAPI(mapcatsubcatepry);



        et_search = findViewById(R.id.et_search);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence edt, int start, int end, int count) {

                // Non-empty text adds a search key; cleared text sends the same keys without it.
                // Neither map carries cartype, so results are not limited to the car type chip
                // that stays highlighted.
                if (edt.length() != 0) {

                    Map<String, String> mapfiter = new HashMap<>();
                    mapfiter.put("categoryId", getIntent().getStringExtra("categoryId"));
                    mapfiter.put("deviceId", android_id);
                    // edt + "" turns the CharSequence into a String; this exact string is what the
                    // response handler later compares with the field's text.
                    mapfiter.put("search", edt + "");
                    mapfiter.put("Vendor_Id", getIntent().getStringExtra("Vendor_Id"));
                    mapfiter.put("lng", MainApplication.getLang(ServicePage.this));

                    shoplistAPISearch(mapfiter);
                } else {

                    Map<String, String> mapcatsubcatepry = new HashMap<>();
                    mapcatsubcatepry.put("categoryId", getIntent().getStringExtra("categoryId"));
                    mapcatsubcatepry.put("deviceId", android_id);
                    mapcatsubcatepry.put("lng", MainApplication.getLang(ServicePage.this));
                    mapcatsubcatepry.put("Vendor_Id", getIntent().getStringExtra("Vendor_Id"));
                    shoplistAPISearch(mapcatsubcatepry);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // car type api
    public void carTypeAPI(Map<String, String> map) {
        // A blocking progress dialog that the user cannot cancel; both callbacks dismiss it.
        SweetAlertDialog dd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dd.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        dd.setTitleText("");
        dd.setCancelable(false);

        dd.show();
        Apis.getAPIService().cartypeAPi(map).enqueue(new Callback<CarTypeModel>() {
            @Override
            public void onResponse(Call<CarTypeModel> call, Response<CarTypeModel> response) {
                // Dismissed before the body is checked, so it also goes away when the body is null
                // or the code is not "200".
                dd.dismiss();
                CarTypeModel model = response.body();
                if (model != null) {
                    // Only a body whose code reads "200" is used; any other code leaves both lists
                    // and the screen as they were.
                    if (model.getCode().equals("200")) {
                        list_cartype.clear();
                        // The field now points at the server's list, so the adapter created next
                        // reads these items.
                        list_cartype = model.getItems();
                        // With zero car types no adapter is set and no shop request is made, so
                        // the shop area keeps whatever it showed before.
                        if (list_cartype.size() > 0) {

                            recycler_carType.setAdapter(new ChooseCarAdapter());
                            Map<String, String> mapcatsubcatepry = new HashMap<>();
                            mapcatsubcatepry.put("categoryId", getIntent().getStringExtra("categoryId"));
                            mapcatsubcatepry.put("lng", MainApplication.getLang(ServicePage.this));
                            mapcatsubcatepry.put("deviceId", android_id);
                            mapcatsubcatepry.put("Vendor_Id", getIntent().getStringExtra("Vendor_Id"));
                            // An empty cartype here, unlike a chip tap, which sends the tapped
                            // type's id.
                            mapcatsubcatepry.put("cartype", "");


                            shoplistAPI(mapcatsubcatepry);

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CarTypeModel> call, Throwable t) {
                dd.dismiss();
                Log.d("response", "gh" + t.getMessage());

            }
        });

    }


    //Refresh car type api
    public void carTypeAPIRefresh(Map<String, String> map) {


        // Same steps as carTypeAPI without a progress dialog; it is used after returning from the
        // filter screen.
        Apis.getAPIService().cartypeAPi(map).enqueue(new Callback<CarTypeModel>() {
            @Override
            public void onResponse(Call<CarTypeModel> call, Response<CarTypeModel> response) {

                CarTypeModel model = response.body();
                if (model != null) {
                    if (model.getCode().equals("200")) {
                        list_cartype.clear();
                        list_cartype = model.getItems();
                        if (list_cartype.size() > 0) {

                            // A new adapter reads the replaced field, so the chip statuses shown
                            // are again those the server returned, and any earlier tap highlight
                            // is gone.
                            recycler_carType.setAdapter(new ChooseCarAdapter());
                            Map<String, String> mapcatsubcatepry = new HashMap<>();
                            mapcatsubcatepry.put("categoryId", getIntent().getStringExtra("categoryId"));
                            mapcatsubcatepry.put("lng", MainApplication.getLang(ServicePage.this));
                            mapcatsubcatepry.put("deviceId", android_id);
                            mapcatsubcatepry.put("Vendor_Id", getIntent().getStringExtra("Vendor_Id"));
                            mapcatsubcatepry.put("cartype", "");


                            shoplistAPI(mapcatsubcatepry);

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CarTypeModel> call, Throwable t) {
                Log.d("response", "gh" + t.getMessage());

            }
        });

    }

    /**
     * Reads the activity's list_cartype field directly rather than a copy, which is why each
     * replacement of that field is followed by setting a new instance.
     */
    public class ChooseCarAdapter extends RecyclerView.Adapter<ChooseCarAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ServicePage.this).inflate(R.layout.list_choose_cartype, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Status "1" picks the white image and the selected background; any other status picks
            // the normal image and background.
            if (list_cartype.get(position).getStatus().equals("1")) {
                try {
                    Picasso.get().load(list_cartype.get(position).getImagewhite()).noFade()

                            .error(R.mipmap.ic_launcher).into(holder.ivcatimage);
                    holder.tv_header.setText(list_cartype.get(position).getName());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set outside the try, so the background still matches the status when the image
                // load throws.
                holder.llbackground.setBackground(getResources().getDrawable(R.drawable.btn_car_bg_selected));
            } else {
                try {
                    Picasso.get().load(list_cartype.get(position).getImage()).noFade()

                            .error(R.mipmap.ic_launcher).into(holder.ivcatimage);
                    holder.tv_header.setText(list_cartype.get(position).getName());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.llbackground.setBackground(getResources().getDrawable(R.drawable.btn_car_bg_type));
            }
            // Reattached on every bind and captures this bind's position, which is the index used
            // for the status update and the request.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every status and then marks only the tapped one. For example, with
                    // three types and a tap on index 2, the statuses become 0, 0, 1, and
                    // notifyDataSetChanged rebinds all rows.
                    for (int i = 0; i < list_cartype.size(); i++) {
                        list_cartype.get(i).setStatus("0");
                    }
                    list_cartype.get(position).setStatus("1");
                    notifyDataSetChanged();

                    //filter api


                    Map<String, String> mapfiter = new HashMap<>();
                    mapfiter.put("categoryId", getIntent().getStringExtra("categoryId"));
                    mapfiter.put("lng", MainApplication.getLang(ServicePage.this));

                    mapfiter.put("deviceId", android_id);
                    mapfiter.put("Vendor_Id", getIntent().getStringExtra("Vendor_Id"));
                    // The tapped type's id goes out as cartype, and shoplistAPI shows its blocking
                    // dialog while the shops reload.
                    mapfiter.put("cartype", list_cartype.get(position).getId());
                    shoplistAPI(mapfiter);

                }
            });

        }

        @Override
        public int getItemCount() {
            return list_cartype.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final ImageView ivcatimage;
            private final TextView tv_header;
            private TextView tv_notification;
            private final LinearLayout llbackground;

            /**
             * Only three views are looked up; tv_header shows the type name and llbackground
             * carries the selected or normal background.
             */
            public MyViewHolder(View view) {
                super(view);
                ivcatimage = view.findViewById(R.id.ivcatimage);
                tv_header = view.findViewById(R.id.tv_header);
                llbackground = view.findViewById(R.id.llbackground);



            }
        }
    }


    //shoplistAPI
    public void shoplistAPI(Map<String, String> map) {
        // Blocks the screen like carTypeAPI; it is used for the first load and for car type taps,
        // while typed searches go through shoplistAPISearch.
        SweetAlertDialog dd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dd.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        dd.setTitleText("");
        dd.setCancelable(false);

        dd.show();
        Apis.getAPIService().shoplist(map).enqueue(new Callback<ShopModel>() {
            @Override
            public void onResponse(Call<ShopModel> call, Response<ShopModel> response) {
                dd.dismiss();
                ShopModel model = response.body();
                if (model != null) {
                    if (model.getCode().equals("200")) {
                        // On "200" the list is replaced. A non-empty list hides the error panel
                        // and shows a fresh adapter, and an empty list shows the error panel and
                        // hides the recycler without setting a new adapter.
                        listshopname.clear();
                        listshopname = model.getItems();
                        if (listshopname.size() > 0) {
                            rlerror.setVisibility(View.GONE);
                            recycler_Category_company.setVisibility(View.VISIBLE);

                            recycler_Category_company.setAdapter(new ChooseCategoryAdapter());
                        } else {
                            rlerror.setVisibility(View.VISIBLE);
                            recycler_Category_company.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ShopModel> call, Throwable t) {
                dd.dismiss();
                Log.d("response", "gh" + t.getMessage());

            }
        });

    }


    //filter
    public void shoplistAPISearch(Map<String, String> map) {

        // No progress dialog here, so typing is never interrupted by a blocking dialog on each
        // keystroke.
        Apis.getAPIService().shoplist(map).enqueue(new Callback<ShopModel>() {
            @Override
            public void onResponse(Call<ShopModel> call, Response<ShopModel> response) {
                // An answer to an older text than the field now holds is dropped; the answer to
                // the current text follows.
                if (!et_search.getText().toString().equals(map.get("search") == null ? "" : map.get("search"))) {
                    // For example, typing "ab" sends "a" and then "ab"; an answer for "a" arriving
                    // once the field reads "ab" ends here. The cleared-text request has no search
                    // key, so it compares as "" and passes only while the field is still empty.
                    return;
                }
                ShopModel model = response.body();
                if (model != null) {
                    if (model.getCode().equals("200")) {
                        listshopname.clear();
                        listshopname = model.getItems();
                        // Unlike shoplistAPI, the adapter is set even for an empty list, and the
                        // two visibilities are chosen by size. For example, 0 items shows the
                        // error panel and hides the recycler.
                        recycler_Category_company.setAdapter(new ChooseCategoryAdapter());
                        rlerror.setVisibility(listshopname.size() > 0 ? View.GONE : View.VISIBLE);
                        recycler_Category_company.setVisibility(listshopname.size() > 0 ? View.VISIBLE : View.GONE);

                    }
                }
            }

            @Override
            public void onFailure(Call<ShopModel> call, Throwable t) {
                Log.d("response", "gh" + t.getMessage());

            }
        });

    }


    /**
     * Builds one card per entry in listshopname with price, discount, specifications, HTML
     * description and logo. It also wires the call, location and barcode buttons, each reading the
     * shop at its captured position when tapped.
     */
    public class ChooseCategoryAdapter extends RecyclerView.Adapter<ChooseCategoryAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ServicePage.this).inflate(R.layout.list_choose_brand_car, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            holder.tv_header.setText(listshopname.get(position).getVendorname());
            // The price text is the literal "KD " followed by sale_price as the server sent it.
            holder.tv_price.setText("KD " + listshopname.get(position).getSale_price());
            // The before-discount line joins a string resource and the server's value with one
            // space.
            holder.tt1.setText(getString(R.string.before_discount_kd_15) + " " + listshopname.get(position).getBefordiscount());
            holder.ivoffer.setText(listshopname.get(position).getDiscount());
            holder.tvservice_name.setText(listshopname.get(position).getName());

            // Only the exact string "0" hides the offer badge and its icon; any other value, ""
            // included, shows them. For example, "0" hides them and "10" shows them.
            if (listshopname.get(position).getDiscount().equals("0")) {
                holder.rl_offer.setVisibility(View.GONE);
                holder.iv_filter.setVisibility(View.GONE);

            } else {
                holder.rl_offer.setVisibility(View.VISIBLE);
                holder.iv_filter.setVisibility(View.VISIBLE);
            }

            // Each card gets its own SpecificationAdapter over this shop's list, which is not
            // shared with other cards.
            List<ShopModel.DescriptionAr> descriptionArList = listshopname.get(position).getDescriptionAr();
            // Set for every shop, an empty list too, so that a recycled card drops the
            // specifications of the shop it showed before.
            holder.recycler_specification.setAdapter(new SpecificationAdapter(descriptionArList));
            // The description is rendered as HTML, so tags sent by the server show as formatting
            // rather than as text.
            holder.html_text1.setHtml(listshopname.get(position).getDescription());



            // tv_Call and llcall below run the same flow: an empty telephone only shows a toast,
            // and otherwise a CALL_PHONE check is made before dialing.
            holder.tv_Call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!listshopname.get(position).getTelephone().isEmpty()) {
                        //checkpermission
                        Dexter.withContext(ServicePage.this)
                                .withPermission(Manifest.permission.CALL_PHONE)
                                .withListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                                        // ACTION_CALL places the call directly and needs
                                        // CALL_PHONE granted, which is why it only runs from the
                                        // granted callback.
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        // The tel: URI is built from the raw telephone string as
                                        // the server sent it.
                                        callIntent.setData(Uri.parse("tel:" + listshopname.get(position).getTelephone()));
                                        startActivity(callIntent);
                                    }

                                    @Override
                                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                                        // This checks the permission again, and places the call
                                        // if it is granted.
                                        Dexter.withContext(ServicePage.this)
                                                .withPermission(Manifest.permission.CALL_PHONE)
                                                .withListener(new PermissionListener() {
                                                    @Override
                                                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                                        callIntent.setData(Uri.parse("tel:" + listshopname.get(position).getTelephone()));
                                                        startActivity(callIntent);
                                                    }

                                                    // After a second denial nothing happens and no
                                                    // message is shown.
                                                    @Override
                                                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                                                    }

                                                    @Override
                                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                                                        permissionToken.continuePermissionRequest();
                                                    }
                                                }).check();
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                                        // Denied once before: the token is continued, so the
                                        // system asks for the permission again.
                                        permissionToken.continuePermissionRequest();
                                    }
                                }).check();
                        //checkpermission
                    } else {
                        Toast.makeText(ServicePage.this, "Contact number isn't available", Toast.LENGTH_SHORT).show();
                    }

                }
            });



            // Same flow as tv_Call, so a change to the call behaviour has to be made in both
            // listeners.
            holder.llcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!listshopname.get(position).getTelephone().isEmpty()) {
                        //checkpermission
                        Dexter.withContext(ServicePage.this)
                                .withPermission(Manifest.permission.CALL_PHONE)
                                .withListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        callIntent.setData(Uri.parse("tel:" + listshopname.get(position).getTelephone()));
                                        startActivity(callIntent);
                                    }

                                    @Override
                                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                                        // Repeats the check once after a denial; the inner
                                        // listener places the call when granted and does nothing
                                        // on a second denial.
                                        Dexter.withContext(ServicePage.this)
                                                .withPermission(Manifest.permission.CALL_PHONE)
                                                .withListener(new PermissionListener() {
                                                    @Override
                                                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                                        callIntent.setData(Uri.parse("tel:" + listshopname.get(position).getTelephone()));
                                                        startActivity(callIntent);
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                                                    }

                                                    @Override
                                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                                                        permissionToken.continuePermissionRequest();
                                                    }
                                                }).check();
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                                        // As in tv_Call, continuing the token lets the system ask
                                        // again instead of stopping at the rationale step.
                                        permissionToken.continuePermissionRequest();
                                    }
                                }).check();
                        //checkpermission
                    } else {
                        Toast.makeText(ServicePage.this, "Contact number isn't available", Toast.LENGTH_SHORT).show();
                    }
                }
            });






            // picasso
            Picasso.get().load(listshopname.get(position).getLogo()).noFade()
                    .error(R.mipmap.ic_launcher).into(holder.iv_logo);
            //picasso

            //generate barcode
            holder.tv_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a login only the login dialog opens and no request is sent.
                    // Otherwise the barcode request carries the customer's login id, the shop's
                    // vendor_id and the item's own id as category_id, not the intent's categoryId
                    // extra.
                    if (!MainApplication.sMyPrefs.ISLogin().get()) {
                        Utils.LoginDialog(ServicePage.this);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("customer_id", Utility.getLoginId(ServicePage.this));
                        map.put("vendor_id", listshopname.get(position).getVendor_id());
                        map.put("category_id", listshopname.get(position).getId());
                        map.put("lng", MainApplication.getLang(ServicePage.this));
                        // The item's name is passed along only to become the title line of the
                        // barcode dialog.
                        GenerateBarCode(map, listshopname.get(position).getName());
                    }
                }
            });
            // Same request as tapping the price, so both entry points produce the same barcode
            // dialog.
            holder.ivshowbarcoode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MainApplication.sMyPrefs.ISLogin().get()) {
                        Utils.LoginDialog(ServicePage.this);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("customer_id", Utility.getLoginId(ServicePage.this));
                        map.put("vendor_id", listshopname.get(position).getVendor_id());
                        map.put("category_id", listshopname.get(position).getId());
                        map.put("lng", MainApplication.getLang(ServicePage.this));
                        GenerateBarCode(map, listshopname.get(position).getName());
                    }
                }
            });
            //generate barcode

            holder.lllocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the latitude is checked for emptiness; the longitude is used as it is.
                    // For example, latitude "1.5" and longitude "2.5" give
                    // "google.navigation:q=1.5,2.5&mode=d".
                    if (!listshopname.get(position).getLatitude().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + listshopname.get(position).getLatitude() + "," + listshopname.get(position).getLongitude() + "&mode=d"));
                        startActivity(intent);

                    } else {
                        Toast.makeText(ServicePage.this, "Location isn't available", Toast.LENGTH_SHORT).show();

                    }
                }
            });

            holder.tv_Loction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same navigation intent as lllocation, with the same toast when no latitude
                    // is stored.
                    if (!listshopname.get(position).getLatitude().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + listshopname.get(position).getLatitude() + "," + listshopname.get(position).getLongitude() + "&mode=d"));
                        startActivity(intent);
                    } else {
                        Toast.makeText(ServicePage.this, "Location isn't available", Toast.LENGTH_SHORT).show();

                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            // Reads the field at call time, so after the field is replaced an older adapter
            // reports the new list's size.
            return listshopname.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final ImageView iv_logo;
            private final TextView tv_price;
            private final TextView tv_header;
            private final ImageView iv_filter;
            private final LinearLayout rl_header;
            private final TextView tt1;
            private final TextView ivoffer;
            private final LinearLayout llcall;
            private final RelativeLayout rl_offer;
            private final TextView tvshobarcode;
            private final ImageView ivshowbarcoode;
            private final TextView tvservice_name;
            private final TextView tv_Loction;

            private final ShadowView shadow_view;
            private final LinearLayout lllocation;
            private final TextView tv_Call;
            private final RecyclerView recycler_specification;
            private final HtmlTextView html_text1;

            /**
             * Looks up every view once per holder so each bind only sets text, visibility and
             * listeners.
             */
            public MyViewHolder(View view) {
                super(view);
                iv_logo = view.findViewById(R.id.iv_logo);
                tv_price = view.findViewById(R.id.tv_price);
                tv_header = view.findViewById(R.id.tv_header);
                iv_filter = view.findViewById(R.id.iv_filter);
                rl_header = view.findViewById(R.id.rl_header);
                tt1 = view.findViewById(R.id.tt1);

                ivshowbarcoode = view.findViewById(R.id.ivshowbarcoode);
                tv_Loction = view.findViewById(R.id.tv_Loction);
                lllocation = view.findViewById(R.id.lllocation);
                tv_Call = view.findViewById(R.id.tv_Call);

                shadow_view = view.findViewById(R.id.shadow_view);

                tvshobarcode = view.findViewById(R.id.tvshobarcode);
                html_text1 = view.findViewById(R.id.html_text1);

                ivoffer = view.findViewById(R.id.ivoffer);
                tvservice_name = view.findViewById(R.id.tvservice_name);
                rl_offer = view.findViewById(R.id.rl_offer);
                llcall = view.findViewById(R.id.llcall);
                recycler_specification = view.findViewById(R.id.recycler_specification);
            }
        }
    }

    /**
     * Holds the specification list handed in by one shop card; unlike the other two adapters it
     * does not read an activity field.
     */
    public class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.MyViewHolder> {
        List<ShopModel.DescriptionAr> descriptionArList;

        public SpecificationAdapter(List<ShopModel.DescriptionAr> descriptionArList) {
            this.descriptionArList = descriptionArList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ServicePage.this).inflate(R.layout.list_specification, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Leading and trailing whitespace is trimmed from each name before it is shown.
            holder.tv_header.setText(descriptionArList.get(position).getName().trim());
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

            private final TextView tv_header;

            public MyViewHolder(View view) {
                super(view);

                tv_header = view.findViewById(R.id.tv_header);
            }
        }
    }


    //BarCode API
    public void GenerateBarCode(Map<String, String> map, String name) {
        // A blocking dialog that covers the barcode request; both callbacks dismiss it.
        SweetAlertDialog dd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dd.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        dd.setTitleText("");
        dd.setCancelable(false);

        dd.show();
        Apis.getAPIService().GenerateBarCide(map).enqueue(new Callback<GenerateBarCideModel>() {
            @Override
            public void onResponse(Call<GenerateBarCideModel> call, Response<GenerateBarCideModel> response) {
                dd.dismiss();
                GenerateBarCideModel model = response.body();


                if (model != null) {

                    // Only a "200" body opens the barcode dialog; any other code, a null body or a
                    // failure just closes the progress dialog with no message.
                    if (model.getCode().equals("200")) {
                        showDialog(model, name);


                    }
                }
            }

            @Override
            public void onFailure(Call<GenerateBarCideModel> call, Throwable t) {
                dd.dismiss();
                Log.d("response", "gh" + t.getMessage());

            }
        });

    }


    /**
     * Shows the fetched barcode as a bitmap with its text and the vendor name in a dialog the user
     * can cancel.
     */
    public void showDialog(GenerateBarCideModel model, String vendorname) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true );
        dialog.setContentView(R.layout.dialog_showbarcode);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView barcode = dialog.findViewById(R.id.barcode);
        TextView tvbarcode = dialog.findViewById(R.id.tvbarcode);
        TextView tv_vendor_name = dialog.findViewById(R.id.tv_vendor_name);
        tv_vendor_name.setText(vendorname);
        // Draws the barcode string into an 800 by 190 pixel bitmap. When that returns null, the
        // image and its text keep the layout's defaults, but the dialog still opens with the
        // vendor name.
        Bitmap bitmap = BarcodeEncoder.genBarcode128(model.getItems().getBarcode(), 800, 190);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used when opening CarServiceFilter; only a RESULT_OK return
        // triggers the refresh.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                // ANDROID_ID is read again so the refresh sends the same deviceId as the first
                // load.
                android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                Map<String, String> mapcatsubcatepry = new HashMap<>();
                mapcatsubcatepry.put("lng", MainApplication.getLang(ServicePage.this));
                mapcatsubcatepry.put("deviceId", android_id);
                // Sends only lng and deviceId like the first load and shows no progress dialog. On
                // success it rebuilds the car type row and then reloads the shop list with an
                // empty cartype.
                carTypeAPIRefresh(mapcatsubcatepry);
            }
        }
    }

}
