/*
 * Fills the four view fields of an ExerciseWebFragment.FeedBackViewHolder from a root view and
 * clears them again. The constructor finds each view by id and checks its type, and fails if a
 * view is missing or has the wrong type. unbind nulls the same fields and drops the holder, so it
 * can succeed only once.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class ExerciseWebFragment$FeedBackViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ExerciseWebFragment.FeedBackViewHolder target;

  @UiThread
  public ExerciseWebFragment$FeedBackViewHolder_ViewBinding(ExerciseWebFragment.FeedBackViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is the text used in the error raised when this id is absent or holds
    // another view type.
    target.iconFeedbackClose = Utils.findRequiredViewAsType(source, R.id.icon_feedback_close, "field 'iconFeedbackClose'", TextView.class);
    target.rvQuestionType = Utils.findRequiredViewAsType(source, R.id.rv_question_type, "field 'rvQuestionType'", RecyclerView.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseWebFragment.FeedBackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconFeedbackClose = null;
    target.rvQuestionType = null;
    target.editDesc = null;
    target.tvSure = null;
  }
}
