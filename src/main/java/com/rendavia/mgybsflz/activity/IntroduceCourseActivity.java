/*
 * Shows a course introduction page of four images and a consult text. Two of the images open
 * PackageDetailActivity with a fixed package id under the key "sid". The consult text opens a
 * support-contact dialog, which is built on the first tap, cached in wechatDialog and only
 * re-shown after that. The dialog's confirm button calls goWechatService. That method copies the
 * service ID to the clipboard and, if UMShareAPI reports the app installed and supported, launches
 * that app's main screen. initView must run before bindListener, because the listeners go onto
 * views that initView looks up.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class IntroduceCourseActivity extends BaseActivity {

    private ImageView topImage;
    private ImageView bottomImage;
    private ImageView syncCourseImage;
    private ImageView specialCourseImage;
    private TextView consultText;
    /**
     * Created on the first consult tap and reused after that. The close icon's listener reads it,
     * and that works because the icon can only be tapped once the dialog has been assigned.
     */
    private AlertDialog wechatDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce_course;
    }

    @Override
    public void bindListener() {
        syncCourseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PackageDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sid", "95");//同步课程的包id
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // This image differs from the sync-course one only in the sid value it passes.
        specialCourseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PackageDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sid", "85");//特色与直播课程的包id
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        consultText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Building only once keeps the dialog's view and listeners. Later taps show the
                // same instance again.
                if (wechatDialog == null) {
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_wechat_dialog_layout, null, false);
                    TextView tv_wechat_id = (TextView) dialogView.findViewById(R.id.tv_wechat_id);
                    TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
                    ImageView iv_fork = (ImageView) dialogView.findViewById(R.id.iv_fork);
                    ImageView iv_avatar = (ImageView) dialogView.findViewById(R.id.iv_avatar);
                    mImageManager.loadResImage(R.drawable.pic_custom_avatar,iv_avatar); //加载自定义客服头像

                    // The label is set from ConstantData when the dialog is built, so the cached
                    // dialog keeps this text.
                    tv_wechat_id.setText("微信号:" + ConstantData.Wechat_Service_ID + " 已复制");
                    tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With an empty configured ID, the confirm button does nothing.
                            if (!ConstantData.Wechat_Service_ID.equals(""))
                                goWechatService(ConstantData.Wechat_Service_ID);
                        }
                    });
                    iv_fork.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            wechatDialog.dismiss();
                        }
                    });
                    // The chain's result is kept in wechatDialog for reuse. Cancelable is set to
                    // false, so iv_fork's listener is the dismissal path wired here.
                    wechatDialog = new MyDailogBuilder(mContext)
                            .setCustomView(dialogView, true)
                            .setWidth(0.86f)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    wechatDialog.show();
                }

            }
        });
    }

    //复制微信号并且打开微信
    public void goWechatService(String id) {
        //复制微信号
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
        // The ID is copied before any install check, so it reaches the clipboard even when the app
        // cannot be opened.
        ClipData mClipData = ClipData.newPlainText("Label", id);
        cm.setPrimaryClip(mClipData);
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();
        UMShareAPI mShareAPI = UMShareAPI.get(mContext);
        // There are two early exits, not installed and then installed but unsupported, and each
        // shows its own toast and launches nothing.
        if (!mShareAPI.isInstall(IntroduceCourseActivity.this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
            return;
        } else {
            boolean isSurpport = UMShareAPI.get(mContext).isSupport(IntroduceCourseActivity.this, SHARE_MEDIA.WEIXIN);
            if (!isSurpport) {
                ToastUtils.showToast(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
                return;
            } else {
                Intent intent = new Intent();
                // Targets the package's launcher activity explicitly as a main/launcher intent.
                // NEW_TASK starts it in its own task.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            }
        }

    }

    @Override
    public void initView() {
        // Each image view is found and then loaded by Glide from a bundled resource. The top and
        // bottom images get no listeners.
        topImage = (ImageView) findViewById(R.id.iv_top);
        Glide.with(mContext).load(R.mipmap.recommend_top).into(topImage);
        syncCourseImage = (ImageView) findViewById(R.id.iv_sync_course);
        Glide.with(mContext).load(R.mipmap.sync_course).into(syncCourseImage);
        specialCourseImage = (ImageView) findViewById(R.id.iv_special_course);
        Glide.with(mContext).load(R.mipmap.special_course).into(specialCourseImage);
        bottomImage = (ImageView) findViewById(R.id.iv_bottom);
        Glide.with(mContext).load(R.mipmap.recommend_bottom).into(bottomImage);
        // consultText loads no image. It only carries the click listener set in bindListener.
        consultText = (TextView) findViewById(R.id.tv_consult);
    }

    @Override
    public void initData() {

    }
}
