// Stand-in for the Umeng analytics SDK (com.umeng.analytics; served, but it reports to its maker's
// servers, which no run here may reach): the app's distribution channel, read from the
// UMENG_CHANNEL meta-data of the manifest (null when the manifest names none).
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AnalyticsConfig {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: no channel
        }
        return null;
    }
}
