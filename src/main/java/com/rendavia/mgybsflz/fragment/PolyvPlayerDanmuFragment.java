/*
 * A polling loop on the main thread compares the player's current position with the last shown
 * position and shows every stored comment whose time lies between the two. Each shown comment is a
 * TextView that is removed once its display time ends. The static map keeps comments across
 * fragment instances for as long as the process lives. Callers drive it in order: setVid first,
 * start when playback begins, pause and resume around pauses and buffering, seekTo after a jump,
 * and send to add a comment.
 */
package com.rendavia.mgybsflz.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放器弹幕: shows the bullet comments of the video over the player when the playing position
 * reaches the time each was sent at. Comments sent (send) are kept per video while the app runs.
 */
public class PolyvPlayerDanmuFragment extends Fragment {

    /**
     * Polling every 500 ms means a comment can appear up to half a second after its time.
     */
    private static final int POLL_INTERVAL = 500;
    /**
     * A rolling comment stays 6 s on screen, a top or bottom one 4 s; these also time each view's
     * removal.
     */
    private static final int ROLL_DURATION = 6000;
    private static final int FIXED_DURATION = 4000;

    /** 各视频的弹幕 */
    private static final Map<String, List<Danmu>> DANMUS = new HashMap<>();

    /**
     * Bound to the main looper so the poll and the removal runnables touch views on the UI thread.
     * Removing poll does not cancel pending removals, which are separate runnables.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout danmuLayout;
    private String vid;
    private PolyvVideoView videoView;
    /** the position up to which the comments are shown, ms */
    private int shownPosition;
    /**
     * Remembers a real pause so that the end of buffering, resume(false), does not restart
     * polling.
     */
    private boolean userPaused;

    private static class Danmu {
        /**
         * Player position in ms at the moment the comment was sent.
         */
        final int time;
        final String msg;
        final String position;
        final String fontSize;
        final int color;

