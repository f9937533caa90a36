/*
 * Adds per-item offsets so that a RecyclerView grid of spanCount columns gets even gaps of spacing
 * pixels. The column is the adapter position mod spanCount, which assumes every item fills one
 * column. With includeEdge the outer edges also get spacing. Otherwise only the gaps between items
 * do.
 */
package com.app.roadz.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = (position) % spanCount; // item column
        if (includeEdge) {
            // For example, with spacing 30 and spanCount 3, column 0 gets left 30 and right 10,
            // and column 2 gets left 10 and right 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With spacing 30 and spanCount 3, the left and right offsets are 0/20, 10/10 and
            // 20/0, so each inner gap totals 30 and the outer edges stay at 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // The first row gets no top offset, so vertical spacing appears only between rows.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }

    }
}
