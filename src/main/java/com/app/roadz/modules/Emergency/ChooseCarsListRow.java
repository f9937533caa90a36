/*
 * Row view for one car in the car choice list: it shows the car's maker, model, year and plate,
 * marks itself selected when its car's id equals the adapter's checkedId, and on tap writes its
 * car's id there. The adapter is the only state the rows share, and a tap redraws every row, so
 * the previous choice loses its mark.
 */
package com.app.roadz.modules.Emergency;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.model.TCar;
import com.app.roadz.recyclerview.DataAdapter_instent;
import com.app.roadz.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * One of the user's cars; tapping it makes it the chosen car of the list.
 */
@EView
public class ChooseCarsListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @SystemService
    LayoutInflater mLayoutInflater;
    @ViewById(R.id.mainView)
    LinearLayout mainView;
    @ViewById(R.id.callImage)
    ImageView callImage;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    private TCar car;
    private DataAdapter_instent adapter;

    public ChooseCarsListRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseCarsListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The whole row is the click target, not only its title.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int position, RecyclerView recyclerView) {
        car = (TCar) item;
        adapter = (DataAdapter_instent) recyclerView.getAdapter();
        mainView.setSelected(car.getId() == adapter.checkedId);
        tv_title.setText(getContext().getString(R.string.car_title, car.getCar_maker(), car.getCar_model(),
                car.getCar_year(), car.getPlate_number()));
    }

    @Override
    public void onClick(View v) {
        adapter.checkedId = car.getId();
        // Rebinding all rows is what clears the selected state on the row chosen before.
        adapter.notifyDataSetChanged();
    }
}
