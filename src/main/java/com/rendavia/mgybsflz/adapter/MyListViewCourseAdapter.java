/*
 * Shows a list of string lists, with one text row per inner list that displays only its first
 * string. reloadlistView replaces the contents of the held list in place and redraws. getView
 * reuses inflated rows through a ViewHolder tag.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

import java.util.List;

public class MyListViewCourseAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<List<String>> data = null;

	public MyListViewCourseAdapter(Context context, List<List<String>> data) {
		this.data = data;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void reloadlistView(List<List<String>> d) {
		// A null argument leaves the current rows unchanged, while an empty list clears them all.
		if (d != null) {
			data.clear();
			data.addAll(d);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		private TextView textView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Passing parent with attachToRoot false gives the row layout params sized for the
			// parent without adding it to the parent here.
			convertView = inflater.inflate(R.layout.item_textview, parent, false);
			holder.textView = (TextView) convertView.findViewById(R.id.textView_myCourse_version);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each inner list must hold at least one element, or get(0) throws
		// IndexOutOfBoundsException.
		holder.textView.setText(data.get(position).get(0));
		return convertView;
	}

}
