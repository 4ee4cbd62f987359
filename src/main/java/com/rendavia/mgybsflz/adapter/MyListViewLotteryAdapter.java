/*
 * Lists lottery entries as rows of nickname, lottery text and a round avatar. ArrayAdapter keeps
 * the list and the count. getView inflates a row only when nothing is recycled, caches its three
 * child views in a ViewHolder tag, then fills them from the item at the given position.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.LotteryListBean;
import com.rendavia.mgybsflz.utils.ImageManager;

import java.util.List;

public class MyListViewLotteryAdapter extends ArrayAdapter<LotteryListBean.LotlistBean> {
    private Context context;
    public MyListViewLotteryAdapter(Context context, List<LotteryListBean.LotlistBean> list) {
        super(context, 0, list);
        this.context = context;
    }

    public class ViewHolder {
        public TextView nickText;
        public TextView lotteryText;
        public ImageView avatarView;

        private ViewHolder() {}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_list_lotteryuser, null);
            holder.nickText = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.lotteryText = (TextView) convertView.findViewById(R.id.tv_lottery);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            convertView.setTag(holder);
        } else {
            // A recycled row brings back the holder stored at inflation, so all three views are
            // already found.
            holder = (ViewHolder) convertView.getTag();
        }
        // Items come from the list passed to the constructor, indexed by the row position.
        LotteryListBean.LotlistBean item = getItem(position);
        holder.nickText.setText(item.getNick());
        holder.lotteryText.setText(item.getLottery());
        // The avatar is reloaded on each bind so a recycled row does not keep the previous entry's
        // image.
        ImageManager.getInstance().loadCircleImage(item.getAvatar(),holder.avatarView);
        return convertView;
    }
}
