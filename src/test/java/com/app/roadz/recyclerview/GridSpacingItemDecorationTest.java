/*
 * Checks the left and right offsets that GridSpacingItemDecoration gives the three items of one
 * row in a three-column grid with a spacing of 30, with and without outer edges. offsets lays out
 * a real RecyclerView with three empty items in a bare activity. It then asks a new decoration for
 * each child's offsets and joins them as "left,right" pairs.
 */
package com.app.roadz.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    /** The left and right offsets of the items of one row of three, with a spacing of 30. */
    private static String offsets(boolean includeEdge) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(grid);
        // Runs the pending layout so that the three children exist before getChildAt is called.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            Rect rect = new Rect();
            new GridSpacingItemDecoration(3, 30, includeEdge).getItemOffsets(rect, grid.getChildAt(i), grid, null);
            out.append(rect.left).append(',').append(rect.right).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void outerEdgesGetTheFullSpacingOrNoneAndEveryGapIsTheSpacing() {
        // With edges: column 0 gets 30,10, column 1 gets 20,20 and column 2 gets 10,30, so the
        // outer edges get 30 and each inner gap is 10+20=30. Without edges the outer sides get 0
        // and the gaps are 20+10 and 10+20, still 30 each.
        assertEquals("30,10 20,20 10,30", offsets(true));
        assertEquals("0,20 10,10 20,0", offsets(false));
    }
}
