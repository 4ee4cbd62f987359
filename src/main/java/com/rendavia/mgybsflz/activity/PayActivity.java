/*
 * Runs a top-up screen where the user picks Alipay or WeChat Pay and confirms. Confirming first
 * asks the server for a recharge order, then for payment parameters for that order, then hands
 * them to the chosen payment SDK. The amount comes from the launching intent, and the chosen
 * channel lives in a static field that the two option rows set and the order callback reads.
 * Alipay runs its blocking pay call on a new thread and sends the result back to the main thread
 * through a Handler, which shows a toast; WeChat Pay sends a request to the WeChat app. Static
 * helpers at the end reach the private methods and fields from outside.
 */
package com.rendavia.mgybsflz.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.AliPayBean;
import com.rendavia.mgybsflz.bean.RechargeOrderData;
import com.rendavia.mgybsflz.bean.WXPayBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.PayResult;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.view.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;

public class PayActivity extends BaseActivity {

    @BindView(R.id.tv_paymoney)
    public TextView tvPaymoney;
    @BindView(R.id.icon_alipay)
    public IconTextView iconAlipay;
    @BindView(R.id.icon_alipay_check)
    public IconTextView iconAlipayCheck;
    @BindView(R.id.layout_alipay)
    public RelativeLayout layoutAlipay;
    @BindView(R.id.icon_wechatpay)
    public IconTextView iconWechatpay;
    @BindView(R.id.icon_wechatpay_check)
    public IconTextView iconWechatpayCheck;
    @BindView(R.id.layout_wechatpay)
    public RelativeLayout layoutWechatpay;
    @BindView(R.id.tv_surepay)
    public TextView tvSurepay;
    @BindView(R.id.activity_pay)
    public FrameLayout activityPay;
    @BindView(R.id.line)
    public View line;


    /**
     * Created on the pay thread inside pay() for each Alipay attempt; the static getter and setter
     * below also expose it.
     */
    private PayTask alipayTask;
    private IWXAPI wxApi;
    private int payMoney = 0;
    // 7 = 支付宝, 6 = 微信
    private static int payType = 7;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData() {
        // The extra named payMoney must hold an Integer, since the Object is cast to int; for 50
        // the label reads ¥50, and 0 leaves the layout's own text.
        payMoney = (int) getIntent().getExtras().get("payMoney");
        if(payMoney!=0){
            tvPaymoney.setText("¥"+payMoney);
        }
        // confirmRecharge calls isWXAppInstalled and startWeChatPay sends through this instance,
        // so both depend on it being created here.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

    }

    @Override
    public void initView() {
        // payType is static: a new screen starts with Alipay, as checked in the layout.
        payType = 7;
    }


