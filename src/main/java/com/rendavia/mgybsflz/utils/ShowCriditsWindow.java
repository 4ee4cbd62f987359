package com.rendavia.mgybsflz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

/**
 * 描述：显示积分增加的弹出框，1.5秒后自动关闭
 */
public class ShowCriditsWindow {
	public static AlertDialog criditsbuilder;
	public static void showCriditsWindow(Context context, int cridits, final int icon) {
		// The dialog lives in a static field, so each call replaces it and the delayed dismiss
		// closes whichever dialog was shown last.
		criditsbuilder = new AlertDialog.Builder(context,R.style.dialog_center).create();
		Window window = criditsbuilder.getWindow();
		criditsbuilder.show();
		window.setContentView(R.layout.alertdialog_cridits);
		TextView tv_cridit = (TextView) window.findViewById(R.id.tv_cridits);
		tv_cridit.setText("+"+cridits);
		Handler mHandler = new Handler();
		// The Handler binds to the calling thread's looper, so this must be called from the main
		// thread.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				criditsbuilder.dismiss();
			}
		}, 1500);
	}
}
