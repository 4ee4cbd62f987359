// Stand-in for the Umeng share SDK (com.umeng.socialize, not served; a sign-in and share service):
// isInstall / isSupport look for the platform's app on the device through the PackageManager;
// a sign-in (getPlatformInfo) can't be handed to a platform app here, so it reports on the main
// thread, through the listener given, onStart and then onError (platform app not installed).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The package of the app that serves the platform. */
    static String appPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mobileqq";
        }
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable(platform + " app not installed (" + appPackage(platform) + ")");
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(appPackage(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** An installed platform app takes the requests. */
    public boolean isSupport(Activity activity, SHARE_MEDIA platform) {
        return isInstall(activity, platform);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // action 0: no action code is defined by the callers
                listener.onStart(platform);
                // Every sign-in fails here, even when the platform app is installed, whereas the
                // Umeng SDK opens the platform's sign-in and reports onComplete with the user's
                // fields.
                listener.onError(platform, 0, notInstalled(platform));
            }
        });
    }

    /** No sign-in or share is handed to another app, so no result comes back to wait for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
