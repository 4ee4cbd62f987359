// Stand-in for the Umeng share SDK (com.umeng.socialize, not served; a sign-in and share service):
// a share to a platform; share() reports on the main thread, through the callback given, onStart,
// then hands the share to the platform's app as a send intent (the media in its extras) and
// reports onResult, or onError when that app isn't installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        // With no callback set, this stub shares nothing at all, while the Umeng SDK still hands
        // the share to the platform when no listener is given.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                if (!UMShareAPI.get(activity).isInstall(activity, target)) {
                    listener.onError(target, UMShareAPI.notInstalled(target));
                    return;
                }
                Intent send = new Intent(Intent.ACTION_SEND).setPackage(UMShareAPI.appPackage(target));
                if (media instanceof UMWeb) {
                    ((UMWeb) media).fill(send);
                } else if (media instanceof UMImage) {
                    ((UMImage) media).fill(send);
                }
                activity.startActivity(send);
                // onResult comes as soon as the intent is started, whether or not the platform app
                // ever completes the share.
                listener.onResult(target);
            }
        });
    }
}
