/*
 * Shows the signed-in user's profile card (nickname and circular avatar) and a set of menu rows
 * that open other screens. initHolder first fills the card from the user object cached under
 * "USER_DATA". When the login observer reports a login, loadPersonalInfo refreshes the card,
 * rewrites that cache and toggles the host's unread badge. Avatar and nickname edits come back
 * through onActivityResult, which can record a local avatar path that later launches of the two
 * settings screens carry along.
 */
package com.rendavia.mgybsflz.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.CommentRewardActivity;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.activity.MyCourseActivity;
import com.rendavia.mgybsflz.activity.MyWorksActivity;
import com.rendavia.mgybsflz.activity.OrderActivity;
import com.rendavia.mgybsflz.activity.SettingActivity;
import com.rendavia.mgybsflz.activity.UserSettingActivity;
import com.rendavia.mgybsflz.activity.VideoHistoryActivity;
import com.rendavia.mgybsflz.activity.WalletActivity;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.PersonalBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.observable.LoginStateObserver;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class MineFragment
        extends BaseFragment
        implements LoginStateObserver {
    @BindView(R.id.ll_setting)
    public LinearLayout llSetting;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_user_nick)
    public TextView tvUserNick;
    @BindView(R.id.ll_wallet)
    public LinearLayout llWallet;
    @BindView(R.id.ll_my_order)
    public LinearLayout llMyOrder;
    @BindView(R.id.ll_my_course)
    public LinearLayout llMyCourse;
    @BindView(R.id.ll_my_works)
    public LinearLayout llMyWorks;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    @BindView(R.id.ll_gift)
    public LinearLayout llGift;

    /**
     * Set from the changedAvatar value in an avatar reply; while true, the Setting and UserSetting
     * launches also pass localAvatarPath as the "AvatarLocal" extra.
     */
    private boolean avatarChanged = false;
    private AlertDialog alertDialog;
    /**
     * Local avatar path from the last 5020 or 5022 reply, drawn into ivAvatar as soon as it
     * arrives.
     */
    private String localAvatarPath;

    private String productCode = "CJKT-002";


    /**
     * 拉取个人信息
     */
    private void loadPersonalInfo() {
        // The profile is fetched asynchronously. On success it is cached before any view changes,
        // so the settings click handler then reads this fresh copy. The nickname, avatar and
        // unread badge are updated next. On error nothing changes and the cached display stays.
        mAPIService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean personalBean = response.getData();
                //缓存个人信息
                CacheUtils.putObject(mContext, "USER_DATA", personalBean);

                // A nickname that is null or the literal text "null" counts as unset, so the label
                // falls back to the fixed prefix plus the uid, e.g. uid 1234 gives the prefix
                // followed by "1234".
                if (personalBean.getNick() != null && !personalBean.getNick().equals("null")) {
                    tvUserNick.setText(personalBean.getNick());
                } else {
                    tvUserNick.setText("超级学员" + personalBean.getUid());
                }
                // The avatar is drawn as a circle with a white border. The unread check that
                // follows casts the context to MainActivity, so this fragment must be hosted by
                // that activity. Any nonzero unread count, not only a positive one, shows the
                // badge.
                mImageManager.loadCircleImageWithBorder(personalBean.getAvatar(), ivAvatar, Color.WHITE);

                //判断是否有未读消息
                if (personalBean.getUnread() != 0) {
                    //主界面显示红点
                    ((MainActivity) mContext).setPoint();
                } else {
                    //移除主界面红点
                    ((MainActivity) mContext).removePoint();
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public MineFragment() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
        llWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WalletActivity.class);
                startActivity(intent);
            }
        });

        llMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计=====>我的-->待支付
                MobclickAgent.onEvent(mContext, "personal_waitpay");

                Intent intent = new Intent(mContext, OrderActivity.class);
                Bundle bundle = new Bundle();
                // The order screen gets its type as the string "0" (an int joined to an empty
                // string), not as an int extra.
                bundle.putString("type", 0 + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计=====>个人信息-->设置
                MobclickAgent.onEvent(mContext, "personal_seeting");

                Intent intent = new Intent(mContext, SettingActivity.class);
                // localAvatarPath is forwarded only after an avatar change has been reported back;
                // before that, the extra is absent.
                if (avatarChanged) {
                    intent.putExtra("AvatarLocal", localAvatarPath);
                }

                // Whatever profile was last cached is passed on; it may be null if nothing has
                // been stored yet, a case initHolder also allows for.
                PersonalBean personalBean = (PersonalBean) CacheUtils.getObject(mContext, "USER_DATA");
                intent.putExtra("UserData", personalBean);
                startActivityForResult(intent, 4100);
            }
        });

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计=====>点击进入我的信息
                MobclickAgent.onEvent(mContext, "personal_avatar");

                Intent intent = new Intent(mContext, UserSettingActivity.class);

                if (avatarChanged) {
                    intent.putExtra("AvatarLocal", localAvatarPath);
                }

                startActivityForResult(intent, 5011);
            }
        });

        llMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyCourseActivity.class));
            }
        });

        llMyWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyWorksActivity.class));
            }
        });

        llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoHistoryActivity.class);
                startActivity(intent);
            }
        });

        llGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommentRewardActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        // The status bar color is set while the view is inflated; onHiddenChanged sets it again
        // because other fragments, such as MyCourseFragment, set their own color.
        StatusBarCompat.setStatusBarColor(getActivity(), Color.parseColor("#3C7DF3"));
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void initHolder(View view) {
        // 获取缓存的用户数据
        PersonalBean personalBean = (PersonalBean) CacheUtils.getObject(mContext, "USER_DATA");
        // The last cached profile is shown at once, with the same nickname fallback as
        // loadPersonalInfo; with no cache the views keep their layout defaults until a login
        // triggers a fetch.
        if (personalBean != null) {
            if (personalBean.getNick() != null && !personalBean.getNick().equals("null")) {
                tvUserNick.setText(personalBean.getNick());
            } else {
                tvUserNick.setText("超级学员" + personalBean.getUid());
            }
            mImageManager.loadCircleImageWithBorder(personalBean.getAvatar(), ivAvatar, Color.WHITE);
        }

        CacheUtils.getString(mContext, "account");
    }

    /**
     * Dispatches on resultCode alone, so replies to request codes 4100 and 5011 are treated alike;
     * a reply with no intent or no extras is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (resultCode == 5020) {
                    // 头像修改回调
                    localAvatarPath = bundle.getString("avatar");
                    mImageManager.loadCircleLocalImage(localAvatarPath, ivAvatar);
                    // Bundle.getBoolean returns false when the key is absent, so a reply without
                    // it stops localAvatarPath from being forwarded.
                    avatarChanged = bundle.getBoolean("changedAvatar");
                } else if (resultCode == 5021) {
                    // 昵称修改回调
                    tvUserNick.setText(bundle.getString("nick"));
                } else if (resultCode == 5022) {
                    // 头像、昵称修改回调
                    localAvatarPath = bundle.getString("avatar");
                    mImageManager.loadCircleLocalImage(localAvatarPath, ivAvatar);
                    tvUserNick.setText(bundle.getString("nick"));
                    avatarChanged = bundle.getBoolean("changedAvatar");
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only when the fragment becomes visible again, restoring a color that may have
        // changed while it was hidden.
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.parseColor("#3C7DF3"));
        }
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // A logout (false) leaves the shown profile as it is; only a login starts a fetch.
        if (isLogin) {
            // 获取登录用户的信息
            loadPersonalInfo();
        }
    }

    @Override
    public void onPause() {
        // Analytics page timing: onResume starts and onPause ends the same named page, so each
        // start has a matching end.
        MobclickAgent.onPageEnd("我的");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("我的");
        super.onResume();
    }

}
