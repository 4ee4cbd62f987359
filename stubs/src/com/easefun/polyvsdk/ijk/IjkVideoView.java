// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) player view. A player is a
// renderer, so this view draws no picture: it keeps the vid, bit rate, duration, speed, position
// and play state, moves the position on with the clock (SystemClock.uptimeMillis) while playing,
// and calls the listeners set on it on the main looper, as a device would. A vid is played from
// its downloaded file in PolyvSDKClient's download folder when there is one, else "online"; its
// length and definitions are those of PolyvVideoVO.
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;

public class IjkVideoView extends FrameLayout implements PolyvVideoViewListenerEvent {
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PLAYING = 2;
    protected static final int STATE_PAUSED = 3;
    protected static final int STATE_COMPLETED = 4;

    /** MediaPlayer's info codes for the start and the end of buffering */
    private static final int INFO_BUFFERING_START = 701;
    private static final int INFO_BUFFERING_END = 702;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected String vid;
    protected int bitRate;
    protected boolean localPlay;
    protected PolyvVideoVO video;
    protected int duration;
    protected float speed = 1;
    protected int state = STATE_IDLE;
    /** whether a video being prepared plays once it is ready (pause() while preparing clears it) */
    private boolean targetPlaying;
    /** the position where playing last started, was paused or sought to, ms */
    private long basePosition;
    private long baseUptime;
    private View bufferingIndicator;
    private IPolyvOnPreparedListener2 onPreparedListener;
    private IPolyvOnInfoListener2 onInfoListener;
    private IPolyvOnCompletionListener2 onCompletionListener;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            state = targetPlaying ? STATE_PLAYING : STATE_PAUSED;
            baseUptime = SystemClock.uptimeMillis();
            if (bufferingIndicator != null) {
                bufferingIndicator.setVisibility(GONE);
            }
            if (onInfoListener != null) {
                onInfoListener.onInfo(INFO_BUFFERING_END, 0);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (state == STATE_PLAYING) {
                onPlayStarted();
            }
            scheduleCompletion();
        }
    };

    private final Runnable completed = new Runnable() {
        @Override
        public void run() {
            basePosition = duration;
            state = STATE_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnInfoListener(IPolyvOnInfoListener2 listener) {
        this.onInfoListener = listener;
    }

    @Override
    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        this.onCompletionListener = listener;
    }

    /** The view shown while a video is being prepared. */
    public void setMediaBufferingIndicator(View indicator) {
        this.bufferingIndicator = indicator;
    }

    /** How the picture is scaled; no picture is drawn here, so there is nothing to scale. */
    public void setVideoLayout(int layout) {
    }

    /** Plays vid from its downloaded file if there is one, else online at the automatic bit rate. */
    public void setVid(String vid) {
        open(vid, PolyvBitRate.ziDong.getNum(), false, 0);
    }

    /**
     * Prepares vid and plays it once ready. With mustLocal only a downloaded file is played: if
     * there is none nothing is prepared.
     */
    protected void open(String vid, int bitRate, boolean mustLocal, long startPosition) {
        release(false);
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        File file = PolyvDownloader.findVideoFile(PolyvSDKClient.getInstance().getDownloadDir(), vid);
        if (mustLocal && file == null) {
            return;
        }
        this.vid = vid;
        this.localPlay = file != null;
        this.bitRate = bitRate;
        this.video = new PolyvVideoVO(vid);
        this.duration = Integer.parseInt(video.getDuration());
        this.basePosition = Math.max(0, Math.min(startPosition, duration));
        this.state = STATE_PREPARING;
        this.targetPlaying = true;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        if (onInfoListener != null) {
            onInfoListener.onInfo(INFO_BUFFERING_START, 0);
        }
        // Preparing ends on the next turn of the main looper without loading anything, while a
        // real player reports prepared only after it has opened and buffered the stream, so any
        // code that runs between open() and onPrepared gets almost no time here.
        handler.post(prepared);
    }

    /** Called when a prepared video starts to play. */
    protected void onPlayStarted() {
    }

    public void start() {
        if (state == STATE_PREPARING) {
            targetPlaying = true;
        } else if (state == STATE_PAUSED || state == STATE_COMPLETED) {
            if (basePosition >= duration) {
                basePosition = 0;
            }
            state = STATE_PLAYING;
            baseUptime = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    public void pause() {
        if (state == STATE_PREPARING) {
            targetPlaying = false;
        } else if (state == STATE_PLAYING) {
            basePosition = getCurrentPosition();
            state = STATE_PAUSED;
            handler.removeCallbacks(completed);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** Moves to position ms; a finished video stays finished until start(). */
    public void seekTo(long position) {
        if (state == STATE_IDLE) {
            return;
        }
        basePosition = Math.max(0, Math.min(position, duration));
        baseUptime = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public int getCurrentPosition() {
        if (state != STATE_PLAYING) {
            return (int) basePosition;
        }
        long played = (long) ((SystemClock.uptimeMillis() - baseUptime) * speed);
        return (int) Math.min(duration, basePosition + played);
    }

    public int getDuration() {
        return duration;
    }

    /** Playing speed, 1 is normal. */
    public void setSpeed(float speed) {
        if (state == STATE_PLAYING) {
            basePosition = getCurrentPosition();
            baseUptime = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        scheduleCompletion();
    }

    /**
     * Stops playing and forgets the position; with clearTargetState a video being prepared won't
     * start either.
     */
    public void release(boolean clearTargetState) {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(completed);
        if (clearTargetState) {
            targetPlaying = false;
        }
        if (state == STATE_PREPARING && bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        state = STATE_IDLE;
        basePosition = 0;
        duration = 0;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completed);
        if (state == STATE_PLAYING) {
            long left = (long) ((duration - getCurrentPosition()) / speed);
            handler.postDelayed(completed, Math.max(0, left));
        }
    }
}
