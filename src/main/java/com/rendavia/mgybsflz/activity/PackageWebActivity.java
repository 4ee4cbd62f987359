/*
 * Shows a package page in a WebView, loading the URL passed in the "jump_url" extra. Page script
 * reaches native code through a bridge registered as "android". goBuy submits an order through the
 * API service and opens ConfirmOrderActivity with the id it returns. goToCourseDetail opens
 * VideoDetailActivity for a course id. The custom WebViewClient cancels every SSL error and
 * answers requests that ADFilterTool flags with an empty response. The invite icon opens
 * APPShareActivity.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.SubmitOrderBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.javascript.BaseJavaScript;
import com.rendavia.mgybsflz.utils.ADFilterTool;
import com.rendavia.mgybsflz.utils.NetworkUtil;

import retrofit2.Call;

public class PackageWebActivity extends BaseActivity {
  @BindView(R.id.wv)
  public WebView webView;
  @BindView(R.id.iv_to_invite)
  public ImageView ivToInvite;
  /**
   * This object is added to the WebView under the name "android" in initView, so its annotated
   * methods become callable from page script.
   */
  private WebJavaScript javaScriptBridge;
  /**
   * Empty when the extras lack "jump_url", and left null when the intent carries no extras at all.
   */
  private String jumpUrl;

  /**
   * A static entry point that the bridge's goBuy uses to reach the private buyPackage on the outer
   * activity.
   */
  public static void callBuyPackage(PackageWebActivity pw, String pkgId) {
    pw.buyPackage(pkgId);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_package_web_dis;
  }

  @Override public void initData() {

  }

  private void buyPackage(String pkgId) {
    // Only the package id is sent; the first and third arguments are always empty strings. The
    // request runs asynchronously, and the result arrives in one of the callbacks below.
    mAPIService.postSubmitOrder("", pkgId, "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
      @Override public void onError(int errorCode, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
      }

      @Override public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
        // Assumes a successful response always carries data. The numeric id is turned into a
        // string and passed under the key "id".
        String orderId = String.valueOf(response.getData().getId());
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });
  }


  public class WebJavaScript extends BaseJavaScript {
    public WebJavaScript(Context context, WebView webView) {
      super(context, webView);
    }

    /**
     * Callable from page script as android.goBuy(id). WebView runs bridge methods on its own
     * thread, not the UI thread.
     */
    @JavascriptInterface
    public void goBuy(String pkgId) {
      PackageWebActivity.callBuyPackage(PackageWebActivity.this, pkgId);
    }

    @JavascriptInterface
    public void goToCourseDetail(String courseId) {
      // The course id travels under the key "cid".
      Intent intent = new Intent(mContext, VideoDetailActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("cid", courseId);
      intent.putExtras(bundle);
      startActivity(intent);
    }
  }

  @Override public void initView() {

    Intent intent = getIntent();
    if (intent != null) {
      Bundle b = intent.getExtras();
      if (b != null) {
        jumpUrl = b.getString("jump_url", "");
      }
    }
    javaScriptBridge = new WebJavaScript(mContext, webView);
    String ua = webView.getSettings().getUserAgentString();
    // Appends 500 characters from ADFilterTool.getRandomString to the default user agent, so every
    // instance sends a different agent string.
    ua += ADFilterTool.getRandomString(500);
    webView.getSettings().setUserAgentString(ua);
    webView.setWebViewClient(new MyWebViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    // Only methods annotated with @JavascriptInterface are reachable through this name.
    webView.addJavascriptInterface(javaScriptBridge, "android");
    webView.setWebChromeClient(new WebChromeClient());
    //设置可以支持localStorage
    webView.getSettings().setDomStorageEnabled(true);
    //设置应用缓存的最大尺寸
    webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
    //设置缓存的路径
    String appCacheDir = mContext.getApplicationContext().getCacheDir().getAbsolutePath();
    webView.getSettings().setAppCachePath(appCacheDir);
    //开启APP缓存功能
    webView.getSettings().setAppCacheEnabled(true);
    // On API 21 and later, compatibility mode allows an HTTPS page to load some HTTP subresources.
    if (Build.VERSION.SDK_INT >= 21) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    // 有网络时根据cache-control获取数据，无网络时只读缓存。
    if (NetworkUtil.GetNetype(mContext) != -1) {
      // A network type of -1 is treated as offline. Only then is the WebView limited to cached
      // content.
      webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    } else {
      webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
    }
    // Called last, so the user agent, client, bridge and cache settings all apply to the first
    // load.
    webView.loadUrl(jumpUrl);

  }

  @Override public void bindListener() {
    ivToInvite.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(mContext, APPShareActivity.class);

        startActivity(intent);
      }
    });
  }

  public class MyWebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

      // Both branches call cancel(), so any SSL error, whatever its type, stops that load.
      if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
        handler.cancel();
      } else {
        handler.cancel();
      }

    }

    @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      // The lowercased URL is used both for the ad check and for the request passed on to the
      // default handling.
      String ul = url.toLowerCase();
      WebResourceResponse response;
      if (ADFilterTool.hasAd(mContext, ul)) {
        // A response with null MIME type, encoding and stream gives the page no content for that
        // resource.
        response = new WebResourceResponse(null, null, null);
      } else {
        response = super.shouldInterceptRequest(view, ul);
      }
      return response;
    }

  }
}
