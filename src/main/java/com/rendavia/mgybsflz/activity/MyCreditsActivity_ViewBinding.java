/*
 * Assigns MyCreditsActivity's five public view fields from a source view, by default the activity
 * window's decor view. Each lookup is required and checked for type, so a missing id or a view of
 * another class throws at bind time. unbind nulls the same five fields and clears the stored
 * target; a second call throws IllegalStateException because the target is already null.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.TopBar;

public class MyCreditsActivity_ViewBinding implements Unbinder {
    private MyCreditsActivity target;

    @UiThread
    public MyCreditsActivity_ViewBinding(MyCreditsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCreditsActivity_ViewBinding(MyCreditsActivity target, View source) {
        // The target is stored so unbind can reach and clear the same fields later.
        this.target = target;

        target.tvMyCredits = Utils.findRequiredViewAsType(source, R.id.tv_my_credits, "field 'tvMyCredits'", TextView.class);
        target.creditListView = Utils.findRequiredViewAsType(source, R.id.lv_credit, "field 'creditListView'", ListView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.tvAddCredits = Utils.findRequiredViewAsType(source, R.id.tv_add_credits, "field 'tvAddCredits'", TextView.class);
        target.tvConsumeCredits = Utils.findRequiredViewAsType(source, R.id.tv_consume_credits, "field 'tvConsumeCredits'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCreditsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMyCredits = null;
        target.creditListView = null;
        target.topbar = null;
        target.tvAddCredits = null;
        target.tvConsumeCredits = null;
    }
}
