/*
 * Wires the six views of a RecycleTasteCourseAdapter card into its ViewHolder and later releases
 * them. The constructor fills the holder's fields by id from the card view, and unbind sets those
 * same fields back to null.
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

public class RecycleTasteCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind. unbind then sets it to null and treats null as already cleared.
   */
  private RecycleTasteCourseAdapter.ViewHolder holder;

  @UiThread
  public RecycleTasteCourseAdapter$ViewHolder_ViewBinding(RecycleTasteCourseAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // Each lookup fails at once if the card lacks the id or holds another view type there, so the
    // layout needs all six ids.
    holder.ivCoursePic = Utils.findRequiredViewAsType(view, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    holder.tvNowPrice = Utils.findRequiredViewAsType(view, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    holder.tvOldPrice = Utils.findRequiredViewAsType(view, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    holder.tvOldPriceLine = Utils.findRequiredViewAsType(view, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
    holder.flContainer = Utils.findRequiredViewAsType(view, R.id.fl_container, "field 'flContainer'", LinearLayout.class);
    holder.tvCourseTitle = Utils.findRequiredViewAsType(view, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Nulling this field before the views means a repeated unbind throws IllegalStateException
    // instead of running twice.
    RecycleTasteCourseAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivCoursePic = null;
    holder.tvNowPrice = null;
    holder.tvOldPrice = null;
    holder.tvOldPriceLine = null;
    holder.flContainer = null;
    holder.tvCourseTitle = null;
  }
}
