/*
 * Connects the recharge screen's layout views to its public fields. The constructor finds each
 * required view by id under a root view and assigns it to the matching field. unbind then sets
 * every field back to null and may run only once per binding.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TopBar;

public class OnlineRechargeActivity_ViewBinding implements Unbinder {
  private OnlineRechargeActivity activity;

  @UiThread
  public OnlineRechargeActivity_ViewBinding(OnlineRechargeActivity activity) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OnlineRechargeActivity_ViewBinding(OnlineRechargeActivity activity, View source) {
    this.activity = activity;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has a different type.
    activity.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // The field is a plain View, so no type check or cast is needed.
    activity.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    activity.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    activity.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    activity.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
    activity.tvSupermoney = Utils.findRequiredViewAsType(source, R.id.tv_supermoney, "field 'tvSupermoney'", TextView.class);
    activity.paybar = Utils.findRequiredViewAsType(source, R.id.paybar, "field 'paybar'", RelativeLayout.class);
    activity.ivOnlineRecharge = Utils.findRequiredViewAsType(source, R.id.iv_online_recharge, "field 'ivOnlineRecharge'", ImageView.class);
    activity.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    activity.rvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rv_recharge_money, "field 'rvRechargeMoney'", RecyclerView.class);
    activity.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineRechargeActivity activity = this.activity;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the activity reference first marks the binding as cleared before the fields are
    // reset.
    this.activity = null;

    // After this, any code in the activity that still reads these views receives null.
    activity.topbar = null;
    activity.line = null;
    activity.btnPay = null;
    activity.tv = null;
    activity.tvTotalmoney = null;
    activity.tvSupermoney = null;
    activity.paybar = null;
    activity.ivOnlineRecharge = null;
    activity.tvIntroduction = null;
    activity.rvRechargeMoney = null;
    activity.etRecharge = null;
    activity.scrollView = null;
  }
}
