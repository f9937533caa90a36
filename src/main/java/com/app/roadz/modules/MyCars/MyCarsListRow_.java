/*
 * Binds the views and click handlers of a MyCarsListRow once its layout is in place. Each
 * constructor registers the row with its own private notifier. The first onFinishInflate fires
 * that notifier, which calls onViewChanged. onViewChanged looks up each child by id into the
 * superclass fields and attaches listeners that forward clicks to the superclass handler methods.
 * The static build methods construct a row and call onFinishInflate themselves, so a row created
 * in code arrives with its fields already bound.
 */
package com.app.roadz.modules.MyCars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.roadz.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCarsListRow_ extends MyCarsListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the binding runs only once; any later onFinishInflate call skips it and only reaches
     * the superclass.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier whose only listener is this row, so notifyViewChanged binds this row's
     * views and no other's.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyCarsListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MyCarsListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate right after construction because no inflater will call it for a row
     * built in code; the caller receives the base type.
     */
    public static MyCarsListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        MyCarsListRow_ view = new MyCarsListRow_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs after binding, so any superclass override sees the fields already set.
        super.onFinishInflate();
    }

    private void init_() {
        // Register this view with its own notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the superclass field mLayoutInflater during construction, before onFinishInflate
        // can run.
        mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // replaceNotifier swaps a static current notifier, so restoring it keeps later views from
        // registering with this row's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static MyCarsListRow build(Context context, AttributeSet attrs) {
        MyCarsListRow_ view = new MyCarsListRow_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout has no such id; the cast accepts null and the
        // field simply stays null.
        tv_title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        btn_pay = (Button) hasViews.internalFindViewById(R.id.btn_pay);
        tv_status = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        tv_plate_number = (TextView) hasViews.internalFindViewById(R.id.tv_plate_number);
        tv_car_color = (TextView) hasViews.internalFindViewById(R.id.tv_car_color);
        tv_subscription_started = (TextView) hasViews.internalFindViewById(R.id.tv_subscription_started);
        tv_subscription_end = (TextView) hasViews.internalFindViewById(R.id.tv_subscription_end);
        tv_OrderID = (TextView) hasViews.internalFindViewById(R.id.tv_OrderID);
        tv_Reference = (TextView) hasViews.internalFindViewById(R.id.tv_Reference);
        expandable_layout = (ExpandableLayout) hasViews.internalFindViewById(R.id.expandable_layout);
        indicatorIcon = (ImageView) hasViews.internalFindViewById(R.id.indicatorIcon);
        no_subscription_layout = (LinearLayout) hasViews.internalFindViewById(R.id.no_subscription_layout);
        subscription_layout = (LinearLayout) hasViews.internalFindViewById(R.id.subscription_layout);
        llcardplate = (LinearLayout) hasViews.internalFindViewById(R.id.llcardplate);
        etcarplatenumb = (EditText) hasViews.internalFindViewById(R.id.etcarplatenumb);
        btn_add = (Button) hasViews.internalFindViewById(R.id.btn_add);
        View view_titleView = hasViews.internalFindViewById(R.id.titleView);
        View view_deleteLLayout = hasViews.internalFindViewById(R.id.deleteLLayout);
        // Listeners go only on views that were found; titleView and deleteLLayout are kept in
        // locals because only their clicks are used.
        if (view_titleView != null) {
            view_titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The qualified call reaches the row's titleView method from inside the
                    // anonymous listener.
                    MyCarsListRow_.this.titleView();
                }
            });
        }
        if (btn_pay != null) {
            btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCarsListRow_.this.btn_pay();
                }
            });
        }
        if (btn_add != null) {
            btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler is Btn_add with a capital B, separate from the btn_add field.
                    MyCarsListRow_.this.Btn_add();
                }
            });
        }
        if (view_deleteLLayout != null) {
            view_deleteLLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCarsListRow_.this.deleteLLayout();
                }
            });
        }
    }
}
