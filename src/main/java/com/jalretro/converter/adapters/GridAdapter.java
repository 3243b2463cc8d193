/*
 * Feeds a list of GridItem cells to a RecyclerView. Each holder inflates the grid_item layout once
 * and looks up its icon and title views. Each bind fills those views from the item at that
 * position and sets a click that passes the item to the listener. The adapter keeps the caller's
 * list itself rather than a copy, so the item count is that list's current size.
 */
package com.jalretro.converter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalretro.converter.R;

import java.util.List;

/**
 * Shows each grid item as an icon over its title; a click hands the item to the listener.
 */
public final class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(GridItem item);
    }

    private final List<GridItem> items;
    private final OnItemClickListener listener;

    public GridAdapter(List<GridItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself, while passing
        // parent still lets the layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GridItem item = items.get(position);
        holder.icon.setImageResource(item.icon);
        holder.title.setText(item.title);
        // The lambda captures this position's item, so a recycled holder gets a fresh click
        // listener tied to its new item on every bind.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // Finds the two child views once per holder, so binding does not search the view tree
            // again.
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}
