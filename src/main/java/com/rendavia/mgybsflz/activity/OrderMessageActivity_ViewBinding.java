/*
 * Binds the activity's views by resource id into its public fields, and routes clicks on the
 * mark-read and delete buttons to its onClick through debouncing listeners. The constructor does
 * every lookup in one pass. unbind reverses this by nulling the fields and detaching both click
 * listeners, and it may run only once.
 */
package com.rendavia.mgybsflz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.SwipeMenuRecyclerView;
import com.rendavia.mgybsflz.view.TopBar;

public class OrderMessageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second call to unbind is detected.
     */
    private OrderMessageActivity target;

    /**
     * The two button views are kept so unbind can remove their click listeners.
     */
    private View btnReadedView;
    private View btnDeleteView;

    @UiThread
    public OrderMessageActivity_ViewBinding(OrderMessageActivity target) {
        // With no source view given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderMessageActivity_ViewBinding(final OrderMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is not found or the view has the wrong type, and
        // the message names the field.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.menuRecyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'menuRecyclerViewMessage'", SwipeMenuRecyclerView.class);
        target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.center = Utils.findRequiredView(source, R.id.center, "field 'center'");
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        // One lookup serves both the field and the click binding, so the message names both.
        view = Utils.findRequiredView(source, R.id.btn_readed, "field 'btnReaded' and method 'onClick'");
        target.btnReaded = Utils.castView(view, R.id.btn_readed, "field 'btnReaded'", Button.class);
        btnReadedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMessageActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.menuRecyclerViewMessage = null;
        target.crlRefresh = null;
        target.ivNoData = null;
        target.center = null;
        target.rlNoData = null;
        target.cbAll = null;
        target.btnReaded = null;
        target.btnDelete = null;
        target.layoutBtn = null;

        // Detaching drops the listeners, which hold a reference to the activity.
        btnReadedView.setOnClickListener(null);
        btnReadedView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
