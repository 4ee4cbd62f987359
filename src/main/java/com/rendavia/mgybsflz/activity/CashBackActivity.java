/*
 * Runs the cash-back screen, where the user claims cash-back eligibility with a phone number and
 * SMS code, sees balance and invite totals, and can withdraw, invite again or reach customer
 * service. bindListener wires every click, initView creates the countdown handler before the
 * captcha button can use it, and initData starts the two network loads. loadCashBackInfo fills the
 * totals and stores the phone, balance and Alipay account that the withdraw button forwards to
 * RequestCashBackActivity. The same load runs again after a successful qualification request and
 * when the withdraw screen returns. loadContactInfo replaces the customer-service ID that the
 * service dialog shows and copies.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CashBackInfoBean;
import com.rendavia.mgybsflz.bean.CustomContractData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.CheckInputUtils;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

import retrofit2.Call;

/**
 * Inherits from ShareActivity the mContext, mAPIService, mImageManager and loadingDialog members
 * and the showLoadWindow, hideLoadWindow and getQrCodeAndShow helpers.
 */
public class CashBackActivity extends ShareActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.ll_check_invite)
    public LinearLayout llCheckInvite;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_verification_code)
    public EditText etVerificationCode;
    @BindView(R.id.tv_send_captcha)
    public TextView tvSendCaptcha;
    @BindView(R.id.tv_get_qualification)
    public TextView tvGetQualification;
    @BindView(R.id.ll_info_container)
    public LinearLayout llInfoContainer;
    @BindView(R.id.fl_dot)
    public FrameLayout flDot;
    @BindView(R.id.iv_custom_service)
    public ImageView ivCustomService;
    @BindView(R.id.ll_not_get_qualification)
    public LinearLayout llNotGetQualification;
    @BindView(R.id.tv_total_cash)
    public TextView tvTotalCash;
    @BindView(R.id.tv_invite_num)
    public TextView tvInviteNum;
    @BindView(R.id.tv_go_get_cash)
    public TextView tvGoGetCash;
    @BindView(R.id.tv_cash_alreay_get)
    public TextView tvAlreadyGetCash;
    @BindView(R.id.tv_invite_again)
    public TextView tvInviteAgain;
    @BindView(R.id.fl_get_qualification)
    public FrameLayout flGetQualification;
    @BindView(R.id.tv_check_cash_detail)
    public TextView tvCheckCashDetail;
    @BindView(R.id.tv_cash_waite_get)
    public TextView tvCashBalance;

    /**
     * Seconds left before the captcha button comes back. MyHandler decrements it before showing
     * it, so a start of 61 shows 60 on the first tick.
     */
    private int  countdown         = 61;
    /**
     * Created in initView. The captcha success callback posts to it, so it must exist before any
     * send click.
     */
    private MyHandler handler;
    private WeakReference<CashBackActivity> handlerRef;
    private AlertDialog wechatDialog;
    /**
     * Placeholder customer-service ID, used until loadContactInfo replaces it. If that request
     * fails, the placeholder stays.
     */
    private String wechatId        = "DEMO-001";
    private AlertDialog noticeDialog;
    @BindView(R.id.tv_cash_back_detail)
    public TextView tvCashBackDetail;
    /**
     * These three are null until the first getCashBackInfo call succeeds. A withdraw tap before
     * then forwards nulls.
     */
    private String aliAccount;
    private String cashBalance;
    private String phoneNum;

    @Override
    public void bindListener() {
        tvCashBackDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWechatDialog();
            }
        });
        // Opens the invite page in WebDisActivity, passing the URL and the type "invite" as
        // extras. The notice dialog's invite button builds the same intent.
        llCheckInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "http://activity.rebates.example/shareRebates/#/");
                bundle.putString("jump_type", "invite");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only when judgephonenum accepts the number. The button is disabled at once
                // so repeated taps cannot queue more requests.
                if (CheckInputUtils.getInstance().judgephonenum(etPhone.getText().toString(), mContext)) {
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    mAPIService.sendMessageCaptcha(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            // Starts the countdown one second from now. Each tick re-posts itself
                            // until the button is enabled again.
                            handler.sendEmptyMessageDelayed(1, 1000);
                            Toast.makeText(mContext, "发送成功！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(int code, String message) {
                            // On failure the button is restored at once, with no countdown.
                            tvSendCaptcha.setText("发送验证码");
                            tvSendCaptcha.setClickable(true);
                        }
                    });
                }
            }
        });
        tvGetQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone number returns with no request and no message. An empty code is
                // still sent as-is.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    return;
                }
                showLoadWindow("提交中...");
                mAPIService.getCashBackQualification(etPhone.getText().toString(), etVerificationCode.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // The loading window opened above stays up. loadCashBackInfo skips showing
                        // a second one while it is visible and hides it when that request
                        // finishes.
                        loadCashBackInfo();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Error code 41000 also opens the notice dialog, whose button leads to the
                        // invite page. The server's message is toasted for every error code.
                        if (code == 41000) {
                            showNoticeDialog();
                        }
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        hideLoadWindow();
                    }
                });
            }
        });
        tvCheckCashDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CashBackListActivity.class));
            }
        });
        tvGoGetCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RequestCashBackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("aliAccount", aliAccount);
                bundle.putString("cashBalance", cashBalance);
                bundle.putString("phonenum", phoneNum);
                intent.putExtras(bundle);
                // Request code 5013 is what onActivityResult checks to reload the totals when the
                // withdraw screen closes.
                startActivityForResult(intent, 5013);
            }
        });
        tvInviteAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getQrCodeAndShow(mContext);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Sets the status bar to white as a side effect before returning the layout ID.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext,R.color.white));
        return R.layout.activity_cash_back;
    }

    @Override
    public void initData() {
        // The two requests are independent and may finish in either order.
        loadCashBackInfo();
        loadContactInfo();
    }


    @Override
    public void initView() {
        // MyHandler reads the activity out of this reference once, in its constructor.
        handlerRef = new WeakReference<>(this);
        handler = new MyHandler(handlerRef);
    }

    private void loadCashBackInfo() {
        // Shows a loading window only if one exists, is not already showing and the activity is
        // not finishing. This covers the call made while the submit window is still open.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            showLoadWindow("加载中...");
        }
        mAPIService.getCashBackInfo().enqueue(new HttpCallback<BaseResponse<CashBackInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CashBackInfoBean>> call, BaseResponse<CashBackInfoBean> response) {
                // The phone and balance are kept in fields because the withdraw button sends them
                // on. The other values only go to the labels.
                CashBackInfoBean data = response.getData();
                phoneNum = data.getPhone();
                cashBalance = data.getBalance();
                tvTotalCash.setText(data.getTotal_money());
                tvInviteNum.setText(data.getInvite_num());
                tvCashBalance.setText(cashBalance);
                tvAlreadyGetCash.setText(data.getAlready_money());
                aliAccount = data.getAlipay_account();
                hideLoadWindow();

            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the withdraw screen returns, whatever resultCode is, so the balance is
        // fresh after a withdrawal.
        if (requestCode == 5013) {
            loadCashBackInfo();
        }
    }

    private void loadContactInfo() {
        mAPIService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                final CustomContractData data = response.getData();
                // This updates the field only. A service dialog that has already been built keeps
                // its old label text, but its confirm button reads the field at click time.
                wechatId = data.getWx();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext,"获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showWechatDialog() {
        // The dialog is built on the first tap and reused after that.
        if (wechatDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.custom_wechat_dialog_layout, null, false);
            TextView tvWechatId = view.findViewById(R.id.tv_wechat_id);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            ImageView ivFork = view.findViewById(R.id.iv_fork);
            ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
            //加载头像
            mImageManager.loadResImage(R.drawable.pic_custom_avatar,ivAvatar);
            // The label is fixed when the dialog is built from the current wechatId.
            tvWechatId.setText("微信号:" + wechatId + " 已复制");
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty ID skips the copy and the app launch entirely.
                    if (!wechatId.equals("")) {
                        goWechatService(wechatId);
                    }
                }
            });
            ivFork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wechatDialog.dismiss();
                }
            });
            // Cannot be cancelled by back or an outside tap. Only the close icon dismisses it.
            wechatDialog = new MyDailogBuilder(mContext)
                    .setCustomView(view, true)
                    .setWidth(0.86f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            wechatDialog.show();
        }
    }
    /**
     * Built on the first qualification error with code 41000 and reused after that. It is not
     * cancellable, so only the close or invite button dismisses it.
     */
    private void showNoticeDialog() {
        if (noticeDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.notice_dialog_layout, null, false);
            ImageView ivClose = view.findViewById(R.id.iv_close);
            TextView tvToInvite = view.findViewById(R.id.tv_to_invite);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
            tvToInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "http://activity.rebates.example/shareRebates/#/");
                    bundle.putString("jump_type", "invite");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Dismissed after startActivity, so the dialog is closed when the user comes
                    // back.
                    noticeDialog.dismiss();
                }
            });
            noticeDialog = new MyDailogBuilder(mContext)
                    .setCustomView(view, true)
                    .setWidth(0.8f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            noticeDialog.show();
        }
    }

    /**
     * Copies wxNo to the clipboard and confirms it. The copy happens even when the chat app then
     * turns out to be missing or too old. Otherwise it starts that app's launcher activity in a
     * new task.
     */
    public void goWechatService(String wxNo) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clip = ClipData.newPlainText("Label", wxNo);

        // 把数据集设置(复制)到剪贴板
        clipboard.setPrimaryClip(clip);

        Toast.makeText(mContext,"微信号已复制！",Toast.LENGTH_SHORT).show();

        // Umeng's share API checks for the WEIXIN target app first and then checks it is a
        // supported version.
        if (!UMShareAPI.get(mContext).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
        } else if (!UMShareAPI.get(mContext).isSupport(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        }
    }

    /**
     * Drives the captcha countdown on message 1, one tick per second. It is static, so its only
     * reference to the screen is the field taken from the WeakReference.
     */
    public static class MyHandler extends Handler {
        private final CashBackActivity activity;

        public MyHandler(WeakReference<CashBackActivity> reference) {
            // Takes the referent once and holds it in a final field, so later ticks use this
            // instance even if the reference is cleared afterwards.
            activity = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 1 does anything. Any other what value is ignored.
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.countdown--;
                        activity.tvSendCaptcha.setText(activity.countdown + "s后重发");
                        // Starting from 61, it ticks 60, 59, … 0, which is 61 ticks about one
                        // second apart. At 0 the "0s" label is replaced by the send label and the
                        // button is re-enabled.
                        if (activity.countdown > 0) {
                            sendEmptyMessageDelayed(1, 1000);
                        } else {
                            activity.tvSendCaptcha.setText("发送验证码");
                            activity.tvSendCaptcha.setClickable(true);
                            // Reset so the next successful send counts down from the full value
                            // again.
                            activity.countdown = 61;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
