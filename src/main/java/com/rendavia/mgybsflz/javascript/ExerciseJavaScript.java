/*
 * Lets the exercise page push its content and results back into itself and report clicks to native
 * code. The content and result methods pass each argument through StringTransform.stringToJson and
 * place it inside a single-quoted JavaScript literal. The resulting call is then queued on the
 * WebView thread. Click methods forward to an optional OnWebClickListener that the host sets, and
 * they do nothing until one is set.
 */
package com.rendavia.mgybsflz.javascript;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.rendavia.mgybsflz.utils.StringTransform;

/**
 * 测试卷JavaScript
 */

public class ExerciseJavaScript extends BaseJavaScript {
	/**
	 * Null until setOnWebClickListener is called. Each click method checks it, so clicks that
	 * arrive before then are dropped.
	 */
	private OnWebClickListener webClickListener;//关于WebView的点击事件

	public ExerciseJavaScript(Context context, WebView webView) {
		super(context, webView);
	}

	/**
	 * The page tells the two setContent overloads apart by argument count, six here and seven
	 * below. Each page call receives the values in the order they arrive.
	 */
	@JavascriptInterface
	public void setContent(String version, String timestamp, String category, String courseId, String courseName, String questions) {
		loadUrlOnUiThread("javascript: setContent('" + StringTransform.stringToJson(version, true) + "','"
				+ StringTransform.stringToJson(timestamp, true) + "','"
				+ StringTransform.stringToJson(category, true) + "','"
				+ StringTransform.stringToJson(courseId, true) + "','"
				+ StringTransform.stringToJson(courseName, true) + "','"
				+ StringTransform.stringToJson(questions, true) + "')");
	}

	/**
	 * Calls the same page function, but with category first and token last, so the page's
	 * setContent must handle both argument layouts.
	 */
	@JavascriptInterface
	public void setContent(String category, String courseId, String courseName, String questions, String version, String timestamp, String token) {
		loadUrlOnUiThread("javascript: setContent('"
				+ StringTransform.stringToJson(category, true) + "','"
				+ StringTransform.stringToJson(courseId, true) + "','"
				+ StringTransform.stringToJson(courseName, true) + "','"
				+ StringTransform.stringToJson(questions, true) + "','"
				+ StringTransform.stringToJson(version, true) + "','"
				+ StringTransform.stringToJson(timestamp, true) + "','"
				+ StringTransform.stringToJson(token, true) + "')");
	}

	/**
	 * Only the category id is sent back to the page, as a quoted string.
	 */
	@JavascriptInterface
	public void showChoice(String categoryId) {
		String showChoice = "choice" + categoryId;
		loadUrlOnUiThread("javascript: showChoice('" + StringTransform.stringToJson(categoryId, true) + "')");
	}

	@JavascriptInterface
	public void showResult(String result) {
		loadUrlOnUiThread("javascript: showResult('" + StringTransform.stringToJson(result, true) + "')");
	}

	/**
	 * Three-argument form, told apart from the one-argument showResult by argument count.
	 */
	@JavascriptInterface
	public void showResult(String result, String question, String category) {
		loadUrlOnUiThread("javascript: showResult('" + StringTransform.stringToJson(result, true) + "','"
				+ StringTransform.stringToJson(question, true) + "','"
				+ StringTransform.stringToJson(category, true) + "')");
	}

	@JavascriptInterface
	public void showVideo(String results, boolean paint) {
		// paint is concatenated inside quotes, so the page receives the string 'true' or 'false'
		// rather than a boolean.
		loadUrlOnUiThread("javascript: showVideo('" + StringTransform.stringToJson(results, true) + "','" + paint + "')");
	}

	/**
	 * The listener runs on the bridge's calling thread, not the UI thread, so a listener that
	 * changes views must switch threads itself.
	 */
	@JavascriptInterface
	public void recommendVideo() {
		if (webClickListener != null) {
			webClickListener.onRecommendVideoClick();
		}
	}

	@JavascriptInterface
	public void showFeedbackWindow() {
		if (webClickListener != null) {
			webClickListener.onFeedbackClick();
		}
	}

	/**
	 * Passes the page's api path straight to the listener.
	 */
	@JavascriptInterface
	public void confirmClick(String api) {
		if (webClickListener != null) {
			webClickListener.onConfirmClick(api);
		}
	}

	/**
	 * Scrolls back to the top once the page reports that it has finished drawing. The scroll is
	 * posted because the WebView must be changed on its own thread.
	 */
	@JavascriptInterface
	public void paintComplete() {
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.scrollTo(0, 0);
			}
		});
	}

	/**
	 * 设置回调监听事件
	 *
	 * @param listener
	 */
	public void setOnWebClickListener(OnWebClickListener listener) {
		// Replaces any earlier listener. Passing null turns the click callbacks off.
		webClickListener = listener;
	}

	/**
	 * WebView里面的点击事件
	 */
	public interface OnWebClickListener {
		/**
		 * 推荐视频点击事件
		 */
		void onRecommendVideoClick();

		//点击反馈按钮
		void onFeedbackClick();

		/**
		 * 点击确定按钮后的回调
		 *
		 * @param api 接口路径
		 */
		void onConfirmClick(String api);
	}
}
