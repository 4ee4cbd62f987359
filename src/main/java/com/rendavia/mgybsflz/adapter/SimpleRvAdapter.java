/*
 * Lists plain strings, each shown in the TextView with id tv inside a row layout the caller
 * chooses. The three constructors differ only in how the list starts: empty, with a list handed to
 * the base adapter, or filled from an array through add.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;

import java.util.List;

public class SimpleRvAdapter extends BaseRvAdapter<String, SimpleRvAdapter.ViewHolder> {

    /**
     * Layout resource inflated for every row; it must contain a TextView with id tv, or binding
     * fails.
     */
    private int layoutId;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        public TextView tv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public SimpleRvAdapter(Context mContext, int layoutId) {
        super(mContext);
        this.layoutId = layoutId;
    }

    public SimpleRvAdapter(Context mContext, int layoutId, List<String> mList) {
        super(mContext, mList);
        this.layoutId = layoutId;
    }

    public SimpleRvAdapter(Context mContext, int layoutId,String[] values) {
        super(mContext);
        // Items are added one at a time in array order; an empty array leaves the list empty, and
        // a null array throws NullPointerException at values.length.
        for (int i = 0; i < values.length; i++) {
            add(values[i]);
        }
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv.setText(mList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it keeps the layout params defined in
        // layoutId.
        View v = mInflater.inflate(layoutId, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }
}
