/*
 * Shows a fixed array of strings, one per centred row, with one row highlighted by position. The
 * first row is selected at the start. changeselected moves the highlight and redraws, and getView
 * colours the selected text in the theme colour and the other rows grey.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

public class ListViewSingleCenterAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports an empty list.
     */
    private String[] items;
    private Context context;
    /**
     * Starts at 0, so the first string is highlighted before any choice is made.
     */
    private int selectedPos = 0;

    public ListViewSingleCenterAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Redraws only on a change, so choosing the selected row again keeps it selected.
     */
    public void changeselected(int position) {
        if (position != selectedPos) {
            selectedPos = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_single_center, null);
            vh.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // 赋值
        String item = items[position];
        vh.nameText.setText(item);
        if (selectedPos == position) {
            // The theme colour is resolved from the row's own context. The grey else branch
            // ensures a recycled row loses any earlier highlight.
            vh.nameText.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.theme_color));
        } else {
            vh.nameText.setTextColor(0xff515151);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView nameText;

        private ViewHolder() {}
    }
}
