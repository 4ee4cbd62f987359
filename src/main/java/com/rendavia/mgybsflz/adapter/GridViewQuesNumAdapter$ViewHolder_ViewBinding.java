/*
 * Finds the subject background image and the question-count text in a grid cell and stores them in
 * a GridViewQuesNumAdapter.ViewHolder. unbind clears both fields and the holder reference. A
 * second unbind throws, because the reference is already gone.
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

public class GridViewQuesNumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridViewQuesNumAdapter.ViewHolder target;

  @UiThread
  public GridViewQuesNumAdapter$ViewHolder_ViewBinding(GridViewQuesNumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.ivSubjectBg = Utils.findRequiredViewAsType(source, R.id.iv_subject_bg, "field 'ivSubjectBg'", ImageView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewQuesNumAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSubjectBg = null;
    target.tvQuestionNum = null;
  }
}
