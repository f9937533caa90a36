/*
 * Collects the car for the second sign-up step and sends it, with the terms accepted, to the
 * hosting SignUpActivity. Maker and year come from list dialogs built in pick, the model is typed
 * into its own dialog, and the plate number and colour are typed into fields. Both dialogs pass
 * the new value through chosen, which hides or shows that picker's red mark. submitBtn calls
 * chosen again with tell set, then checks the two fields and the checkbox, and only then builds
 * the parameter map. The host must be a SignUpActivity, or the cast at the end throws a
 * ClassCastException.
 */
package com.app.roadz.modules.User.SignUp;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.TCarOption;
import com.app.roadz.modules.Setting.StaticDataActivity;
import com.app.roadz.modules.Setting.StaticDataActivity_;
import com.app.roadz.modules.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign-up page 2: the car (maker from the kept car makers, model, year, plate and colour) and the
 * terms; submit registers the user with the car.
 */
@EFragment(R.layout.fragment_sign_up_page2)
public class SignUpPage2Fragment extends BaseFragment {

    /** The oldest car year offered. */
    private static final int FIRST_YEAR = 1980;

    /**
     * Each picker has a value TextView and a red-mark TextView; chosen keeps the mark visible for
     * as long as the value's text is empty.
     */
    @ViewById(R.id.txtCarMaker)
    protected TextView txtCarMaker;
    @ViewById(R.id.txtCarMakerRedMark)
    protected TextView txtCarMakerRedMark;
    @ViewById(R.id.txtCarModel)
    protected TextView txtCarModel;
    @ViewById(R.id.txtCarModelRedMark)
    protected TextView txtCarModelRedMark;
    @ViewById(R.id.condtion)
    protected TextView condtion;
    @ViewById(R.id.txtCarYear)
    protected TextView txtCarYear;
    @ViewById(R.id.txtCarYearRedMark)
    protected TextView txtCarYearRedMark;
    @ViewById(R.id.submitTxt)
    protected TextView submitTxt;
    @ViewById(R.id.checkbox)
    protected AppCompatCheckBox checkbox;
    @ViewById(R.id.edtCarPlateNumber)
    protected EditText edtCarPlateNumber;
    @ViewById(R.id.edtCarColor)
    protected EditText edtCarColor;
    @ViewById(R.id.lltearms)
    protected LinearLayout lltearms;

    @AfterViews
    protected void AfterViews() {
        // The listener is set here because condtion is only bound once the views exist; a tap
        // opens StaticDataActivity with its TERMS type.
        condtion.setOnClickListener(v ->
                StaticDataActivity_.intent(getContext()).Type(StaticDataActivity.TERMS).start());
    }

    @Click(R.id.carMakerLayout)
    protected void carMakerLayout() {
        // The maker names come from the car makers kept in preferences, turned into a String array
        // by TCarOption.names for the list dialog.
        pick(txtCarMaker, txtCarMakerRedMark, TCarOption.names(MainApplication.sMyPrefs.car_makers().get()));
    }

    /** The model is typed in: the kept car makers carry no models. */
    @Click(R.id.carModelLayout)
    protected void carModelLayout() {
        // A new EditText is built on each tap and prefilled with the current model, so reopening
        // the dialog edits the previous entry.
        EditText model = new EditText(getContext());
        model.setHint(R.string.car_model);
        model.setText(txtCarModel.getText());
        new AlertDialog.Builder(getContext()).setTitle(R.string.car_model).setView(model)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Only the ok button writes, so cancelling or pressing back keeps the old
                    // model. An entry of only spaces trims to empty, so the red mark stays shown.
                    txtCarModel.setText(model.getText().toString().trim());
                    chosen(txtCarModel, txtCarModelRedMark, false);
                }).show();
    }

    /** From this year back to FIRST_YEAR. */
    @Click(R.id.carYearLayout)
    protected void carYearLayout() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The size counts both ends: a current year 45 past FIRST_YEAR gives 46 entries. Index 0
        // holds the current year and the last index holds FIRST_YEAR, so the newest year is listed
        // first.
        String[] years = new String[year - FIRST_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(year - i);
        }
        pick(txtCarYear, txtCarYearRedMark, years);
    }

    private void pick(TextView value, TextView redMark, String[] items) {
        // The dialog's title is the picker's hint. Tapping an item closes the dialog and copies
        // the item's text into the value view.
        new AlertDialog.Builder(getContext()).setTitle(value.getHint()).setItems(items, (dialog, which) -> {
            value.setText(items[which]);
            chosen(value, redMark, false);
        }).show();
    }

    /** Whether the picker holds a value; its red mark shows when not, told in a toast when asked. */
    private boolean chosen(TextView value, TextView redMark, boolean tell) {
        // Any text at all counts as chosen; the pickers only ever write list items or a trimmed
        // model.
        boolean chosen = value.getText().length() > 0;
        redMark.setVisibility(chosen ? View.GONE : View.VISIBLE);
        if (!chosen && tell) {
            // The toast names the empty picker through its hint, placed into the signup_choose
            // string.
            MainApplication.Toast(getString(R.string.signup_choose, value.getHint()));
        }
        return chosen;
    }

    /** Registers once each car field is filled in and the terms are accepted. */
    @Click(R.id.submitBtn)
    protected void submitBtn() {
        // The || chain stops at the first failure, so at most one picker toast or field error
        // appears per tap. The order is maker, model, year, plate and then colour.
        if (!chosen(txtCarMaker, txtCarMakerRedMark, true)
                || !chosen(txtCarModel, txtCarModelRedMark, true)
                || !chosen(txtCarYear, txtCarYearRedMark, true)
                || !Utils.Valed(getActivity(), edtCarPlateNumber, null, Utils.Type.text)
                || !Utils.Valed(getActivity(), edtCarColor, null, Utils.Type.text)) {
            return;
        }
        // The error is set when the box is unticked and cleared when it is ticked, so an earlier
        // error does not linger after the user ticks it.
        checkbox.setError(checkbox.isChecked() ? null : getString(R.string.your_string_here1));
        if (!checkbox.isChecked()) {
            MainApplication.Toast(getString(R.string.your_string_here1));
            return;
        }
        // Maker, model and year are sent as shown. The model was already trimmed in its dialog,
        // and maker and year come from fixed lists, so only the two typed fields are trimmed here.
        Map<String, String> params = new HashMap<>();
        params.put("car_maker", txtCarMaker.getText().toString());
        params.put("car_model", txtCarModel.getText().toString());
        params.put("car_year", txtCarYear.getText().toString());
        params.put("plate_number", edtCarPlateNumber.getText().toString().trim());
        params.put("car_color", edtCarColor.getText().toString().trim());
        ((SignUpActivity) getActivity()).SignUp(params);
    }
}
