/*
 * Hosts a web page in a WebView and links it to native features: package purchase, server-signed
 * Alipay or WeChat payment, sharing and a native full-screen video player. initView reads the
 * launch extras, configures the WebView, registers the script bridge under the name "android",
 * appends the session token to the URL and loads it. MyWebViewClient routes links and turns video
 * pages into a pendingIntent, which checkNetworkAndPlay starts at once or after a trip to the
 * settings screen that onActivityResult resumes. Alipay runs on a worker thread and reports back
 * through payHandler on the main thread. The static accessors let other code reach private state
 * and actions of a given instance.
 */
package com.rendavia.mgybsflz.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.AliPayInfoBean;
import com.rendavia.mgybsflz.bean.SubmitOrderBean;
import com.rendavia.mgybsflz.bean.WxPayInfoBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.javascript.BuyJavaScript;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.PayResult;
import com.rendavia.mgybsflz.utils.PhoneInfoUtils;
import com.rendavia.mgybsflz.utils.ShareUtil;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.view.TopBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;

public class WebDisActivity extends ShareActivity {
    /**
     * Comes from the jump_url extra; initView appends the token parameter in place, so later reads
     * through getJumpUrl return the URL with the token.
     */
    private String jumpUrl;
    private String title;
    private String description;
    private String imageUrl;
    /**
     * Null when the jump_type extra is missing; the value "shareRebates" shows the top bar's right
     * text and makes clicking it open CashBackActivity.
     */
    private String jumpType;
    @BindView(R.id.wv)
    public WebView webView;
    /**
     * Exposed to page scripts as "android"; onActivityResult calls its buySuccess when result code
     * 30 arrives.
     */
    private BuyJavaScript javaScriptBridge;
    /**
     * Created and registered in initData, so the wxpay branch of getServerPayInfo needs initData
     * to have run first.
     */
    private IWXAPI wxApi;
    /**
     * Built in onPageStarted for a video page; it must stay set until checkNetworkAndPlay starts
     * it, which may happen only after returning from SettingActivity.
     */
    private Intent pendingIntent;
    /**
     * Read from the jump_to_view extra, defaulting to false, and returned by isJumpToView.
     */
    private boolean jumpToView = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_dis;
    }

    /**
     * The what value that pay posts to payHandler; handleMessage ignores any other value.
     */
    private static final int MSG_PAY_RESULT = 1;
    @BindView(R.id.tb)
    public TopBar topbar;

    @Override
    public void bindListener() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does something only when jumpType is "shareRebates", and in that case
                // it opens CashBackActivity.
                if (getJumpType(WebDisActivity.this) != null &&
                        getJumpType(WebDisActivity.this).equals("shareRebates")) {

                    if ((getJumpType(WebDisActivity.this)).equals("shareRebates")){
                        Intent intent = new Intent(mContext,CashBackActivity.class);
                        startActivity(intent);
                    }else {
                        showShareDialogFor(WebDisActivity.this,getPageTitle(WebDisActivity.this),
                                getDescription(WebDisActivity.this), getJumpUrl(WebDisActivity.this), getImageUrl(WebDisActivity.this));

                    }
                }

            }
        });
    }

    /**
     * Submits an order for the package with empty strings for the other two arguments. On success
     * it opens ConfirmOrderActivity, passing the new order id as the string extra "id"; on error
     * it only shows the server message.
     */
    public void buyPackage(String package_id) {
        mAPIService.postSubmitOrder("", package_id, "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int errcode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                String order_id = String.valueOf(response.getData().getId());
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", order_id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the server for signed payment parameters for a package and passes them to the matching
     * SDK. order_type must be "alipay" or "wxpay": any other value does nothing, and null throws.
     * Every branch that ends, by error, success or a missing app, hides the loading window.
     */
    public void getServerPayInfo(String package_id, String order_type) {
        if (order_type.equals("alipay")) {
            mAPIService.getServerAliPayInfo(package_id, "server", "alipay", "app", String.valueOf(20)).enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
                @Override
                public void onError(int errcode, String msg) {
                    hideLoadWindow();
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                    hideLoadWindow();
                    final AliPayInfoBean data = response.getData();
                     // Builds the order string and starts Alipay on a worker thread; the outcome
                     // comes back later through payHandler.
                     buildAliPayOrderFor(WebDisActivity.this,data);
                }
            });
        } else if (order_type.equals("wxpay")) {
            // Checked before any request, so no server call is made when WeChat is not installed.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
                hideLoadWindow();
            } else {
                mAPIService.getServerWXPayInfo(package_id, "server", "wxpay", "APP", "app", String.valueOf(20)).enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
                    @Override
                    public void onError(int errcode, String msg) {
                        hideLoadWindow();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {
                        hideLoadWindow();
                        final WxPayInfoBean data = response.getData();
                        // Copies the server-signed fields unchanged into the WeChat request;
                        // adding the empty string turns the timestamp into the string field the
                        // request needs.
                        PayReq request = new PayReq();
                        request.appId = data.getAppid();
                        request.partnerId = data.getPartnerid();
                        request.prepayId = data.getPrepayid();
                        request.packageValue = data.getPackagevalue();
                        request.nonceStr = data.getNoncestr();
                        request.timeStamp = data.getTimestamp() + "";
                        request.sign = data.getSign();
                        // sendReq only hands the request to the WeChat app; nothing in this class
                        // waits for the payment outcome.
                        wxApi.sendReq(request);
                    }
                });
            }
        }
    }
    /**
     * Created while the activity is constructed on the main thread, so results posted from the pay
     * worker thread run where toasts and the WebView may be used.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // msg.obj holds the raw result string from PayTask.pay, which PayResult parses
                    // into status and info.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(WebDisActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Sets result code 5028 for the caller and reloads the current page, which
                        // still carries the token.
                        WebDisActivity.this.setResult(5028,new Intent());
                        webView.reload();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(WebDisActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(WebDisActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Request code used when opening SettingActivity; onActivityResult matches it to run the
     * network check again.
     */
    private static final  int REQUEST_CODE_SETTING = 38;
    /**
     * Decides how to start pendingIntent from NetworkUtil.GetNetype. With -1 it shows a
     * no-connection toast and finishes; with 1 it starts the player and finishes. Any other value
     * starts the player only when the cached CARD_NET_SWITCH flag is true, and otherwise asks the
     * user. Every path except "go to settings" finishes this activity.
     */
    private void checkNetworkAndPlay() {
        int network = NetworkUtil.GetNetype(mContext);
        boolean card_net_switch = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
        switch(network){
            case -1:
                Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 1:
                startActivity(pendingIntent);
                finish();
                break;
            default:
                if(card_net_switch){
                    startActivity(pendingIntent);
                    Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    // Cancel dismisses the dialog and finishes the activity. "Go to settings"
                    // opens SettingActivity for a result, and onActivityResult then calls this
                    // method again so a changed flag takes effect.
                    new MyDailogBuilder(mContext).setTitle("提示").setContent("当前无wifi，是否允许用流量播放")
                            .addCancelBtn("取消", new MyDailogBuilder.OnCancelListener() {
                                @Override
                                public void cancelBtnOnClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                    WebDisActivity.this.finish();
                                }
                            }).addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                        @Override
                        public void confirmBtnOnClick(AlertDialog dialog) {
                            Intent intent = new Intent(mContext, SettingActivity.class);
                            startActivityForResult(intent,REQUEST_CODE_SETTING);
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                break;
        }
    }
    /**
     * Builds its own API instance instead of using wxApi. The path carries the camp id, so camp_id
     * 12 gives page/trainingcamp/trainingcamp?camp_id=12.
     */
    public void goWechatMiniprogram(int camp_id) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID";  // 填小程序原始id
        String path = "page/trainingcamp/trainingcamp?camp_id=" + camp_id;
        req.path = path;                  // 拉起的小程序的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void initData() {
        // The third argument turns on the SDK's signature check. Registration has to happen before
        // wxApi sends any request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initView() {
        // onPageFinished hides this window, so it stays up until the first page finishes loading.
        showLoadWindow("正在加载...");
        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The string extras default to empty strings so the share and URL code never gets
                // null from a bundle that is present; jump_type alone defaults to null.
                jumpUrl = bundle.getString("jump_url", "");
                title = bundle.getString("title", "");
                description = bundle.getString("description", "");
                imageUrl = bundle.getString("image_url", "");
                jumpType = bundle.getString("jump_type", null);
                jumpToView = bundle.getBoolean("jump_to_view", false);
                if (jumpType != null && jumpType.equals("shareRebates")) {
                    topbar.getTv_right().setText("我的佣金");
                    topbar.getTv_right().setTextSize(14);
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                }else{
                    topbar.getTv_right().setVisibility(View.GONE);
                }
            }
        }

        javaScriptBridge = new BuyJavaScript(mContext, webView);

        // Adds 500 random characters from StringUtils.getRandomString to the default user agent,
        // so each instance of this activity sends a different user agent string.
        String ua = webView.getSettings().getUserAgentString();
        String raw_string = ua + StringUtils.getRandomString(500);
        webView.getSettings().setUserAgentString(raw_string);

        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Registered before loadUrl so the first page can already call the bridge as
        // window.android.
        webView.addJavascriptInterface(javaScriptBridge, "android");
        // Shows each page's title in the top bar as soon as the page reports it.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                topbar.setTitle(title);
            }
        });

        webView.getSettings().setDomStorageEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and stored in the app's
        // cache directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources; on API 21 and
            // above, mixed content is blocked unless this is set.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= 19) {
            // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
            // network only when nothing is cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Chooses the separator by whether a query already exists: "page?a=1" becomes
        // "page?a=1&&token=T", and "page" becomes "page?token=T".
        if (jumpUrl.contains("?")) {
            jumpUrl += "&&token=" + TokenStore.getTokenStore().getToken();
        } else {
            jumpUrl += "?" + "token=" + TokenStore.getTokenStore().getToken();
        }
        webView.loadUrl(jumpUrl);
    }


    /**
     * Decides which navigations stay in the WebView, and handles page events: it hides the loader,
     * hands video pages to the native player and cancels SSL errors.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isJumpToView(WebDisActivity.this);
            try {
                // The hide and the script call are wrapped so any exception is ignored.
                // tooltip_bar_close is run on every page that finishes loading.
                hideLoadWindow();
                view.loadUrl("javascript:tooltip_bar_close()");
            } catch (Exception ex) {
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // 视频页链接改为原生全屏播放
            if (url.contains("learnhub.example") && url.contains("pl_id=")) {
                // The WebView is hidden so the video page is not shown while the native player is
                // started or the network dialog is up.
                webView.setVisibility(View.GONE);
                // A limit of -1 keeps trailing empty parts, so temp[1] exists whenever "pl_id="
                // occurs. The id ends at the next & or #, so "x?pl_id=42&y=1" gives "42".
                String temp[] = url.split("pl_id=", -1);
                String pl_id = temp[1].split("[&#]")[0];
                pendingIntent = new Intent(mContext, VideoFullActivity.class);
                String title = view.getTitle();
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", pl_id);
                bundle.putString("title", title);
                bundle.putBoolean("canShare", false);
                pendingIntent.putExtras(bundle);
                checkNetworkAndPlay();
            }
            super.onPageStarted(view, url, favicon);
        }


        /**
         * Returning true keeps the URL out of the WebView, and returning false lets it load. URLs
         * with no scheme or with the learnhub scheme are dropped. Hosts containing
         * learnhub.example load in place. On a pad, every other URL is dropped; on other devices
         * it goes to ACTION_VIEW, and if no app can take it the failure is ignored.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();

            if (TextUtils.isEmpty(scheme)) {
                return true;
            }

            if (scheme.equals("learnhub")) {
                return true;
            }

            if (scheme.equals("http") || scheme.equals("https")) {

            }

            // An http or https link to any other host falls through to the pad check and the
            // external handler below.
            if (host != null && host.contains("learnhub.example")) {
                return false;
            }

            if (PhoneInfoUtils.isPad(mContext) == true) {
                return true;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error is cancelled, so the page does not load and the user gets no
            // prompt.
            handler.cancel();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The API 21 request overload passes the URL string to the overload above, so both
            // follow the same routing rules.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the share SDK first so its share callbacks finish, whatever the request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 30 from any started activity tells the page bridge that a purchase
        // succeeded.
        if (resultCode == 30) {
            javaScriptBridge.buySuccess();
        }
        if(requestCode==REQUEST_CODE_SETTING){
            checkNetworkAndPlay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when there is no page
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The static accessors return the live fields of the given instance, so getJumpUrl returns the
     * URL with the token once initView has run.
     */
    public static String getJumpType(WebDisActivity webDisActivity) {
        return webDisActivity.jumpType;
    }

    public static String getPageTitle(WebDisActivity webDisActivity) {
        return webDisActivity.title;
    }

    public static void checkNetwork(WebDisActivity webDisActivity){
        webDisActivity.checkNetworkAndPlay();
    }
    public static boolean isJumpToView(WebDisActivity webDisActivity){
        return webDisActivity.jumpToView;
    }
    public static String getDescription(WebDisActivity webDisActivity) {
        return webDisActivity.description;
    }

    public static String getJumpUrl(WebDisActivity webDisActivity) {
        return webDisActivity.jumpUrl;
    }

    public static String getImageUrl(WebDisActivity webDisActivity) {
        return webDisActivity.imageUrl;
    }

    public static void showShareDialogFor(WebDisActivity webDisActivity, String title, String description, String jumpUrl, String imageUrl) {
        webDisActivity.showShareDialog3(title, description, jumpUrl, imageUrl);
    }

    public static void buildAliPayOrderFor(WebDisActivity webDisActivity, AliPayInfoBean data) {
        webDisActivity.buildAliPayOrder(data);
    }

    public static IWXAPI getWxApi(WebDisActivity webDisActivity) {
        return webDisActivity.wxApi;
    }

    public static Handler getPayHandler(WebDisActivity webDisActivity) {
        return webDisActivity.payHandler;
    }

    public static Intent getPendingIntent(WebDisActivity webDisActivity) {
        return webDisActivity.pendingIntent;
    }
    /**
     * Stores the intent and returns the value assigned.
     */
    public static Intent setPendingIntent(WebDisActivity webDisActivity,Intent intent) {
        return webDisActivity.pendingIntent = intent;
    }

    /**
     * Joins the server fields into key="value" pairs separated by &, in a fixed order, adds three
     * constant fields, then passes the string and the server signature to pay.
     */
    private void buildAliPayOrder(AliPayInfoBean data) {
        String orderInfo = "partner=" + "\"" + data.getPartner() + "\"";
        orderInfo += "&seller_id=" + "\"" + data.getSeller_id() + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + data.getOut_trade_no() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + data.getSubject() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + data.getBody() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + data.getTotal_fee() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + data.getNotify_url() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        pay(orderInfo, data.getSign());
    }

    /**
     * URL-encodes the signature with UTF-8, so "+" becomes %2B and "=" becomes %3D, and appends it
     * with sign_type RSA. UTF-8 is always supported, so the catch branch does not run in practice.
     * PayTask.pay blocks, so it runs on a new thread; its true argument asks the SDK to show its
     * own loading screen.
     */
    public void pay(String payInfo, String json) {
        try {
            json = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // 完整的符合支付宝参数规范的订单信息
        final String paymentInfo = payInfo + "&sign=\"" + json + "\"" + "&sign_type=\"RSA\"";
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WebDisActivity.this);
                String result = alipay.pay(paymentInfo, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // The result is posted instead of handled here because this runs on the worker
                // thread.
                payHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shows a full-width share sheet at the bottom of the screen, raised by lp.y = -20. WeChat and
     * Moments differ only by the sixth argument, 1 or 0, and so do QQ and layout_qonze.
     */
    private void showShareDialog3(final String title, final String content, final String url, final String imageUrl) {
        final Dialog dialog = new Dialog(this, R.style.dialog_common);
        View alertDialog = LayoutInflater.from(this).inflate(R.layout.alertdialog_share, null);
        LinearLayout layout_wechat = (LinearLayout) alertDialog.findViewById(R.id.layout_wechat);
        LinearLayout layout_moment = (LinearLayout) alertDialog.findViewById(R.id.layout_moment);
        LinearLayout layout_qq = (LinearLayout) alertDialog.findViewById(R.id.layout_qq);
        LinearLayout layout_qonze = (LinearLayout) alertDialog.findViewById(R.id.layout_qonze);
        LinearLayout layout_weibo = (LinearLayout) alertDialog.findViewById(R.id.layout_weibo);
        dialog.setContentView(alertDialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        int width = getResources().getDisplayMetrics().widthPixels;
        lp.width = width;
        // A measure spec of 0 means UNSPECIFIED, so the view reports its natural height, which
        // then becomes the window height.
        alertDialog.measure(0, 0);
        lp.height = alertDialog.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        dialog.show();
        // Listeners are attached after show, and none of them dismisses the dialog, so it stays
        // open after a share starts.
        layout_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareToWeChat(WebDisActivity.this, title, content, url, imageUrl, 1, 5);
            }
        });

        layout_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareToWeChat(WebDisActivity.this, title, content, url, imageUrl, 0, 5);
            }
        });

        layout_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareToQQ(WebDisActivity.this, title, content, url, imageUrl, 1, 5);
            }
        });

        layout_qonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareToQQ(WebDisActivity.this, title, content, url, imageUrl, 0, 5);
            }
        });

        layout_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareToWeiBo(WebDisActivity.this, title, content, url, imageUrl, 5);
            }
        });
    }
}
