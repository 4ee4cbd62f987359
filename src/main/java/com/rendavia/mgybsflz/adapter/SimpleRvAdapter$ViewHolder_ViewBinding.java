/*
 * Binds the single TextView with id tv in a SimpleRvAdapter row holder and clears it on unbind.
 * The lookup fails, naming the field, when the view is missing or is not a TextView, and a second
 * unbind finds target null and throws.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class SimpleRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimpleRvAdapter.ViewHolder target;

  @UiThread
  public SimpleRvAdapter$ViewHolder_ViewBinding(SimpleRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
