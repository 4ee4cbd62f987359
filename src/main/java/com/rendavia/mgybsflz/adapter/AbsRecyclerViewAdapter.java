/*
 * Gives subclasses a shared Context and the ClickableViewHolder row type, and leaves all row
 * binding to them. The context first comes from the RecyclerView passed to the constructor and can
 * be swapped later.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of a RecyclerView adapter whose rows are ClickableViewHolders; it keeps the context the
 * rows are inflated with, first the RecyclerView's and then the one onCreateViewHolder binds.
 */
public abstract class AbsRecyclerViewAdapter
        extends RecyclerView.Adapter<AbsRecyclerViewAdapter.ClickableViewHolder> {

    private Context context;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
        this.context = recyclerView.getContext();
    }

    /**
     * Replaces the context taken from the RecyclerView; later getContext calls return this one.
     */
    public void bindContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Empty here, so a subclass that doesn't override it leaves its rows unbound.
     */
    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Each row binds its own views and clicks in the subclass.
    }

    public static class ClickableViewHolder extends RecyclerView.ViewHolder {

        public ClickableViewHolder(View itemView) {
            super(itemView);
        }
    }
}
