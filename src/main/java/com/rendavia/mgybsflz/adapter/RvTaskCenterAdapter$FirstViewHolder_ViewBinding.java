/*
 * Fills the title TextView of a RvTaskCenterAdapter.FirstViewHolder from its item view, and clears
 * it again on unbind. The constructor looks the view up by id and fails if the view is missing or
 * has the wrong type. unbind works only once, because a second call finds target null and throws.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class RvTaskCenterAdapter$FirstViewHolder_ViewBinding implements Unbinder {
  private RvTaskCenterAdapter.FirstViewHolder target;

  @UiThread
  public RvTaskCenterAdapter$FirstViewHolder_ViewBinding(RvTaskCenterAdapter.FirstViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_task_first_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvTaskCenterAdapter.FirstViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
