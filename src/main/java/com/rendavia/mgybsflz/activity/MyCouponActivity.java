/*
 * Shows the user's coupons fetched for a given order amount, and in "order" mode lets the user
 * pick one and returns it to the caller. initData reads type, checkedId and amount from the extras
 * before the request. It must do so first because getCoupons needs the amount and the success
 * callback uses checkedId to mark the current choice. A loading window covers the request and is
 * hidden on both outcomes.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.ListViewCouponChoseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.OrderInfoBean;
import com.rendavia.mgybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的优惠券界面
 *
 */
public class MyCouponActivity extends BaseActivity {

    private ListView lvCoupon;
    private TextView tvBlank;
    /**
     * Handed to the adapter at creation; the success callback clears and refills it rather than
     * replacing it.
     */
    private List<OrderInfoBean.TicketsBean> ticketList = new ArrayList<>();
    private ListViewCouponChoseAdapter couponAdapter;
    private String type = "";//"order"：从确认订单进入，选中的优惠券带回
    /**
     * ut_id of the coupon the caller already chose; an empty string means none.
     */
    private String checkedId = "";
    private int amount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initView() {
        lvCoupon = (ListView) findViewById(R.id.lv_coupon);
        tvBlank = (TextView) findViewById(R.id.tv_blank);
        couponAdapter = new ListViewCouponChoseAdapter(this, ticketList);
        lvCoupon.setAdapter(couponAdapter);
    }

    @Override
    public void bindListener() {
        lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!type.equals("order")) {
                    return;
                }
                //再点已选中的优惠券即不使用优惠券
                OrderInfoBean.TicketsBean ticket = ticketList.get(i);
                // Example: with checkedId "7", tapping ut_id "7" returns checkedId "" and value 0,
                // while tapping ut_id "9" with val "20" returns "9" and 20.
                boolean unchose = ticket.getUt_id().equals(checkedId);
                Intent intent = new Intent();
                intent.putExtra("checkedId", unchose ? "" : ticket.getUt_id());
                // val must be a decimal integer string, otherwise parseInt throws
                // NumberFormatException.
                intent.putExtra("value", unchose ? 0 : Integer.parseInt(ticket.getVal()));
                // Result code 26 tells the caller to read checkedId and value from the intent.
                setResult(26, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type", "");
            checkedId = bundle.getString("checkedId", "");
            amount = bundle.getInt("amount", 0);
        }
        showLoadWindow("正在加载中...");
        mAPIService.getCoupons(amount).enqueue(new HttpCallback<BaseResponse<List<OrderInfoBean.TicketsBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OrderInfoBean.TicketsBean>>> call, BaseResponse<List<OrderInfoBean.TicketsBean>> response) {
                ticketList.clear();
                if (response.getData() != null) {
                    ticketList.addAll(response.getData());
                }
                //标出当前选中的优惠券
                for (int i = 1; i < ticketList.size(); i++) {
                    if (ticketList.get(i).getUt_id().equals(checkedId)) {
                        couponAdapter.changeselected(i);
                    }
                }
                // The blank text shows when the server sends null or an empty list.
                tvBlank.setVisibility(ticketList.size() == 0 ? View.VISIBLE : View.GONE);
                couponAdapter.notifyDataSetChanged();
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the list keeps its earlier contents and the callback's message is
                // shown in a toast.
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
