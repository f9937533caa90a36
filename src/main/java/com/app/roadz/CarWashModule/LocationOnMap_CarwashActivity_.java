/*
 * Wires the map spot picker to its layout through a view-change notifier. onCreate swaps in this
 * activity's notifier, init_ registers the activity as its listener and sets mApp, and the
 * previous notifier is restored before the content view is set. The setContentView overrides then
 * fire onViewChanged, which looks up each view by id, attaches the back and confirm clicks, and
 * only then runs the after-views steps, so AfterViews finds ivmap, tvlatlng and the other fields
 * already set. The nested builder starts the activity, and asks for a result only when given an
 * Activity.
 */
package com.app.roadz.CarWashModule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The map spot picker of a new address, as AndroidAnnotations generates it from
 * LocationOnMap_CarwashActivity: binds its views and clicks, runs its after-views steps and builds
 * its intent.
 */
public final class LocationOnMap_CarwashActivity_
    extends LocationOnMap_CarwashActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that the listener registration lands on this
        // activity's own notifier and not on whichever one was current; it is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after the previous notifier is restored, but the setContentView overrides
        // notify through this activity's own notifier field, so view binding still runs.
        setContentView(R.layout.activity_location_on_map_carwash);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static LocationOnMap_CarwashActivity_.IntentBuilder_ intent(Context context) {
        return new LocationOnMap_CarwashActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // status_bar and mApp are not declared in this class or in LocationOnMap_CarwashActivity,
        // so they come from BaseActivity or above; they are bound here along with this class's own
        // views.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        ivmap = ((ImageView) hasViews.internalFindViewById(R.id.ivmap));
        locationName = ((EditText) hasViews.internalFindViewById(R.id.locationName));
        tvlatlng = ((TextView) hasViews.internalFindViewById(R.id.tvlatlng));
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        // A view id missing from the layout leaves its click unbound instead of throwing.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LocationOnMap_CarwashActivity_.this.toolbar_back();
                }
            }
            );
        }
        View view_actionBtn = hasViews.internalFindViewById(R.id.actionBtn);
        if (view_actionBtn!= null) {
            view_actionBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LocationOnMap_CarwashActivity_.this.actionBtn();
                }
            }
            );
        }
        // Runs only after every view and click above is bound, so AfterViews can set the title
        // text, the spot text and the map's touch listener without meeting null views.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LocationOnMap_CarwashActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, LocationOnMap_CarwashActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive the result for requestCode; from any other Context the
            // activity is started plainly and no result comes back.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
