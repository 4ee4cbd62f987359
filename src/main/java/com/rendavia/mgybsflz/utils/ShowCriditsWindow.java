package com.rendavia.mgybsflz.utils;

import android.app.Activity;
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
	public static void showCriditsWindow(final Context context, int cridits, final int icon) {
		// The dialog lives in a static field, so each call replaces it; the delayed dismiss
		// closes the dialog this call showed, unless its screen is already closing.
		criditsbuilder = new AlertDialog.Builder(context,R.style.dialog_center).create();
		Window window = criditsbuilder.getWindow();
		criditsbuilder.show();
		window.setContentView(R.layout.alertdialog_cridits);
		TextView tv_cridit = (TextView) window.findViewById(R.id.tv_cridits);
		tv_cridit.setText("+"+cridits);
		final AlertDialog shown = criditsbuilder;
		Handler mHandler = new Handler();
		// The Handler binds to the calling thread's looper, so this must be called from the main
		// thread.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (context instanceof Activity && ((Activity) context).isFinishing()) return;
				shown.dismiss();
			}
		}, 1500);
	}
}
