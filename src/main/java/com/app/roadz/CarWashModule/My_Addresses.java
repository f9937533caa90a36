/*
 * On each onResume, builds a request map from the device's ANDROID_ID, the app language and the
 * login id, then fetches the saved addresses behind a progress dialog that cannot be dismissed. A
 * successful answer replaces the list field, sets a new adapter and shows the error text only for
 * an empty list. A network failure only dismisses the dialog and logs the message. The adapter
 * reads the activity's addresslist field at bind time.
 */
package com.app.roadz.CarWashModule;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.GetLocationModel;
import com.app.roadz.CarWashModule.Model.MyaddressListModel;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's saved addresses, opened from the checkout's address. Add opens AddAddress, and the
 * list is fetched again each time the screen shows, so a saved address appears on return.
 */
public class My_Addresses extends BaseActivity {
    RecyclerView recycler_address;
    TextView tv_error;
    /**
     * Starts empty rather than null; each successful fetch replaces it as a whole instead of
     * appending to it.
     */
    List<GetLocationModel.Useraddress> addresslist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_addresses);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.Btn_add).setOnClickListener(v -> startActivity(new Intent(My_Addresses.this, AddAddress.class)));
        recycler_address = findViewById(R.id.recycler_address);
        tv_error = findViewById(R.id.tv_error);
    }

    /**
     * onResume also runs after onCreate, so this one fetch serves both the first show and every
     * return to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("lng", MainApplication.getLang(this));
        map.put("userId", Utility.getLoginId(this));
        GetAddressListAPI(map);
    }

    public void GetAddressListAPI(Map<String, String> map) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        // Not cancelable, so the dialog closes only in onResponse or onFailure.
        pDialog.setCancelable(false);
        pDialog.show();
        ApisCarWash.getAPIService().addresslist(map).enqueue(new Callback<MyaddressListModel>() {
            @Override
            public void onResponse(Call<MyaddressListModel> call, Response<MyaddressListModel> response) {
                pDialog.dismiss();
                MyaddressListModel model = response.body();
                // A null body or any code other than "200" skips the update, so the list and error
                // text already on screen stay as they were.
                if (model != null && model.getCode().equals("200")) {
                    addresslist = model.getItems();
                    // The error text and the list are updated together, so an empty answer shows
                    // the message over an empty list.
                    tv_error.setVisibility(addresslist.isEmpty() ? View.VISIBLE : View.GONE);
                    // A new adapter is set each time rather than notifying the old one; it reads
                    // the addresslist field that was just reassigned above.
                    recycler_address.setAdapter(new AddressAdapter());
                }
            }

            @Override
            public void onFailure(Call<MyaddressListModel> call, Throwable t) {
                pDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

    /** One row an address: its type, and its parts on one line. */
    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A plain anonymous ViewHolder is enough because onBindViewHolder looks up the row's
            // views by id each time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(My_Addresses.this)
                    .inflate(R.layout.list_saved_address, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Example: area "A", block "2", building "5" and apartment "7" give "A, 2, 5, 7"; a
            // null part is printed as "null" by string concatenation.
            GetLocationModel.Useraddress address = addresslist.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_addresstitle)).setText(address.getType());
            ((TextView) holder.itemView.findViewById(R.id.tvaddress_name)).setText(address.getArea()
                    + ", " + address.getBlock() + ", " + address.getBuildingno() + ", " + address.getApartment());
        }

        @Override
        public int getItemCount() {
            return addresslist.size();
        }
    }
}
