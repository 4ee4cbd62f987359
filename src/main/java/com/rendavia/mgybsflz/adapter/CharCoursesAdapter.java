/*
 * Shows a character's related courses with RvModuleCourseAdapter's card holder and the
 * hot_course_item layout. The serialized and bought badges are always hidden here. Each card shows
 * the buyer count and the current and old price. A tap starts VideoDetailActivity with only the
 * course id.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.bean.WordDetailBean;
import com.rendavia.mgybsflz.utils.StringUtils;

import java.util.List;

/**
 * Courses related to a character, as course cards; a tap opens the course's detail page.
 */
public class CharCoursesAdapter extends BaseRvAdapter<WordDetailBean.CourseRelsBean, RvModuleCourseAdapter.ViewHolder> {

    public CharCoursesAdapter(Context context, List<WordDetailBean.CourseRelsBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(RvModuleCourseAdapter.ViewHolder holder, int position) {
        final WordDetailBean.CourseRelsBean course = mList.get(position);
        // The picture is requested on every bind, so a recycled card switches to this course's
        // image.
        mImageManager.loadUrlImage(course.getPic_url(), holder.ivCourse);
        holder.tvCourseTitle.setText(course.getTitle());
        holder.tvSerialized.setVisibility(View.GONE);
        holder.tvHaveBuy.setVisibility(View.GONE);
        // The buyer count goes into the view the module adapter also uses for it.
        holder.tvHaveSee.setText(course.getBuyers());
        // Set on every bind rather than left to the layout.
        holder.llPriceContainer.setVisibility(View.VISIBLE);
        holder.tvNowPrice.setText(course.getPrice());
        holder.tvOldPrice.setText(course.getYprice());
        // The strike-through line is sized to the old-price container plus 2 pixels; a container
        // 40 px wide gives a 42 px line.
        holder.tvOldPriceLine.setWidth(StringUtils.getViewWidth(holder.llYpriceContainer) + 2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                // Only "cid" is sent and the activity is started without asking for a result.
                bundle.putString("cid", course.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public RvModuleCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RvModuleCourseAdapter.ViewHolder(mInflater.inflate(R.layout.hot_course_item, parent, false));
    }
}
