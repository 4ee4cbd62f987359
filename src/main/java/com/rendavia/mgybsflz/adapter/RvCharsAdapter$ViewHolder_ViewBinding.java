/*
 * Fills the view fields of RvCharsAdapter.ViewHolder from a row view and clears them again. The
 * constructor looks up each view by resource id inside source and assigns it to the holder. unbind
 * sets the same fields back to null and may run only once.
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

public class RvCharsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvCharsAdapter.ViewHolder target;

  @UiThread
  public RvCharsAdapter$ViewHolder_ViewBinding(RvCharsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if source has no view with the id or the
    // view is not of the requested class.
    target.imgChar = Utils.findRequiredViewAsType(source, R.id.img_char, "field 'imgChar'", ImageView.class);
    target.viewGood = Utils.findRequiredView(source, R.id.view_good, "field 'viewGood'");
    target.viewBad = Utils.findRequiredView(source, R.id.view_bad, "field 'viewBad'");
    target.viewSelected = Utils.findRequiredView(source, R.id.view_selected, "field 'viewSelected'");
    target.tvSimilarity = Utils.findRequiredViewAsType(source, R.id.tv_similarity, "field 'tvSimilarity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvCharsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChar = null;
    target.viewGood = null;
    target.viewBad = null;
    target.viewSelected = null;
    target.tvSimilarity = null;
  }
}
