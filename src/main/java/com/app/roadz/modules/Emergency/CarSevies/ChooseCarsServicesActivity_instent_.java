/*
 * Subclass of ChooseCarsServicesActivity_instent that fills its fields, views, click handlers and
 * results, plus a builder that starts it. On create it sets the layout inflater, the application
 * instance and the intent extras on inherited fields, then sets the layout. Each setContentView
 * call fires the notifier, which runs onViewChanged to look up views, attach click handlers and
 * call the two after-views hooks. setIntent reads the extras again, and a result with request code
 * 10 goes to onResultAddCar; IntentBuilder_ writes the same extra keys and starts the activity
 * from a context or a fragment.
 */
package com.app.roadz.modules.Emergency.CarSevies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication_;
import com.app.roadz.model.TCar;
import com.app.roadz.model.TService;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCarsServicesActivity_instent_
    extends ChooseCarsServicesActivity_instent
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys are shared by injectExtras_, which reads them, and IntentBuilder_, which writes
     * them; changing a string here changes both sides, but intents built elsewhere with the old
     * key would no longer match.
     */
    public final static String FROM_DEMO_EXTRA = "FromDemo";
    public final static String SERVICE_ID_EXTRA = "ServiceId";
    public final static String PACKAGE_ID_EXTRA = "PackageId";
    public final static String IS_FROM_EXTRA = "isFrom";
    public final static String IS_CAR_EXTRA = "isCar";
    public final static String T_SERVICES_EXTRA = "tServices";
    public final static String T_CARS_EXTRA = "tCars";
    /**
     * Notifier for this instance; init_ registers this activity on it, and every setContentView
     * override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is made the static current one only around init_ and super.onCreate, so the
        // registration in init_ lands on this instance's notifier; the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the extras are injected, and the override below notifies this
        // instance's notifier directly, so onViewChanged runs here with the extras already in
        // place.
        setContentView(R.layout.activity_choose_cars_v2_instent);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets the notifier look views up through HasViews; findViewById gives null when the
        // current layout has no view with that id.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These fields are set before super.onCreate, so they already hold values when the
        // parent's onCreate runs.
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change runs onViewChanged again, so setting a layout twice rebinds all
        // views and calls both after-views hooks a second time.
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
     * Entry point for callers: chain the extra setters, then start the screen, for example
     * intent(ctx).ServiceId(3).tCars(list).startForResult(code).
     */
    public static ChooseCarsServicesActivity_instent_.IntentBuilder_ intent(Context context) {
        return new ChooseCarsServicesActivity_instent_.IntentBuilder_(context);
    }

    public static ChooseCarsServicesActivity_instent_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ChooseCarsServicesActivity_instent_.IntentBuilder_(fragment);
    }

    public static ChooseCarsServicesActivity_instent_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChooseCarsServicesActivity_instent_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id; a cast fails only when the id
        // exists on a view of another type.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        viewSwipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.viewSwipeRefresh));
        nextBtn = ((FrameLayout) hasViews.internalFindViewById(R.id.nextBtn));
        carRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.carRecycler));
        subservicesRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.subservicesRecycler));
        servicesRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.servicesRecycler));
        tvtile = ((TextView) hasViews.internalFindViewById(R.id.tvtile));
        proceedBtn = ((TextView) hasViews.internalFindViewById(R.id.proceedBtn));
        progressLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.progressLayout));
        addNewCarBtn = ((LinearLayout) hasViews.internalFindViewById(R.id.addNewCarBtn));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        ivnext = ((ImageView) hasViews.internalFindViewById(R.id.ivnext));
        {
            // The back control is looked up locally and not stored in a field; if the layout has
            // no such view, no back handler is attached.
            View view = hasViews.internalFindViewById(R.id.toolbar_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseCarsServicesActivity_instent_.this.toolbar_back();
                    }

                }
                );
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseCarsServicesActivity_instent_.this.toolbar_back();
                    }

                }
                );
            }
        }
        {
            // The null checks let a layout without these controls load without failing; each click
            // calls the parent method of the same name.
            if (addNewCarBtn!= null) {
                addNewCarBtn.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseCarsServicesActivity_instent_.this.addNewCarBtn();
                    }

                }
                );
            }
        }
        {
            if (nextBtn!= null) {
                nextBtn.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseCarsServicesActivity_instent_.this.nextBtn();
                    }

                }
                );
            }
        }
        // Both hooks run after every field and listener above has been set, so they can use the
        // views directly.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // With no bundle, or with a key absent, a field keeps whatever value it already holds;
        // nothing is reset.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FROM_DEMO_EXTRA)) {
                FromDemo = extras_.getBoolean(FROM_DEMO_EXTRA);
            }
            if (extras_.containsKey(SERVICE_ID_EXTRA)) {
                ServiceId = extras_.getInt(SERVICE_ID_EXTRA);
            }
            if (extras_.containsKey(PACKAGE_ID_EXTRA)) {
                PackageId = extras_.getInt(PACKAGE_ID_EXTRA);
            }
            if (extras_.containsKey(IS_FROM_EXTRA)) {
                isFrom = extras_.getString(IS_FROM_EXTRA);
            }
            if (extras_.containsKey(IS_CAR_EXTRA)) {
                isCar = extras_.getString(IS_CAR_EXTRA);
            }
            if (extras_.containsKey(T_SERVICES_EXTRA)) {
                // The list casts are unchecked: the element types are not verified here, only when
                // elements are later read.
                tServices = ((ArrayList<TService>) extras_.getSerializable(T_SERVICES_EXTRA));
            }
            if (extras_.containsKey(T_CARS_EXTRA)) {
                tCars = ((ArrayList<TCar> ) extras_.getSerializable(T_CARS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads extras from the new intent, so only fields whose keys it carries are overwritten;
        // views are not looked up again.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is routed here; any other code is handled by super alone.
        switch (requestCode) {
            case  10 :
                onResultAddCar(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChooseCarsServicesActivity_instent_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used;
         * startForResult checks them to decide who starts the activity.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChooseCarsServicesActivity_instent_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The builder's context is the fragment's activity taken at construction, so the
            // fragment needs to be attached when intent() is called.
            super(fragment.getActivity(), ChooseCarsServicesActivity_instent_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseCarsServicesActivity_instent_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice is support fragment, then platform fragment, then an activity
            // context; the support fragment call passes no options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain context has no way to receive results, so the activity is
                        // started without the request code and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context the intent was started from.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under its matching key and returns the builder, so calls
         * can be chained in any order; setting the same one twice keeps the last value.
         */
        public ChooseCarsServicesActivity_instent_.IntentBuilder_ FromDemo(boolean fromDemo) {
            return super.extra(FROM_DEMO_EXTRA, fromDemo);
        }

        public ChooseCarsServicesActivity_instent_.IntentBuilder_ ServiceId(int serviceId) {
            return super.extra(SERVICE_ID_EXTRA, serviceId);
        }

        public ChooseCarsServicesActivity_instent_.IntentBuilder_ PackageId(int packageId) {
            return super.extra(PACKAGE_ID_EXTRA, packageId);
        }

        public ChooseCarsServicesActivity_instent_.IntentBuilder_ isFrom(String isFrom) {
            return super.extra(IS_FROM_EXTRA, isFrom);
        }

        public ChooseCarsServicesActivity_instent_.IntentBuilder_ isCar(String isCar) {
            return super.extra(IS_CAR_EXTRA, isCar);
        }

        public ChooseCarsServicesActivity_instent_.IntentBuilder_ tServices(ArrayList<TService> tServices) {
            return super.extra(T_SERVICES_EXTRA, tServices);
        }

        public ChooseCarsServicesActivity_instent_.IntentBuilder_ tCars(ArrayList<TCar> tCars) {
            return super.extra(T_CARS_EXTRA, tCars);
        }
    }
}
