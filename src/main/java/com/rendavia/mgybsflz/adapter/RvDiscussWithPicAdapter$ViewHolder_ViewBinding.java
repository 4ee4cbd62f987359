/*
 * Connects the nine views of a discussion comment holder (avatar, name, time, likes, reply count,
 * text, picture and their icons) to the holder's public fields, and nulls them again on unbind.
 * The holder's constructor triggers it through ButterKnife.bind.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class RvDiscussWithPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvDiscussWithPicAdapter.ViewHolder target;

  @UiThread
  public RvDiscussWithPicAdapter$ViewHolder_ViewBinding(RvDiscussWithPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every view must exist in source under the given id and be the ImageView or TextView it is
    // cast to; the quoted name is used only in the error raised when a lookup fails.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
    target.ivLikes = Utils.findRequiredViewAsType(source, R.id.iv_likes, "field 'ivLikes'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvDiscussWithPicAdapter.ViewHolder target = this.target;
    // The target reference is cleared first, so a repeated unbind throws rather than touching the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvLikes = null;
    target.ivLikes = null;
    target.tvComment = null;
    target.ivComment = null;
    target.tvDesc = null;
    target.ivPic = null;
  }
}
