/*
 * Shows the cart for this device and login, loaded from the car wash API, and lets the user change
 * line quantities on screen or delete lines on the server. init binds the views and listeners,
 * then calls GetCartlistAPI with deviceId, lng and userId. The response fills the header fields
 * and replaces cartslistList, which Package_Adapter reads for its rows and nested extra-service
 * lists. A successful RemoveCart reloads the cart with the same three keys, so after each delete
 * the lines and total come from the server again. The + and − buttons change only the in-memory
 * quantity and the row text.
 */
package com.app.roadz.CarWashModule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.AddToCartModel;
import com.app.roadz.CarWashModule.Model.CartListModel;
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

public class Checkout extends BaseActivity {
    /**
     * Filled from the cart response in GetCartlistAPI; priseTxt holds the total line.
     */
    TextView tv_mainservice, tvdate, tvtime, tvmobile, tvaddress_type, tvfulladdress, tvduration, priseTxt;
    RecyclerView recycler_package, recycler_address, recycler_package_Extra;
    RelativeLayout rlpay;
    ImageView ivlogo;
    /**
     * Read once in init and sent as deviceId on every cart-list request.
     */
    String android_id;
    /**
     * Shared by Package_Adapter, which reads this field on each bind; a successful load points it
     * at the list from the new response.
     */
    List<CartListModel.Cartslist> cartslistList = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the app's chosen locale before onCreate runs, so the localized
        // strings used below resolve in that language.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        init();
    }


    private void init() {
        // Per-device identifier from Settings.Secure, used to key the cart on the server.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        (findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Checkout.this.finish();
            }
        });
        tv_mainservice = findViewById(R.id.tv_mainservice);
        ivlogo = findViewById(R.id.ivlogo);
        tvdate = findViewById(R.id.tvdate);
        recycler_package = findViewById(R.id.recycler_package);
        tvtime = findViewById(R.id.tvtime);
        rlpay = findViewById(R.id.rlpay);
        tvmobile = findViewById(R.id.tvmobile);
        priseTxt = findViewById(R.id.priseTxt);

        tvaddress_type = findViewById(R.id.tvaddress_type);
        tvduration = findViewById(R.id.tvduration);
        tvfulladdress = findViewById(R.id.tvfulladdress);
        tvfulladdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Checkout.this, My_Addresses.class));
            }
        });
        recycler_address = findViewById(R.id.recycler_address);

        // This adapter always has one row and binds no address data; its edit button opens
        // My_Addresses, as a tap on the address text does.
        recycler_address.setAdapter(new Addredss_Adapter());
        rlpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The intent carries no extras, so no cart data is handed to the payment screen
                // here.
                startActivity(new Intent(Checkout.this, PaymentStuatus.class));
            }
        });


        // These three keys are built again in RemoveCart for the reload after a delete.
        Map<String, String> map1 = new HashMap<>();
        map1.put("deviceId", android_id);
        map1.put("lng", MainApplication.getLang(Checkout.this));
        map1.put("userId", Utility.getLoginId(Checkout.this));
        GetCartlistAPI(map1);
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then calls deletecart. Only a body with
     * code "200" starts a reload. A null body, another code or a network failure just closes the
     * dialog; the failure is also logged.
     */
    public void RemoveCart(Map<String, String> map) {
        final SweetAlertDialog dialog = new SweetAlertDialog(Checkout.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        dialog.setTitleText("");
        dialog.setCancelable(false);
        dialog.show();
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so they may update views directly.
        ApisCarWash.getAPIService().deletecart(map).enqueue(new Callback<AddToCartModel>() {
            @Override
            public void onResponse(Call<AddToCartModel> call, Response<AddToCartModel> response) {
                // The dialog is closed before the body is read, so it goes away whatever the
                // response holds.
                dialog.dismiss();
                AddToCartModel modelcart = response.body();
                if (modelcart != null) {
                    if (modelcart.getCode().equals("200")) {
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("deviceId", android_id);
                        map1.put("lng", MainApplication.getLang(Checkout.this));
                        map1.put("userId", Utility.getLoginId(Checkout.this));
                        GetCartlistAPI(map1);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToCartModel> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

    /**
     * Loads the cart behind the same non-cancellable progress dialog. On code "200" it sets every
     * header field and rebinds the package list; on any other outcome the screen keeps what it
     * showed before.
     */
    public void GetCartlistAPI(Map<String, String> map) {
        final SweetAlertDialog dialog = new SweetAlertDialog(Checkout.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        dialog.setTitleText("");
        dialog.setCancelable(false);
        dialog.show();
        ApisCarWash.getAPIService().cartlist(map).enqueue(new Callback<CartListModel>() {
            @Override
            public void onResponse(Call<CartListModel> call, Response<CartListModel> response) {
                dialog.dismiss();
                CartListModel modelcart = response.body();
                if (modelcart != null) {
                    if (modelcart.getCode().equals("200")) {
                        try {
                            // The coupon URL goes into ivlogo, with the launcher icon on a load
                            // error; the try keeps an exception from the image call from stopping
                            // the fields below being filled.
                            Picasso.get()
                                    .load(modelcart.getItems().getCoupon())
                                    .noFade()
                                    .error(R.mipmap.ic_launcher)
                                    .into(ivlogo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Empties the old list in place; the field is pointed at the response's
                        // list a few lines below.
                        cartslistList.clear();
                        tvaddress_type.setText(modelcart.getItems().getUseraddress().getType());
                        tvduration.setText(modelcart.getItems().getDuration());
                        tvdate.setText(modelcart.getItems().getProductavail().getDate());
                        // Localized label, a space, the server total, a space and "KD", e.g. a
                        // total of "7.500" shows as "<label> 7.500 KD".
                        priseTxt.setText((getResources().getString(R.string.total_price) + " " + modelcart.getItems().getTotal() + " KD"));
                        // Built from the slot times, e.g. from "10:00" to "11:00" gives "Arriving
                        // 10:00 - 11:00".
                        tvtime.setText("Arriving" + " " + modelcart.getItems().getProductavail().getFrom_time() + " - " + modelcart.getItems().getProductavail().getTo_time());
                        tvmobile.setText(getResources().getString(R.string.mobile) + modelcart.getItems().getUseraddress().getMobile());
                        // Joins seven address fields with single spaces in this order; an empty
                        // field leaves two spaces side by side.
                        tvfulladdress.setText(modelcart.getItems().getUseraddress().getAddress() + " " + modelcart.getItems().getUseraddress().getApartment() + " " + modelcart.getItems().getUseraddress().getArea() + " " + modelcart.getItems().getUseraddress().getAvenue() + " " + modelcart.getItems().getUseraddress().getBlock() + " " + modelcart.getItems().getUseraddress().getBuildingno() + " " + modelcart.getItems().getUseraddress().getExtradiraction());
                        cartslistList = modelcart.getItems().getCartslist();
                        // A new adapter is set on each load, so an emptied cart shows no lines.
                        recycler_package.setAdapter(new Package_Adapter());
                    }
                }
            }

            @Override
            public void onFailure(Call<CartListModel> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }


    /**
     * Confirmation dialog for deleting one cart entry by id. btn_aprove only closes it; btn_remove
     * sends the id as cartId to RemoveCart, then closes it. The reload after a successful delete
     * refreshes the list.
     */
    public void showDialog(String id) {
        final Dialog dialog = new Dialog(Checkout.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_cardelete);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView btn_remove = dialog.findViewById(R.id.btn_remove);
        TextView btn_aprove = dialog.findViewById(R.id.btn_aprove);
        btn_aprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("cartId", id);

                RemoveCart(map);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binds one row per cartslistList entry; each row can hold a nested list of that line's extra
     * services.
     */
    public class Package_Adapter extends RecyclerView.Adapter<Package_Adapter.MyViewHolder> {

        public Package_Adapter() {

        }

        @Override
        public Package_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(Checkout.this).inflate(R.layout.list_package, parent, false);

            return new Package_Adapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final Package_Adapter.MyViewHolder holder, final int position) {

            // The nested list and its container are shown only when the line has at least one
            // extra service; otherwise the container is hidden.
            final List<CartListModel.Extraservice> extraservice = cartslistList.get(position).getExtraservice();
            if (extraservice.size() > 0) {
                holder.recycler_package_Extra.setAdapter(new Extra_Package_Adapter(extraservice));
                holder.llextraservices.setVisibility(View.VISIBLE);
            } else {
                holder.llextraservices.setVisibility(View.GONE);
            }
            // getQty returns a String (it is parsed with Integer.parseInt below), so this call
            // sets text rather than looking up a resource id.
            holder.tvquantiy.setText(cartslistList.get(position).getQty());
            holder.tv_brandname.setText(cartslistList.get(position).getService_name());
            holder.tv_price.setText("KD" + cartslistList.get(position).getPrice());

            holder.ivdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed at bind time, so the id sent is that of the entry at this
                    // position in the current list.
                    showDialog(cartslistList.get(position).getId());
                }
            });
            holder.ivremove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Minus tap: at 0 the line is deleted on the server via RemoveCart; otherwise
                    // the quantity drops by one on screen and in the model. From 2, taps give 1,
                    // then 0, and a third tap sends the delete.
                    int qty = Integer.parseInt(cartslistList.get(position).getQty());


                    Log.d("asdfa", qty + "____");
                    if (qty == 0) {

                        cartslistList.get(position).setQty(qty + "");
                        Map<String, String> map = new HashMap<>();
                        map.put("cartId", cartslistList.get(position).getId());

                        RemoveCart(map);
                    } else {
                        qty = qty - 1;
                        holder.tvquantiy.setText(qty + "");
                        cartslistList.get(position).setQty(qty + "");
                    }

                }
            });
            // Plus tap raises the quantity by one, e.g. 1 to 2, only in the model and the row
            // text.
            holder.ivadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int qty = Integer.parseInt(cartslistList.get(position).getQty());

                    Log.d("asdfa", qty + "____");

                    qty = qty + 1;
                    holder.tvquantiy.setText(qty + "");
                    cartslistList.get(position).setQty(qty + "");

                }
            });
        }


        @Override
        public int getItemCount() {
            // Reads the field, so the fresh adapter set after each load counts the newest list.
            return cartslistList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Caches the views of one list_package row so binding does not look them up again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvquantiy;
            private final TextView tv_brandname;
            private final TextView tv_price;
            private final ImageView ivdelete;
            private final ImageView ivadd;
            private final ImageView ivremove;
            private final RecyclerView recycler_package_Extra;
            private final LinearLayout llextraservices;

            public MyViewHolder(View view) {
                super(view);

                tvquantiy = view.findViewById(R.id.tvquantiy);
                tv_brandname = view.findViewById(R.id.tv_brandname);
                tv_price = view.findViewById(R.id.tv_price);
                ivdelete = view.findViewById(R.id.ivdelete);
                ivadd = view.findViewById(R.id.ivadd);
                ivremove = view.findViewById(R.id.ivremove);
                recycler_package_Extra = view.findViewById(R.id.recycler_package_Extra);
                llextraservices = view.findViewById(R.id.llextraservices);

            }
        }
    }


    /**
     * Same controls as a package row, applied to the extra-service list it is handed by a package
     * row. Delete and minus-at-zero send the extra service's own id as cartId, so extras are
     * removed through the same RemoveCart path.
     */
    public class Extra_Package_Adapter extends RecyclerView.Adapter<Extra_Package_Adapter.MyViewHolder> {
        List<CartListModel.Extraservice> extraserviceArrayList;

        public Extra_Package_Adapter(List<CartListModel.Extraservice> extraservice) {
            this.extraserviceArrayList = extraservice;

        }

        @Override
        public Extra_Package_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(Checkout.this).inflate(R.layout.list_package_extra, parent, false);

            return new Extra_Package_Adapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final Extra_Package_Adapter.MyViewHolder holder, final int position) {


            holder.tvquantiy.setText(extraserviceArrayList.get(position).getQty());
            holder.tv_brandname.setText(extraserviceArrayList.get(position).getService_name());
            holder.tv_price.setText("KD" + extraserviceArrayList.get(position).getPrice());
            holder.ivdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(extraserviceArrayList.get(position).getId());
                }
            });
            holder.ivremove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same rule as the package rows: at 0 the extra is deleted on the server,
                    // otherwise its quantity drops by one locally.
                    int qty = Integer.parseInt(extraserviceArrayList.get(position).getQty());


                    Log.d("asdfa", qty + "____");
                    if (qty == 0) {

                        extraserviceArrayList.get(position).setQty(qty + "");
                        Map<String, String> map = new HashMap<>();
                        map.put("cartId", extraserviceArrayList.get(position).getId());

                        RemoveCart(map);
                    } else {
                        qty = qty - 1;
                        holder.tvquantiy.setText(qty + "");
                        extraserviceArrayList.get(position).setQty(qty + "");
                    }

                }
            });
            holder.ivadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Raises the extra's quantity by one in the model and the row text only.
                    int qty = Integer.parseInt(extraserviceArrayList.get(position).getQty());

                    Log.d("asdfa", qty + "____");

                    qty = qty + 1;
                    holder.tvquantiy.setText(qty + "");
                    extraserviceArrayList.get(position).setQty(qty + "");

                }
            });

        }


        @Override
        public int getItemCount() {
            // Size of the list passed in by the package row.
            return extraserviceArrayList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvquantiy;
            private final TextView tv_brandname;
            private final ImageView ivdelete;
            private final ImageView ivadd;
            private final ImageView ivremove;
            private final TextView tv_price;

            public MyViewHolder(View view) {
                super(view);

                tvquantiy = view.findViewById(R.id.tvquantiy);
                tv_brandname = view.findViewById(R.id.tv_brandname);
                ivdelete = view.findViewById(R.id.ivdelete);
                ivadd = view.findViewById(R.id.ivadd);
                ivremove = view.findViewById(R.id.ivremove);
                tv_price = view.findViewById(R.id.tv_price);

            }
        }
    }

    /**
     * Single-row address card whose only behaviour is opening the address list for editing.
     */
    public class Addredss_Adapter extends RecyclerView.Adapter<Addredss_Adapter.MyViewHolder> {

        public Addredss_Adapter() {

        }

        @Override
        public Addredss_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(Checkout.this).inflate(R.layout.list_address, parent, false);

            return new Addredss_Adapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final Addredss_Adapter.MyViewHolder holder, final int position) {


            holder.tvedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(Checkout.this, My_Addresses.class));
                }
            });
        }


        @Override
        public int getItemCount() {
            // Fixed at one row, whatever addresses the user has.
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvedit;
            private final RecyclerView recycler_carWash;

            public MyViewHolder(View view) {
                super(view);
                tvedit = view.findViewById(R.id.tvedit);
                recycler_carWash = view.findViewById(R.id.recycler_carWash);

            }
        }
    }
}
