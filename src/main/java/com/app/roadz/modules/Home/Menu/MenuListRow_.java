/*
 * Binds the child views of a MenuListRow by id once its layout is inflated. Each constructor
 * registers the row on its own notifier. The first onFinishInflate call fires that notifier, and
 * onViewChanged then fills the icon, title, title2, arrow and progress bar fields before the
 * parent's onFinishInflate runs.
 */
package com.app.roadz.modules.Home.Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.roadz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuListRow_
    extends MenuListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the view fields are looked up at most once, even if onFinishInflate is called
     * repeatedly.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MenuListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public MenuListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public<T extends View >T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * These rows are not inflated from XML, so onFinishInflate is called directly to bind the
     * child views.
     */
    public static MenuListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        MenuListRow_ row_ = new MenuListRow_(context, attrs, defStyleAttr);
        row_.onFinishInflate();
        return row_;
    }

    public static MenuListRow build(Context context, AttributeSet attrs) {
        MenuListRow_ row_ = new MenuListRow_(context, attrs);
        row_.onFinishInflate();
        return row_;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this row's notifier only while registering and then restores the previous one,
        // so the listener is added to this row's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null from findViewById.
        menu_icon = ((ImageView) hasViews.internalFindViewById(R.id.menu_icon));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        title2 = ((TextView) hasViews.internalFindViewById(R.id.title2));
        ivarrow = ((ImageView) hasViews.internalFindViewById(R.id.ivarrow));
        progressbar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressbar));
    }

}
