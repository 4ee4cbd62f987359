/*
 * Connects PackageDetailActivity's view fields to the views in its layout. The constructor looks
 * up each field's view by resource id under one root view and assigns it straight into the
 * activity's fields. unbind() sets every one of those fields back to null and detaches this
 * binding from the activity. The binding must be built after the layout is in place, and unbind()
 * may be called only once.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.MyGridView;
import com.rendavia.mgybsflz.view.MyListView;
import com.rendavia.mgybsflz.view.TopBar;

public class PackageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind(). Its null value is how unbind()
   * recognises that it has already been called.
   */
  private PackageDetailActivity activity;

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity activity) {
    // Uses the window's decor view as the lookup root. The activity's content view must already be
    // set, or the required lookups in the other constructor fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity activity, View source) {
    this.activity = activity;
    // Every lookup is required. If an id is missing under source, or the view found is not of the
    // given class, Butter Knife throws, and the quoted field description appears in the message.
    // Layout ids and the declared field types must therefore stay in step.
    activity.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    activity.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    activity.ivPreView = Utils.findRequiredViewAsType(source, R.id.iv_pre_view, "field 'ivPreView'", ImageView.class);
    activity.mlvImgList = Utils.findRequiredViewAsType(source, R.id.mlv_img_list, "field 'mlvImgList'", MyListView.class);
    activity.iconCourse = Utils.findRequiredViewAsType(source, R.id.icon_course, "field 'iconCourse'", IconTextView.class);
    activity.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    activity.iconVideo = Utils.findRequiredViewAsType(source, R.id.icon_video, "field 'iconVideo'", IconTextView.class);
    activity.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    activity.iconExercise = Utils.findRequiredViewAsType(source, R.id.icon_exercise, "field 'iconExercise'", IconTextView.class);
    activity.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
    activity.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    activity.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    activity.gvCourses = Utils.findRequiredViewAsType(source, R.id.gv_courses, "field 'gvCourses'", MyGridView.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    activity.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    activity.btnAddcart = Utils.findRequiredViewAsType(source, R.id.btn_addcart, "field 'btnAddcart'", Button.class);
    activity.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    activity.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    activity.llYpriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_yprice_container, "field 'llYpriceContainer'", LinearLayout.class);
    activity.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
    activity.llPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
    activity.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the activity's views can
    // still be nulled after the binding marks itself as cleared.
    PackageDetailActivity activity = this.activity;
    // A second unbind() finds the field already null and throws instead of silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    // Clearing these fields drops the activity's references to its views. Any activity code that
    // touches them after unbind() sees null.
    activity.topbar = null;
    activity.tvDesc = null;
    activity.ivPreView = null;
    activity.mlvImgList = null;
    activity.iconCourse = null;
    activity.tvCourse = null;
    activity.iconVideo = null;
    activity.tvVideo = null;
    activity.iconExercise = null;
    activity.tvExercise = null;
    activity.tvCourseCount = null;
    activity.tvCourseNum = null;
    activity.gvCourses = null;
    activity.scrollView = null;
    activity.btnBuy = null;
    activity.btnAddcart = null;
    activity.tvNowPrice = null;
    activity.tvOldPrice = null;
    activity.llYpriceContainer = null;
    activity.tvOldPriceLine = null;
    activity.llPriceContainer = null;
    activity.layoutBtn = null;
  }
}
