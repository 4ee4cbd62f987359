/*
 * Finds the fragment's WebView by id in the root view, assigns it to wvExercise, and clears it
 * again on unbind.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class ExerciseWebFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind. A second call finds null and throws, so unbinding can succeed
   * only once.
   */
  private ExerciseWebFragment target;

  @UiThread
  public ExerciseWebFragment_ViewBinding(ExerciseWebFragment target, View source) {
    this.target = target;

    target.wvExercise = Utils.findRequiredViewAsType(source, R.id.wv_exercise, "field 'wvExercise'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvExercise = null;
  }
}
