/*
 * Shows string items in a list adapter where one position is drawn in the theme colour and the
 * rest in dark grey. changeselected moves that mark and redraws the list only when the position
 * actually changes. getView reuses row views and keeps each label lookup in a ViewHolder stored as
 * the view's tag.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

public class SingleChoiceAdapter extends ArrayAdapter<String> {

    private String[] items;
    /**
     * Position drawn as selected; a value outside 0 to items.length - 1 marks no row.
     */
    private int selectedPosition;

    public SingleChoiceAdapter(Context context, String[] items, int selectedPosition) {
        super(context, 0, items);
        this.items = items;
        this.selectedPosition = selectedPosition;
    }


    /**
     * Calling with the current position does nothing, which saves a redraw.
     */
    public void changeselected(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when no view is offered for reuse; otherwise the holder saved
        // in its tag avoids another findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater
                    .from(getContext()).inflate
                            (R.layout.item_listview_singletitle_left, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(items[position]);
        // The colour is set on both branches because a recycled row may have been the selected
        // one.
        if (selectedPosition == position) {
            holder.label.setTextColor(ContextCompat.getColor(convertView.getContext(),R.color.theme_color));
        } else {
            holder.label.setTextColor(Color.rgb(51, 51, 51));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView label;

        private ViewHolder() {}
    }

}
