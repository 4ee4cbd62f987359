// Stand-in for the Lelink screencast SDK's (com.hpplay.sdk.source, not served) device service.
// Screencasting needs a TV or box on the local network, which a run here doesn't have, so a
// search finds no devices unless a test adds one first:
//
//     LelinkDeviceService.addDevice(new LelinkServiceInfo("tv-1", "客厅的电视"));
//
// A device that a video is cast to plays it for the length it is given, on the main looper's
// clock: it reports start, pause and stop at once, and completion when the time is up.
package com.hpplay.sdk.source.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkDeviceService {
    private static final List<LelinkServiceInfo> DEVICES = new ArrayList<>();
    private static LelinkDeviceService instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable browseAnswer;
    private ILelinkPlayerListener playerListener;
    private LelinkServiceInfo playingDevice;
    private boolean playing;
    /** ms of the media left to play, as of playStartedAt when playing */
    private long left;
    private long playStartedAt;

    private final Runnable completed = new Runnable() {
        @Override
        public void run() {
            playing = false;
            playingDevice = null;
            if (playerListener != null) {
                playerListener.onCompletion();
            }
        }
    };

    /** Makes a device that the following searches find (for tests). */
    public static void addDevice(LelinkServiceInfo device) {
        synchronized (DEVICES) {
            DEVICES.add(device);
        }
    }

    public static synchronized LelinkDeviceService getInstance() {
        if (instance == null) {
            instance = new LelinkDeviceService();
        }
        return instance;
    }

    /** Searches the network; the devices found come to the listener on the main looper. */
    public void browse(final IBrowseListener listener) {
        stopBrowse();
        final List<LelinkServiceInfo> found;
        synchronized (DEVICES) {
            found = new ArrayList<>(DEVICES);
        }
        browseAnswer = new Runnable() {
            @Override
            public void run() {
                browseAnswer = null;
                listener.onBrowse(found);
            }
        };
        handler.post(browseAnswer);
    }

    public void stopBrowse() {
        if (browseAnswer != null) {
            handler.removeCallbacks(browseAnswer);
            browseAnswer = null;
        }
    }

    public void setPlayerListener(ILelinkPlayerListener listener) {
        this.playerListener = listener;
    }

    /** Has device play url from position to duration (ms), ending what it played before. */
    public void startPlay(LelinkServiceInfo device, String url, long duration, long position) {
        handler.removeCallbacks(completed);
        playing = false;
        playingDevice = device;
        left = Math.max(0, duration - position);
        resume();
    }

    public void pause() {
        if (playing) {
            handler.removeCallbacks(completed);
            left = Math.max(0, left - (SystemClock.uptimeMillis() - playStartedAt));
            playing = false;
            if (playerListener != null) {
                playerListener.onPause();
            }
        }
    }

    public void resume() {
        if (!playing && playingDevice != null) {
            playing = true;
            playStartedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completed, left);
            if (playerListener != null) {
                playerListener.onStart();
            }
        }
    }

    public void stopPlay() {
        handler.removeCallbacks(completed);
        boolean wasPlaying = playingDevice != null;
        playing = false;
        playingDevice = null;
        if (wasPlaying && playerListener != null) {
            playerListener.onStop();
        }
    }
}
