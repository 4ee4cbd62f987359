/*
 * Hosts the app's four bottom tabs and runs start-up work around them. initView asks for the
 * phone-state permission, and every outcome of that request ends in initializing the SDK; it then
 * shows the first tab. initData may show a login tip, at most once per day of the month, from
 * splash-screen extras, and then fetches the customer-service ID and checks for an update. An
 * accepted update prompt goes through the storage-permission check in
 * MainActivityPermissionsDispatcher before a download service starts. Later, onNewIntent and
 * changeToMyCourseTab switch tabs, and onRequestPermissionsResult hands permission answers back to
 * the dispatcher.
 */
package com.rendavia.mgybsflz.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.application.MyApplication;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.AppUpdateBean;
import com.rendavia.mgybsflz.bean.CustomContractData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.fragment.ActivityFragment;
import com.rendavia.mgybsflz.fragment.HostFragment;
import com.rendavia.mgybsflz.fragment.MineFragment;
import com.rendavia.mgybsflz.fragment.MyCourseFragment;
import com.rendavia.mgybsflz.fragment.WorksFragment;
import com.rendavia.mgybsflz.service.UpDataService;
import com.rendavia.mgybsflz.utils.FragmentSwitchTool;
import com.rendavia.mgybsflz.utils.PhoneInfoUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;

import java.util.Calendar;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

@RuntimePermissions
public class MainActivity extends BaseActivity {

    @BindView(R.id.ll_host)
    public LinearLayout llHost;
    @BindView(R.id.ll_my_course)
    public LinearLayout llMyCourse;
    @BindView(R.id.ll_orbit)
    public LinearLayout llOrbit;
    @BindView(R.id.ll_mine)
    public LinearLayout llMine;
    @BindView(R.id.view_read)
    public View viewRead;

    /**
     * Created in initView and used afterwards by the tab-switching and result-forwarding methods.
     */
    private FragmentSwitchTool fragmentSwitcher;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private long lastBackPressTime = 0;
    /**
     * Replaced each time showLoginTipDialog runs; the delayed dismiss reads it through
     * getLoginTipDialog.
     */
    private AlertDialog loginTipDialog;

    public MainActivity() {
    }

    public void setPoint() {

    }

    public void removePoint() {

    }

    /**
     * Returns the most recent login tip dialog, or null if none has been shown yet.
     */
    public static AlertDialog getLoginTipDialog(MainActivity mainActivity) {
        return mainActivity.loginTipDialog;
    }

    /**
     * Passes straight through to showUpdateDialog; checkAppUpdate's success callback calls it.
     */
    public static void showUpdateDialogFromMain(MainActivity mainActivity, String changeLevel, String changeLog, final String versionName, final String apkUrl) {
        mainActivity.showUpdateDialog(changeLevel, changeLog, versionName, apkUrl);
    }

    /**
     * Returns the cached update dialog, which the dialog's own buttons use to dismiss it.
     */
    public static AlertDialog getUpdateDialog(MainActivity mainActivity) {
        return mainActivity.updateDialog;
    }

    /**
     * Both update buttons call this to start the storage-permission check before any download.
     */
    public static void startUpdateDownloadFromMain(MainActivity mainActivity, String apkUrl, String versionName) {
        mainActivity.startUpdateDownloadWithPermissionCheck(apkUrl,versionName);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void startUpdateDownloadWithPermissionCheck(String apkUrl, String versionName) {
        // If storage access is already held, the dispatcher starts the download at once; otherwise
        // it keeps the URL and version until the permission result arrives.
        MainActivityPermissionsDispatcher.startDownloadWithPermissionCheck(this, apkUrl, versionName);
    }

    /**
     * Built once by showUpdateDialog and reused afterwards; null until the first update prompt.
     */
    private AlertDialog updateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Runs before the tabs are set up; whatever the user answers, the handlers below end in
        // initSDK.
        MainActivityPermissionsDispatcher.initSdkWithPermissionCheck(this);
        fragmentSwitcher = new FragmentSwitchTool(getSupportFragmentManager(), R.id.flContainer);
        fragmentSwitcher.setClickableViews(llHost, llMyCourse, llOrbit, llMine);
        // Classes are listed in the same order as the views, and onNewIntent fills the second
        // bundle slot when it switches to llMyCourse, the second view.
        fragmentSwitcher.setFragments(HostFragment.class, ActivityFragment.class, WorksFragment.class, MineFragment.class);
        // Shows the first tab on start.
        fragmentSwitcher.changeTag(llHost);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // The tip is only considered when the screen was opened from the splash screen with
        // loginCode 0; a missing loginCode reads as -1.
        if (extras != null && extras.getString("from") != null) {
            String aClass = extras.getString("from");
            if (aClass != null && aClass.equals("SplashActivity")) {
                int loginCode = extras.getInt("loginCode", -1);
                if (loginCode == 0) {
                    int lastLoginTime = extras.getInt("days");
                    int credits = extras.getInt("credits");
                    if (lastLoginTime > 1) {
                        //超过一天
                        int lastShowTime = CacheUtils.getInt(mContext, "LAST_TIPS_SHOW_TIME");
                        // Only the day of the month is stored and compared. Example: days=3,
                        // credits=10, cached value 14 and today is the 15th, so 15 is stored and
                        // the tip shows; a second launch on the 15th finds 15 cached and skips it.
                        Calendar instance = Calendar.getInstance();
                        int whichDay = instance.get(Calendar.DAY_OF_MONTH);
                        if (whichDay != lastShowTime) {
                            CacheUtils.putInt(mContext, "LAST_TIPS_SHOW_TIME", whichDay);
                            showLoginTipDialog(lastLoginTime, credits);
                        }
                    }
                }


            }
        }
        // Both requests run on every launch, whether or not the tip was shown, and each reports
        // back asynchronously.
        fetchCustomerServiceInfo();
        checkAppUpdate();

    }


