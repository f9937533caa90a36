/*
 * Extends AddCarActivity so that the AndroidAnnotations view API can fill in its views,
 * back-button click and system services, and offers builders that start it. onCreate installs this
 * instance's OnViewChangedNotifier, registers the activity with it through init_, runs the
 * parent's onCreate, restores the earlier notifier and then sets the layout. Each setContentView
 * overload then fires onViewChanged, which looks up the status bar, title and back button before
 * calling the after-views hooks. The nested IntentBuilder_ starts the activity from a fragment, a
 * support fragment or a plain context.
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

public final class AddCarActivity_ extends AddCarActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so registerOnViewChangedListener attaches this
        // activity to its own notifier rather than to whichever one is current; the earlier
        // notifier is put back once the parent's onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so the bound view fields are still
        // null while that method runs; this call is what triggers onViewChanged.
        setContentView(R.layout.activity_add_car_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of another type surfaces as a ClassCastException where
        // the caller assigns it.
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
        // Notifying after the parent call means the new view hierarchy is already in place when
        // onViewChanged looks views up.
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

    public static AddCarActivity_.IntentBuilder_ intent(Context context) {
        return new AddCarActivity_.IntentBuilder_(context);
    }

    public static AddCarActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AddCarActivity_.IntentBuilder_(supportFragment);
    }

    public static AddCarActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new AddCarActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout lacks that id, so a missing toolbar_back simply
        // leaves no click handler.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        View view_backclick = hasViews.internalFindViewById(R.id.toolbar_back);
        if (view_backclick != null) {
            view_backclick.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    AddCarActivity_.this.toolbar_back();
                }

            });
            view_backclick.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    AddCarActivity_.this.toolbar_back();
                }

            });
        }
        // These hooks run only after every field above is assigned, so after-views code can use
        // toolbar_title and status_bar.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AddCarActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddCarActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddCarActivity_.class);
            this.fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, then a platform fragment, then an Activity
            // context; a context that is not an Activity can only start the screen plainly, so no
            // result comes back for requestCode.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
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
