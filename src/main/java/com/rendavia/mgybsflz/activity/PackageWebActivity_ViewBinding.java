/*
 * Connects PackageWebActivity's WebView and invite icon to their layout views by id, and unbind()
 * nulls both fields. A second call to unbind() throws.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class PackageWebActivity_ViewBinding implements Unbinder {
  private PackageWebActivity activity;

  @UiThread
  public PackageWebActivity_ViewBinding(PackageWebActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PackageWebActivity_ViewBinding(PackageWebActivity activity, View source) {
    this.activity = activity;
    // Throws if R.id.wv is missing from the layout or is not a WebView. The same holds for the
    // image view below.
    activity.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
    activity.ivToInvite = Utils.findRequiredViewAsType(source, R.id.iv_to_invite, "field 'ivToInvite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageWebActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.webView = null;
    activity.ivToInvite = null;
  }
}
