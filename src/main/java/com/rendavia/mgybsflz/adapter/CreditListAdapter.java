/*
 * Feeds a list widget with rows that pair a signed credit amount with a name, both read at the
 * same index from two parallel lists. getView reuses a recycled row and the holder tagged on it,
 * or inflates a new row and tags it. It then sets the name and picks the icon, colour and text of
 * the amount from its sign. notifyData swaps in both lists and asks the list to redraw.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;

import java.util.List;

public class CreditListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Row count comes from credits alone, so names needs at least as many entries or getView
     * throws for the extra positions.
     */
    private List<Integer> credits;
    private List<String> names;

    public CreditListAdapter(Context context, List<Integer> credits, List<String> names) {
        this.context = context;
        this.credits = credits;
        this.names = names;
    }

    @Override
    public int getCount() {
        return credits.size();
    }

    @Override
    public Object getItem(int position) {
        // Only the boxed credit is returned; the name at this index is not part of the item.
        return credits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.credit_list_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            // Tagging the holder lets later reuse of this row skip the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int credit = credits.get(position);
        String name = names.get(position);
        viewHolder.tvName.setText(name);
        // For example, 5 shows a green "+5" with the add icon, and -3 shows a red "-3" with the
        // consume icon.
        if (credit > 0) {
            viewHolder.ivFlag.setImageResource(R.mipmap.add_credit_icon);
            viewHolder.tvCredit.setTextColor(Color.parseColor("#4EB035"));
            viewHolder.tvCredit.setText("+" + credit);
        } else if (credit < 0) {
            viewHolder.ivFlag.setImageResource(R.mipmap.concume_credit_icon);
            viewHolder.tvCredit.setTextColor(Color.parseColor("#FA565D"));
            // String.valueOf keeps the minus sign, so unlike the positive case no prefix is added.
            viewHolder.tvCredit.setText(String.valueOf(credit));
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.iv_flag)
        public ImageView ivFlag;
        @BindView(R.id.tv_credit)
        public TextView tvCredit;
        @BindView(R.id.tv_name)
        public TextView tvName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the given list references as they are and triggers a redraw, which re-reads both
     * lists by position.
     */
    public void notifyData(List<Integer> credits, List<String> names) {
        this.credits = credits;
        this.names = names;
        notifyDataSetChanged();
    }
}
