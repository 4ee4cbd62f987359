/*
 * Assigns the tab layout and view pager of OrbitFragment by id. unbind clears both fields and
 * throws if called again.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TabLayout.TabLayout;

public class OrbitFragment_ViewBinding implements Unbinder {
    private OrbitFragment target;

    @UiThread
    public OrbitFragment_ViewBinding(OrbitFragment target, View source) {
        this.target = target;

        // The TabLayout class here is the app's own view, matching the field's type.
        target.tlStatistics = Utils.findRequiredViewAsType(source, R.id.tl_statistics, "field 'tlStatistics'", TabLayout.class);
        target.vpStatistics = Utils.findRequiredViewAsType(source, R.id.vp_statistics, "field 'vpStatistics'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrbitFragment target = this.target;
        // Guards against a repeat unbind by checking the cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlStatistics = null;
        target.vpStatistics = null;
    }
}
