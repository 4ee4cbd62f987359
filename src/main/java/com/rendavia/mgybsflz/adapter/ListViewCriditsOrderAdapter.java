/*
 * Lists credit exchange orders through an ArrayAdapter backed by the constructor's list. On first
 * use getView inflates a row and caches six views in a holder kept in the tag; later binds reuse
 * them. Each row shows the title, the total, the creation time after a fixed label, and a picture
 * loaded by URL through ImageManager.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyvsdk.sub.auxilliary.cache.image.ImageLoader;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.ExchangeHistoryActivity;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.List;

public class ListViewCriditsOrderAdapter extends ArrayAdapter<ExchangeHistoryActivity.CriditsOrder> {

	private Typeface	typeface;
	private ImageLoader	imageLoader;
	private Context		context;

	public ListViewCriditsOrderAdapter(Context context, List<ExchangeHistoryActivity.CriditsOrder> creditList) {
		super(context, 0, creditList);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// The six views are looked up only when a row is first inflated. Recycled rows take them
		// from the tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_list_criditsorder, null);
			vh.title = (TextView) convertView.findViewById(R.id.tv_title);
			vh.price = (TextView) convertView.findViewById(R.id.tv_price);
			vh.time = (TextView) convertView.findViewById(R.id.tv_time);
			vh.iconCridits = (IconTextView) convertView.findViewById(R.id.icon_cridits);
			vh.iconToRight = (IconTextView) convertView.findViewById(R.id.icon_toright);
			vh.imgGift = (ImageView) convertView.findViewById(R.id.img_gift);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// 赋值
		ExchangeHistoryActivity.CriditsOrder detail = getItem(position);
		vh.title.setText(detail.title);
		// The total is shown exactly as stored, with no unit or sign added.
		vh.price.setText(detail.total);
		vh.time.setText("兑换时间：" + detail.create_time);
		// Runs on every bind, recycled rows included, with the current item's image_small URL.
		ImageManager.getInstance().loadUrlImage(detail.image_small, vh.imgGift);
		return convertView;
	}

	/**
	 * The private constructor means only the enclosing adapter creates holders.
	 */
	public class ViewHolder {
		public TextView		title;
		public TextView		price;
		public TextView		time;
		public IconTextView	iconCridits;
		public IconTextView	iconToRight;
		public ImageView	imgGift;

		private ViewHolder() {}
	}

}
