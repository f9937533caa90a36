/*
 * Binds the second sign-up page fragment, which holds the car details, to its layout using
 * AndroidAnnotations. It inflates fragment_sign_up_page2 when the superclass supplies no view,
 * then looks up the car maker, model and year labels with their red marks, condtion, checkbox,
 * plate and colour inputs, lltearms and submitTxt. It wires four click targets to submitBtn(),
 * carMakerLayout(), carModelLayout() and carYearLayout(), and then runs the superclass after-views
 * hooks. Registration in onCreate drives onViewChanged from onViewCreated, and onDestroyView
 * clears every bound reference.
 */
package com.app.roadz.modules.User.SignUp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.app.roadz.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignUpPage2Fragment_
    extends SignUpPage2Fragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the current view hierarchy. It is null outside the span from onCreateView to
     * onDestroyView, which makes lookups return null in those windows.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SignUpPage2Fragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current only while init_ registers the listener and
        // super.onCreate runs, then restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass wins, and the page 2 layout is the fallback. It is
        // inflated without attaching because the fragment framework adds the view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sign_up_page2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops all references into the destroyed hierarchy so a fragment kept alive without a
        // view does not hold it. The next onViewChanged binds fresh instances.
        contentView_ = null;
        txtCarMaker = null;
        txtCarMakerRedMark = null;
        txtCarModel = null;
        txtCarModelRedMark = null;
        condtion = null;
        txtCarYear = null;
        txtCarYearRedMark = null;
        checkbox = null;
        edtCarPlateNumber = null;
        edtCarColor = null;
        lltearms = null;
        submitTxt = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged with this fragment as the source of views. It depends on the
        // registration made in onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SignUpPage2Fragment_ .FragmentBuilder_ builder() {
        return new SignUpPage2Fragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and a view of the wrong type there
        // makes the cast throw.
        txtCarMaker = ((TextView) hasViews.internalFindViewById(R.id.txtCarMaker));
        txtCarMakerRedMark = ((TextView) hasViews.internalFindViewById(R.id.txtCarMakerRedMark));
        txtCarModel = ((TextView) hasViews.internalFindViewById(R.id.txtCarModel));
        txtCarModelRedMark = ((TextView) hasViews.internalFindViewById(R.id.txtCarModelRedMark));
        condtion = ((TextView) hasViews.internalFindViewById(R.id.condtion));
        txtCarYear = ((TextView) hasViews.internalFindViewById(R.id.txtCarYear));
        txtCarYearRedMark = ((TextView) hasViews.internalFindViewById(R.id.txtCarYearRedMark));
        checkbox = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.checkbox));
        edtCarPlateNumber = ((EditText) hasViews.internalFindViewById(R.id.edtCarPlateNumber));
        edtCarColor = ((EditText) hasViews.internalFindViewById(R.id.edtCarColor));
        lltearms = ((LinearLayout) hasViews.internalFindViewById(R.id.lltearms));
        submitTxt = ((TextView) hasViews.internalFindViewById(R.id.submitTxt));
        // These four views are needed only to receive clicks, so they stay local and are not kept
        // as fields.
        View view_submitBtn = hasViews.internalFindViewById(R.id.submitBtn);
        View view_carMakerLayout = hasViews.internalFindViewById(R.id.carMakerLayout);
        View view_carModelLayout = hasViews.internalFindViewById(R.id.carModelLayout);
        View view_carYearLayout = hasViews.internalFindViewById(R.id.carYearLayout);
        // Each listener is attached only when its view exists, so a layout lacking one of these
        // ids silently loses that action instead of failing.
        if (view_submitBtn!= null) {
            view_submitBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignUpPage2Fragment_ .this.submitBtn();
                }

            }
            );
        }
        if (view_carMakerLayout!= null) {
            view_carMakerLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignUpPage2Fragment_ .this.carMakerLayout();
                }

            }
            );
        }
        if (view_carModelLayout!= null) {
            view_carModelLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignUpPage2Fragment_ .this.carModelLayout();
                }

            }
            );
        }
        if (view_carYearLayout!= null) {
            view_carYearLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignUpPage2Fragment_ .this.carYearLayout();
                }

            }
            );
        }
        // Runs only after all twelve fields are assigned and all listeners are set, so both hooks
        // can use them; onAfterViewsAnnotation runs first.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SignUpPage2Fragment_ .FragmentBuilder_, SignUpPage2Fragment>
    {


        @Override
        public SignUpPage2Fragment build() {
            // Returns the binding subclass typed as SignUpPage2Fragment, carrying the arguments
            // Bundle the builder collected.
            SignUpPage2Fragment_ fragment_ = new SignUpPage2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
