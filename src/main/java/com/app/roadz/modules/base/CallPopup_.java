/*
 * Binds the noBtn and yesBtn click handlers of the CallPopup view to its noBtn() and yesBtn()
 * methods using AndroidAnnotations. Each constructor registers the view with its own notifier, and
 * onFinishInflate fires that notifier once, which runs onViewChanged to find the buttons among the
 * view's children. When the popup comes from XML, the inflater calls onFinishInflate; the static
 * build methods call it themselves for views created in code.
 */
package com.app.roadz.modules.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.roadz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallPopup_
    extends CallPopup
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against binding twice if onFinishInflate is called more than once, for example by
     * build and then again by other code.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CallPopup_(Context context) {
        super(context);
        init_();
    }

    public CallPopup_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CallPopup_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view constructed in code never goes through inflation, so onFinishInflate is called here
     * to bind the buttons before the popup is returned.
     */
    public static CallPopup build(Context context) {
        CallPopup_ callPopup_ = new CallPopup_(context);
        callPopup_.onFinishInflate();
        return callPopup_;
    }

    @Override
    public void onFinishInflate() {
        // Binding happens only on the first call; later calls pass straight to the superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap lets the static registration attach this instance to its own notifier;
        // restoring the previous notifier keeps the change local to this constructor.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unlike the fragments, there is no stored root: the lookup searches this view's own
        // children.
        return ((T) findViewById(id));
    }

    public static CallPopup build(Context context, AttributeSet attrs) {
        CallPopup_ callPopup_ = new CallPopup_(context, attrs);
        callPopup_.onFinishInflate();
        return callPopup_;
    }

    public static CallPopup build(Context context, AttributeSet attrs, int defStyleAttr) {
        CallPopup_ callPopup_ = new CallPopup_(context, attrs, defStyleAttr);
        callPopup_.onFinishInflate();
        return callPopup_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either button can be absent, and then no listener is attached for it.
        View view_noBtn = hasViews.internalFindViewById(R.id.noBtn);
        View view_yesBtn = hasViews.internalFindViewById(R.id.yesBtn);
        if (view_noBtn!= null) {
            view_noBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallPopup_ .this.noBtn();
                }

            }
            );
        }
        if (view_yesBtn!= null) {
            view_yesBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CallPopup_ .this.yesBtn();
                }

            }
            );
        }
    }

}
