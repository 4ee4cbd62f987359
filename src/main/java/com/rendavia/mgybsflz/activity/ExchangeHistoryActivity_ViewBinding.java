/*
 * Connects ExchangeHistoryActivity to its layout. The constructor looks up the refresh layout and
 * the right title icon in the source view and stores them in the activity's fields. It sends
 * clicks on the right icon to showPop and clicks on the back icon to back. The one-argument
 * constructor searches the activity window's decor view. unbind clears those fields and detaches
 * both listeners, and a second call throws IllegalStateException.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;

public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
  private ExchangeHistoryActivity target;

  /**
   * Held only so that unbind can remove the click listener set on it.
   */
  private View tvRightView;

  private View iconBackView;

  @UiThread
  public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeHistoryActivity_ViewBinding(final ExchangeHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    // One lookup serves both the field and the click handler, so the id must exist and must be an
    // IconTextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'showPop'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", IconTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPop();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'back'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHistoryActivity target = this.target;
    // target is cleared before anything else, so the check above catches a repeat call before any
    // view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crlRefresh = null;
    target.tv_right = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
