/*
 * Wires the four views of a RecycleFreeCourseAdapter row into its ViewHolder, then releases them
 * again. The constructor fills the holder's fields by id from the row view. unbind clears those
 * same fields and may run only once per binding.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class RecycleFreeCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private RecycleFreeCourseAdapter.ViewHolder holder;

  @UiThread
  public RecycleFreeCourseAdapter$ViewHolder_ViewBinding(RecycleFreeCourseAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // Each lookup fails at once if the row lacks the id or holds another view type there, so the
    // layout must contain all four ids.
    holder.ivCoursePic = Utils.findRequiredViewAsType(view, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    holder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.flContainer = Utils.findRequiredViewAsType(view, R.id.fl_container, "field 'flContainer'", LinearLayout.class);
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The field is nulled before the views, so a second unbind throws instead of running twice.
    RecycleFreeCourseAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivCoursePic = null;
    holder.tvTime = null;
    holder.flContainer = null;
    holder.tvTitle = null;
  }
}
