/*
 * Fills the four view fields of a NewTaskFragment from an inflated layout and clears them again.
 * The constructor assigns each field by id and throws if a view is missing or of the wrong class.
 * unbind nulls the same fields and throws if it is called a second time.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.LoadingView;
import com.rendavia.mgybsflz.view.TopBar;

public class NewTaskFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here means the bindings are already cleared.
   */
  private NewTaskFragment target;

  @UiThread
  public NewTaskFragment_ViewBinding(NewTaskFragment target, View source) {
    this.target = target;

    // The RecyclerView, the loading overlay, the loading view and the top bar must all exist in
    // source, or construction fails.
    target.rvNewTask = Utils.findRequiredViewAsType(source, R.id.rv_new_task, "field 'rvNewTask'", RecyclerView.class);
    target.flLoadding = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'flLoadding'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingView'", LoadingView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewTask = null;
    target.flLoadding = null;
    target.loadingView = null;
    target.topBar = null;
  }
}
