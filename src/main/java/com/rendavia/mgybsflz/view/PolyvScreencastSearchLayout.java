/*
 * Lets the user pick a cast device. show() makes the layout visible and asks the shared
 * PolyvScreencastManager to browse, feeding each result list into the adapter; with no manager set
 * it shows an empty list. Tapping a device marks it selected, hides the layout and stops browsing,
 * then hands the manager and the device to the PolyvScreencastStatusLayout, which starts the cast.
 * Both the manager and the status layout must be set before show(), or a tap does nothing beyond
 * hiding. The course data from setCourseData decides whether onScreencastVideoFinish, called by
 * the status layout, asks the page for the next video.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.PolyvScreencastDeviceListAdapter;
import com.rendavia.mgybsflz.utils.cast.PolyvScreencastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索投屏设备的布局: show() searches the devices and lists them (or the empty text when there are
 * none); choosing one casts the current video to it through the status layout.
 */
public class PolyvScreencastSearchLayout extends FrameLayout {

    private RecyclerView deviceList;
    private TextView emptyText;
    private PolyvScreencastDeviceListAdapter adapter;

    private PolyvScreencastManager screencastManager;
    private PolyvScreencastStatusLayout screencastStatusLayout;
    private OnVisibilityChangedListener visibilityChangedListener;
    private OnScreenCastVideoFinishListener videoFinishListener;

    /** 课程信息: bought, whether the cast video is the last one, and its index */
    private boolean isPurchased;
    /**
     * Defaults to true, so until setCourseData is called a finished cast never asks for a next
     * video.
     */
    private boolean isLastVideo = true;
    private int videoIndex;

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(@NonNull View changedView, int visibility);
    }

    public interface OnScreenCastVideoFinishListener {
        /** 投屏的视频播放完成, index is the one given to setCourseData */
        void screenCastVideoFinish(int index);
    }

    public PolyvScreencastSearchLayout(Context context) {
        this(context, null);
    }

    public PolyvScreencastSearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvScreencastSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.polyv_screencast_search_layout, this);
        deviceList = (RecyclerView) findViewById(R.id.rv_screencast_device);
        emptyText = (TextView) findViewById(R.id.tv_screencast_empty);
        deviceList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PolyvScreencastDeviceListAdapter(deviceList, R.layout.polyv_screencast_device_item);
        deviceList.setAdapter(adapter);
        adapter.setOnItemClickListener(new PolyvScreencastDeviceListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index, LelinkServiceInfo info) {
                // Marks the tapped device in the list before the layout hides; show() later
                // replaces this mark with the manager's own selection.
                adapter.setSelectInfo(info);
                adapter.notifyDataSetChanged();
                // hide(true) also stops the manager's browsing, since a device has now been
                // chosen.
                hide(true);
                if (screencastStatusLayout != null && screencastManager != null) {
                    screencastStatusLayout.startScreencast(screencastManager, info);
                }
            }
        });
        findViewById(R.id.tv_screencast_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(true);
            }
        });
        // Starts hidden; only show() makes it visible.
        setVisibility(GONE);
    }

    public void setScreencastHelper(PolyvScreencastManager screencastManager) {
        this.screencastManager = screencastManager;
    }

    public void setScreencastStatusLayout(PolyvScreencastStatusLayout screencastStatusLayout) {
        this.screencastStatusLayout = screencastStatusLayout;
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.visibilityChangedListener = listener;
    }

    public void setOnScreenCastVideoFinishListener(OnScreenCastVideoFinishListener listener) {
        this.videoFinishListener = listener;
    }

    /**
     * 设置课程信息: after the cast video finishes the next one is asked for only when the course is
     * bought and the video is not the last one.
     */
    public void setCourseData(boolean isPurchased, boolean isLastVideo, int videoIndex) {
        this.isPurchased = isPurchased;
        this.isLastVideo = isLastVideo;
        this.videoIndex = videoIndex;
    }

    /** 显示并搜索设备 */
    public void show() {
        setVisibility(VISIBLE);
        // With no manager nothing can be browsed, so the empty text shows at once instead of
        // waiting for a callback.
        if (screencastManager == null) {
            showDevices(new ArrayList<LelinkServiceInfo>());
            return;
        }
        // Highlights the device the manager already holds as selected, if any, before the new list
        // arrives.
        adapter.setSelectInfo(screencastManager.getSelectInfo());
        // Each onBrowse call replaces the whole list with the devices it is given.
        screencastManager.browse(new IBrowseListener() {
            @Override
            public void onBrowse(List<LelinkServiceInfo> devices) {
                showDevices(devices);
            }
        });
    }

    /**
     * @param stopBrowse 是否停止搜索
     */
    public void hide(boolean stopBrowse) {
        setVisibility(GONE);
        // With stopBrowse false only the view is hidden, and the manager keeps browsing.
        if (stopBrowse && screencastManager != null) {
            screencastManager.stopBrowse();
        }
    }

    /** 切换投屏的视频: the video now set on the player goes to the device being cast to */
    public void changeScreenCastVideo() {
        // Does nothing until a device has been chosen. The status layout reads the player's
        // current vid and position again, so the new video must already be set on the player.
        if (screencastStatusLayout != null && screencastManager != null
                && screencastManager.getSelectInfo() != null) {
            screencastStatusLayout.startScreencast(screencastManager, screencastManager.getSelectInfo());
        }
    }

    /** Called by the status layout when the device has played the video to its end. */
    boolean onScreencastVideoFinish() {
        // True means the listener was asked for the next video. For example, bought, not last and
        // index 3 gives screenCastVideoFinish(3); any unset condition gives false and no call.
        if (videoFinishListener != null && isPurchased && !isLastVideo) {
            videoFinishListener.screenCastVideoFinish(videoIndex);
            return true;
        }
        return false;
    }

    private void showDevices(List<LelinkServiceInfo> devices) {
        adapter.updateDatas(devices);
        // Exactly one of the empty text and the device list is visible at a time.
        emptyText.setVisibility(devices.isEmpty() ? VISIBLE : GONE);
        deviceList.setVisibility(devices.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor's visibility changes, so only this
        // layout's own changes are passed on.
        if (changedView == this && visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(changedView, visibility);
        }
    }
}
