/*
 * Fills and clears the two view fields of a condition list row holder. The constructor finds the
 * label and background views by id and type in the row and stores them on the holder. unbind nulls
 * both fields and refuses a second call.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class CustomizedConditionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomizedConditionAdapter.ViewHolder target;

  @UiThread
  public CustomizedConditionAdapter$ViewHolder_ViewBinding(CustomizedConditionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    // A missing id or a view of another type makes this lookup throw an error naming ivBg.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizedConditionAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so calling again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClass = null;
    target.ivBg = null;
  }
}
