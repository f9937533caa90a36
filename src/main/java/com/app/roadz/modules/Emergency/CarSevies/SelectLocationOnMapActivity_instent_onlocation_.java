/*
 * Adds the wiring around SelectLocationOnMapActivity_instent_onlocation: it reads optional intent
 * extras, including the String isfrom, into inherited fields, inflates
 * activity_location_on_map_instent_onlyone and binds its views. Clicks are routed to superclass
 * methods. onCreate injects extras before super.onCreate, while views are bound only when
 * setContentView triggers the notifier, and after binding the superclass after-views hooks run.
 * The nested IntentBuilder_ writes the same keys that injectExtras_ reads and launches the screen
 * from a Context, a platform Fragment or a support Fragment.
 */
package com.app.roadz.modules.Emergency.CarSevies;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectLocationOnMapActivity_instent_onlocation_ extends SelectLocationOnMapActivity_instent_onlocation implements HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder setters and injectExtras_; changing one value breaks any caller
     * that builds the Intent by hand with the old string.
     */
    public final static String SERVICE_ID_EXTRA = "service_id";
    public final static String CAR_ID_EXTRA = "car_id";
    public final static String PACKAGE_ID_EXTRA = "package_id";
    public final static String ISFROM_EXTRA = "isfrom";
    public final static String SUB_PACKAGE_ID_EXTRA = "sub_package_id";
    public final static String FROM_DEMO_EXTRA = "FromDemo";
    /**
     * Per-instance notifier, registered with this activity as its listener while it is current
     * during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Swaps in this instance's notifier for init_ and super.onCreate, then restores the previous
     * one. The layout is set afterwards, so the superclass onCreate already has the extras but not
     * the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_location_on_map_instent_onlyone);
    }

    /**
     * Lets onViewChanged look up views through HasViews; an id absent from the layout yields null,
     * and the click wiring guards against that.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs before super.onCreate so the superclass sees the injected extras and mApp from its
     * first line. The inflater comes from the system service.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
        injectExtras_();
    }

    /**
     * Each overload lets the platform set the content first and only then notifies, so
     * onViewChanged never runs before the view tree exists.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Start points for this screen. Using the Fragment overloads lets the result return to the
     * fragment rather than its activity.
     */
    public static SelectLocationOnMapActivity_instent_onlocation_.IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static SelectLocationOnMapActivity_instent_onlocation_.IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static SelectLocationOnMapActivity_instent_onlocation_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Assigns the view fields from the current layout. Unlike the EditText lookups elsewhere,
     * tvcurrentlocation and tvdestination are cast to TextView here, so the layout may use either
     * widget type. It then wires the clicks and runs the after-views hooks.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        txtLocationName = ((TextView) hasViews.internalFindViewById(R.id.locationName));
        Confirm_Where = ((TextView) hasViews.internalFindViewById(R.id.Confirm_Where));
        llbottom = ((LinearLayout) hasViews.internalFindViewById(R.id.llbottom));
        Confirm_Pick_up = ((TextView) hasViews.internalFindViewById(R.id.Confirm_Pick_up));
        actionBtn = ((TextView) hasViews.internalFindViewById(R.id.actionBtn));
        tvto = ((TextView) hasViews.internalFindViewById(R.id.tvto));
        tvwherehint = ((TextView) hasViews.internalFindViewById(R.id.tvwherehint));
        tvcurrentlocation = ((TextView) hasViews.internalFindViewById(R.id.tvcurrentlocation));
        tvdestination = ((TextView) hasViews.internalFindViewById(R.id.tvdestination));
        iv_current = ((ImageView) hasViews.internalFindViewById(R.id.iv_current));
        iv_destination = ((ImageView) hasViews.internalFindViewById(R.id.iv_destination));
        ivmap = ((ImageView) hasViews.internalFindViewById(R.id.ivmap));
        // The back control has no field; it is found only to attach a listener that calls
        // toolbar_back.
        View view__toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        if (view__toolbar_back != null) {
            view__toolbar_back.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SelectLocationOnMapActivity_instent_onlocation_.this.toolbar_back();
                }

            }

            );
            view__toolbar_back.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SelectLocationOnMapActivity_instent_onlocation_.this.toolbar_back();
                }

            }

            );
        }
        // Listeners are attached only to views present in the layout, so a missing id skips that
        // handler instead of throwing.
        if (actionBtn != null) {
            actionBtn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SelectLocationOnMapActivity_instent_onlocation_.this.MakeSubscription();
                }

            }

            );
        }
        if (tvdestination != null) {
            tvdestination.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SelectLocationOnMapActivity_instent_onlocation_.this.tvdestination();
                }

            }

            );
        }
        if (Confirm_Pick_up != null) {
            Confirm_Pick_up.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SelectLocationOnMapActivity_instent_onlocation_.this.Confirm_Pick_up();
                }

            }

            );
        }
        if (Confirm_Where != null) {
            Confirm_Where.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SelectLocationOnMapActivity_instent_onlocation_.this.Confirm_Where();
                }

            }

            );
        }
        if (tvcurrentlocation != null) {
            tvcurrentlocation.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SelectLocationOnMapActivity_instent_onlocation_.this.tvcurrentlocation();
                }

            }

            );
        }
        if (iv_current != null) {
            iv_current.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SelectLocationOnMapActivity_instent_onlocation_.this.iv_current();
                }

            }

            );
        }
        if (iv_destination != null) {
            iv_destination.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SelectLocationOnMapActivity_instent_onlocation_.this.iv_destination();
                }

            }

            );
        }
        // Both hooks run after every field above is assigned, onAfterViewsAnnotation first.
        onAfterViewsAnnotation();
        AfterViews();
    }

    /**
     * Overwrites a field only when its key is present; absent keys leave the current value. For
     * example, extras {isfrom="x", car_id=7} set isfrom to "x" and car_id to 7 and touch nothing
     * else. isfrom is read with getString, so a key present with a null value sets isfrom to null.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SERVICE_ID_EXTRA)) {
                service_id = extras_.getInt(SERVICE_ID_EXTRA);
            }
            if (extras_.containsKey(CAR_ID_EXTRA)) {
                car_id = extras_.getInt(CAR_ID_EXTRA);
            }
            if (extras_.containsKey(PACKAGE_ID_EXTRA)) {
                package_id = extras_.getInt(PACKAGE_ID_EXTRA);
            }
            if (extras_.containsKey(ISFROM_EXTRA)) {
                isfrom = extras_.getString(ISFROM_EXTRA);
            }
            if (extras_.containsKey(SUB_PACKAGE_ID_EXTRA)) {
                sub_package_id = extras_.getInt(SUB_PACKAGE_ID_EXTRA);
            }

            if (extras_.containsKey(FROM_DEMO_EXTRA)) {
                FromDemo = extras_.getBoolean(FROM_DEMO_EXTRA);
            }
        }
    }

    /**
     * Re-injects so the fields reflect a replacement intent. Keys the new intent lacks keep their
     * earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Chainable builder for this screen. It tracks the creating fragment, if any, so
     * startForResult knows where to deliver the result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<SelectLocationOnMapActivity_instent_onlocation_.IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, SelectLocationOnMapActivity_instent_onlocation_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectLocationOnMapActivity_instent_onlocation_.class);
            this.fragment = fragment;
        }

        /**
         * Takes the support fragment's host activity as the Context and keeps the fragment, which
         * gives it first priority in startForResult.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SelectLocationOnMapActivity_instent_onlocation_.class);
            this.fragmentSupport = fragment;
        }

        /**
         * Routes the launch in fixed priority, so the result reaches the object that started it.
         * Order: support fragment, then platform fragment, then an Activity context, and otherwise
         * plain startActivity, where requestCode is not used and no result returns.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned after any branch so callers can chain follow-up calls on the launching
            // context.
            return new PostActivityStarter(context);
        }

        /**
         * The setters put each value under its *_EXTRA key and return the builder. isfrom stores a
         * String and FromDemo a boolean; the rest store ints, matching the getInt, getString and
         * getBoolean reads in injectExtras_.
         */
        public SelectLocationOnMapActivity_instent_onlocation_.IntentBuilder_ service_id(int service_id) {
            return super.extra(SERVICE_ID_EXTRA, service_id);
        }

        public SelectLocationOnMapActivity_instent_onlocation_.IntentBuilder_ car_id(int car_id) {
            return super.extra(CAR_ID_EXTRA, car_id);
        }

        public SelectLocationOnMapActivity_instent_onlocation_.IntentBuilder_ package_id(int package_id) {
            return super.extra(PACKAGE_ID_EXTRA, package_id);
        }

        public SelectLocationOnMapActivity_instent_onlocation_.IntentBuilder_ isfrom(String isfrom) {
            return super.extra(ISFROM_EXTRA, isfrom);
        }

        public SelectLocationOnMapActivity_instent_onlocation_.IntentBuilder_ sub_package_id(int sub_package_id) {
            return super.extra(SUB_PACKAGE_ID_EXTRA, sub_package_id);
        }

        public SelectLocationOnMapActivity_instent_onlocation_.IntentBuilder_ FromDemo(boolean FromDemo) {
            return super.extra(FROM_DEMO_EXTRA, FromDemo);
        }
    }

}
