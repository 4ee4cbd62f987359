/*
 * Shows a list of free course entries as rows and opens a video player screen when a row is
 * tapped. The list is handed to the base adapter at construction. Each bind fills the row's views
 * from one entry and records that entry on the holder. The click listener reads the recorded
 * entry, so a tap always launches the entry last bound to that row.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.VideoFullActivity;
import com.rendavia.mgybsflz.bean.SubjectData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RvFreeCourseAdapter extends BaseRvAdapter<SubjectData.FreeBean, RvFreeCourseAdapter.ViewHolder> {

    public RvFreeCourseAdapter(Context context, List<SubjectData.FreeBean> list) {
        super(context);
        addALL(list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubjectData.FreeBean bean = mList.get(position);

        mImageManager.loadUrlImage(bean.getImg(), holder.ivCourse);
        holder.tvCourseTitle.setText(bean.getTitle());
        // The purchased label shows only when the flag equals exactly 1; any other value hides it.
        holder.tvHaveBuy.setVisibility(bean.getHave_buy() == 1 ? View.VISIBLE : View.GONE);
        // String.valueOf turns the count into text, so a numeric count is shown as digits rather
        // than being taken as a string resource id by setText(int).
        holder.tvHaveSee.setText(String.valueOf(bean.getIslearning()));
        holder.setBean(bean);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row root's layout attributes
        // against the RecyclerView without adding the row to it; the RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.free_course_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_course)
        public ImageView ivCourse;
        @BindView(R.id.tv_have_buy)
        public TextView tvHaveBuy;
        @BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;
        @BindView(R.id.tv_have_see)
        public TextView tvHaveSee;
        public SubjectData.FreeBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder rather than on every bind, which is why it reads
            // the bean field at click time instead of capturing one entry.
            bindClickListener();
        }

        private void setBean(SubjectData.FreeBean bean) {
            this.bean = bean;
        }

        private void bindClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //专题免费
                    MobclickAgent.onEvent(mContext, "mycourse_item_mid");

                    Intent intent = new Intent(mContext, VideoFullActivity.class);
                    Bundle bundle = new Bundle();
                    // The extras carry the entry's pl_id, its id under the key shareId, the title
                    // and the image url for the player screen.
                    bundle.putString("pl_id", bean.getPl_id());
                    bundle.putString("shareId", bean.getId());
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("picUrl", bean.getImg());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

    }


}
