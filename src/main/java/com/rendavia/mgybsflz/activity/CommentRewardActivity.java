/*
 * Shows a screen with two actions: rate the app in an app store, or reach customer service over
 * WeChat. initData starts an async fetch of the service contact, which replaces the default
 * wechatId when it succeeds. The customer-service button builds a dialog lazily on the first tap
 * and reuses it afterwards. The dialog's confirm text calls goWechatService with the current
 * wechatId. That method copies the id to the clipboard and then tries to open WeChat.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

public class CommentRewardActivity extends BaseActivity {

  /**
   * Fallback contact id, overwritten only by a successful loadContactInfo response. Both the
   * dialog text and goWechatService read this field.
   */
  private String wechatId = "CJKT-002";
  /**
   * Built once on the first customer-service tap, then only shown again, so its views and
   * listeners are created a single time.
   */
  private AlertDialog wechatDialog;
  @BindView(R.id.btn_comment) public Button btnComment;
  @BindView(R.id.btn_custom) public Button btnCustom;


  public CommentRewardActivity() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_comment_reward;
  }

    /**
     * On error the user gets a toast and wechatId keeps its previous value. There is no retry
     * here.
     */
    private void loadContactInfo() {
        mAPIService.getContactData()
          .enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override public void onError(int errorCode, String errorMsg) {
              Toast.makeText(mContext, "获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override public void onSuccess(Call<BaseResponse<CustomContractData>> call,
                BaseResponse<CustomContractData> response) {
              CustomContractData customContractData = response.getData();
              // The dialog label is set only when the dialog is first built. If that happens
              // before this response arrives, the label keeps the old id, while the confirm
              // listener reads the field at click time and gets the new one.
              wechatId = customContractData.getWx();
            }
          });
  }

  @Override
  public void bindListener() {
        btnComment.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            try{
              // A market: URI asks any installed app store to open this package's page. If no app
              // handles it, startActivity throws, and the catch shows a toast instead.
              Uri uri = Uri.parse("market://details?id=" + getPackageName());
              Intent intent = new Intent(Intent.ACTION_VIEW, uri);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
            }catch (Exception e) {
              Toast.makeText(mContext, "未检测到应用市场", Toast.LENGTH_SHORT).show();
            }

          }
        });

        btnCustom.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (wechatDialog == null) {
              View view = LayoutInflater.from(mContext).inflate(R.layout.custom_wechat_dialog_layout, null,
                  false);
              TextView tvWechatId = (TextView) view.findViewById(R.id.tv_wechat_id);
              TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
              ImageView ivFork = (ImageView) view.findViewById(R.id.iv_fork);
              ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
              mImageManager.loadResImage(R.drawable.pic_custom_avatar,ivAvatar);
              // Written once at build time. Later shows of the same dialog do not refresh this
              // text.
              tvWechatId.setText("微信号:" + wechatId + " 已复制");
              tvSure.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  // An empty id (for example, one returned by the server) skips the clipboard copy
                  // and the WeChat launch.
                  if (!wechatId.equals("")) {
                    goWechatService(wechatId);
                  }
                }
              });
              ivFork.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  wechatDialog.dismiss();
                }
              });
              wechatDialog = new MyDailogBuilder(mContext).setCustomView(view, true).setWidth(0.86F).setCancelable(false).create().show();
            } else {
              wechatDialog.show();
            }
          }
        });
  }

  /**
   * The clipboard copy and the toast always happen first. WeChat is launched only when the Umeng
   * share API reports that it is both installed and supported. Otherwise a toast asks the user to
   * install or update it.
   */
  public void goWechatService(String wechatId) {
    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    cmb.setPrimaryClip(ClipData.newPlainText("Label", wechatId));
    Toast.makeText(mContext,"微信号已复制！",Toast.LENGTH_SHORT).show();

    boolean isInstall = UMShareAPI.get(mContext)
      .isInstall(this, SHARE_MEDIA.WEIXIN);
    if (!isInstall) {
      ToastUtils.showToast(mContext,"请先安装微信应用",Toast.LENGTH_SHORT);
    } else {
      boolean isSupport = UMShareAPI.get(mContext).isSupport(this, SHARE_MEDIA.WEIXIN);
      if (isSupport) {
        Intent intent = new Intent();
        // Targets WeChat's launcher activity directly, so this opens the app's main screen rather
        // than a specific chat.
        ComponentName componentName = new ComponentName("com.tencent.mm",
          "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(componentName);
        startActivity(intent);
      } else {
        ToastUtils.showToast(mContext,"请先更新微信应用",Toast.LENGTH_SHORT);
      }
    }
  }

  @Override
  public void initData() {
    // Starts the contact fetch as soon as the screen initialises, so the real id is usually in
    // place before the user opens the dialog.
    loadContactInfo();
  }

  @Override
  public void initView() {
    StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(mContext, R.color.white));
  }
}
