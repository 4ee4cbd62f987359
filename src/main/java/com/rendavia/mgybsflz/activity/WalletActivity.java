/*
 * Wallet screen that shows the cached user's avatar and phone number, fetches the coin balance
 * from the server, and routes taps to a help dialog, back, recharge history and online recharge.
 * initView reads the PersonalBean cached under "USER_DATA". initData sends one balance request and
 * writes the result into tvBalanceValue. bindListener wires the four clickable views.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.PersonalBean;
import com.rendavia.mgybsflz.bean.RechargeBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.IconTextView;

import retrofit2.Call;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {
    @BindView(R.id.itv_back)
    public IconTextView itvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.tv_balance_value)
    public TextView tvBalanceValue;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_phonenum)
    public TextView tvPhonenum;
    @BindView(R.id.ll_recharge_help)
    public LinearLayout llRechargeHelp;
    @BindView(R.id.iv_online_recharge)
    public ImageView ivOnlineRecharge;
    @BindView(R.id.tv_recharge_record)
    public TextView tvRechargeRecord;

    private PersonalBean personalBean;
    private AlertDialog explainDialog;

    @Override
    public int getLayoutId() {
        // The status bar colour is set as a side effect of supplying the layout id, using a fully
        // transparent ARGB value.
        StatusBarCompat.setStatusBarColor(WalletActivity.this, 0x00000000);
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        // The screen needs a PersonalBean cached under "USER_DATA" beforehand; its avatar and
        // phone are read without a check.
        personalBean = (PersonalBean) CacheUtils.getObject(mContext, "USER_DATA");
        mImageManager.loadCircleImage(personalBean.getAvatar(), ivAvatar);
        tvPhonenum.setText(personalBean.getPhone());
    }

    @Override
    public void initData() {
        mAPIService.getRechargeInfo()
                .enqueue(new HttpCallback<BaseResponse<RechargeBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<RechargeBean>> call, BaseResponse<RechargeBean> response) {
                        // The balance label shows getCoins converted with String.valueOf. On error
                        // nothing is written, so the label keeps its layout text.
                        tvBalanceValue.setText(String.valueOf(response.getData().getCoins()));
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    public void bindListener() {
        llRechargeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openExplainDialog();
            }
        });
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletActivity.this.finish();
            }
        });
        tvRechargeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RechargeHistoryActivity.class);
                startActivity(intent);
            }
        });
        ivOnlineRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OnlineRechargeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * A new dialog is built on every tap and stored in explainDialog, replacing the reference to
     * any earlier one.
     */
    private void openExplainDialog() {
        explainDialog = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        Window window = explainDialog.getWindow();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown. Setting the window content afterwards replaces that layout with the custom
        // one, and btn_ok is then looked up inside it.
        explainDialog.show();
        window.setContentView(R.layout.alertdialog_explain_coin);
        Button btnOk = (Button) window.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dismisses the dialog held in the field, which is the one most recently
                // opened.
                explainDialog.dismiss();
            }
        });
    }
}
