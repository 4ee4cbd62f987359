/*
 * Fills WebDisActivity's topbar and webView fields from the inflated layout and clears them again
 * on unbind.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TopBar;

public class WebDisActivity_ViewBinding implements Unbinder {
  private WebDisActivity activity;

  @UiThread
  public WebDisActivity_ViewBinding(WebDisActivity webDisActivity) {
    // Searches the whole window from its decor view.
    this(webDisActivity, webDisActivity.getWindow().getDecorView());
  }

  @UiThread
  public WebDisActivity_ViewBinding(WebDisActivity webDisActivity, View view) {
    this.activity = webDisActivity;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    webDisActivity.topbar = Utils.findRequiredViewAsType(view, R.id.tb, "field 'topbar'", TopBar.class);
    webDisActivity.webView = Utils.findRequiredViewAsType(view, R.id.wv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDisActivity webDisActivity = activity;
    // A second unbind throws, because the first one sets activity to null.
    if (webDisActivity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    webDisActivity.topbar = null;
    webDisActivity.webView = null;
  }
}
