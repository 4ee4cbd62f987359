/*
 * Fills the title, icon, description and button views of a RvTaskCenterAdapter.ThirdViewHolder
 * from its item view, and clears them on unbind. It differs from the second-level binding only in
 * its ids and in having no divider view. Any missing id or wrong view class fails when the holder
 * is created.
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
import com.rendavia.mgybsflz.view.IconTextView;

public class RvTaskCenterAdapter$ThirdViewHolder_ViewBinding implements Unbinder {
  private RvTaskCenterAdapter.ThirdViewHolder target;

  @UiThread
  public RvTaskCenterAdapter$ThirdViewHolder_ViewBinding(RvTaskCenterAdapter.ThirdViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_third_name, "field 'tvTitle'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_item_third_img, "field 'ivCoin'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_third_desc, "field 'tvDesc'", TextView.class);
    target.itvBtn = Utils.findRequiredViewAsType(source, R.id.itv_item_third_btn, "field 'itvBtn'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvTaskCenterAdapter.ThirdViewHolder target = this.target;
    // A null target means unbind already ran, so the second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCoin = null;
    target.tvDesc = null;
    target.itvBtn = null;
  }
}
