/*
 * Binds the two buttons of CommentRewardActivity by id and clears them again on unbind. The
 * single-argument constructor searches the activity's decor view. unbind may be called only once.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class CommentRewardActivity_ViewBinding implements Unbinder {
  private CommentRewardActivity activity;

  @UiThread
  public CommentRewardActivity_ViewBinding(CommentRewardActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  @Override
  @CallSuper
  public void unbind() {
    CommentRewardActivity target = activity;
    // The activity field is null after the first unbind, so calling it twice throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    target.btnComment = null;
    target.btnCustom = null;
  }

  @UiThread
  public CommentRewardActivity_ViewBinding(CommentRewardActivity target, View source) {
    this.activity = target;
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    target.btnCustom = Utils.findRequiredViewAsType(source, R.id.btn_custom, "field 'btnCustom'", Button.class);
  }
}
