/*
 * Links a third-party sign-in to an existing account by submitting a phone number and password to
 * the login endpoint. initData first copies the third-party openid, type and access token from the
 * host activity's intent extras into fields. A click on the bind button validates both inputs,
 * locks the button and shows a loading window, then calls BindAccount. BindAccount sends the
 * request and, in either callback, restores the button and hides the loading window. On success it
 * saves the new token into the shared TokenStore and opens MainActivity.
 */
package com.rendavia.mgybsflz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.LoginResponseBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RefreshTokenData;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.CheckInputUtils;
import com.umeng.analytics.AnalyticsConfig;

import retrofit2.Call;

public class HaveAccountBindFragment extends BaseFragment {


    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.tv_bind_login)
    public TextView tvBindLogin;
    /**
     * Third-party identifiers read from the intent in initData; each stays null if the intent
     * carries no extras.
     */
    private String openId;
    private String loginType;
    private String accessToken;



    /**
     * Builds and enqueues the bind request; the phone and password are read from the EditTexts at
     * call time, not passed in. Requires loginType to be non-null, because equals is called on it.
     */
    public void BindAccount(String loginType,String accessToken,String openId){

        String channel = AnalyticsConfig.getChannel(mContext);

        // join type code sent to the server for the third-party login type
        String join_type = "";
        // Mapping example: "qq" gives "3"; any type other than the three listed leaves join_type
        // as the empty string, which is still sent.
        if (loginType.equals("weibo_app")) {
            join_type = "4";
        } else if (loginType.equals("qq")) {

            join_type = "3";
        } else if (loginType.equals("weixin")) {
            join_type = "5";
        }
        // The same join_type value is passed in two argument positions, after the fixed "android"
        // and "username" values and the channel.
        mAPIService.postUserNameLogin("android","username",etPhone.getText().toString(),etPassword.getText().toString(),accessToken,openId,loginType,channel,join_type,join_type).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onError(int code, String message) {

                // The button text and clickability set in bindListener are restored here, so a
                // failed bind can be retried.
                tvBindLogin.setText("绑定账号");
                tvBindLogin.setClickable(true);
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                String token = response.getData().getToken();
                int cridits = response.getData().getCridits();
                response.getData().getUser_id();
                // The token is written into the RefreshTokenData the store already holds, and that
                // object is set back, so the store's other fields are kept.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                // A positive credit count is shown in the toast, so 5 credits gives "登录成功,+5积分";
                // zero or a negative count shows the plain message.
                if (cridits>0) {
                    Toast.makeText(mContext, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                }

                hideLoadWindow();
                tvBindLogin.setText("绑定账号");
                tvBindLogin.setClickable(true);

                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);

            }

        });



    }


    /**
     * Validation runs in order: account first, then password, and the password check runs only if
     * the account passes. The button is locked only once both checks pass, so a rejected input
     * leaves it clickable.
     */
    @Override
    public void bindListener() {
        tvBindLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CheckInputUtils.getInstance().judgeAccount(etPhone.getText().toString(), mContext)){
                    if(CheckInputUtils.getInstance().newJudgepasw(etPassword.getText().toString(), mContext)){
                        tvBindLogin.setText("绑定中");
                        tvBindLogin.setClickable(false);
                        showLoadWindow("绑定登录中....");
                        BindAccount(loginType,accessToken,openId);

                    }
                }
            }
        });
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup group) {
        // Inflated with no parent, so the root layout's own layout params are not applied against
        // a container.
        return inflater.inflate(R.layout.fragment_haveaccount, null);
    }

    @Override
    public void initData() {
        // Reads the host activity's intent, not fragment arguments, so the fields depend on the
        // activity that launched this screen.
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            openId = extras.getString("openid");
            loginType = extras.getString("type");
            accessToken = extras.getString("access_token");
        }
    }

    @Override
    public void initHolder(View view) {

    }
}
