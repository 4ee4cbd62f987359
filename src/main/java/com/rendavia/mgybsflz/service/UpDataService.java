/*
 * Downloads an APK in the background, shows its progress in a notification, and launches
 * installation when done. Each intent supplies versionName and apkUrl, and the file goes to the
 * public Downloads folder under a name built from the version. A static downloadState lets onStart
 * reject a new request while a download is running, or install a finished file directly. A failed
 * download resets the state and removes the notification.
 */
package com.rendavia.mgybsflz.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.utils.ApkUtils;
import com.rendavia.mgybsflz.utils.cache.CacheManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *
 * 下载apk的IntentService,完成后，自动安装
 */

public class UpDataService extends IntentService {

    private static final int NOTIFICATION_ID = 31415926;
    private String apkPath;

    //用于 启动下载，并设置状态显示，或者 启动安装
    private static int downloadState = 0;
    /**
     * downloadState holds one of these values; it is static, and onCreate resets it to
     * STATE_PREPARE each time the service is created.
     */
    public static final int STATE_PREPARE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DOWNFINISH = 2;

    public UpDataService() {
        super("UpDataService");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        downloadState = STATE_PREPARE;
    }

    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // onHandleIntent runs on the IntentService worker thread, one intent at a time, so the
        // blocking download below stays off the main thread.
        downloadState = STATE_DOWNLOADING;
        String versionName = intent.getStringExtra("versionName");
        String apkUrl = intent.getStringExtra("apkUrl");
        String message = "apkUrl" + apkUrl;
        //out put path
        String apkName = null;
        try {
            //版本号中的点替换为下划线
            versionName = versionName.replace(".", "_");
        } catch (Exception e) {
            e.printStackTrace();
        }
        apkName = "mgybsflz_" + versionName + ".apk";
        apkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + File.separator + apkName;

        //show notification
        String CHANNEL_ONE_ID = "download_channel";
        String CHANNEL_ONE_NAME = "Primary Channel";
        NotificationChannel notificationChannel = null;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        // Android 8.0 (API 26) and later require a notification channel, which is created here;
        // both branches pass the same channel id to the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            //通知指示灯 和锁屏设置
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            notificationManager.createNotificationChannel(notificationChannel);//创建通知渠道notificationChannel
            builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
        } else {
            builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
        }

        builder.setSmallIcon(R.mipmap.icon_logo)
                .setContentTitle("少儿硬笔书法练字正在下载...")
                .setContentText("已下载0%")
                .setOngoing(true);

        // The first notify shows 0% and is marked ongoing, so the user cannot swipe it away during
        // the download.
        notificationManager.notify(NOTIFICATION_ID, builder.build());


        //down load
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        boolean success = false;
        try {
            // The output file is opened before connecting, so it is created even if the request
            // later fails.
            bos = new BufferedOutputStream(new FileOutputStream(new File(apkPath)));
            conn = null;
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.connect();
            // Any status other than 200 leaves success false, so the notification is cancelled and
            // nothing is installed.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                int total = conn.getContentLength();
                bis = new BufferedInputStream(conn.getInputStream());
                int readByte;
                int have = 0;
                //上次显示的进度
                int done = 0;
                byte[] buffer = new byte[8192];
                while ((readByte = bis.read(buffer)) != -1) {
                    have += readByte;
                    bos.write(buffer, 0, readByte);
                    bos.flush();
                    // Example: after 4,096 of 8,192 bytes the percent is 50; the notification is
                    // reposted only when this whole number changes, at most about 100 times.
                    int percent = (int) (((float) (have) / total) * 100);
                    //进度变化时更新通知显示
                    if (percent != done) {
                        builder.setProgress(100, percent, false);
                        builder.setContentText("已下载 " + percent + " %");
                        notificationManager.notify(NOTIFICATION_ID, builder.build());
                        done = percent;
                    }
                }
                // success is set only when the stream ends without an exception; any exception is
                // caught below and leaves it false.
                success = true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Both streams are closed here whether the download succeeded or not.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!success) {
            downloadState = STATE_PREPARE;
            notificationManager.cancel(NOTIFICATION_ID);
            return;
        }

        //设置状态并且显示通知，启动安装
        downloadState = STATE_DOWNFINISH;
        Toast.makeText(this, "下载完成", Toast.LENGTH_SHORT).show();
        builder.setContentTitle("下载完成");
        builder.setContentText("已经下载100%");
        builder.setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());

        //安装
        CacheManager.clearAllCache(this);
        ApkUtils.installApk(this, new File(apkPath));
        stopSelf();
    }

    //下载中提示稍后，已下载完成则直接安装
    @Override
    public void onStart(@android.support.annotation.Nullable Intent intent, int startId) {
        // onStart runs on the main thread before the intent is queued; only in STATE_PREPARE is
        // the intent passed to super and so on to onHandleIntent.
        if (downloadState == STATE_DOWNLOADING) {
            Toast.makeText(this, "更新已在进行，请稍后", Toast.LENGTH_SHORT).show();
        } else if (downloadState == STATE_DOWNFINISH) {
            ApkUtils.installApk(this, new File(apkPath));
        } else {
            super.onStart(intent, startId);
        }
    }


    @Override
    public int onStartCommand(@android.support.annotation.Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
