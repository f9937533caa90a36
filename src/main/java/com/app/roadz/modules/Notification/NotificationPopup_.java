/*
 * Subclass of NotificationPopup that fills its title, date, body and image fields from the popup's
 * own child views. All three constructors call init_, which registers this object on a private
 * notifier and then restores whatever notifier was active before. The first onFinishInflate fires
 * that notifier, and onViewChanged then finds each view by id. The build factories call
 * onFinishInflate themselves, so a popup created in code is bound before it is returned. A popup
 * inflated from XML is bound when the framework calls onFinishInflate.
 */
package com.app.roadz.modules.Notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.roadz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationPopup_
    extends NotificationPopup
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the binding run only once, even when a factory and the framework both call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NotificationPopup_(Context context) {
        super(context);
        init_();
    }

    public NotificationPopup_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public NotificationPopup_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NotificationPopup build(Context context) {
        NotificationPopup_ instance = new NotificationPopup_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Binding happens before super.onFinishInflate, so the superclass's handling already
            // sees the fields assigned.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Register with this view's own notifier, then restore the previously active one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to the notifier installed just above, so only this popup's own
        // notifier will call back into onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A type mismatch surfaces as ClassCastException at the cast in
        // onViewChanged, and an id that is not present returns null.
        return ((T) findViewById(id));
    }

    public static NotificationPopup build(Context context, AttributeSet attrs) {
        NotificationPopup_ instance = new NotificationPopup_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Same as the other factories. Constructing the popup and then calling onFinishInflate leaves
     * it fully bound.
     */
    public static NotificationPopup build(Context context, AttributeSet attrs, int defStyle) {
        NotificationPopup_ instance = new NotificationPopup_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this popup's view tree, and a missing id leaves its field null.
        notificationTitle = ((TextView) hasViews.internalFindViewById(R.id.notificationTitle));
        notificationDate = ((TextView) hasViews.internalFindViewById(R.id.notificationDate));
        notificationBody = ((TextView) hasViews.internalFindViewById(R.id.notificationBody));
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.imageView));
    }

}
