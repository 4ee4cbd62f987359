/*
 * Lets a user set a new password for the phone number that was verified in an earlier step.
 * initData takes the phone and code from the launching intent. The reset button checks both
 * password fields, then posts phone, code and both passwords through the API service. While that
 * request runs, the button is disabled and a loading window is shown, and both callbacks undo
 * this. Success opens the login screen and closes this one. The page start and end are reported to
 * the analytics agent on resume and pause.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.CheckInputUtils;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class RestPasswordActivity extends BaseActivity {

    /**
     * Taken from the "code" intent extra in initData and sent unchanged. It stays null if the
     * extra is absent.
     */
    private String verifyCode;
    private String phoneNumber;
    @BindView(R.id.itv_back)
    public IconTextView itvBack;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_password_sure)
    public EditText etPasswordSure;
    @BindView(R.id.tv_reset)
    public TextView tvReset;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resetpsd;
    }


    @Override
    public void bindListener() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInputUtils checkInputUtils = CheckInputUtils.getInstance();
                // Both checks must pass before anything is sent. Because of the short-circuit, the
                // equality check between the two fields runs only after the first field passes its
                // own check.
                if (checkInputUtils.newJudgepasw(etPassword.getText().toString(), mContext) && checkInputUtils.judgeequalpasw(etPassword.getText().toString(), etPasswordSure.getText().toString(), mContext)) {
                    tvReset.setText("修改中");
                    // Stops a second submit while the request is in flight. Both onError and
                    // onSuccess make the button clickable again.
                    tvReset.setClickable(false);
                    showLoadWindow("修改中…");
                    // 修改密码
                    submitNewPassword(RestPasswordActivity.this);
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone");
        verifyCode = intent.getStringExtra("code");
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this,0xFFFFFFFF);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("密码重置页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("密码重置页面");
        super.onResume();
    }

    /**
     * Forwards to the private request method, which reads the activity's current field values.
     */
    public static void submitNewPassword(RestPasswordActivity activity) {

        activity.requestPasswordChange();
    }

    /**
     * Sends both password fields, even though the click handler has already checked that they
     * match.
     */
    private void requestPasswordChange() {
        mAPIService.postChangePassWord(
                phoneNumber,
                verifyCode,
                etPassword.getText().toString(),
                etPasswordSure.getText().toString()
                ).enqueue(new HttpCallback<BaseResponse>() {
                              @Override
                              public void onError(int errorType, String msg) {
                                  // Puts back the label from the string resource, replacing the
                                  // temporary text set before submitting.
                                  tvReset.setText(getString(R.string.confirm_change));
                                  tvReset.setClickable(true);
                                  hideLoadWindow();
                                  Toast.makeText(RestPasswordActivity.this,msg,Toast.LENGTH_SHORT).show();
                              }

                              @Override
                              public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                  tvReset.setText(getString(R.string.confirm_change));
                                  tvReset.setClickable(true);
                                  hideLoadWindow();
                                  Toast.makeText(RestPasswordActivity.this,"密码重置成功",Toast.LENGTH_SHORT).show();
                                  // 跳转到登陆页面
                                  Intent intent = new Intent(RestPasswordActivity.this, LoginActivity.class);
                                  // finish() after starting login removes this page from the back
                                  // stack, so Back does not return to the reset form.
                                  startActivity(intent);
                                  finish();
                              }
                          });
    }
}
