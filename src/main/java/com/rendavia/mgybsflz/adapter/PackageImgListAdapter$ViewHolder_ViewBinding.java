/*
 * Connects PackageImgListAdapter.ViewHolder to its item layout. The constructor finds the
 * ImageView by id, checks its type and stores it in ivDisplay, and unbind clears it. A missing or
 * mistyped view makes the lookup throw.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class PackageImgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackageImgListAdapter.ViewHolder target;

  @UiThread
  public PackageImgListAdapter$ViewHolder_ViewBinding(PackageImgListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivDisplay = Utils.findRequiredViewAsType(source, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageImgListAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDisplay = null;
  }
}
