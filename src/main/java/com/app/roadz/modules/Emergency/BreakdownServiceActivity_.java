/*
 * Wires views, click handlers and launch extras into BreakdownServiceActivity. onCreate makes its
 * own notifier current while init_ registers the activity and sets mLayoutInflater, mApp and the
 * extras; only then does the parent's onCreate run, after which the previous notifier is restored.
 * Each setContentView overload fires the notifier, which calls onViewChanged. That method looks up
 * views, attaches click handlers and then runs the after-views hooks. IntentBuilder_ puts the tCar
 * and packageId extras into the Intent and picks how to launch the screen, so caller and activity
 * share the two key constants.
 */
package com.app.roadz.modules.Emergency;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication_;
import com.app.roadz.model.TCar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BreakdownServiceActivity_
    extends BreakdownServiceActivity
    implements HasViews, OnViewChangedListener
{

    public final static String T_CAR_EXTRA = "tCar";
    public final static String PACKAGE_ID_EXTRA = "packageId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so the registration made inside
        // init_ lands on onViewChangedNotifier_; restoring the old one at the end keeps later
        // registrations off this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs first so that mLayoutInflater, mApp, tCar and packageId are already set when
        // the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are looked up only here, after super.onCreate; setContentView calls
        // onViewChangedNotifier_ directly, so restoring the static notifier above does not affect
        // it.
        setContentView(R.layout.activity_breakdown_service);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged find views through the HasViews interface by delegating to the
        // activity's own lookup.
        return findViewById(id);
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
        // Every call to any setContentView overload runs onViewChanged again, which re-finds the
        // views, re-attaches the listeners and repeats both after-views hooks.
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
     * Typical launch: intent(context).tCar(car).packageId(3).startForResult(code) builds an Intent
     * whose extras injectExtras_ later reads back.
     */
    public static BreakdownServiceActivity_ .IntentBuilder_ intent(Context context) {
        return new BreakdownServiceActivity_ .IntentBuilder_(context);
    }

    public static BreakdownServiceActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new BreakdownServiceActivity_ .IntentBuilder_(fragment);
    }

    public static BreakdownServiceActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new BreakdownServiceActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null. The casts throw ClassCastException
        // if an id points to a view of another type.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        recycler = ((SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler));
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_addNewCarBtn = hasViews.internalFindViewById(R.id.addNewCarBtn);
        View view_continueBtn = hasViews.internalFindViewById(R.id.continueBtn);
        // Each listener is attached only when the layout contains that id, so a layout without a
        // button just has no handler.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BreakdownServiceActivity_ .this.toolbar_back();
                }

            }
            );
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BreakdownServiceActivity_ .this.toolbar_back();
                }

            }
            );
        }
        if (view_addNewCarBtn!= null) {
            view_addNewCarBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BreakdownServiceActivity_ .this.addNewCarBtn();
                }

            }
            );
        }
        if (view_continueBtn!= null) {
            view_continueBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BreakdownServiceActivity_ .this.continueBtn();
                }

            }
            );
        }
        // onAfterViewsAnnotation runs before AfterViews, and both run only after every field above
        // is bound.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // containsKey guards mean an absent key leaves the field's current value; a tCar extra
            // that is not a TCar fails the cast with ClassCastException.
            if (extras_.containsKey(T_CAR_EXTRA)) {
                tCar = ((TCar) extras_.getSerializable(T_CAR_EXTRA));
            }
            if (extras_.containsKey(PACKAGE_ID_EXTRA)) {
                packageId = (extras_.getInt(PACKAGE_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new Intent re-runs injection, so its extras overwrite tCar and packageId, while keys
        // it lacks keep the earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the map screen
        if (requestCode == MAP) {
            onResultMap(resultCode, data);
        }
    }

    /**
     * Collects extras and launch options, then starts BreakdownServiceActivity_ from whichever
     * caller type it was built with.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BreakdownServiceActivity_ .IntentBuilder_>
    {

        private Fragment fragment1_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BreakdownServiceActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BreakdownServiceActivity_ .class);
            fragment1_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BreakdownServiceActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, then framework fragment, then an Activity
            // context. Any other Context can only use startActivity, so requestCode is dropped and
            // no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment1_!= null) {
                    fragment1_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The key must match T_CAR_EXTRA as read in injectExtras_. tCar must be Serializable for
         * the Bundle to carry it.
         */
        public BreakdownServiceActivity_ .IntentBuilder_ tCar(TCar tCar) {
            return super.extra(T_CAR_EXTRA, tCar);
        }

        public BreakdownServiceActivity_ .IntentBuilder_ packageId(int packageId) {
            return super.extra(PACKAGE_ID_EXTRA, packageId);
        }

    }

}
