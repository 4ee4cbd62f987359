/*
 * Shows a video in a draggable floating window above other apps and hands playback back to the
 * full-screen activity. onCreate inflates the view, wires the player callbacks and adds the window
 * near the lower right. onStartCommand then supplies the video id, start position and share flag.
 * A tap, or the end of playback, starts VideoFullActivity with the id, current position and flags
 * and then stops the service. onDestroy releases the player and removes the window.
 */
package com.rendavia.mgybsflz.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.VideoFullActivity;
import com.rendavia.mgybsflz.application.MyApplication;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.ScreenUtils;

/**
 * 用于播放小窗口悬浮视频
 */

public class SmallVideoService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    private IjkVideoView videoView;
    private LinearLayout progressLayout;
    private ImageView closeButton;

    /**
     * Raw coordinates of the latest touch and of the initial press, both with the status bar
     * height subtracted; comparing the two on release tells a tap from a drag.
     */
    private float rawX, rawY, downRawX, downRawY;
    /**
     * Touch point inside the floating view at press time, subtracted during drags so the window
     * keeps the same spot under the finger.
     */
    private float touchOffsetX, touchOffsetY;
    private int videoPosition;
    private boolean canShare;

    private String playId = "";

    public SmallVideoService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化视图并且添加一个WindowManager窗口
        floatView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.small_video_layout, null);
        videoView = floatView.findViewById(R.id.videoview);
        progressLayout = floatView.findViewById(R.id.layout_progress);
        closeButton = floatView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopSelf();
            }
        });
        videoView.setMediaBufferingIndicator(progressLayout); //设置缓冲View
        videoView.setVideoLayout(0);
        ((PolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // The stored start position is applied here, once the player reports it is
                // prepared, rather than in onStartCommand.
                videoView.seekTo(videoPosition);
            }
        });
        ((PolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                //播放完成，回调至全屏页面
                Intent intent = new Intent(SmallVideoService.this, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", playId);
                bundle.putInt("video_position", videoView.getCurrentPosition());
                bundle.putBoolean("canShare", canShare);
                // isComplete=true tells the full-screen activity that playback finished, as
                // opposed to the tap hand-off, which sends false.
                bundle.putBoolean("isComplete", true);
                intent.putExtras(bundle);
                // NEW_TASK is required because the activity is started from a Service context,
                // which has no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                stopSelf();
            }
        });
        windowManager = (WindowManager) MyApplication.getInstance().getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // The system alert type places the view above other apps; the two flags keep key input
        // away from it and pass touches outside it to the windows behind.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = ScreenUtils.getScreenWidth(this) / 2;
        // Example: on a 1080-pixel-wide screen the window is 540 wide and ceil(540 / 1.777...) =
        // 304 tall, giving a 16:9 box.
        layoutParams.height = (int) Math.ceil(layoutParams.width / (16 / 9f));
        // With LEFT gravity, x of half the screen minus 15 dp puts the right edge 15 dp from the
        // screen edge; y puts the bottom edge 55 dp plus the status bar height above the screen
        // bottom.
        layoutParams.x = layoutParams.width - DensityUtil.dp2px(this, 15);
        layoutParams.y = ScreenUtils.getScreenHeight(this) - layoutParams.height
                - DensityUtil.dp2px(this, 55) - ScreenUtils.getStatusHeight(this);
        windowManager.addView(floatView, layoutParams);

        //点击视频  传递视频id和配置，进行播放
        floatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchOffsetX = motionEvent.getX();
                        touchOffsetY = motionEvent.getY();
                        downRawX = motionEvent.getRawX();
                        downRawY = motionEvent.getRawY() - ScreenUtils.getStatusHeight(SmallVideoService.this);
                        rawX = motionEvent.getRawX();
                        rawY = motionEvent.getRawY() - ScreenUtils.getStatusHeight(SmallVideoService.this);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        rawX = motionEvent.getRawX();
                        rawY = motionEvent.getRawY() - ScreenUtils.getStatusHeight(SmallVideoService.this);
                        // Example: grabbed at (40, 30) inside the view with the finger at
                        // corrected raw (500, 800), the window moves to (460, 770).
                        layoutParams.x = (int) (rawX - touchOffsetX);
                        layoutParams.y = (int) (rawY - touchOffsetY);
                        windowManager.updateViewLayout(floatView, layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        // This counts as a tap only if no MOVE event changed the coordinates after
                        // the press; any reported movement skips the hand-off.
                        if (downRawX == rawX && downRawY == rawY) {
                            //点击，回调至全屏页面
                            Intent intent = new Intent(SmallVideoService.this, VideoFullActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("pl_id", playId);
                            bundle.putInt("video_position", videoView.getCurrentPosition());
                            bundle.putBoolean("canShare", canShare);
                            bundle.putBoolean("isComplete", false);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            stopSelf();
                        }
                        break;
                }
                // Returning true consumes the press, so this listener also receives the following
                // MOVE and UP events.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (windowManager != null && floatView != null) {
            if (videoView != null) {
                videoView.release(true);
            }
            windowManager.removeView(floatView);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts the service, leaves nothing to play, so the
        // service stops.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        playId = intent.getStringExtra("pl_id");
        videoPosition = intent.getIntExtra("video_position", 0);
        canShare = intent.getBooleanExtra("canShare", false);
        videoView.setVid(playId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
