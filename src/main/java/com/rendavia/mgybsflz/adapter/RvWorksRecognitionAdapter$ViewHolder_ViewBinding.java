/*
 * Binds the five views of a works-recognition row holder: the constructor finds each by id in the
 * inflated item view and stores it in the holder's public field, and unbind clears those fields
 * and the held target. findRequiredViewAsType fails with the quoted field name if a view is
 * missing or has another type.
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

public class RvWorksRecognitionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvWorksRecognitionAdapter.ViewHolder target;

  @UiThread
  public RvWorksRecognitionAdapter$ViewHolder_ViewBinding(RvWorksRecognitionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvWorksRecognitionAdapter.ViewHolder target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.imgAvatar = null;
    target.tvNick = null;
    target.tvScore = null;
    target.tvDay = null;
  }
}
