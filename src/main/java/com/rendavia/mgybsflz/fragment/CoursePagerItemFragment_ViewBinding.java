/*
 * Binds three views from an inflated layout onto the fragment's fields: a refresh layout, the list
 * inside it and a frame used as a blank placeholder. unbind nulls those fields again.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;

public class CoursePagerItemFragment_ViewBinding implements Unbinder {

    private CoursePagerItemFragment target;

    @UiThread
    public CoursePagerItemFragment_ViewBinding(CoursePagerItemFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'",
                CanRefreshLayout.class);
        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvCourse'",
                RecyclerView.class);
        target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'",
                FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursePagerItemFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.crlRefresh = null;
        target.rvCourse = null;
        target.layoutBlank = null;
    }
}
