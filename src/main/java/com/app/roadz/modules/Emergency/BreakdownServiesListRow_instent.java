/*
 * Row view for a list of TService items shown through DataAdapter_instent. bindViews keeps the
 * item, recycler and adapter, highlights the row when its id equals adapter.checkedId, and shows
 * either a bundled icon or a loaded image plus the title. A click stores this item's id as
 * checkedId. It then posts a step that tells the ChooseCarsServicesActivity_instent host about the
 * item's parent and refreshes every row so the highlight moves.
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
import com.app.roadz.modules.Emergency.CarSevies.ChooseCarsServicesActivity_instent;
import com.app.roadz.recyclerview.DataAdapter_instent;
import com.app.roadz.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EView
public class BreakdownServiesListRow_instent extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    Context context;

    @SystemService
    LayoutInflater mLayoutInflater;
    @ViewById(R.id.image)
    protected ImageView image;
    @ViewById(R.id.tv_title)
    protected TextView tv_title;
    @ViewById(R.id.image_bg)
    protected LinearLayout image_bg;
    @ViewById(R.id.progress)
    protected ProgressBar progress;
    DataAdapter_instent adapter;
    RecyclerView recyclerView;
    int position;
    TService object;

    public BreakdownServiesListRow_instent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {

        // The whole row is the click target, so a tap anywhere on it selects the service.
        setOnClickListener(this);
    }

    public BreakdownServiesListRow_instent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();


    }

    @Override
    public void bindViews(Object object, int position, RecyclerView recyclerView) {
        this.position = position;
        this.recyclerView = recyclerView;
        // A non-null item that is not a TService throws ClassCastException here; null passes the
        // cast and is handled below.
        this.object = (TService) object;
        adapter = (DataAdapter_instent) recyclerView.getAdapter();
        // Returning early leaves the views showing whatever an earlier binding of this recycled
        // row put there.
        if (this.object == null) return;
        if (adapter != null) {
            // checkedId is a service id, so selection stays correct when items reorder.
            if (this.object.getId() == adapter.checkedId) {
                image_bg.setSelected(true);
            } else {
                image_bg.setSelected(false);
            }
        }

        // Demo items use a drawable resource id from getIcon. Other items go to Utils.loadImage
        // along with the progress bar.
        if (this.object.isDemo()) {
            image.setImageResource(this.object.getIcon());
        } else {
            Utils.loadImage(this.object.getImage(), image, progress);
        }
        tv_title.setText(this.object.getTitle());

    }

    @Override
    public void onClick(View v) {
        // A row bound with a null item has no service to choose.
        if (object == null) return;
        Log.d("asdfasdf", "asdfasdf___" + object.getParent_id());
        adapter.checkedId = object.getId();
        // post queues the host update and refresh as a later message on the UI thread instead of
        // running them inside the click callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                // String concatenation turns a null parent id into "null", so a null parent (or
                // the literal text "null") takes the else branch. A parent id of 7 becomes "7" and
                // is passed on.
                if (!("" + object.getParent_id()).equals("null")) {
                    ((ChooseCarsServicesActivity_instent) getContext()).UpdateMainView1(object.getParent_id());
                    // Rebinding every row makes each compare its id with the new checkedId, which
                    // clears the old highlight and sets the new one.
                    adapter.notifyDataSetChanged();




                } else {



                    ((ChooseCarsServicesActivity_instent) getContext()).UpdateMainView1("no");
                    // The host receives "no" when there is no parent, and the rows are refreshed
                    // the same way as in the other branch.
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }
}
