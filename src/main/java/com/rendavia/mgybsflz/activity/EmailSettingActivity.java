/*
 * Lets the user change or bind an e-mail address, chosen by the int extra type. With 1 the
 * password field stays visible and both password and e-mail are posted; with 0 the field is hidden
 * and only the e-mail is sent. A click validates the address, disables the button with a sending
 * label and enqueues the request. Both callbacks restore the button and show a toast, and success
 * also closes the screen. Page start and end are reported to the analytics agent on resume and
 * pause.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.CheckInputUtils;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class EmailSettingActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topBar;
    @BindView(R.id.edit_password)
    public EditText editPassword;
    @BindView(R.id.edit_email)
    public EditText editEmail;
    @BindView(R.id.btn_getemail)
    public Button btnGetemail;
    /**
     * Read once from the extras in initView. 1 means change and 0 means bind; any other value
     * leaves the click handler doing nothing.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_emailsetting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Only an insertion equal to a single space is blocked, so pasted text that merely
                // contains spaces passes. Returning an empty string drops the insertion, and null
                // keeps it unchanged.
                if (source.equals(" ")) { // drop typed spaces
                    return "";
                }
                return null;
            }

        };
        // setFilters replaces any filters already on the field, including a length limit set in
        // the layout.
        editPassword.setFilters(new InputFilter[]{filter});

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // getInt returns 0 when the key is missing, so an intent without type opens bind mode.
        type = extras.getInt("type");
        if (type == 1) {
            topBar.setTitle("修改邮箱");
        } else if (type == 0) {
            editPassword.setVisibility(View.GONE);
            topBar.setTitle("绑定邮箱");
            editEmail.setHint("请输入需要绑定的邮箱");

            btnGetemail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void bindListener() {
        btnGetemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInputUtils instance = CheckInputUtils.getInstance();
                // The request is sent only when judgemail accepts the address. The button then
                // stays unclickable until a callback re-enables it, so repeated taps do not
                // enqueue more requests.
                if (getType(EmailSettingActivity.this) == 1) {
                    if (instance.judgemail(editEmail.getText().toString(),
                            EmailSettingActivity.this)) {
                        requestChangeEmail(EmailSettingActivity.this);
                        btnGetemail.setText("发送中…");
                        btnGetemail.setClickable(false);
                    }
                } else {
                    if (getType(EmailSettingActivity.this) == 0) {
                        if (instance.judgemail(editEmail.getText().toString(),
                                EmailSettingActivity.this)) {
                            requestBindEmail(EmailSettingActivity.this);
                            btnGetemail.setText("发送中…");
                            btnGetemail.setClickable(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * These static helpers read type or start a request on the given activity by forwarding to its
     * instance members.
     */
    public static int getType(EmailSettingActivity emailSettingActivity) {
        return emailSettingActivity.type;
    }

    public static void requestChangeEmail(EmailSettingActivity emailSettingActivity) {
        emailSettingActivity.changeEmail();
    }

    public static void requestBindEmail(EmailSettingActivity emailSettingActivity) {
        emailSettingActivity.bindEmail();
    }

    private void bindEmail() {
        // Only the e-mail text is posted, matching bind mode where the password field is hidden.
        Call<BaseResponse> bindEmail = mAPIService.postBindEmail(editEmail.getText().toString());
        bindEmail.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                // On failure the button is re-enabled and relabelled so the user can retry, and
                // the callback's msg is shown as is.
                btnGetemail.setClickable(true);
                btnGetemail.setText("获取验证邮件");
                Toast.makeText(EmailSettingActivity.this, msg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse body) {
                btnGetemail.setClickable(true);
                btnGetemail.setText("获取验证邮件");
                Toast.makeText(EmailSettingActivity.this, "验证邮件发送成功，请登录邮箱验证", Toast.LENGTH_SHORT).show();
                EmailSettingActivity.this.finish();
            }
        });
    }

    private void changeEmail() {
        // Sends the current password together with the new address, both read when the click
        // happens.
        Call<BaseResponse> changeEmail = mAPIService.postEmail(
                editPassword.getText().toString(), editEmail.getText().toString());
        changeEmail.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                btnGetemail.setClickable(true);
                btnGetemail.setText("获取验证邮件");
                Toast.makeText(EmailSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse body) {
                btnGetemail.setClickable(true);
                btnGetemail.setText("获取验证邮件");
                Toast.makeText(EmailSettingActivity.this, "验证邮件发送成功，请登录邮箱验证", Toast.LENGTH_SHORT).show();
                EmailSettingActivity.this.finish();
            }
        });
    }

    @Override
    public void onPause() {
        // The page end is reported before super.onPause, and onResume reports the start first, so
        // each visible period is one start/end pair.
        MobclickAgent.onPageEnd("EmailSettingScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("EmailSettingScreen");
        super.onResume();
    }
}
