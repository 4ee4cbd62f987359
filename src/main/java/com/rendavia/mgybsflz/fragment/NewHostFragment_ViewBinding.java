/*
 * Fills the view fields of a NewHostFragment from an inflated layout and later clears them. The
 * constructor looks up fourteen views by id in the source view and assigns each one to its field.
 * unbind nulls the same fields, so the fragment no longer holds those views once the binding is
 * released. The two calls must come in that order, and unbind may run only once per binding.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.MyListView;

public class NewHostFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private NewHostFragment target;

  @UiThread
  public NewHostFragment_ViewBinding(NewHostFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view is not of the given class. A layout change therefore fails here rather than leaving a
    // null field for later.
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    target.tvTopbarCustomSetvice = Utils.findRequiredViewAsType(source, R.id.tv_topbar_custom_setvice, "field 'tvTopbarCustomSetvice'", TextView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_topbar_custom_service, "field 'llService'", LinearLayout.class);
    target.tlTopbar = Utils.findRequiredViewAsType(source, R.id.tl_topbar, "field 'tlTopbar'", RelativeLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.cb_fragment_my_index, "field 'banner'", ConvenientBanner.class);
    target.rvTasteCourse = Utils.findRequiredViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
    target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
    target.rlPractice = Utils.findRequiredViewAsType(source, R.id.rl_practice, "field 'rlPractice'", RelativeLayout.class);
    target.mlvHotCourse = Utils.findRequiredViewAsType(source, R.id.mlv_hot_course, "field 'mlvHotCourse'", MyListView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", ScrollView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHostFragment target = this.target;
    // A second call ends up here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding itself no longer refers to the fragment.
    this.target = null;

    target.ivCustomService = null;
    target.tvTopbarCustomSetvice = null;
    target.llService = null;
    target.tlTopbar = null;
    target.canRefreshHeader = null;
    target.banner = null;
    target.rvTasteCourse = null;
    target.ivPractice = null;
    target.rlPractice = null;
    target.mlvHotCourse = null;
    target.canContentView = null;
    target.crlRefresh = null;
    target.clSnackbar = null;
    target.rvFreeCourse = null;
  }
}
