/*
 * A compound view that collects a car's details and hands them to the add-car screen it sits in.
 * The constructor inflates the fields and, when no car makers are stored in the preferences, asks
 * the screen to load the home data. Tapping the maker field lists the stored makers in a dialog;
 * submit checks the required fields and passes a map of the five values to the screen's
 * SendAction.
 */
package com.app.roadz.modules.MyCars;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.TCarOption;

import java.util.HashMap;
import java.util.Map;

/**
 * The car details form of the add-car screens: the maker picked from the car makers of the home
 * data (loaded when none are kept yet), model, year, an optional plate number and the colour.
 * Submit hands the car to the screen's SendAction.
 */
public class CarDetailsForm extends LinearLayout {

    private final EditText edtCarMaker;
    private final EditText edtCarModel;
    private final EditText edtCarYear;
    private final EditText edtCarPlateNumber;
    private final EditText edtCarColor;

    public CarDetailsForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_car_details, this);
        edtCarMaker = findViewById(R.id.edtCarMaker);
        edtCarModel = findViewById(R.id.edtCarModel);
        edtCarYear = findViewById(R.id.edtCarYear);
        edtCarPlateNumber = findViewById(R.id.edtCarPlateNumber);
        edtCarColor = findViewById(R.id.edtCarColor);
        edtCarMaker.setOnClickListener(v -> carMakerLayout());
        findViewById(R.id.submitBtn).setOnClickListener(v -> submitBtn());
        // An empty stored string makes the form ask the screen for the home data, which the maker
        // list is read from.
        if (TextUtils.isEmpty(MainApplication.sMyPrefs.car_makers().get())) {
            screen().getHomeData1();
        }
    }

    /**
     * The form only works inside an AddCarActivity_instent; in any other context this cast throws.
     */
    private AddCarActivity_instent screen() {
        return (AddCarActivity_instent) getContext();
    }

    private void carMakerLayout() {
        String[] names = TCarOption.names(MainApplication.sMyPrefs.car_makers().get());
        // With no makers stored yet the tap does nothing.
        if (names.length == 0) {
            return;
        }
        new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> edtCarMaker.setText(names[which])).show();
    }

    private void submitBtn() {
        // The plate number is left out, so it may stay empty; checking stops at the first field
        // that fails.
        for (EditText field : new EditText[]{edtCarMaker, edtCarModel, edtCarYear, edtCarColor}) {
            if (!Utils.Valed(screen(), field, null, Utils.Type.text)) {
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("car_maker", edtCarMaker.getText().toString().trim());
        params.put("car_model", edtCarModel.getText().toString().trim());
        params.put("car_year", edtCarYear.getText().toString().trim());
        // A blank plate is sent as an empty string.
        params.put("plate_number", edtCarPlateNumber.getText().toString().trim());
        params.put("car_color", edtCarColor.getText().toString().trim());
        screen().SendAction(params);
    }
}
