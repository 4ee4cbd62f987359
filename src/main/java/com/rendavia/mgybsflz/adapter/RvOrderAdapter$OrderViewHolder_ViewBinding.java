/*
 * Attaches an RvOrderAdapter.OrderViewHolder to the views of one order row. The constructor finds
 * each id in the source view and writes the typed view into the holder's public field, and unbind
 * nulls those fields again. unbind can run only once; a second call throws IllegalStateException.
 */
package com.rendavia.mgybsflz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavia.mgybsflz.R;

public class RvOrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Clearing it marks the binding as released.
   */
  private RvOrderAdapter.OrderViewHolder target;

  @UiThread
  public RvOrderAdapter$OrderViewHolder_ViewBinding(RvOrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the row layout
    // must supply all thirteen views. The button entries are looked up as TextView, so any view
    // extending TextView fits.
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvCreattime = Utils.findRequiredViewAsType(source, R.id.tv_creattime, "field 'tvCreattime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The nested product list is found here as a bare RecyclerView. RvOrderAdapter gives it a
    // layout manager and an adapter on each bind.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", TextView.class);
    target.btnRefund = Utils.findRequiredViewAsType(source, R.id.btn_refund, "field 'btnRefund'", TextView.class);
    target.btnNewlybuy = Utils.findRequiredViewAsType(source, R.id.btn_newlybuy, "field 'btnNewlybuy'", TextView.class);
    target.btnCancelRefund = Utils.findRequiredViewAsType(source, R.id.btn_cancel_refund, "field 'btnCancelRefund'", TextView.class);
    target.btnRefundway = Utils.findRequiredViewAsType(source, R.id.btn_refundway, "field 'btnRefundway'", TextView.class);
    target.btnDeleteOrder = Utils.findRequiredViewAsType(source, R.id.btn_delete_order, "field 'btnDeleteOrder'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvOrderAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so repeated unbind calls stop at the check above.
    this.target = null;

    // Releasing every view reference lets the holder object outlive the row without keeping its
    // views.
    target.tvOrderid = null;
    target.tvCreattime = null;
    target.tvStatus = null;
    target.rvProduct = null;
    target.btnCancelOrder = null;
    target.btnPay = null;
    target.btnRefund = null;
    target.btnNewlybuy = null;
    target.btnCancelRefund = null;
    target.btnRefundway = null;
    target.btnDeleteOrder = null;
    target.llBtn = null;
    target.tvOrderPrice = null;
  }
}
