/*
 * Binds the confirm-order screen's top bar, order list, submit text view, price labels and bottom
 * bar to fields of a ConfirmOrderActivity. Every view is required and cast to its declared type
 * when the binding is constructed. No listeners are attached here, so unbind only clears the
 * stored activity and nulls those fields.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TopBar;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity activity;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity activity) {
    // Searches from the window's decor view, so each of the six ids must be present in the
    // activity's inflated layout.
    this(activity, activity.getWindow().getDecorView());
  }
  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = activity;
    // After the first unbind the activity field is null, so a repeat call is reported as an error
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    target.topbar = null;
    target.lvConfirmorder = null;
    target.tvSubmitOrder = null;
    target.tvPrice = null;
    target.tvPriceTotal = null;
    target.rlBottomBar = null;
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.activity = target;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.lvConfirmorder = Utils.findRequiredViewAsType(source, R.id.lv_confirmorder, "field 'lvConfirmorder'", ListView.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submitOrder, "field 'tvSubmitOrder'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_priceTotal, "field 'tvPriceTotal'", TextView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottomBar, "field 'rlBottomBar'", RelativeLayout.class);
  }
}
