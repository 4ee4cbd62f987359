/*
 * Finds the back icon, finish button, top bar and big image of a DiscussBigPicActivity by id,
 * assigns them to its public fields, and nulls them again on unbind.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;

public class DiscussBigPicActivity_ViewBinding implements Unbinder {
  private DiscussBigPicActivity target;

  @UiThread
  public DiscussBigPicActivity_ViewBinding(DiscussBigPicActivity target) {
    // Searching the decor view covers the whole window, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussBigPicActivity_ViewBinding(DiscussBigPicActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws, with the quoted field name in the message.
    target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.ivBigPic = Utils.findRequiredViewAsType(source, R.id.iv_big_pic, "field 'ivBigPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussBigPicActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itvBack = null;
    target.btnFinish = null;
    target.rlTopbar = null;
    target.ivBigPic = null;
  }
}
