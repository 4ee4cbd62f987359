/*
 * Shows and controls one cast session. startScreencast pauses the local PolyvVideoView, hides its
 * controller, registers this layout as the manager's player listener and sends the player's vid,
 * bit rate, duration and position to the chosen device. The manager's callbacks onStart, onPause,
 * onCompletion and onStop update the status text, the play button label and the flags castPlaying
 * and castCompleted. The play button reads those flags to pause, resume or cast again from the
 * start. The change button reopens a search layout, and the exit button stops the cast and hides;
 * setVideoView must be called before any cast can start.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.cast.PolyvScreencastManager;

/**
 * 投屏状态布局: shown over the player while a video is cast; it names the device, shows what the
 * device is doing, and pauses / resumes the cast, changes the device or ends the cast.
 */
public class PolyvScreencastStatusLayout extends FrameLayout implements ILelinkPlayerListener {

    private TextView deviceNameText;
    private TextView statusText;
    private TextView playText;

    private PolyvScreencastManager screencastManager;
    private PolyvScreencastSearchLayout screencastSearchLayout;
    private PolyvScreencastSearchLayout landScreencastSearchLayout;
    private PolyvVideoView videoView;
    private MediaController mediaController;
    private OnLandChangeListener landChangeListener;
    /**
     * Set by the manager callbacks: true only between onStart and the next onPause, onCompletion
     * or onStop.
     */
    private boolean castPlaying;
    /**
     * True from onCompletion until the next startScreencast. While it is set, the play button
     * casts again instead of resuming a finished video.
     */
    private boolean castCompleted;

    public interface OnLandChangeListener {
        void onLandscape();

        void onPortrait();
    }

    public PolyvScreencastStatusLayout(Context context) {
        this(context, null);
    }

    public PolyvScreencastStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvScreencastStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.polyv_screencast_status_layout, this);
        deviceNameText = (TextView) findViewById(R.id.tv_screencast_device);
        statusText = (TextView) findViewById(R.id.tv_screencast_status);
        playText = (TextView) findViewById(R.id.tv_screencast_play);
        playText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screencastManager == null) {
                    return;
                }
                if (castPlaying) {
                    screencastManager.pause();
                } else if (castCompleted) {// 播放完成后从头再投一次
                    videoView.seekTo(0);
                    startScreencast(screencastManager, screencastManager.getSelectInfo());
                } else {
                    screencastManager.resume();
                }
            }
        });
        findViewById(R.id.tv_screencast_change).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 横屏时用横屏的搜索布局
                PolyvScreencastSearchLayout searchLayout = screencastSearchLayout;
                // Falls back to the portrait search layout when no landscape one is set.
                if (isLandscape() && landScreencastSearchLayout != null) {
                    searchLayout = landScreencastSearchLayout;
                }
                if (searchLayout != null) {
                    searchLayout.show();
                }
            }
        });
        findViewById(R.id.tv_screencast_exit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(true);
            }
        });
        // Hidden until startScreencast makes it visible.
        setVisibility(GONE);
    }

    public void setOnLandChangeListener(OnLandChangeListener landChangeListener) {
        this.landChangeListener = landChangeListener;
    }

    public void setScreencastSearchLayout(PolyvScreencastSearchLayout screencastSearchLayout) {
        this.screencastSearchLayout = screencastSearchLayout;
    }

    public void setLandScreencastSearchLayout(PolyvScreencastSearchLayout landScreencastSearchLayout) {
        this.landScreencastSearchLayout = landScreencastSearchLayout;
    }

    public void setVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void setMediaController(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    /**
     * Casts the video set on the player, from where the player is, to info; the player pauses so
     * the video doesn't play in two places.
     */
    void startScreencast(PolyvScreencastManager manager, LelinkServiceInfo info) {
        // A cast needs the player, a loaded vid and a device. Without them nothing changes, not
        // even the manager held here.
        if (videoView == null || videoView.getCurrentVid() == null || info == null) {
            return;
        }
        // Clears the finished state, so during this cast the play button resumes rather than
        // casting again.
        castCompleted = false;
        screencastManager = manager;
        // Routes this cast's start, pause, completion and stop callbacks to this layout.
        screencastManager.setPlayerListener(this);
        videoView.pause();
        if (mediaController != null) {
            mediaController.hide();
        }
        deviceNameText.setText(info.getName());
        // Shows "connecting" until onStart replaces it with "playing".
        statusText.setText(R.string.screencast_connecting);
        setVisibility(VISIBLE);
        // The player's current position is sent, so the device continues from where local playback
        // was paused.
        screencastManager.play(info, videoView.getCurrentVid(), videoView.getBitRate(),
                videoView.getDuration(), videoView.getCurrentPosition());
    }

    /**
     * @param exitScreencast 是否同时退出投屏
     */
    public void hide(boolean exitScreencast) {
        // Stops the manager only when it has a selected device. With exitScreencast false the
        // device keeps playing and only this overlay hides.
        if (exitScreencast && screencastManager != null && screencastManager.getSelectInfo() != null) {
            screencastManager.stop();
        }
        setVisibility(GONE);
    }

    @Override
    public void onStart() {
        castPlaying = true;
        statusText.setText(R.string.screencast_playing);
        playText.setText(R.string.screencast_pause);
    }

    @Override
    public void onPause() {
        castPlaying = false;
        statusText.setText(R.string.screencast_paused);
        playText.setText(R.string.screencast_resume);
    }

    @Override
    public void onCompletion() {
        castPlaying = false;
        castCompleted = true;
        statusText.setText(R.string.screencast_completed);
        // The label reads "resume", but with castCompleted set the play button casts again from 0.
        playText.setText(R.string.screencast_resume);
        // 课程还有下一个视频时由页面切换并继续投屏
        if (screencastSearchLayout != null) {
            // Asks the layout given to setScreencastSearchLayout, since that layout holds the
            // course data.
            screencastSearchLayout.onScreencastVideoFinish();
        }
    }

    @Override
    public void onStop() {
        castPlaying = false;
        statusText.setText(R.string.screencast_stopped);
        playText.setText(R.string.screencast_resume);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only reports the new orientation; any change to the layout is left to the listener.
        if (landChangeListener != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landChangeListener.onLandscape();
            } else {
                landChangeListener.onPortrait();
            }
        }
    }

    private boolean isLandscape() {
        // Reads the current configuration each time, so the change button follows rotation at the
        // moment it is tapped.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
