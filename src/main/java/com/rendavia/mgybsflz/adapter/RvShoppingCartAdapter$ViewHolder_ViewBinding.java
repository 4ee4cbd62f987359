/*
 * Connects an RvShoppingCartAdapter.ViewHolder to its row view. The constructor looks up eleven
 * views by id in the row and stores them in the holder: text views for name, counts and prices,
 * two image views and a RelativeLayout. unbind sets all eleven fields back to null so the holder
 * no longer references the row's views. ButterKnife.bind in the holder's constructor reaches this
 * class by its name.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class RvShoppingCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvShoppingCartAdapter.ViewHolder target;

  @UiThread
  public RvShoppingCartAdapter$ViewHolder_ViewBinding(RvShoppingCartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or has the wrong view type. The message
    // names the holder field.
    target.tvNameItemShoppingcart = Utils.findRequiredViewAsType(source, R.id.tv_name_item_shoppingcart, "field 'tvNameItemShoppingcart'", TextView.class);
    target.tvSnameItemShoppingcart = Utils.findRequiredViewAsType(source, R.id.tv_sname_item_shoppingcart, "field 'tvSnameItemShoppingcart'", TextView.class);
    // The adapter drives this image's selected state from its isSelect map.
    target.ivShoppingcartSelect = Utils.findRequiredViewAsType(source, R.id.iv_shoppingcart_select, "field 'ivShoppingcartSelect'", ImageView.class);
    target.ivItemShoppingcart = Utils.findRequiredViewAsType(source, R.id.iv_item_shoppingcart, "field 'ivItemShoppingcart'", ImageView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYprice = Utils.findRequiredViewAsType(source, R.id.tv_yprice, "field 'tvYprice'", TextView.class);
    // The adapter sizes this view to match the width of tvYprice.
    target.tvYpriceLine = Utils.findRequiredViewAsType(source, R.id.tv_yprice_line, "field 'tvYpriceLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvShoppingCartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above instead of
    // running again.
    this.target = null;

    target.tvNameItemShoppingcart = null;
    target.tvSnameItemShoppingcart = null;
    target.ivShoppingcartSelect = null;
    target.ivItemShoppingcart = null;
    target.tvCourseNum = null;
    target.tvVideoNum = null;
    target.rl = null;
    target.tvQuestionNum = null;
    target.tvPrice = null;
    target.tvYprice = null;
    target.tvYpriceLine = null;
  }
}
