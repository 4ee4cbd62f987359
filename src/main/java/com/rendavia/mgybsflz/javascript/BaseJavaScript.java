/*
 * Base for WebView JavaScript bridges, holding the Context and WebView that subclasses use for
 * navigation and page callbacks.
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
}
