/*
 * Adds AndroidAnnotations lifecycle wiring to BaseFragment without binding any views of its own.
 * It keeps the view returned by the superclass for lookups, registers for view-changed
 * notification in onCreate, and calls onAfterViewsAnnotation once the view is created. The builder
 * creates this subclass so the hook is part of the lifecycle.
 */
package com.app.roadz.modules.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseFragment_
    extends BaseFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BaseFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this fragment with its own notifier during onCreate and then restores the
        // prior notifier, which makes onViewCreated reach onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BaseFragment_ .FragmentBuilder_ builder() {
        return new BaseFragment_ .FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Searches only the stored root, so it returns null before onCreateView and after
        // onDestroyView.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no fallback inflation here, unlike the sign-up pages: whatever the superclass
        // returns, including null, is stored and returned.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No fields or listeners are bound, so this hook is the only work done once the view
        // exists.
        onAfterViewsAnnotation();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BaseFragment_ .FragmentBuilder_, BaseFragment>
    {


        @Override
        public BaseFragment build() {
            // Returns the subclass so the notifier wiring runs, passing along the builder's
            // arguments Bundle.
            BaseFragment_ fragment_ = new BaseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
