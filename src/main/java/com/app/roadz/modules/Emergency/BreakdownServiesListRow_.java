/*
 * Fills a breakdown-service list row's view fields once its layout has inflated. Both constructors
 * run init_, which registers the row with its own notifier and sets mLayoutInflater. The first
 * onFinishInflate fires that notifier, and onViewChanged then looks up the image, title, progress
 * and background views. The build factories construct a row in code and call onFinishInflate
 * themselves, so the fields are filled just as for an inflated row.
 */
package com.app.roadz.modules.Emergency;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.roadz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BreakdownServiesListRow_
    extends BreakdownServiesListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes view lookup happen once even when onFinishInflate is called both by build and by the
     * framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BreakdownServiesListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public BreakdownServiesListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BreakdownServiesListRow build(Context context, AttributeSet attrs, int defStyle) {
        BreakdownServiesListRow_ instance = new BreakdownServiesListRow_(context, attrs, defStyle);
        // A row made in code gets no inflation callback, so this call fills its view fields before
        // the caller uses them.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping notifiers makes registerOnViewChangedListener attach this row to
        // onViewChangedNotifier_; the old notifier is put back straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static BreakdownServiesListRow build(Context context, AttributeSet attrs) {
        BreakdownServiesListRow_ instance = new BreakdownServiesListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups search this row's own children; an id absent from the row's layout leaves that
        // field null.
        image = ((ImageView) hasViews.internalFindViewById(R.id.image));
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        progress = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
        image_bg = ((LinearLayout) hasViews.internalFindViewById(R.id.image_bg));
    }

}
