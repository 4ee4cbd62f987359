/*
 * Shows the progress of one refund request as a four-step timeline and lets the user cancel it.
 * initData reads the refund id from the "rid" intent extra and loads its details, and the numeric
 * status in the response decides which step texts, times and markers become visible. The first
 * reason entry fills step one, and a second entry describes a refusal. The cancel button posts a
 * cancel request for the same id and reports the outcome only in a toast.
 */
package com.rendavia.mgybsflz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.RefundDetailBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class RefundWayActivity extends BaseActivity {


    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_desc1)
    public TextView tvDesc1;
    @BindView(R.id.tv_time1)
    public TextView tvTime1;
    @BindView(R.id.tv_num1)
    public TextView tvNum1;
    @BindView(R.id.layout_talk1)
    public RelativeLayout layoutTalk1;
    @BindView(R.id.tv_status1)
    public TextView tvStatus1;
    @BindView(R.id.tv_desc2)
    public TextView tvDesc2;
    @BindView(R.id.tv_time2)
    public TextView tvTime2;
    @BindView(R.id.tv_num2)
    public TextView tvNum2;
    @BindView(R.id.layout_talk2)
    public RelativeLayout layoutTalk2;
    @BindView(R.id.tv_status2)
    public TextView tvStatus2;
    @BindView(R.id.tv_desc4)
    public TextView tvDesc4;
    @BindView(R.id.tv_time4)
    public TextView tvTime4;
    @BindView(R.id.tv_num4)
    public TextView tvNum4;
    @BindView(R.id.layout_talk4)
    public RelativeLayout layoutTalk4;
    @BindView(R.id.tv_status4)
    public TextView tvStatus4;
    @BindView(R.id.tv_time3)
    public TextView tvTime3;
    @BindView(R.id.tv_num3)
    public TextView tvNum3;
    @BindView(R.id.layout_talk3)
    public RelativeLayout layoutTalk3;
    @BindView(R.id.tv_status3)
    public TextView tvStatus3;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.image_t1)
    public ImageView imageT1;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.image_t2)
    public ImageView imageT2;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.line3)
    public View line3;
    @BindView(R.id.image_t3)
    public ImageView imageT3;
    @BindView(R.id.image_t4)
    public ImageView imageT4;

    /**
     * Refund id from the "rid" extra; it stays null when the intent has no extras, becomes "" when
     * the extras lack the key, and is sent to both requests unchanged.
     */
    private String refundId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refundway;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            refundId = extras.getString("rid","");
        }
        loadRefundDetail(refundId);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the id read in initData; the timeline is not reloaded afterwards.
                cancelRefund(refundId);
            }
        });
    }

    private void cancelRefund(String refundId) {
        // Takes the service from RetrofitClient.getAPIService() instead of the inherited
        // mAPIService; both outcomes end in a toast only.
        RetrofitClient.getAPIService().
                postCancelRefundOrder(refundId).
                enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(RefundWayActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(RefundWayActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void loadRefundDetail(String refundId) {
        mAPIService.getRefundDetailData(refundId).enqueue(new HttpCallback<BaseResponse<RefundDetailBean>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<RefundDetailBean>> call, BaseResponse<RefundDetailBean> response) {
                RefundDetailBean data = response.getData();
                // The status comes as a string; Integer.parseInt throws NumberFormatException if
                // it is not numeric, before any view is updated.
                int status = Integer.parseInt(data.getStatus());
                // The first reason entry is the user's application reason and its time, shown in
                // step one for every status.
                if (data.getReason()!=null&&data.getReason().size()!=0) {
                    RefundDetailBean.ReasonBean reasonBean = data.getReason().get(0);
                    tvDesc1.setText("申请原因：" + reasonBean.getReason());
                    tvTime1.setText(reasonBean.getCtime());
                }
                // 1 is under review, 2 is finished with the refund made, and 3 is refused; any
                // other value leaves the timeline at its layout defaults apart from step one.
                switch (status){
                    case 1:
                        tvStatus2.setText("审核中");
                        tvDesc2.setVisibility(View.GONE);
                        break;
                    case 2:
                            tvStatus2.setText("审核结束");
                            // One refund time stamps steps two to four, and then the lines,
                            // numbers, markers and bubbles of steps three and four are made
                            // visible.
                            String refund_time = data.getRefund_time();
                            tvTime2.setText(refund_time);
                            tvTime3.setText(refund_time);
                            tvTime4.setText(refund_time);
                            tvDesc4.setText("书法币已退至您的账户");
                            tvDesc2.setVisibility(View.GONE);
                            line2.setVisibility(View.VISIBLE);
                            line3.setVisibility(View.VISIBLE);
                            tvNum3.setVisibility(View.VISIBLE);
                            tvNum4.setVisibility(View.VISIBLE);
                            imageT3.setVisibility(View.VISIBLE);
                            imageT4.setVisibility(View.VISIBLE);
                            layoutTalk3.setVisibility(View.VISIBLE);
                            layoutTalk4.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // The refusal is shown only when there are exactly two reasons; the second
                        // gives the refusal time and text, and a null reason is shown as an empty
                        // string.
                        if (data.getReason()!=null&&data.getReason().size()==2) {
                            RefundDetailBean.ReasonBean reasonBean = data.getReason().get(1);
                            tvStatus2.setText("审核结束");
                            tvTime2.setText(reasonBean.getCtime());
                            tvDesc2.setText("拒绝退款，原因：" + (reasonBean.getReason() == null ? "" : reasonBean.getReason()));
                        }
                        break;

                }
            }
        });
    }

    @Override
    public void onPause() {
        // The page name has to match the one in onResume so the analytics start and end calls pair
        // up.
        MobclickAgent.onPageEnd("退款进度页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("退款进度页面");
        super.onResume();
    }

}
