/*
 * Looks up the activity's subject-selection views by resource id and stores them in the activity's
 * fields, then clears those fields again on unbind. Binding happens once in the constructor from a
 * root view. Unbind may run only once afterward, because the stored target doubles as the
 * bound/unbound flag.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class SubjectSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound and null after unbind, which is how a repeated unbind is detected.
   */
  private SubjectSettingActivity target;

  @UiThread
  public SubjectSettingActivity_ViewBinding(SubjectSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectSettingActivity_ViewBinding(SubjectSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the source view or the view is not of the given
    // class; the quoted field name is used in that error message.
    target.tvChinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tvChinese'", TextView.class);
    target.tvMath = Utils.findRequiredViewAsType(source, R.id.tv_math, "field 'tvMath'", TextView.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
    target.linearlayoutChose1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_chose1, "field 'linearlayoutChose1'", LinearLayout.class);
    target.tvPhysics = Utils.findRequiredViewAsType(source, R.id.tv_physics, "field 'tvPhysics'", TextView.class);
    target.tvChemistry = Utils.findRequiredViewAsType(source, R.id.tv_chemistry, "field 'tvChemistry'", TextView.class);
    target.tvHighMath = Utils.findRequiredViewAsType(source, R.id.tv_high_math, "field 'tvHighMath'", TextView.class);
    target.linearlayoutChose2 = Utils.findRequiredViewAsType(source, R.id.linearlayout_chose2, "field 'linearlayoutChose2'", LinearLayout.class);
    target.tvPrimaryMathOlympiad = Utils.findRequiredViewAsType(source, R.id.tv_primary_math_olympiad, "field 'tvPrimaryMathOlympiad'", TextView.class);
    target.linearlayoutChose3 = Utils.findRequiredViewAsType(source, R.id.linearlayout_chose3, "field 'linearlayoutChose3'", LinearLayout.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind fails at the check above.
    this.target = null;

    // Drops each view reference so the activity stops holding these views after unbinding.
    target.tvChinese = null;
    target.tvMath = null;
    target.tvEnglish = null;
    target.linearlayoutChose1 = null;
    target.tvPhysics = null;
    target.tvChemistry = null;
    target.tvHighMath = null;
    target.linearlayoutChose2 = null;
    target.tvPrimaryMathOlympiad = null;
    target.linearlayoutChose3 = null;
    target.btnComplete = null;
  }
}
