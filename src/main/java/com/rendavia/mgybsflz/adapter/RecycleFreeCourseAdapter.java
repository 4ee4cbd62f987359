/*
 * Shows FreesBean courses as RecyclerView cards, building on BaseRvAdapter, which supplies
 * mContext and mList. onCreateViewHolder inflates a card, and the ViewHolder constructor binds its
 * views through ButterKnife. onBindViewHolder then sets the card's margins by position and copies
 * the image, duration and title from the matching bean.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.HostDataBean;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.ImageManager;

import java.util.List;

public class RecycleFreeCourseAdapter extends BaseRvAdapter<HostDataBean.FreesBean, RecycleFreeCourseAdapter.ViewHolder> {

    public RecycleFreeCourseAdapter(Context context, List<HostDataBean.FreesBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Margins are set on every bind because holders move between positions, and a reused card
        // would otherwise keep its old margins. The first card gets left 20, the last card gets
        // left 12 and right 20, and every other card gets left 12. With one item, position 0 takes
        // the first branch, so that card gets no right margin. The cast requires flContainer's
        // layout params to be RecyclerView.LayoutParams.
        if (position == 0) {
            ((RecyclerView.LayoutParams) holder.flContainer.getLayoutParams()).setMargins(DensityUtil.dip2px(mContext, 20), 0, 0, 0);
        } else if (position == getItemCount() - 1) {
            ((RecyclerView.LayoutParams) holder.flContainer.getLayoutParams()).setMargins(DensityUtil.dip2px(mContext, 12), 0, DensityUtil.dip2px(mContext, 20), 0);
        } else {
            ((RecyclerView.LayoutParams) holder.flContainer.getLayoutParams()).setMargins(DensityUtil.dip2px(mContext, 12), 0, 0, 0);
        }

        HostDataBean.FreesBean freesBean = mList.get(position);
        ImageManager.getInstance().loadUrlImage(freesBean.getImg(), holder.ivCoursePic, 125, 85);
        holder.tvTime.setText(freesBean.getDuration());
        holder.tvTitle.setText(freesBean.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.free_course_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_course_pic)
        public ImageView ivCoursePic;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.fl_container)
        public LinearLayout flContainer;
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. They stay null until this runs, and
            // onBindViewHolder would fail on them.
            ButterKnife.bind(this, itemView);
        }
    }
}
