/*
 * Shares web links or images to WeChat, QQ and Weibo through the Umeng social SDK and reports each
 * outcome on the app EventBus. Each public method first stores the activity in the static context,
 * then checks that the target app is installed and supports sharing. If either check fails, it
 * broadcasts Event(false) and shows a toast. Otherwise it builds a UMWeb or UMImage, picks the
 * platform from shareTarget, and starts a ShareAction with the one shared listener. That listener
 * reads context only when results arrive, so it uses whichever share call ran last. On success it
 * also posts a share log when a stored activity id is present.
 */
package com.rendavia.mgybsflz.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import retrofit2.Call;

public class ShareUtil {
    /**
     * Every share method writes this before anything else and the listener's callbacks read it; a
     * later share call overwrites it.
     */
    private static Context context;
    /**
     * One static listener serves all platforms and all calls, and it keeps no per-call state apart
     * from the static context.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // On success it broadcasts Event(true) and shows a toast, then reports the share to the
        // server if an activity id is stored.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(true));
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();

            // The stored value is cast to int, with 0 as the default, and only a non-zero id sends
            // the log request.
            int shareActId = (int) ValueStore.get(getContext(), "APP_SHARE_KEY", 0);
            if (shareActId != 0) {
                // Maps the platform to a type string: SINA gives weibo, QQ or QZONE gives qq,
                // WEIXIN or WEIXIN_CIRCLE gives weixin, and any other platform leaves it empty.
                String shareType = "";
                if (share_media.equals(SHARE_MEDIA.SINA)) {
                    shareType = "weibo";
                } else if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) {
                    shareType = "qq";
                } else if (share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    shareType = "weixin";
                }
                // The request is enqueued asynchronously and both callbacks are empty, so whatever
                // the log result, the user sees nothing more and the stored id stays as it is.
                RetrofitClient.getAPIService().postShareLog(shareType, shareActId).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int errorCode, String message) {

                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

                    }
                });
            }
        }

        // Error and cancel both broadcast Event(false), the same event a missing app produces, so
        // subscribers cannot tell these cases apart from the event alone.
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            Toast.makeText(getContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Returns null until a share method has run at least once.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 分享链接，需先安装微信应用
     *
     * @param activity
     * @param title       标题
     * @param description 描述
     * @param url         链接地址
     * @param thumbUrl    缩略图网络地址
     * @param shareTarget 分享到  0朋友圈  其他好友
     */
    public static void shareToWeChat(Activity activity, final String title, final String description, String url, final String thumbUrl, int shareTarget, int clickShareActid) {
        // This must be set before share() so that the listener's toasts and ValueStore lookup have
        // a context when the callback fires.
        context = activity;

        // Installation is checked before support, and either failure ends the call after one event
        // and one toast, without starting a share.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {//未安装微信应用
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            ToastUtils.showToast(context, "请先安装微信应用", Toast.LENGTH_SHORT);
        } else if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.WEIXIN)) {//微信运行不支持分享操作
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            ToastUtils.showToast(context, "请先更新微信应用", Toast.LENGTH_SHORT);

        } else {
            // The thumbnail is optional: a null or empty thumbUrl leaves the link without an
            // image.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述

            if (!TextUtils.isEmpty(thumbUrl)) {
                web.setThumb(new UMImage(activity, thumbUrl));
            }

            // A shareTarget of 0 selects WEIXIN_CIRCLE, and any other value, negatives included,
            // selects WEIXIN.
            if (shareTarget == 0) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            } else {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        }
    }

    /**
     * 分享链接，需先安装QQ应用
     *
     * @param activity
     * @param title       标题
     * @param description 描述
     * @param url         链接地址
     * @param thumbUrl    缩略图网络地址
     * @param shareTarget 分享到  0QQ空间  其他QQ
     */
    public static void shareToQQ(Activity activity, final String title, final String description, String url, final String thumbUrl, int shareTarget, int clickShareActid) {
        // Same flow as shareToWeChat with QQ checks, except that the toasts go through
        // Toast.makeText on the activity.
        context = activity;

        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {//未安装QQ应用
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            Toast.makeText(activity, "请先安装QQ应用", Toast.LENGTH_SHORT).show();
        } else if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.QQ)) {//QQ运行不支持分享操作
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            Toast.makeText(activity, "请先更新QQ应用", Toast.LENGTH_SHORT).show();

        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述

            if (!TextUtils.isEmpty(thumbUrl)) {
                web.setThumb(new UMImage(activity, thumbUrl));
            }

            // A shareTarget of 0 selects QZONE, and any other value selects QQ.
            if (shareTarget == 0) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            } else {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        }
    }

    /**
     * 分享链接，需先安装新浪微博应用
     *
     * @param activity
     * @param title       标题
     * @param description 描述
     * @param url         链接地址
     * @param thumbUrl    缩略图网络地址
     */
    public static void shareToWeiBo(Activity activity, final String title, final String description, String url, final String thumbUrl, int shareTarget) {
        // Same install, support and thumbnail flow as the other link methods, with SINA as the
        // only platform.
        context = activity;

        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {//未安装微博应用
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            Toast.makeText(activity, "请先安装微博应用", Toast.LENGTH_SHORT).show();
        } else if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.SINA)) {//新浪微博运行不支持分享操作
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            Toast.makeText(activity, "请先更新微博应用", Toast.LENGTH_SHORT).show();

        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            if (!TextUtils.isEmpty(thumbUrl)) {
                web.setThumb(new UMImage(activity, thumbUrl));
            }

            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
    }


    /**
     * 分享图片到微信，需先安装微信应用
     *
     * @param activity
     * @param imgUrl         图片地址
     * @param imgLocalPath   本地图片文件
     * @param imgResId       本地图片资源Id
     * @param imgBitmap      本地图片Bitmap
     * @param imgByte        本地图片字节数据
     * @param shareTarget    分享到  0朋友圈  其他好友
     */
    public static void sharePicToWeChat(Activity activity, final String imgUrl, File imgLocalPath,
                                        int imgResId, Bitmap imgBitmap, byte[] imgByte, int shareTarget, int clickShareActid) {
        // image and thumb start null, but every branch of the source chain below assigns both, so
        // setThumb always gets a value.
        context = activity;
        UMImage image = null;
        UMImage thumb = null;

        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {//未安装微信应用
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            ToastUtils.showToast(context, "请先安装微信应用", Toast.LENGTH_SHORT);

        } else if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.WEIXIN)) {//微信运行不支持分享操作
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            ToastUtils.showToast(context, "请先更新微信应用", Toast.LENGTH_SHORT);

        } else {
            // Sources are tried in this order: a non-empty URL, an existing file, the byte array,
            // the bitmap, then the resource id. For example, passing both a bitmap and bytes
            // shares the bytes.
            if (!TextUtils.isEmpty(imgUrl)) {
                image = new UMImage(activity, imgUrl);
                thumb = new UMImage(activity, imgUrl);
            } else if (imgLocalPath != null && imgLocalPath.exists()) {
                image = new UMImage(activity, imgLocalPath);
                thumb = new UMImage(activity, imgLocalPath);
            } else if (imgByte != null) {
                image = new UMImage(activity, imgByte);
                thumb = new UMImage(activity, imgByte);
            } else if (imgBitmap != null) {
                image = new UMImage(activity, imgBitmap);
                thumb = new UMImage(activity, imgBitmap);
            } else {
                image = new UMImage(activity, imgResId);
                thumb = new UMImage(activity, imgResId);
            }
            // The thumbnail is a second UMImage built from the same source, not the same object.
            image.setThumb(thumb);

            // A shareTarget of 0 selects WEIXIN_CIRCLE, and any other value selects WEIXIN.
            if (shareTarget == 0) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image)
                        .setCallback(shareListener)
                        .share();
            } else {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(shareListener)
                        .share();
            }
        }
    }

    /**
     * 分享图片到QQ，需先安装QQ应用
     *
     * @param activity
     * @param imgUrl         图片地址
     * @param imgLocalPath   本地图片文件
     * @param imgResId       本地图片资源Id
     * @param imgBitmap      本地图片Bitmap
     * @param imgByte        本地图片字节数据
     * @param shareTarget    分享到  0QQ空间  其他QQ
     */
    public static void sharePicToQQ(Activity activity, final String imgUrl, File imgLocalPath,
                                    int imgResId, Bitmap imgBitmap, byte[] imgByte, int shareTarget, int clickShareActid) {
        // Mirrors sharePicToWeChat with QQ checks and the same order of image sources.
        context = activity;
        UMImage image = null;
        UMImage thumb = null;

        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {//未安装QQ应用
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            Toast.makeText(activity, "请先安装QQ应用", Toast.LENGTH_SHORT).show();

        } else if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.QQ)) {//QQ运行不支持分享操作
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            Toast.makeText(activity, "请先更新QQ应用", Toast.LENGTH_SHORT).show();

        } else {
            if (!TextUtils.isEmpty(imgUrl)) {
                image = new UMImage(activity, imgUrl);
                thumb = new UMImage(activity, imgUrl);
            } else if (imgLocalPath != null && imgLocalPath.exists()) {
                image = new UMImage(activity, imgLocalPath);
                thumb = new UMImage(activity, imgLocalPath);
            } else if (imgByte != null) {
                image = new UMImage(activity, imgByte);
                thumb = new UMImage(activity, imgByte);
            } else if (imgBitmap != null) {
                image = new UMImage(activity, imgBitmap);
                thumb = new UMImage(activity, imgBitmap);
            } else {
                image = new UMImage(activity, imgResId);
                thumb = new UMImage(activity, imgResId);
            }
            image.setThumb(thumb);

            // A shareTarget of 0 selects QZONE, and any other value selects QQ.
            if (shareTarget == 0) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(image)
                        .setCallback(shareListener)
                        .share();
            } else {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(image)
                        .setCallback(shareListener)
                        .share();
            }
        }
    }

    /**
     * 分享图片到微博，需先安装微博应用
     *
     * @param activity
     * @param imgUrl       图片地址
     * @param imgLocalPath 本地图片文件
     * @param imgResId     本地图片资源Id
     * @param imgBitmap    本地图片Bitmap
     * @param imgByte      本地图片字节数据
     */
    public static void sharePicToWeibo(Activity activity, final String imgUrl, File imgLocalPath,
                                       int imgResId, Bitmap imgBitmap, byte[] imgByte, int shareTarget) {
        // Uses the same order of image sources as the other picture methods and always shares to
        // SINA.
        context = activity;
        UMImage image = null;
        UMImage thumb = null;

        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {//未安装微博应用
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            Toast.makeText(activity, "请先安装微博应用", Toast.LENGTH_SHORT).show();

        } else if (!UMShareAPI.get(activity).isSupport(activity, SHARE_MEDIA.SINA)) {//新浪微博运行不支持分享操作
            EventBus.getBus().broadcastEvent(new com.rendavia.mgybsflz.utils.eventBus.Event<>(false));
            Toast.makeText(activity, "请先更新微博应用", Toast.LENGTH_SHORT).show();

        } else {
            if (!TextUtils.isEmpty(imgUrl)) {
                image = new UMImage(activity, imgUrl);
                thumb = new UMImage(activity, imgUrl);
            } else if (imgLocalPath != null && imgLocalPath.exists()) {
                image = new UMImage(activity, imgLocalPath);
                thumb = new UMImage(activity, imgLocalPath);
            } else if (imgByte != null) {
                image = new UMImage(activity, imgByte);
                thumb = new UMImage(activity, imgByte);
            } else if (imgBitmap != null) {
                image = new UMImage(activity, imgBitmap);
                thumb = new UMImage(activity, imgBitmap);
            } else {
                image = new UMImage(activity, imgResId);
                thumb = new UMImage(activity, imgResId);
            }
            image.setThumb(thumb);

            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        }
    }


}
