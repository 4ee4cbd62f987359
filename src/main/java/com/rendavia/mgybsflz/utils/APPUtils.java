/*
 * Holds app-wide debug switches in static Boolean fields that read as false while still null.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;

public class APPUtils {

    private static Boolean debug;

    private static Boolean debugUrl;

    public static boolean isDebug() {
        return debug == null ? false : debug;
    }


    /**
     * 是否使用调试地址
     *
     */
    public static boolean isDebugUrl() {
        return debugUrl == null ? false : debugUrl;
    }

    public static void setDebugUrl(boolean isDebug) {
        APPUtils.debugUrl = isDebug;
    }


    public static void syncIsDebug(Context context) {
        // Only the first call reads the app flags, and it also overwrites debugUrl, so an earlier
        // setDebugUrl value is replaced.
        if (debug == null) {
            // The value 2 is ApplicationInfo.FLAG_DEBUGGABLE.
            debug = debugUrl = (context.getApplicationInfo() != null && (context.getApplicationInfo().flags & 2) != 0);
        }
    }

}
