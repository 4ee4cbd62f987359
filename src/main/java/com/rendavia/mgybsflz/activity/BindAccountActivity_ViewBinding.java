/*
 * Finds BindAccountActivity's tab layout and view pager in a root view, stores them in the
 * activity's fields, and nulls them on unbind. No click listeners are set, so unbind only clears
 * fields, and it throws if the bindings were already cleared.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TabLayout.TabLayout;

public class BindAccountActivity_ViewBinding implements Unbinder {
    private BindAccountActivity target;

    @UiThread
    public BindAccountActivity_ViewBinding(BindAccountActivity target) {
        // Both views are required, so the content view must already be set; a missing view makes
        // the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
        this.target = target;

        target.tlBindAccount = Utils.findRequiredViewAsType(source, R.id.tl_bind_account, "field 'tlBindAccount'", TabLayout.class);
        target.vpBindAccount = Utils.findRequiredViewAsType(source, R.id.vp_bind_account, "field 'vpBindAccount'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlBindAccount = null;
        target.vpBindAccount = null;
    }
}
