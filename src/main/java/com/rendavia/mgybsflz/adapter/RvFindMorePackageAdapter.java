/*
 * Lists subject packages, one card per PackageBean. Each card shows a picture, course, video and
 * question counts, an expiry date, a discounted price with the former price crossed out, and a
 * buyer count. Tapping a card opens the package detail screen with that package's id. The list
 * passed to the constructor goes straight to the base adapter, and each bind reads the item at its
 * position from mList.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.PackageDetailActivity;
import com.rendavia.mgybsflz.bean.PackageBean;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.StringUtils;

import java.util.List;

public class RvFindMorePackageAdapter extends BaseRvAdapter<PackageBean, RvFindMorePackageAdapter.MyViewHolder> {
    public RvFindMorePackageAdapter(Context context, List<PackageBean> list) {
        // Hands the list to the base adapter's two-argument constructor.
        super(context, list);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PackageBean packageBean = mList.get(position);

        // Loads the image without fitting, sized to the screen width in pixels minus the pixel
        // value DensityUtil gives for 51 dp. For example, on a 1080-pixel-wide screen where that
        // conversion yields 153, the target width is 927.
        mImageManager.loadUrlImageNofit(packageBean.getImg2(), holder.ivPackagePic, ScreenUtils.getScreenWidth(mContext)- DensityUtil.dip2px(mContext,51));

        // Adds unit suffixes to the counts; for example, a course count of 3 shows as "3个", and a
        // video count of 12 shows as "12集".
        holder.tvCourseNum.setText(packageBean.getCourse_num()+"个");
        holder.tvVideoNum.setText(packageBean.getVideo_num()+"集");
        holder.tvExerciseNum.setText(packageBean.getQuestion_num()+"题");
        holder.tvExpireTime.setText(packageBean.getExpiry_date());

        holder.tvFavorableSuperCoinPrice.setText(packageBean.getPrice());
        // String.valueOf is used because setText with a bare int would be treated as a resource
        // id; this assumes the getter returns a number.
        holder.tvSuperCoinPrice.setText(String.valueOf(packageBean.getYprice()));
        // Sizes the strike-through line to the measured width of the former price plus 2 pixels,
        // so it covers the digits. This reads the price text just set on the line above.
        holder.tvSuperCoinPriceLine.setWidth(StringUtils.getTextViewWidth(holder.tvSuperCoinPrice)+2);

        // The buyer count fills the %s slot; for example, 25 becomes "25人已购买".
        holder.tvPackageBuyerNum.setText(String.format("%s人已购买", packageBean.getBuyer_num()));
        holder.tvTitle.setText(packageBean.getTitle());

        // A new listener is set on each bind so it captures this position's package; the final
        // local keeps it tied to that item even after the holder is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, PackageDetailActivity.class);
                // The package id is passed under the extra key "sid".
                intent.putExtra("sid",packageBean.getId());
                mContext.startActivity(intent);

            }
        });


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent without being attached to it; the RecyclerView
        // adds the view itself.
        View inflate = mInflater.inflate(R.layout.item_subject_package, parent, false);
        return new MyViewHolder(inflate);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_package_pic)
        public ImageView ivPackagePic;
        @BindView(R.id.tv_package_buyer_num)
        public TextView tvPackageBuyerNum;
        @BindView(R.id.ll_package_buyer_num)
        public LinearLayout llPackageBuyerNum;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_course)
        public TextView tvCourse;
        @BindView(R.id.tv_course_num)
        public TextView tvCourseNum;
        @BindView(R.id.tv_video)
        public TextView tvVideo;
        @BindView(R.id.tv_video_num)
        public TextView tvVideoNum;
        @BindView(R.id.tv_exercise)
        public TextView tvExercise;
        @BindView(R.id.tv_exercise_num)
        public TextView tvExerciseNum;
        @BindView(R.id.tv_favorable_super_coin_price)
        public TextView tvFavorableSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price)
        public TextView tvSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price_line)
        public TextView tvSuperCoinPriceLine;
        @BindView(R.id.tv_expire_time)
        public TextView tvExpireTime;
        @BindView(R.id.ll_package)
        public LinearLayout llPackage;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching view binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
