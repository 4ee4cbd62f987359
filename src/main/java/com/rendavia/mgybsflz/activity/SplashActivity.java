/*
 * Shows the launch screen and decides whether it goes to the main screen or to the login screen.
 * initData checks for a stored token and starts an asynchronous check of it, which fills `bundle`
 * and `loggedIn`. Until the agreement flag is cached it shows the privacy dialog; after that it
 * requests the phone-state permission through SplashActivityPermissionsDispatcher. Every
 * permission outcome calls scheduleNavigation, which waits 2.5 s and then sends a message to
 * MyHandler, and the handler starts the next activity and finishes this one. scheduleNavigation
 * uses `mHandler`, so initView must have created it before any permission callback fires.
 */
package com.rendavia.mgybsflz.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.VerifyToken;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;

import java.lang.ref.WeakReference;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * 闪屏页(用于初始化数据)
 */
@RuntimePermissions
public class SplashActivity extends BaseActivity {


    /**
     * Set by the token-check callbacks and read only when the navigation delay ends; true routes
     * to MainActivity and false routes to LoginActivity.
     */
    private boolean loggedIn = false;

    private boolean notFirstRun = true;//是否是第一次进入，为true表示不是第一次进入，false是第一次进

    /**
     * Extras handed to MainActivity: "from" is always set, "loginCode" is set on every path, and
     * "days" and "credits" are set only after a successful token check.
     */
    private Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }



    @Override
    public void initData() {
        forbidScreenShotListener(true);
        bundle = new Bundle();
        bundle.putString("from", getClass().getSimpleName());
        if (TokenStore.getTokenStore().getToken() != null) {
            requestVerifyToken();
        } else {
            // -1 in "loginCode" marks that no token was stored, so no check was made.
            bundle.putInt("loginCode", -1);
        }
        notFirstRun = CacheUtils.getBoolean(mContext, "IS_NOT_FIRST_RUN");
        boolean isSplashUserAgreementAgreeed = CacheUtils.getBoolean(mContext,
                "IS_SPLASH_USERAGREEMENT_AGREEED");
        // The flag turns true only when the confirm button at 316 stores it, so later launches
        // skip the dialog and go straight to the permission step.
        if (!isSplashUserAgreementAgreeed) {
            showPolicyDialog();
        } else {
            navigateNext();
        }

    }

    @Override
    public void initView() {
        activityRef = new WeakReference<>(this);
        mHandler = new MyHandler(activityRef);

    }

    @Override
    public void bindListener() {

    }

    /**
     * Runs asynchronously. On success it sets loggedIn and copies the response code and the data's
     * count and credits into the bundle. On error it clears loggedIn and stores the error code as
     * "loginCode".
     */
    private void requestVerifyToken() {
        mAPIService.getVerifyToken().enqueue(new HttpCallback<BaseResponse<VerifyToken>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VerifyToken>> call, BaseResponse<VerifyToken> response) {
                VerifyToken verifyToken = response.getData();
                loggedIn = true;
                bundle.putInt("days", verifyToken.getCount());
                bundle.putInt("credits", verifyToken.getCredits());
                bundle.putInt("loginCode", response.getCode());
            }

            @Override
            public void onError(int code, String message) {
                loggedIn = false;
                bundle.putInt("loginCode", code);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 111) {
            navigateNext();
        }
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void onReadPhoneStateGranted() {
        scheduleNavigation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    public void onReadPhoneStateDenied() {
        CacheUtils.putLong(mContext, "READ_PHONE_STATE", System.currentTimeMillis());
        scheduleNavigation();
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    public void onReadPhoneStateNeverAskAgain() {
        scheduleNavigation();
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    public void onReadPhoneStateRationale(final PermissionRequest request) {
        request.proceed();
    }


    /**
     * Asks for the phone state permission (API 23); each outcome then schedules navigation.
     */
    @TargetApi(23)
    private void navigateNext() {
        SplashActivityPermissionsDispatcher.readPhoneStateWithPermissionCheck(this);
    }

    /**
     * The route is chosen from loggedIn when the 2500 ms delay ends, not when this is called. A
     * token check that answers within the delay leads to MainActivity; a later or failed answer
     * leads to LoginActivity.
     */
    private void scheduleNavigation() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loggedIn) {

                    getHandler(SplashActivity.this).sendEmptyMessage(5024);
                } else {
                    getHandler(SplashActivity.this).sendEmptyMessage(5026);
                }
            }
        }, 2500);
    }

    /**
     * The static accessors below let the nested handler and the listeners reach private state
     * through an explicit activity argument.
     */
    public static boolean isLoggedIn(SplashActivity activity) {
        return activity.loggedIn;
    }

    public static boolean setLoggedIn(SplashActivity activity, boolean b) {
        activity.loggedIn = b;
        return activity.loggedIn;
    }

    public static Bundle getBundle(SplashActivity activity) {
        return activity.bundle;
    }

    private MyHandler mHandler;

    public static MyHandler getHandler(SplashActivity splashActivity) {
        return splashActivity.mHandler;
    }

    /**
     * Maps message codes to target screens. 5024 opens MainActivity with the bundle, 5025 and 5026
     * open LoginActivity, and 5027 opens DownloadListActivity; each one finishes the splash
     * screen. scheduleNavigation sends only 5024 or 5026.
     */
    public static class MyHandler extends Handler {
        private final SplashActivity activity;

        public MyHandler(WeakReference<SplashActivity> weakReference) {
            // The activity is taken from the reference once, at construction, and kept in the
            // final field.
            activity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity != null) {
                Intent intent = new Intent();
                switch (msg.what) {
                    case 5024:
                        intent.setClass(activity, MainActivity.class);
                        intent.putExtras(getBundle(activity));
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case 5025:
                        intent.setClass(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case 5026:
                        intent.setClass(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case 5027:
                        intent.setClass(activity, DownloadListActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                }
            }
        }
    }

    /**
     * Built on the first call and kept, so a return from the refuse dialog shows the same instance
     * again.
     */
    private AlertDialog policyDialog;
    public WeakReference<SplashActivity> activityRef;

    /**
     * Confirm stores agreement and moves on to the permission step; cancel swaps this dialog for
     * the refuse dialog.
     */
    public void showPolicyDialog() {
        if (policyDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_personal_policy, null, false);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_confirm = view.findViewById(R.id.tv_confirm);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("为了加强对您个人信息的保护，根据最新法律法规要求，我们更新了隐私政策，请您仔细阅读并确认" +
                    "“隐私权相关政策”和“用户协议”（特别是加粗或下划线标注的内容），我们将严格按照政策内容使用和保护您的个人信息，" +
                    "为您提供更好的服务，感谢您的信任。");
            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(Color.parseColor("#3993FF"));
            // Spans end exclusively. Offsets 44–53 cover the quoted privacy-policy title including
            // its quotation marks, and 54–60 cover the quoted user-agreement title. Any edit to
            // the text before or inside them shifts these numbers.
            ssb.setSpan(colorSpan, 44, 53, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(colorSpan, 54, 60, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            ssb.setSpan(underlineSpan, 44, 53, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(underlineSpan, 54, 60, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // -1 is treated as "no network" and opens the bundled HTML copy; any other
                    // type opens the remote page.
                    int netType = NetworkUtil.GetNetype(mContext);
                    switch (netType) {
                        case -1:
                            // 无网络时打开本地的隐私政策页面
                            Intent intentNoWifi = new Intent(mContext, LoadAssetHtmlActivity.class);
                            intentNoWifi.putExtra("jump_url","file:///android_asset/mgybsflz-private-policy.html");
                            intentNoWifi.putExtra("title","隐私保护政策");
                            startActivity(intentNoWifi);
                            break;

                        default:
                            Intent intentCommon = new Intent(mContext, WebDisActivity.class);
                            Bundle bundle = new Bundle();
                            // Math.random() makes each request URL different.
                            bundle.putString("jump_url", "https://assets.appvendor.example/wwwpage/policy.html?rnd=" + Math.random());
                            intentCommon.putExtras(bundle);
                            startActivity(intentCommon);
                            break;
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#3993FF"));    //设置文件颜色
                }
            };
            ClickableSpan clickableSpanAgreement = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intentCommon = new Intent(mContext, UseAgreementActivity.class);
                    startActivity(intentCommon);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#3993FF"));    //设置文件颜色
                }
            };
            // The same fixed ranges as the colour and underline spans make each title open its own
            // page when tapped.
            ssb.setSpan(clickableSpanPrivacy, 44, 53, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(clickableSpanAgreement, 54, 60, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_content.setText(ssb);
            // ClickableSpan receives taps only when the TextView has a LinkMovementMethod; the
            // transparent highlight hides the press background.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setHighlightColor(Color.TRANSPARENT);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPolicyDialog(SplashActivity.this).dismiss();
                    showRefuseDialogFromPolicy(SplashActivity.this);
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPolicyDialog(SplashActivity.this).dismiss();
                    // The flag is written before navigation starts, so it is already stored if the
                    // next screen replaces this one.
                    CacheUtils.putBoolean(mContext, "IS_SPLASH_USERAGREEMENT_AGREEED", true);
                    proceedAfterAgree(SplashActivity.this);
                }
            });
            // Created once and stored in the field; the else branch reshows the stored instance
            // instead of inflating again.
            policyDialog = new MyDailogBuilder(mContext)
                    .setCustomView(view, true)
                    .setWidth(0.79f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            policyDialog.show();
        }
    }

    public static AlertDialog getPolicyDialog(SplashActivity splashActivity) {

        return splashActivity.policyDialog;
    }

    /**
     * Bridges for the anonymous listeners: one shows the refuse dialog, the other starts the
     * permission step after agreement.
     */
    public static void showRefuseDialogFromPolicy(SplashActivity splashActivity) {
        splashActivity.showRefuseDialog();
    }

    public static void proceedAfterAgree(SplashActivity splashActivity) {
        splashActivity.navigateNext();
    }


    private AlertDialog refuseDialog;

    /**
     * Lazily built like the policy dialog. Cancel ends the whole process with System.exit(0), and
     * confirm reopens the policy dialog, so the user stays between the two dialogs until they
     * agree or leave.
     */
    private void showRefuseDialog() {
        if (refuseDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_personal_policy_refuse, null, false);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_confirm = view.findViewById(R.id.tv_confirm);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRefuseDialog(SplashActivity.this).dismiss();
                    System.exit(0);
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRefuseDialog(SplashActivity.this).dismiss();
                    showPolicyDialog();
                }
            });
            refuseDialog = new MyDailogBuilder(mContext)
                    .setCustomView(view, true)
                    .setWidth(0.79f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            refuseDialog.show();
        }
    }

    public static AlertDialog getRefuseDialog(SplashActivity splashActivity) {
        return splashActivity.refuseDialog;
    }
}
