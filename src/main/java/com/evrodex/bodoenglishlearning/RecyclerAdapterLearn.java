/*
 * Adapts a list of titles to a RecyclerView. Each element becomes one row_learn row whose text is
 * the element's toString, so the list may hold any type, and the row count is the list's size. No
 * click listener is set on the rows, so whatever screen owns the list must detect taps itself.
 */
package com.evrodex.bodoenglishlearning;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows one title a row, in list order. Taps are handled by the screen's touch listener.
 */
public class RecyclerAdapterLearn extends RecyclerView.Adapter<RecyclerAdapterLearn.ViewHolder> {

    /**
     * The list is held by reference. If it is changed later, RecyclerView shows the change only
     * after the adapter is notified.
     */
    private final ArrayList<?> titles;

    public RecyclerAdapterLearn(ArrayList<?> titles) {
        this.titles = titles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_learn, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtTitle.setText(titles.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTitle;

        ViewHolder(View row) {
            super(row);
            // The lookup is done once per holder, so a recycled row skips it.
            txtTitle = row.findViewById(R.id.txtTitle);
        }
    }
}
