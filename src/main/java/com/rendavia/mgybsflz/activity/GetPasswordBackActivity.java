/*
 * Handles the second step of password recovery: it sends an SMS code to the account's phone and
 * checks the code the user enters, then passes both to RestPasswordActivity. initData fills in the
 * phone number and requests a code at once. A successful send starts a countdown in MyHandler that
 * keeps the resend button disabled, and a failure restores the button. initView must run before
 * the send callback arrives, because that callback posts to the handler initView creates.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.VerificationBoxView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import retrofit2.Call;

/**
 * 输入验证码重置密码
 */
public class GetPasswordBackActivity extends BaseActivity implements VerificationBoxView.InputEndListener {

    @BindView(R.id.itv_back)
    public IconTextView itvBack;
    @BindView(R.id.tv_phone_number)
    public TextView tvPhoneNumber;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_sendsms)
    public TextView btnSendsms;
    @BindView(R.id.tv_next_step)
    public TextView tvNextStep;
    /**
     * Holds the code to verify; inputEnd sets it, and verifySmsCode overwrites it with the text in
     * etCode.
     */
    private String code = "";
    private WeakReference<GetPasswordBackActivity> activityRef;
    private MyHandler handler;
    /**
     * One more than the seconds shown: the first tick lowers it to 60 before any text appears, so
     * the button shows 60 down to 1.
     */
    private int countdown = 61;

    @Override
    public void bindListener() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });

        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("提交中…");
                // Blocks a second tap from submitting twice while the verify request is pending;
                // both callbacks make the button clickable again.
                tvNextStep.setClickable(false);
                verifySmsCode();
            }
        });
    }

    private void verifySmsCode() {
        code = etCode.getText().toString();
        // Verifies the displayed phone number together with the typed code; the third argument is
        // always the literal "default".
        mAPIService.postSMSVerify(tvPhoneNumber.getText().toString(), code, "default").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String message) {
                hideLoadWindow();
                tvNextStep.setClickable(true);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                hideLoadWindow();
                Intent intent = new Intent(mContext, RestPasswordActivity.class);
                Bundle bundle = new Bundle();
                // RestPasswordActivity receives the phone and the verified code under the keys
                // "phone" and "code".
                bundle.putString("phone", tvPhoneNumber.getText().toString());
                bundle.putString("code", code);
                intent.putExtras(bundle);
                startActivity(intent);
                tvNextStep.setClickable(true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_getpsd_back;
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        String phone = "";
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // An account passed in by the caller takes priority over the cached one.
                phone = bundle.getString("account");
            }
        }
        if (TextUtils.isEmpty(phone)) {
            String cachePhone = CacheUtils.getString(mContext, "account");
            // A cached value of "0" counts as no saved account, so the phone field keeps its
            // layout text.
            if (!cachePhone.equals("0")) {
                tvPhoneNumber.setText(cachePhone);
            }
        } else {
            tvPhoneNumber.setText(phone);
        }
        // A code is requested as soon as the screen opens, without waiting for a tap.
        requestSmsCode();
    }

    public static class MyHandler extends Handler {
        private final GetPasswordBackActivity activity;

        public MyHandler(WeakReference<GetPasswordBackActivity> activityRef) {
            super();
            // The activity is read from the reference once, here, and kept in a final field.
            activity = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity != null) {
                // Only message 1 is handled, and each one stands for one second of the resend
                // countdown.
                if (msg.what == 1) {
                    activity.countdown--;
                    activity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                    activity.btnSendsms.setText(activity.countdown + "秒后重新获取");
                    // Traced from 61, the ticks show 60, 59 down to 1. At 0 the text becomes
                    // "重新获取", the button is enabled again and countdown returns to 61 for the next
                    // send.
                    if (activity.countdown > 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.btnSendsms.setText("重新获取");
                        activity.btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                        activity.btnSendsms.setClickable(true);
                        activity.countdown = 61;
                    }
                }
            }
        }
    }

    private void requestSmsCode() {
        // 请求期间和倒计时期间不可重复点击
        btnSendsms.setClickable(false);
        mAPIService.postSMSCodeFindPSW(tvPhoneNumber.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String message) {
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                btnSendsms.setClickable(true);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // A response with a non-zero code is a refusal: the button is restored and the
                // server's message is shown, and no countdown starts.
                if (response.getCode() == 0) {
                    // The first tick comes one second after the send succeeds, and MyHandler then
                    // posts itself again until the countdown ends.
                    handler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    btnSendsms.setText("重新获取");
                    btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                    btnSendsms.setClickable(true);
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initView() {
        activityRef = new WeakReference<GetPasswordBackActivity>(this);
        // Handler() with no looper argument binds to the looper of the creating thread, so the
        // ticks run on the thread that created the views.
        handler = new MyHandler(activityRef);
    }

    @Override
    public void afterTextChanged(String content) {
        // Any edit in the code box disables the next step until inputEnd reports a complete code.
        tvNextStep.setEnabled(false);
    }

    @Override
    public void inputEnd(String content) {
        code = content;
        tvNextStep.setEnabled(true);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GetPasswordBackScreen");

        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GetPasswordBackScreen");

        super.onResume();
    }
}
