/*
 * Fetches the car wash car types from the server, shows them as selectable cards, and once the
 * terms checkbox is ticked opens Select_Appointment with the chosen type and the location this
 * screen was given. onCreate calls inti, which wires the views and starts GetCarListAPI. That
 * call's callback fills cartypemodelList and only then attaches Slect_Car_Adapter to the
 * RecyclerView. A card tap stores carname and carId in activity fields, which the next button
 * reads later, so the list, the adapter and those two fields are shared by the callback, the
 * adapter and the click handlers.
 */
package com.app.roadz.CarWashModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.CarTypeModelCarwash;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.Setting.StaticDataActivity;
import com.app.roadz.modules.Setting.StaticDataActivity_;
import com.app.roadz.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCarType extends BaseActivity {

    RecyclerView recycler_carType;
    Slect_Car_Adapter slect_car_adapter;
    /**
     * Backing list for Slect_Car_Adapter, filled only by the GetCarListAPI callback, so it stays
     * empty until a response with items arrives.
     */
    List<cartypemodel> cartypemodelList = new ArrayList<>();
    FrameLayout nextBtn;
    /**
     * carname and carId stay null until a card is tapped, and the next button forwards whatever
     * they hold at that moment.
     */
    String android_id, carname, carId;
    TextView terms;
    CheckBox checkbox;
    ImageView ivnext;

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wraps the base context in the locale of the app's saved language before any resource is
        // loaded, so this screen's layouts and strings follow that language rather than the device
        // locale.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_type);


        inti();
    }

    private void inti() {
        // The device's ANDROID_ID is sent to the car type API as deviceId.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ImageView back_btn = findViewById(R.id.iv_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        recycler_carType = findViewById(R.id.recycler_carType);
        checkbox = findViewById(R.id.checkbox);
        ivnext = findViewById(R.id.ivnext);
        terms = findViewById(R.id.terms);
        // For Arabic the next arrow is turned 180 degrees so that it points the other way for
        // right-to-left reading.
        if (!MainApplication.ISlocaleArabic(this)) {
            ivnext.setRotation(0);
        } else {
            ivnext.setRotation(180);


        }


        nextBtn = findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox must be ticked before moving on; otherwise a toast is shown and
                // nothing starts.
                if (!checkbox.isChecked()) {
                    MainApplication.Toast(getResources().getString(R.string.your_string_here));
                } else {
                    // Passes on locationId and locationname exactly as this activity received
                    // them, adds the selected car's name and id, and tags the launch with "1".
                    startActivity(new Intent(SelectCarType.this, Select_Appointment.class).putExtra("locationId", getIntent().getStringExtra("locationId")).putExtra("locationname", getIntent().getStringExtra("locationname")).putExtra("carname", carname).putExtra("carId", carId).putExtra("tag", "1"));
                }


            }
        });

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TERMS selects which static page StaticDataActivity_ shows for the terms link.
                StaticDataActivity_.intent(SelectCarType.this).Type(StaticDataActivity.TERMS).start();

            }
        });


        // Clearing first keeps entries from an earlier load out of the list; the adapter is
        // created now but is attached only after data arrives.
        cartypemodelList.clear();
        slect_car_adapter = new Slect_Car_Adapter();


        // Request parameters are the device id and the app's language code from MainApplication.
        Map<String, String> map = new HashMap<>();

        map.put("deviceId", android_id);
        map.put("lng", MainApplication.getLang(this));

        GetCarListAPI(map);


    }

    /**
     * Draws each cartypemodel as a card and turns a tap into a single selection that the next
     * button later uses.
     */
    public class Slect_Car_Adapter extends RecyclerView.Adapter<Slect_Car_Adapter.MyViewHolder> {


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(SelectCarType.this).inflate(
                    R.layout.list_select_car, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            // A selected card shows its selected icon on the accent background with white text,
            // and any other card shows its main icon on off-white with black text; both branches
            // set every property so that recycled views keep no stale colours.
            if (cartypemodelList.get(position).isslected) {
                holder.ivcaricon.setImageResource(cartypemodelList.get(position).getDrawableselect());
                holder.cardview.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
                holder.tvcarname.setTextColor(Color.WHITE);
                holder.tvdis.setTextColor(Color.WHITE);

            } else {
                holder.ivcaricon.setImageResource(cartypemodelList.get(position).getDrawablemain());
                holder.cardview.setCardBackgroundColor(getResources().getColor(R.color.offwhite));
                holder.tvcarname.setTextColor(Color.BLACK);
                holder.tvdis.setTextColor(Color.BLACK);


            }

            holder.tvcarname.setText(cartypemodelList.get(position).getName());
            holder.tvdis.setText(cartypemodelList.get(position).getDis());

            // position is captured when the row is bound, which is sound here because
            // notifyDataSetChanged rebinds every visible row after each selection change.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps at most one card selected; for example,
                    // tapping the second card while the first is selected leaves only index 1
                    // true.
                    for (int i = 0; i < cartypemodelList.size(); i++) {
                        cartypemodelList.get(i).setIsslected(false);
                    }
                    cartypemodelList.get(position).setIsslected(true);
                    slect_car_adapter.notifyDataSetChanged();

                    // The next button takes its selected background once any card has been picked.
                    nextBtn.setBackground(getResources().getDrawable(R.drawable.call_select));


                    carname = cartypemodelList.get(position).getName();
                    carId = cartypemodelList.get(position).getId();


                }
            });


        }

        @Override
        public int getItemCount() {
            return cartypemodelList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final CardView cardview;
            private final TextView tvcarname;
            private final ImageView ivcaricon;
            private final TextView tvdis;

            public MyViewHolder(final View itemView) {
                super(itemView);


                cardview = itemView.findViewById(R.id.cardview);
                tvcarname = itemView.findViewById(R.id.tvcarname);
                ivcaricon = itemView.findViewById(R.id.ivcaricon);
                tvdis = itemView.findViewById(R.id.tvdis);
            }
        }
    }


    /**
     * Data for one card: the server id, name and description, plus the two drawable resource ids
     * for the normal and selected look, and the selection flag, which starts false.
     */
    public class cartypemodel {
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        String id, name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        String dis;
        int drawablemain, drawableselect;
        Boolean isslected = false;

        public String getDis() {
            return dis;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }



        public int getDrawablemain() {
            return drawablemain;
        }

        public void setDrawablemain(int drawablemain) {
            this.drawablemain = drawablemain;
        }

        public int getDrawableselect() {
            return drawableselect;
        }

        public void setDrawableselect(int drawableselect) {
            this.drawableselect = drawableselect;
        }

        public Boolean getIsslected() {
            return isslected;
        }

        public void setIsslected(Boolean isslected) {
            this.isslected = isslected;
        }


    }


    /**
     * Shows a progress dialog that cannot be cancelled, then sends map to the car type endpoint
     * asynchronously; both callbacks dismiss the dialog, so the screen stays blocked until the
     * call ends.
     */
    public void GetCarListAPI(final Map<String, String> map) {
        final SweetAlertDialog progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        progressDialog.setTitleText("");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApisCarWash.getAPIService().cartypeCarwash(map).enqueue(new Callback<CarTypeModelCarwash>() {
            @Override
            public void onResponse(Call<CarTypeModelCarwash> call, Response<CarTypeModelCarwash> response) {
                progressDialog.dismiss();
                // An unsuccessful HTTP response gives a null body: its error message is shown.
                CarTypeModelCarwash cartypemodel = response.body();
                if (cartypemodel == null) {
                    Constants.ErrorMsg(response);
                    return;
                }
                // The new empty list is replaced at once by the response's items.
                List<CarTypeModelCarwash.Items> carTypes = new ArrayList<>();
                carTypes = cartypemodel.getItems();
                // With no items the adapter is never attached and the list stays blank.
                if (carTypes.size() > 0) {
                    // Only the first three car types are shown, each with its own fixed icons
                    for (int i = 0; i < carTypes.size(); i++) {
                        // The index picks the icon pair: 0 gets sedan, 1 gets SUV 5 and 2 gets SUV
                        // 7. For example, a response of four items yields three cards, and one of
                        // two items yields two.
                        if (i == 0) {
                            cartypemodel cartypemodel1 = new cartypemodel();
                            cartypemodel1.setDrawablemain(R.drawable.ic_sedan);
                            cartypemodel1.setDrawableselect(R.drawable.ic_group_sadan);
                            cartypemodel1.setIsslected(false);
                            cartypemodel1.setId(carTypes.get(0).getId());
                            cartypemodel1.setName(carTypes.get(0).getName());
                            cartypemodel1.setDis(carTypes.get(0).getDescription());
                            cartypemodelList.add(cartypemodel1);
                        }
                        if (i == 1) {
                            cartypemodel cartypemodel1 = new cartypemodel();
                            cartypemodel1.setDrawablemain(R.drawable.ic_suv5);
                            cartypemodel1.setDrawableselect(R.drawable.ic_sedan_select);
                            cartypemodel1.setIsslected(false);
                            cartypemodel1.setId(carTypes.get(1).getId());
                            cartypemodel1.setName(carTypes.get(1).getName());
                            cartypemodel1.setDis(carTypes.get(1).getDescription());
                            cartypemodelList.add(cartypemodel1);
                        }
                        if (i == 2) {
                            cartypemodel cartypemodel1 = new cartypemodel();
                            cartypemodel1.setDrawablemain(R.drawable.ic_suv7);
                            cartypemodel1.setDrawableselect(R.drawable.ic_group_suv7);
                            cartypemodel1.setIsslected(false);
                            cartypemodel1.setId(carTypes.get(2).getId());
                            cartypemodel1.setName(carTypes.get(2).getName());
                            cartypemodel1.setDis(carTypes.get(2).getDescription());
                            cartypemodelList.add(cartypemodel1);
                        }
                    }

                    // Because the adapter is attached only here, the RecyclerView has its items as
                    // soon as it gets the adapter.
                    recycler_carType.setAdapter(slect_car_adapter);

                }
            }

            @Override
            public void onFailure(Call<CarTypeModelCarwash> call, Throwable t) {
                progressDialog.dismiss();
                // A network failure only logs the message, so the list stays empty and the user
                // sees no message.
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

}
