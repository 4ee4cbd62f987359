/*
 * A password-change screen. The button's listener checks the old, new and confirm fields with
 * CheckInputUtils, then sends all three to postResetPasword. It disables the button while the
 * request is pending and restores it when either callback runs. On success the screen shows a
 * toast and finishes. onResume and onPause mark the start and end of the page for MobclickAgent.
 */
package com.rendavia.mgybsflz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.CheckInputUtils;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class PassWordSetting extends BaseActivity {
	@BindView(R.id.edit_oldpassword) public EditText editOldpassword;
	@BindView(R.id.edit_newpassword) public EditText editNewpassword;
	@BindView(R.id.edit_surepassword) public EditText editSurepassword;
	@BindView(R.id.btn_sure) public Button btnSure;

	public PassWordSetting() {
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_passwordsetting;
	}

	/**
	 * A static entry point that the click listener uses to run the private resetPassword.
	 */
	public static void callResetPassword(PassWordSetting that) {
		that.resetPassword();
	}

	private void resetPassword() {
		// Sends the raw text of all three fields, including the confirmation value. The request is
		// asynchronous, and the button is restored in whichever callback runs.
		mAPIService.postResetPasword(
				editOldpassword.getText().toString(),
				editNewpassword.getText().toString(),
				editSurepassword.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
			@Override public void onError(int errorCode, String message) {
				// Restoring the click state and label on failure lets the user correct the input
				// and try again.
				btnSure.setClickable(true);
				btnSure.setText(R.string.sure_reset);
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}

			@Override public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
				btnSure.setClickable(true);
				btnSure.setText(R.string.sure_reset);
				Toast.makeText(mContext, "密码修改成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	@Override
	public void initView() {
	}

	@Override public void bindListener() {
		btnSure.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick(View arg0) {
				CheckInputUtils instance = CheckInputUtils.getInstance();
				//判断密码是否合法
				if (instance.newJudgepasw(editOldpassword.getText().toString(), PassWordSetting.this)) {
					if (instance.newJudgepasw(editNewpassword.getText().toString(), PassWordSetting.this)) {
						if (instance.newJudgepasw(editSurepassword.getText().toString(), PassWordSetting.this)) {
							//判断新密码是否一致
							if (instance.judgeequalpasw(editNewpassword.getText()
									.toString(), editSurepassword.getText()
									.toString(), PassWordSetting.this)) {
								callResetPassword(PassWordSetting.this);
								// Runs right after the request is queued. Because the callbacks
								// come later, the label and disabled state stay until one of them
								// restores the button.
								btnSure.setText("正在修改…");
								btnSure.setClickable(false);
							}
						}
					}
				}
			}


		});
	}

	@Override public void initData() {

	}

	@Override public void onPause() {
		// The page name must match the one passed to onPageStart in onResume, so MobclickAgent can
		// pair the start and end events.
		MobclickAgent.onPageEnd("密码修改页面");
		super.onPause();
	}

	@Override public void onResume() {
		MobclickAgent.onPageStart("密码修改页面");
		super.onResume();
	}
}