    @Override
    public void bindListener() {

        layoutAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the Alipay check mark in the theme color and greys the WeChat one, so
                // the colors follow payType.
                iconAlipayCheck.setTextColor(ContextCompat.getColor(mContext,
                        R.color.theme_color));
                iconWechatpayCheck.setTextColor(Color.rgb(232, 232, 232));
                payType = 7;
            }
        });
        layoutWechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iconAlipayCheck.setTextColor(Color.rgb(232, 232, 232));
                iconWechatpayCheck.setTextColor(ContextCompat.getColor(mContext,
                        R.color.theme_color));
                payType = 6;
            }
        });
        tvSurepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmRecharge();
            }
        });


    }

    /**
     * 提交充值订单
     */
    private void confirmRecharge() {

        // Alipay is the default channel; the WeChat branch either switches it to wxpay or stops
        // before any request is sent.
        String payChannel = "alipay";

        if (payType == 6) {
            if (wxApi.isWXAppInstalled()) {
                payChannel = "wxpay";
            } else {
                // Shows a prompt to install WeChat and returns without creating an order.
                ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
                return;
            }
        }

        // The amount is passed as both the first and the last argument, with an empty string
        // between; the server answers with the order id used by the next request.
        mAPIService.postRechargeOrder(payMoney, payChannel, "", payMoney)
                .enqueue(new HttpCallback<BaseResponse<RechargeOrderData>>() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        Toast.makeText(PayActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<RechargeOrderData>> call,
                                          BaseResponse<RechargeOrderData> response) {
                        RechargeOrderData data
                                = response.getData();
                        String orderid = data.getOrderid();
                        // A missing or empty order id ends the flow with no message to the user.
                        if (orderid == null || orderid.equals("")) return;

                        // payType is read when the response arrives, not when the button was
                        // tapped, so switching rows in between changes which SDK is used.
                        switch (getPayType()) {
                            case 7:
                                startAlipay(orderid);
                                break;

                            case 6:
                                startWeChatPay(orderid);
                                break;

                        }
                    }
                });
    }

    /**
     * 调用支付宝支付
     * @param orderid
     */
    private void startAlipay(String orderid) {
        // Fetches the signed Alipay fields for the order; the callback joins them into the string
        // the SDK receives.
        mAPIService.getPayInfo(orderid, "charge", "alipay",
                "app", 20)
                .enqueue(new HttpCallback<BaseResponse<AliPayBean>>() {
                    @Override
                    public void onError(int code, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<AliPayBean>> call,
                                          BaseResponse<AliPayBean> response) {
                        AliPayBean data = response.getData();
                        // Each field is appended as key="value" joined by &, e.g.
                        // partner="P"&seller_id="S"&..., with the fixed service, payment_type and
                        // charset keys added last.
                        String orderInfo = "partner" + "=" + "\"" + data.getPartner() + "\"";

                        String sellerId = data.getSeller_id();
                        orderInfo += "&seller_id=" + "\"" + sellerId + "\"";

                        String OutTradeNo = data.getOut_trade_no();
                        orderInfo += "&out_trade_no=" + "\"" + OutTradeNo + "\"";

                        String subject = data.getSubject();
                        orderInfo += "&subject=" + "\"" + subject + "\"";

                        String body = data.getBody();
                        orderInfo += "&body=" + "\"" + body + "\"";

                        String totalFee = data.getTotal_fee();
                        orderInfo += "&total_fee=" + "\"" + totalFee + "\"";

                        String notifyUrl = data.getNotify_url();
                        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";

                        orderInfo += "&service=\"mobile.securitypay.pay\"";

                        orderInfo += "&payment_type=\"1\"";

                        orderInfo += "&_input_charset=\"utf-8\"";

                        // The sign is passed separately because pay() URL-encodes it before
                        // appending it.
                        String sign = data.getSign();
                        PayActivity.this.pay(orderInfo,sign);

                    }
                });
    }


    /**
     * Built on the main thread, so handleMessage runs there and may show toasts although the
     * Alipay call finishes on a worker thread; only what == 1 is handled.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1: {
                    String obj = (String) msg.obj;
                    PayResult payResult = new PayResult(obj);

                    String payResultString = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // The status string picks the toast: 9000 shows success, 8000 shows that the
                    // result is still being confirmed, and any other value shows failure followed
                    // by the result text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if(TextUtils.equals(resultStatus, "8000")){
                        Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    }else
                        Toast.makeText(PayActivity.this, "支付失败"+payResultString, Toast.LENGTH_SHORT).show();

                }
            }
        }
    };

    /**
     * 调用微信支付
     * @param orderid
     */
    private void startWeChatPay(String orderid) {
        // Requests the WeChat payment fields for the order; errors on this path are shown as a
        // toast.
        mAPIService.getWeChatPayInfo(orderid, "charge", "wxpay",
                "APP", 20)
                .enqueue(new HttpCallback<BaseResponse<WXPayBean>>() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        Toast.makeText(PayActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<WXPayBean>> call,
                                          BaseResponse<WXPayBean> response) {

                        WXPayBean data = response.getData();
                        // With no data nothing is sent and the user sees no message.
                        if (data == null) return;

                        // Every PayReq field, including the sign, is copied straight from the
                        // server response, so no signing happens on the device.
                        PayReq payReq = new PayReq();
                        payReq.appId = data.getAppid();
                        payReq.partnerId = data.getPartnerid();
                        payReq.prepayId = data.getPrepayid();
                        payReq.packageValue = data.getPackageX();
                        payReq.nonceStr = data.getNoncestr();
                        payReq.timeStamp = data.getTimestamp();
                        payReq.sign = data.getSign();

                        // Hands the request to the WeChat app through the API registered in
                        // initData.
                        wxApi.sendReq(payReq);

                    }
                });
    }

    @Override
    public void onPause() {
        // The page name matches the one in onResume so the analytics library pairs the start and
        // end calls.
        MobclickAgent.onPageEnd("在线充值页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("在线充值页面");
        super.onResume();
    }

    /**
     * payType is static, so one value is shared by every instance of this screen and outlives it.
     */
    public static int getPayType() {
        return payType;
    }

    public static int setPayType(int payType) {
        PayActivity.payType = payType;
        return payType;
    }

    /**
     * These static helpers forward to the private methods and fields of the given instance, for
     * code outside this class.
     */
    public static void confirmRecharge(PayActivity payActivity) {
        payActivity.confirmRecharge();
    }

    public static void startAlipay(PayActivity payActivity, String orderid) {
        payActivity.startAlipay(orderid);
    }

    public static void startWeChatPay(PayActivity payActivity, String orderid) {
        payActivity.startWeChatPay(orderid);
    }

    public static IWXAPI getWxApi(PayActivity payActivity) {
        return payActivity.wxApi;
    }

    public static PayTask getAlipayTask(PayActivity payActivity) {
        return payActivity.alipayTask;
    }

    public static PayTask setAlipayTask(PayActivity payActivity,PayTask payTask) {
        payActivity.alipayTask=payTask;
        return payTask;
    }

    public static Handler getPayHandler(PayActivity payActivity) {
        return payActivity.payHandler;
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void pay(final String payInfo, final String sign) {
        /**
         * 仅需要对sign 做URL编码
         */

        String sign1 = sign;
        try {
            // If UTF-8 were rejected, the exception is logged and the unencoded sign is used.
            sign1 = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo1 = payInfo + "&sign=" + "\"" + sign1 + "\"" + "&" + getSignTypeParam();

        // The final string ends like ...&_input_charset="utf-8"&sign="<encoded
        // sign>"&sign_type="RSA".
        Runnable payRunnable = new Runnable() {

            // PayTask.pay blocks until the Alipay flow ends, which is why it runs on payThread
            // rather than the main thread.
            @Override
            public void run() {
                // 构造PayTask 对象
                alipayTask = new PayTask(PayActivity.this);
                /** 调用支付接口，获取支付结果
                 */
                final String result = alipayTask.pay(payInfo1, true);

                /**
                 * 系统的异步消息处理,
                 * 更新UI
                 */
                Message msg = new Message();
                // what = 1 is the code payHandler handles; the raw result string travels in obj
                // for PayResult to parse.
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        /*
         * 在子线程中调用
         */
        Thread payThread = new Thread(payRunnable);
        // pay() returns at once; the outcome reaches the user only through payHandler.
        payThread.start();

    }

    private static final int msgPayResult = 1;

    /**
     * get the sign type we use. 获取签名方式
     * 加密方式
     */
    private String getSignTypeParam() {
        // Yields sign_type="RSA", appended after the sign in pay().
        return "sign_type=" + "\"" + "RSA" + "\"";
    }



}
