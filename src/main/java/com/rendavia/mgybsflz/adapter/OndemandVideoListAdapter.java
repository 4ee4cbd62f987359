/*
 * Feeds a ListView with on-demand videos, turning each OndemadVideoBean into a row with a
 * thumbnail, a title and a formatted expiry time. getView inflates a row only when no recycled
 * view is offered and keeps the row's ViewHolder in the view's tag, so recycled rows skip the view
 * lookups. upData swaps in a new list and redraws, and a null list shows no rows.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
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
import com.rendavia.mgybsflz.bean.OndemadVideoBean;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.ImageManager;

import java.util.List;

public class OndemandVideoListAdapter extends BaseAdapter {
    private Context context;
    private List<OndemadVideoBean> videos;
    private TokenStore tokenStore;

    public OndemandVideoListAdapter(Context context, List<OndemadVideoBean> videos) {
        this.context = context;
        // The list is kept by reference; upData replaces it rather than editing it.
        this.videos = videos;
        tokenStore = TokenStore.getTokenStore();
    }

    @Override
    public int getCount() {
        if (videos == null) {
            return 0;
        } else {
            return videos.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On a row's first use it is inflated against parent without being attached, and its
        // holder is stored in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ondemand_video_list_item_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OndemadVideoBean videoBean = videos.get(position);
        ImageManager.getInstance().loadUrlImage(videoBean.getImg(), viewHolder.ivVideoPic, 107, 67);
        viewHolder.tvVideoName.setText(videoBean.getTitle());
        // The expiry text comes from DateUtils.transformTimeNoSec applied to the bean's
        // expire_time.
        viewHolder.tvExpireTime.setText(DateUtils.transformTimeNoSec(videoBean.getExpire_time()));

        // 最后一个item
        if (position == videos.size() - 1) {
            viewHolder.llContainer.setPadding(
                    0, 0, 0, DensityUtil.dip2px(context, 18.0F));
        } else {
            viewHolder.llContainer.setPadding(
                    0, 0, 0, 0);
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.ll_container)
        public LinearLayout llContainer;
        @BindView(R.id.iv_video_pic)
        public ImageView ivVideoPic;
        @BindView(R.id.tv_video_name)
        public TextView tvVideoName;
        @BindView(R.id.tv_expire_time_end)
        public TextView tvExpireTimeEnd;
        @BindView(R.id.tv_expire_time)
        public TextView tvExpireTime;
        @BindView(R.id.tv_expire_time_fore)
        public TextView tvExpireTimeFore;

        /**
         * ButterKnife.bind fills the fields through the matching binding class.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Passing null empties the list, because getCount then returns 0.
     */
    public void upData(List<OndemadVideoBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }
}
