/*
 * Subclass of NotificationsListActivity that wires its views, layout inflater and application
 * object, and supplies a builder for starting it. onCreate installs this activity's notifier, and
 * init_ registers the listener and sets mLayoutInflater and mApp before the superclass's onCreate
 * runs. The previous notifier is then restored and the layout is set. Each setContentView overload
 * fires the notifier, so onViewChanged binds the status bar, tabs, title and recycler, hooks up
 * the back button, and then calls onAfterViewsAnnotation and AfterViews. IntentBuilder_ starts the
 * activity from a context, a platform fragment or a support fragment.
 */
package com.app.roadz.modules.Notification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication_;
import com.google.android.material.tabs.TabLayout;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationsListActivity_
    extends NotificationsListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register with this activity's own notifier, then restore the previously active one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mLayoutInflater and mApp are already set while the
        // superclass's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call comes after the notifier swap has been undone. It still reaches this listener
        // because notifyViewChanged goes through the onViewChangedNotifier_ field, not the
        // globally installed notifier.
        setContentView(R.layout.activity_notificcation_list);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // No guard here: every call to any overload looks the views up again, reattaches the back
        // listener and reruns both after-views hooks.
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

    public static NotificationsListActivity_.IntentBuilder_ intent(Context context) {
        return new NotificationsListActivity_.IntentBuilder_(context);
    }

    public static NotificationsListActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NotificationsListActivity_.IntentBuilder_(fragment);
    }

    public static NotificationsListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new NotificationsListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.mytabLayout));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        recycler = ((SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler));
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        // The back button is optional in the layout; when it is absent, no click handling is
        // attached.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    NotificationsListActivity_.this.toolbar_back();
                }

            }
            );
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NotificationsListActivity_.this.toolbar_back();
                }

            }
            );
        }
        // Called only after every field is assigned, so both hooks can rely on the views being
        // present.
        onAfterViewsAnnotation();
        AfterViews();
    }

    /**
     * Builds the launch intent and records the fragment it came from, so a result returns to that
     * fragment rather than to its host activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NotificationsListActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NotificationsListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the builder's context. The fragment is kept so
            // that startForResult can start through it.
            super(fragment.getActivity(), NotificationsListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NotificationsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starters are tried in order: support fragment, platform fragment, host Activity,
            // then any other context. Only the support-fragment path omits lastOptions. The final
            // branch uses plain startActivity, so requestCode is ignored and no result comes back,
            // for example when the builder was made from a non-Activity context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, this.lastOptions);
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
