/*
 * Renders the recharge log through ArrayAdapter, which holds the list and supplies getItem and the
 * count. Only getView is overridden, to fill the credits-detail row layout with one recharge.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.RecharHistoryBean;
import com.rendavia.mgybsflz.utils.IconFont;

import java.util.List;

/**
 * 充值记录: one row per recharge with its time, title and the coins it added, in the credits-detail
 * row layout.
 */
public class ChargeAdapter extends ArrayAdapter<RecharHistoryBean.LogsBean> {

    public ChargeAdapter(Context context, List<RecharHistoryBean.LogsBean> logs) {
        // Resource id 0 is passed because getView inflates its own layout and never asks the
        // superclass for a view.
        super(context, 0, logs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_list_cridits_detail, parent, false);
            vh.createTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            vh.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            vh.icon = (TextView) convertView.findViewById(R.id.icon_cridits);
            vh.value = (TextView) convertView.findViewById(R.id.tv_cridits_value);
            vh.type = (TextView) convertView.findViewById(R.id.tv_type);
            // The icon font is applied once at inflation; recycled rows keep it.
            vh.icon.setTypeface(IconFont.getInstance());
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        RecharHistoryBean.LogsBean log = getItem(position);
        vh.createTime.setText(log.getCreate_time());
        vh.desc.setText(log.getTitle());
        // Always prefixed with a plus sign, so coins "100" show as "+100".
        vh.value.setText("+" + log.getCoins());
        // Every recharge row is labelled with the same currency text.
        vh.type.setText("书法币");
        return convertView;
    }

    public class ViewHolder {
        public TextView createTime;
        public TextView desc;
        public TextView icon;
        public TextView value;
        public TextView type;

        private ViewHolder() {}
    }
}
