/*
 * Shows one module's chapters as course cards in the hot_course_item layout. Each card gets its
 * picture, title, buyer count and prices, plus a serialized badge and a bought badge. Eight
 * published videos out of a planned twelve shows the serialized badge. A tap starts
 * VideoDetailActivity for a result with request code 5007, so the hosting Activity hears back in
 * onActivityResult. The ViewHolder is static and public so CharCoursesAdapter can bind the same
 * card.
 */
package com.rendavia.mgybsflz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.bean.SubjectData;
import com.rendavia.mgybsflz.utils.StringUtils;

import java.util.List;

/**
 * One module's paid chapters as course cards (the hot course card layout); a tap opens the
 * course's detail page.
 */
public class RvModuleCourseAdapter extends BaseRvAdapter<SubjectData.ModulesBean.ChaptersBean, RvModuleCourseAdapter.ViewHolder> {

    public RvModuleCourseAdapter(Context context, List<SubjectData.ModulesBean.ChaptersBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SubjectData.ModulesBean.ChaptersBean bean = mList.get(position);
        mImageManager.loadUrlImage(bean.getPic_url(), holder.ivCourse);
        // The video counts just below go through Integer.parseInt, so a missing or non-numeric
        // count throws while binding.
        holder.tvCourseTitle.setText(bean.getTitle());
        // Fewer published videos than planned marks the course as still being serialized.
        holder.tvSerialized.setVisibility(Integer.parseInt(bean.getVideos()) < Integer.parseInt(bean.getTotal_videos())
                ? View.VISIBLE : View.GONE);
        holder.tvHaveSee.setText(bean.getBuyers());
        holder.llPriceContainer.setVisibility(View.VISIBLE);
        holder.tvNowPrice.setText(bean.getPrice());
        holder.tvOldPrice.setText(bean.getYprice());
        // The strike-through line takes the old-price container's width plus 2 pixels.
        holder.tvOldPriceLine.setWidth(StringUtils.getViewWidth(holder.llYpriceContainer) + 2);
        // Only the value 1 counts as bought; any other value hides the badge.
        holder.tvHaveBuy.setVisibility(bean.getHave_buy() == 1 ? View.VISIBLE : View.GONE);
        // The click casts mContext to Activity, so this adapter must be built with an Activity
        // context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                intent.putExtra("cid", bean.getId());
                // The chapter's subject id goes along with the course id.
                intent.putExtra("subject_id", bean.getSid());
                ((Activity) mContext).startActivityForResult(intent, 5007);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.hot_course_item, parent, false));
    }

    /**
     * Views of a hot_course_item card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCourse;
        /**
         * Shown only while the published videos fall short of the planned total.
         */
        public TextView tvSerialized;
        public TextView tvHaveBuy;
        public TextView tvCourseTitle;
        public TextView tvHaveSee;
        public LinearLayout llPriceContainer;
        public TextView tvNowPrice;
        public TextView tvOldPrice;
        /**
         * Measured only to size the strike-through line over the old price.
         */
        public LinearLayout llYpriceContainer;
        public TextView tvOldPriceLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCourse = (ImageView) itemView.findViewById(R.id.iv_course);
            tvSerialized = (TextView) itemView.findViewById(R.id.tv_serialized);
            tvHaveBuy = (TextView) itemView.findViewById(R.id.tv_have_buy);
            tvCourseTitle = (TextView) itemView.findViewById(R.id.tv_course_title);
            tvHaveSee = (TextView) itemView.findViewById(R.id.tv_have_see);
            llPriceContainer = (LinearLayout) itemView.findViewById(R.id.ll_price_container);
            tvNowPrice = (TextView) itemView.findViewById(R.id.tv_now_price);
            tvOldPrice = (TextView) itemView.findViewById(R.id.tv_old_price);
            llYpriceContainer = (LinearLayout) itemView.findViewById(R.id.ll_yprice_container);
            tvOldPriceLine = (TextView) itemView.findViewById(R.id.tv_old_price_line);
        }
    }
}
