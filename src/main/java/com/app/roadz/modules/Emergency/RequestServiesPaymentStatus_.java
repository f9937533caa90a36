/*
 * Shows the outcome of a service payment on top of RequestServiesPaymentStatus. onCreate reads the
 * IsSuccess extra into the inherited field before the base onCreate runs, then sets the layout.
 * Setting the layout triggers onViewChanged, which binds the success and failure layouts and the
 * title, image and message views, attaches the back and home handlers and runs the post-view
 * hooks. Callers build the launch intent with IntentBuilder_, whose IsSuccess setter writes the
 * same key that injectExtras_ reads.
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

import androidx.core.app.ActivityCompat;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestServiesPaymentStatus_
    extends RequestServiesPaymentStatus
    implements HasViews, OnViewChangedListener
{

    /**
     * The only extra this screen reads. If a caller omits it, IsSuccess keeps its current value.
     */
    public final static String IS_SUCCESS_EXTRA = "IsSuccess";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in so that init_ registers this activity with it, and the
        // previous one is restored after super.onCreate. IsSuccess is therefore already set when
        // the base onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so view fields are null before this line.
        setContentView(R.layout.activity_request_servies_payment_status);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller assigns to. A mismatched widget type throws
        // ClassCastException in onViewChanged, and an unknown id gives null.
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

    public static RequestServiesPaymentStatus_.IntentBuilder_ intent(Context context) {
        return new RequestServiesPaymentStatus_.IntentBuilder_(context);
    }

    public static RequestServiesPaymentStatus_.IntentBuilder_ intent(Fragment fragment) {
        return new RequestServiesPaymentStatus_.IntentBuilder_(fragment);
    }

    public static RequestServiesPaymentStatus_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new RequestServiesPaymentStatus_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is bound by id, and any id missing from the layout gives a null field. The
        // hooks at the end of this method can decide between payment_sucsses_Layout and
        // payment_fail_Layout from IsSuccess.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_title = hasViews.internalFindViewById(R.id.toolbar_title);
        image = hasViews.internalFindViewById(R.id.image);
        msg_title = hasViews.internalFindViewById(R.id.msg_title);
        actionHome = hasViews.internalFindViewById(R.id.actionHome);
        txt_we_are_on_the_way = hasViews.internalFindViewById(R.id.txt_we_are_on_the_way);
        payment_sucsses_Layout = hasViews.internalFindViewById(R.id.payment_sucsses_Layout);
        payment_fail_Layout = hasViews.internalFindViewById(R.id.payment_fail_Layout);
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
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
        // actionHome is both a bound field and a click target. The null check skips the listener
        // when the layout lacks that id.
        if (actionHome!= null) {
            actionHome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    actionHome();
                }

            });
        }
        // Both hooks run only once all views and listeners are in place, with
        // onAfterViewsAnnotation first.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // getBoolean is called only when the key exists, so a missing key never overwrites
        // IsSuccess with getBoolean's false default.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_SUCCESS_EXTRA)) {
                this.IsSuccess = extras_.getBoolean(IS_SUCCESS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are re-read when the intent is replaced, so IsSuccess follows the newest intent
        // whenever that intent carries the key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder for this screen. It keeps the host fragment, if any, so results can be routed
     * back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RequestServiesPaymentStatus_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RequestServiesPaymentStatus_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context, which is null when the fragment is
            // detached.
            super(fragment.getActivity(), RequestServiesPaymentStatus_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), RequestServiesPaymentStatus_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routing order: support fragment, then framework fragment, then an Activity context.
            // A context that is not an Activity falls back to startActivity, and no result comes
            // back.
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
         * Stores the flag under IS_SUCCESS_EXTRA for chaining, e.g.
         * intent(ctx).IsSuccess(false).startForResult(code) opens the screen with IsSuccess false.
         */
        public RequestServiesPaymentStatus_.IntentBuilder_ IsSuccess(boolean IsSuccess) {
            return super.extra(IS_SUCCESS_EXTRA, IsSuccess);
        }

    }

}
