/*
 * Butter Knife binding for OneFragmentActivity. It finds the fragment container by
 * R.id.fl_container in the decor view or a given view and assigns it to rlContainer, failing if it
 * is missing or not a FrameLayout. unbind clears the field and may run only once.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class OneFragmentActivity_ViewBinding implements Unbinder {
  private OneFragmentActivity target;

  @UiThread
  public OneFragmentActivity_ViewBinding(OneFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneFragmentActivity_ViewBinding(OneFragmentActivity target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'rlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
  }
}
