/*
 * Binds FindMoreActivity's back button and app list fields to their views for ButterKnife, and
 * sets them to null on unbind; calling unbind twice throws IllegalStateException.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class FindMoreActivity_ViewBinding implements Unbinder {
  private FindMoreActivity target;

  @UiThread
  public FindMoreActivity_ViewBinding(FindMoreActivity target) {
    // Searches the window's decor view, so the content view has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMoreActivity_ViewBinding(FindMoreActivity target, View source) {
    this.target = target;

    target.ivTopbarBack = Utils.findRequiredViewAsType(source, R.id.find_more_back_iv, "field 'ivTopbarBack'", ImageView.class);
    target.rvOtherApp = Utils.findRequiredViewAsType(source, R.id.find_more_rv, "field 'rvOtherApp'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMoreActivity target = this.target;
    // target is null only after an earlier unbind, which is why a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarBack = null;
    target.rvOtherApp = null;
  }
}
