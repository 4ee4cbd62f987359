/*
 * Shows an invite-and-share screen: on start it fetches share data from the API, then fills in the
 * invite code, background image, background colour and invited-user list, and lets the user share
 * the invite through a bottom dialog of social targets or by SMS. initView builds the list adapter
 * and image sizing, which the callback in loadShareData later writes into. It also registers for
 * Boolean events, whose only effect is to hide the loading window. Share title, content, link and
 * invite code are fields that the response overwrites and that every share click reads, so a share
 * made before the response uses the default texts and a null code. A stored flag marks the screen
 * as alive until onDestroy removes it.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.ListViewUserAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.AppShareBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.ShareUtil;
import com.rendavia.mgybsflz.utils.ValueStore;
import com.rendavia.mgybsflz.utils.eventBus.Event;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.view.MyListView;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class APPShareActivity extends BaseActivity implements EventObserver<Boolean> {

    /**
     * Base of the invite link; each share appends the invite code and a fixed device parameter, so
     * code AB12 gives this base followed by "AB12&user_device=20".
     */
    private static final String inviteUrl = "http://mobile.invite.example/invite?invite_code=";
    @BindView(R.id.btn_share)
    public Button btnShare;
    @BindView(R.id.btn_sms)
    public Button btnSms;
    @BindView(R.id.image_bg)
    public ImageView imageBg;
    @BindView(R.id.layout_content)
    public RelativeLayout layoutContent;
    @BindView(R.id.layout_invite_title)
    public RelativeLayout layoutInviteTitle;
    @BindView(R.id.mlv_user)
    public MyListView mlvUser;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_codetext)
    public TextView tvCodetext;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_invite_num)
    public TextView tvInviteNum;
    private ListViewUserAdapter userAdapter;
    /**
     * Backing list handed to userAdapter; loadShareData appends to this same instance, so
     * replacing it would leave the adapter showing a stale list.
     */
    private List<AppShareBean.UserInfoBean> userList;
    private RelativeLayout.LayoutParams imageParams;
    /**
     * Set only from the API response; the SMS text and share titles read it, and before a response
     * arrives string concatenation turns it into "null".
     */
    private String inviteCode;
    private String shareLink;
    // 自定义分享标题
    private String shareTitle = "少儿硬笔书法练字100元现金欢乐送";
    //自定义分享内容
    private String shareContent = "我在少儿硬笔书法练字成绩进步神速，高效的学习方式，你值得拥有";
    /**
     * Each open creates a new dialog in the field; the dismiss listeners act on whichever dialog
     * the field holds at click time.
     */
    private AlertDialog shareDialog;
    private AlertDialog detailDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_appshare;
    }

    @Override
    public void bindListener() {
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Large and extra-large screens get a toast instead of the SMS composer.
                if (!isTabletScreen()) {
                    // The invite code appears twice, once as the quoted code and once at the end
                    // of the download link.
                    String content = "使用邀请码“" + inviteCode + "”首次购买课程可直接获得100书法币。兴趣产生时，教育自然开始，立即下载应用程序http://mobile.invite.example/index/app_share/" + inviteCode;
                    sendSms(null, content);
                } else {
                    Toast.makeText(APPShareActivity.this, "检测到您的设备为平板设备，暂不支持短信分享，请使用其他类型分享", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void initData() {
        // Flag stays stored for as long as this screen exists; onDestroy removes the same key.
        ValueStore.put(this, "APP_SHARE_KEY", 1);
        // The loading window is hidden by loadShareData on success or error, by any Boolean event,
        // or in onPause.
        showLoadWindow("努力加载中…");
        loadShareData();
    }

    @Override
    public void initView() {
        //注册接收event
        EventBus.getBus().register(this, Boolean.class);
        // The background image keeps a height of 0.56 times the screen width; a 1080 px width
        // gives (int) 604.8 = 604 px, because the cast truncates.
        int imageWidth = ScreenUtils.getScreenWidth(mContext);
        int imageHeight = (int) (imageWidth * 0.56);
        imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
        imageBg.setLayoutParams(imageParams);
        // The list and adapter must exist before loadShareData's callback runs, since onSuccess
        // appends to userList and notifies userAdapter.
        userList = new ArrayList<>();
        userAdapter = new ListViewUserAdapter(this, userList);
        mlvUser.setAdapter(userAdapter);
        // A clickable "详情" link is appended after the description's existing text; updateDrawState
        // gives it the theme colour with no underline.
        SpannableString spannableString1 = new SpannableString("详情");
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                showDetailDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
                ds.setUnderlineText(false);
            }
        }, 0, spannableString1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.append(spannableString1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results coming back from the external share app are forwarded to the share SDK so it can
        // deliver its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so the bus no longer holds this activity.
        EventBus.getBus().unRegister(this);
        ValueStore.remove(this, "APP_SHARE_KEY");
    }

    @Override
    public void onPause() {
        // Also hides a loading window left open by a share click once another app takes the
        // foreground.
        hideLoadWindow();
        MobclickAgent.onPageEnd("APPShareScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("APPShareScreen");
        super.onResume();
    }

    @Override
    public void update(Event<Boolean> data) {
        // Any Boolean event, true or false, only dismisses the loading window.
        hideLoadWindow();
    }

    /**
     * 加载分享信息
     */
    private void loadShareData() {
        mAPIService.getAppShareCode().enqueue(new HttpCallback<BaseResponse<AppShareBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppShareBean>> call, BaseResponse<AppShareBean> response) {

                AppShareBean shareBean = response.getData();
                List<AppShareBean.UserInfoBean> userInfos = shareBean.getList();
                // Only a non-empty list is added and counted; for example, 3 users append a
                // coloured "3" and then "人" to the existing text. A null or empty list leaves the
                // count text unchanged.
                if (userInfos != null && userInfos.size() != 0) {
                    userList.addAll(userInfos);
                    userAdapter.notifyDataSetChanged();
                    SpannableString span = new SpannableString(String.valueOf(userInfos.size()));
                    span.setSpan(new ForegroundColorSpan(0xfffe6728), 0, span.length(), 17);
                    tvInviteNum.append(span);
                    tvInviteNum.append("人");
                }
                //分享链接
                shareLink = shareBean.getLink();
                //背景图
                String img = shareBean.getImg();
                mImageManager.loadUrlImage(img, imageBg);
                //邀请码
                String inviteId = shareBean.getInviteid();
                // These replace the default title and content and set the code used by the SMS and
                // share handlers; null response fields carry through as null.
                shareTitle = shareBean.getShare_title();
                shareContent = shareBean.getShare_desc();
                inviteCode = shareBean.getInviteid();
                // The three response values are combined into an opaque colour by Color.rgb, each
                // expected in the range 0–255.
                layoutContent.setBackgroundColor(Color.rgb(shareBean.getR(), shareBean.getG(), shareBean.getB()));
                tvCode.setText(inviteId);
                imageBg.setFocusable(true);
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String msg) {

                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //平板设备为无效分享
    private boolean isTabletScreen() {

        // Keeps only the size bits of screenLayout; both LARGE and the larger XLARGE pass the >=
        // test and count as a tablet.
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void sendSms(String smsNumber, String smsBody) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            // An smsto: URI with no number plus the sms_body extra targets an SMS composer; the
            // old MIME type is set only below API 23.
            sendIntent.setData(Uri.parse("smsto:"));
            if (Build.VERSION.SDK_INT < 23) {
                sendIntent.setType("vnd.android-dir/mms-sms");
            }
            // The only caller passes null, so no recipient address is supplied.
            sendIntent.putExtra("address", smsNumber);
            sendIntent.putExtra("sms_body", smsBody);
            startActivity(sendIntent);
        } catch (Exception e) {
            // Any failure to start the composer, such as no app handling the intent, is only
            // logged.
            e.printStackTrace();
        }
    }


    private void showDetailDialog() {
        // show() runs before setContentView so that the custom layout replaces the AlertDialog
        // content installed on first show.
        detailDialog = new AlertDialog.Builder(this, R.style.dialog_common).create();
        Window window = detailDialog.getWindow();
        detailDialog.show();
        window.setContentView(R.layout.alertdialog_share_detail);
        Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });

    }

    private void showShareDialog() {

        shareDialog = new AlertDialog.Builder(this, R.style.dialog_common).create();
        Window window = shareDialog.getWindow();
        shareDialog.show();
        window.setContentView(R.layout.alertdialog_share);
        // Sets the window to the full display width and gravity to bottom, so the dialog sits
        // along the bottom edge.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = display.getWidth();
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        //微信
        LinearLayout layout_wechat = (LinearLayout) window.findViewById(R.id.layout_wechat);
        //朋友圈
        LinearLayout layout_moment = (LinearLayout) window.findViewById(R.id.layout_moment);
        //qq好友
        LinearLayout layout_qq = (LinearLayout) window.findViewById(R.id.layout_qq);
        //qq空间
        LinearLayout layout_qonze = (LinearLayout) window.findViewById(R.id.layout_qonze);
        //微博
        LinearLayout layout_weibo = (LinearLayout) window.findViewById(R.id.layout_weibo);

        //微信
        layout_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every target shows the loading window, shares a title such as shareTitle +
                // ",使用邀请码：AB12即可获赠" along with the same content and invite URL, then dismisses the
                // dialog.
                showLoadWindow("正在加载...");
                //微信好友 type=1
                ShareUtil.shareToWeChat(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareContent, inviteUrl + inviteCode + "&user_device=20", shareLink, 1, 5);
                shareDialog.dismiss();
            }
        });
        //朋友圈
        layout_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the friend share above, except the type argument is 0, which the comment
                // marks as moments.
                showLoadWindow("正在加载...");
                //微信朋友圈
                ShareUtil.shareToWeChat(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareContent, inviteUrl + inviteCode + "&user_device=20", shareLink, 0, 5);
                shareDialog.dismiss();
            }
        });
        //qq好友
        layout_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                // The QQ pair follows the WeChat pattern: 1 for a friend here, 0 for the space
                // below.
                ShareUtil.shareToQQ(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareContent, inviteUrl + inviteCode + "&user_device=20", shareLink, 1, 5);
                shareDialog.dismiss();
            }
        });
        //qq空间
        layout_qonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareContent, inviteUrl + inviteCode + "&user_device=20", shareLink, 0, 5);
                shareDialog.dismiss();
            }
        });
        //微博
        layout_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                // The Weibo call takes no type argument, only the shared texts, links and the
                // trailing 5.
                ShareUtil.shareToWeiBo(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareContent, inviteUrl + inviteCode + "&user_device=20", shareLink, 5);
                shareDialog.dismiss();
            }
        });
    }


}
