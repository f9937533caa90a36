/*
 * Supplies the view wiring for BreakdownServiesListRow_instent_register. During construction it
 * registers the row with a per-instance OnViewChangedNotifier. The first onFinishInflate does a
 * one-time id lookup that fills image, tv_title, progress and image_bg, and the build methods
 * cover rows created in code. init_ restores the previous static notifier at its end, so
 * registrations made later elsewhere do not reach this row's notifier. The four fields must be
 * filled before bindViews, which uses them without null checks.
 */
package com.app.roadz.modules.Emergency;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.app.roadz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BreakdownServiesListRow_instent_register_
        extends BreakdownServiesListRow_instent_register
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BreakdownServiesListRow_instent_register_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public BreakdownServiesListRow_instent_register_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BreakdownServiesListRow_instent_register build(Context context, AttributeSet attrs, int defStyle) {
        BreakdownServiesListRow_instent_register_ instance = new BreakdownServiesListRow_instent_register_(context, attrs, defStyle);
        // Calling onFinishInflate here runs the lookup for an instance not created by a layout
        // inflater.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps onViewChanged from running more than once per row.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the parent's @SystemService field from the row's context.
        mLayoutInflater = ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static BreakdownServiesListRow_instent_register build(Context context, AttributeSet attrs) {
        BreakdownServiesListRow_instent_register_ instance = new BreakdownServiesListRow_instent_register_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = hasViews.internalFindViewById(R.id.image);
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        progress = hasViews.internalFindViewById(R.id.progress);
        image_bg = hasViews.internalFindViewById(R.id.image_bg);
    }
}
