/*
 * Shows WorksBean items from the base adapter's list as rows with a picture, an avatar, a
 * nickname, a score and a days value, with both images loaded through Glide. Each bind sets a
 * click handler that passes that row's bean to the listener given through setOnItemClickListener
 * and read back via the static getOnItemClickListener. Binding the last position calls the
 * LoadMoreListener, if one is set, so the caller can fetch and append the next page.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.WorksBean;

import java.util.List;

public class RvWorksRecognitionAdapter extends BaseRvAdapter<WorksBean, RvWorksRecognitionAdapter.ViewHolder> {
    private OnItemClickListener itemClickListener;
    private LoadMoreListener loadMoreListener;

    public RvWorksRecognitionAdapter(Context mContext, List<WorksBean> mList) {
        super(mContext, mList);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WorksBean bean = mList.get(position);
        // Both images show the same placeholder drawable until their loads finish.
        Glide.with(mContext).load(bean.getPic_url()).placeholder(R.drawable.no_pic_work).into(holder.imgPic);
        Glide.with(mContext).load(bean.getAvatar()).placeholder(R.drawable.no_pic_work).into(holder.imgAvatar);
        holder.tvNick.setText(bean.getNick());
        holder.tvScore.setText(bean.getAi_points());
        holder.tvDay.setText(bean.getHold_days());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up at click time, not at bind time, so one set after
                // binding still receives clicks; with no listener the click does nothing.
                if (getOnItemClickListener(RvWorksRecognitionAdapter.this) != null) {
                    getOnItemClickListener(RvWorksRecognitionAdapter.this).onItemClick(bean);
                }
            }
        });
        // Reaching the last item asks the listener for the next page
        if (position == getItemCount() - 1) {
            // This runs each time the last row is bound, rebinds included, so loadMore may be
            // called more than once for the same page.
            if (loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params declared on the item's root in XML are not applied
        // to the inflated view.
        View view = mInflater.inflate(R.layout.item_works_recognition, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_pic)
        public ImageView imgPic;
        @BindView(R.id.img_avatar)
        public ImageView imgAvatar;
        @BindView(R.id.tv_nick)
        public TextView tvNick;

        @BindView(R.id.tv_score)
        public TextView tvScore;

        @BindView(R.id.tv_day)
        public TextView tvDay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(WorksBean bean);
    }

    public interface LoadMoreListener {
        void loadMore();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Static accessor used by the click handler in onBindViewHolder; it returns null until a
     * listener is set.
     */
    public static OnItemClickListener getOnItemClickListener(RvWorksRecognitionAdapter adapter) {
        return adapter.itemClickListener;
    }
}
