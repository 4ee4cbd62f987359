/*
 * Binds an RvSearchSuggestAdapter.ViewHolder to its row view. The constructor stores the TextView
 * with id title in the holder, and unbind sets it back to null. Calling unbind twice throws.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class RvSearchSuggestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvSearchSuggestAdapter.ViewHolder target;

  @UiThread
  public RvSearchSuggestAdapter$ViewHolder_ViewBinding(RvSearchSuggestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with id title, or if that view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvSearchSuggestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
