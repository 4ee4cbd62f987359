/*
 * Connects ContrastFragment's fifteen public view fields to views found by id under the given
 * root, and routes clicks on R.id.tv_study to study. The constructor sets every field and the
 * click listener. unbind nulls the fields, removes the listener and clears target, so the binding
 * can be cleared only once.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class ContrastFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null value is how a repeated unbind is detected.
   */
  private ContrastFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewStudy;

  @UiThread
  public ContrastFragment_ViewBinding(final ContrastFragment target, View source) {
    this.target = target;

    // Each lookup needs a view of this id and type under source; the quoted text names the field
    // in the error raised when the view is missing.
    target.tvChars = Utils.findRequiredViewAsType(source, R.id.tv_chars, "field 'tvChars'", TextView.class);
    target.rvChars = Utils.findRequiredViewAsType(source, R.id.rv_chars, "field 'rvChars'", RecyclerView.class);
    target.imgHandwritten = Utils.findRequiredViewAsType(source, R.id.img_handwritten, "field 'imgHandwritten'", ImageView.class);
    target.imgStandard = Utils.findRequiredViewAsType(source, R.id.img_standard, "field 'imgStandard'", ImageView.class);
    target.imgMerge = Utils.findRequiredViewAsType(source, R.id.img_merge, "field 'imgMerge'", ImageView.class);
    target.tvSimilarity = Utils.findRequiredViewAsType(source, R.id.tv_similarity, "field 'tvSimilarity'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvStrokes = Utils.findRequiredViewAsType(source, R.id.tv_strokes, "field 'tvStrokes'", TextView.class);
    target.tvStructure = Utils.findRequiredViewAsType(source, R.id.tv_structure, "field 'tvStructure'", TextView.class);
    target.tvCenterReview = Utils.findRequiredViewAsType(source, R.id.tv_center_review, "field 'tvCenterReview'", TextView.class);
    target.tvAreaReview = Utils.findRequiredViewAsType(source, R.id.tv_area_review, "field 'tvAreaReview'", TextView.class);
    target.tvStrokesReview = Utils.findRequiredViewAsType(source, R.id.tv_strokes_review, "field 'tvStrokesReview'", TextView.class);
    target.tvStructureReview = Utils.findRequiredViewAsType(source, R.id.tv_structure_review, "field 'tvStructureReview'", TextView.class);
    target.tvAiComment = Utils.findRequiredViewAsType(source, R.id.tv_ai_comment, "field 'tvAiComment'", TextView.class);
    // The study view is looked up without a type because only its click is bound.
    View view = Utils.findRequiredView(source, R.id.tv_study, "method 'study'");
    viewStudy = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a fast
    // double tap calls study only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.study();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContrastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChars = null;
    target.rvChars = null;
    target.imgHandwritten = null;
    target.imgStandard = null;
    target.imgMerge = null;
    target.tvSimilarity = null;
    target.tvCenter = null;
    target.tvArea = null;
    target.tvStrokes = null;
    target.tvStructure = null;
    target.tvCenterReview = null;
    target.tvAreaReview = null;
    target.tvStrokesReview = null;
    target.tvStructureReview = null;
    target.tvAiComment = null;

    // Removing the listener stops the view from keeping a reference to target through the
    // anonymous listener.
    viewStudy.setOnClickListener(null);
    viewStudy = null;
  }
}
