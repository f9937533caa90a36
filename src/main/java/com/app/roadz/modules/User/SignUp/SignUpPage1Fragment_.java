/*
 * Binds the first sign-up page fragment to its layout using AndroidAnnotations. It inflates
 * fragment_sign_up_page1 when the superclass supplies no view, looks up five text fields, five
 * validation icons and ivnext, wires the nextBtn click to nextBtn(), and then runs the superclass
 * after-views hooks. The listener registered during onCreate is what lets onViewCreated reach
 * onViewChanged, so onCreate must run before the view is created. Every bound field belongs to one
 * view hierarchy and is cleared in onDestroyView.
 */
package com.app.roadz.modules.User.SignUp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.roadz.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignUpPage1Fragment_
    extends SignUpPage1Fragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the current view hierarchy. It is null before onCreateView and after onDestroyView,
     * and in those windows every lookup through internalFindViewById returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SignUpPage1Fragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one, so the static registration in init_
        // attaches this instance to it. The previous notifier is restored after super.onCreate so
        // the swap does not outlast this call.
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
        // The superclass gets the first chance to build the view, and the page 1 layout is
        // inflated only when it returns null. attachToRoot is false because the fragment framework
        // adds the returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sign_up_page1, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for example on the back stack, so every reference
        // into the old hierarchy is dropped here. onViewChanged fills them in again for the next
        // view.
        contentView_ = null;
        edtFullName = null;
        edtEmail = null;
        edtPassword = null;
        edtConfirmPassword = null;
        edtMobileNumber = null;
        edtFullNameValidation = null;
        edtEmailValidation = null;
        edtPasswordValidation = null;
        edtConfirmPasswordValidation = null;
        edtMobileNumberValidation = null;
        ivnext = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged below with this fragment as the view source. This works only
        // because init_ registered the listener during onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SignUpPage1Fragment_ .FragmentBuilder_ builder() {
        return new SignUpPage1Fragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the inflated layout, and the cast fails
        // if the view with that id has another type.
        edtFullName = ((EditText) hasViews.internalFindViewById(R.id.edtFullName));
        edtEmail = ((EditText) hasViews.internalFindViewById(R.id.edtEmail));
        edtPassword = ((EditText) hasViews.internalFindViewById(R.id.edtPassword));
        edtConfirmPassword = ((EditText) hasViews.internalFindViewById(R.id.edtConfirmPassword));
        edtMobileNumber = ((EditText) hasViews.internalFindViewById(R.id.edtMobileNumber));
        edtFullNameValidation = ((ImageView) hasViews.internalFindViewById(R.id.edtFullNameValidation));
        edtEmailValidation = ((ImageView) hasViews.internalFindViewById(R.id.edtEmailValidation));
        edtPasswordValidation = ((ImageView) hasViews.internalFindViewById(R.id.edtPasswordValidation));
        edtConfirmPasswordValidation = ((ImageView) hasViews.internalFindViewById(R.id.edtConfirmPasswordValidation));
        edtMobileNumberValidation = ((ImageView) hasViews.internalFindViewById(R.id.edtMobileNumberValidation));
        ivnext = ((ImageView) hasViews.internalFindViewById(R.id.ivnext));
        // The next button is needed only for its click listener, so it is held in a local variable
        // and not a field. A layout without it simply gets no listener.
        View view_next_button = hasViews.internalFindViewById(R.id.nextBtn);
        if (view_next_button!= null) {
            view_next_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignUpPage1Fragment_ .this.nextBtn();
                }

            }
            );
        }
        // Both hooks run after every field above is set, so they can rely on the views;
        // onAfterViewsAnnotation runs first.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SignUpPage1Fragment_ .FragmentBuilder_, SignUpPage1Fragment>
    {


        @Override
        public SignUpPage1Fragment build() {
            // Creates the subclass so the binding above runs, but returns it as the base type.
            // args holds whatever arguments the builder chain collected.
            SignUpPage1Fragment_ fragment_ = new SignUpPage1Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
