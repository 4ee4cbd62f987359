/*
 * Shows the user's courses as rows, each with image, title, a serialized tag, exercise and video
 * progress bars with their counts, and a remaining-days figure. onBindViewHolder fills the views
 * from the item at the position, then stores that item in the holder. The holder's click listener
 * reads the stored item to open VideoDetailActivity with the course, subject and module ids. The
 * holder is an inner class, so it uses the adapter's mContext, which the click handler casts to
 * Activity.
 */
package com.rendavia.mgybsflz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.bean.MyChapterBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RvMyCourseAdapter extends BaseRvAdapter<MyChapterBean.CourseBean, RvMyCourseAdapter.ViewHolder> {
    public RvMyCourseAdapter(Context context, List<MyChapterBean.CourseBean> list) {
        super(context);
        // The list passed at construction is handed to the base adapter through addALL.
        addALL(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_course_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The video and question counts below are strings parsed with Integer.parseInt, so a
        // non-numeric value throws NumberFormatException while binding. Example: videos "8" and
        // total_videos "10" gives 8 < 10 and shows the serialized tag, while "10" and "10" hides
        // it.
        MyChapterBean.CourseBean courseBean = mList.get(position);
        //课程图片
        mImageManager.loadUrlImage(courseBean.getImg(), holder.ivCourse);
        //如果视频总集数大于现有集数则代表为连载 则显示连载提示
        if (Integer.parseInt(courseBean.getVideos()) < Integer.parseInt(courseBean.getTotal_videos())) {
            holder.tvSerialized.setVisibility(View.VISIBLE);
        } else {
            holder.tvSerialized.setVisibility(View.GONE);
        }

        holder.tvCourseTitle.setText(courseBean.getTitle());

        //练习与视频进度

        holder.pbCourseExer.setMax(Integer.parseInt(courseBean.getTotal_questions()));
        // The maximum comes from a parsed string total, but the progress is already an int. For
        // example, 3 completed of "20" questions fills 3/20 of the bar.
        holder.pbCourseExer.setProgress(courseBean.getComplete_questions());
        holder.pbCourseVideo.setMax(Integer.parseInt(courseBean.getTotal_videos()));
        holder.pbCourseVideo.setProgress(courseBean.getComplete_videos());
        // The int counts go through String.valueOf because setText with an int would be read as a
        // string resource id. The totals are already strings.
        holder.tvExerComplete.setText(String.valueOf(courseBean.getComplete_questions()));
        holder.tvExerCount.setText(courseBean.getTotal_questions());

        holder.tvVideoComplete.setText(String.valueOf(courseBean.getComplete_videos()));
        holder.tvVideoCount.setText(courseBean.getTotal_videos());
        //期限
        if (courseBean.getExpire_day() == 0) {
            // An expire_day of 0 uses INVISIBLE rather than GONE, so the row keeps the layout
            // space of the days block.
            holder.llUsefulTime.setVisibility(View.INVISIBLE);
        } else {
            holder.llUsefulTime.setVisibility(View.VISIBLE);
            holder.tvUsefulTime.setText(String.valueOf(courseBean.getExpire_day()));
        }

        // Stored last, so the click listener, which reads bean only when tapped, opens the item
        // most recently bound to this recycled holder.
        holder.bindBean(holder, courseBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course)
        public ImageView ivCourse;
        @BindView(R.id.tv_serialized)
        public TextView tvSerialized;
        @BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;
        @BindView(R.id.pb_course_exer)
        public ProgressBar pbCourseExer;
        @BindView(R.id.tv_exer_complete)
        public TextView tvExerComplete;
        @BindView(R.id.tv_exer_count)
        public TextView tvExerCount;
        @BindView(R.id.pb_course_video)
        public ProgressBar pbCourseVideo;
        @BindView(R.id.tv_video_complete)
        public TextView tvVideoComplete;
        @BindView(R.id.tv_video_count)
        public TextView tvVideoCount;
        @BindView(R.id.tv_useful_time)
        public TextView tvUsefulTime;
        @BindView(R.id.ll_useful_time)
        public LinearLayout llUsefulTime;

        /**
         * Course bound to this row. It is null until the first bindBean call.
         */
        public MyChapterBean.CourseBean bean;


        public ViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields are filled before the listener is attached. The listener itself
            // touches only bean, and only at click time.
            ButterKnife.bind(this, itemView);
            setItemClick();
        }

        /**
         * The holder is passed in explicitly, and onBindViewHolder passes the holder itself, so
         * this just sets its bean.
         */
        public void bindBean(ViewHolder holder, MyChapterBean.CourseBean bean) {
            holder.setBean(bean);
        }

        private void setBean(MyChapterBean.CourseBean bean) {
            this.bean = bean;
        }

        private void setItemClick() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Records an analytics event under this key before navigating.
                    MobclickAgent.onEvent(mContext,"mycourse_item_mid");

                    // mContext must be an Activity for the cast below. The result returns to that
                    // Activity with request code 5007.
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("cid", bean.getCid());
                    intent.putExtra("subject_id", bean.getSid());
                    intent.putExtra("module_id", bean.getMid());
                    ((Activity) mContext).startActivityForResult(intent,5007);
                }
            });
        }
    }
}
