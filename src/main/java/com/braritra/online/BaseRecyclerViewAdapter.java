/*
 * Routes RecyclerView's create and bind calls to the abstract onCreateHolder and onBindHolder, and
 * counts items from the shared list that subclasses fill.
 */
package com.braritra.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list, whose subclasses create and bind their holders.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    protected List<T> list = new ArrayList<>();
    protected Context context;

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the parent so subclasses have a Context; it stays null until the first holder
        // is created.
        context = parent.getContext();
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
