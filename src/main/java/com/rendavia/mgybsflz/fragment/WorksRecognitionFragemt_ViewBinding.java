/*
 * Binds WorksRecognitionFragemt's list and refresh-layout fields to views in its inflated layout
 * and nulls them on unbind, which may run only once.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;

public class WorksRecognitionFragemt_ViewBinding implements Unbinder {
  private WorksRecognitionFragemt target;

  @UiThread
  public WorksRecognitionFragemt_ViewBinding(WorksRecognitionFragemt target, View source) {
    this.target = target;

    // The RecyclerView is found under the id can_content_view, not an id named after the field. A
    // missing view or a wrong type fails here.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvList'", RecyclerView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksRecognitionFragemt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.crlRefresh = null;
  }
}
