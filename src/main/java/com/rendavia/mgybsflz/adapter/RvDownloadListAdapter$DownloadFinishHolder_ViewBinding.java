/*
 * Wires the seven view fields of a finished-download row holder to children of its item view, and
 * later releases them. The constructor looks up each child by its resource id with ButterKnife's
 * required-view helper, which also checks the view's type. unbind clears the holder reference and
 * every field, so the row's views are no longer held through the holder.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;

public class RvDownloadListAdapter$DownloadFinishHolder_ViewBinding implements Unbinder {
  private RvDownloadListAdapter.DownloadFinishHolder target;

  @UiThread
  public RvDownloadListAdapter$DownloadFinishHolder_ViewBinding(
      RvDownloadListAdapter.DownloadFinishHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife uses in its error when the inflated
    // layout lacks the id or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQNum = Utils.findRequiredViewAsType(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", IconTextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvDownloadListAdapter.DownloadFinishHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvQNum = null;
    target.tvSize = null;
    target.layoutPlay = null;
    target.iconDelete = null;
    target.btnPlay = null;
  }
}
