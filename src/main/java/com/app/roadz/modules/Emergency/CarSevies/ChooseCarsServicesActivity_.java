/*
 * Runs the car-and-services selection screen on top of ChooseCarsServicesActivity. onCreate reads
 * the FromDemo, tServices and tCars extras into inherited fields, then sets the layout. Setting
 * the layout triggers onViewChanged, which looks up the screen's views, attaches click handlers
 * and runs the post-view hooks. Callers launch the screen through the static intent factories and
 * IntentBuilder_, whose typed setters write the same extra keys that injectExtras_ later reads.
 * Results from activities started with request code 10 go to onResultAddCar.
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

import androidx.core.app.ActivityCompat;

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

public final class ChooseCarsServicesActivity_
    extends ChooseCarsServicesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The IntentBuilder_ setters and injectExtras_ both use these keys. If the two sides disagree,
     * the value is silently lost, because a missing key leaves the field untouched.
     */
    public final static String FROM_DEMO_EXTRA = "FromDemo";
    public final static String T_SERVICES_EXTRA = "tServices";
    public final static String T_CARS_EXTRA = "tCars";
    /**
     * init_ registers this activity with this notifier, and each setContentView overload fires it,
     * which calls onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier stays swapped in during init_ and super.onCreate, so the registration in
        // init_ attaches to it. The previous notifier is restored afterwards. Extras are injected
        // before super.onCreate runs, so the base class already sees FromDemo, tServices and tCars
        // there.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, and this is what makes the notifier call onViewChanged. All view
        // fields stay null until this line runs.
        setContentView(R.layout.activity_choose_cars_v2);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns to. A wrong widget type fails with
        // ClassCastException at the assignment in onViewChanged, and an id that is not in the
        // layout gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
        injectExtras_();
    }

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

    public static ChooseCarsServicesActivity_.IntentBuilder_ intent(Context context) {
        return new ChooseCarsServicesActivity_.IntentBuilder_(context);
    }

    public static ChooseCarsServicesActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChooseCarsServicesActivity_.IntentBuilder_(fragment);
    }

    public static ChooseCarsServicesActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChooseCarsServicesActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view field is bound by id, and any id absent from the layout yields null. That is
        // why listeners are attached only after null checks. The back and next buttons are kept as
        // locals because only their clicks are used.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        viewSwipeRefresh = hasViews.internalFindViewById(R.id.viewSwipeRefresh);
        carRecycler = hasViews.internalFindViewById(R.id.carRecycler);
        servicesRecycler = hasViews.internalFindViewById(R.id.servicesRecycler);
        tvtile = hasViews.internalFindViewById(R.id.tvtile);
        proceedBtn = hasViews.internalFindViewById(R.id.proceedBtn);
        progressLayout = hasViews.internalFindViewById(R.id.progressLayout);
        addNewCarBtn = hasViews.internalFindViewById(R.id.addNewCarBtn);
        toolbar_title = hasViews.internalFindViewById(R.id.toolbar_title);
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_nextBtn = hasViews.internalFindViewById(R.id.nextBtn);
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toolbar_back();
                }
            });
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    toolbar_back();
                }

            });
        }
        if (addNewCarBtn!= null) {
            addNewCarBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    addNewCarBtn();
                }

            });
        }
        if (view_nextBtn!= null) {
            view_nextBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    nextBtn();
                }

            });
        }
        // Both hooks run only after every view is bound and every listener is attached, so they
        // can rely on the fields. onAfterViewsAnnotation runs before AfterViews.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // Each field is copied only when its key is present. An absent key keeps the current
        // value: the default on first launch, or the earlier intent's value after setIntent. The
        // list casts are unchecked, so a value that is not a list under tServices or tCars throws
        // ClassCastException.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FROM_DEMO_EXTRA)) {
                this.FromDemo = extras_.getBoolean(FROM_DEMO_EXTRA);
            }
            if (extras_.containsKey(T_SERVICES_EXTRA)) {
                this.tServices = ((java.util.ArrayList<TService> ) extras_.getSerializable(T_SERVICES_EXTRA));
            }
            if (extras_.containsKey(T_CARS_EXTRA)) {
                this.tCars = ((java.util.ArrayList<TCar> ) extras_.getSerializable(T_CARS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are re-read whenever the intent is replaced. Keys missing from the new intent
        // leave the earlier values in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is dispatched, to onResultAddCar with the result code and data. Any
        // other code gets only the superclass handling.
        switch (requestCode) {
            case 10:
                onResultAddCar(resultCode, data);
                break;
        }
    }

    /**
     * Fluent builder for launching this screen. It records which kind of host created it, so
     * startForResult can send the result back to that host.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChooseCarsServicesActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChooseCarsServicesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context. A fragment that is not attached to an
            // activity yields a null context here.
            super(fragment.getActivity(), ChooseCarsServicesActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseCarsServicesActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen by priority: support fragment, then framework fragment, then
            // an Activity context. A context that is not an Activity cannot receive results, so it
            // falls back to a plain startActivity and the request code is dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the key that injectExtras_ reads and returns the
         * builder for chaining, e.g. intent(ctx).FromDemo(true).tCars(cars).startForResult(code).
         */
        public ChooseCarsServicesActivity_.IntentBuilder_ FromDemo(boolean FromDemo) {
            return super.extra(FROM_DEMO_EXTRA, FromDemo);
        }

        public ChooseCarsServicesActivity_.IntentBuilder_ tServices(ArrayList<TService> tServices) {
            return super.extra(T_SERVICES_EXTRA, tServices);
        }

        public ChooseCarsServicesActivity_.IntentBuilder_ tCars(ArrayList<TCar> tCars) {
            return super.extra(T_CARS_EXTRA, tCars);
        }

    }

}
