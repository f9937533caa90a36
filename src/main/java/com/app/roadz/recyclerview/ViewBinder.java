package com.app.roadz.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fills an item's views, given the previous visibility state and the list.
 */
public interface ViewBinder<T> {
    void bindViews(T item, int lastVisibility, RecyclerView recyclerView);
}
