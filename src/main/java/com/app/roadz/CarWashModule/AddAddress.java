/*
 * Collects an address from a form, posts it to the car-wash address API, and closes the screen
 * once the server accepts it. The address type comes from three tiles whose listeners keep one
 * tile highlighted and store the matching value in type. Coordinates come from a map screen
 * started for a result, which fills lat and lng. On save, submit checks the required fields in
 * form order and then hands a parameter map to AddAddressAPI. AddAddressAPI shows a blocking
 * progress dialog while the request runs.
 */
package com.app.roadz.CarWashModule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.roadz.CarWashModule.Api.ApisCarWash;
import com.app.roadz.CarWashModule.Model.AddAddressModel;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddress extends BaseActivity {
    /**
     * These fields stay null until init binds them to the inflated layout, so submit relies on
     * init having run first.
     */
    EditText etblock, etstreet, etavenue, etbuildingnumber, etfloor, etaparment_address, edtArea, etaddress, etmobile, etextradirection;
    TextView Btn_save;
    LinearLayout llhouse, llapartment, lloffice;
    ImageView ivrefinelocation;
    /**
     * The type, lat and lng fields are filled by tile taps and by the map result, not by text
     * fields. The type starts as "home", the tile shown active; lat and lng stay null until then.
     */
    String type = "home", lat, lng;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the stored app language before any resources load, so the
        // layout inflated in onCreate uses that language's strings and direction.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // init must come after setContentView, because its findViewById calls only find views in
        // the layout that is already inflated.
        init();
    }

    private void init() {
        // The back arrow closes the screen without sending anything, so any typed input is lost.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llhouse = findViewById(R.id.llhouse);
        ivrefinelocation = findViewById(R.id.ivrefinelocation);
        ivrefinelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result is handled in onActivityResult with request code 123
                LocationOnMap_CarwashActivity_.intent(AddAddress.this).startForResult(123);
            }
        });
        llapartment = findViewById(R.id.llapartment);
        lloffice = findViewById(R.id.lloffice);
        edtArea = findViewById(R.id.edtArea);
        etaddress = findViewById(R.id.etaddress);
        etblock = findViewById(R.id.etblock);
        etstreet = findViewById(R.id.etstreet);
        etavenue = findViewById(R.id.etavenue);
        etbuildingnumber = findViewById(R.id.etbuildingnumber);
        etfloor = findViewById(R.id.etfloor);
        etaparment_address = findViewById(R.id.etaparment_address);
        etmobile = findViewById(R.id.etmobile);
        etextradirection = findViewById(R.id.etextradirection);
        Btn_save = findViewById(R.id.Btn_save);
        Btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Each of the three tile listeners sets its own tile to the active background and resets
        // the other two, so one tile looks selected and type matches it; tapping the selected tile
        // again just applies the same values.
        llhouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llhouse.setBackground(getResources().getDrawable(R.drawable.btn_addaddress_active));
                llapartment.setBackground(getResources().getDrawable(R.drawable.btn_addaddress));
                lloffice.setBackground(getResources().getDrawable(R.drawable.btn_addaddress));
                type = "home";

            }
        });
        llapartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llhouse.setBackground(getResources().getDrawable(R.drawable.btn_addaddress));
                llapartment.setBackground(getResources().getDrawable(R.drawable.btn_addaddress_active));
                lloffice.setBackground(getResources().getDrawable(R.drawable.btn_addaddress));
                type = "apartment";

            }
        });
        lloffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llhouse.setBackground(getResources().getDrawable(R.drawable.btn_addaddress));
                llapartment.setBackground(getResources().getDrawable(R.drawable.btn_addaddress));
                lloffice.setBackground(getResources().getDrawable(R.drawable.btn_addaddress_active));
                type = "office";

            }
        });
    }

    /**
     * Fields are checked in form order, and the first empty required one shows a toast and stops
     * the save. For example, with area filled and both block and floor empty, only "Please Add
     * block" appears and no request is sent. The address and avenue fields have no check, so they
     * may be sent as empty strings.
     */
    private void submit() {
        // The edtArea text is sent under the key "area", while the etaddress text read just below
        // is sent under "address".
        String fadress = edtArea.getText().toString().trim();
        if (TextUtils.isEmpty(fadress)) {
            Toast.makeText(this, "Please Add Area", Toast.LENGTH_SHORT).show();
            return;
        }
        String area = etaddress.getText().toString().trim();
        String fblock = etblock.getText().toString().trim();
        if (TextUtils.isEmpty(fblock)) {
            Toast.makeText(this, "Please Add block", Toast.LENGTH_SHORT).show();
            return;
        }
        String stress = etstreet.getText().toString().trim();
        if (TextUtils.isEmpty(stress)) {
            Toast.makeText(this, "Please Add stress", Toast.LENGTH_SHORT).show();
            return;
        }
        String fdavenue = etavenue.getText().toString().trim();

        String fdbuilding = etbuildingnumber.getText().toString().trim();
        if (TextUtils.isEmpty(fdbuilding)) {
            Toast.makeText(this, "Please Add building", Toast.LENGTH_SHORT).show();
            return;
        }
        String fdfloor = etfloor.getText().toString().trim();
        if (TextUtils.isEmpty(fdfloor)) {
            Toast.makeText(this, "Please Add floor", Toast.LENGTH_SHORT).show();
            return;
        }
        String fdapartment = etaparment_address.getText().toString().trim();
        if (TextUtils.isEmpty(fdapartment)) {
            Toast.makeText(this, "Please Add apartment", Toast.LENGTH_SHORT).show();
            return;
        }
        String fdmobile = etmobile.getText().toString().trim();
        if (TextUtils.isEmpty(fdmobile)) {
            Toast.makeText(this, "Please Add mobile", Toast.LENGTH_SHORT).show();
            return;
        }
        String fextradirection = etextradirection.getText().toString().trim();
        if (TextUtils.isEmpty(fextradirection)) {
            Toast.makeText(this, "Please Add extra direction", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each value is already trimmed, and the map keys are the form field names the address
        // endpoint receives.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("area", fadress);
        params.put("address", area);
        params.put("block", fblock);
        params.put("street", stress);
        params.put("avenue", fdavenue);
        params.put("buildingno", fdbuilding);
        params.put("floor", fdfloor);
        params.put("apartment", fdapartment);
        params.put("mobileno", fdmobile);
        params.put("extradirection", fextradirection);
        // Concatenating with "" turns the login id into text whatever type getLoginId returns.
        params.put("userId", "" + Utility.getLoginId(this));
        // If the map screen never returned RESULT_OK, lat and lng are still null here, and string
        // concatenation sends them as the text "null".
        params.put("lat", "" + lat);
        params.put("lng", "" + lng);
        AddAddressAPI(params);
    }

    public void AddAddressAPI(Map<String, String> requestMap) {
        // The dialog cannot be cancelled, so the form stays blocked until one of the two callbacks
        // below dismisses it.
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        sweetAlertDialog.setTitleText("");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();

        Call<AddAddressModel> call = ApisCarWash.getAPIService().addaddress(requestMap
        );
        call.enqueue(new Callback<AddAddressModel>() {

            @Override
            public void onResponse(Call<AddAddressModel> call, Response<AddAddressModel> response) {
                sweetAlertDialog.dismiss();
                // body() is null for non-success HTTP responses, and in that case nothing happens:
                // the dialog closes and the form keeps its input.
                AddAddressModel authenticationResponse = response.body();

                if (authenticationResponse != null) {

                    // Only the code "200" closes the screen. Any other code leaves the form open
                    // with no message shown.
                    if (authenticationResponse.getCode().equals("200")) {
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(Call<AddAddressModel> call, Throwable t) {
                // A network failure is only logged, and the user can tap save again to retry.
                sweetAlertDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If data is null or reading it throws, the exception is caught here and lat and lng keep
        // their earlier values.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 123 && resultCode == RESULT_OK) {
                String fulladdress = data.getStringExtra("area_name");
                // A missing extra makes getStringExtra return null, so a later save sends "null"
                // for that coordinate.
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
            }
        } catch (Exception e) {
        }
    }
}
