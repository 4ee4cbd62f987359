/*
 * Checks whether a service is running by scanning the running service list from ActivityManager
 * for an exact match on the full class name.
 */
package com.rendavia.mgybsflz.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务运行状态
 */
public class ServiceUtils {

    /**
     * @param className 服务的完整类名
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry, so a list limit does not cut off the match.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
