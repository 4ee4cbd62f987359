/*
 * Holds the context and WebView that the page bridges share, and lets them run a javascript: URL
 * by posting it to the WebView's own thread.
 */
package com.rendavia.mgybsflz.javascript;

import android.content.Context;
import android.webkit.WebView;

public abstract class BaseJavaScript {
	public Context mContext;
	public WebView mWebView;

	public BaseJavaScript(Context context, WebView webView) {
		mContext = context;
		mWebView = webView;
	}

	/**
	 * 页面在它自己的线程里调用桥接方法，脚本交给WebView的线程执行
	 */
	protected void loadUrlOnUiThread(final String url) {
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl(url);
			}
		});
	}
}
