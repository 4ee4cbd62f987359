/*
 * Phone-number registration screen. It shows the number, requests an SMS code as soon as its data
 * loads, and lets the user type the code into a verification box before registering. Finishing the
 * code enables the register button, and editing it disables the button again. A successful code
 * request starts a once-per-second countdown run by MyHandler, which locks the send button until
 * the count reaches zero. A successful registration stores the account, user id and new token,
 * then opens MainActivity and closes this screen.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.LoginResponseBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RefreshTokenData;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.PolyvUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.VerificationBoxView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class RegisterActivity extends BaseActivity implements VerificationBoxView.InputEndListener {
    @BindView(R.id.tv_phone_number)
    public TextView tvPhoneNumber;
    @BindView(R.id.tv_register)
    public TextView tvRegister;
    @BindView(R.id.btn_sendsms)
    public TextView btnSendsms;
    @BindView(R.id.itv_back)
    public IconTextView itvBack;
    @BindView(R.id.vb_verification)
    public VerificationBoxView vbVerification;
    /**
     * Holds the code reported by inputEnd. It stays empty until the verification box has been
     * completely filled.
     */
    private String verifyCode = "";
    private WeakReference<RegisterActivity> activityRef;
    /**
     * Created in initView and used by requestSmsCode's success callback, so initView must have run
     * before any code request returns.
     */
    private MyHandler handler;
    /**
     * Starts at 61 because each tick decrements before displaying, so the first label shown reads
     * 60. It is reset to 61 when the countdown ends.
     */
    private int countdown=61;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(RegisterActivity.this, Color.WHITE);
        activityRef = new WeakReference<RegisterActivity>(this);
        // MyHandler reads the activity out of this reference once, in its constructor.
        handler = new MyHandler(activityRef);
        forbidScreenShotListener(true);
    }



    @Override
    public void inputEnd(String code) {
        // Keeps the full code for doRegister and only now allows the register tap.
        verifyCode = code;
        tvRegister.setEnabled(true);
    }

    @Override
    public void afterTextChanged(String content) {
        // Any edit after completion disables registering until inputEnd fires again.
        tvRegister.setEnabled(false);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String accountStr = "";
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                accountStr = bundle.getString("account");
            }
        }
        // With no "account" extra, the number falls back to the cached account. A cached value of
        // "0" is not displayed.
        if (TextUtils.isEmpty(accountStr)) {
            accountStr = CacheUtils.getString(mContext, "account");
            if (!accountStr.equals("0")) {
                tvPhoneNumber.setText(accountStr);
            }
        } else {
            tvPhoneNumber.setText(accountStr);
        }
        // The first SMS request is sent with whatever number the TextView holds at this point.
        requestSmsCode();
    }

    @Override
    public void bindListener() {
        vbVerification.setInputEndListener(this);
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSmsCode();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading window is hidden in both HTTP callbacks, success and error.
                showLoadWindow("注册中…");
                tvRegister.setText("注册中");
                doRegister();
            }
        });
    }

    private void doRegister() {
        // The Umeng distribution channel is sent along with the phone number and the code.
        String channel = AnalyticsConfig.getChannel(RegisterActivity.this);
        mAPIService.postReg(tvPhoneNumber.getText().toString(), verifyCode, "!", channel, 20).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onError(int code, String msg) {
                tvRegister.setText("注册");
                tvRegister.setClickable(true);
                hideLoadWindow();
                Toast.makeText(mContext, "注册失败，请重试！", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                hideLoadWindow();
                // A response code of 0 counts as success. Any other code shows the server's
                // message and restores the button.
                if (response.getCode() == 0) {
                    PolyvUtils.closeKeybord(vbVerification.getEditText(), mContext);
                    CacheUtils.putString(mContext, "account", tvPhoneNumber.getText().toString());
                    LoginResponseBean bean = response.getData();
                    // Positive credits are added to the toast, so 5 credits shows "登录成功,+5积分".
                    int credits = bean.getCridits();
                    if (credits > 0) {
                        Toast.makeText(mContext, "登录成功,+" + credits + "积分", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                    String token = bean.getToken();
                    String user_id = bean.getUser_id();
                    CacheUtils.putString(mContext, "USER_ID", user_id);
                    // The stored token data is read, its token replaced, and the object written
                    // back, so the other fields it holds are kept.
                    RefreshTokenData refreshBean = TokenStore.getTokenStore().getRefreshTokenData();
                    refreshBean.setToken(token);
                    TokenStore.getTokenStore().setRefreshTokenData(refreshBean);
                    // MainActivity is started and this screen finished, so Back does not return to
                    // registration.
                    final Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    tvRegister.setText("注册");
                    tvRegister.setClickable(true);
                    finish();
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    tvRegister.setText("注册");
                    tvRegister.setClickable(true);
                }
            }
        });
    }

    private void requestSmsCode() {
        // On error or a non-zero code, the button is reset to blue "重新获取" and made clickable
        // again, so the user can retry.
        mAPIService.postSMSCode(tvPhoneNumber.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                btnSendsms.setClickable(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (response.getCode() == 0) {
                    // Locks the send button and schedules the first countdown tick one second
                    // later.
                    btnSendsms.setClickable(false);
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
    /**
     * A static nested handler that drives the resend countdown on the main thread, one message
     * with what == 1 per second.
     */
    public static class MyHandler extends Handler {
        private final RegisterActivity activity;

        public MyHandler(WeakReference<RegisterActivity> weakReference) {
            activity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Ignores any message except what == 1, and does nothing if no activity was available
            // when the handler was built.
            if (activity != null && msg.what == 1) {
                // Trace: 61 becomes 60 and shows "60秒后重新获取", and each further tick counts down.
                // When 1 becomes 0, the "0秒…" label is replaced at once by "重新获取", the button is
                // re-enabled and the count returns to 61. That makes 60 ticks, about a minute.
                --activity.countdown;
                activity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                activity.btnSendsms.setText(activity.countdown + "秒后重新获取");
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

    @Override
    public void onPause() {
        // Ends Umeng page tracking before the superclass pause. It pairs with onPageStart in
        // onResume, which uses the same page name.
        MobclickAgent.onPageEnd("注册页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("注册页面");
        super.onResume();
    }
}
