/*
 * Assigns MyOndemandListActivity's three public view fields, lvOndemand, tvBlank and llBlank, from
 * the window's decor view or a given source view. Each view is required to exist with the expected
 * class. unbind nulls those fields and clears the target; calling it twice throws
 * IllegalStateException.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class MyOndemandListActivity_ViewBinding implements Unbinder {
    private MyOndemandListActivity target;

    @UiThread
    public MyOndemandListActivity_ViewBinding(MyOndemandListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOndemandListActivity_ViewBinding(MyOndemandListActivity target, View source) {
        this.target = target;

        // A missing view or one of another class makes findRequiredViewAsType throw here.
        target.lvOndemand = Utils.findRequiredViewAsType(source, R.id.lv_ondemand, "field 'lvOndemand'", ListView.class);
        target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOndemandListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvOndemand = null;
        target.tvBlank = null;
        target.llBlank = null;
    }
}
