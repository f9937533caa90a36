/*
 * Extends BreakdownServiesListRow_instent with the view wiring its fields rely on. Each
 * constructor makes this row's own OnViewChangedNotifier the static current one just long enough
 * to register the row as its listener and fetch the layout inflater, then puts the previous
 * notifier back. On the first onFinishInflate the notifier calls onViewChanged, which looks up
 * image, tv_title, progress and image_bg by id and stores them before the parent's onFinishInflate
 * runs. The static build methods call onFinishInflate themselves, so rows made in code get the
 * same lookup.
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

public final class BreakdownServiesListRow_instent_
        extends BreakdownServiesListRow_instent
        implements HasViews, OnViewChangedListener {

    /**
     * Makes the id lookup happen at most once per instance, even if onFinishInflate is called
     * again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BreakdownServiesListRow_instent_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public BreakdownServiesListRow_instent_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BreakdownServiesListRow_instent build(Context context, AttributeSet attrs, int defStyle) {
        BreakdownServiesListRow_instent_ instance = new BreakdownServiesListRow_instent_(context, attrs, defStyle);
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
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: findViewById returns null for an id not in this row, and a wrong
        // type only fails as a ClassCastException where the caller assigns the result.
        return (T) findViewById(id);
    }

    public static BreakdownServiesListRow_instent build(Context context, AttributeSet attrs) {
        BreakdownServiesListRow_instent_ instance = new BreakdownServiesListRow_instent_(context, attrs);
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
