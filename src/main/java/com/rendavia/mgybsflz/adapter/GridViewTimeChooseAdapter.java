/*
 * Shows a grid of time strings and highlights every entry equal to the selected time with the
 * current-time color and background. All other entries get the normal style. setSelectTime
 * replaces the selection and calls notifyDataSetChanged, so visible cells are rebound with the new
 * highlight.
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

public class GridViewTimeChooseAdapter extends BaseAdapter {
    private String[] times;
    private Context context;
    private String selectedTime;

    public GridViewTimeChooseAdapter(Context context, String[] times, String selectedTime) {
        this.times = times;
        this.context = context;
        this.selectedTime = selectedTime;
    }

    @Override
    public int getCount() {
        // The times array must be non-null.
        return times.length;
    }

    @Override
    public Object getItem(int position) {
        return times[position];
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
            convertView = LayoutInflater.from(context).inflate(R.layout.gird_time_choose_item, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.timeText.setText(times[position]);
        // selectedTime must be non-null, because equals is called on it. Both branches set the
        // color and the background, so a reused cell drops its old highlight.
        if (selectedTime.equals(times[position])) {
            holder.timeText.setTextColor(ContextCompat.getColor(context, R.color.theme_coor_color));
            holder.timeText.setBackgroundResource(R.drawable.bg_time_choose_current);
        } else {
            holder.timeText.setTextColor(ContextCompat.getColor(context, R.color.font_a2));
            holder.timeText.setBackgroundResource(R.drawable.bg_time_choose_blue);
        }
        return convertView;
    }

    /**
     * For example, with times {"8:00", "9:00"} and "8:00" selected, calling setSelectTime("9:00")
     * moves the highlight to the second cell.
     */
    public void setSelectTime(String time) {
        selectedTime = time;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView timeText;

        private ViewHolder() {}
    }
}
