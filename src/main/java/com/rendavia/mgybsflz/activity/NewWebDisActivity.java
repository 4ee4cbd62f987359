/*
 * Shows a web page in a WebView and links it to native screens for sharing, ordering and video
 * playback. The start URL and share fields come from the launching intent's extras. For site hosts
 * the stored token is appended before the page loads. Page script reaches PackageJavaScript
 * through the "android" bridge. goBuy leads to an order screen, and a result code of 30 calls the
 * page's buySuccess() back. When a page URL carries "pl_id=", onPageStarted builds videoIntent and
 * calls startPlay. startPlay checks the network, may detour through SettingActivity, and runs
 * again from onActivityResult.
 */
package com.rendavia.mgybsflz.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.SubmitOrderBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.javascript.BaseJavaScript;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.PhoneInfoUtils;
import com.rendavia.mgybsflz.utils.ShareUtil;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.socialize.UMShareAPI;

import retrofit2.Call;

public class NewWebDisActivity extends ShareActivity {
    /**
     * Request code for SettingActivity. When any result comes back with this code, startPlay runs
     * again, so the network check is redone with whatever the user changed.
     */
    private static final int REQUEST_CODE_SETTING = 38;
    @BindView(R.id.tb)
    public TopBar topbar;
    @BindView(R.id.wv)
    public WebView webView;
    /**
     * The share fields below are read from extras with "" as the default and passed unchanged to
     * the share dialog.
     */
    private String jumpUrl;
    private String title;
    private String description;
    private String imageUrl;
    private String jumpType;
    private PackageJavaScript packageJavaScript;
    /**
     * Built in onPageStarted and read by startPlay; a later startPlay from onActivityResult reuses
     * the last intent built here.
     */
    private Intent videoIntent;
    private boolean jumpToView = false;

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        // Stays up until MyWebViewClient.onPageFinished hides it.
        showLoadWindow("正在加载...");
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                jumpUrl = extras.getString("jump_url", "");
                title = extras.getString("title", "");
                description = extras.getString("description", "");
                imageUrl = extras.getString("image_url", "");
                jumpType = extras.getString("jump_type", "");
                jumpToView = extras.getBoolean("jump_to_view", false);
                if(jumpType == null){
                    topbar.getTv_right().setVisibility(View.GONE);
                }else{
                    topbar.getTv_right().setVisibility(View.GONE);
                }
            }
        }

        // Registered under the name "android", so page script calls its @JavascriptInterface
        // methods as window.android.goBuy(id) and so on.
        packageJavaScript = new PackageJavaScript(mContext, webView);
        String oldAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(oldAgent + StringUtils.getRandomString(500));
        webView.setWebViewClient(new MyWebViewClient());//防止网页跳转至浏览器
        webView.getSettings().setJavaScriptEnabled(true);// 使能够执行js脚本
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 允许js自动打开窗口
        webView.addJavascriptInterface(packageJavaScript, "android");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                String url = view.getUrl();
                String preUrl = "http://"+t;
                if (!TextUtils.equals(preUrl, url)) {
                    topbar.setTitle(t);
                }
            }
        });
        webView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes of application cache.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some http subresources load inside https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Cached copies are used even when stale; the network is used only when nothing is
            // cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if(isSiteHost(Uri.parse(jumpUrl).getHost())){
            if(jumpUrl.contains("?")){
                jumpUrl += "&&token=" + TokenStore.getTokenStore().getToken();
            }else {
                jumpUrl += "?token=" + TokenStore.getTokenStore().getToken();
            }
        }
        String string = "url" + jumpUrl;
        webView.loadUrl(jumpUrl);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

        // jumpType is null only when no extras were read, because each extra defaults to "". The
        // share dialog opens whenever extras were present.
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpType != null) {
                    jumpShare(title, description, jumpUrl, imageUrl);
                }
            }
        });
    }

    private void jumpShare(final String title, final String description, final String jumpUrl, final String imageUrl) {
        // The dialog sits at the bottom with the full screen width and a y offset of -20.
        // measure(0, 0) measures the view without constraints, so its height is the layout's
        // natural height.
        final Dialog dialog = new Dialog(this, R.style.dialog_common);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.alertdialog_share, null);
        LinearLayout layout_wechat = (LinearLayout) view.findViewById(R.id.layout_wechat);//微信
        LinearLayout layout_moment = (LinearLayout) view.findViewById(R.id.layout_moment);//朋友圈
        LinearLayout layout_qq = (LinearLayout) view.findViewById(R.id.layout_qq);//QQ
        LinearLayout layout_qonze = (LinearLayout) view.findViewById(R.id.layout_qonze);//QQ空间
        LinearLayout layout_weibo = (LinearLayout) view.findViewById(R.id.layout_weibo);//新浪微博

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置对话框在x轴方向的位置
        lp.y = -20; //设置对话框在y轴方向的位置
        lp.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        window.setAttributes(lp);
        dialog.show();

        layout_wechat.setOnClickListener(new View.OnClickListener() { // 微信
            @Override
            public void onClick(View arg0) {
                // This call and the Moments call differ only in the argument 1 versus 0; the QQ
                // and Qzone pair below follows the same pattern.
                ShareUtil.shareToWeChat(NewWebDisActivity.this, title, description, jumpUrl, imageUrl, 1, 5);
            }
        });

        layout_moment.setOnClickListener(new View.OnClickListener() { // 微信朋友圈
            @Override
            public void onClick(View arg0) {
                ShareUtil.shareToWeChat(NewWebDisActivity.this, title, description, jumpUrl, imageUrl, 0, 5);
            }
        });

        layout_qq.setOnClickListener(new View.OnClickListener() { // qq
            @Override
            public void onClick(View arg0) {
                ShareUtil.shareToQQ(NewWebDisActivity.this, title, description, jumpUrl, imageUrl, 1, 5);
            }
        });

        layout_qonze.setOnClickListener(new View.OnClickListener() { // qq空间
            @Override
            public void onClick(View arg0) {
                ShareUtil.shareToQQ(NewWebDisActivity.this, title, description, jumpUrl, imageUrl, 0, 5);
            }
        });

        layout_weibo.setOnClickListener(new View.OnClickListener() { // 新浪微博
            @Override
            public void onClick(View arg0) {
                ShareUtil.shareToWeiBo(NewWebDisActivity.this, title, description, jumpUrl, imageUrl, 5);
            }
        });
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK gets the result first so its share callbacks complete before this
        // activity's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Checked on the result code alone, whatever request produced it, and forwarded to the
        // page as a JavaScript call.
        if(resultCode == 30){//用户购买成功
            packageJavaScript.buySuccess();
        }
        if(requestCode == REQUEST_CODE_SETTING){
            startPlay();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * WebView calls these bridge methods off the UI thread. buySuccess therefore goes through
     * loadUrlOnUiThread instead of touching the WebView directly.
     */
    public class PackageJavaScript extends BaseJavaScript {

        public PackageJavaScript(Context context, WebView webView) {
            super(context, webView);
        }

        @JavascriptInterface
        public void goBuy(String id) {
            buyPackage(id);
        }

        @JavascriptInterface
        public void buySuccess(){
            loadUrlOnUiThread("javascript:buySuccess()");
        }

        @JavascriptInterface
        public void goToCourseDetail(String id){
            // The page's course id is handed to VideoDetailActivity under the key "cid".
            Intent intent = new Intent(mContext, VideoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cid", id);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void buyPackage(String id) {
        // Submits an order with the package id as the middle argument and empty strings for the
        // others. On failure the server's message is toasted. On success the new order's id is
        // sent as text to ConfirmOrderActivity.
        mAPIService.postSubmitOrder("",id,"").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int code, String error_msg) {
                Toast.makeText(mContext, error_msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                String id = String.valueOf(response.getData().getId());
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成
            // The loading window is hidden first. The page's tooltip_bar_close() is then called,
            // with its return value ignored and any exception swallowed so page display continues.
            super.onPageFinished(view, url);
            try {
                hideLoadWindow();
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("javascript:tooltip_bar_close()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                } else {
                    view.loadUrl("javascript:tooltip_bar_close()");
                }

            } catch (Exception e) {
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon){
            if(url.contains("learnsite.example") && url.contains("pl_id=")){
                webView.setVisibility(View.GONE);
                String[] content = url.split("pl_id=", -1);
                String pl_id = content[1].split("[&#]")[0];
                videoIntent = new Intent(mContext, VideoFullActivity.class);
                String title = view.getTitle();
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", pl_id);
                bundle.putString("title",title);
                bundle.putBoolean("canShare",false);
                videoIntent.putExtras(bundle);
                startPlay();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handle, SslError error) {//网页检查https
            // Any certificate error cancels the load, so the page is not shown.
            handle.cancel();
        }

        //防止网页跳转至浏览器
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs with no scheme or the "cjkt" scheme are swallowed. A host containing
            // "learnsite.example" (a looser test than isSiteHost) loads in this WebView. On
            // tablets every other URL is swallowed; on phones it goes to an external ACTION_VIEW
            // handler. If no handler is found, the exception is ignored and the URL is still
            // consumed.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (TextUtils.isEmpty(scheme)) {
                return true;
            }
            if(scheme.equals("cjkt")){
                return true;
            }else{
                if (host != null && host.contains("learnsite.example")) {
                    return false;
                }
            }

            if (PhoneInfoUtils.isPad(mContext)) {
                return true;
            } else {
                // A foreign page opens in the browser, away from the native bridge.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                }
                return true;
            }
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The API 24 callback delegates to the string overload so both paths apply the same
            // rules.
            return shouldOverrideUrlLoading(view,request.getUrl().toString());
        }
    }
    /**
     * "learnsite.example" and "m.learnsite.example" match. "otherlearnsite.example" does not,
     * because of the leading dot in the suffix. A null host, as from a URL without one, returns
     * false.
     */
    private static boolean isSiteHost(String host) {
        return host != null && (host.equals("learnsite.example") || host.endsWith(".learnsite.example"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_dis;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and closes the activity only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();//返回上一页面
        } else {
            super.onBackPressed();
        }
    }

    private void startPlay(){
        // A network type of -1 means no connection, which toasts and closes. Type 1 (Wi-Fi) plays
        // directly. Any other type plays only if CARD_NET_SWITCH is set, and otherwise asks the
        // user. Each path that starts the player also calls finish, so backing out of the player
        // does not return to the hidden WebView.
        int currentNetType = NetworkUtil.GetNetype(mContext);
        boolean cardNetSwitch = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
        if (currentNetType != -1) {
            // 1 表示wifi
            if (currentNetType == 1) {
                startActivity(videoIntent);
                finish();
            } else {
                if (cardNetSwitch) {
                    startActivity(videoIntent);
                    Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    MyDailogBuilder myDailogBuilder = new MyDailogBuilder(mContext);
                    myDailogBuilder.setTitle("提示").setContent("当前无wifi，是否允许用流量播放").addCancelBtn("取消", new MyDailogBuilder.OnCancelListener() {
                        @Override
                        public void cancelBtnOnClick(AlertDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }).addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                        @Override
                        public void confirmBtnOnClick(AlertDialog dialog) {
                            // SettingActivity is opened for a result so that on return
                            // onActivityResult calls startPlay again with the possibly changed
                            // setting.
                            Intent intent = new Intent(mContext, SettingActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SETTING);
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }
        } else {
            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
