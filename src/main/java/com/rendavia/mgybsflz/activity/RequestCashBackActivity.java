/*
 * Drives a cash-withdrawal screen: it reads the payout account, balance and phone number from the
 * launching intent, lets the user fill an amount and an SMS captcha, and submits them through
 * mAPIService. Two text watchers and the account-picker result enable the confirm button once
 * amount, captcha and account are all non-empty. A successful captcha send starts a one-second
 * countdown run by MyHandler, which writes back into this activity's countdown and send button.
 * The submit outcome swaps the form container for a success or failure panel, and a dialog built
 * on first use offers the support contact id fetched at startup.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CustomContractData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

import retrofit2.Call;

/**
 * Relies on BaseActivity for mContext, mAPIService, mImageManager and the load window; the bound
 * view fields are public so the separate binding class can assign them directly.
 */
public class RequestCashBackActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_custom_service)
    public ImageView ivCustomService;
    @BindView(R.id.iv_add_cash_account)
    public ImageView ivAddCashAccount;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.tv_change_account)
    public TextView tvChangeAccount;
    @BindView(R.id.ll_have_account)
    public LinearLayout llHaveAccount;
    @BindView(R.id.et_cash)
    public EditText etCash;
    @BindView(R.id.iv_clean_cash_input)
    public ImageView ivCleanCashInput;
    @BindView(R.id.tv_can_get_cash)
    public TextView tvCanGetCash;
    @BindView(R.id.tv_get_all_cash)
    public TextView tvGetAllCash;
    @BindView(R.id.et_captcha)
    public EditText etCaptcha;
    @BindView(R.id.tv_send_captcha)
    public TextView tvSendCaptcha;
    @BindView(R.id.tv_sure_get_cash)
    public TextView tvSureGetCash;
    @BindView(R.id.ll_get_cash_container)
    public LinearLayout llGetCashContainer;
    @BindView(R.id.tv_invite_again)
    public TextView tvInviteAgain;

    @BindView(R.id.ll_get_cash_succeed)
    public LinearLayout llGetCashSucceed;
    @BindView(R.id.tv_try_again)
    public TextView tvTryAgain;
    @BindView(R.id.ll_get_cash_failed)
    public LinearLayout llGetCashFailed;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Support-contact dialog, created on the first showWechatDialog call and reused by every later
     * call.
     */
    private AlertDialog dialog;
    /**
     * Wraps this activity for MyHandler, which resolves it once in its constructor and keeps it
     * from then on.
     */
    private WeakReference<RequestCashBackActivity> handlerRef;
    private MyHandler handler;
    /**
     * Payout account from the intent or from AddAccountActivity; a non-empty value swaps the add
     * icon for the account row and is required before the confirm button can be enabled.
     */
    private String aliAccount;
    /**
     * Balance string from the intent, shown as it is and copied into the amount field by the
     * withdraw-all action.
     */
    private String cashBalance;
    /**
     * Fallback support id, used until fetchCustomerService succeeds and overwrites it.
     */
    private String wechatId = "SUPPORT-001";
    /**
     * 发送验证码后的倒计时，单位s
     */
    private int countdown = 61;
    /**
     * 手机号
     */
    private String phoneNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_cash_back;
    }

    /**
     * Creates the handler before any captcha send can need it; with no extras the balance label
     * keeps its layout text and the three string fields stay null.
     */
    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
        handlerRef = new WeakReference<>(this);
        handler = new MyHandler(handlerRef);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                aliAccount = bundle.getString("aliAccount");
                cashBalance = bundle.getString("cashBalance");
                phoneNum = bundle.getString("phonenum");
                //当前可提现余额
                tvCanGetCash.setText(cashBalance);
            }
        }

        // Only a non-empty account changes the layout; otherwise the add icon keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(aliAccount)) {
            ivAddCashAccount.setVisibility(View.GONE);
            tvAccount.setText(aliAccount);
            llHaveAccount.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {
        // The fetch only updates wechatId; the dialog reads that value for its label once, when
        // first built.
        fetchCustomerService();
    }

    @Override
    public void bindListener() {

        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //客服
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWechatDialog();
            }
        });

        //添加提现支付宝账号
        ivAddCashAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5013 is handled in onActivityResult, which reads the chosen account
                // from the returned extras.
                Intent intent = new Intent(mContext, AddAccountActivity.class);
                startActivityForResult(intent, 5013);
            }
        });

        //改变提现账号
        tvChangeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the add icon's request code, so adding and changing an account go through
                // one result path.
                Intent intent = new Intent(mContext, AddAccountActivity.class);
                startActivityForResult(intent, 5013);
            }
        });

        //清空提现金额输入
        ivCleanCashInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCash.setText("");
            }
        });

        //全部提现
        tvGetAllCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the amount with the exact balance string, which fires the amount watcher
                // just as typing would.
                etCash.setText(cashBalance);
            }
        });

        //发送短信验证码
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSendCaptcha.setText("发送中…");
                // Blocks repeat sends while a request or countdown is running; it becomes
                // clickable again on error or when the countdown ends.
                tvSendCaptcha.setClickable(false);
                // phoneNum comes only from the launching intent extras.
                mAPIService.sendMessageCaptcha(phoneNum).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int p1, String p2) {
                        // Restores the idle label so the user can retry at once; p2 is the message
                        // shown in the toast.
                        tvSendCaptcha.setText("发送验证码");
                        tvSendCaptcha.setClickable(true);
                        Toast.makeText(mContext, p2, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> p1, BaseResponse obj) {
                        // Starts the countdown: each message makes MyHandler decrement countdown
                        // and post the next one a second later until it reaches 0.
                        handler.sendEmptyMessageDelayed(1, 1000);
                        Toast.makeText(mContext,"发送成功！",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        etCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled once all inputs are present and disabled again
                // when this field or the captcha is cleared.
                if (!tvSureGetCash.isEnabled()) {
                    if (!TextUtils.isEmpty(s)) {
                        // The account is checked only when enabling; the disable branch below
                        // looks at the two fields alone.
                        if (!TextUtils.isEmpty(etCaptcha.getText().toString()) && !TextUtils.isEmpty(aliAccount)) {
                            tvSureGetCash.setEnabled(true);
                        }
                    }
                } else if (TextUtils.isEmpty(s) || TextUtils.isEmpty(etCaptcha.getText().toString()))
                    tvSureGetCash.setEnabled(false);
            }
        });

        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the amount watcher with the two fields swapped, so whichever field
                // changes last decides the button state.
                if (!tvSureGetCash.isEnabled()) {
                    if (!TextUtils.isEmpty(s)) {
                        if (!TextUtils.isEmpty(etCash.getText().toString()) && !TextUtils.isEmpty(aliAccount)) {
                            tvSureGetCash.setEnabled(true);
                        }
                    }
                } else if (TextUtils.isEmpty(s) || TextUtils.isEmpty(etCash.getText().toString()))
                    tvSureGetCash.setEnabled(false);
            }
        });

        //确认提现
        tvSureGetCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the watchers' enabled state; requestCashBack itself reads the fields
                // as they are without checking them.
                requestCashBack();
            }
        });

        //重新邀请好友
        tvInviteAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the invite web page with request code 5014; onActivityResult finishes this
                // screen on any return from it.
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "http://activity.app.example/shareRebates/#/");
                bundle.putString("jump_type", "shareRebates");
                intent.putExtras(bundle);
                startActivityForResult(intent, 5014);
            }
        });

        //再次尝试
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resubmits the current field values; the failure panel stays visible until the
                // new result arrives.
                requestCashBack();
            }
        });
    }

    /**
     * 请求提现
     */
    private void requestCashBack() {
        // Both callbacks hide the load window, so every completed request clears it.
        showLoadWindow("确认中...");
        // Sends phone, captcha, a fixed argument, account and amount exactly as typed, without
        // trimming or number parsing.
        mAPIService.getCashBack(phoneNum, etCaptcha.getText().toString(), "1", aliAccount, etCash.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> p1, BaseResponse obj) {
                // Success also hides the failure panel, which is already visible when this result
                // follows a retry.
                tvTitle.setText("提现成功");
                llGetCashSucceed.setVisibility(View.VISIBLE);
                llGetCashFailed.setVisibility(View.GONE);
                llGetCashContainer.setVisibility(View.GONE);
                hideLoadWindow();
            }

            @Override
            public void onError(int p1, String p2) {
                // Failure hides the form and shows the failure panel, from which tvTryAgain
                // resubmits the same values.
                tvTitle.setText("提现失败");
                llGetCashFailed.setVisibility(View.VISIBLE);
                llGetCashContainer.setVisibility(View.GONE);
                hideLoadWindow();
            }
        });
    }

    private void fetchCustomerService() {
        // On failure only a toast appears and the fallback wechatId stays in use.
        mAPIService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {

            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> p1, BaseResponse<CustomContractData> obj) {
                CustomContractData data = obj.getData();
                wechatId = data.getWx();

            }

            @Override
            public void onError(int p1, String p2) {

                Toast.makeText(mContext, "获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void showWechatDialog() {
        // Built once: later calls only re-show the same dialog, so its label text and listeners
        // are fixed at first use.
        if (dialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.custom_wechat_dialog_layout, null, false);
            TextView tvWechatId = (TextView) view.findViewById(R.id.tv_wechat_id);
            TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
            ImageView ivFork = (ImageView) view.findViewById(R.id.iv_fork);
            ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            mImageManager.loadResImage(R.drawable.pic_custom_avatar, ivAvatar);
            // The label captures wechatId now, while the confirm listener below reads the field at
            // click time, so the two differ if the fetch completes after the first open.
            tvWechatId.setText("微信号:" + wechatId + " 已复制");
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty id skips both the copy and the launch; this listener never
                    // dismisses the dialog.
                    if (!wechatId.equals("")) {
                        goWechatService(wechatId);
                    }
                }
            });
            ivFork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is assigned as the builder shows the dialog, before this listener
                    // can be clicked.
                    dialog.dismiss();

                }
            });
            // create().show() yields the AlertDialog kept in dialog for later calls.
            dialog = new MyDailogBuilder(mContext).setCustomView(view, true).setWidth(0.86f).setCancelable(false).create().show();
        } else {
            dialog.show();
        }

    }

    public void goWechatService(String wherChat) {
        // The id is copied before any install check, so it reaches the clipboard even when the app
        // cannot be opened.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", wherChat));
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();
        //判断微信是否安装
        if (UMShareAPI.get(mContext).isInstall(RequestCashBackActivity.this, SHARE_MEDIA.WEIXIN)) {
            //判断微信版本支持分享功能
            if (UMShareAPI.get(mContext).isSupport(RequestCashBackActivity.this, SHARE_MEDIA.WEIXIN)) {
                // Opens the app's launcher activity by explicit component name;
                // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } else {
                ToastUtils.showToast(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Static nested handler for the captcha countdown; it keeps the activity taken from the weak
     * reference in a final field and updates its fields directly.
     */
    public static class MyHandler extends Handler {

        private final RequestCashBackActivity activity;

        public MyHandler(WeakReference<RequestCashBackActivity> weakReference) {
            activity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) {
                return;
            }
            // Only what 1 is handled; any other message is ignored.
            switch (msg.what) {
                case 1:
                    // Starting from 61, the first tick shows 60s and the last visible one 1s; on
                    // the 61st tick countdown hits 0, the idle label and clickability return, and
                    // countdown resets to 61 for the next send.
                    activity.countdown--;
                    activity.tvSendCaptcha.setText(activity.countdown + "s后重发");
                    if (activity.countdown > 0) {
                        this.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.tvSendCaptcha.setText("发送验证码");
                        activity.tvSendCaptcha.setClickable(true);
                        activity.countdown = 61;
                    }
                    break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code alone; resultCode is never checked.
        switch (requestCode) {
            case 5013:
                // No returned data leaves the current account and views as they were.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Overwrites aliAccount whatever the bundle holds; the account row is only
                    // updated for a non-empty value.
                    aliAccount = bundle.getString("aliAccount");
                    if (!TextUtils.isEmpty(aliAccount)) {
                        ivAddCashAccount.setVisibility(View.GONE);
                        tvAccount.setText(aliAccount);
                        llHaveAccount.setVisibility(View.VISIBLE);
                    }

                    // Re-runs the watchers' enable check, because choosing an account fires no
                    // text change.
                    if (!tvSureGetCash.isEnabled()) {
                        if (!TextUtils.isEmpty(etCash.getText().toString()) && !TextUtils.isEmpty(etCaptcha.getText().toString())
                            && !TextUtils.isEmpty(aliAccount)) {
                            tvSureGetCash.setEnabled(true);
                        }
                    }

                }
                break;
            case 5014:
                // Any return from the invite page finishes this screen, whatever its result.
                this.finish();
                break;
        }
    }


}
