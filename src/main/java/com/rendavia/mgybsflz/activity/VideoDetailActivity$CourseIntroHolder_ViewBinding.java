/*
 * Binds the views of a VideoDetailActivity.CourseIntroHolder to widgets found under a given root
 * view, and releases them later. The constructor resolves each resource id through Butter Knife's
 * Utils.findRequiredViewAsType and stores the view in the matching holder field. unbind() sets
 * those same fields back to null and drops the holder reference. The constructor must run first,
 * and unbind() works only once: a second call throws IllegalStateException.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.MyListView;

public class VideoDetailActivity$CourseIntroHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in; it becomes null in unbind(), which is how a repeated
   * unbind is detected.
   */
  private VideoDetailActivity.CourseIntroHolder target;

  /**
   * Fills each listed field from source. If an id is absent, or its view is not of the given
   * class, Butter Knife throws IllegalStateException and names the quoted field in the message.
   * Any fields assigned before that point stay set.
   */
  @UiThread
  public VideoDetailActivity$CourseIntroHolder_ViewBinding(
      VideoDetailActivity.CourseIntroHolder target, View source) {
    // Saved before the lookups so that unbind() can reach the holder later; it is the same object
    // whose fields are written below.
    this.target = target;

    // Each lookup is required, with no optional binding, so the holder's layout must contain every
    // id below.
    target.llEvaluateAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_all_container, "field 'llEvaluateAllContainer'", LinearLayout.class);
    target.llEvaluateContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_container, "field 'llEvaluateContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDetailShare = Utils.findRequiredViewAsType(source, R.id.iv_detail_share, "field 'ivDetailShare'", ImageView.class);
    target.llUserEvaluateResultAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_evaluate_result_all_container, "field 'llUserEvaluateResultAllContainer'", LinearLayout.class);
    target.llEvaluateResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_result_container, "field 'llEvaluateResultContainer'", LinearLayout.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.tvLearnedNum = Utils.findRequiredViewAsType(source, R.id.tv_learned_num, "field 'tvLearnedNum'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
    // Two parallel groups follow, one for videos and one for exercises, each made of a
    // LinearLayout container, a ProgressBar and two TextViews.
    target.llVideoProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_progress_container, "field 'llVideoProgressContainer'", LinearLayout.class);
    target.pbVideoLearn = Utils.findRequiredViewAsType(source, R.id.pb_video_learn, "field 'pbVideoLearn'", ProgressBar.class);
    target.tvVideoLearned = Utils.findRequiredViewAsType(source, R.id.tv_video_learned, "field 'tvVideoLearned'", TextView.class);
    target.tvVideoTotal = Utils.findRequiredViewAsType(source, R.id.tv_video_total, "field 'tvVideoTotal'", TextView.class);
    target.llExerciseProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_exercise_progress_container, "field 'llExerciseProgressContainer'", LinearLayout.class);
    target.pbExerciseComplete = Utils.findRequiredViewAsType(source, R.id.pb_exercise_complete, "field 'pbExerciseComplete'", ProgressBar.class);
    target.tvExerciseComplete = Utils.findRequiredViewAsType(source, R.id.tv_exercise_complete, "field 'tvExerciseComplete'", TextView.class);
    target.tvExerciseTotal = Utils.findRequiredViewAsType(source, R.id.tv_exercise_total, "field 'tvExerciseTotal'", TextView.class);
    target.llUserEvaluateResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_evaluate_result_container, "field 'llUserEvaluateResultContainer'", LinearLayout.class);
    target.tvUserEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_user_evaluate_num, "field 'tvUserEvaluateNum'", TextView.class);
    target.ivPreView = Utils.findRequiredViewAsType(source, R.id.iv_pre_view, "field 'ivPreView'", ImageView.class);
    // The view under mlv_img_list must be the app's MyListView or a subclass; a plain ListView in
    // the layout fails the type check.
    target.mlvImgList = Utils.findRequiredViewAsType(source, R.id.mlv_img_list, "field 'mlvImgList'", MyListView.class);
    target.tvCourseIntro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tvCourseIntro'", TextView.class);
    target.tvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity.CourseIntroHolder target = this.target;
    // A second call fails fast here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the holder even though the
    // local copy is still used below.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order; a field added to one
    // list needs adding to the other.
    target.llEvaluateAllContainer = null;
    target.llEvaluateContainer = null;
    target.tvTitle = null;
    target.ivDetailShare = null;
    target.llUserEvaluateResultAllContainer = null;
    target.llEvaluateResultContainer = null;
    target.tvEvaluateNum = null;
    target.tvLearnedNum = null;
    target.tvTeacherName = null;
    target.tvVideoNum = null;
    target.tvExerciseNum = null;
    target.llVideoProgressContainer = null;
    target.pbVideoLearn = null;
    target.tvVideoLearned = null;
    target.tvVideoTotal = null;
    target.llExerciseProgressContainer = null;
    target.pbExerciseComplete = null;
    target.tvExerciseComplete = null;
    target.tvExerciseTotal = null;
    target.llUserEvaluateResultContainer = null;
    target.tvUserEvaluateNum = null;
    target.ivPreView = null;
    target.mlvImgList = null;
    target.tvCourseIntro = null;
    target.tvCourseDesc = null;
  }
}
