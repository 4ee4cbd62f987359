// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) main player view: the player of
// IjkVideoView (no picture, state kept and listeners called on the main looper) plus bit rates,
// its media controller, touch gestures, screen brightness and music volume. Brightness and volume
// go through the Android API (window attributes, AudioManager).
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.util.HashMap;
import java.util.Map;

public class PolyvVideoView extends IjkVideoView implements IPolyvVideoView {
    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_SWIPE_LEFT = 1;
    private static final int GESTURE_SWIPE_RIGHT = 2;
    private static final int GESTURE_LEFT_UP = 3;
    private static final int GESTURE_LEFT_DOWN = 4;
    private static final int GESTURE_RIGHT_UP = 5;
    private static final int GESTURE_RIGHT_DOWN = 6;

    /** where each vid was left, for setAutoContinue */
    private static final Map<String, Integer> LAST_POSITIONS = new HashMap<>();

    private boolean autoContinue;
    private boolean needGestureDetector;
    private final GestureDetector gestureDetector;
    private int gesture = GESTURE_NONE;
    private boolean gestureStarted;

    private IPolyvOnPreloadPlayListener onPreloadPlayListener;
    private IPolyvOnGestureClickListener onGestureClickListener;
    private IPolyvOnGestureSwipeLeftListener onGestureSwipeLeftListener;
    private IPolyvOnGestureSwipeRightListener onGestureSwipeRightListener;
    private IPolyvOnGestureLeftUpListener onGestureLeftUpListener;
    private IPolyvOnGestureLeftDownListener onGestureLeftDownListener;
    private IPolyvOnGestureRightUpListener onGestureRightUpListener;
    private IPolyvOnGestureRightDownListener onGestureRightDownListener;

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onGestureClickListener != null) {
                    onGestureClickListener.callback(true, true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The kind of drag is decided by its first step and kept until the finger lifts;
                // a horizontal drag may still turn round.
                if (gesture == GESTURE_NONE) {
                    if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                        gesture = GESTURE_SWIPE_LEFT;
                    } else if (e1 != null && e1.getX() < getWidth() / 2f) {
                        gesture = distanceY > 0 ? GESTURE_LEFT_UP : GESTURE_LEFT_DOWN;
                    } else {
                        gesture = distanceY > 0 ? GESTURE_RIGHT_UP : GESTURE_RIGHT_DOWN;
                    }
                }
                if (gesture == GESTURE_SWIPE_LEFT || gesture == GESTURE_SWIPE_RIGHT) {
                    gesture = distanceX > 0 ? GESTURE_SWIPE_LEFT : GESTURE_SWIPE_RIGHT;
                }
                callGesture(!gestureStarted, false);
                gestureStarted = true;
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGestureDetector) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (gesture != GESTURE_NONE) {
                callGesture(false, true);
            }
            gesture = GESTURE_NONE;
            gestureStarted = false;
        }
        return true;
    }

    private void callGesture(boolean start, boolean end) {
        switch (gesture) {
            case GESTURE_SWIPE_LEFT:
                if (onGestureSwipeLeftListener != null) onGestureSwipeLeftListener.callback(start, end);
                break;
            case GESTURE_SWIPE_RIGHT:
                if (onGestureSwipeRightListener != null) onGestureSwipeRightListener.callback(start, end);
                break;
            case GESTURE_LEFT_UP:
                if (onGestureLeftUpListener != null) onGestureLeftUpListener.callback(start, end);
                break;
            case GESTURE_LEFT_DOWN:
                if (onGestureLeftDownListener != null) onGestureLeftDownListener.callback(start, end);
                break;
            case GESTURE_RIGHT_UP:
                if (onGestureRightUpListener != null) onGestureRightUpListener.callback(start, end);
                break;
            case GESTURE_RIGHT_DOWN:
                if (onGestureRightDownListener != null) onGestureRightDownListener.callback(start, end);
                break;
        }
    }

    public void setMediaController(PolyvBaseMediaController controller) {
        controller.setMediaPlayer(this);
    }

    /** Plays vid at bitRate, from its downloaded file if there is one. */
    public void setVid(String vid, int bitRate) {
        open(vid, bitRate, false, continuePosition(vid));
    }

    /** With mustFromLocal only the downloaded file of vid is played. */
    public void setVid(String vid, boolean mustFromLocal) {
        open(vid, PolyvBitRate.ziDong.getNum(), mustFromLocal, continuePosition(vid));
    }

    @Override
    public void setVid(String vid) {
        setVid(vid, PolyvBitRate.ziDong.getNum());
    }

    private long continuePosition(String vid) {
        Integer position = autoContinue ? LAST_POSITIONS.get(vid) : null;
        return position == null ? 0 : position;
    }

    @Override
    public void release(boolean clearTargetState) {
        // Remembers where an unfinished video was left, so that it can continue from there.
        if (vid != null && state != STATE_IDLE && state != STATE_PREPARING) {
            if (state == STATE_COMPLETED) {
                LAST_POSITIONS.remove(vid);
            } else {
                LAST_POSITIONS.put(vid, getCurrentPosition());
            }
        }
        super.release(clearTargetState);
    }

    /** The vid last set on the view, or null. */
    public String getCurrentVid() {
        return vid;
    }

    /** Prepares the video again at another bit rate, from the position it is at. */
    public void changeBitRate(int bitRate) {
        if (vid == null || state == STATE_IDLE) {
            return;
        }
        boolean playing = isPlaying() || state == STATE_PREPARING;
        int position = getCurrentPosition();
        open(vid, bitRate, false, position);
        if (!playing) {
            pause();
        }
    }

    public int getBitRate() {
        return bitRate;
    }

    public boolean isLocalPlay() {
        return localPlay;
    }

    /** The whole video is at hand once it is prepared. */
    public int getBufferPercentage() {
        // The value jumps straight from 0 to 100 here, while a real player streaming an online
        // video reports a buffer that fills step by step.
        return state == STATE_IDLE || state == STATE_PREPARING ? 0 : 100;
    }

    public PolyvVideoVO getVideo() {
        return video;
    }

    public boolean isPauseState() {
        return state == STATE_PAUSED;
    }

    public boolean isCompletedState() {
        return state == STATE_COMPLETED;
    }

    public void stopPlayback() {
        release(true);
    }

    public void destroy() {
        release(true);
        handler.removeCallbacksAndMessages(null);
    }

    /** Preloading fetches an online video ahead; here the whole video is at hand. */
    public void setOpenPreload(boolean openPreload, int preloadSeconds) {
    }

    /** With autoContinue a video set again continues from where the view left it. */
    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener listener) {
        this.onPreloadPlayListener = listener;
    }

    @Override
    protected void onPlayStarted() {
        if (onPreloadPlayListener != null) {
            onPreloadPlayListener.onPlay();
        }
    }

    public void setNeedGestureDetector(boolean needGestureDetector) {
        this.needGestureDetector = needGestureDetector;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener listener) {
        this.onGestureClickListener = listener;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener listener) {
        this.onGestureSwipeLeftListener = listener;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener listener) {
        this.onGestureSwipeRightListener = listener;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener listener) {
        this.onGestureLeftUpListener = listener;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener listener) {
        this.onGestureLeftDownListener = listener;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener listener) {
        this.onGestureRightUpListener = listener;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener listener) {
        this.onGestureRightDownListener = listener;
    }

    /**
     * The activity window's brightness in percent; the system setting while the window has none
     * of its own.
     */
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            int system = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 255);
            return system * 100 / 255;
        }
        return Math.round(brightness * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(0, Math.min(brightness, 100)) / 100f;
        activity.getWindow().setAttributes(params);
    }

    /** The music stream's volume in percent. */
    public int getVolume() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0 : Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max);
    }

    public void setVolume(int volume) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int index = Math.round(Math.max(0, Math.min(volume, 100)) * max / 100f);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }
}
