/*
 * Shows one service in a selectable list and records the user's choice. bindViews stores the item,
 * its position, the RecyclerView and that list's DataAdapter_instent, marks the background
 * selected when the item's id matches the adapter's checkedId, and fills the icon and title. A
 * click anywhere on the row writes the item's id and two flags onto the adapter. It then posts a
 * task that asks the hosting ChooseCarsServicesActivity_instent_unregister to update and redraws
 * every row, so the new checkedId moves the highlight. onClick relies on bindViews having run
 * first.
 */
package com.app.roadz.modules.Emergency;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.model.TService;
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent_unregister;
import com.app.roadz.recyclerview.DataAdapter_instent;
import com.app.roadz.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EView
public class BreakdownServiesListRow_instent_register extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    DataAdapter_instent adapter;
    RecyclerView recyclerView;
    TService object;
    int position;
    @ViewById(R.id.image)
    protected ImageView image;
    @ViewById(R.id.progress)
    protected ProgressBar progress;
    @ViewById(R.id.tv_title)
    protected TextView tv_title;
    @ViewById(R.id.image_bg)
    protected LinearLayout image_bg;
    @SystemService
    LayoutInflater mLayoutInflater;
    Context context;

    public BreakdownServiesListRow_instent_register(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        Init();
    }

    public BreakdownServiesListRow_instent_register(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        Init();
    }

    private void Init() {
        setOnClickListener(this);
    }

    /**
     * Caches the row's position, list and adapter for onClick, then marks the row selected when
     * its service id equals the adapter's checkedId.
     */
    public void bindViews(Object object, final int position, RecyclerView recyclerView) {
        this.position = position;
        this.recyclerView = recyclerView;
        // The cast runs before the null check. A null item passes it and returns below before any
        // view is changed, while an item of another type throws ClassCastException.
        this.object = (TService) object;
        adapter = (DataAdapter_instent) recyclerView.getAdapter();

        if (this.object == null)
            return;

        // Both branches set the state because RecyclerView reuses rows. With checkedId 7, the row
        // for service 7 is highlighted, and a reused row that showed 7 earlier is cleared when it
        // is bound to another id.
        if (adapter != null) {
            if (this.object.getId() == adapter.checkedId) {
                image_bg.setSelected(true);
            } else {
                image_bg.setSelected(false);
            }
        }
        // Demo items show a bundled drawable from getIcon; other items pass their image reference,
        // the ImageView and the progress bar to Utils.loadImage.
        if (this.object.isDemo()) {
            image.setImageResource(this.object.getIcon());
        } else {
            Utils.loadImage(this.object.getImage(),image, progress);
        }
        tv_title.setText(this.object.getTitle());

    }

    @Override
    public void onClick(View v) {
        Log.d("asdfasdf", "asdfasdf");
        // A row bound with a null item has no service to choose.
        if (object == null) return;
        // Remember the chosen service on the adapter, then refresh the screen and the list
        adapter.checkedId = object.getId();
        adapter.isFrom = "" + object.getFromto();
        adapter.isCar = "" + object.getIscarservice();

        // post runs the activity update and notifyDataSetChanged after the click callback returns.
        // The row's context must be that activity, or the cast throws.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                ((ChooseCarsServicesActivity_instent_unregister) getContext()).UpdateMainView1();
                adapter.notifyDataSetChanged();
            }
        });
    }
}
