/*
 * Shows the account security screen. It states whether a phone number is bound, masking it when it
 * is, and offers a button to bind or change it, a password-change row and an account cancellation
 * row that opens a customer service dialog. initView reads the number from the launching intent
 * and sets bindStatus, which the bind button passes to PhoneSettingActivity. initData fetches the
 * service id into wechatId. The cached dialog from showWechatDialog copies that id to the
 * clipboard and opens the messaging app when it is installed and supported.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CustomContractData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.CheckInputUtils;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.view.IconTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;

public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.tv_bind)
    public TextView tvBind;
    @BindView(R.id.tv_phonenum)
    public TextView tvPhonenum;
    @BindView(R.id.btn_bind)
    public Button btnBind;
    @BindView(R.id.layout_phone)
    public RelativeLayout layoutPhone;
    @BindView(R.id.icon_changepasw_set)
    public IconTextView iconChangepaswSet;
    @BindView(R.id.layout_changepasw)
    public RelativeLayout layoutChangepasw;
    @BindView(R.id.rl_cancellation)
    public RelativeLayout rlCancellation;

    private String phoneNum;
    /**
     * Holds 0 when no number is bound and 1 when one is; it is sent as the string extra "type".
     */
    private int bindStatus;
    private AlertDialog cancellationDialog;
    private AlertDialog wechatDialog;
    /**
     * This default stays in use until loadCustomerWechat succeeds, and it is kept if that request
     * fails.
     */
    private String wechatId = "example_service";

    @Override
    public void bindListener() {
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneSettingIntent = new Intent(AccountSafeActivity.this, PhoneSettingActivity.class);
                Bundle bundle = new Bundle();
                //0:未绑定 1:绑定
                bundle.putString("type", bindStatus + "");
                phoneSettingIntent.putExtras(bundle);
                startActivity(phoneSettingIntent);
            }
        });
        layoutChangepasw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent changePassword = new Intent(AccountSafeActivity.this, PassWordSetting.class);
                startActivity(changePassword);
            }
        });

        rlCancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancellation row opens the service dialog directly.
                showWechatDialog();
            }
        });


    }

    private void showWechatDialog() {
        // The dialog is built on first use and kept; later calls just show the same instance
        // again.
        if (wechatDialog == null) {
            View customView = LayoutInflater.from(mContext).inflate(R.layout.custom_wechat_dialog_layout, null, false);
            TextView tvWechatId = customView.findViewById(R.id.tv_wechat_id);
            TextView tvSure = customView.findViewById(R.id.tv_sure);
            ImageView ivFork = customView.findViewById(R.id.iv_fork);
            ImageView ivAvatar = customView.findViewById(R.id.iv_avatar);
            mImageManager.loadResImage(R.drawable.pic_custom_avatar, ivAvatar);
            // The label is fixed when the dialog is first built, so an id fetched after that is
            // not shown, though the sure button still uses the current wechatId field.
            tvWechatId.setText("微信号:" + wechatId + " 已复制");
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty id makes the sure button do nothing.
                    if (!wechatId.equals("")) {
                        goWechatService(wechatId);
                    }
                }
            });
            ivFork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fork icon is the dialog's own close control, because the builder is set
                    // not cancelable.
                    wechatDialog.dismiss();
                }
            });

            wechatDialog = new MyDailogBuilder(mContext).setCustomView(customView, true).setWidth(0.86f)
                    .setCancelable(false)
                    .create().show();
        } else {
            wechatDialog.show();
        }
    }

    private void loadCustomerWechat() {
        mAPIService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onError(int errCode, String msg) {
                Toast.makeText(mContext, "获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                CustomContractData data = response.getData();
                // Replaces the id used by the dialog's sure button.
                wechatId = data.getWx();
            }
        });
    }

    private void showCancellationDialog() {
        // Same build-once pattern as the service dialog; confirm opens the service dialog before
        // dismissing this one.
        if (cancellationDialog == null) {
            View customView = LayoutInflater.from(this).inflate(R.layout.cancellation_dialog_layout, null, false);
            TextView tvCancel = (TextView) customView.findViewById(R.id.tv_cancel);
            TextView tvConfirm = (TextView) customView.findViewById(R.id.tv_confirm);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancellationDialog.dismiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWechatDialog();
                    cancellationDialog.dismiss();
                }
            });
            cancellationDialog = new MyDailogBuilder(this)
                    .setCustomView(customView, true).setWidth(0.86f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            cancellationDialog.show();
        }
    }

    @Override
    public void initData() {
        loadCustomerWechat();
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent is expected to carry a "phoneNum" extra; its validity decides the
        // bound or unbound state below.
        phoneNum = bundle.getString("phoneNum");

        // The check validates the number without showing a toast; a passing number counts as
        // bound.
        if (CheckInputUtils.getInstance().judgePhonenumNoToast(phoneNum)) {
            //手机号已经绑定
            tvBind.setText("已绑定");
            // Keeps the first three and last four digits of an 11-digit run, e.g. "12345678901"
            // becomes "123****8901".
            String regex = "(\\d{3})\\d{4}(\\d{4})";
            String replacement = "$1****$2";
            String maskedPhone = phoneNum.replaceAll(regex, replacement);

            tvPhonenum.setText(maskedPhone);
            btnBind.setText("更换号码");
            bindStatus = 1;

        } else {
            tvBind.setText("未绑定");
            btnBind.setText("绑定手机");
            bindStatus = 0;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    public void goWechatService(String wechatId) {
        // The id is copied before the app checks, so it is on the clipboard even when the app is
        // missing or too old.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", wechatId));
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();
        // The UMShareAPI library is asked first whether the SHARE_MEDIA.WEIXIN app is installed,
        // then whether it is supported; only when both hold is the app launched.
        if (!UMShareAPI.get(mContext).isInstall(AccountSafeActivity.this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
        } else {
            if (!UMShareAPI.get(mContext).isSupport(AccountSafeActivity.this, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.showToast(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
            } else {
                Intent intent = new Intent();
                // Launches the app's main launcher activity through an explicit component, so the
                // user lands on its home screen and can paste the copied id.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            }

        }


    }

}
