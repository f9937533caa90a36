/*
 * Sets up the contact screen on top of ContactUSActivity. During onCreate it makes its own
 * view-change notifier the current one, registers itself as listener and sets mApp, then runs
 * super.onCreate, restores the previous notifier and inflates activity_contactus. Each
 * setContentView overload then fires onViewChanged, which fills the view fields, attaches four
 * click handlers that call superclass methods, and finally runs onAfterViewsAnnotation and
 * AfterViews. The static intent factories return an IntentBuilder_ that launches this screen from
 * a Context, a platform Fragment or a support Fragment.
 */
package com.app.roadz.modules.Setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactUSActivity_
    extends ContactUSActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; only listeners registered while it is the current notifier, which
     * happens in init_, are told when the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier current and returns the one it replaced, so init_
        // must run inside this window for its registration to attach to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations elsewhere don't land here; this
        // instance's notifier keeps the listener it already holds.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means onViewChanged, and with it every view field, runs
        // only after the superclass onCreate has returned, so that code cannot rely on those
        // fields.
        setContentView(R.layout.activity_contactus);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; yields null when the id is not in the current layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate so the superclass onCreate can already use mApp.
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every content change means a second setContentView looks the fields up
        // again, attaches fresh click listeners and runs both after-views hooks again.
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

    public static ContactUSActivity_ .IntentBuilder_ intent(Context context) {
        return new ContactUSActivity_ .IntentBuilder_(context);
    }

    public static ContactUSActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ContactUSActivity_ .IntentBuilder_(fragment);
    }

    public static ContactUSActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ContactUSActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned without a null check, so an id missing from the layout leaves its field null.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        edtName = ((EditText) hasViews.internalFindViewById(R.id.edtName));
        edtEmail = ((EditText) hasViews.internalFindViewById(R.id.edtEmail));
        edtMobileNumber = ((EditText) hasViews.internalFindViewById(R.id.edtMobileNumber));
        edtMessage = ((EditText) hasViews.internalFindViewById(R.id.edtMessage));
        infoPhone = ((TextView) hasViews.internalFindViewById(R.id.infoPhone));
        infoEmail = ((TextView) hasViews.internalFindViewById(R.id.infoEmail));
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_actionBtn = hasViews.internalFindViewById(R.id.actionBtn);
        View view_phoneLayout = hasViews.internalFindViewById(R.id.phoneLayout);
        View view_emailLayout = hasViews.internalFindViewById(R.id.emailLayout);
        // A click target missing from the layout is skipped rather than failing.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContactUSActivity_.this.toolbar_back();
                }
            }
            );
        }
        if (view_actionBtn!= null) {
            view_actionBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContactUSActivity_.this.actionBtn();
                }
            }
            );
        }
        if (view_phoneLayout!= null) {
            view_phoneLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContactUSActivity_.this.phoneLayout();
                }
            }
            );
        }
        if (view_emailLayout!= null) {
            view_emailLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContactUSActivity_.this.emailLayout();
                }
            }
            );
        }
        // Both hooks run only after every field above is assigned and all click handlers are
        // attached; onAfterViewsAnnotation always runs first.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContactUSActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, chosen by the constructor; which one is set decides the
         * launch route in startForResult.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ContactUSActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ContactUSActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ContactUSActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context; the support-fragment call does not pass lastOptions, and a non-Activity
            // context starts the screen without the request code, so no result comes back on that
            // path.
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
            return new PostActivityStarter(context);
        }

    }

}
