/*
 * Looks up eleven views of a CustomizedPackageActivity by resource id and stores them in that
 * activity's public fields, then clears those fields on unbind. Either constructor does every
 * lookup at once, so each id must be in the searched view tree when it runs. unbind may be called
 * only once per binding, and a second call throws.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class CustomizedPackageActivity_ViewBinding implements Unbinder {
  private CustomizedPackageActivity target;

  @UiThread
  public CustomizedPackageActivity_ViewBinding(CustomizedPackageActivity target) {
    // Using the window's decor view as the root searches the whole window, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizedPackageActivity_ViewBinding(CustomizedPackageActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not of the requested class. A layout change that drops or retypes one of these views
    // therefore breaks binding here.
    target.vpCustomized = Utils.findRequiredViewAsType(source, R.id.vp_customized, "field 'vpCustomized'", ViewPager.class);
    target.llGuideCircle = Utils.findRequiredViewAsType(source, R.id.ll_guide_circle, "field 'llGuideCircle'", LinearLayout.class);
    target.tvCustomized = Utils.findRequiredViewAsType(source, R.id.tv_customized, "field 'tvCustomized'", TextView.class);
    target.tvChooseItem = Utils.findRequiredViewAsType(source, R.id.tv_choose_item, "field 'tvChooseItem'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvChoosedClass = Utils.findRequiredViewAsType(source, R.id.tv_choosed_class, "field 'tvChoosedClass'", TextView.class);
    target.tvChoosedTextbook = Utils.findRequiredViewAsType(source, R.id.tv_choosed_textbook, "field 'tvChoosedTextbook'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.lvCustomized = Utils.findRequiredViewAsType(source, R.id.lv_customized, "field 'lvCustomized'", ListView.class);
    target.rlCustomizedContainer = Utils.findRequiredViewAsType(source, R.id.rl_customized_container, "field 'rlCustomizedContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizedPackageActivity target = this.target;
    // Clearing target just below is what makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so later code in the activity must not
    // dereference them.
    target.vpCustomized = null;
    target.llGuideCircle = null;
    target.tvCustomized = null;
    target.tvChooseItem = null;
    target.ivBack = null;
    target.llContainer = null;
    target.tvChoosedClass = null;
    target.tvChoosedTextbook = null;
    target.tvReset = null;
    target.lvCustomized = null;
    target.rlCustomizedContainer = null;
  }
}
