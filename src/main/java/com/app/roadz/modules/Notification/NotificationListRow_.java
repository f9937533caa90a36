/*
 * Subclass of NotificationListRow that fills its title, date, body and container fields from the
 * row's own child views and gives the row a layout inflater. Each constructor calls init_, which
 * registers this object as a listener on its own private notifier. The first onFinishInflate,
 * whether it comes from XML inflation or from a build factory, fires that notifier, which calls
 * onViewChanged to look the views up by id. Until then the view fields are null.
 */
package com.app.roadz.modules.Notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.roadz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationListRow_
    extends NotificationListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the views are looked up once; any later call only
     * reaches the superclass.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NotificationListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NotificationListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Creates a row in code rather than from XML. No inflater calls onFinishInflate for such an
     * instance, so it is called here and the fields are bound before the row is returned.
     */
    public static NotificationListRow build(Context context, AttributeSet attrs, int defStyle) {
        NotificationListRow_ instance = new NotificationListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Runs before super.onFinishInflate, so the view fields are already set when the
            // superclass's handling executes.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Register with this view's own notifier, then restore the previously active one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // registerOnViewChangedListener adds to whichever notifier is currently installed, which
        // is why the private one is swapped in first. Restoring the previous notifier afterwards
        // keeps this one from collecting listeners of objects built later.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type fails with ClassCastException at the
        // explicit cast in onViewChanged.
        return ((T) findViewById(id));
    }

    public static NotificationListRow build(Context context, AttributeSet attrs) {
        NotificationListRow_ instance = new NotificationListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when its id is not found under this row.
        notificationTitle = ((TextView) hasViews.internalFindViewById(R.id.notificationTitle));
        notificationDate = ((TextView) hasViews.internalFindViewById(R.id.notificationDate));
        notificationBody = ((TextView) hasViews.internalFindViewById(R.id.notificationBody));
        contenerView = ((LinearLayout) hasViews.internalFindViewById(R.id.contenerView));
    }

}
