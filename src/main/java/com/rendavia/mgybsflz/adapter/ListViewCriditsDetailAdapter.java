/*
 * Lists credit records through an ArrayAdapter, so items, count and getItem all come from the list
 * given to the constructor. getView reuses a holder kept in the row tag and shows the time, a
 * description, an icon drawn with the IconFont typeface, a signed credit value and the record
 * type.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.CriditsDetailActivity;
import com.rendavia.mgybsflz.utils.IconFont;

import java.util.List;

/**
 * 积分明细
 */
public class ListViewCriditsDetailAdapter extends ArrayAdapter<CriditsDetailActivity.CriditsDetail> {

	/**
	 * Fetched once in the constructor and applied to the icon view on every bind.
	 */
	private Typeface typeface;

	public ListViewCriditsDetailAdapter(Context context, List<CriditsDetailActivity.CriditsDetail> creditList) {
		super(context, 0, creditList);
		typeface = IconFont.getInstance();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_list_cridits_detail, null);
			vh.createTime = (TextView) convertView.findViewById(R.id.tv_create_time);
			vh.desc = (TextView) convertView.findViewById(R.id.tv_desc);
			vh.icon = (TextView) convertView.findViewById(R.id.icon_cridits);
			vh.value = (TextView) convertView.findViewById(R.id.tv_cridits_value);
			vh.type = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// 赋值
		CriditsDetailActivity.CriditsDetail detail = getItem(position);
		vh.createTime.setText(detail.create_time);
		// An empty desc falls back to the type text, so the description line shows the type
		// instead of nothing.
		if(detail.desc.equals("")){
			vh.desc.setText(detail.type);
		}else{
			vh.desc.setText(detail.desc);
		}
		vh.icon.setTypeface(typeface);
		// A value containing a minus sign is shown unchanged, and any other value gets a plus
		// prefix. For example, "-20" stays "-20" and "15" becomes "+15".
		if(detail.credits.contains("-")){
			vh.value.setText(detail.credits);
		}else{
			vh.value.setText("+"+detail.credits);
		}
		vh.type.setText(detail.type);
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
