/*
 * Wraps the shared LelinkDeviceService. browse and stopBrowse run device discovery and send
 * results to the given listener, and play starts a cast and records the target in selectInfo.
 * pause and resume pass straight to the service, and stop clears selectInfo before ending
 * playback.
 */
package com.rendavia.mgybsflz.utils.cast;

import android.content.Context;

import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkDeviceService;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * 投屏管理: searches the screencast devices, casts a video to the chosen one and controls it.
 * One instance serves every screen, so the device chosen on one screen stays chosen.
 */
public class PolyvScreencastManager {

    private static PolyvScreencastManager instance;

    private final LelinkDeviceService deviceService = LelinkDeviceService.getInstance();
    private LelinkServiceInfo selectInfo;//正在投屏的设备

    private PolyvScreencastManager() {
    }

    /**
     * synchronized keeps two threads from creating two instances on the first call.
     */
    public static synchronized PolyvScreencastManager getInstance(Context context) {
        if (instance == null) {
            instance = new PolyvScreencastManager();
        }
        return instance;
    }

    /** 搜索设备, the result comes to the listener */
    public void browse(IBrowseListener listener) {
        deviceService.browse(listener);
    }

    public void stopBrowse() {
        deviceService.stopBrowse();
    }

    public void setPlayerListener(ILelinkPlayerListener listener) {
        deviceService.setPlayerListener(listener);
    }

    public LelinkServiceInfo getSelectInfo() {
        return selectInfo;
    }

    /**
     * 投屏播放: the device plays the video vid at bitRate from position to duration (ms).
     */
    public void play(LelinkServiceInfo info, String vid, int bitRate, int duration, int position) {
        // The device is recorded before the play request, so getSelectInfo names it whether or not
        // the start succeeds.
        selectInfo = info;
        deviceService.startPlay(info, "vid://" + vid + "?bitrate=" + bitRate, duration, position);
    }

    public void pause() {
        deviceService.pause();
    }

    public void resume() {
        deviceService.resume();
    }

    /** 退出投屏 */
    public void stop() {
        selectInfo = null;
        deviceService.stopPlay();
    }
}
