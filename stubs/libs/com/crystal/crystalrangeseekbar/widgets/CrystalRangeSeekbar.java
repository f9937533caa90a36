// Stand-in for CrystalRangeSeekbar (com.crystal.crystalrangeseekbar, no longer served): an empty
// view; the promotion filters only give it a click listener and never read a range from it.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CrystalRangeSeekbar extends View {

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
