// Stand-in for SuperRecyclerView (com.malinskiy:superrecyclerview, whose API is typed with the old support
// library): a frame around an androidx RecyclerView, with only the members that the app calls, named as in 1.1.4.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class SuperRecyclerView extends FrameLayout {

    private final RecyclerView recycler;

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recycler.setAdapter(adapter);
    }
}
