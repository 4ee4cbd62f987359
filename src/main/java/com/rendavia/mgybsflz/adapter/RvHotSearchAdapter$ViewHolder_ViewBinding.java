/*
 * Finds the single button text view of a hot-search row, stores it on the holder, and clears it on
 * unbind. A second unbind throws because the holder reference is already gone.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class RvHotSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvHotSearchAdapter.ViewHolder target;

  @UiThread
  public RvHotSearchAdapter$ViewHolder_ViewBinding(RvHotSearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws, naming the field, when the row layout lacks this id.
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvHotSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn = null;
  }
}
