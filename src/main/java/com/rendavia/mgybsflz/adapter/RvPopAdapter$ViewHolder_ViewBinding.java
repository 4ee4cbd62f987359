/*
 * Connects an RvPopAdapter.ViewHolder to its row view. The constructor stores the TextView with id
 * tv in the holder, and unbind clears it; ButterKnife.bind in the holder's constructor finds this
 * class by its name.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class RvPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvPopAdapter.ViewHolder target;

  @UiThread
  public RvPopAdapter$ViewHolder_ViewBinding(RvPopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvPopAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
