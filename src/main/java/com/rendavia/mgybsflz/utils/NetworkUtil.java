/*
 * Reports the active network as a small code: it returns -1 unless the active network is
 * connected, then maps Wi-Fi to 1, mobile to 2 and any other connected type to 3.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型
 */
public class NetworkUtil {

    /**
     * @return -1：没有网络  1：WIFI  2：移动网络  3：其他网络
     */
    public static int GetNetype(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no network.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return -1;
        }
        int type = networkInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return 1;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 3;
    }
}
