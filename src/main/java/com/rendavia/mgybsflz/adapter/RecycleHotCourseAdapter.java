/*
 * Feeds hot-course rows to a list widget through BaseAdapter, reading from a HotsBean list that
 * upData can replace. getView reuses the offered row view when there is one and keeps its
 * ViewHolder in the view's tag. It then fills the buyer count, picture, title, question count,
 * video count and prices, and hides the divider under the last row. The holder's views come from
 * ButterKnife.bind, so the row layout must contain every bound id.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.HostDataBean;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.StringUtils;

import java.util.List;

public class RecycleHotCourseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced whole by upData. getCount and getView read it directly, so it must never be null.
     */
    private List<HostDataBean.HotsBean> hotsBeans;

    public RecycleHotCourseAdapter(Context context, List<HostDataBean.HotsBean> hotsBeans) {
        this.context = context;
        this.hotsBeans = hotsBeans;
    }

    @Override
    public int getCount() {
        return hotsBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return hotsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same bean gets a different id after upData reorders the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a fresh inflate builds a ViewHolder. A reused row already carries one in its tag,
        // which skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_course_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches are needed, because a row reused from the last position would otherwise
        // stay GONE.
        if (position == hotsBeans.size() - 1) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        HostDataBean.HotsBean hotsBean = hotsBeans.get(position);

        holder.tvWathchedNum.setText(String.valueOf(hotsBean.getBuyers()));
        ImageManager.getInstance().loadUrlImage(hotsBean.getPic_url(), holder.ivCoursePic, 138, 93);
        holder.tvCourseName.setText(hotsBean.getTitle());
        holder.tvExerciseNum.setText(hotsBean.getQ_num());
        // Both counts arrive as strings, and parseInt throws NumberFormatException on null or
        // non-numeric text. The larger of the two is shown, so videos 3 and total 10 show 10.
        int videos = Integer.parseInt(hotsBean.getVideos());
        int total_videos = Integer.parseInt(hotsBean.getTotal_videos());
        if (total_videos > videos) {
            videos = total_videos;
        }
        holder.tvVideoNum.setText(String.valueOf(videos));
        // Prices get a yen sign in front, so a price of 99 shows as ¥99.
        holder.tvNowPrice.setText("¥" + hotsBean.getPrice());
        holder.tvOldPrice.setText("¥" + hotsBean.getYprice());
        // The line view takes the width getViewWidth reports for the old-price text plus 2 pixels,
        // so a reported 40 becomes 42.
        holder.tvOldPriceLine.setWidth(StringUtils.getViewWidth(holder.tvOldPrice) + 2);

        return convertView;
    }

    /**
     * Keeps the new list by reference and asks the widget to redraw. Later changes to that list
     * show up only after another notify.
     */
    public void upData(List<HostDataBean.HotsBean> hotsBeans){
        this.hotsBeans = hotsBeans;
        notifyDataSetChanged();
    }

    public class ViewHolder {

        @BindView(R.id.ll_container)
        public LinearLayout llContainer;
        @BindView(R.id.iv_course_pic)
        public ImageView ivCoursePic;
        @BindView(R.id.tv_course_name)
        public TextView tvCourseName;
        @BindView(R.id.tv_video_num)
        public TextView tvVideoNum;
        @BindView(R.id.tv_exercise_num)
        public TextView tvExerciseNum;
        @BindView(R.id.tv_wathched_num)
        public TextView tvWathchedNum;
        @BindView(R.id.tv_now_price)
        public TextView tvNowPrice;
        @BindView(R.id.tv_old_price)
        public TextView tvOldPrice;
        @BindView(R.id.fl_old_price)
        public FrameLayout flOldPrice;
        @BindView(R.id.tv_old_price_line)
        public TextView tvOldPriceLine;
        @BindView(R.id.view_divider_line)
        public View dividerLine;

        /**
         * As a plain class with no base class, this holder is populated only by ButterKnife.bind.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
