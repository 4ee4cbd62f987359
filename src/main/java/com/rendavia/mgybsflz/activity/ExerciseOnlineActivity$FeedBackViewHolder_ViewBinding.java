/*
 * Binds the four view fields of the feedback dialog's holder to views found under a source view by
 * resource id, and clears them again in unbind. The constructor fills every field at once. unbind
 * nulls the fields and the stored target, so a second unbind call throws instead of doing nothing.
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

public class ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding implements Unbinder {
  private ExerciseOnlineActivity.FeedBackViewHolder target;

  @UiThread
  public ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding(
      ExerciseOnlineActivity.FeedBackViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing under source or
    // the view has another type; the quoted text is only used for that message.
    target.iconFeedbackClose = Utils.findRequiredViewAsType(source, R.id.icon_feedback_close, "field 'iconFeedbackClose'", TextView.class);
    target.rvQuestionType = Utils.findRequiredViewAsType(source, R.id.rv_question_type, "field 'rvQuestionType'", RecyclerView.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseOnlineActivity.FeedBackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconFeedbackClose = null;
    target.rvQuestionType = null;
    target.editDesc = null;
    target.tvSure = null;
  }
}
