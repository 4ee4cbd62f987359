/*
 * Lets a user who arrived from a third-party login register a phone account and bind it to that
 * login. The arguments supply the openid, the access token and the login type. Tapping the captcha
 * button requests an SMS code, and a success starts a countdown on MyHandler. Tapping the register
 * button checks the agreement flag and the inputs, then runs a chain: postReg, save the returned
 * token in TokenStore, fetch the personal info, cache the user id, and open MainActivity. Each
 * failure along the chain re-enables the button it disabled.
 */
package com.rendavia.mgybsflz.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.activity.UseAgreementActivity;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.PersonalBean;
import com.rendavia.mgybsflz.bean.RegisterBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RefreshTokenData;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.CheckInputUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.umeng.analytics.AnalyticsConfig;

import java.lang.ref.WeakReference;

import retrofit2.Call;

/**
 * 描述：无账号绑定
 */


public class NoAccountBindFragment extends BaseFragment{

    @BindView(R.id.et_captcha)
    public EditText etCaptcha;
    @BindView(R.id.tv_send_captcha)
    public TextView tvSendCaptcha;
    @BindView(R.id.et_set_password)
    public EditText etSetPassword;
    @BindView(R.id.icon_check)
    public View iconCheck;
    @BindView(R.id.tv_agree)
    public TextView tvAgree;
    @BindView(R.id.tv_cjktagreement)
    public TextView tvCjktagreement;
    @BindView(R.id.tv_register_bind)
    public TextView tvRegisterBind;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_invite_code)
    public EditText etInviteCode;

    /**
     * Read from the fragment arguments in initData and sent with the registration; they stay null
     * when no arguments were given.
     */
    private String openId;
    private String accessToken;
    private String loginType;
    /**
     * Starts true so the agreement appears accepted; each tap on iconCheck flips it, and
     * registration is refused while it is false.
     */
    private boolean agreed=true;
    private MyHandler handler;
    /**
     * Countdown state owned by MyHandler, which decrements it once per second and puts it back to
     * 61 when it reaches 0.
     */
    private int countdownSeconds=61;
    private WeakReference<NoAccountBindFragment> handlerRef;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_noaccount ,null);
    }

    @Override
    public void initData() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            openId=bundle.getString("openid");
            accessToken=bundle.getString("access_token");
            loginType=bundle.getString("type");
        }
    }

    @Override
    public void initHolder(View rootView) {
        // The handler has to exist before sendSmsCode succeeds, because the success callback posts
        // to it directly.
        handlerRef=new WeakReference<NoAccountBindFragment>(this);
        handler=new MyHandler(handlerRef);
        // Underlines the agreement link and keeps anti-aliasing, since setFlags replaces the
        // existing paint flags.
        tvCjktagreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void bindListener() {
        iconCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are restyled from the old value before it flips, so the first tap
                // (agreed true) shows the unselected look and leaves agreed false.
                if(agreed){
                    iconCheck.setBackgroundResource(R.drawable.shape_circle_not_selected);
                    tvAgree.setTextColor(ContextCompat.getColor(mContext,R.color.font_999999));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(mContext,R.color.font_999999));
                }else {
                    iconCheck.setBackgroundResource(R.drawable.shape_circle_selected);
                    tvAgree.setTextColor(ContextCompat.getColor(mContext,R.color.font_33));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(mContext,R.color.font_33));
                }
                agreed=!agreed;
            }
        });
        tvCjktagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, UseAgreementActivity.class);
                startActivity(intent);
            }
        });
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInputUtils checkInputUtils=CheckInputUtils.getInstance();
                // The button is made unclickable only after the phone passes validation, so a
                // request is never sent twice; it becomes clickable again on an error, a non-zero
                // response code or the end of the countdown.
                if(checkInputUtils.judgephonenum(etPhone.getText().toString(),mContext)){
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    sendSmsCode();
                }
            }
        });
        tvRegisterBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(agreed){
                    CheckInputUtils checkInputUtils=CheckInputUtils.getInstance();
                    // The && chain stops at the first failed check, so at most one validator
                    // reports a problem per tap.
                    if(checkInputUtils.judgephonenum(etPhone.getText().toString(),mContext)
                            &&checkInputUtils.newJudgepasw(etSetPassword.getText().toString(),mContext)
                            &&checkInputUtils.judgecode(etCaptcha.getText().toString(),mContext)){
                        // The button stays disabled and the load window stays open until
                        // submitRegistration or fetchPersonalInfo restores them.
                        tvRegisterBind.setText("注册绑定中");
                        tvRegisterBind.setClickable(false);
                        showLoadWindow("注册绑定中…");
                        submitRegistration();
                    }
                }else {
                    Toast.makeText(mContext, "请先同意《少儿硬笔书法练字用户协议》", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 网络请求提交注册信息
     */
    private void submitRegistration() {
        String promotion= AnalyticsConfig.getChannel(getContext());
        String type;
        // Maps the login type to the code sent as type: weibo_app gives "4", qq_app gives "3",
        // weixin_app gives "5", and any other value gives an empty string.
        if(loginType.equals("weibo_app")){
            type="4";
        }else if(loginType.equals("qq_app")){
            type="3";
        }else if(loginType.equals("weixin_app")){
            type="5";
        }else {
            type="";
        }
        // Arguments go in order: phone, password, captcha, platform, type code, invite code,
        // access token, openid, raw login type, channel and the fixed value 20.
        mAPIService.postReg(
                etPhone.getText().toString(), etSetPassword.getText().toString(),
                etCaptcha.getText().toString(), "android", type,
                etInviteCode.getText().toString(),accessToken,openId,loginType,promotion,
                20)
                .enqueue(new HttpCallback<BaseResponse<RegisterBean>>() {
                    @Override
                    public void onError(int code, String msg) {
                        // Puts the button back to its idle label so the user can retry.
                        tvRegisterBind.setText("注册并绑定");
                        tvRegisterBind.setClickable(true);
                        hideLoadWindow();
                        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<RegisterBean>> call, BaseResponse<RegisterBean> response) {
                        // Reads the stored token data, replaces only its token and writes the same
                        // object back, so its other fields keep their values.
                        String token = response.getData().getToken();
                        RefreshTokenData t = TokenStore.getTokenStore().getRefreshTokenData();
                        t.setToken(token);
                        TokenStore.getTokenStore().setRefreshTokenData(t);

                        // Runs only after the new token has been stored, so the personal-info
                        // request follows a completed registration.
                        fetchPersonalInfo();
                    }
                });
    }

    /**
     * 网络请求获取用户信息
     */
    private void fetchPersonalInfo() {
        mAPIService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onError(int code, String msg) {
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoadWindow();
                Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean personalBean = response.getData();
                //存储用户信息
                CacheUtils.putString(getContext(), "USER_ID",personalBean.getUid());
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoadWindow();
                Intent intent=new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 网络请求发送验证码
     */
    private void sendSmsCode() {
        // Uses the client from RetrofitClient rather than the fragment's mAPIService field.
        RetrofitClient.getAPIService()
                .postSMSCode(etPhone.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {

                    @Override
                    public void onError(int code, String msg) {
                        tvSendCaptcha.setText("发送验证码");
                        tvSendCaptcha.setClickable(true);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // A reply can arrive through onSuccess and still be a failure; only code 0
                        // starts the countdown, and any other code restores the button and shows
                        // the server message.
                        if (response.getCode() == 0) {
                            // The first tick comes after one second and shows 60 (61 minus 1).
                            handler.sendEmptyMessageDelayed(1, 1000);
                            Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            tvSendCaptcha.setText("发送验证码");
                            tvSendCaptcha.setClickable(true);
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }



    /**
     * Runs the resend countdown on the main looper with message what 1 and updates the fragment's
     * captcha button on each tick.
     */
    public static class MyHandler extends Handler {

        private final NoAccountBindFragment fragment;

        public MyHandler(WeakReference<NoAccountBindFragment> fragmentRef) {
            // The reference is resolved once here, so the null check in handleMessage tests this
            // single result.
            fragment = fragmentRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragment != null) {
                if (msg.what == 1) {
                    // Starting from 61, the ticks show 60 down to 1. The tick that reaches 0
                    // restores the send label, makes the button clickable and resets the value to
                    // 61, for about 61 seconds in all.
                    fragment.countdownSeconds--;
                    fragment.tvSendCaptcha.setText("(" + fragment.countdownSeconds+ ")秒后重发");
                    if (fragment.countdownSeconds> 0) {
                        // Schedules the next tick only while time remains, so the chain ends by
                        // itself.
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        fragment.tvSendCaptcha.setText("发送验证码");
                        fragment.tvSendCaptcha.setClickable(true);
                        fragment.countdownSeconds= 61;
                    }
                }
            }
        }
    }
}
