/*
 * Fills the four typed views and the divider view of a RvTaskCenterAdapter.SecondViewHolder from
 * its item view, and clears all five on unbind. Each lookup fails at once if its id is missing
 * from the layout. A view of the wrong class also fails, for every lookup except the untyped
 * divider.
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

public class RvTaskCenterAdapter$SecondViewHolder_ViewBinding implements Unbinder {
  private RvTaskCenterAdapter.SecondViewHolder target;

  @UiThread
  public RvTaskCenterAdapter$SecondViewHolder_ViewBinding(RvTaskCenterAdapter.SecondViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_second_name, "field 'tvTitle'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_item_second_img, "field 'ivCoin'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_second_desc, "field 'tvDesc'", TextView.class);
    target.itvBtn = Utils.findRequiredViewAsType(source, R.id.itv_item_second_btn, "field 'itvBtn'", IconTextView.class);
    // The divider is looked up with findRequiredView, so it is checked for presence only and kept
    // as a plain View with no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_item_second_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RvTaskCenterAdapter.SecondViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCoin = null;
    target.tvDesc = null;
    target.itvBtn = null;
    target.viewLine = null;
  }
}
