/*
 * Shows TemaisBean courses as RecyclerView cards, building on BaseRvAdapter, which supplies
 * mContext and mList. onCreateViewHolder inflates a card, and the ViewHolder constructor binds its
 * six views through ButterKnife. onBindViewHolder then sets the card's margin by position and
 * fills in the picture, title, current price and old price. It also sizes the line view that sits
 * with the old price to match that text.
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
import com.rendavia.mgybsflz.utils.StringUtils;

import java.util.List;

public class RecycleTasteCourseAdapter extends BaseRvAdapter<HostDataBean.TemaisBean, RecycleTasteCourseAdapter.ViewHolder> {


    public RecycleTasteCourseAdapter(Context context, List<HostDataBean.TemaisBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only the first card gets a left margin of 10. The else resets the margin to zero,
        // because holders move between positions and would otherwise keep the first card's margin.
        // The cast requires flContainer's layout params to be RecyclerView.LayoutParams.
        if (position == 0) {
            ((RecyclerView.LayoutParams) holder.flContainer.getLayoutParams()).setMargins(DensityUtil.dip2px(mContext, 10), 0, 0, 0);
        } else {
            ((RecyclerView.LayoutParams) holder.flContainer.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        HostDataBean.TemaisBean datasBean = mList.get(position);

        ImageManager.getInstance().loadUrlImage(datasBean.getPic_url(), holder.ivCoursePic, 135, 91);
        holder.tvCourseTitle.setText(datasBean.getTitle());
        // Both prices get a yen sign in front, so an mprice of 59 shows as ¥59 and a y_mprice of
        // 99 shows as ¥99.
        holder.tvNowPrice.setText("¥" + datasBean.getMprice());
        holder.tvOldPrice.setText("¥" + datasBean.getY_mprice());
        // The line view is sized from what getViewWidth reports for the old-price text, plus 2
        // pixels, so a reported 40 becomes 42. The old price is set on the line above, so the
        // width is measured on the current text.
        holder.tvOldPriceLine.setWidth(StringUtils.getViewWidth(holder.tvOldPrice) + 2);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.taste_course_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_course_pic)
        public ImageView ivCoursePic;
        @BindView(R.id.tv_now_price)
        public TextView tvNowPrice;
        @BindView(R.id.tv_old_price)
        public TextView tvOldPrice;
        @BindView(R.id.tv_old_price_line)
        public TextView tvOldPriceLine;
        @BindView(R.id.fl_container)
        public LinearLayout flContainer;
        @BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields. Until this runs they are null, and onBindViewHolder
            // would fail on them.
            ButterKnife.bind(this, itemView);
        }
    }
}
