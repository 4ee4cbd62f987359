/*
 * Lets the user bind a phone number or replace the current one, chosen by the type extra: "1" asks
 * for the old and new numbers, "0" hides the old-number row. The send button validates the new
 * number, requests an SMS code and, once sent, drives a once-per-second countdown through
 * countdownHandler before it can be pressed again. The complete button validates the numbers,
 * disables itself while the request runs, and each callback re-enables it; success closes the
 * screen. Static helpers forward to the private request methods and fields.
 */
package com.rendavia.mgybsflz.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.CheckInputUtils;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class PhoneSettingActivity extends BaseActivity {
    @BindView(R.id.topbar)
    public TopBar topBar;
    @BindView(R.id.edit_oldphonenum)
    public EditText editOldphonenum;
    @BindView(R.id.layout_oldphone)
    public LinearLayout layoutOldphone;
    @BindView(R.id.edit_phonenum)
    public EditText editPhonenum;
    @BindView(R.id.edit_captcha)
    public EditText editCaptcha;
    @BindView(R.id.btn_sendsms)
    public Button btnSendsms;
    @BindView(R.id.btn_complete)
    public Button btnComplete;



    private String settingType;
    private String bindScene = "";

    /**
     * Starts at 61 because the handler decrements before displaying, so the first label reads 60;
     * it is set back to 61 when the countdown ends.
     */
    private int countdown = 61;
    /**
     * handler用于处理倒计时效果，每秒减1
     */
    public final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Each what == 1 message is one tick: e.g. 61 becomes 60 and the button shows
            // (60)秒后重发, and another message is queued a second later while the value stays above
            // 0.
            if (msg.what == 1) {
                decrementCountdown(PhoneSettingActivity.this);

                btnSendsms.setText("(" + PhoneSettingActivity.getCountdown(PhoneSettingActivity.this)
                        + ")秒后重发");

                if (getCountdown(PhoneSettingActivity.this) > 0) {
                    Message countdown = countdownHandler.obtainMessage(1);
                    countdownHandler.sendMessageDelayed(countdown, 1000);
                } else {
                    // At 0 the label returns to the send text, clicks are allowed again and the
                    // counter is reset, so the next SMS starts a fresh run from 60.
                    btnSendsms.setText("发送验证码");
                    btnSendsms.setClickable(true);
                    setCountdown(PhoneSettingActivity.this,61);
                }

            }

            super.handleMessage(msg);
        }
    };

    public static int getCountdown(PhoneSettingActivity phoneSettingActivity) {
        return phoneSettingActivity.countdown;
    }

    public static int setCountdown(PhoneSettingActivity phoneSettingActivity,int countdown) {
        phoneSettingActivity.countdown = countdown;
        return countdown;
    }

    public static int decrementCountdown(PhoneSettingActivity phoneSettingActivity) {
        // Post-decrement returns the old value (61) while the field becomes 60; the handler reads
        // the field again rather than using this return.
        return phoneSettingActivity.countdown--;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phonesetting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Defaults to an empty string when the extra is absent; any value other than "1" or "0"
        // keeps the layout's title and row, and the complete button then does nothing.
        settingType = getIntent().getExtras().getString("type", "");

        if (settingType.equals("1")) {
            bindScene = "change_new";
            topBar.setTitle("更改手机号");
        } else if (settingType.equals("0")) {
            bindScene = "bind";
            layoutOldphone.setVisibility(View.GONE);
            topBar.setTitle("绑定手机号");
        }
    }

    @Override
    public void bindListener() {
        /**
         * 发送验证码，获取短信
         */
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInputUtils instance = CheckInputUtils.getInstance();
                /**
                 * 检查手机号的输入框
                 */
                if (instance.judgephonenum(editPhonenum.getText().toString(), PhoneSettingActivity.this)) {
                    // Only a valid number starts the request, and the button is disabled right
                    // after so repeated taps can't send several codes while it runs.
                    startSendSms(PhoneSettingActivity.this);
                    btnSendsms.setText("发送中…");
                    btnSendsms.setClickable(false);
                }
            }
        });

        /**
         * 确认按钮
         */
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInputUtils instance = CheckInputUtils.getInstance();

                // Changing requires both the old and the new number to pass judgephonenum; binding
                // checks only the new one.
                if (getSettingType(PhoneSettingActivity.this).equals("1")) {
                    if (instance.judgephonenum(editOldphonenum.getText().toString(), PhoneSettingActivity.this) &&
                            instance.judgephonenum(editPhonenum.getText().toString(), PhoneSettingActivity.this)) {
                        btnComplete.setText("提交中…");
                        btnComplete.setClickable(false);
                        // 更改手机号的
                        startUpdatePhone(PhoneSettingActivity.this);
                    }
                } else if (getSettingType(PhoneSettingActivity.this).equals("0")) {
                    if (instance.judgephonenum(editPhonenum.getText().toString(), PhoneSettingActivity.this)) {
                        btnComplete.setText("提交中…");
                        btnComplete.setClickable(false);
                        // 绑定手机号的
                        startBindPhone(PhoneSettingActivity.this);
                    }
                }
            }
        });
    }

    public static String getSettingType(PhoneSettingActivity phoneSettingActivity) {
        return phoneSettingActivity.settingType;
    }

    public static void startUpdatePhone(PhoneSettingActivity updatePhone) {
        updatePhone.requestUpdatePhone();
    }

    public static void startBindPhone(PhoneSettingActivity bindPhone) {
        bindPhone.requestBindPhone();
    }

    /**
     * 绑定手机号
     */
    private void requestBindPhone() {
        // Sends the new number and the typed code; the button is re-enabled in every branch so the
        // user can retry.
        mAPIService.bingPhone(editPhonenum.getText().toString(), editCaptcha.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String errorMsg) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Code 0 means bound: toast and close. Any other code shows the server's message
                // and keeps the screen open.
                if( response.getCode() == 0){
                    btnComplete.setClickable(true);
                    btnComplete.setText("确认修改");
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    btnComplete.setClickable(true);
                    btnComplete.setText("确认修改");
                    String msg = response.getMsg();
                    Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void requestSmsCode() {
        mAPIService.postSMS(editPhonenum.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        // On failure the button returns to its send text and becomes clickable,
                        // since no countdown will run.
                        btnSendsms.setText("发送验证码");
                        btnSendsms.setClickable(true);
                        Toast.makeText(PhoneSettingActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // Schedules the first tick one second after the server accepts the
                        // request; the message is kept in pendingMessage and sent through its
                        // getter.
                        pendingMessage = countdownHandler.obtainMessage(1);
                        countdownHandler.sendMessageDelayed(getPendingMessage(PhoneSettingActivity.this), 1000);
                        Toast.makeText(PhoneSettingActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private Message pendingMessage;

    public static Message getPendingMessage(PhoneSettingActivity phoneSettingActivity) {
        return phoneSettingActivity.pendingMessage;
    }

    public static Message setPendingMessage(PhoneSettingActivity phoneSettingActivity,Message message) {
        phoneSettingActivity.pendingMessage = message;
        return message;
    }

    public static void startSendSms(PhoneSettingActivity settingActivity) {
        settingActivity.requestSmsCode();
    }

    /**
     * 更改手机号
     */
    private void requestUpdatePhone() {
        // Sends the old number, the new number and the code, in that order.
        mAPIService.postUpdatePhone(editOldphonenum.getText().toString(),
                editPhonenum.getText().toString(),
                editCaptcha.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {


                    @Override
                    public void onError(int code, String errorMsg) {
                        btnComplete.setClickable(true);
                        btnComplete.setText("确认修改");
                        Toast.makeText(PhoneSettingActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // Any success callback counts as changed: the toast shows and the screen
                        // closes.
                        btnComplete.setClickable(true);
                        btnComplete.setText("确认修改");
                        Toast.makeText(PhoneSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown tick so the handler doesn't update the button of a destroyed
        // screen.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        // Pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("手机号设置修改页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("手机号设置修改页面");
        super.onResume();
    }

}
