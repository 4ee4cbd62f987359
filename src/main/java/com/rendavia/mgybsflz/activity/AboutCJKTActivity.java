/*
 * Builds an about screen that shows the app name and version and turns taps on four rows into
 * navigation: a privacy policy page, the software agreement screen, an email compose intent and a
 * group-join deep link. The privacy policy is a bundled asset page when there is no network and a
 * web page otherwise. When the target app is missing, the email address or group number is copied
 * to the clipboard instead. Phone calling goes through the generated
 * AboutCJKTActivityPermissionsDispatcher, which calls back into callPhone, onCallPermissionDenied
 * or showCallPhoneRationale depending on the CALL_PHONE grant; onRequestPermissionsResult hands
 * the system's answer to it.
 */
package com.rendavia.mgybsflz.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.utils.ApkUtils;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.PhoneInfoUtils;
import com.rendavia.mgybsflz.view.PersonalItemView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AboutCJKTActivity extends BaseActivity {

    /**
     * These fields are public so that AboutCJKTActivity_ViewBinding can assign them; they stay
     * null until that binding runs and are nulled again by its unbind.
     */
    @BindView(R.id.image_logo)
    public ImageView    imageLogo;
    @BindView(R.id.tv_version)
    public TextView     tvVersion;
    @BindView(R.id.piv_agreement)
    public PersonalItemView   pivAgreement;
    @BindView(R.id.piv_email)
    public PersonalItemView   pivEmail;
    @BindView(R.id.piv_QQqun)
    public PersonalItemView   pivQQqun;
    @BindView(R.id.piv_useraggrement)
    public PersonalItemView   pivUseraggrement;
    private AlertDialog dialog;

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which is why CALL_PHONE
     * is required; reach this through callPhoneWithPermissionCheck so the grant is checked first.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void callPhone() {
        String phoneNumber = mContext.getResources().getString(R.string.cjkt_phone);
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    @Override
    public void bindListener() {
        //隐私政策

        pivUseraggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A network type of -1 is treated as offline, so the policy is loaded from the
                // app's assets instead of from the web.
                if(NetworkUtil.GetNetype(mContext) == -1) { // 显示本地协议
                    Intent intent = new Intent(mContext,LoadAssetHtmlActivity.class);
                    intent.putExtra("jump_url","file:///android_asset/mgybsflz-private-policy.html");
                    intent.putExtra("title","隐私保护政策");
                    startActivity(intent);
                } else { // 显示网络协议
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle =new Bundle();
                    // Math.random() gives the query string a new value on every tap, so each
                    // request uses a different URL for the same page.
                    bundle.putString("jump_url", "https://assets.app.example/wwwpage/policy.html?rnd="+Math.random());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //软件协议
        pivAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,UseAgreementActivity.class);
                startActivity(intent);
            }
        });
        pivEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
        pivQQqun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinQQGroup();
            }
        });
    }


    /**
     * Runs both when the system prompt is refused and when a rationale request is cancelled.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    public void onCallPermissionDenied() {
        Toast.makeText(mContext, "拨打电话权限被拒绝了~", Toast.LENGTH_SHORT).show();
    }


    /**
     * Calls proceed at once, so no explanation is shown and the system permission prompt comes up
     * directly.
     */
    @OnShowRationale(Manifest.permission.CALL_PHONE)
    public void showCallPhoneRationale(PermissionRequest request) {
        request.proceed();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The name and version are joined with no separator, e.g. name "App" and version "1.2"
        // give "App1.2".
        tvVersion.setText(getString(R.string.app_name) + PhoneInfoUtils.getAppVersionName(mContext));
    }

    public void joinQQGroup() {
        // The deep link is only fired when either of these two package names is installed;
        // otherwise the group number goes to the clipboard.
        if(ApkUtils.checkApkExist(mContext,"com.tencent.mobileqq") || ApkUtils.checkApkExist(mContext,"com.tencent.tim")){
            Intent intent = new Intent();
            // The group key resource is appended unencoded to the end of the already URL-encoded
            // query.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+mContext.getResources().getString(R.string.cjkt_qq_qun_key)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else {
            String qqqun = mContext.getResources().getString(R.string.cjkt_qq_qun);
            ClipboardManager cmb = (ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", qqqun ));
            Toast.makeText(mContext,"QQ应用未安装，QQ群号已复制到剪贴板",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required: without it, request code 2 would never reach callPhone or
        // onCallPermissionDenied after the user answers the prompt.
        AboutCJKTActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutcjkt;
    }

    public void sendEmail() {
        // The cjkt_email resource is used as the recipient address, and the same value is what
        // gets copied if no mail app can take the intent.
        String contentsTitle = getResources().getString(R.string.cjkt_email);
        String MailBody = "输入你的问题详细描述";

        //用Intent的ACTION_SEND来调用发邮件的功能
        Intent intent = new Intent(Intent.ACTION_SEND);
        //邮件内容的类型
        intent.setType("plain/text");
        //收件人
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{contentsTitle});
        //邮件标题
        intent.putExtra(Intent.EXTRA_SUBJECT, "你的问题的主题");
        //邮件内容
        intent.putExtra(Intent.EXTRA_TEXT, MailBody);
        // startActivity throws ActivityNotFoundException when nothing handles this ACTION_SEND
        // intent; that case is caught and falls back to copying the address.
        try {
            //调用系统的邮件系统
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ClipboardManager cmb = (ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", contentsTitle));
            Toast.makeText(mContext,"邮箱应用未安装,邮箱地址已复制到剪贴板",Toast.LENGTH_SHORT).show();
        }
    }
}
