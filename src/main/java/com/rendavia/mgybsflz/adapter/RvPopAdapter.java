/*
 * Shows a list of strings as RecyclerView rows, one text per row, and draws the row at checkedItem
 * disabled. Items come from BaseRvAdapter's mList, and each bind compares its position with
 * checkedItem. setCheckedItem moves the disabled row and redraws every row.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;

import java.util.List;

public class RvPopAdapter extends BaseRvAdapter<String, RvPopAdapter.ViewHolder> {
    /**
     * Boxed index of the disabled row. It is unboxed in onBindViewHolder, so binding any row
     * throws while this is null.
     */
    private Integer checkedItem;

    public void setCheckedItem(int checkedItem) {
        this.checkedItem = checkedItem;
        // A full redraw is needed so the previously disabled row is enabled again and the new one
        // is disabled.
        notifyDataSetChanged();
    }

    public RvPopAdapter(Context context, List<String> list, Integer checkedItem) {
        super(context, list);
        this.checkedItem = checkedItem;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title = mList.get(position);
        holder.tv.setText(title);
        // Enabled state is set both ways because a recycled holder keeps the state of the row it
        // showed before. With checkedItem 2, only position 2 is disabled.
        if (position == checkedItem) holder.tv.setEnabled(false);
        else holder.tv.setEnabled(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with false applies the XML root's layout attributes without attaching the
        // view; RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_pop, parent, false);
        return new ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        public TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
