/*
 * Lists schools for selection and highlights the row whose school id equals selectedId. It uses
 * the same single-title layout and the same two colours as the place list, with a holder kept in
 * the row tag.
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
import com.rendavia.mgybsflz.bean.SchoolBean;

import java.util.List;

/**
 * 选择学校列表
 */
public class ListViewSchoolAdapter extends ArrayAdapter<SchoolBean> {
	/**
	 * Compared against school ids rather than positions, so the highlight stays with the same
	 * school if the list order changes.
	 */
	private int selectedId;

	public ListViewSchoolAdapter(Context context, List<SchoolBean> list, int selectedId) {
		super(context, 0, list);
		this.selectedId = selectedId;
	}

	/**
	 * Redraws only when the id differs; passing the current id does nothing.
	 */
	public void changeselected(int id) {
		if (id != selectedId) {
			selectedId = id;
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
		SchoolBean school = getItem(position);
		vh.nameText.setText(school.getName());
		// Both branches set a colour, so a recycled row drops any earlier highlight.
		if (selectedId == school.getId()) {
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
}
