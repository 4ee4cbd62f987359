/*
 * Fills a ListView of order lines from a caller-supplied list of OrderCommonBean items. getView
 * recycles rows through a ButterKnife-bound ViewHolder kept in the row's tag and first resets the
 * parts that vary by item kind. It then branches on is_package: 0 and 1 append a two-character
 * suffix and show validity, 1 also shows a collapsible nested course list, and 2 hides the info
 * block and shows a fixed validity text. The yprice views appear only when showYprice was set in
 * the constructor. reloadlistView replaces the list's contents in place and refreshes.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.OrderInfoBean;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.List;

public class ListViewConfirmOrderAdapter extends BaseAdapter {
    private Context                                    context;
    /**
     * This is the caller's list object. reloadlistView clears and refills it, so the caller sees
     * those changes, and the list must support clear and addAll.
     */
    private List<OrderInfoBean.OrderCommonBean>        orders;
    /**
     * Replaced on every package-row bind, so it holds only the adapter of the most recently bound
     * package row.
     */
    private MyListViewCourseAdapter                    courseAdapter;
    /**
     * Fixed at construction. getView reads it to decide whether the yprice text and its line view
     * are shown.
     */
    private boolean showYprice                    = true;

    public ListViewConfirmOrderAdapter(Context context, List<OrderInfoBean.OrderCommonBean> orders, boolean showYprice) {
        this.context = context;
        this.orders = orders;
        this.showYprice = showYprice;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // New rows are inflated against the parent for layout params but not attached to it, as
        // AdapterView expects. The holder is stored in the tag so recycled rows skip the view
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_confirmorderc, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // These views are changed by only some item kinds. A convertView may come from a row of
        // another kind, so they are reset to their defaults before every bind.
        vh.rlCourse.setVisibility(View.GONE);
        vh.lvCourse.setVisibility(View.GONE);
        vh.llInfoContainer.setVisibility(View.VISIBLE);
        final OrderInfoBean.OrderCommonBean item = orders.get(position);
        ImageManager.getInstance().loadUrlImage(item.getImg(), vh.ivPic);
        String name = item.getName();
        // A value other than 0, 1 or 2 takes no branch. The name then gets no suffix, and the
        // validity text stays as whatever row last used this view left it.
        int is_package = item.getIs_package();
        if (is_package == 0) {
            // 课程
            name += "课程";
            vh.tvValidity.setText(item.getValidity());
        } else if (is_package == 1) {
            // 套餐
            name += "套餐";
            vh.tvValidity.setText(item.getValidity());
            // Package rows show the course header, while the nested list stays hidden until the
            // header is tapped.
            vh.rlCourse.setVisibility(View.VISIBLE);
            vh.tvCourseNum.setText(item.getCount() + "套");
            // Each tap flips the nested list between VISIBLE and GONE. Every bind installs a new
            // listener in place of the previous one.
            vh.rlCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vh.lvCourse.setVisibility(vh.lvCourse.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            courseAdapter = new MyListViewCourseAdapter(context, item.getChapters());
            vh.lvCourse.setAdapter(courseAdapter);
            // Asking the parent not to intercept lets the nested list scroll inside an outer
            // scrolling container. Returning false leaves the event to the ListView's own
            // handling.
            vh.lvCourse.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 请求禁止使父 scrollview 除去触摸
                    vh.lvCourse.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        } else if (is_package == 2) {
            name += "视频";
            vh.tvValidity.setText("一天有效期");
            // This row hides the info container; every bind shows it again first, so a
            // recycled view does not keep it hidden for later rows.
            vh.llInfoContainer.setVisibility(View.GONE);
        }
        // Colours and shrinks the last two characters, which are the suffix appended above. For a
        // name of 4 characters plus "课程", the length is 6, so the spans cover indexes 4 to 6.
        // AbsoluteSizeSpan's true flag makes 10 a dip size.
        SpannableString ss = new SpannableString(name);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_orange)), name.length() - 2, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(10, true), name.length() - 2, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        vh.tvName.setText(ss);
        vh.tvPrice.setText(item.getPrice());
        if (showYprice) {
            vh.tvYprice.setVisibility(View.VISIBLE);
            vh.tvYpriceLine.setVisibility(View.VISIBLE);
            vh.tvYprice.setText(item.getYprice());
            // 计算文本的宽度
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            vh.tvYprice.measure(w, w);
            int textWidth = vh.tvYprice.getMeasuredWidth();
            vh.tvYpriceLine.setWidth(textWidth + 2);
        } else {
            vh.tvYprice.setVisibility(View.GONE);
            vh.tvYpriceLine.setVisibility(View.GONE);
        }
        // Counts are joined to unit characters: a getVideos value of 12 shows "12集", and a
        // getQ_num value of 30 shows "30题".
        vh.tvVideoNum.setText(item.getVideos() + "集");
        vh.tvTestNum.setText(item.getQ_num() + "题");
        return convertView;
    }

    /**
     * Clears and refills the stored list object, then redraws. The adapter keeps the same list
     * reference throughout.
     */
    public void reloadlistView(List<OrderInfoBean.OrderCommonBean> data) {
        orders.clear();
        orders.addAll(data);
        this.notifyDataSetChanged();
    }

    public class ViewHolder {
        @BindView(R.id.iv_pic)
        public ImageView       ivPic;
        @BindView(R.id.tv_name)
        public TextView        tvName;
        @BindView(R.id.ttv_video)
        public TextView        ttvVideo; // 视频 标签
        @BindView(R.id.tv_videoNum)
        public TextView        tvVideoNum;
        @BindView(R.id.tv_test)
        public TextView        tvTest;
        @BindView(R.id.tv_testNum)
        public TextView        tvTestNum;
        @BindView(R.id.ll_info_container)
        public LinearLayout    llInfoContainer;
        @BindView(R.id.tv_sub)
        public TextView        tvSub;
        @BindView(R.id.ll_sub_info)
        public LinearLayout    llSubInfo;
        @BindView(R.id.tv_validity)
        public TextView        tvValidity;
        @BindView(R.id.tv_price)
        public TextView        tvPrice;
        @BindView(R.id.tv_yprice)
        public TextView        tvYprice;
        @BindView(R.id.tv_yprice_line)
        public TextView        tvYpriceLine;
        @BindView(R.id.rl_yprice)
        public RelativeLayout  rlYprice;
        @BindView(R.id.rl_content)
        public RelativeLayout  rlContent;
        @BindView(R.id.tv_course)
        public TextView        tvCourse;
        @BindView(R.id.tv_courseNum)
        public TextView        tvCourseNum;
        @BindView(R.id.tv_courseIcon)
        public IconTextView    tvCourseIcon;
        @BindView(R.id.rl_course)
        public RelativeLayout  rlCourse;
        @BindView(R.id.lv_course)
        public ListView        lvCourse;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
