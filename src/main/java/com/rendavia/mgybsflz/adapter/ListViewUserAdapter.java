/*
 * Binds a list of user beans to list rows that show each user's nickname and a circular avatar.
 * getView inflates a row only when no recycled view is passed in and stores its child views in a
 * ViewHolder tag. Later calls rebind through that tag, and avatars load through the shared
 * ImageManager instance.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.AppShareBean;
import com.rendavia.mgybsflz.utils.ImageManager;

import java.util.List;

public class ListViewUserAdapter  extends BaseAdapter{
	private Context context;
	/**
	 * Kept by reference, so the row count and contents follow whatever the caller later puts in
	 * this list.
	 */
	private List<AppShareBean.UserInfoBean> users;
	private ImageManager imageManager;
	public ListViewUserAdapter(Context context,List<AppShareBean.UserInfoBean> users){
		this.context = context;
		this.users = users;
		imageManager =ImageManager.getInstance();
	}
	public class ViewHolder {
		public TextView nickText;
		public ImageView avatarView;

		private ViewHolder() {}
	}
	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int pos) {
		return users.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_inviteuser, null);
			holder.nickText = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set when it was first inflated, so the
			// view lookups are skipped.
			holder = (ViewHolder) convertView.getTag();
		}
		AppShareBean.UserInfoBean user = users.get(position);
		holder.nickText.setText(user.nick);
		// Runs on every bind, recycled rows included, so the image view gets this user's avatar
		// and not the one shown before.
		imageManager.loadCircleImage(user.avatar,holder.avatarView);
		return convertView;
	}
}
