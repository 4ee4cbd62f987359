/*
 * Binds the home fragment's top bar, refresh layout, banner, course lists, tab bar, pager and
 * other containers from its inflated view, and wires the img_ai view to the fragment's onclick.
 * The constructor assigns every view field and installs the click listener. unbind reverses this:
 * it nulls the same fields, detaches the listener and drops the saved view. The target reference
 * is cleared first, so unbind works only once.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TabLayout.TabLayout;

public class HostFragment_ViewBinding implements Unbinder {
  private HostFragment target;

  /**
   * Kept only so that unbind can remove the click listener it installed; the fragment itself has
   * no field for this view.
   */
  private View imgAiView;

  @UiThread
  public HostFragment_ViewBinding(final HostFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view's class does not match, and the
    // message names the field being bound.
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    target.tvTopbarCustomSetvice = Utils.findRequiredViewAsType(source, R.id.tv_topbar_custom_setvice, "field 'tvTopbarCustomSetvice'", TextView.class);
    target.llTopbarCustomService = Utils.findRequiredViewAsType(source, R.id.ll_topbar_custom_service, "field 'llTopbarCustomService'", LinearLayout.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", RelativeLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    // Field names do not always match the ids: banner comes from cb_fragment_my_index and vpCourse
    // from can_scroll_view.
    target.banner = Utils.findRequiredViewAsType(source, R.id.cb_fragment_my_index, "field 'banner'", ConvenientBanner.class);
    target.rvTasteCourse = Utils.findRequiredViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
    target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
    target.rlPractice = Utils.findRequiredViewAsType(source, R.id.rl_practice, "field 'rlPractice'", RelativeLayout.class);
    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
    target.tabCourse = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabCourse'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'vpCourse'", ViewPager.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.llFrontContainer = Utils.findRequiredViewAsType(source, R.id.ll_front_container, "field 'llFrontContainer'", LinearLayout.class);
    target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    target.llSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
    View view;
    // The string names the onclick method and appears only in the error raised if img_ai is not
    // found.
    view = Utils.findRequiredView(source, R.id.img_ai, "method 'onclick'");
    imgAiView = view;
    // The debouncing listener ignores a click that follows another too closely, so onclick does
    // not fire twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onclick takes no arguments, so the clicked view is not passed on to the fragment.
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HostFragment target = this.target;
    // Throws on a repeated unbind, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so that the fragment holds no views after its view hierarchy is released.
    target.tvTopbarTitle = null;
    target.ivCustomService = null;
    target.tvTopbarCustomSetvice = null;
    target.llTopbarCustomService = null;
    target.llTopbar = null;
    target.canRefreshHeader = null;
    target.banner = null;
    target.rvTasteCourse = null;
    target.ivPractice = null;
    target.rlPractice = null;
    target.rvFreeCourse = null;
    target.tabCourse = null;
    target.appbar = null;
    target.vpCourse = null;
    target.canContentView = null;
    target.crlRefresh = null;
    target.llFrontContainer = null;
    target.clSnackbar = null;
    target.llSubject = null;

    // The listener is removed before the reference is dropped; otherwise the view would still call
    // into the fragment after unbind.
    imgAiView.setOnClickListener(null);
    imgAiView = null;
  }
}
