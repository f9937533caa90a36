/*
 * Extends AddCarActivity_instent so that the AndroidAnnotations view API can fill in its views,
 * back-button click and layout inflater, and offers builders that start it. onCreate installs this
 * instance's OnViewChangedNotifier, registers the activity through init_, runs the parent's
 * onCreate, restores the earlier notifier and then sets the layout. Every setContentView overload
 * fires onViewChanged, which binds the status bar, title and back button and then runs the
 * after-views hooks, so AfterViews sees a set toolbar_title. IntentBuilder_ launches the screen
 * from a support fragment, a platform fragment or a context.
 */
package com.app.roadz.modules.MyCars;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCarActivity_instent_ extends AddCarActivity_instent
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ because registerOnViewChangedListener adds the listener
        // to the current notifier; restoring the earlier one afterwards leaves it as it was for
        // other activities.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the parent's onCreate, so views are not yet bound while that method runs; this
        // call leads to onViewChanged and then to AfterViews.
        setContentView(R.layout.activity_add_car_list_instent);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of another type fails with ClassCastException where the
        // caller assigns it.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent call means the new hierarchy exists when the views are looked
        // up.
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

    public static AddCarActivity_instent_.IntentBuilder_ intent(Context context) {
        return new AddCarActivity_instent_.IntentBuilder_(context);
    }

    public static AddCarActivity_instent_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AddCarActivity_instent_.IntentBuilder_(supportFragment);
    }

    public static AddCarActivity_instent_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new AddCarActivity_instent_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout lacks the id; the back handler is attached only when
        // toolbar_back is found.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        View view_backclick = hasViews.internalFindViewById(R.id.toolbar_back);
        if (view_backclick != null) {
            view_backclick.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    AddCarActivity_instent_.this.toolbar_back();
                }

            });
            view_backclick.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    AddCarActivity_instent_.this.toolbar_back();
                }

            });
        }
        // Called last so both hooks can rely on every field above being assigned.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AddCarActivity_instent_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddCarActivity_instent_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddCarActivity_instent_.class);
            this.fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then an Activity
            // context; with any other context the screen starts without a result, so requestCode
            // is never delivered back.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
