/*
 * Lists place names and highlights one row by position. The selected row is drawn in blue (0, 183,
 * 238) and all other rows in dark grey (51, 51, 51).
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.PlaceSettingActivity;

import java.util.List;

// 地区
public class ListViewPlaceAdapter extends ArrayAdapter<PlaceSettingActivity.PlaceData> {
	/**
	 * Position of the highlighted row, supplied by the caller. A value outside the list's range
	 * highlights no row.
	 */
	private int selectedPos;

	public ListViewPlaceAdapter(Context context, List<PlaceSettingActivity.PlaceData> data, int selectedPos) {
		super(context, 0, data);
		this.selectedPos = selectedPos;
	}

	/**
	 * Redraws only when the position actually changes. Choosing the highlighted row again leaves
	 * it selected.
	 */
	public void changeselected(int position) {
		if (position != selectedPos) {
			selectedPos = position;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_singletitle_left, null);
			vh.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// 赋值
		PlaceSettingActivity.PlaceData data = getItem(position);
		vh.nameText.setText(data.name);
		if (selectedPos == position) {
			vh.nameText.setTextColor(Color.rgb(0, 183, 238));
		} else {
			vh.nameText.setTextColor(Color.rgb(51, 51, 51));
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView nameText;

		private ViewHolder() {}
	}

	/**
	 * Unlike changeselected, this does not call notifyDataSetChanged, so visible rows keep their
	 * old colours until the list is next refreshed.
	 */
	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
	}
}
