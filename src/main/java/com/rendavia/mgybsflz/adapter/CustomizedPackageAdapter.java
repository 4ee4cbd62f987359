/*
 * Renders package cards from a list of beans. Each card shows class and textbook labels shared by
 * all rows, plus the bean's title, image, three counts and two prices, and opens a detail screen
 * when tapped. setData supplies the shared labels but does not redraw, so it should run before
 * rows are drawn or be followed by a refresh. getView reuses the tagged holder or inflates a new
 * card, binds every field, and sizes the strike line to the measured price text. It attaches a
 * fresh click listener each time, so a recycled card always opens the bean at its current
 * position.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.PackageDetailActivity;
import com.rendavia.mgybsflz.bean.CustomizedPackageBean;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.StringUtils;

import java.util.List;

public class CustomizedPackageAdapter extends BaseAdapter {

    private List<CustomizedPackageBean> packages;
    private Context context;
    private int choosedPos = -1;
    /**
     * className and textbook apply to every row alike and stay null until setData is called.
     */
    private String className;
    private String textbook;

    public CustomizedPackageAdapter(Context context, List<CustomizedPackageBean> packages) {
        this.packages = packages;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return packages == null ? 0 : packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.customized_package_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CustomizedPackageBean bean = packages.get(position);
        // The same shared labels are written into every card, not per-bean values.
        viewHolder.tvClass.setText(className);
        viewHolder.tvTextbook.setText(textbook);
        viewHolder.tvPackageName.setText(bean.getTitle());
        ImageManager.getInstance().loadUrlImage(bean.getImg(), viewHolder.ivBg);
        // Each count gets a fixed unit suffix, e.g. a course count of 3 shows as "3个".
        viewHolder.tvCourseNum.setText(bean.getCourse_num() + "个");
        viewHolder.tvVideoNum.setText(bean.getVideo_num() + "集");
        viewHolder.tvExerciseNum.setText(bean.getQuestion_num() + "题");
        viewHolder.tvFavorableSuperCoinPrice.setText(bean.getPrice());
        // String.valueOf turns the value into text first, so a number is shown as digits rather
        // than sent to the setText overload that takes a resource id.
        viewHolder.tvSuperCoinPrice.setText(String.valueOf(bean.getYprice()));
        // strike-through line spans the original price text
        viewHolder.tvSuperCoinPriceLine.setWidth(StringUtils.getViewWidth(viewHolder.tvSuperCoinPrice) + 2);
        // Setting the listener on every bind replaces the one from the row's previous position;
        // the listener captures the final bean of this position.
        viewHolder.llPackageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sid = bean.getId();
                Intent intent = new Intent(context, PackageDetailActivity.class);
                Bundle bundleAction = new Bundle();
                // The bean id is the only extra passed to the detail screen, under the key "sid".
                bundleAction.putString("sid", sid);
                intent.putExtras(bundleAction);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_class)
        public TextView tvClass;
        @BindView(R.id.tv_textbook)
        public TextView tvTextbook;
        @BindView(R.id.tv_package_name)
        public TextView tvPackageName;
        @BindView(R.id.tv_course_num)
        public TextView tvCourseNum;
        @BindView(R.id.tv_video_num)
        public TextView tvVideoNum;
        @BindView(R.id.tv_exercise_num)
        public TextView tvExerciseNum;
        @BindView(R.id.tv_favorable_super_coin_price)
        public TextView tvFavorableSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price)
        public TextView tvSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price_line)
        public TextView tvSuperCoinPriceLine;
        @BindView(R.id.ll_package_container)
        public LinearLayout llPackageContainer;
        @BindView(R.id.iv_bg)
        public ImageView ivBg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only stores the labels; rows already on screen change when getView next runs for them.
     */
    public void setData(String className, String textbook) {
        this.className = className;
        this.textbook = textbook;
    }

}
