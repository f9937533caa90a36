/*
 * A grid tile bound to one service by its list adapter: it shows the service title and image and
 * marks itself selected when its service is the adapter's checked one. On a tap it records its
 * service as checked and redraws the list, so only the new tile stays selected.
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

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.model.TService;
import com.app.roadz.recyclerview.DataAdapter_instent;
import com.app.roadz.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * An emergency service tile; tapping it makes its service the chosen one of the list.
 */
@EView
public class BreakdownServiesListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @SystemService
    LayoutInflater mLayoutInflater;
    @ViewById(R.id.image)
    ImageView image;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.progress)
    ProgressBar progress;
    @ViewById(R.id.image_bg)
    LinearLayout image_bg;
    private TService service;
    private DataAdapter_instent adapter;

    public BreakdownServiesListRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreakdownServiesListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The tile is its own click listener, so the whole view is the tap target.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int position, RecyclerView recyclerView) {
        service = (TService) item;
        // The adapter is read from the RecyclerView at bind time, so a click works against
        // whichever adapter currently shows this row.
        adapter = (DataAdapter_instent) recyclerView.getAdapter();
        image_bg.setSelected(service.getId() == adapter.checkedId);
        tv_title.setText(service.getTitle());
        Utils.loadImage(service.getImage(), image, progress);
    }

    @Override
    public void onClick(View v) {
        adapter.checkedId = service.getId();
        // isFrom carries the service's fromto flag alongside the id; notifyDataSetChanged rebinds
        // every tile, so the old selection's highlight clears.
        adapter.isFrom = service.getFromto();
        adapter.notifyDataSetChanged();
    }
}
