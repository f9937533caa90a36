/*
 * Wires Select_car_register into AndroidAnnotations. onCreate makes this activity's notifier
 * current while init_ and the superclass onCreate run, then sets the layout. Each setContentView
 * then tells the notifier, which calls onViewChanged to bind the views, hook the toolbar back
 * button and run the after-views methods. Fields are bound, and AfterViews with its server call
 * runs, only after a content view is set, and again at each later setContentView.
 */
package com.app.roadz.CarWashModule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The registered-car picker, as AndroidAnnotations generates it from Select_car_register: binds its views, runs its after-views steps and builds its intent.
 */
public class Select_car_register_
    extends Select_car_register
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners that register while the superclass creates land on this activity's notifier;
        // the one that was current is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the old notifier is back, which still reaches onViewChanged because
        // setContentView notifies through this activity's own field.
        setContentView(R.layout.activity_select_car_register);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApp is taken from the application's static instance, which MainApplication_ sets in its
        // onCreate.
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Select_car_register_.IntentBuilder_ intent(Context context) {
        return new Select_car_register_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        recycler_carType = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_carType));
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        // A layout without a toolbar_back view gets no back listener.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Select_car_register_.this.toolbar_back();
                }
            }
            );
        }
        // The base class's after-views step runs before this class's own AfterViews.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<Select_car_register_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, Select_car_register_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an activity can get a result back; from any other context the intent is started
            // plainly and requestCode is not used.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
