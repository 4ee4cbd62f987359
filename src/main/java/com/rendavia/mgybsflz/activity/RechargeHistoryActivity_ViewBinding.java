/*
 * Binds the activity's public view fields to views of its layout by id, and clears them again on
 * unbind. The one-argument constructor searches under the window's decor view, while the
 * two-argument one fills each field through Utils.findRequiredViewAsType, whose description string
 * names the field in the error raised when a view is absent or of the wrong type.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TopBar;

public class RechargeHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks this binding as cleared.
   */
  private RechargeHistoryActivity target;

  @UiThread
  public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.lvRechare = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'lvRechare'", ListView.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeHistoryActivity target = this.target;
    // A second unbind throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity stops holding its views after unbinding.
    target.topbar = null;
    target.canRefreshHeader = null;
    target.lvRechare = null;
    target.canRefreshFooter = null;
    target.crlRefresh = null;
    target.tvBlank = null;
    target.layoutBlank = null;
  }
}