    /**
     * Called when READ_PHONE_STATE is already held or has just been granted.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void onPhoneStateGranted() {
        MyApplication.getInstance().initSDK();
    }

    /**
     * Even after a permanent refusal the SDK is still initialized.
     */
    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE})
    public void onPhoneStateNeverAskAgain() {
        MyApplication.getInstance().initSDK();
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    public void onPhoneStateDenied() {
        // Stores the time of the refusal in milliseconds under the READ_PHONE_STATE cache key,
        // then initializes the SDK anyway.
        CacheUtils.putLong(mContext, "READ_PHONE_STATE", System.currentTimeMillis());
        MyApplication.getInstance().initSDK();
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    public void onPhoneStateShowRationale(PermissionRequest request) {
        // No explanation is shown; the system request is made again at once.
        request.proceed();
    }


    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionNeverAskAgain() {
        // The system no longer shows the request dialog, so this offers to open the app's settings
        // page instead.
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("文件读写权限被拒绝，请前往设置页面手动为少儿硬笔书法练字开启权限。")
                .addConfirmBtn("去开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        // A package: URI selects this app's details screen in system settings.
                        Uri dataUri = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, dataUri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Reached directly when storage access is already held, or through the pending request's grant
     * after the user allows it.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionGranted(String apkUrl, String versionName) {
        startUpdateService(apkUrl, versionName);
    }
    @Override
    public void bindListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards a result to the course fragment only when the fragment exists and resultCode is
        // 5018; the superclass still receives every result afterwards.
        MyCourseFragment myCourseFragment = fragmentSwitcher.getMyCourseFragment();
        if (myCourseFragment != null) {
            if (resultCode == 5018) {
                myCourseFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit the app. Example: a press at 10000 ms shows the toast
        // and records 10000; a press at 11500 ms gives 1500, which is not over 2000, so the app
        // exits; a press at 12500 ms would show the toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exit();
        }
    }

    public void changeToMyCourseTab() {
        // Does nothing if initView has not created the switcher yet.
        if (fragmentSwitcher != null) {
            fragmentSwitcher.changeTag(llMyCourse);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 0 shows the first tab; 1 shows llMyCourse and passes subject (default 0) and needSelect
        // (default false) in a bundle; any other value, including the -1 returned when the extra
        // is absent, leaves the tab unchanged.
        int position = intent.getIntExtra("TabFragment", -1);
        if (position == 0) {
            fragmentSwitcher.changeTag(llHost);
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            int subject = intent.getIntExtra("subject", 0);
            boolean needSelect = intent.getBooleanExtra("needSelect", false);
            bundle.putInt("subject", subject);
            bundle.putBoolean("needSelect", needSelect);
            fragmentSwitcher.setBundles(null, bundle, null, null);
            fragmentSwitcher.changeTag(llMyCourse);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher maps request codes 3 and 4 back to the annotated handlers in this class.
        MainActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }


    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionShowRationale(final PermissionRequest request) {
        // Shown when the user has refused storage access before: the confirm button resumes the
        // system request and the cancel button cancels it.
        new MyDailogBuilder(mContext).setTitle("温馨提示")
                .setContent("开启文件读写权限，允许访问文件")
                .addConfirmBtn("开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        request.proceed();
                        dialog.dismiss();
                    }
                }).addCancelBtn("拒绝", new MyDailogBuilder.OnCancelListener() {
            @Override
            public void cancelBtnOnClick(AlertDialog dialog) {
                request.cancel();
                dialog.dismiss();
            }
        }).create().show();
    }


    private void checkAppUpdate() {

        // Server errors are shown as a toast with the server's message.
        mAPIService.getAppUpdateData().enqueue(new HttpCallback<BaseResponse<AppUpdateBean>>() {

            @Override
            public void onError(int error_code, String message) {
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<AppUpdateBean>> call, BaseResponse<AppUpdateBean> response) {
                AppUpdateBean data = response.getData();
                if (data != null) {
                    if (data.getVersionCode() > PhoneInfoUtils.getAppVersionCode(mContext)) {
                        // A prompt appears only when the server's version code is higher than the
                        // installed one and the change level is not "1"; showUpdateDialog then
                        // uses levels "2" and "3" to choose the buttons.
                        if (!data.getChangeLevel().equals("1")) {
                            showUpdateDialogFromMain(MainActivity.this, data.getChangeLevel(), data.getChangeLog(), data.getVersionName(), data.getUrl());
                        }
                    }
                }
            }
        });

    }

    private void startUpdateService(String apkUrl, String versionName) {
        Toast.makeText(mContext, "App正在更新，请稍微等待一下～", Toast.LENGTH_SHORT).show();
        // The URL and version name travel as extras to UpDataService, which does the download.
        Intent intent = new Intent(mContext, UpDataService.class);
        intent.putExtra("apkUrl", apkUrl);
        intent.putExtra("versionName", versionName);
        mContext.startService(intent);
    }

    private void fetchCustomerServiceInfo() {
        mAPIService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onError(int error_code, String message) {
                Toast.makeText(mContext, "获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                // Stores the returned wx value in the shared static
                // ConstantData.Wechat_Service_ID.
                ConstantData.Wechat_Service_ID = response.getData().getWx();
            }
        });
    }


    private void showUpdateDialog(String changeLevel, String changeLog, final String versionName, final String apkUrl) {

        // The dialog and its listeners are built only on the first call. Later calls re-show that
        // same dialog, so its text, buttons, URL and version stay those of the first call.
        if (updateDialog == null) {

            View inflate = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_app_update, null, false);
            TextView tvContent = (TextView) inflate.findViewById(R.id.tv_content);
            TextView tvForceUpdateSure = (TextView) inflate.findViewById(R.id.tv_force_update_sure);
            TextView tvNormalUpdateCancel = (TextView) inflate.findViewById(R.id.tv_normal_update_cancel);
            TextView tvNormalUpdateSure = (TextView) inflate.findViewById(R.id.tv_normal_update_sure);

            // Level "2" hides the forced button and keeps cancel and update. Level "3" shows only
            // the forced button, so the dialog, made non-cancelable below, offers no cancel
            // button. Any other value keeps the layout's default visibility.
            if (changeLevel.equals("2")) {
                //普通更新
                tvForceUpdateSure.setVisibility(View.GONE);
            } else if (changeLevel.equals("3")) {
                //强制更新
                tvForceUpdateSure.setVisibility(View.VISIBLE);
                tvNormalUpdateCancel.setVisibility(View.GONE);
                tvNormalUpdateSure.setVisibility(View.GONE);
            }
            tvContent.setText(changeLog);
            tvForceUpdateSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUpdateDialog(MainActivity.this).dismiss();
                    startUpdateDownloadFromMain(MainActivity.this, apkUrl, versionName);
                }
            });
            tvNormalUpdateSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUpdateDialog(MainActivity.this).dismiss();
                    startUpdateDownloadFromMain(MainActivity.this, apkUrl, versionName);

                }
            });
            tvNormalUpdateCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUpdateDialog(MainActivity.this).dismiss();
                }
            });


            // The builder's show() returns the dialog, and that dialog is kept for reuse.
            updateDialog = new MyDailogBuilder(mContext).setCustomView(inflate, true)
                    .setWidth(0.78f).setCancelable(false).create().show();
        } else {
            updateDialog.show();
        }

    }

    private void showLoginTipDialog(int continuousDays, int continuousDaysCridits) {

        // A new dialog is created on each call, replacing the stored reference.
        loginTipDialog = new AlertDialog.Builder(this, R.style.dialog_center).create();
        Window window = loginTipDialog.getWindow();
        loginTipDialog.show();

        // The layout is set on the window after show(), because showing an AlertDialog installs
        // its default content and would replace a layout set earlier.
        window.setContentView(R.layout.alertdialog_logintip);
        TextView tvDays = (TextView) window.findViewById(R.id.tv_days);
        TextView tvCridits = (TextView) window.findViewById(R.id.tv_cridits);

        // Adding "" turns the ints into strings, so setText treats them as text and not as string
        // resource IDs.
        tvDays.setText(continuousDays + "");
        tvCridits.setText(continuousDaysCridits + "");

        // Dismisses itself after 3.5 seconds, unless the screen is already closing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    getLoginTipDialog(MainActivity.this).dismiss();
            }
        }, 3500);
    }
}
