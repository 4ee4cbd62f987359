/*
 * Shows a horizontal row of selectable video index labels where at most one label appears selected
 * at a time. onBindViewHolder fills each label from a VideoIndexData, gives the first item a left
 * inset, and routes both pre-selected data and clicks through selectHolder. selectHolder switches
 * the selected state from the previously remembered TextView to the new one and tells the
 * registered listener. The only selection state shared across rows is selectedView.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.utils.DensityUtil;

import java.util.List;

public class RecycleVideoIndexAdapter extends BaseRvAdapter<RecycleVideoIndexAdapter.VideoIndexData, RecycleVideoIndexAdapter.ViewHolder> {
    /**
     * The TextView of the last holder passed to selectHolder. It is used to clear the old
     * highlight when another item is chosen.
     */
    private View selectedView;
    private RecycleVideoIndexAdapter.OnItemClickListener itemClickListener;

    public RecycleVideoIndexAdapter(Context context, List<RecycleVideoIndexAdapter.VideoIndexData> datas) {
        super(context, datas);
    }


    /**
     * Deselects the previous label, selects this one and notifies the listener. It skips all three
     * when this label is already the remembered one and is already selected, so a repeated click
     * on the current item fires no callback.
     */
    private void selectHolder(RecycleVideoIndexAdapter.ViewHolder holder) {
        if (selectedView != holder.tvVideoIndex || !holder.tvVideoIndex.isSelected()) {
            if (selectedView != null) {
                selectedView.setSelected(false);

            }

            holder.tvVideoIndex.setSelected(true);

            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder);
            }
        }

        // Recorded even when the branch above was skipped, so the remembered view always matches
        // the last holder handled.
        selectedView = holder.tvVideoIndex;
    }


    public void setOnItemClickListener(RecycleVideoIndexAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final RecycleVideoIndexAdapter.ViewHolder holder, int position) {
        RecycleVideoIndexAdapter.VideoIndexData videoIndexData = mList.get(position);
        // The cast throws ClassCastException unless llContainer's layout params are
        // RecyclerView.LayoutParams. The params object is changed in place, without calling
        // setLayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.llContainer.getLayoutParams();
        // Holders are reused, so every position sets the margin explicitly. Position 0 gets 13.5dp
        // converted to pixels and all others get 0, otherwise a recycled first-row holder would
        // keep its inset.
        if (position == 0) {
            params.leftMargin = DensityUtil.dip2px(mContext,13.5f);
        } else {
            params.leftMargin = DensityUtil.dip2px(mContext,0f);
        }
        // A data item flagged as selected goes through selectHolder during binding, so the
        // listener can fire from a bind as well as a click. This adapter never writes the data's
        // selected flag itself.
        if (videoIndexData.isSelected()) {
            selectHolder(holder);
        } else {
            holder.tvVideoIndex.setSelected(false);
        }
        holder.tvVideoIndex.setText(videoIndexData.getIndexStr());
        // A new click listener replaces the previous one on every bind. It captures the final
        // holder so the click selects the holder as bound now.
        holder.tvVideoIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecycleVideoIndexAdapter.this.selectHolder(holder);
            }
        });
    }

    @Override
    public RecycleVideoIndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_index_item_layout, parent, false);
        return new RecycleVideoIndexAdapter.ViewHolder(view);
    }


    public interface OnItemClickListener {
        void onItemClick(RecycleVideoIndexAdapter.ViewHolder holder);
    }


    /**
     * A non-static inner class, so each instance needs an enclosing adapter, created with
     * adapter.new VideoIndexData().
     */
    public class VideoIndexData {
        private String indexStr;
        private boolean selected;

        public String getIndexStr() {
            return indexStr;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setIndexStr(String indexStr) {
            this.indexStr = indexStr;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_video_index)
        public TextView tvVideoIndex;
        @BindView(R.id.ll_container)
        public LinearLayout llContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
