/*
 * Connects PaperActivity's banner and download text to their layout views by id, and unbind()
 * nulls both fields. A second call to unbind() throws.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.youth.banner.Banner;

public class PaperActivity_ViewBinding implements Unbinder {
  private PaperActivity activity;

  @UiThread
  public PaperActivity_ViewBinding(PaperActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PaperActivity_ViewBinding(PaperActivity activity, View source) {
    this.activity = activity;
    // Throws if R.id.banner_papers is missing or is not a Banner. The same holds for the download
    // TextView.
    activity.bannerPapers = Utils.findRequiredViewAsType(source, R.id.banner_papers, "field 'bannerPapers'", Banner.class);
    activity.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.bannerPapers = null;
    activity.tvDownload = null;
  }
}
