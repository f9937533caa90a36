/*
 * Subclass of MessagePopup that finds its title, message, icon and yes/no views by id and attaches
 * click listeners to the two buttons once the view is inflated. Each constructor registers the
 * instance as a listener on its own OnViewChangedNotifier. The first onFinishInflate call fires
 * that notifier, which calls onViewChanged; onViewChanged looks views up through
 * internalFindViewById. The static build factories construct an instance and call onFinishInflate
 * themselves, so views are bound for popups created in code.
 */
package com.app.roadz.modules.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.roadz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessagePopup_
    extends MessagePopup
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps view binding to a single run when onFinishInflate is called more than once, for
     * example once by build and again later.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MessagePopup_(Context context) {
        super(context);
        init_();
    }

    public MessagePopup_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MessagePopup_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static MessagePopup build(Context context) {
        MessagePopup_ instance = new MessagePopup_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Fields are assigned here, before the superclass's onFinishInflate runs, so that code
            // can already see them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds the listener to whichever notifier is current.
        // Swapping our notifier in first sends the registration to it, and restoring afterwards
        // leaves the previous current notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a caller asking for the wrong view type gets a
        // ClassCastException where the result is used.
        return ((T)(findViewById(id)));
    }

    public static MessagePopup build(Context context, AttributeSet attrs) {
        MessagePopup_ instance = new MessagePopup_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MessagePopup build(Context context, AttributeSet attrs, int defStyleAttr) {
        MessagePopup_ instance = new MessagePopup_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleTxt = ((TextView) hasViews.internalFindViewById(R.id.title));
        message = ((TextView) hasViews.internalFindViewById(R.id.message));
        noBtn = ((TextView) hasViews.internalFindViewById(R.id.noBtn));
        yesBtn = ((TextView) hasViews.internalFindViewById(R.id.yesBtn));
        iconImage = ((ImageView) hasViews.internalFindViewById(R.id.iconImage));
        // A layout without one of these ids leaves the field null, and no click listener is
        // attached.
        if (noBtn != null) {
            noBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MessagePopup_.this.noBtn();
                }

            }
            );
        }

        if (yesBtn != null) {
            yesBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MessagePopup_.this.yesBtn();
                }

            }
            );
        }
    }

}
