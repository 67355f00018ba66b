package com.braritra.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** Binds an adapter's rows as a RecyclerView would, to read what they show. */
public class Rows {

    /** Creates and binds the row at an adapter position, inside the given list. */
    @SuppressWarnings("unchecked")
    public static View bind(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
