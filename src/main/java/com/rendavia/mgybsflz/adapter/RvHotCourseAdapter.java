/*
 * Shows a list of hot course entries whose row content and tap behaviour depend on whether the
 * entry is free. Free entries show the image from img and the learning count, and open the full
 * video player. Paid entries show prices, a serialized badge, the buyer count and a purchased
 * label, and open a detail screen for a result. Each bind records the entry on the holder. The
 * holder's single click listener reads that record, so a tap acts on the entry last bound to the
 * row.
 */
package com.rendavia.mgybsflz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.activity.VideoFullActivity;
import com.rendavia.mgybsflz.bean.SubjectData;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RvHotCourseAdapter extends BaseRvAdapter<SubjectData.HotsBean, RvHotCourseAdapter.ViewHolder> {

    public RvHotCourseAdapter(Context context, List<SubjectData.HotsBean> list) {
        super(context);
        addALL(list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubjectData.HotsBean bean = mList.get(position);

        // The free flag picks both the image source field (img or pic_url) and what the count view
        // shows: learners for free entries, buyers for paid ones.
        if (bean.isFree()) {
            holder.llPriceContainer.setVisibility(View.GONE);
            mImageManager.loadUrlImage(bean.getImg(), holder.ivCourse);
            holder.tvHaveSee.setText(String.valueOf(bean.getIslearning()));
        } else {
            holder.llPriceContainer.setVisibility(View.VISIBLE);
            mImageManager.loadUrlImage(bean.getPic_url(), holder.ivCourse);
            // Both counts arrive as strings and are parsed here, so an empty or non-numeric value
            // makes parseInt throw and fails the bind. For example, videos "8" against
            // total_videos "12" shows the serialized badge, while "12" against "12" hides it.
            if (Integer.parseInt(bean.getVideos()) < Integer.parseInt(bean.getTotal_videos())) {
                holder.tvSerialized.setVisibility(View.VISIBLE);
            } else {
                holder.tvSerialized.setVisibility(View.GONE);
            }

            holder.tvHaveSee.setText(String.valueOf(bean.getBuyers()));
            holder.tvNowPrice.setText(bean.getPrice());
            holder.tvOldPrice.setText(bean.getYprice());

            // The strike line is sized to the measured width of the old-price container plus 2
            // pixels, so it spans the whole old price. The measurement comes from
            // StringUtils.getViewWidth.
            holder.tvOldPriceLine.setWidth(StringUtils.getViewWidth(holder.llYpriceContainer) + 2);
            // On paid entries the purchased label shows only when the flag equals exactly 1.
            holder.tvHaveBuy.setVisibility(bean.getHave_buy() == 1 ? View.VISIBLE : View.GONE);
        }

        holder.tvCourseTitle.setText(bean.getTitle());
        holder.setBean(bean);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_course_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_course)
        public ImageView ivCourse;
        @BindView(R.id.tv_serialized)
        public TextView tvSerialized;
        @BindView(R.id.tv_have_buy)
        public TextView tvHaveBuy;
        @BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;
        @BindView(R.id.tv_have_see)
        public TextView tvHaveSee;
        @BindView(R.id.ll_price_container)
        public LinearLayout llPriceContainer;
        @BindView(R.id.tv_now_price)
        public TextView tvNowPrice;
        @BindView(R.id.tv_old_price)
        public TextView tvOldPrice;
        @BindView(R.id.ll_yprice_container)
        public LinearLayout llYpriceContainer;
        @BindView(R.id.tv_old_price_line)
        public TextView tvOldPriceLine;
        public SubjectData.HotsBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            bindClickListener();
        }

        private void setBean(SubjectData.HotsBean bean) {
            this.bean = bean;
        }

        private void bindClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The free check is repeated at tap time on the stored entry, so the target
                    // screen matches the row's current binding. Both branches log the same
                    // analytics event id.
                    if (bean.isFree()) {
                        //专题免费
                        MobclickAgent.onEvent(mContext, "mycourse_item_mid");

                        Intent intent = new Intent(mContext, VideoFullActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("pl_id", bean.getPl_id());
                        bundle.putString("shareId", bean.getId());
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("picUrl", bean.getImg());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        //专题非免费
                        MobclickAgent.onEvent(mContext, "mycourse_item_mid");

                        // This path requires mContext to be an Activity, because it is cast to
                        // start the detail screen for a result with request code 5007. The cid and
                        // subject_id extras come from the entry's id and sid.
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("cid", bean.getId());
                        intent.putExtra("subject_id", bean.getSid());
                        ((Activity) mContext).startActivityForResult(intent, 5007);
                    }

                }
            });
        }

    }


}
