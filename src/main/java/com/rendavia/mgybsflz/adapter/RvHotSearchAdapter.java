/*
 * Shows a list of search strings as rows of button text, with no click handling here. The list
 * goes to the base adapter through its two-argument constructor, and each bind copies one string
 * into the row's text view.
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

public class RvHotSearchAdapter extends BaseRvAdapter<String, RvHotSearchAdapter.ViewHolder> {

    public RvHotSearchAdapter(Context context, List<String> list) {
        super(context, list);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvBtn.setText(mList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout attributes on the item's root are not
        // applied against the RecyclerView, unlike the other adapters, which pass the parent.
        View view = mInflater.inflate(R.layout.item_rv_hotsearch, null, false);
        return new ViewHolder(view);
    }

    /**
     * The holder is static, so unlike the other adapters' holders it keeps no reference to the
     * adapter; it only binds the text view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_btn)
        public TextView tvBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
