/*
 * One side-menu row: the constructor inflates row_menu into itself, and bind sets the icon and
 * title from resource ids and turns the arrow to suit the text direction. MenuFragment's adapter
 * calls bind for each position.
 */
package com.app.roadz.modules.Home.Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A row of the side menu: an icon, a title and an arrow that points the reading way.
 */
@EViewGroup
public class MenuListRow extends LinearLayout {

    @ViewById(R.id.menu_icon)
    ImageView menu_icon;
    @ViewById(R.id.title)
    TextView title;
    @ViewById(R.id.title2)
    TextView title2;
    @ViewById(R.id.ivarrow)
    ImageView ivarrow;
    @ViewById(R.id.progressbar)
    ProgressBar progressbar;

    public MenuListRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.row_menu, this);
    }

    void bind(int icon, int text) {
        menu_icon.setImageResource(icon);
        title.setText(text);
        // In an Arabic locale the arrow is turned 180 degrees, so it points toward the end of a
        // right-to-left line.
        ivarrow.setRotation(MainApplication.ISlocaleArabic(getContext()) ? 180 : 0);
    }
}
