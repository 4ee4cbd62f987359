/*
 * Shows an order before payment and pays for it with course coins, Alipay or WeChat. initData
 * reads the order id and source type from the intent, builds the footer that holds the balance
 * switch, coupon row and pay-method rows, and then calls loadOrderInfo. loadOrderInfo fills the
 * list and works out what is left to pay. The listeners and the two coupon pickers keep amount,
 * coins, couponAmount, remainPay, payWay and useBalance in step with tvPrice, and orderPay later
 * reads the price back out of tvPrice's text. orderPay posts the order to the server; when the
 * server asks for a third-party payment, the Alipay or WeChat request follows, and every success
 * path picks the next screen by orderType.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.ListViewConfirmOrderAdapter;
import com.rendavia.mgybsflz.adapter.ListViewCouponChoseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.AliPayInfoBean;
import com.rendavia.mgybsflz.bean.OrderInfoBean;
import com.rendavia.mgybsflz.bean.WxPayInfoBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.PayResult;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.eventBus.Event;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;
import com.rendavia.mgybsflz.utils.eventBus.Events.CourseNotifyEvent;
import com.rendavia.mgybsflz.view.MyListView;
import com.rendavia.mgybsflz.view.SwitchButton;
import com.rendavia.mgybsflz.view.TopBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

/**
 * 订单确认
 */

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.lv_confirmorder)
    public ListView lvConfirmorder;
    @BindView(R.id.rl_bottomBar)
    public RelativeLayout rlBottomBar;
    @BindView(R.id.tv_priceTotal)
    public TextView tvPriceTotal;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_submitOrder)
    public TextView tvSubmitOrder;
    @BindView(R.id.topbar)
    public TopBar topbar;
    /**
     * Built in initData: the third constructor argument is false for on-demand orders and true for
     * all others.
     */
    private ListViewConfirmOrderAdapter orderAdapter;
    /**
     * One row per chapter, package or video of the order. Every row carries the same order-level
     * coins, amount and order id, so row 0 is where those values are read.
     */
    private List<OrderInfoBean.OrderCommonBean> orderList;
    private SwitchButton balanceSwitch;
    private TextView tvExpireDay, tvDesc, tvHaveCoin, tvPayNum, tvCouponValue, alipayCheck, wechatCheck;
    /**
     * Order total and the user's coin balance, both parsed from row 0's strings after loading and
     * parsed again on each submit; they stay 0 when the order has no rows.
     */
    public int amount, coins;
    /**
     * Coupons returned with the order. After loading, the first one is preselected whatever the
     * list's size.
     */
    private List<OrderInfoBean.TicketsBean> ticketList;
    private ListViewCouponChoseAdapter couponAdapter;
    private AlertDialog couponDialog, payDialog;
    /**
     * Computed as amount - coins - couponAmount. Zero or below means the coins cover the order
     * once the coupon is applied.
     */
    private int remainPay;//剩余待支付金额
    private String orderId;
    /**
     * Selected pay method. orderPay reports 6 as WeChat, 7 as Alipay and any other value, here 5,
     * as balance; Alipay is the starting choice.
     */
    private int payWay = 7;
    /**
     * The balance switch listener reads this before toggling it, so it must stay in step with the
     * switch. orderPay sends it to the server as useCoin 1 or 0.
     */
    private boolean useBalance = true;//余额支付
    private RelativeLayout layoutCoupon, layoutAlipay, layoutWechatPay;
    /**
     * Empty means no coupon is chosen; it is passed as-is to postPayOrder.
     */
    private String couponId = "";
    private int couponAmount = 0;
    /**
     * initData replaces it with the "type" extra, which falls back to an empty string when
     * missing. It picks the footer text and the screen shown after a successful payment.
     */
    private String orderType = " ";
    /**
     * loadOrderInfo fills both lists from the last row back to the first, so their final elements
     * belong to row 0; the success paths pass those final elements to MainActivity.
     */
    private List<Integer> subjectIds = new ArrayList<>();//成功购买后需要切换到的科目ids
    private List<Integer> moduleIds = new ArrayList<>();//需要默认选中的模块ids
    /**
     * Set when any row is a package; the success paths pass its negation as "needSelect".
     */
    private boolean hasPackage = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_confirmorder;
    }

    /**
     * orderList must exist before initData hands it to the adapter.
     */
    @Override
    public void initView() {
        orderList = new ArrayList<>();
    }

    /**
     * Needs the intent extras and the bound views. Everything loadOrderInfo writes to must be
     * looked up before the request starts.
     */
    @Override
    public void initData() {
        //微信支付注册
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Without extras, orderId stays null and orderType keeps its single-space default, so the
        // on-demand branch below is not taken.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("id", "");//订单ID
            orderType = bundle.getString("type", "");//支付来源(web, onDemand, goOndemandList)

        }
        ticketList = new ArrayList<>();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added below the rows, so the payment controls scroll with
        // the order list.
        View footerView = layoutInflater.inflate(R.layout.item_footer_confirmorder, null);
        LinearLayout linearLayout = (LinearLayout) footerView.findViewById(R.id.linearLayout_footer_content);
        balanceSwitch = (SwitchButton) footerView.findViewById(R.id.sb_net_set);
        tvExpireDay = (TextView) footerView.findViewById(R.id.tv_expire_day);
        tvDesc = (TextView) footerView.findViewById(R.id.tv_desc);
        tvHaveCoin = (TextView) footerView.findViewById(R.id.tv_havecoin);
        tvPayNum = (TextView) footerView.findViewById(R.id.tv_paynum);
        tvCouponValue = (TextView) footerView.findViewById(R.id.tv_coupon_value);
        alipayCheck = (TextView) footerView.findViewById(R.id.icon_alipay_check);
        wechatCheck = (TextView) footerView.findViewById(R.id.icon_wechatpay_check);
        layoutCoupon = (RelativeLayout) footerView.findViewById(R.id.layout_coupon);
        layoutAlipay = (RelativeLayout) footerView.findViewById(R.id.layout_alipay);
        layoutWechatPay = (RelativeLayout) footerView.findViewById(R.id.layout_wechatpay);
        // On-demand orders hide the footer's content block and show a fixed one-day validity text
        // instead.
        if (orderType.equals("onDemand") || orderType.equals("goOndemandList")) {
            linearLayout.setVisibility(View.GONE);
            tvExpireDay.setText("一天有效期");
            tvDesc.setText("在有效期内，可重复观看该视频，错过有效期则需要重新点播。");
            orderAdapter = new ListViewConfirmOrderAdapter(this, orderList, false);

        } else {
            orderAdapter = new ListViewConfirmOrderAdapter(this, orderList, true);

        }
        // On older Android versions a footer has to be added before setAdapter, so these two calls
        // keep this order.
        lvConfirmorder.addFooterView(footerView);
        lvConfirmorder.setAdapter(orderAdapter);
        // Runs last because its callback writes into the footer views found above.
        loadOrderInfo();
    }

    @Override
    public void bindListener() {
        // The isOpen argument is ignored; the branch depends on useBalance's value from before
        // this change. For example, with amount 100, coupon 20 and 120 coins, turning the balance
        // off shows "80元" and moves a balance-only choice (5) back to Alipay.
        balanceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                //当余额足够时，禁选第三方支付，默认显示（0）
                if (useBalance) {
                    tvPrice.setText(amount - couponAmount + "元");
                    if (payWay == 5) {
                        alipayCheck.setTextColor(Color.rgb(0, 183, 238));
                        wechatCheck.setTextColor(Color.rgb(232, 232, 232));
                        payWay = 7;
                    }
                } else {
                    // Turning the balance on: if money still remains, the remaining yuan becomes
                    // the price and the chosen method is kept. Otherwise the price is shown in
                    // coins and both third-party marks are greyed.
                    if (remainPay > 0) {
                        tvPrice.setText(remainPay + "元");
                    } else {
                        tvPrice.setText(amount - couponAmount + "书法币");
                        alipayCheck.setTextColor(Color.rgb(232, 232, 232));
                        wechatCheck.setTextColor(Color.rgb(232, 232, 232));
                        payWay = 5;
                    }
                }
                // Toggled only after the branches above, so they see the previous state.
                useBalance = !useBalance;
            }
        });
        tvSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is submitted until the order has loaded and row 0 has both totals.
                if (orderList.size() == 0 || orderList.get(0).getCoins() == null || orderList.get(0).getAmount() == null) {
                    return;
                }
                // Re-read from row 0, so the comparison below ignores the coupon.
                coins = Integer.parseInt((orderList.get(0).getCoins()));
                amount = Integer.parseInt(orderList.get(0).getAmount());
                //书法币 小于 总计 时才按照是否使用余额进行余额支付
                if (amount < coins && useBalance) {

                    showPayDialog();

                } else {
                    orderPay();
                }

            }
        });
        // Alipay can be chosen whenever money still remains. When the coins cover everything, the
        // choice is refused while the balance is on and accepted once it is off.
        layoutAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remainPay > 0) {
                    alipayCheck.setTextColor(Color.rgb(0, 183, 238));
                    wechatCheck.setTextColor(Color.rgb(232, 232, 232));
                    payWay = 7;
                } else {
                    if (useBalance) {
                        Toast.makeText(mContext, "您的账户余额足够支付，若需第三方支付，请先关闭书法币支付", Toast.LENGTH_SHORT).show();
                    } else {
                        alipayCheck.setTextColor(Color.rgb(0, 183, 238));
                        wechatCheck.setTextColor(Color.rgb(232, 232, 232));
                        payWay = 7;
                    }
                }
            }
        });
        // Same rules as the Alipay row, selecting WeChat (6) instead.
        layoutWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remainPay > 0) {
                    alipayCheck.setTextColor(Color.rgb(232, 232, 232));
                    wechatCheck.setTextColor(Color.rgb(0, 183, 238));
                    payWay = 6;
                } else {
                    if (useBalance) {
                        Toast.makeText(mContext, "您的账户余额足够支付，若需第三方支付，请先关闭书法币支付", Toast.LENGTH_SHORT).show();
                    } else {
                        alipayCheck.setTextColor(Color.rgb(232, 232, 232));
                        wechatCheck.setTextColor(Color.rgb(0, 183, 238));
                        payWay = 6;
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {

        // Back always returns the launching intent with result code 1210, whatever has happened on
        // this screen.
        setResult(1210, getIntent());
        finish();
    }

    /**
     * Fetches WeChat prepay parameters for the order and passes them to the WeChat app as a
     * PayReq. The loading window opened by orderPay is closed here on either outcome.
     */
    private void requestWxPayInfo(String orderId) {
        mAPIService.getWxPayInfo(orderId, "order", "wxpay", "APP", 20).enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
            @Override
            public void onError(int errno, String strMsg) {
                hideLoadWindow();
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {

                hideLoadWindow();
                WxPayInfoBean data = response.getData();
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.packageValue = data.getPackagevalue();
                req.nonceStr = data.getNoncestr();
                // PayReq takes the timestamp as a string, so the number is converted by
                // concatenation.
                req.timeStamp = "" + data.getTimestamp();
                req.sign = data.getSign();
                req.transaction = "buyCourse";
                wxApi.sendReq(req);
                // The activity finishes right after handing off the request, so nothing in this
                // class reacts to the WeChat result.
                finish();
            }
        });

    }

    /**
     * Fetches the order fields and signature for Alipay. On success, payWithAliPay builds the
     * order string and starts the payment.
     */
    private void requestAliPayInfo(String orderId) {
        mAPIService.getAliPayInfo(orderId, "order", "alipay", "app", 20).enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
            @Override
            public void onError(int errno, String strMsg) {
                hideLoadWindow();
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                hideLoadWindow();
                AliPayInfoBean bean = response.getData();
                payWithAliPay(bean);
            }
        });
    }

    /**
     * Builds key="value" pairs joined by &, with service, payment type and charset fixed; for
     * example, a total_fee of 9.90 becomes &total_fee="9.90". pay then adds the signature and sign
     * type.
     */
    private void payWithAliPay(AliPayInfoBean bean) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("partner=" + '"').append(bean.getPartner()).append('"');
        stringBuilder.append("&seller_id=" + '"').append(bean.getSeller_id()).append('"');
        stringBuilder.append("&out_trade_no=" + '"').append(bean.getOut_trade_no()).append('"');
        stringBuilder.append("&subject=" + '"').append(bean.getSubject()).append('"');
        stringBuilder.append("&body=" + '"').append(bean.getBody()).append('"');
        stringBuilder.append("&total_fee=" + '"').append(bean.getTotal_fee()).append('"');
        stringBuilder.append("&notify_url=" + '"').append(bean.getNotify_url()).append('"');
        stringBuilder.append("&service=" + '"').append("mobile.securitypay.pay").append('"');
        stringBuilder.append("&payment_type=" + '"').append("1").append('"');
        stringBuilder.append("&_input_charset=" + '"').append("utf-8").append('"');
        String orderInfo = stringBuilder.toString();
        pay(orderInfo, bean.getSign());
    }

    /**
     * Loads the order once, turns it into list rows, derives the subject and module ids for the
     * success paths, preselects a coupon and sets the starting price and pay method.
     */
    private void loadOrderInfo() {
        showLoadWindow("正在加载中...");
        mAPIService.getOrderInfo(orderId).enqueue(new HttpCallback<BaseResponse<OrderInfoBean>>() {
            @Override
            public void onError(int errno, String strMsg) {
                hideLoadWindow();
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<OrderInfoBean>> call, BaseResponse<OrderInfoBean> response) {
                OrderInfoBean orderInfoBean = response.getData();
                // Only the first non-empty group among chapters, packages and videos is used. Each
                // item becomes a row that also carries the order's coins, amount and id.
                if (orderInfoBean.getChapters().size() != 0) {
                    for (OrderInfoBean.ChaptersBean courseBean : orderInfoBean.getChapters()) {
                        OrderInfoBean.OrderCommonBean orderCommonBean = new OrderInfoBean.OrderCommonBean();
                        // Without an order object, the rows carry no totals, and the submit guard
                        // then refuses to pay.
                        if (orderInfoBean.getOrder() != null) {
                            orderCommonBean.setCoins(orderInfoBean.getOrder().getCoins());
                            orderCommonBean.setAmount(orderInfoBean.getOrder().getAmount());
                            orderCommonBean.setOrderid(orderInfoBean.getOrder().getId());

                        }
                        orderCommonBean.setSid(courseBean.getSid());
                        orderCommonBean.setMid(courseBean.getMid());
                        orderCommonBean.setImg(courseBean.getImg());
                        orderCommonBean.setName(courseBean.getName());
                        orderCommonBean.setIs_package(courseBean.getIs_package());
                        orderCommonBean.setValidity(courseBean.getValidity());
                        orderCommonBean.setPrice(courseBean.getPrice());
                        orderCommonBean.setYprice(courseBean.getYprice());
                        orderCommonBean.setVideos(courseBean.getVideos());
                        orderCommonBean.setQ_num(courseBean.getQ_num());
                        orderList.add(orderCommonBean);
                    }
                } else if (orderInfoBean.getPackages().size() != 0) {

                    for (OrderInfoBean.PackagesBean packagesBean : orderInfoBean.getPackages()) {
                        OrderInfoBean.OrderCommonBean orderCommonBean = new OrderInfoBean.OrderCommonBean();
                        if (orderInfoBean.getOrder() != null) {
                            orderCommonBean.setCoins(orderInfoBean.getOrder().getCoins());
                            orderCommonBean.setAmount(orderInfoBean.getOrder().getAmount());
                            orderCommonBean.setOrderid(orderInfoBean.getOrder().getId());
                        }
                        orderCommonBean.setImg(packagesBean.getImg());
                        orderCommonBean.setName(packagesBean.getName());
                        orderCommonBean.setIs_package(packagesBean.getIs_package());
                        orderCommonBean.setValidity(packagesBean.getValidity());
                        orderCommonBean.setPrice(packagesBean.getPrice());
                        orderCommonBean.setYprice(packagesBean.getYprice());
                        orderCommonBean.setVideos(String.valueOf(packagesBean.getVideos()));
                        orderCommonBean.setQ_num(String.valueOf(packagesBean.getQ_num()));
                        orderCommonBean.setCount(packagesBean.getCount());
                        orderCommonBean.setChapters(packagesBean.getChapters());
                        orderList.add(orderCommonBean);
                    }
                } else if (orderInfoBean.getVideos().size() != 0) {

                    for (OrderInfoBean.VideosBean videosBean : orderInfoBean.getVideos()) {
                        OrderInfoBean.OrderCommonBean orderCommonBean = new OrderInfoBean.OrderCommonBean();
                        if (orderInfoBean.getOrder() != null) {
                            orderCommonBean.setCoins(orderInfoBean.getOrder().getCoins());
                            orderCommonBean.setAmount(orderInfoBean.getOrder().getAmount());
                            orderCommonBean.setOrderid(orderInfoBean.getOrder().getId());
                        }
                        orderCommonBean.setImg(videosBean.getImg());
                        orderCommonBean.setName(videosBean.getName());
                        orderCommonBean.setIs_package(videosBean.getIs_package());
                        orderCommonBean.setPrice(String.valueOf(videosBean.getPrice()));
                        orderCommonBean.setYprice(String.valueOf(videosBean.getYprice()));
                        orderCommonBean.setQ_num(String.valueOf(videosBean.getQ_num()));
                        orderList.add(orderCommonBean);
                    }
                }
                orderAdapter.notifyDataSetChanged();
                // Walks from the last row to the first. For example, non-package rows with sids 3
                // and 5 and mids "1" and null give subjectIds [-1, 5, 3] and moduleIds [-1, -1,
                // 1], so the final entries belong to row 0.
                for (int i = orderList.size() - 1; i >= 0; i--)
                {
                    if (orderList.get(i).getIs_package() == 0) {
                        int subjectId = Integer.parseInt(orderList.get(i).getSid());
                        // A leading -1 is added once, the first time a non-package row is met and
                        // no -1 is present yet.
                        if (!subjectIds.contains(-1)) {
                            subjectIds.add(-1);
                        }
                        subjectIds.add(subjectId);
                        String module = orderList.get(i).getMid();
                        // moduleIds gets a leading -1 only while it is still empty; a row with no
                        // mid adds -1.
                        if (moduleIds.size() == 0) {
                            moduleIds.add(-1);
                        }
                        if (module != null) {
                            moduleIds.add(Integer.parseInt(module));
                        } else {
                            moduleIds.add(-1);
                        }
                    } else if (orderList.get(i).getIs_package() == 1) {
                        hasPackage = true;
                        subjectIds.add(-1);
                        moduleIds.add(-1);
                        if (!orderType.equals("onDemand") || !orderType.equals("goOndemandList")) {
                            // Shows the package's validity in the footer.
                            tvExpireDay.setText(orderList.get(i).getValidity() + "有效期");
                        }
                    }
                }
                List<OrderInfoBean.TicketsBean> list = orderInfoBean.getTickets();
                if (list != null) {
                    if (list.size() != 0) {
                        ticketList.addAll(list);

                        // One to three coupons are picked in a bottom dialog. Four or more open
                        // MyCouponActivity with request code 16, passing the current coupon and
                        // amount; the choice comes back through onActivityResult. Either way, the
                        // first coupon's value is parsed as an int and applied now.
                        if (list.size() > 0 && list.size() < 4) {
                            tvCouponValue.setText("立减" + ticketList.get(0).getVal() + "元");
                            couponId = ticketList.get(0).getUt_id();
                            couponAmount = Integer.parseInt(ticketList.get(0).getVal());
                            tvCouponValue.setTextColor(Color.rgb(51, 51, 51));
                            layoutCoupon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showCouponDialog();
                                }
                            });
                        } else {
                            tvCouponValue.setText("立减" + ticketList.get(0).getVal() + "元");
                            tvCouponValue.setTextColor(Color.rgb(51, 51, 51));
                            couponId = ticketList.get(0).getUt_id();
                            couponAmount = Integer.parseInt(ticketList.get(0).getVal());

                            layoutCoupon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(ConfirmOrderActivity.this, MyCouponActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "order");
                                    bundle.putString("checkedId", couponId);
                                    bundle.putInt("amount", amount);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 16);
                                }
                            });
                        }

                    } else {
                        // With an empty list, the coupon row gets no click listener and
                        // couponAmount stays 0.
                        tvCouponValue.setText("无可用优惠券");
                    }

                }
                // Totals come from row 0; with no rows, amount and coins stay 0.
                if (orderList.size() != 0) {
                    OrderInfoBean.OrderCommonBean orderCommonBean = orderList.get(0);
                    if (orderCommonBean.getCoins() != null) {
                        coins = Integer.parseInt(orderCommonBean.getCoins());
                    }
                    if (orderCommonBean.getAmount() != null) {
                        amount = Integer.parseInt(orderCommonBean.getAmount());
                    }
                }
                // Example: amount 100, coins 30 and coupon 20 give 50, so Alipay is preselected
                // and the price shows "50元". Amount 100, coins 120 and coupon 10 give -30, so the
                // balance (5) is chosen and the price shows "90书法币".
                remainPay = amount - coins - couponAmount;
                if (remainPay > 0) {
                    payWay = 7;
                    tvPayNum.setText(remainPay + "");
                    tvPrice.setText(remainPay + "元");
                } else {
                    payWay = 5;
                    tvPayNum.setText("0");
                    if (orderList.size() == 0) {
                        tvPrice.setText("0书法币");
                    } else {
                        tvPrice.setText(amount - couponAmount + "书法币");
                    }

                    alipayCheck.setTextColor(Color.rgb(232, 232, 232));
                }
                tvHaveCoin.setText(coins + "");
                // The loading window is closed only after all views are filled; the error callback
                // closes it as well.
                hideLoadWindow();
            }
        });
    }


    /**
     * The dialog and adapter are created once and reused, so the highlighted coupon is kept
     * between openings.
     */
    private void showCouponDialog() {
        if (couponDialog == null) {
            couponDialog = new AlertDialog.Builder(this).create();
        }
        Window window = couponDialog.getWindow();
        // The content is set after show() so it replaces the layout AlertDialog installs when
        // first shown; the views below are looked up in that content.
        couponDialog.show();
        window.setContentView(R.layout.alertdialog_coupon_chose);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        MyListView choseMyListView = (MyListView) window.findViewById(R.id.myListView_coupon);
        if (couponAdapter == null) {
            couponAdapter = new ListViewCouponChoseAdapter(this, ticketList);
        }
        choseMyListView.setAdapter(couponAdapter);
        choseMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap applies the coupon and recomputes the totals at once; the confirm button
                // only closes the dialog.
                couponAdapter.changeselected(i);
                couponId = ticketList.get(i).getUt_id();
                couponAmount = Integer.parseInt(ticketList.get(i).getVal());
                tvCouponValue.setText("立减" + couponAmount + "元");
                updatePayInfo();
            }
        });

        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponDialog.dismiss();
            }
        });
    }

    /**
     * Recomputes the remainder after a coupon change. Example: amount 100, coins 30 and coupon 20
     * show "50" and "50元". With a coupon of 80, the remainder is -10, so the field shows "0", the
     * price shows "20书法币" and payWay becomes 5.
     */
    private void updatePayInfo() {
        remainPay = amount - coins - couponAmount;
        tvPayNum.setText((remainPay > 0 ? remainPay : 0) + "");
        // With the balance off, the price is the full amount minus the coupon in yuan, and the
        // chosen method is left as it was.
        if (!useBalance) {
            tvPrice.setText(amount - couponAmount + "元");
            return;
        }
        if (remainPay > 0) {
            tvPrice.setText(remainPay + "元");
            if (payWay == 5) {
                alipayCheck.setTextColor(Color.rgb(0, 183, 238));
                wechatCheck.setTextColor(Color.rgb(232, 232, 232));
                payWay = 7;
            }
        } else {
            tvPrice.setText(amount - couponAmount + "书法币");
            alipayCheck.setTextColor(Color.rgb(232, 232, 232));
            wechatCheck.setTextColor(Color.rgb(232, 232, 232));
            payWay = 5;
        }
    }

    /**
     * A new dialog is built on each call, so its numbers reflect the current coins and coupon.
     * "支付" calls orderPay without closing the dialog; it closes on Cancel or in onDestroy.
     */
    private void showPayDialog() {
        payDialog = new AlertDialog.Builder(this, R.style.dialog_center).create();
        Window window = payDialog.getWindow();
        payDialog.show();
        window.setContentView(R.layout.alertdialog_pay);
        TextView textHaveCoin = (TextView) window.findViewById(R.id.tv_havenum);
        TextView textPayNum = (TextView) window.findViewById(R.id.tv_paynum);
        textHaveCoin.setText(coins + "");
        // The coins that will be spent: the amount after the coupon.
        textPayNum.setText(amount - couponAmount + "");
        Button btnSure = (Button) window.findViewById(R.id.btn_sure);
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        btnSure.setText("支付");
        btnCancel.setText("取消");
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderPay();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                payDialog.dismiss();
            }
        });

    }

    /**
     * Starts payment. The final price is read from tvPrice, the choice is logged, and postPayOrder
     * is sent with the balance flag and coupon. The server's reply decides whether the order is
     * already paid or needs a third-party payment.
     */
    public void orderPay() {
        // Strips every non-digit from the shown price, so "45元" gives 45 and "80书法币" gives 80.
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(tvPrice.getText().toString());
        int payNumInt = Integer.parseInt(matcher.replaceAll("").trim());

        // The cached figure is later reported as the value of the pay_success analytics event.
        CacheUtils.putInt(mContext, "finalPayNum", payNumInt);//缓存最终支付金额
        showLoadWindow("正在加载中...");
        // Taken from row 0; the submit guard ensures at least one row exists.
        final String orderId = orderList.get(0).getOrderid();
        int useCoin = 0;
        if (useBalance) {
            useCoin = 1;
        }
        HashMap<String, String> chooseWayMap = new HashMap<>();
        // WeChat is checked before anything is posted, so a missing app stops here with the
        // loading window closed.
        switch (payWay) {

            case 6:
                chooseWayMap.put("chooseWay", "weixin");
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.showToast(ConfirmOrderActivity.this, "请先安装微信应用", Toast.LENGTH_SHORT);
                    hideLoadWindow();
                    return;
                }
                break;
            case 7:
                chooseWayMap.put("chooseWay", "alipay");
                break;
            default:
                chooseWayMap.put("chooseWay", "balance");
                break;
        }
        MobclickAgent.onEvent(mContext, "order_pay", chooseWayMap);
        // On error 50001, the loading window stays open until the provider request it starts has
        // finished.
        mAPIService.postPayOrder(orderId, useCoin, couponId).enqueue(new HttpCallback<BaseResponse>() {

            @Override
            public void onError(int errno, String strMsg) {
                if (errno == 50001)//需要第三方支付
                {
                    // payWay picks which provider's parameters are fetched for the same order id.
                    switch (payWay) {
                        case 6:
                            requestWxPayInfo(orderId);
                            break;
                        case 7:
                            requestAliPayInfo(orderId);
                            break;
                    }
                } else {
                    hideLoadWindow();
                    Toast.makeText(ConfirmOrderActivity.this, strMsg, Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Marks that the user has made a purchase; later purchases leave the flag set.
                if (!CacheUtils.getBoolean(mContext, "firstBuy")) {
                    CacheUtils.putBoolean(ConfirmOrderActivity.this, "firstBuy", true);
                }
                // Routing after payment: "web" returns result 30, "onDemand" returns 5015,
                // "goOndemandList" also opens MyOndemandListActivity, and any other type
                // broadcasts the course event and opens MainActivity on tab 1 with row 0's subject
                // and module.
                if (orderType != null) {
                    if (orderType.equals("web")) {
                        Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                        setResult(30, new Intent());
                        finish();
                    } else if (orderType.equals("onDemand")) {

                        setResult(5015);
                        finish();
                    } else if (orderType.equals("goOndemandList")) {

                        Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                        Intent intentGO = new Intent(ConfirmOrderActivity.this, MyOndemandListActivity.class);
                        startActivity(intentGO);
                        setResult(5015);
                        finish();
                    }else {
                        Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                        Event event = new Event<>(new CourseNotifyEvent(subjectIds, moduleIds, hasPackage));
                        EventBus.getBus().broadcastEvent(event);//广播课程购买事件

                        Intent intent = new Intent(ConfirmOrderActivity.this, MainActivity.class);
                        intent.putExtra("TabFragment", 1);
                        intent.putExtra("subject", (Serializable) subjectIds.get(subjectIds.size() - 1));
                        intent.putExtra("module", (Serializable) moduleIds.get(moduleIds.size() - 1));
                        intent.putExtra("needSelect", !hasPackage);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                    Event event = new Event<>(new CourseNotifyEvent(subjectIds, moduleIds, hasPackage));
                    EventBus.getBus().broadcastEvent(event);//广播课程购买事件

                    Intent intent = new Intent(ConfirmOrderActivity.this, MainActivity.class);
                    intent.putExtra("subject", (Serializable) subjectIds.get(subjectIds.size() - 1));
                    intent.putExtra("module", (Serializable) moduleIds.get(moduleIds.size() - 1));
                    intent.putExtra("needSelect", !hasPackage);
                    intent.putExtra("TabFragment",1);
                    startActivity(intent);
                    finish();
                }


                // This path records a balance payment, whichever method had been selected.
                HashMap<String, String> chooseWayMap = new HashMap<>();
                chooseWayMap.put("chooseWay", "balance");
                MobclickAgent.onEvent(mContext, "order_pay", chooseWayMap);

                HashMap<String, String> statusMap = new HashMap<>();
                statusMap.put("chooseStatus", "balance");
                MobclickAgent.onEventValue(mContext, "pay_success", statusMap, CacheUtils.getInt(mContext, "finalPayNum"));
                hideLoadWindow();
            }
        });

    }


    /**
     * The only message type posted by the Alipay thread to payHandler.
     */
    private static final int MSG_PAY_RESULT = 1;
    private IWXAPI wxApi;
    /**
     * Created with the activity on the main thread, so results posted from the payment thread are
     * handled where toasts and activity calls are allowed.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == MSG_PAY_RESULT) {
                // PayResult splits the raw string returned by PayTask into a status and a result.
                PayResult payResult = new PayResult((String) message.obj);
                String result = payResult.getResult();//返回支付宝的参数
                String resultStatus = payResult.getResultStatus();//支付宝返回的码
                if (TextUtils.equals(resultStatus, "9000")) {//支付成功

                    MobclickAgent.onEvent(ConfirmOrderActivity.this, "buy_success");
                    // The success routing mirrors orderPay's, with analytics recorded as an Alipay
                    // payment.
                    if (orderType != null) {
                        HashMap<String, String> chooseWayMap = new HashMap<>();
                        chooseWayMap.put("chooseWay", "alipay");
                        MobclickAgent.onEvent(mContext, "order_pay", chooseWayMap);

                        HashMap<String, String> statusMap = new HashMap<>();
                        statusMap.put("chooseStatus", "alipay");
                        MobclickAgent.onEventValue(mContext, "pay_success", statusMap, CacheUtils.getInt(mContext, "finalPayNum"));
                        if (orderType.equals("web")) {
                            Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                            setResult(30, new Intent());
                            finish();
                        } else if (orderType.equals("onDemand")) {

                            setResult(5015);
                            finish();
                        } else if (orderType.equals("goOndemandList")) {
                            Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                            Intent intentGO = new Intent(ConfirmOrderActivity.this, MyOndemandListActivity.class);
                            startActivity(intentGO);
                            setResult(5015);
                            finish();
                        }else {
                            Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                            Event event = new Event<>(new CourseNotifyEvent(subjectIds, moduleIds, hasPackage));
                            EventBus.getBus().broadcastEvent(event);//广播课程购买事件
                            Intent intent = new Intent(ConfirmOrderActivity.this, MainActivity.class);
                            intent.putExtra("TabFragment", 1);
                            intent.putExtra("subject", (Serializable) subjectIds.get(subjectIds.size() - 1));
                            intent.putExtra("module", (Serializable) moduleIds.get(moduleIds.size() - 1));
                            intent.putExtra("needSelect", !hasPackage);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                        Event event = new Event<>(new CourseNotifyEvent(subjectIds, moduleIds, hasPackage));
                        EventBus.getBus().broadcastEvent(event);//广播课程购买事件
                        Intent intent = new Intent(ConfirmOrderActivity.this, MainActivity.class);
                        intent.putExtra("TabFragment", 1);
                        intent.putExtra("subject", (Serializable) subjectIds.get(subjectIds.size() - 1));
                        intent.putExtra("module", (Serializable) moduleIds.get(moduleIds.size() - 1));
                        intent.putExtra("needSelect", !hasPackage);
                        startActivity(intent);
                        finish();
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {//支付结果确认中
                    Toast.makeText(ConfirmOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {//支付失败
                    Toast.makeText(ConfirmOrderActivity.this, "支付失败" + result, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Adds the URL-encoded signature and the sign type to the order string, then runs Alipay's
     * PayTask on a new thread because pay blocks until the user leaves the Alipay screen.
     */
    public void pay(String orderInfo, String sign) {
        try {
            // Every Java platform supports UTF-8, so the catch branch is not expected to run.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Resulting layout: the order pairs, then &sign="…", then &sign_type="RSA".
        final String payInfo = orderInfo + "&sign=" + '"' + sign + '"' + "&" + getSignTypeParam() + "";
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(ConfirmOrderActivity.this);
                String result = payTask.pay(payInfo, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // Returns the blocking result to the main thread instead of touching views from
                // this thread.
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();

    }

    /**
     * Quoted the same way as the other order pairs, giving sign_type="RSA".
     */
    private String getSignTypeParam() {
        return "sign_type=" + '"' + "RSA" + '"';
    }

    @Override
    public void onResume() {
        // Logs a page view every time the screen comes to the front.
        MobclickAgent.onEvent(mContext, "order_page");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the pay dialog so its window does not outlive the activity.
        if (payDialog != null)
            payDialog.dismiss();
    }

    /**
     * Only resultCode 26 is handled. It carries the coupon chosen in MyCouponActivity as
     * "checkedId" and "value"; a value of 0 means no coupon, and updatePayInfo then recomputes the
     * price and pay method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 26:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    couponId = bundle.getString("checkedId");
                    couponAmount = bundle.getInt("value");
                    if (couponAmount == 0) {
                        tvCouponValue.setText("暂不使用优惠券");
                    } else {
                        tvCouponValue.setText("立减" + couponAmount + "元");
                    }
                    updatePayInfo();

                }
                break;
        }

    }


}
