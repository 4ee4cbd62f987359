/*
 * Settings screen showing the user's profile header, a mobile-network playback reminder switch,
 * the cache size with a clear action, links to other screens, an update check and logout. initData
 * reads a profile from the "UserData" intent extra but always requests a fresh one; only a
 * successful response fills the header through refreshUserInfo. personalBean is the shared state:
 * the account-safety entry reads it, and each network success replaces it. initData runs again on
 * onRestart and after a successful login, so returning to the screen reloads the profile.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.AppUpdateBean;
import com.rendavia.mgybsflz.bean.PersonalBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.observable.LoginStateObserver;
import com.rendavia.mgybsflz.utils.PhoneInfoUtils;
import com.rendavia.mgybsflz.utils.cache.CacheManager;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.DialogHelper;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.PersonalItemView;
import com.rendavia.mgybsflz.view.SwitchButton;
import com.rendavia.mgybsflz.view.TopBar;

import retrofit2.Call;

public class SettingActivity extends BaseActivity implements LoginStateObserver {

    @BindView(R.id.tb)
    public TopBar tb;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.tv_phonenum)
    public TextView tvPhonenum;
    @BindView(R.id.icon_user_set)
    public IconTextView iconUserSet;
    @BindView(R.id.rl_user)
    public RelativeLayout rlUser;
    @BindView(R.id.tv_unlogin)
    public TextView tvUnlogin;
    @BindView(R.id.sb_net_set)
    public SwitchButton sbNetSet;
    @BindView(R.id.rl_net)
    public RelativeLayout rlNet;
    @BindView(R.id.piv_account_safe)
    public PersonalItemView pivAccountSafe;
    @BindView(R.id.piv_clear_cache)
    public PersonalItemView pivClearCache;
    @BindView(R.id.piv_dir_store)
    public PersonalItemView pivDirStore;
    @BindView(R.id.piv_feedback)
    public PersonalItemView pivFeedback;
    @BindView(R.id.piv_evaluate)
    public PersonalItemView pivEvaluate;
    @BindView(R.id.piv_about)
    public PersonalItemView pivAbout;
    @BindView(R.id.piv_check_updata)
    public PersonalItemView pivCheckUpdata;
    @BindView(R.id.cv_logout)
    public CardView cvLogout;
    @BindView(R.id.sv)
    public ScrollView sv;
    /**
     * May be null: the intent extra can be absent, and a successful response with no data
     * overwrites it with null.
     */
    private PersonalBean personalBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_systemsetting;
    }

    @Override
    public void initData() {
        personalBean = (PersonalBean) getIntent().getSerializableExtra("UserData");
        // The intent copy is never drawn to the header; the header changes only when this request
        // succeeds.
        loadPersonalData();
    }

    @Override
    public void initView() {
        //是否开启移动网络播放提醒
        boolean isNetSwitch = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
        // Reads the same key that the switch listener in bindListener writes on every toggle.
        sbNetSet.setChecked(isNetSwitch);
        //是否开启推送
        boolean isPush = CacheUtils.getBoolean(mContext, "PUSH_SWITCH");
        //初始化缓存大小
        try {
            long size = CacheManager.getTotalCacheSize(mContext);
            // The size is shown as a bare number with no unit, for example 1048576 becomes
            // "1048576"; if reading fails, the old text stays.
            pivClearCache.setTvDescribe(size + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查更新
     */
    private void checkAppUpdate() {
        mAPIService.getAppUpdateData().enqueue(new HttpCallback<BaseResponse<AppUpdateBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppUpdateBean>> call, BaseResponse<AppUpdateBean> response) {

                AppUpdateBean appUpdateBean = response.getData();
                if (appUpdateBean != null) {
                    // Compares integer version codes: a server value of 12 against an installed 11
                    // shows the update dialog, while an equal or lower value shows nothing at all.
                    if (appUpdateBean.getVersionCode() > PhoneInfoUtils.getAppVersionCode(mContext)) {
                        new DialogHelper(SettingActivity.this).showVersionUpData(appUpdateBean.getChangeLog(), appUpdateBean.getVersionName(), appUpdateBean.getUrl());
                    }

                }
            }

            @Override
            public void onError(int code, String message) {
                // Only the update check reports errors to the user; profile loading fails
                // silently.
                Toast.makeText(SettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取个人资料
     */
    private void loadPersonalData() {
        mAPIService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                // Assigned before the null check, so a response without data clears any profile
                // held so far.
                personalBean = response.getData();
                if (personalBean != null) {
                    refreshUserInfo();
                }
            }

            @Override
            public void onError(int code, String message) {
            }

        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Dropping the refresh token data logs the user out locally; setResult(1) is
        // Activity.RESULT_FIRST_USER, telling a caller that started this screen for a result that
        // logout happened.
        TokenStore.getTokenStore().setRefreshTokenData(null);
        setResult(1);
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        // This screen is closed after LoginActivity starts, so Back from the login screen does not
        // return here.
        finish();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.piv_check_updata, R.id.piv_account_safe, R.id.piv_about, R.id.rl_user,
            R.id.piv_clear_cache, R.id.piv_evaluate, R.id.cv_logout,R.id.piv_dir_store})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this switch; the feedback item has its own
        // listener in bindListener.
        switch (view.getId()) {
            //切换账号
            case R.id.rl_user:
                startActivity(new Intent(mContext, UserSettingActivity.class));
                break;
            case R.id.piv_account_safe://账号安全
                // The screen needs the profile's phone number; until it has loaded, it is asked
                // for again and the tap does nothing.
                if (personalBean == null) {
                    loadPersonalData();
                    break;
                }
                Intent intent = new Intent(mContext, AccountSafeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("phoneNum", personalBean.getPhone());
                intent.putExtras(bundle);
                startActivity(intent);


                break;
            case R.id.piv_about://关于
                startActivity(new Intent(mContext, AboutCJKTActivity.class));
                break;
            case R.id.piv_clear_cache://清理缓存
                showClearCacheDialog();
                break;
            case R.id.piv_dir_store://设置存储路径
                startActivity(new Intent(mContext, SetDownloadPathActivity.class));
                break;
            case R.id.cv_logout://退出登录
                logout();
                break;
            case R.id.piv_check_updata://版本更新
                checkAppUpdate();
                break;
            case R.id.piv_evaluate://评论
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                } catch (Exception e) {
                    Toast toast = Toast.makeText(mContext, "未检测到应用市场", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
        }
    }


    /**
     * 弹出清理缓存询问窗
     */
    private void showClearCacheDialog() {
        new MyDailogBuilder(mContext, R.style.dialog_center)
                .setTitle("清除缓存")
                .setContent("确认清除所有缓存？")
                .addCancelBtn()
                .addConfirmBtn("确定", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        // The size is read again after clearing so the item shows whatever cache
                        // remains.
                        CacheManager.clearAllCache(mContext);
                        dialog.dismiss();

                        try {
                            //再次读取缓存大小
                            long size = CacheManager.getTotalCacheSize(mContext);
                            pivClearCache.setTvDescribe(size + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).create().show();
    }

    private void refreshUserInfo() {
        String avatarLocal = getIntent().getStringExtra("AvatarLocal");
        // A local avatar path from the intent takes priority; a null or empty value falls back to
        // the server avatar URL.
        if (avatarLocal == null || avatarLocal.length() == 0) {
            mImageManager.loadCircleImage(personalBean.getAvatar(), ivAvatar);
        } else {
            mImageManager.loadCircleLocalImage(avatarLocal, ivAvatar);
        }
        tvNick.setText(personalBean.getNick());
        tvPhonenum.setText("手机：" + personalBean.getPhone());
        //版本信息
        pivCheckUpdata.setTvDescribe("V" + PhoneInfoUtils.getAppVersionName(this));
    }

    @Override
    public void onLoginStateChanged(boolean isSuccess) {
        // A failed login leaves the screen as it is; only success reloads the profile.
        if (isSuccess) {
            initData();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs each time the activity comes back from the stopped state, for example after
        // returning from UserSettingActivity.
        initData();
    }

    @Override
    public void bindListener() {
        sbNetSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CacheUtils.putBoolean(mContext, "CARD_NET_SWITCH", isChecked);
            }
        });
        //意见反馈
        pivFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FeedbackActivity.class);
                startActivity(intent);
            }
        });
    }
}
