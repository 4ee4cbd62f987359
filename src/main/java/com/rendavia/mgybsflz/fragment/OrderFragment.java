/*
 * Shows one type's orders in a pull-to-refresh list that loads more pages, and sends per-order
 * actions to the server. newInstance stores the type as an argument, and initHolder reads it and
 * wires up the list, adapter and refresh layout. initData fetches the current page: page 1
 * replaces the list and any later page is appended. The adapter calls back into the onAdapter
 * methods, and each one posts one request and, on success, reports to the host activity through
 * OnFragmentNotifyListener. page, started and the loading window are shared by these paths.
 */
package com.rendavia.mgybsflz.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.adapter.RvOrderAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.OrderBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.listener.OnAdapterNotifyListener;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.RecyclerViewDivider;

import java.util.List;

import retrofit2.Call;

public class OrderFragment extends BaseFragment implements OnAdapterNotifyListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.can_content_view)
    public RecyclerView rvFragmentOrder;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.layout_blank)
    public FrameLayout layoutBlank;
    @BindView(R.id.tv_blank_des)
    public TextView tvBlankDes;

    private RvOrderAdapter adapter;
    /**
     * Host activity, cast in onAttach; every successful order action reports to it.
     */
    private OnFragmentNotifyListener listener;

    /**
     * Only ever set to true, in onStart; before that, notifyFragment does not reload.
     */
    private boolean started = false;
    /**
     * 1-based page of the latest request: onRefresh resets it, onLoadMore advances it and a failed
     * load-more steps it back.
     */
    private int page = 1;
    /**
     * Order type from the arguments, sent with every page request and used to pick the empty-list
     * text; it stays 0 when no arguments were set.
     */
    private int type;

    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void initData() {
        // Captured so that onError can tell whether page still holds the value this request was
        // made for.
        final int requestedPage = page;
        mAPIService.getOrder(page, type).enqueue(new HttpCallback<BaseResponse<List<OrderBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OrderBean>>> call, BaseResponse<List<OrderBean>> response) {
                List<OrderBean> data = response.getData();
                // Decided from page when the response arrives: page 1 replaces the adapter's data,
                // and a later page appends and redraws the whole list.
                if (page == 1) {
                    adapter.upData(data);
                } else {
                    adapter.addALL(data);
                    adapter.notifyDataSetChanged();
                }
                // Both are completed because either gesture may have started this load.
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();

                // The blank layout follows the adapter's total rows, so an empty later page keeps
                // the earlier rows and the blank view stays hidden.
                if (adapter.getData().size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                } else {
                    layoutBlank.setVisibility(View.GONE);
                }

                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                // On a failed load-more the page counter is rolled back, so the next load-more
                // requests the same page again.
                if (requestedPage > 1 && page == requestedPage) {
                    // Example: load-more moves page to 3 and that request fails, so page returns
                    // to 2; if a refresh had reset page to 1 before the failure arrived, page no
                    // longer equals 3 and is left alone.
                    page--;
                }
                hideLoadWindow();
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
            }
        });

    }

    @Override
    public void initHolder(View holderView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type stays 0 and gets the default empty text.
            type = bundle.getInt("type", 0);
        }
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);

        adapter = new RvOrderAdapter(mContext);

        rvFragmentOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // The 7.5dp gap is converted to pixels and drawn in the divider_wide color.
        rvFragmentOrder.addItemDecoration(new RecyclerViewDivider(mContext, 1, DensityUtil.dip2px(mContext, 7.5f), ContextCompat.getColor(mContext, R.color.divider_wide)));
        rvFragmentOrder.setAdapter(adapter);

        adapter.setOnAdapterNotifyListener(this);

        String des = "";
        // Types 3 and 4 have their own empty-list text; every other type gets the generic one.
        switch (type) {
            case 3:
                des = "您没有取消的订单哦";
                break;
            case 4:
                des = "您没有退款的订单哦";
                break;
            default:
                des = "居然空空的，快去下单吧";
                break;
        }
        tvBlankDes.setText(des);

        // The window stays up until a load callback or notifyFragment hides it.
        showLoadWindow("正在加载中...");
    }

    @Override
    public void bindListener() {
    }

    /**
     * The host calls this after an order action elsewhere so the list reloads from page 1.
     */
    public void notifyFragment() {
        // After onStart this reloads from page 1 through onRefresh, whose callbacks hide the
        // window; before that it only closes the window.
        if (started) {
            onRefresh();
        } else {
            hideLoadWindow();
        }
    }

    @Override
    public void onAdapterCancelNotify(String orderID) {
        // 订单取消
        showLoadWindow("正在加载中...");
        // Success leaves the loading window open and reports to the host; failure closes the
        // window and shows the server's message.
        mAPIService.postCancelOrder(orderID).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
                listener.onFragmentCancelNotify();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAdapterCancelRefundNotify(String orderID) {
        // 取消退款
        showLoadWindow("正在加载中...");
        // Same pattern as cancelling, except that the host is notified before the toast.
        mAPIService.postCancelRefundOrder(orderID).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                listener.onFragmentCancelRefundNotify();
                Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAdapterDeleteNotify(String orderID) {
        // 删除订单
        showLoadWindow("正在加载中...");
        // Same pattern: a toast, then onFragmentDeleteNotify, with the window left open on
        // success.
        mAPIService.postDeleteOrder(orderID).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                listener.onFragmentDeleteNotify();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAdapterNewlyNotify(final String id) {
        // 再次购买接口
        showLoadWindow("正在加载中...");
        // id must parse as an int, or parseInt throws before any request is sent; the unparsed
        // string is what goes to the confirm page.
        mAPIService.postNewlyBuy(Integer.parseInt(id)).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // 跳转至确认订单页
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent, 5006);
                listener.onFragmentNewlyNotify();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host does not implement
        // OnFragmentNotifyListener.
        listener = (OnFragmentNotifyListener) getActivity();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is reverted if that request fails.
        page++;
        initData();
    }

    @Override
    public void onRefresh() {
        // Reset before initData so that onSuccess takes the replace branch.
        page = 1;
        initData();
    }

    /**
     * Implemented by the host activity, with one method per successful order action, each called
     * from the matching onAdapter callback.
     */
    public interface OnFragmentNotifyListener {
        void onFragmentNewlyNotify();

        void onFragmentCancelNotify();

        void onFragmentDeleteNotify();

        void onFragmentCancelRefundNotify();
    }

    @Override
    public void onStart() {
        super.onStart();
        // From here on, notifyFragment triggers a full reload.
        started = true;
    }
}
