/*
 * Lists search suggestions, one SearchActivity.BindData per row, and shows only each item's title.
 * The adapter sets no click handling on its rows.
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
import com.rendavia.mgybsflz.activity.SearchActivity;

import java.util.List;

public class RvSearchSuggestAdapter extends BaseRvAdapter<SearchActivity.BindData, RvSearchSuggestAdapter.ViewHolder> {

    public RvSearchSuggestAdapter(Context context, List<SearchActivity.BindData> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items are read from BaseRvAdapter's mList by the position RecyclerView asks for.
        final SearchActivity.BindData data = mList.get(position);
        holder.title.setText(data.getTitle());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is null, so the XML root's layout attributes are not kept as LayoutParams.
        // RecyclerView supplies default LayoutParams when it adds the row.
        View view = mInflater.inflate(R.layout.item_search_suggest, null, false);
        return new ViewHolder(view);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView title;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
