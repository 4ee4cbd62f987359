/*
 * Bridge methods that the web page calls to open native screens, store a token, show toasts or
 * hand work to the hosting activity. Several methods cast the stored context to Activity or
 * WebDisActivity, so this bridge expects that activity as its context. The others only need a
 * Context to start activities. Purchase success is sent back to the page by queuing a script on
 * the WebView thread.
 */
package com.rendavia.mgybsflz.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.rendavia.mgybsflz.activity.CashBackActivity;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.activity.ContributeActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.activity.WebDisActivity;
import com.rendavia.mgybsflz.net.RefreshTokenData;
import com.rendavia.mgybsflz.net.TokenStore;

public class BuyJavaScript extends BaseJavaScript {

	public BuyJavaScript(Context context, WebView webView) {
		super(context, webView);
	}

	/**
	 * The int parameter shadows the context field, so the field is reached through this.mContext.
	 * The number itself is not read.
	 */
	@JavascriptInterface
	public void mgeContribute(int mContext) {
		Intent intent = new Intent(this.mContext, ContributeActivity.class);
		this.mContext.startActivity(intent);
	}

	/**
	 * Wraps the page's token in a RefreshTokenData with a null second value and gives it to the
	 * shared TokenStore.
	 */
	@JavascriptInterface
	public void saveToken2Client(String token) {
		TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(token, null));
	}

	@JavascriptInterface
	public void showToast() {
		Toast.makeText(mContext, "购买成功", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Delegates to the hosting WebDisActivity, passing the page's index string unchanged.
	 */
	@JavascriptInterface
	public void goBuy(final String index) {
		((WebDisActivity) mContext).buyPackage(index);
	}

	/**
	 * Opens order confirmation with the course id and the type "web". The result comes back under
	 * request code 35, which the activity's onActivityResult must match.
	 */
	@JavascriptInterface
	public void intentOrderWindow(String cid) {
		Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", cid);
		bundle.putString("type", "web");
		intent.putExtras(bundle);
		((Activity) mContext).startActivityForResult(intent, 35);
	}

	/**
	 * Calls the page's own buySuccess function. The script is queued on the WebView thread rather
	 * than run inside the bridge call.
	 */
	@JavascriptInterface
	public void buySuccess() {
		loadUrlOnUiThread("javascript:buySuccess()");
	}

	@JavascriptInterface
	public void goInvite(String url) {
		((WebDisActivity) mContext).getQrCodeAndShow(mContext);
		Toast.makeText(mContext, "click", Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void toInviteGetCash(int cid) {
		((WebDisActivity) mContext).getQrCodeAndShow(mContext);
	}

	@JavascriptInterface
	public void toCashBack(int cid) {
		Intent intent = new Intent(mContext, CashBackActivity.class);
		((Activity) mContext).startActivity(intent);
	}

	/**
	 * Opens the video detail screen with the course id under the key "cid".
	 */
	@JavascriptInterface
	public void goToCourseDetail(String cid) {
		Intent intent = new Intent(mContext, VideoDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("cid", cid);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	/**
	 * The int parameter shadows the context field, so the activity is reached as this.mContext and
	 * the number is passed on to it.
	 */
	@JavascriptInterface
	public void toWechatMiniprogram(int mContext) {
		((WebDisActivity) this.mContext).goWechatMiniprogram(mContext);
	}

	/**
	 * Forwards both strings to the hosting activity unchanged.
	 */
	@JavascriptInterface
	public void toCalligraphyServer(String url, String token) {
		((WebDisActivity) mContext).getServerPayInfo(url, token);
	}
}
