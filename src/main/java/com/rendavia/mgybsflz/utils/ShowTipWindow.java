/*
 * Builds two AlertDialogs that use custom layouts. Each method calls show() before
 * window.setContentView, because AlertDialog installs its own layout when first shown and would
 * replace a view set earlier. showConfirmWindow fills a dialog the caller passes in. Cancel always
 * dismisses it, while confirm runs the caller's listener. showSingleChoiceWindow creates its own
 * dialog, whose one button only dismisses it.
 */
package com.rendavia.mgybsflz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

public class ShowTipWindow {
	
	/**
	 * 显示确认对话框
	 */
	public static void showConfirmWindow(final AlertDialog adb, Context context,
			boolean isWarn, String title, String content, String confirmString,
			View.OnClickListener confirmOnClickListener) {
		Window window = adb.getWindow();
		adb.show();
		window.setContentView(R.layout.alertdialog_comfirm);
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// 317 dp is converted to pixels for this screen's density. The new width only takes effect
		// once setAttributes runs on the next line.
		params.width = DensityUtil.dip2px(context, 317.0F);// 对话框宽度

		window.setAttributes(params);
		
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		Button btn_cancle = (Button) window.findViewById(R.id.btn_cancel);
		Button btn_confirm = (Button) window.findViewById(R.id.btn_confirm);
		tv_title.setText(title);
		tv_content.setText(content);
		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adb.dismiss();
			}
		});
		btn_confirm.setText(confirmString);
		// The caller's listener is the only handler on confirm, so the dialog stays open unless
		// that listener calls adb.dismiss() itself.
		btn_confirm.setOnClickListener(confirmOnClickListener);
		
		// isWarn swaps the confirm button's rounded blue background for the warning-red one.
		if (isWarn) {
			btn_confirm
					.setBackgroundResource(R.drawable.btn_roundrect_warnred_angle10_selector);
		} else {
			btn_confirm
					.setBackgroundResource(R.drawable.btn_roundrect_blue_angle7_5_selector);
		}

	}

	/**
	 * 单独提示的对话框
	 */
	public static void showSingleChoiceWindow(Context context, boolean isCorrect, String title, String content) {
		// The font is read from assets again on every call; if the file is missing,
		// createFromAsset throws.
		Typeface iconfont = Typeface.createFromAsset(context.getAssets(),
				"iconfont/iconfont.ttf");
		final AlertDialog adb = new AlertDialog.Builder(context).create();
		Window window = adb.getWindow();
		adb.show();
		window.setContentView(R.layout.alertdialog_single_choice);
		TextView tv_icon = (TextView) window.findViewById(R.id.tv_icon);
		tv_icon.setTypeface(iconfont);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		Button btn_confirm = (Button) window.findViewById(R.id.btn_confirm);
		if (isCorrect) {
			tv_icon.setTextColor(0xFFF9565E);
			tv_icon.setText(R.string.icon_checked_round);
		} else {
			tv_icon.setTextColor(0xFFF9565E);
			tv_icon.setText(R.string.icon_checked_round);
		}
		tv_title.setText(title);
		tv_content.setText(content);
		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adb.dismiss();
			}
		});
	}
}
