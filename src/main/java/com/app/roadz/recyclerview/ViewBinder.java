package com.app.roadz.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fills an item's views, given its position and the list.
 */
public interface ViewBinder<T> {
    void bindViews(T item, int position, RecyclerView recyclerView);
}
