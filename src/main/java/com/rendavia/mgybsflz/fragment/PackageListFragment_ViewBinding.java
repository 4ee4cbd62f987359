/*
 * Binds PackageListFragment's rvPackageList to the required view with ID rv_package_list, and
 * binding fails if that view is missing or is not a RecyclerView. unbind clears the field and
 * nulls target first, so calling it twice throws IllegalStateException.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class PackageListFragment_ViewBinding implements Unbinder {
    private PackageListFragment target;

    @UiThread
    public PackageListFragment_ViewBinding(PackageListFragment target, View source) {
        this.target = target;

        target.rvPackageList = Utils.findRequiredViewAsType(source, R.id.rv_package_list, "field 'rvPackageList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPackageList = null;
    }
}
