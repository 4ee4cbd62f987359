/*
 * Lets the user change their name: a click on the complete button validates the text with
 * CheckInputUtils, then posts it to the profile-update endpoint under the field "username". The
 * button is disabled and relabelled while the request runs and restored in both callbacks; only
 * success closes the screen. onResume and onPause report the page to MobclickAgent under one
 * shared name.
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

/**
 * 修改姓名
 */

public class NamesettingActivity extends BaseActivity {
	@BindView(R.id.edit_name)
	public EditText editName;
	@BindView(R.id.btn_complete)
	public Button btnComplete;

	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_namesetting;
	}

	@Override
	public void initView() {

	}

	@Override
	public void bindListener() {

		btnComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CheckInputUtils.getInstance().judgephonename(editName.getText().toString(), NamesettingActivity.this)) {
					btnComplete.setText("提交中…");
					// Blocks repeat submissions until a callback re-enables the button.
					btnComplete.setClickable(false);
					updateName();
				}
			}
		});
	}


	private void updateName() {
		mAPIService.postUpdateProfile(editName.getText().toString(), "username").enqueue(new HttpCallback<BaseResponse>() {
			@Override
			public void onError(int code, String message) {
				btnComplete.setClickable(true);
				btnComplete.setText("完成");
				// Shows the message passed to onError; the screen stays open so the user can edit
				// and retry.
				Toast.makeText(NamesettingActivity.this, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
				btnComplete.setClickable(true);
				btnComplete.setText("完成");
				Toast.makeText(NamesettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	@Override
	public void onPause() {
		// The name must match the one in onResume so the start and end calls pair up.
		MobclickAgent.onPageEnd("姓名设置页面"); //统计页面
		super.onPause();
	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart("姓名设置页面"); //统计页面
		super.onResume();

	}

}
