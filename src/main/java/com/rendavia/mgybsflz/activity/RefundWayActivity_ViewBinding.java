/*
 * Butter Knife binding that looks up the refund-progress screen's views by resource id and stores
 * each one in the matching field of a RefundWayActivity. unbind() later sets those fields back to
 * null. The constructor resolves every view once, so the layout has to be inflated before the
 * binding is created. The stored target field tells a live binding apart from one that has already
 * been cleared.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TopBar;

public class RefundWayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs. It is then set to null, and that null is how a
   * second unbind() call is detected.
   */
  private RefundWayActivity target;

  /**
   * Convenience constructor that searches the whole window. It passes the window's decor view as
   * the root, so the activity's content view must already be set when this runs.
   */
  @UiThread
  public RefundWayActivity_ViewBinding(RefundWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundWayActivity_ViewBinding(RefundWayActivity target, View source) {
    // The target is stored before any lookups, so unbind() can reach it later.
    this.target = target;

    // Each required lookup fails with an exception if its id is missing from the inflated layout.
    // A layout change that drops any of these ids therefore fails as soon as the screen opens, not
    // later.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.imageT1 = Utils.findRequiredViewAsType(source, R.id.image_t1, "field 'imageT1'", ImageView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
    target.layoutTalk1 = Utils.findRequiredViewAsType(source, R.id.layout_talk1, "field 'layoutTalk1'", RelativeLayout.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    // The connector lines are bound as plain View because they are only shown or hidden. No type
    // check or cast is applied to them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.imageT2 = Utils.findRequiredViewAsType(source, R.id.image_t2, "field 'imageT2'", ImageView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.layoutTalk2 = Utils.findRequiredViewAsType(source, R.id.layout_talk2, "field 'layoutTalk2'", RelativeLayout.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.imageT3 = Utils.findRequiredViewAsType(source, R.id.image_t3, "field 'imageT3'", ImageView.class);
    target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_status3, "field 'tvStatus3'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    // This step binds no description view, so the activity has no tvDesc3 field filled here.
    target.layoutTalk3 = Utils.findRequiredViewAsType(source, R.id.layout_talk3, "field 'layoutTalk3'", RelativeLayout.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.imageT4 = Utils.findRequiredViewAsType(source, R.id.image_t4, "field 'imageT4'", ImageView.class);
    target.tvStatus4 = Utils.findRequiredViewAsType(source, R.id.tv_status4, "field 'tvStatus4'", TextView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    target.tvDesc4 = Utils.findRequiredViewAsType(source, R.id.tv_desc4, "field 'tvDesc4'", TextView.class);
    target.layoutTalk4 = Utils.findRequiredViewAsType(source, R.id.layout_talk4, "field 'layoutTalk4'", RelativeLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // nulled through it.
    RefundWayActivity target = this.target;
    // Calling unbind() twice is treated as an error and is never silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so the views are not held
    // after the screen's bindings are released.
    target.topbar = null;
    target.tvNum1 = null;
    target.imageT1 = null;
    target.tvStatus1 = null;
    target.tvTime1 = null;
    target.tvDesc1 = null;
    target.layoutTalk1 = null;
    target.tvNum2 = null;
    target.line1 = null;
    target.imageT2 = null;
    target.tvStatus2 = null;
    target.tvTime2 = null;
    target.tvDesc2 = null;
    target.layoutTalk2 = null;
    target.tvNum3 = null;
    target.line2 = null;
    target.imageT3 = null;
    target.tvStatus3 = null;
    target.tvTime3 = null;
    target.layoutTalk3 = null;
    target.tvNum4 = null;
    target.line3 = null;
    target.imageT4 = null;
    target.tvStatus4 = null;
    target.tvTime4 = null;
    target.tvDesc4 = null;
    target.layoutTalk4 = null;
    target.btnCancel = null;
  }
}
