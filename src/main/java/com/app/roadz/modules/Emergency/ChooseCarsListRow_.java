/*
 * Wires the views of a ChooseCarsListRow. Both constructors register the row on its own
 * OnViewChangedNotifier while it is temporarily the static current one, and fetch the layout
 * inflater. The first onFinishInflate looks up mainView, callImage and tv_title before the
 * parent's onFinishInflate runs. The build methods call onFinishInflate directly, so rows created
 * in code get the same lookup.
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

public final class ChooseCarsListRow_
        extends ChooseCarsListRow
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChooseCarsListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public ChooseCarsListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ChooseCarsListRow build(Context context, AttributeSet attrs, int defStyle) {
        ChooseCarsListRow_ instance = new ChooseCarsListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Repeated onFinishInflate calls skip the lookup, so the fields keep the views found the
        // first time.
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
        // Returns null for an id that is not found. The generic cast is unchecked, so a type
        // mismatch only shows up where the result is assigned.
        return (T) findViewById(id);
    }

    public static ChooseCarsListRow build(Context context, AttributeSet attrs) {
        ChooseCarsListRow_ instance = new ChooseCarsListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainView = hasViews.internalFindViewById(R.id.mainView);
        callImage = hasViews.internalFindViewById(R.id.callImage);
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
    }
}
