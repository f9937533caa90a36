/*
 * Sets up the settings screen on top of SettingActivity. During onCreate it makes its own notifier
 * current, registers itself and sets mApp, then runs super.onCreate, restores the previous
 * notifier and inflates activity_setting. Every setContentView overload fires onViewChanged, which
 * fills the text fields, attaches click handlers for back, language, the on and off labels,
 * privacy policy and terms, and then runs onAfterViewsAnnotation and AfterViews. An IntentBuilder_
 * from the static intent factories launches this screen from a Context or either kind of fragment.
 */
package com.app.roadz.modules.Setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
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

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it calls only listeners registered while it was current, which is
     * what init_ does during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_, because registerOnViewChangedListener attaches to
        // whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring here keeps later registrations from landing on this instance; this instance's
        // own notifier still holds this activity as a listener.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation, and so field binding, happens only after super.onCreate returns; fields are
        // still null while the superclass onCreate runs.
        setContentView(R.layout.activity_setting);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged to find views; returns null for an id absent from the layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApp is ready before super.onCreate runs.
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling setContentView again repeats the lookup, replaces the click listeners and reruns
        // both after-views hooks.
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

    public static SettingActivity_ .IntentBuilder_ intent(Context context) {
        return new SettingActivity_ .IntentBuilder_(context);
    }

    public static SettingActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new SettingActivity_ .IntentBuilder_(fragment);
    }

    public static SettingActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SettingActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        // onTxt and offTxt are kept as fields and also get click handlers below, while enTxt and
        // arTxt are only looked up here.
        onTxt = ((TextView) hasViews.internalFindViewById(R.id.onTxt));
        offTxt = ((TextView) hasViews.internalFindViewById(R.id.offTxt));
        enTxt = ((TextView) hasViews.internalFindViewById(R.id.enTxt));
        arTxt = ((TextView) hasViews.internalFindViewById(R.id.arTxt));
        // These four click targets are kept only as locals, used just to attach listeners.
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_languageLayout = hasViews.internalFindViewById(R.id.languageLayout);
        View view_privacy_policy = hasViews.internalFindViewById(R.id.privacy_policy);
        View view_terms_conditions = hasViews.internalFindViewById(R.id.terms_conditions);
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.toolbar_back();
                }
            }
            );
        }
        if (view_languageLayout!= null) {
            view_languageLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.languageLayout();
                }
            }
            );
        }
        // The on and off labels are both fields and click targets, so a null field here also means
        // no handler.
        if (onTxt!= null) {
            onTxt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onTxt();
                }
            }
            );
        }
        if (offTxt!= null) {
            offTxt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.offTxt();
                }
            }
            );
        }
        // Each listener is attached only when its view exists in the layout; a missing one is
        // skipped silently.
        if (view_privacy_policy!= null) {
            view_privacy_policy.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.privacy_policy();
                }
            }
            );
        }
        if (view_terms_conditions!= null) {
            view_terms_conditions.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.terms_conditions();
                }
            }
            );
        }
        // Runs once all lookups and listeners above are in place, with onAfterViewsAnnotation
        // always before AfterViews.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingActivity_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        /**
         * Exactly one of the two fragment fields is set by the fragment constructors and neither
         * by the Context one; startForResult checks them in order.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Route order: support fragment, platform fragment, Activity context, then any other
            // Context; that last one uses plain startActivity without the request code, and the
            // support-fragment route drops lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every route, built from the stored context whatever route was taken.
            return new PostActivityStarter(context);
        }

    }

}
