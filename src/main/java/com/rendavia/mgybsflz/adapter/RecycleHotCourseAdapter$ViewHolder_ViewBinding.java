/*
 * Wires the eleven views of a RecycleHotCourseAdapter row into its ViewHolder and releases them
 * again. ButterKnife.bind in the holder's constructor leads here. The constructor looks up each
 * view by id, and unbind nulls the same fields so the holder no longer points at the row. Each
 * binding may be unbound once.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class RecycleHotCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private RecycleHotCourseAdapter.ViewHolder holder;

  @UiThread
  public RecycleHotCourseAdapter$ViewHolder_ViewBinding(RecycleHotCourseAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // Each typed lookup fails straight away when the id is missing or the view has another class,
    // so the row layout must carry every one of these ids.
    holder.ivCoursePic = Utils.findRequiredViewAsType(view, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    holder.tvCourseName = Utils.findRequiredViewAsType(view, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    holder.tvVideoNum = Utils.findRequiredViewAsType(view, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    holder.tvExerciseNum = Utils.findRequiredViewAsType(view, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
    holder.llContainer = Utils.findRequiredViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    holder.tvWathchedNum = Utils.findRequiredViewAsType(view, R.id.tv_wathched_num, "field 'tvWathchedNum'", TextView.class);
    holder.tvNowPrice = Utils.findRequiredViewAsType(view, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    holder.tvOldPrice = Utils.findRequiredViewAsType(view, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    holder.flOldPrice = Utils.findRequiredViewAsType(view, R.id.fl_old_price, "field 'flOldPrice'", FrameLayout.class);
    holder.tvOldPriceLine = Utils.findRequiredViewAsType(view, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
    // Only the divider is looked up untyped, because the holder declares it as a plain View.
    holder.dividerLine = Utils.findRequiredView(view, R.id.view_divider_line, "field 'dividerLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    // The binding's field is cleared before the holder's views, so any later unbind throws
    // IllegalStateException.
    RecycleHotCourseAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivCoursePic = null;
    holder.tvCourseName = null;
    holder.tvVideoNum = null;
    holder.tvExerciseNum = null;
    holder.llContainer = null;
    holder.tvWathchedNum = null;
    holder.tvNowPrice = null;
    holder.tvOldPrice = null;
    holder.flOldPrice = null;
    holder.tvOldPriceLine = null;
    holder.dividerLine = null;
  }
}
