/*
 * Lists course packages followed by single courses, taking its data from ChapterData beans. The
 * constructor copies the given lists into its own, either keeping everything when mid is -1 or
 * keeping only courses whose mid matches. Packages always come before courses, so getItemViewType
 * and onBindViewHolder turn a list position into an index into one of the two lists. Each holder
 * attaches its click listeners once at creation and reads the bean stored by the latest bind. Cart
 * changes and navigation therefore act on whatever row the recycled holder currently shows.
 */
package com.rendavia.mgybsflz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.rendavia.mgybsflz.activity.PackageDetailActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.bean.ChapterData;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RvCourseCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are view-type codes returned by getItemViewType; onCreateViewHolder treats any value
     * other than SUBJECT_FLAG as a package row.
     */
    public static final int SUBJECT_FLAG = 2;
    public static final int PACKAGE_FLAG = 1;
    private ChangeShopCarListener shopCarListener;//监听接口
    private Context context;
    /**
     * These lists belong to the adapter and are filled by the constructor, so adding to or
     * removing from the caller's lists later does not change the rows. The bean objects are
     * shared, however, so setIn_cart in a holder also changes the caller's bean.
     */
    private List<ChapterData.CourseBean> courses;
    private List<ChapterData.PagckageBean> packages;

    /**
     * With data null, both lists stay empty even if packages were given. With mid -1, all packages
     * and all courses are kept. Any other mid drops the packages, and each course's getMid string
     * is parsed as an int and compared; a non-numeric mid throws NumberFormatException. For
     * example, mid 3 keeps the courses whose mid is "3" and shows no packages.
     */
    public RvCourseCenterAdapter(Context context, List<ChapterData.CourseBean> data, List<ChapterData.PagckageBean> pacagckes, int mid, ChangeShopCarListener shopCarListener) {
        this.shopCarListener = shopCarListener;
        this.context = context;
        this.courses = new ArrayList<>();
        this.packages = new ArrayList<>();
        if (data != null) {
            if (mid == -1) {
                if (pacagckes != null)
                    this.packages.addAll(pacagckes);
                this.courses.addAll(data);
            } else {
                for (ChapterData.CourseBean course : data) {
                    if (Integer.parseInt(course.getMid()) == mid) {
                        this.courses.add(course);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 2 packages and 3 courses give 5 rows.
        return courses.size() + packages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 packages, positions 0 and 1 are package rows and positions 2 onward are course
        // rows.
        if (position < packages.size()) {//先放课程包，再放单科
            return PACKAGE_FLAG;
        } else {
            return SUBJECT_FLAG;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == SUBJECT_FLAG) {
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            // Courses sit after the packages, so the package count is subtracted: with 2 packages,
            // position 3 maps to courses.get(1).
            ChapterData.CourseBean courseBean = courses.get(position - packages.size());
            ImageManager.getInstance().loadUrlImage(courseBean.getPic_url(), viewHolder.ivPic);
            // Both counts are strings parsed as ints, and non-numeric values throw
            // NumberFormatException. The serialized label shows while fewer videos exist than the
            // total, such as 8 of 12, and is hidden at 12 of 12.
            if (Integer.parseInt(courseBean.getVideos()) < Integer.parseInt(courseBean.getTotal_videos())) {
                viewHolder.tvSerialized.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvSerialized.setVisibility(View.GONE);
            }
            viewHolder.tvTitle.setText(courseBean.getTitle());
            viewHolder.tvDesc.setText(courseBean.getDescription() != null ? courseBean.getDescription() : "");
            viewHolder.tvVideo.setText("视频：" + courseBean.getTotal_videos() + "集");
            viewHolder.tvExerc.setText("习题：" + courseBean.getQ_num() + "题");
            viewHolder.tvBuyCount.setText(courseBean.getBuyers() + "人购买");
            viewHolder.tvPrice.setText(courseBean.getPrice());
            viewHolder.tvCjbOldPrice.setText(courseBean.getYprice());
            //设置中划线
            viewHolder.tvCjbOldPriceLine.setWidth(StringUtils.getViewWidth(viewHolder.tvCjbOldPrice) + 2);
            // A bought course shows the bought label in the theme colour, and its cart button
            // ignores taps. Otherwise the label follows in_cart: 1 offers removal, and any other
            // value offers adding.
            if (courseBean.getHave_buy() == 1) {
                viewHolder.tvAddShoppingcar.setText(context.getString(R.string.icon_right) + " 已购买");
                viewHolder.tvAddShoppingcar.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            } else {
                viewHolder.tvAddShoppingcar.setText(courseBean.getIn_cart() == 1 ? context.getString(R.string.icon_remove) + " 移除购物车" : context.getString(R.string.icon_add) + " 添加购物车");
                viewHolder.tvAddShoppingcar.setTextColor(ContextCompat.getColor(context, R.color.font_orange));
            }
            // The bean is stored so that the listeners attached in the constructor act on this
            // row's bean after the holder is recycled.
            viewHolder.setCourseBean(courseBean);
        } else {
            PackageViewHolder viewHolder = (PackageViewHolder) holder;
            // Package rows come first, so position indexes packages directly.
            ChapterData.PagckageBean pagckageBean = packages.get(position);
            viewHolder.tvTitle.setText(pagckageBean.getTitle());
            ImageManager.getInstance().loadUrlImage(pagckageBean.getImg(), viewHolder.ivPackagePic);
            viewHolder.tvCourseNum.setText(pagckageBean.getCourse_num() + "个");
            viewHolder.tvVideoNum.setText(pagckageBean.getVideo_num() + "集");
            viewHolder.tvExerciseNum.setText(pagckageBean.getQuestion_num() + "题");
            viewHolder.tvExpireTime.setText(pagckageBean.getExpiry_date());
            viewHolder.tvFavorableSuperCoinPrice.setText(pagckageBean.getPrice());
            viewHolder.tvSuperCoinPrice.setText(String.valueOf(pagckageBean.getYprice()));
            //设置中划线（根据字体的实际大小设置中划线的长度）
            viewHolder.tvSuperCoinPriceLine.setWidth(StringUtils.getViewWidth(viewHolder.tvSuperCoinPrice) + 2);
            // package_buyer is a format string from resources, and the buyer number fills its
            // placeholder.
            viewHolder.tvPackageBuyerNum.setText(String.format(context.getString(R.string.package_buyer), pagckageBean.getBuyer_num()));
            viewHolder.setPackageBean(pagckageBean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // SUBJECT_FLAG gets the course layout, and every other type gets the package layout.
        if (viewType == SUBJECT_FLAG) {
            // Inflating with parent but without attaching lets the RecyclerView supply layout
            // params and add the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_course_center, parent, false);
            return new CourseViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_package, parent, false);
            return new PackageViewHolder(itemView);
        }
    }

    //修改单科课程购物车状态
    public interface ChangeShopCarListener {
        /**
         * Both methods are called on a cart button tap, before the holder flips the bean's
         * in_cart; imgView is the row's course image.
         */
        void addShopCar(ChapterData.CourseBean currentBean, ImageView imgView);

        void delShopCar(ChapterData.CourseBean currentBean, ImageView imgView);
    }

    /**
     * This is an inner class, so its listeners can use the adapter's context and shopCarListener.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.iv_pic)
        public ImageView ivPic;
        @BindView(R.id.tv_serialized)
        public TextView tvSerialized;
        @BindView(R.id.tv_video)
        public TextView tvVideo;
        @BindView(R.id.tv_exerc)
        public TextView tvExerc;
        @BindView(R.id.tv_buy_count)
        public TextView tvBuyCount;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_cjb_old_price)
        public TextView tvCjbOldPrice;
        @BindView(R.id.tv_add_shoppingcar)
        public TextView tvAddShoppingcar;
        @BindView(R.id.tv_cjb_old_price_line)
        public TextView tvCjbOldPriceLine;

        /**
         * Set by onBindViewHolder through setCourseBean; it is null until the first bind.
         */
        public ChapterData.CourseBean courseBean;

        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are attached once here and read courseBean at click time, so a rebind does
            // not need to attach them again.
            setListeners();
        }

        private void setCourseBean(ChapterData.CourseBean courseBean) {
            this.courseBean = courseBean;
        }

        private void setListeners() {
            tvAddShoppingcar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a bought course do nothing.
                    if (courseBean.getHave_buy() == 1) {
                        return;
                    }
                    // The label is updated directly and in_cart is flipped after the listener
                    // call, without notifying the adapter. The next bind shows the same state
                    // because it reads the flipped in_cart.
                    if (courseBean.getIn_cart() == 1) {//购物车里有，执行删除购物车操作
                        MobclickAgent.onEvent(context, "coursecenter_addcart");
                        shopCarListener.delShopCar(courseBean, ivPic);
                        tvAddShoppingcar.setText(context.getString(R.string.icon_add) + " 添加购物车");
                        courseBean.setIn_cart(0);
                    } else {//购物车里没有，执行添加购物车操作
                        shopCarListener.addShopCar(courseBean, ivPic);
                        tvAddShoppingcar.setText(context.getString(R.string.icon_remove) + " 移除购物车");
                        courseBean.setIn_cart(1);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "coursecenter_itemmid");
                    // Opens the course detail screen with the course's cid. context must be an
                    // Activity because of the cast below, and the result comes back to that
                    // activity's onActivityResult under request code 1111.
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", courseBean.getCid());
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, 1111);
                }
            });
        }
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_package_pic)
        public ImageView ivPackagePic;
        @BindView(R.id.tv_package_buyer_num)
        public TextView tvPackageBuyerNum;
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

        /**
         * Set on each bind; the click listener reads it when the row is tapped.
         */
        public ChapterData.PagckageBean packageBean;

        public PackageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The package id is passed as "sid" to the package detail screen, which is
                    // started from the adapter's context.
                    String sid = packageBean.getId();
                    Intent intent = new Intent(context, PackageDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sid", sid);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        private void setPackageBean(ChapterData.PagckageBean packageBean) {
            this.packageBean = packageBean;
        }
    }
}
