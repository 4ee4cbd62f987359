/*
 * Binds the feedback dialog's close icon, question-type list, description box and confirm button
 * into an ExerciseSingleActivity.FeedBackViewHolder, and clears them again on unbind. There is
 * only a two-argument constructor, so the caller must supply the view to search. That view must
 * contain all four ids.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class ExerciseSingleActivity$FeedBackViewHolder_ViewBinding implements Unbinder {
  private ExerciseSingleActivity.FeedBackViewHolder target;

  @UiThread
  public ExerciseSingleActivity$FeedBackViewHolder_ViewBinding(ExerciseSingleActivity.FeedBackViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or the view has another class.
    // The quoted name is used only in that error.
    target.iconFeedbackClose = Utils.findRequiredViewAsType(source, R.id.icon_feedback_close, "field 'iconFeedbackClose'", TextView.class);
    target.rvQuestionType = Utils.findRequiredViewAsType(source, R.id.rv_question_type, "field 'rvQuestionType'", RecyclerView.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local before the member is cleared so that its four fields can
    // still be nulled.
    ExerciseSingleActivity.FeedBackViewHolder target = this.target;
    // A second unbind on the same instance throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconFeedbackClose = null;
    target.rvQuestionType = null;
    target.editDesc = null;
    target.tvSure = null;
  }
}
