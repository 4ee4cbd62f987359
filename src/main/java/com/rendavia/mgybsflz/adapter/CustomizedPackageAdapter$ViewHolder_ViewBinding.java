/*
 * Fills and clears the eleven view fields of a package card holder: its container, background
 * image, two shared labels, title, three count labels and three price views. The constructor looks
 * up each view in the card by id and expected type and stores it on the holder. unbind nulls every
 * one of those fields. It may run only once, because the first call drops the holder reference.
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

public class CustomizedPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomizedPackageAdapter.ViewHolder target;

  @UiThread
  public CustomizedPackageAdapter$ViewHolder_ViewBinding(CustomizedPackageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The container is found as a LinearLayout; the adapter uses it as the click area of the whole
    // card.
    target.llPackageContainer = Utils.findRequiredViewAsType(source, R.id.ll_package_container, "field 'llPackageContainer'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvTextbook = Utils.findRequiredViewAsType(source, R.id.tv_textbook, "field 'tvTextbook'", TextView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
    // The next three fields are the offered price, the other price, and a separate view laid over
    // it whose width the adapter sets to match.
    target.tvFavorableSuperCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_favorable_super_coin_price, "field 'tvFavorableSuperCoinPrice'", TextView.class);
    target.tvSuperCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_super_coin_price, "field 'tvSuperCoinPrice'", TextView.class);
    // Each lookup fails with an error naming its field if the card lacks the id or holds a view of
    // another type.
    target.tvSuperCoinPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_super_coin_price_line, "field 'tvSuperCoinPriceLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizedPackageAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPackageContainer = null;
    target.ivBg = null;
    target.tvClass = null;
    target.tvTextbook = null;
    target.tvPackageName = null;
    target.tvCourseNum = null;
    target.tvVideoNum = null;
    target.tvExerciseNum = null;
    target.tvFavorableSuperCoinPrice = null;
    target.tvSuperCoinPrice = null;
    target.tvSuperCoinPriceLine = null;
  }
}
