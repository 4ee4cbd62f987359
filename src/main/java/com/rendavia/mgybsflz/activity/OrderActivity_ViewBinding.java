/*
 * Connects the order screen's tab strip and pager to its public fields, failing when either view
 * is missing or has the wrong type. unbind resets both fields to null and throws if it is called a
 * second time.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity activity;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity activity, View source) {
    this.activity = activity;

    // Both views are required, so a layout without either id fails here rather than in initData.
    activity.tabMyOrder = Utils.findRequiredViewAsType(source, R.id.tab_my_order, "field 'tabMyOrder'", TabLayout.class);
    activity.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_my_order, "field 'vpMyOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tabMyOrder = null;
    activity.vpMyOrder = null;
  }
}
