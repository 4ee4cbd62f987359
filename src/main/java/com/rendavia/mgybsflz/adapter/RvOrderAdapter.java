/*
 * Lists orders, each row showing the order id, creation time, a colored price, a status label, a
 * nested product list and action buttons chosen by status. onBindViewHolder stores the item in the
 * shared currentOrder field and maps its status code to a label. It then shows the matching
 * buttons through updateButtons and setBtnVisible and wires the click handlers. Handlers either
 * start an activity or report to the OnAdapterNotifyListener. updateButtons and setBtnVisible read
 * currentOrder rather than a parameter, so they give correct results only right after
 * onBindViewHolder sets it.
 */
package com.rendavia.mgybsflz.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.activity.RefundWayActivity;
import com.rendavia.mgybsflz.activity.RequestRefundActivity;
import com.rendavia.mgybsflz.bean.OrderBean;
import com.rendavia.mgybsflz.listener.OnAdapterNotifyListener;
import com.rendavia.mgybsflz.net.APIService;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RvOrderAdapter extends BaseRvAdapter<OrderBean, RvOrderAdapter.OrderViewHolder> {
    /**
     * Labels returned by getItemType. They serve as the switch cases in updateButtons and as the
     * text shown in tvStatus.
     */
    public static final String WAIT_PAY = "待支付";
    public static final String SUCESS_PAY = "支付成功";
    public static final String REFUNDED = "已退款";
    private APIService apiService = RetrofitClient.getAPIService();
    public static final String CHANCELED = "已取消";
    private OnAdapterNotifyListener listener;
    /**
     * Order of the row currently being bound. It is written at the start of each bind and read by
     * the button helpers during that same bind.
     */
    private OrderBean currentOrder;

    public RvOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rv_fragment_order, parent, false);
        // Passing true makes the holder bind its views; with false, its fields would stay null.
        return new OrderViewHolder(view, true);
    }


    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Set first, because updateButtons and setBtnVisible read this field instead of taking the
        // order as an argument.
        currentOrder = (OrderBean) getData().get(position);
        holder.tvOrderid.setText(String.format("订单号:%s", currentOrder.getOrderid()));
        holder.tvCreattime.setText(String.format("下单时间:%s", currentOrder.getCreate_time()));
        // The amount is formatted with its label, then passed to StringUtils together with the
        // theme orange color.
        holder.tvOrderPrice.setText(StringUtils.addColorForWithNumString(String.format("书法币:%s", currentOrder.getAmount()), mContext.getResources().getColor(R.color.theme_orange), 1));


        // getItemType is called again inside updateButtons. A status outside "1" to "4" yields a
        // null label.
        holder.tvStatus.setText(getItemType(position));
        //产品的recyclerview
        RvOrderItmeProductAdapter adapter = new RvOrderItmeProductAdapter(mContext);
        holder.rvProduct.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rvProduct.setAdapter(adapter);
        adapter.addALL(currentOrder.getProduct());
        adapter.notifyDataSetChanged();
        //button
        updateButtons(holder, position);
        // Listeners are reattached on every bind because holders are reused. Each closure captures
        // this bind's order parameter, not the shared currentOrder field.
        bindClicks(holder, currentOrder);
    }

    private void updateButtons(OrderViewHolder holder, int position) {
        // Example: status "1" gives WAIT_PAY and shows cancel and pay, while status "4" shows
        // repurchase and delete. Each setBtnVisible call first hides every button, so buttons from
        // the row's previous order do not linger.
        switch (getItemType(position)) {
            case WAIT_PAY:
                setBtnVisible(holder, R.id.btn_cancel_order, R.id.btn_pay);
                break;
            case SUCESS_PAY:
                // For a paid order, a refund whose status is "3" shows only the refund-progress
                // button. A present refund must have a non-null status for this check.
                if (currentOrder.getRefund() != null && currentOrder.getRefund().getStatus().equals("3")) {
                    setBtnVisible(holder, R.id.btn_refundway);
                } else {
                    // Only the first product decides, so the product list must not be empty. An
                    // is_package of "2" hides every child of llBtn with INVISIBLE, which keeps the
                    // button area's height, instead of calling setBtnVisible.
                    if (currentOrder.getProduct().get(0).getIs_package().equals("2")) {
                        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
                            holder.llBtn.getChildAt(i).setVisibility(View.INVISIBLE);
                        }

                    } else {
                        setBtnVisible(holder, R.id.btn_refund);
                    }
                }

                break;
            case REFUNDED:
                // Refund status "2" adds delete and "1" adds cancel-refund. Any other status, or
                // no refund at all, leaves only the refund-progress button.
                if (currentOrder.getRefund() != null) {
                    if (currentOrder.getRefund().getStatus().equals("2")) {
                        setBtnVisible(holder, R.id.btn_refundway, R.id.btn_delete_order);
                    } else if (currentOrder.getRefund().getStatus().equals("1")) {
                        setBtnVisible(holder, R.id.btn_refundway, R.id.btn_cancel_refund);
                    } else {
                        setBtnVisible(holder, R.id.btn_refundway);
                    }
                } else {
                    setBtnVisible(holder, R.id.btn_refundway);
                }

                break;
            case CHANCELED:
                setBtnVisible(holder, R.id.btn_newlybuy, R.id.btn_delete_order);
                break;
            default:
                break;


        }


    }

    private void bindClicks(OrderViewHolder holder, final OrderBean order) {

        holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyDailogBuilder(mContext, R.style.dialog_center)
                        .setContent("确认取消此订单?")
                        .addCancelBtn()
                        .addConfirmBtn("确定",
                                new MyDailogBuilder.OnConfirmListener() {
                                    @Override
                                    public void confirmBtnOnClick(AlertDialog dialog) {
                                        // The listener receives the order id, and the dialog is
                                        // dismissed only after the listener returns.
                                        listener.onAdapterCancelNotify(order.getId());
                                        dialog.dismiss();
                                    }
                                }, true)
                        .create()
                        .show();
            }
        });


        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens confirmation for this order id with request code 5005. When the first
                // product has is_package "2", the bundle also carries the type extra.
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", order.getId());
                  if (order.getProduct().get(0).getIs_package().equals("2")){
                      bundle.putString("type","goOndemandList");
                  }
                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent,5005);
            }
        });

        // The refund listener is attached only when a pay time exists. The elapsed time is
        // measured here at bind time, not when the button is clicked.
        if (order.getPay_time() != null) {
            // Dashes become slashes so the Date(String) parser accepts the text. The current time
            // is formatted and reparsed the same way, which drops its milliseconds so both sides
            // have second precision.
            String s = order.getPay_time().replaceAll("-", "/");
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String nowTime = format.format(new Date());
            Date creatTime = new Date(s);
            Date now = new Date(nowTime);
            final long diff = now.getTime() - creatTime.getTime();
            holder.btnRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A zero amount is rejected before the time limit is checked. The comparison
                    // is against the exact string "0".
                    if (order.getAmount().equals("0")) {
                        Toast.makeText(mContext, "免费课程无法申请退款哟~", Toast.LENGTH_SHORT).show();
                    } else {
                        // The limit is 3 * 24 * 3600 * 1000 = 259,200,000 ms, i.e. 72 hours. A pay
                        // time 80 hours before binding gives a larger diff and shows the expired
                        // toast. Casting the 3 to long makes the whole product long arithmetic.
                        if (diff > (long) 3 * 24 * 3600 * 1000) {
                            Toast.makeText(mContext, "该订单已过退款期限：三个工作日，无法退款", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(mContext, RequestRefundActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("oid", order.getId());
                            intent.putExtras(bundle);
                            ((Activity) mContext).startActivityForResult(intent, 5004);
                        }
                    }

                }
            });
        }
        holder.btnNewlybuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oid = "" + Integer.parseInt(order.getId());
                // Only the order id is handed on; the listener decides how the repurchase
                // proceeds.
                listener.onAdapterNewlyNotify(order.getId());
            }
        });

        holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyDailogBuilder(mContext, R.style.dialog_center)
                        .setContent("确认取消此订单?")
                        .addCancelBtn()
                        .addConfirmBtn("确定",
                                new MyDailogBuilder.OnConfirmListener() {
                                    @Override
                                    public void confirmBtnOnClick(AlertDialog dialog) {
                                        // Same confirmation flow as cancel, but it reports a
                                        // delete to the listener.
                                        listener.onAdapterDeleteNotify(order.getId());
                                        dialog.dismiss();
                                    }
                                }, true)
                        .create()
                        .show();
            }
        });

        holder.btnRefundway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RefundWayActivity.class);
                // This button is shown even when getRefund() is null, so there is nothing to open
                // in that case.
                if (order.getRefund() == null) {
                    return;
                }
                String rid = order.getRefund().getId();
                Bundle bundle = new Bundle();
                bundle.putString("rid", rid);
                intent.putExtras(bundle);
                // Started without a request code, unlike the other activities launched here.
                mContext.startActivity(intent);


            }
        });
        holder.btnCancelRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateButtons shows this button only when a refund with status "1" exists.
                listener.onAdapterCancelRefundNotify(order.getRefund().getId());
            }
        });


    }

    public String getItemType(int position) {
        // Maps status "1" through "4" to the four labels; any other value returns null.
        OrderBean orderBean = (OrderBean) getData().get(position);
        switch (orderBean.getStatus()) {
            case "1":
                return WAIT_PAY;
            case "2":
                return SUCESS_PAY;
            case "3":
                return REFUNDED;
            case "4":
                return CHANCELED;

        }
        return null;
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderid)
        public TextView tvOrderid;
        @BindView(R.id.tv_creattime)
        public TextView tvCreattime;
        @BindView(R.id.tv_status)
        public TextView tvStatus;
        @BindView(R.id.rv_product)
        public RecyclerView rvProduct;
        @BindView(R.id.btn_cancel_order)
        public TextView btnCancelOrder;
        @BindView(R.id.btn_pay)
        public TextView btnPay;
        @BindView(R.id.btn_refund)
        public TextView btnRefund;
        @BindView(R.id.btn_newlybuy)
        public TextView btnNewlybuy;
        @BindView(R.id.btn_cancel_refund)
        public TextView btnCancelRefund;
        @BindView(R.id.btn_refundway)
        public TextView btnRefundway;
        @BindView(R.id.btn_delete_order)
        public TextView btnDeleteOrder;
        @BindView(R.id.ll_btn)
        public LinearLayout llBtn;
        @BindView(R.id.tv_order_price)
        public TextView tvOrderPrice;

        public OrderViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Views are bound only when isItem is true, and this adapter always passes true.
            if (isItem)
                ButterKnife.bind(this, itemView);
        }

    }

    public void setBtnVisible(OrderViewHolder holder, int... vId) {
        // The first pass hides every child of llBtn with GONE, so buttons not listed take no
        // space.
        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
            holder.llBtn.getChildAt(i).setVisibility(View.GONE);

        }
        // The second pass shows each child whose id appears in vId. Listed ids with no matching
        // child are ignored.
        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
            for (int j = 0; j < vId.length; j++) {
                if (holder.llBtn.getChildAt(i).getId() == vId[j])
                    if (vId[j] == R.id.btn_refundway) {
                        if (currentOrder.getRefund() != null) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.llBtn.getChildAt(i).getLayoutParams();
                            if (Integer.parseInt(currentOrder.getRefund().getStatus()) == 2 || Integer.parseInt(currentOrder.getRefund().getStatus()) == 1) {
                                layoutParams.rightMargin = DensityUtil.dip2px(mContext, 12);
                            }else{
                                layoutParams.rightMargin = 0;
                            }
                            holder.llBtn.getChildAt(i).setVisibility(View.VISIBLE);
                        } else {
                            holder.llBtn.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.llBtn.getChildAt(i).setVisibility(View.VISIBLE);
                    }
            }

        }
    }

    public void setOnAdapterNotifyListener(OnAdapterNotifyListener listener) {
        // Must be set before the user confirms a cancel or delete, repurchases, or cancels a
        // refund, since those handlers call the listener directly.
        this.listener = listener;
    }


}
