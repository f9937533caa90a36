/*
 * Binds the views and click handlers of SignUpPage2Fragment through AndroidAnnotations'
 * view-change notifier. onCreate makes this fragment's notifier current and registers the fragment
 * as its listener. onCreateView keeps the superclass's view or inflates a layout. onViewCreated
 * then fires the notifier, and onViewChanged looks up each field and wires clicks before the
 * after-views hooks run. onDestroyView clears those references, and builder() creates instances
 * that carry arguments.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign.SignUp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.app.roadz.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignUpPage2Fragment_ extends SignUpPage2Fragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_ during onCreate and is notified once per
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; while it is null, before creation or after onDestroyView, every
     * lookup returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes init_'s registration land on it; the previous notifier
        // is put back afterwards so any outer notifier keeps working.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast is checked only where the result is cast in onViewChanged, so an id
        // of the wrong widget type fails there with ClassCastException.
        return (this.contentView_ == null)?null:((T) this.contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // This layout is used only when the superclass returns no view; attachToRoot is false
            // because the fragment manager attaches the view itself.
            contentView_ = inflater.inflate(R.layout.fragment_sign_up_page2_instent, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references keeps a destroyed hierarchy from being held while the fragment
        // instance lives on; they are bound again on the next onViewCreated.
        contentView_ = null;
        this.txtCarMaker = null;
        this.txtCarMakerRedMark = null;
        this.txtCarModel = null;
        this.txtCarModelRedMark = null;
        this.txtCarYear = null;
        this.txtCarYearRedMark = null;
        this.condtion = null;
        this.checkbox = null;
        this.edtCarPlateNumber = null;
        this.edtCarColor = null;
        this.submitTxt = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the superclass's onViewCreated still sees the view
        // fields unbound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SignUpPage2Fragment_.FragmentBuilder_ builder() {
        return new SignUpPage2Fragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtCarMaker = ((TextView) hasViews.internalFindViewById(R.id.txtCarMaker));
        txtCarMakerRedMark = ((TextView) hasViews.internalFindViewById(R.id.txtCarMakerRedMark));
        txtCarModel = ((TextView) hasViews.internalFindViewById(R.id.txtCarModel));
        txtCarModelRedMark = ((TextView) hasViews.internalFindViewById(R.id.txtCarModelRedMark));
        txtCarYear = ((TextView) hasViews.internalFindViewById(R.id.txtCarYear));
        txtCarYearRedMark = ((TextView) hasViews.internalFindViewById(R.id.txtCarYearRedMark));
        condtion = ((TextView) hasViews.internalFindViewById(R.id.condtion));
        checkbox = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.checkbox));
        edtCarPlateNumber = ((EditText) hasViews.internalFindViewById(R.id.edtCarPlateNumber));
        edtCarColor = ((EditText) hasViews.internalFindViewById(R.id.edtCarColor));
        submitTxt = ((TextView) hasViews.internalFindViewById(R.id.submitTxt));
        // These four views are kept only as locals for wiring clicks; an id missing from the
        // layout yields null and its listener is skipped.
        View view_submitBtn = hasViews.internalFindViewById(R.id.submitBtn);
        View view_carMakerLayout = hasViews.internalFindViewById(R.id.carMakerLayout);
        View view_carModelLayout = hasViews.internalFindViewById(R.id.carModelLayout);
        View view_carYearLayout = hasViews.internalFindViewById(R.id.carYearLayout);
        if (view_submitBtn != null) {
            view_submitBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignUpPage2Fragment_.this.submitBtn();
                }
            });
        }
        if (view_carMakerLayout != null) {
            view_carMakerLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignUpPage2Fragment_.this.carMakerLayout();
                }
            });
        }
        if (view_carModelLayout != null) {
            view_carModelLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignUpPage2Fragment_.this.carModelLayout();
                }
            });
        }
        if (view_carYearLayout != null) {
            view_carYearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignUpPage2Fragment_.this.carYearLayout();
                }
            });
        }
        // Both hooks run only after every field and listener above is set, onAfterViewsAnnotation
        // first.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<SignUpPage2Fragment_.FragmentBuilder_, SignUpPage2Fragment> {


        @Override
        public SignUpPage2Fragment build() {
            // The builder creates this subclass rather than the base class so the binding above
            // happens; args collected by FragmentBuilder become the fragment's arguments.
            SignUpPage2Fragment_ fragment_ = new SignUpPage2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
