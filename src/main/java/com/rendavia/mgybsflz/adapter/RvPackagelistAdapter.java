/*
 * Binds the course center's package cards: picture, counts of courses, videos and exercises,
 * expiry date, prices and buyer count. A tap starts PackageDetailActivity with the package id.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.PackageDetailActivity;
import com.rendavia.mgybsflz.bean.ChapterData.PagckageBean;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.StringUtils;

import java.util.List;

/**
 * Package cards of the course center (the same card as the find-more package list); a tap opens
 * PackageDetailActivity with the package id under "sid".
 */
public class RvPackagelistAdapter extends BaseRvAdapter<PagckageBean, RvPackagelistAdapter.ViewHolder> {

    public RvPackagelistAdapter(Context context, List<PagckageBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PagckageBean packageBean = mList.get(position);
        // The image is loaded to the screen width minus 51 dp; a 1080 px screen at density 3 gives
        // about 1080 − 153 = 927 px.
        mImageManager.loadUrlImageNofit(packageBean.getImg(), holder.ivPackagePic, ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 51));
        // The unit suffixes 个, 集 and 题 are appended straight to the counts, so 5 courses show as
        // "5个".
        holder.tvCourseNum.setText(packageBean.getCourse_num() + "个");
        holder.tvVideoNum.setText(packageBean.getVideo_num() + "集");
        holder.tvExerciseNum.setText(packageBean.getQuestion_num() + "题");
        holder.tvExpireTime.setText(packageBean.getExpiry_date());
        holder.tvFavorableSuperCoinPrice.setText(packageBean.getPrice());
        // String.valueOf turns the old price into text for display.
        holder.tvSuperCoinPrice.setText(String.valueOf(packageBean.getYprice()));
        // The strike-through line takes the old-price text's measured width plus 2 pixels, so it
        // covers the whole price.
        holder.tvSuperCoinPriceLine.setWidth(StringUtils.getTextViewWidth(holder.tvSuperCoinPrice) + 2);
        // A buyer number of 120 reads "120人已购买".
        holder.tvPackageBuyerNum.setText(String.format("%s人已购买", packageBean.getBuyer_num()));
        holder.tvTitle.setText(packageBean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PackageDetailActivity.class);
                // The package id is passed under the key "sid".
                intent.putExtra("sid", packageBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_subject_package, parent, false));
    }

    /**
     * Static, so it holds no link to an adapter instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPackagePic;
        public TextView tvPackageBuyerNum;
        public TextView tvTitle;
        public TextView tvCourseNum;
        public TextView tvVideoNum;
        public TextView tvExerciseNum;
        public TextView tvFavorableSuperCoinPrice;
        public TextView tvSuperCoinPrice;
        public TextView tvSuperCoinPriceLine;
        public TextView tvExpireTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPackagePic = (ImageView) itemView.findViewById(R.id.iv_package_pic);
            tvPackageBuyerNum = (TextView) itemView.findViewById(R.id.tv_package_buyer_num);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvCourseNum = (TextView) itemView.findViewById(R.id.tv_course_num);
            tvVideoNum = (TextView) itemView.findViewById(R.id.tv_video_num);
            tvExerciseNum = (TextView) itemView.findViewById(R.id.tv_exercise_num);
            tvFavorableSuperCoinPrice = (TextView) itemView.findViewById(R.id.tv_favorable_super_coin_price);
            tvSuperCoinPrice = (TextView) itemView.findViewById(R.id.tv_super_coin_price);
            tvSuperCoinPriceLine = (TextView) itemView.findViewById(R.id.tv_super_coin_price_line);
            tvExpireTime = (TextView) itemView.findViewById(R.id.tv_expire_time);
        }
    }
}