        Danmu(int time, String msg, String position, String fontSize, int color) {
            this.time = time;
            this.msg = msg;
            this.position = position;
            this.fontSize = fontSize;
            this.color = color;
        }
    }

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (videoView != null && vid != null) {
                int current = videoView.getCurrentPosition();
                List<Danmu> danmus = DANMUS.get(vid);
                if (danmus != null) {
                    for (Danmu danmu : danmus) {
                        // The window is (shownPosition, current], so each comment shows once as
                        // time advances; e.g. from 1000 to 1500 it shows times 1001 to 1500. A
                        // comment at exactly shownPosition is outside it, so one at time 0 does
                        // not show when playback starts at 0.
                        if (danmu.time > shownPosition && danmu.time <= current) {
                            showDanmu(danmu);
                        }
                    }
                }
                // After a backward move (current below shownPosition) nothing shows, and the
                // window then starts from the earlier position, so a replayed section shows its
                // comments again.
                shownPosition = current;
            }
            // Reposts itself every time, even while videoView or vid is null; only removeCallbacks
            // in pause or onDestroyView stops the chain.
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare FrameLayout with no layout XML; comments are added to it as children.
        danmuLayout = new FrameLayout(inflater.getContext());
        return danmuLayout;
    }

    @Override
    public void onDestroyView() {
        // Stops polling before the layout is dropped. Pending removals still hold their own
        // reference to the layout, so they finish against the detached view.
        handler.removeCallbacks(poll);
        danmuLayout = null;
        super.onDestroyView();
    }

    /** 设置弹幕视频id */
    public void setVid(String vid, PolyvVideoView videoView) {
        this.vid = vid;
        this.videoView = videoView;
        // A new video starts with an empty overlay and the window at 0; polling is not started
        // here, so start must follow.
        shownPosition = 0;
        clearShown();
    }

    /** 开始显示弹幕 (when the video starts playing) */
    public void start() {
        userPaused = false;
        // Starting from the current position skips earlier comments; e.g. starting at 30000 ms
        // shows nothing sent before 30 s.
        shownPosition = videoView == null ? 0 : videoView.getCurrentPosition();
        // Removing before posting keeps a single poll chain even if start is called twice.
        handler.removeCallbacks(poll);
        handler.post(poll);
    }

    public void pause() {
        pause(true);
    }

    /**
     * @param fromUser true when playing was paused (by the user or the end of the video), false
     *                 while it only buffers
     */
    public void pause(boolean fromUser) {
        if (fromUser) {
            userPaused = true;
        }
        // Views already on screen keep animating and are removed on their timers; only new
        // comments stop appearing.
        handler.removeCallbacks(poll);
    }

    public void resume() {
        resume(true);
    }

    /**
     * @param fromUser false when buffering ends, which doesn't resume what the user paused
     */
    public void resume(boolean fromUser) {
        // The end of buffering after a user pause returns here, so comments stay stopped until the
        // user resumes.
        if (!fromUser && userPaused) {
            return;
        }
        userPaused = false;
        handler.removeCallbacks(poll);
        handler.post(poll);
    }

    /** 跳转后从新的位置显示弹幕 */
    public void seekTo() {
        // Clears what is on screen and moves the window start to the new position, so comments
        // between the old and new positions are not shown after a forward jump.
        clearShown();
        if (videoView != null) {
            shownPosition = videoView.getCurrentPosition();
        }
    }

    public void show() {
        if (danmuLayout != null) {
            danmuLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (danmuLayout != null) {
            // Hiding does not stop polling: comments keep being added while the overlay is gone
            // and are removed on their timers.
            danmuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 发送弹幕 at the video's current position and shows it at once.
     *
     * @param position "roll", "top" or "bottom"
     * @param fontSize text size in sp, e.g. "18"
     */
    public void send(PolyvVideoView videoView, String msg, String position, String fontSize, int color) {
        // msg must be non-null because it is trimmed; a blank message, or no video set through
        // setVid, returns without storing anything.
        if (TextUtils.isEmpty(msg.trim()) || vid == null) {
            return;
        }
        // The send time comes from the videoView passed in, not the one given to setVid.
        int current = videoView.getCurrentPosition();
        Danmu danmu = new Danmu(current, msg, position, fontSize, color);
        List<Danmu> danmus = DANMUS.get(vid);
        if (danmus == null) {
            danmus = new ArrayList<>();
            DANMUS.put(vid, danmus);
        }
        // Flushes comments due between shownPosition and now first, because shownPosition jumps to
        // current below and the next poll would otherwise skip them.
        for (Danmu pending : danmus) {
            if (pending.time > shownPosition && pending.time <= current) {
                showDanmu(pending);
            }
        }
        shownPosition = current;
        // Stored only after shownPosition equals its time, so the poll's window excludes it and it
        // is shown only by the direct call below.
        danmus.add(danmu);
        showDanmu(danmu);
    }

    private void clearShown() {
        if (danmuLayout != null) {
            danmuLayout.removeAllViews();
        }
    }

    private void showDanmu(Danmu danmu) {
        if (danmuLayout == null) {
            return;
        }
        final TextView textView = new TextView(danmuLayout.getContext());
        textView.setText(danmu.msg);
        textView.setTextColor(danmu.color);
        // fontSize must parse as a float: "18" gives 18 sp, and a non-numeric string makes
        // parseFloat throw NumberFormatException.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(danmu.fontSize));
        textView.setSingleLine(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int duration = FIXED_DURATION;
        // position must be non-null, since a switch on a null string throws; any value other than
        // "top" or "bottom" rolls.
        switch (danmu.position) {
            case "top":
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case "bottom":
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            default:// 滚动: from the right edge out past the left one
                params.gravity = Gravity.TOP | Gravity.LEFT;
                // Five rows, picked by the child count mod 5, each 1.5 text heights tall; e.g.
                // with 7 children and 36 px text the comment sits at (7 % 5) × 54 = 108 px. Top
                // and bottom comments are counted among the children too.
                params.topMargin = (danmuLayout.getChildCount() % 5) * (int) (textView.getTextSize() * 1.5f);
                // Moves from one parent width right of its place to one parent width left of it,
                // so it enters at the right edge and leaves past the left.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
                        Animation.RELATIVE_TO_PARENT, -1f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                animation.setDuration(ROLL_DURATION);
                animation.setInterpolator(new LinearInterpolator());
                textView.startAnimation(animation);
                duration = ROLL_DURATION;
                break;
        }
        danmuLayout.addView(textView, params);
        // Captured now so the removal still targets this layout after onDestroyView clears the
        // field.
        final FrameLayout layout = danmuLayout;
        // Removal is timed to the display time chosen above: 6000 ms for rolling, 4000 ms for top
        // or bottom.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.removeView(textView);
            }
        }, duration);
    }
}
