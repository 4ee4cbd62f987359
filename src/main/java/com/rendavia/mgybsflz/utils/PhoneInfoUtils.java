/*
 * Reads app version data from the package manager and device data from Build, and joins them into
 * one readable line for feedback. It also tells whether the screen size class counts as a tablet.
 * Version lookups fall back to 0 or an empty string when the package info cannot be read.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

/**
 * 手机与应用版本信息
 */
public class PhoneInfoUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for no extra package details; only the version fields are used.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 反馈时附带的手机信息：品牌、型号、系统版本、应用版本
     */
    public static String getPhoneInfo(Context context) {
        return "品牌:" + Build.BRAND
                + " 型号:" + Build.MODEL
                + " 系统版本:Android " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")"
                + " 应用版本:" + getAppVersionName(context);
    }

    /**
     * 屏幕尺寸为large及以上视为平板
     */
    public static boolean isPad(Context context) {
        // The mask keeps only the size bits. The size constants rise from small to xlarge, so
        // xlarge also counts.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
