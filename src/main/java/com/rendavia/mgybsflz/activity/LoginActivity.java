/*
 * Runs the sign-in screen: password login, SMS-code login that also registers, and QQ or WeChat
 * authorization through the share SDK, all gated on a cached user-agreement flag. bindListener
 * wires the views, initView sets up the countdown handler and the debug server switch, and
 * initData fills the phone fields, fetches a CSRF token and starts SDK setup. Every successful
 * login writes USER_ID to CacheUtils and the token into the shared RefreshTokenData held by
 * TokenStore, then finishes this screen. The phone-state permission goes through
 * LoginActivityPermissionsDispatcher, and each granted, denied or never-ask outcome ends in
 * MyApplication.initSDK.
 */
package com.rendavia.mgybsflz.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.application.MyApplication;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CsrfTokenBean;
import com.rendavia.mgybsflz.bean.LoginResponseBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.net.RefreshTokenData;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.APPUtils;
import com.rendavia.mgybsflz.utils.CheckInputUtils;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.PolyvUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.IconTextView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * Annotated so that the READ_PHONE_STATE methods near the end can be invoked and answered through
 * LoginActivityPermissionsDispatcher.
 */
@RuntimePermissions
public class LoginActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.itv_delete)
    public IconTextView itvDelete;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.fl_login)
    public FrameLayout flLogin;
    @BindView(R.id.tv_policy)
    public TextView tvPolicy;
    @BindView(R.id.tv_change_login_type)
    public TextView tvChangeLoginType;
    @BindView(R.id.tv_forget_password)
    public TextView tvForgetPassword;
    @BindView(R.id.img_qq)
    public ImageView imgQQ;
    @BindView(R.id.img_wechat)
    public ImageView imgWechat;
    @BindView(R.id.ll_password_login)
    public LinearLayout llPasswordLogin;
    @BindView(R.id.et_second_phone)
    public EditText etSecondPhone;
    @BindView(R.id.itv_second_delete)
    public IconTextView itvSecondDelete;
    @BindView(R.id.et_captcha)
    public EditText etCaptcha;
    @BindView(R.id.tv_send_captcha)
    public TextView tvSendCaptcha;
    @BindView(R.id.ll_verify_login)
    public LinearLayout llVerifyLogin;
    @BindView(R.id.ll_change_login_type)
    public LinearLayout llChangeLoginType;
    @BindView(R.id.itv_right)
    public ImageView itvRight;
    @BindView(R.id.tv_url_change)
    public TextView tvUrlChange;
    @BindView(R.id.et_url_change)
    public EditText etUrlChange;
    @BindView(R.id.cb_user_agreement)
    public CheckBox cbAgreement;
    @BindView(R.id.tv_user_agreement)
    public TextView tvUserAgreement;
    @BindView(R.id.layout_login)
    public LinearLayout layoutLogin;
    /**
     * Obtained in initData; the QQ and WeChat click handlers use it to check the client app and to
     * start authorization, so they rely on initData having run.
     */
    private UMShareAPI umShareApi;
    /**
     * Both this reference and the handler below are created in initView; the handler drives the
     * SMS countdown once a code has been sent.
     */
    private WeakReference<LoginActivity> activityRef;
    private MyHandler handler;

    /**
     * Receives the share SDK's authorization result. onComplete reads the "accessToken" and "uid"
     * entries and hands them to loginWithThirdParty with a platform string: QQ gives "qq", WeChat
     * gives "weixin" and Sina gives "weibo_app". Any other platform is ignored after the toast.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            String token = data.get("accessToken");
            Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
            String openid = data.get("uid");
            if (platform.equals(SHARE_MEDIA.QQ)) {
                loginWithThirdParty("qq", token, openid);
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                loginWithThirdParty("weixin", token, openid);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                loginWithThirdParty("weibo_app", token, openid);

            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消授权", Toast.LENGTH_SHORT).show();
        }
    };

    private boolean flag = false;

    /**
     * Ticks the SMS-code countdown: each message whose what is 1 lowers countdownSeconds, shows it
     * on the send button, and posts another such message one second later until the count reaches
     * zero. The activity is read from the weak reference once, in the constructor.
     */
    public static class MyHandler extends Handler {
        private final LoginActivity activity;

        public MyHandler(WeakReference<LoginActivity> activityRef) {
            activity = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) {
                return;
            }
            // Trace from the starting value 61: the first tick shows 60 and the sixtieth shows 0.
            // At that tick the label is replaced with "重新获取", the button becomes clickable again,
            // and the count goes back to 61 for the next send.
            if (msg.what == 1) {
                activity.countdownSeconds--;
                activity.tvSendCaptcha.setTextColor(Color.parseColor("#999999"));
                activity.tvSendCaptcha.setText(activity.countdownSeconds + "秒后重新获取");
                if (activity.countdownSeconds > 0) {
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    activity.tvSendCaptcha.setText("重新获取");
                    activity.tvSendCaptcha.setTextColor(Color.parseColor("#2966FF"));
                    activity.tvSendCaptcha.setClickable(true);
                    activity.countdownSeconds = 61;
                }
            }
        }
    }

    /**
     * Starts one above the largest shown value because the handler decrements before displaying,
     * so the first visible number is 60.
     */
    private int countdownSeconds = 61;

    /**
     * Applied to the password field in initView. It replaces an insertion with an empty string
     * only when source equals " ". Any other source returns null, which keeps the input as typed.
     */
    public InputFilter spaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    };

    @Override
    public void bindListener() {
        // Stores the checkbox state under IS_AGREE_USERAGREEMRNT. Switching login type, the login
        // button and both social buttons read this cached key rather than the checkbox, and
        // initView restores the checkbox from it.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    CacheUtils.putBoolean(mContext, "IS_AGREE_USERAGREEMRNT", true);
                } else {
                    CacheUtils.putBoolean(mContext, "IS_AGREE_USERAGREEMRNT", false);
                }
            }
        });
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When NetworkUtil.GetNetype returns -1, the policy page bundled in assets is
                // opened along with a title extra. Otherwise the remote page is opened with a
                // random rnd query value, so each request URL differs and a cached copy is not
                // reused.
                if (NetworkUtil.GetNetype(mContext) == -1) {
                    Intent intent = new Intent(mContext, LoadAssetHtmlActivity.class);
                    intent.putExtra("jump_url", "file:///android_asset/mgybsflz-private-policy.html");
                    intent.putExtra("title", "隐私保护政策");
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("jump_url", "https://assets.company.example/wwwpage/policy.html" + "?rnd=" + Math.random());
                    intent1.putExtras(bundle1);
                    startActivity(intent1);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables the login button from the validity of this field alone, using the check
                // that shows no toast. The second phone field has its own watcher, so the button
                // state follows whichever field was edited last.
                if (CheckInputUtils.getInstance().judgeAccountNotoast(etPhone.getText().toString())) {
                    flLogin.setEnabled(true);
                } else {
                    flLogin.setEnabled(false);
                }
            }
        });
        etSecondPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (CheckInputUtils.getInstance().judgeAccountNotoast(etSecondPhone.getText().toString())) {
                    flLogin.setEnabled(true);
                } else {
                    flLogin.setEnabled(false);
                }
            }
        });
        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UseAgreementActivity.class));
            }
        });
        itvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPhone.setText("");
                flLogin.setEnabled(false);
            }
        });
        itvSecondDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSecondPhone.setText("");
                flLogin.setEnabled(false);
            }
        });
        // Which panel is visible decides what the login button does: it calls loginWithPassword
        // when the password panel is shown and registerAndLogin otherwise. Before swapping, the
        // number in the visible field is copied to the other field if it is not empty, with the
        // cursor placed at its end, so the user need not retype it.
        llChangeLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    if (llPasswordLogin.getVisibility() == View.VISIBLE) {
                        tvChangeLoginType.setText("切换密码登录");
                        String phone = etPhone.getText().toString();
                        if (!TextUtils.isEmpty(phone)) {
                            etSecondPhone.setText(phone);
                            etSecondPhone.setSelection(phone.length());
                        }
                        llPasswordLogin.setVisibility(View.GONE);
                        llVerifyLogin.setVisibility(View.VISIBLE);
                    } else {
                        tvChangeLoginType.setText("切换验证码登录");
                        String secondPhone = etSecondPhone.getText().toString();
                        if (!TextUtils.isEmpty(secondPhone)) {
                            etPhone.setText(secondPhone);
                            etPhone.setSelection(secondPhone.length());
                        }
                        llPasswordLogin.setVisibility(View.VISIBLE);
                        llVerifyLogin.setVisibility(View.GONE);
                    }
                } else {
                    hideSoftInput();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Shown only in debug builds, and the label names the current server. A tap flips both the
        // label and the APPUtils debug-URL flag. It also sets ConstantData.MAIN_ADDRESS to the
        // text typed in the field below or, if that is empty, to the built-in API address.
        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvUrlChange.getText().toString().equals("测试服")) {
                    tvUrlChange.setText("正式服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ConstantData.MAIN_ADDRESS = etUrlChange.getText().toString();
                    } else {
                        ConstantData.MAIN_ADDRESS = "https://api.company.example/";
                    }
                    APPUtils.setDebugUrl(false);
                } else if (tvUrlChange.getText().toString().equals("正式服")) {
                    tvUrlChange.setText("测试服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ConstantData.MAIN_ADDRESS = etUrlChange.getText().toString();
                    } else {
                        ConstantData.MAIN_ADDRESS = "https://api.company.example/";
                    }
                    APPUtils.setDebugUrl(true);
                }
            }
        });
        // Writes every change straight into ConstantData.MAIN_ADDRESS, so the address in use
        // follows the field as it is typed, before any tap on the switch.
        etUrlChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ConstantData.MAIN_ADDRESS = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        // Passes whatever is in the password-login phone field, possibly an empty string, as the
        // "account" extra.
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GetPasswordBackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("account", etPhone.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The agreement check comes first. Without it, the keyboard is hidden and a toast asks for
        // the agreement, and no request is sent.
        flLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    if (llPasswordLogin.getVisibility() == View.VISIBLE) {
                        loginWithPassword();
                    } else {
                        registerAndLogin();
                    }
                } else {
                    hideSoftInput();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCaptcha();
            }
        });
        // QQ authorization starts only when the agreement is accepted, the QQ client is installed
        // and the share SDK reports it as supported. Each failed check shows its own toast. The
        // result arrives in authListener.
        imgQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    if (!umShareApi.isInstall(LoginActivity.this, SHARE_MEDIA.QQ)) {
                        Toast.makeText(mContext, "请先安装QQ应用", Toast.LENGTH_SHORT).show();
                    } else if (!umShareApi.isSupport(LoginActivity.this, SHARE_MEDIA.QQ)) {
                        Toast.makeText(mContext, "请先更新QQ应用", Toast.LENGTH_SHORT).show();
                    } else {
                        umShareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                    }
                } else {
                    hideSoftInput();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same three checks as the QQ button, applied to WeChat, with the result also delivered to
        // authListener.
        imgWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    if (!umShareApi.isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Toast.makeText(mContext, "请先安装微信应用", Toast.LENGTH_SHORT).show();
                    } else if (!umShareApi.isSupport(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Toast.makeText(mContext, "请先更新微信应用", Toast.LENGTH_SHORT).show();
                    } else {
                        umShareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    }
                } else {
                    hideSoftInput();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initData() {
        umShareApi = UMShareAPI.get(this);
        // The prefill account comes from the "account" extra when that is present and non-empty.
        // Otherwise it comes from the cached "account" saved by an earlier successful login, and a
        // cached "0" counts as no account, so login starts disabled. When a number is filled in,
        // focus moves to the password field.
        Intent intent = getIntent();
        String account = "";
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                account = bundle.getString("account");
            }
        }
        if (TextUtils.isEmpty(account)) {
            String str = CacheUtils.getString(mContext, "account");
            if (!str.equals("0")) {
                etPhone.setText(str);
                etSecondPhone.setText(str);
                etPassword.requestFocus();
            } else {
                flLogin.setEnabled(false);
            }
        } else {
            etPhone.setText(account);
            etSecondPhone.setText(account);
            etPassword.requestFocus();
        }
        // Both run on every creation. The CSRF token is fetched in the background, and SDK setup
        // either asks for the permission or starts directly, as decided by initSdkIfNeeded.
        fetchCsrfToken();
        initSdkIfNeeded();
    }


    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        activityRef = new WeakReference<>(LoginActivity.this);
        // sendCaptcha's success branch posts to this handler, so it must exist before a code can
        // be sent.
        handler = new MyHandler(activityRef);
        forbidScreenShotListener(true);
        etPassword.setFilters(new InputFilter[]{spaceFilter});
        // The server switch and its address field appear only when APPUtils.isDebug is true, and
        // the label starts from the saved debug-URL flag.
        if (APPUtils.isDebug()) {
            if (APPUtils.isDebugUrl()) {
                tvUrlChange.setText("测试服");
            } else {
                tvUrlChange.setText("正式服");
            }
            tvUrlChange.setVisibility(View.VISIBLE);
            etUrlChange.setVisibility(View.VISIBLE);
        } else {
            tvUrlChange.setVisibility(View.GONE);
            etUrlChange.setVisibility(View.GONE);
        }
        // Only a true cached value changes the checkbox; otherwise it keeps its layout default.
        if(CacheUtils.getBoolean(mContext,"IS_AGREE_USERAGREEMRNT")){
            cbAgreement.setChecked(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Sends the phone number and password with the "username" login type and the analytics
     * channel, leaving the openid-related fields null. On success it caches the number as the
     * account that initData reads next time and shows a toast that adds credits when above zero (5
     * credits gives "登录成功,+5积分"). It then stores USER_ID and the token, sets IS_NOT_FIRST_RUN, and
     * opens MainActivity, finishing this screen so Back does not return to it.
     */
    private void loginWithPassword() {
        showLoadWindow("登录中...");
        String channel = AnalyticsConfig.getChannel(mContext);
        Call<BaseResponse<LoginResponseBean>> loginCall = mAPIService.postUserNameLogin("android",
                "username", etPhone.getText().toString(), etPassword.getText().toString(),
                null, null, null, channel,
                null, null);
        loginCall.enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> model) {
                hideLoadWindow();
                PolyvUtils.closeKeybord(etPassword, mContext);
                CacheUtils.putString(mContext, "account", etPhone.getText().toString());
                LoginResponseBean responseBean = model.getData();
                int crdits = responseBean.getCridits();
                if (crdits > 0) {
                    Toast.makeText(mContext, "登录成功,+" + crdits + "积分", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                }
                String token = responseBean.getToken();
                String user_id = responseBean.getUser_id();
                CacheUtils.putString(mContext, "USER_ID", user_id);
                // Read-modify-write on the shared RefreshTokenData: only the token field is set,
                // and the other fields, such as the CSRF value from fetchCsrfToken, are written
                // back as they were read.
                RefreshTokenData data = TokenStore.getTokenStore().getRefreshTokenData();
                data.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(data);
                CacheUtils.putBoolean(mContext, "IS_NOT_FIRST_RUN", true);
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }

            // A failed request keeps the user here and shows the server message; the loading
            // window is closed on both paths.
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }

    /**
     * Sends the verify-panel number and the typed captcha, together with the fixed arguments "!"
     * and 20 and the channel. Unlike password login, success requires response code 0, and any
     * other code shows the server message and keeps the user here. A failed request shows a fixed
     * retry message instead of the server's text.
     */
    private void registerAndLogin() {
        showLoadWindow("登录中...");
        String channel = AnalyticsConfig.getChannel(LoginActivity.this);
        String captcha = etCaptcha.getText().toString();
        Call<BaseResponse<LoginResponseBean>> registerCall = mAPIService.postReg(etSecondPhone.getText().toString(), captcha, "!", channel, 20);
        registerCall.enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> model) {
                hideLoadWindow();
                if (model.getCode() == 0) {
                    PolyvUtils.closeKeybord(etCaptcha, mContext);
                    CacheUtils.putString(mContext, "account", etSecondPhone.getText().toString());
                    LoginResponseBean loginResponseBean = model.getData();
                    //如果有积分则显示增加的积分
                    int crdits = loginResponseBean.getCridits();
                    if (crdits > 0) {
                        Toast.makeText(mContext, "登录成功,+" + crdits + "积分", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                    String token = loginResponseBean.getToken();
                    String user_id = loginResponseBean.getUser_id();
                    CacheUtils.putString(mContext, "USER_ID", user_id);
                    RefreshTokenData data = TokenStore.getTokenStore().getRefreshTokenData();
                    data.setToken(token);
                    TokenStore.getTokenStore().setRefreshTokenData(data);
                    CacheUtils.putBoolean(mContext, "IS_NOT_FIRST_RUN", true);
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code , String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, "注册失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps the platform string to the code that the request carries in two parameters: "weibo_app"
     * gives "4", "qq" gives "3" and "weixin" gives "5". Any other string leaves an empty code.
     */
    private void loginWithThirdParty(final String type, final String token, final String openid) {
        String channel = AnalyticsConfig.getChannel(mContext);
        String typeCode = "";
        if (type.equals("weibo_app")) {
            typeCode = "4";
        } else if (type.equals("qq")) {
            typeCode = "3";
        } else if (type.equals("weixin")) {
            typeCode = "5";
        }
        Call<BaseResponse<LoginResponseBean>> loginCall = mAPIService.postUserNameLogin("android", "openid", null, null, token,
                openid, type, channel, typeCode, typeCode);
        loginCall.enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> model) {
                hideLoadWindow();

                LoginResponseBean responseBean = model.getData();
                //如果有积分则显示增加的积分
                int crdits = responseBean.getCridits();
                // Besides TokenStore, the token is also written to the "token" SharedPreferences
                // file, and commit saves it synchronously.
                SharedPreferences sharedPreferences = getSharedPreferences("token", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("token", model.getData().getToken());
                edit.commit();

                if (crdits > 0) {
                    Toast.makeText(mContext, "登录成功,+" + crdits + "积分", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                }
                String token = responseBean.getToken();
                String user_id = responseBean.getUser_id();
                CacheUtils.putString(mContext, "USER_ID", user_id);
                RefreshTokenData data = TokenStore.getTokenStore().getRefreshTokenData();
                data.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(data);
                // When the screen was started with the "activity" extra set to "WebDisActivity",
                // it returns result code 30 to its caller instead of opening MainActivity, and
                // both paths finish. This path writes neither IS_NOT_FIRST_RUN nor the cached
                // account.
                String activity = getIntent().getStringExtra("activity");
                if ("WebDisActivity".equals(activity)) {
                    setResult(30);
                } else {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                // Code 40001 opens BindAccountActivity with the openid, the platform type and the
                // access token; any other error only shows the message.
                if (code == 40001) {
                    Intent intent = new Intent(mContext, BindAccountActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("openid", openid);
                    bundle.putString("type", type);
                    bundle.putString("access_token", token);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Hands every result to the share SDK before the base handling, since QQ and WeChat
     * authorization report back through this activity's result before reaching authListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // Ends the "LoginScreen" analytics page, paired with the onPageStart call in onResume.
        MobclickAgent.onPageEnd("LoginScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("LoginScreen");
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes permission results on to LoginActivityPermissionsDispatcher, which calls the
        // matching annotated method below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(LoginActivity.this, requestCode, grantResults);
    }

    /**
     * Whether the permission is granted, refused for good or denied, the SDK is initialised
     * anyway. Only a plain denial records the time that initSdkIfNeeded checks before asking
     * again.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void onReadPhoneStateGranted() {
        MyApplication.getInstance().initSDK();
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    public void onReadPhoneStateNeverAskAgain() {
        MyApplication.getInstance().initSDK();
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    public void onReadPhoneStateDenied() {
        CacheUtils.putLong(mContext, "READ_PHONE_STATE", System.currentTimeMillis());
        MyApplication.getInstance().initSDK();
    }

    /**
     * No rationale is shown; the request goes straight on to the system dialog.
     */
    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    public void onReadPhoneStateRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Stores the server's CSRF token in the shared RefreshTokenData with the same
     * read-modify-write used by the login paths. A failed request is ignored, leaving the earlier
     * value in place.
     */
    private void fetchCsrfToken() {
        Call<BaseResponse<CsrfTokenBean>> csrfCall = mAPIService.getCsrfToken();
        csrfCall.enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> model) {
                RefreshTokenData data = TokenStore.getTokenStore().getRefreshTokenData();
                data.setCsrf_code_value(model.getCsrf_token());
                TokenStore.getTokenStore().setRefreshTokenData(data);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Validates the verify-panel number with the check that shows a toast, so an invalid number
     * gets a message and nothing is sent. On code 0 the button stops responding and the first
     * countdown tick is posted one second later. On any other code or a failed request, the button
     * is reset to "重新获取" and made clickable, and the message is shown.
     */
    private void sendCaptcha() {
        if (CheckInputUtils.getInstance().judgeAccount(etSecondPhone.getText().toString(), mContext)) {
            Call<BaseResponse> sendCaptchaCall = mAPIService.postSMSCode(etSecondPhone.getText().toString());
            sendCaptchaCall.enqueue(new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(Call<BaseResponse> call, BaseResponse model) {
                    if (model.getCode() == 0) {
                        tvSendCaptcha.setClickable(false);
                        handler.sendEmptyMessageDelayed(1, 1000);
                        Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        tvSendCaptcha.setText("重新获取");
                        tvSendCaptcha.setTextColor(Color.parseColor("#2966FF"));
                        tvSendCaptcha.setClickable(true);
                        Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(int code , String msg) {
                    tvSendCaptcha.setText("重新获取");
                    tvSendCaptcha.setTextColor(Color.parseColor("#2966FF"));
                    tvSendCaptcha.setClickable(true);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Hides the keyboard only when the input method is active and a focused view with a window
     * token exists, so with nothing focused the call does nothing.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // Asks for the phone state permission again only 48 hours after it was last denied
    private void initSdkIfNeeded() {
        // Trace: 48*60*60*1000 is 172,800,000 ms, computed in int without overflow and then added
        // to the long oldTime. After a denial recorded at time T, the SDK starts without asking
        // until T plus 172,800,000 ms, and after that the permission check runs again.
        long oldTime = CacheUtils.getLong(mContext, "READ_PHONE_STATE");
        long newTime = System.currentTimeMillis();
        if (48 * 60 * 60 * 1000 + oldTime < newTime) {
            LoginActivityPermissionsDispatcher.onReadPhoneStateGrantedWithPermissionCheck(LoginActivity.this);
        } else {
            MyApplication.getInstance().initSDK();
        }
    }
}
