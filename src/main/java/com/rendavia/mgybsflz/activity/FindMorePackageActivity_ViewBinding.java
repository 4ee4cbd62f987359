/*
 * Binds FindMorePackageActivity's top bar and package list to their views for ButterKnife, and
 * clears both fields on unbind.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TopBar;

public class FindMorePackageActivity_ViewBinding implements Unbinder {
  private FindMorePackageActivity target;

  @UiThread
  public FindMorePackageActivity_ViewBinding(FindMorePackageActivity target) {
    // The decor view is the search root, so the layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMorePackageActivity_ViewBinding(FindMorePackageActivity target, View source) {
    this.target = target;

    // Throws if R.id.tb is absent or is not a TopBar, naming field 'tb' in the message; the next
    // line does the same for the list.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.rvFindMorePackage = Utils.findRequiredViewAsType(source, R.id.rv_find_more_package, "field 'rvFindMorePackage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMorePackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.tb = null;
    target.rvFindMorePackage = null;
  }
}
