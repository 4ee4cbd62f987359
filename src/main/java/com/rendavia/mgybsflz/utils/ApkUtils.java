/*
 * Checks whether a package is installed by asking the PackageManager for its ApplicationInfo. Also
 * hands a downloaded APK to the system installer, through the shareable uri that
 * FileUtils.getFileUri builds.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 应用安装相关：检查应用是否已安装、安装下载好的apk
 */
public class ApkUtils {

    /**
     * 检查包名对应的应用是否已安装
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty name returns false without querying the PackageManager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // A missing package is reported only through NameNotFoundException, which the catch
            // below turns into false.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 微信是否已安装
     */
    public static boolean isWeixinAvilible(Context context) {
        return checkApkExist(context, "com.tencent.mm");
    }

    /**
     * 打开系统安装界面安装apk
     */
    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the installer. The read grant lets the
        // installer open the content uri used from 7.0 on.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileUtils.getFileUri(context, apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
