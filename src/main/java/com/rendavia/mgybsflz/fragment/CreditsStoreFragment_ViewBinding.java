/*
 * Connects the credits store fragment to its layout. The constructor finds fifteen views by id in
 * the inflated root and stores each in the fragment's matching field, and unbind nulls them all so
 * the fragment stops holding those views. Construction must come before any use of the fields, and
 * unbind may run only once.
 */
package com.rendavia.mgybsflz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.view.IconTextView;

public class CreditsStoreFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, and that null is what makes a repeated unbind throw.
     */
    private CreditsStoreFragment target;

    @UiThread
    public CreditsStoreFragment_ViewBinding(CreditsStoreFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id, or a view of another type, throws with the
        // quoted field name. The layout must therefore contain all fifteen ids.
        target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'",
                TextView.class);
        target.tvCanExchangeCredits = Utils.findRequiredViewAsType(source, R.id.tv_can_exchange_credits,
                "field 'tvCanExchangeCredits'", TextView.class);
        target.tvAddrsNum = Utils.findRequiredViewAsType(source, R.id.tv_addrs_num, "field 'tvAddrsNum'",
                TextView.class);
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        // The list is found under the refresh layout's content id, not under an id of its own.
        target.rv = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rv'", RecyclerView.class);
        target.llShelfTime = Utils.findRequiredViewAsType(source, R.id.ll_shelf_time, "field 'llShelfTime'",
                LinearLayout.class);
        target.llCreditNeed = Utils.findRequiredViewAsType(source, R.id.ll_credit_need, "field 'llCreditNeed'",
                LinearLayout.class);
        target.llExchangeNum = Utils.findRequiredViewAsType(source, R.id.ll_exchange_num, "field 'llExchangeNum'",
                LinearLayout.class);
        target.ivOrder1 = Utils.findRequiredViewAsType(source, R.id.iv_order1, "field 'ivOrder1'", ImageView.class);
        target.ivOrder2 = Utils.findRequiredViewAsType(source, R.id.iv_order2, "field 'ivOrder2'", ImageView.class);
        target.ivOrder3 = Utils.findRequiredViewAsType(source, R.id.iv_order3, "field 'ivOrder3'", ImageView.class);
        target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'",
                CanRefreshLayout.class);
        // The footer is bound as RotateRefreshView, so the layout's footer must be that class or a
        // subclass of it.
        target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'",
                RotateRefreshView.class);
        target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditsStoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached first, and the local copy is then used to null each field.
        this.target = null;

        // After this point the fragment's view fields stay null until a new binding is made.
        target.tvHeaderRight = null;
        target.tvCanExchangeCredits = null;
        target.tvAddrsNum = null;
        target.llEdit = null;
        target.rv = null;
        target.llShelfTime = null;
        target.llCreditNeed = null;
        target.llExchangeNum = null;
        target.ivOrder1 = null;
        target.ivOrder2 = null;
        target.ivOrder3 = null;
        target.crlRefresh = null;
        target.canRefreshFooter = null;
        target.itvBack = null;
        target.rlTopbar = null;
    }
}
