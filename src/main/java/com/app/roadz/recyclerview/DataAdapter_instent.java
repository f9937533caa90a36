package com.app.roadz.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of choosable items, each shown by a row layout whose root view is a {@link ViewBinder}.
 * The rows keep the id of the chosen item in checkedId, and the service rows also keep
 * whether the chosen service needs a destination (isFrom) and serves a car (isCar).
 */
public class DataAdapter_instent extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int checkedId = -1;
    public String isFrom;
    public String isCar;
    private final List<?> items;
    private final int rowLayout;
    private RecyclerView recyclerView;

    public DataAdapter_instent(List<?> items, int rowLayout) {
        this.items = items;
        this.rowLayout = rowLayout;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false)) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewBinder<Object>) holder.itemView).bindViews(items.get(position), position, recyclerView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
