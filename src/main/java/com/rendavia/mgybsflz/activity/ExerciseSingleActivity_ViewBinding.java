/*
 * Binds the single WebView in ExerciseSingleActivity's layout into its wvExercise field and clears
 * it on unbind. The one-argument constructor searches the window's decor view, and unbind throws
 * if it is called twice on the same instance.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class ExerciseSingleActivity_ViewBinding implements Unbinder {
  private ExerciseSingleActivity target;

  @UiThread
  public ExerciseSingleActivity_ViewBinding(ExerciseSingleActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set for
    // the lookup below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseSingleActivity_ViewBinding(ExerciseSingleActivity target, View source) {
    this.target = target;

    // Throws if the layout has no wv_exercise view or that view is not a WebView.
    target.wvExercise = Utils.findRequiredViewAsType(source, R.id.wv_exercise, "field 'wvExercise'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, wvExercise is null, so the activity must not touch it once unbound.
    target.wvExercise = null;
  }
}
