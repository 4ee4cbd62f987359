/*
 * Lets the user enter an account and a real name, submits both to the server, and returns the
 * account to the calling screen as an activity result. On start it fetches a support contact id
 * from the server to replace the default held in wechatId. A header icon opens a dialog showing
 * that id; the dialog's confirm button copies the id to the clipboard and tries to open WeChat.
 * Two text watchers keep the submit button enabled only while both fields hold text. Setup runs
 * through the BaseActivity hooks, and bindListener dereferences the bound view fields, so binding
 * must have run before it.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import retrofit2.Call;

public class AddAccountActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_custom_service)
    public ImageView ivCustomService;

    @BindView(R.id.tv_bind_sure)
    public TextView tvBindSure;

    @BindView(R.id.et_account)
    public EditText etAccount;

    @BindView(R.id.et_true_name)
    public EditText etTrueName;

    /**
     * Built on the first tap of the support icon and reused on later taps, so its inflated view
     * and listeners are created only once.
     */
    private AlertDialog wechatDialog;

    /**
     * Holds this default until loadContactData succeeds; the confirm button skips goWechatService
     * only when this is the empty string.
     */
    private String wechatId="SERVICE-001";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    public void initData() {
        loadContactData();
    }

    /**
     * Runs the request asynchronously from initData. On success the server's id replaces wechatId.
     * On error a toast is shown and the default id is kept.
     */
    private void loadContactData(){
        mAPIService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onError(int httpcode, String errormsg) {

                Toast.makeText(AddAccountActivity.this.mContext,"获取客服信息失败,请重试",Toast.LENGTH_SHORT).show();;

            }

            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
               CustomContractData customContractData= response.getData();
                wechatId=customContractData.getWx();
            }
        });
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public void bindListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On the first tap this inflates the layout, wires its buttons and creates the
                // dialog; every later tap just re-shows the stored dialog.
                if (wechatDialog == null) {
                    View wechatView = LayoutInflater.from(mContext).inflate(R.layout.custom_wechat_dialog_layout, null, false);
                    TextView tvWechatId = (TextView) wechatView.findViewById(R.id.tv_wechat_id);
                    TextView tvSure = (TextView) wechatView.findViewById(R.id.tv_sure);
                    ImageView ivFork = (ImageView) wechatView.findViewById(R.id.iv_fork);
                    ImageView ivAvatar = (ImageView) wechatView.findViewById(R.id.iv_avatar);
                    mImageManager.loadResImage(R.drawable.pic_custom_avatar, ivAvatar);
                    tvWechatId.setText("微信号:" + wechatId + " 已复制");
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copies the id and opens the chat app; an empty id leaves the dialog
                            // as it is.
                            if (!wechatId.equals(""))
                                goWechatService(wechatId);
                        }
                    });
                    ivFork.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the wechatDialog field at click time; by then it has been
                            // assigned at the end of this branch, even though this listener is
                            // created first.
                            wechatDialog.dismiss();
                        }
                    });
                    // Only the fork icon's listener is wired here to close the dialog, so that is
                    // the dismiss path this code provides.
                    wechatDialog = new MyDailogBuilder(mContext).setCustomView(wechatView, true).setWidth(0.86f).setCancelable(false).create().show();
                } else {
                    wechatDialog.show();

                }
            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled once both fields hold text and disabled again when either
                // field is cleared.
                if (!tvBindSure.isEnabled()){
                    // The enabled state is checked before it is set, so a change only happens when
                    // the state actually has to flip.
                    if (!TextUtils.isEmpty(editable)&& !TextUtils.isEmpty(etTrueName.getText().toString()))
                        tvBindSure.setEnabled(true);
                } else if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(etTrueName.getText().toString()))
                    tvBindSure.setEnabled(false);
            }
        });

        // Mirrors the account watcher with the two fields swapped, so editing either field
        // re-evaluates the button. Example: account "abc" with an empty name leaves the button
        // disabled; typing "L" into the name makes both non-empty and enables it; clearing the
        // account disables it again.
        etTrueName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!tvBindSure.isEnabled()){
                    if (!TextUtils.isEmpty(editable)&& !TextUtils.isEmpty(etAccount.getText().toString()))
                        tvBindSure.setEnabled(true);
                } else if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(etAccount.getText().toString()))
                    tvBindSure.setEnabled(false);
            }
        });

        tvBindSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading window is shown before the request, and each callback path hides it
                // again.
                showLoadWindow("绑定中...");
                // Sends the raw field text without trimming, so leading or trailing spaces reach
                // the server as typed.
                mAPIService.bindCashBackAccount(etAccount.getText().toString(),etTrueName.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int httpcode, String errormsg) {
                        hideLoadWindow();
                        Toast.makeText(mContext,errormsg,Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(mContext,"绑定成功！",Toast.LENGTH_SHORT).show();
                        //传递数据到前一个界面
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The caller reads the bound account under the key "aliAccount" and must
                        // check for result code 5023 to pick it up.
                        bundle.putString("aliAccount", etAccount.getText().toString());
                        intent.putExtras(bundle);

                        setResult(5023, intent);
                        finish();
                        hideLoadWindow();
                    }
                });

            }
        });

    }

    /**
     * Copies the id to the clipboard before any checks, so the user has it even when the app can't
     * be opened. It then asks UMShareAPI whether WeChat is installed, and after that whether it is
     * supported, showing a different toast for each failure. Only when both checks pass does it
     * launch the app.
     */
    public void goWechatService(String service) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", service));
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();
        if (!UMShareAPI.get(mContext).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
        } else if (!UMShareAPI.get(mContext).isSupport(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent();
            // Targets the app's launcher activity explicitly. NEW_TASK starts it in its own task
            // rather than on top of this screen.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        }
    }
}
