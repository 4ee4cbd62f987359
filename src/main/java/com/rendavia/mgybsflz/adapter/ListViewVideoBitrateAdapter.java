/*
 * Shows video entries in a list, one row per item with only its title. ArrayAdapter does the
 * storage and counting, and a ViewHolder lets inflated rows be reused.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.CJKTVideo;

import java.util.List;

/**
 * 视频码率列表
 */
public class ListViewVideoBitrateAdapter extends ArrayAdapter<CJKTVideo> {

    public ListViewVideoBitrateAdapter(Context context, List<CJKTVideo> list) {
        // Resource 0 is passed because getView inflates its own row layout, so ArrayAdapter never
        // builds rows itself.
        super(context, 0, list);
    }

    public class ViewHolder {
        public TextView nameText;

        private ViewHolder() {}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_singletitle_left, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem reads the list given to the constructor, so the position indexes straight into
        // it.
        CJKTVideo item = getItem(position);
        holder.nameText.setText(item.title);
        return convertView;
    }
}
