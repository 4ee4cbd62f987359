/*
 * Collects a refund reason for one order and posts it with the order id; on success it sets result
 * code 5017 and closes, on error it shows the returned message and stays open. Page start and end
 * are reported to the Umeng analytics agent on resume and pause.
 */
package com.rendavia.mgybsflz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class RequestRefundActivity extends BaseActivity {
    @BindView(R.id.edit_reason)
    public EditText editReason;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    /**
     * Read from the oid extra in initData; stays null without extras and becomes an empty string
     * when the key is missing.
     */
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_refund;
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindListener() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so the value loaded by initData is the one sent.
                requestRefund(orderId);
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("oid", "");
        }
    }

    private void requestRefund(final String orderId) {
        // The reason is sent as typed, including an empty one.
        mAPIService.postRefund(editReason.getText().toString(), orderId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> p1, BaseResponse obj) {
                Toast.makeText(RequestRefundActivity.this, "申请退款成功", Toast.LENGTH_SHORT).show();
                // 5017 is the result code the launching screen receives for a completed refund.
                RequestRefundActivity.this.setResult(5017);
                RequestRefundActivity.this.finish();
            }

            @Override
            public void onError(int p1, String p2) {
                Toast.makeText(RequestRefundActivity.this, p2, Toast.LENGTH_SHORT).show();
            }
        });
    }


    //友盟统计页面
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("申请退款页面");//统计页面
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("申请退款页面");//统计页面
        super.onResume();
    }

}
