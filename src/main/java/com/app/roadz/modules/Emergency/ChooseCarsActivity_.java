/*
 * Runs the setup of the choose-cars screen around ChooseCarsActivity. onCreate makes this
 * activity's notifier current, registers the activity on it and fills mLayoutInflater and mApp
 * before the parent's onCreate runs. It then restores the prior notifier and sets the
 * activity_choose_cars layout. Every setContentView overload notifies afterwards, so onViewChanged
 * finds the views, attaches click handlers that call toolbar_back, addNewCarBtn and proceedBtn,
 * and then calls onAfterViewsAnnotation and AfterViews. The nested builder starts the activity
 * from a context, a framework fragment or a support fragment.
 */
package com.app.roadz.modules.Emergency;

import android.app.Activity;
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
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCarsActivity_
        extends ChooseCarsActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ comes before super.onCreate so the parent's onCreate already sees mLayoutInflater
        // and mApp, and the registration happens while this activity's notifier is current.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. This works because the overrides below
        // notify onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_choose_cars);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call means the new content is already attached when
        // onViewChanged searches it. Each overload does this, so every setContentView call repeats
        // the lookup and the wiring.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_title = (TextView) hasViews.internalFindViewById(R.id.toolbar_title);
        recycler = (SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler);
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_addNewCarBtn = hasViews.internalFindViewById(R.id.addNewCarBtn);
        View view_proceedBtn = hasViews.internalFindViewById(R.id.proceedBtn);
        // Each listener is attached only when its id exists in the current layout, so a layout
        // without one of these buttons leaves it unwired.
        if (view_toolbar_back != null) {
            view_toolbar_back.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toolbar_back();
                }
            });
            view_toolbar_back.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toolbar_back();
                }
            });
        }
        if (view_addNewCarBtn != null) {
            view_addNewCarBtn.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addNewCarBtn();
                }
            });
        }
        if (view_proceedBtn != null) {
            view_proceedBtn.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    proceedBtn();
                }
            });
        }

        // These run last, after every field and click handler is in place.
        onAfterViewsAnnotation();
        AfterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 goes to onResultAddCar; other results go no further than super.
        if (requestCode == 10) {
            onResultAddCar(resultCode, data);
        }
    }

    public static ChooseCarsActivity_.IntentBuilder_ intent(Context context) {
        return new ChooseCarsActivity_.IntentBuilder_(context);
    }

    public static ChooseCarsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ChooseCarsActivity_.IntentBuilder_(fragment);
    }

    public static ChooseCarsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChooseCarsActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ChooseCarsActivity_.IntentBuilder_> {

        private android.app.Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ChooseCarsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The builder's context is whatever getActivity returns at this moment, so the
            // fragment is expected to be attached when the builder is made.
            super(fragment.getActivity(), ChooseCarsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseCarsActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * The launcher is chosen in order: support fragment, then framework fragment, then an
         * Activity context, so the result reaches that fragment's or activity's onActivityResult.
         * A context that is not an Activity cannot receive a result, so the last branch starts the
         * activity without a request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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

    }

}
