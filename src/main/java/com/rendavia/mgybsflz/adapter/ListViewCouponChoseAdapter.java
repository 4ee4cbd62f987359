/*
 * Shows a list of coupon tickets with at most one highlighted choice. A single selected position
 * starts at the first ticket. changeselected moves it to another row, or clears it when the
 * selected row is chosen again, and then redraws. getView tints the selected row's icon in the
 * theme colour and greys the rest, and writes the expiry date, the order-amount threshold text and
 * the value after a ¥ sign.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.OrderInfoBean;

import java.util.List;

public class ListViewCouponChoseAdapter extends BaseAdapter {
    private Context context;
    private Typeface typeface;
    private List<OrderInfoBean.TicketsBean> tickets;
    /**
     * Position of the highlighted row. It starts at 0, so the first ticket looks selected before
     * any tap.
     */
    private int selectedPos = 0;

    public ListViewCouponChoseAdapter(Context context, List<OrderInfoBean.TicketsBean> tickets) {
        this.context = context;
        this.tickets = tickets;
    }

    /**
     * Picking a different row selects it, while picking the selected row again sets 1000, which
     * matches no position in a list of up to 1000 tickets. Example: with 2 selected, picking 2
     * gives 1000 and nothing is highlighted, and picking 5 afterwards gives 5.
     */
    public void changeselected(int position) {
        if (position != selectedPos) {
            selectedPos = position;
        } else {
            selectedPos = 1000;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // First use inflates the row with no parent and caches its four text views in a holder
            // stored in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_coupon_chose, null);
            holder.iconChose = (TextView) convertView.findViewById(R.id.icon_chose);
            holder.expireTime = (TextView) convertView.findViewById(R.id.tv_expire_time);
            holder.filterText = (TextView) convertView.findViewById(R.id.tv_filter);
            holder.valueText = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 赋值
        OrderInfoBean.TicketsBean item = tickets.get(position);
        holder.expireTime.setText("到期日：" + item.getExpire_time());
        // Both branches set a colour, so a recycled row never keeps an earlier highlight.
        if (selectedPos == position) {
            holder.iconChose.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            holder.iconChose.setTextColor(0xffe8e8e8);
        }
        // A threshold of "0" is shown as 0.01, so the text never states a zero minimum. Any other
        // value is inserted as given: "50" yields 订单金额满50立减.
        if (item.getFilter().equals("0")) {
            holder.filterText.setText("订单金额满0.01立减");
        } else {
            holder.filterText.setText("订单金额满" + item.getFilter() + "立减");
        }
        holder.valueText.setText("¥"+item.getVal());
        return convertView;
    }

    public class ViewHolder {
        public TextView iconChose;
        public TextView expireTime;
        public TextView filterText;
        public TextView valueText;
    }
}
