// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) video information, which the
// SDK loads from its video cloud. That cloud is a server a run here can't reach, so every vid is
// described the same way: three definitions (bit rates 1 to 3) and a length of five minutes; the
// file of bit rate n is n * 64 KiB, which is what PolyvDownloader writes.
package com.easefun.polyvsdk.vo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyvsdk.Video;

public class PolyvVideoVO {
    private static final int DF_NUM = 3;
    private static final int DURATION = 5 * 60 * 1000;
    private static final long FILE_SIZE_UNIT = 64 * 1024;

    private final String vid;

    public PolyvVideoVO(String vid) {
        this.vid = vid;
    }

    /**
     * Hands the information of vid to the listener on the main looper, as the answer of the cloud
     * would arrive; an empty vid gives null.
     */
    public static void loadVideo(final String vid, final Video.OnVideoLoaded listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onloaded(TextUtils.isEmpty(vid) ? null : new Video(vid));
            }
        });
    }

    public String getVid() {
        return vid;
    }

    /** 清晰度数目 */
    public int getDfNum() {
        return DF_NUM;
    }

    /** 时长，毫秒 */
    public String getDuration() {
        return String.valueOf(DURATION);
    }

    /** 码率 bitRate 的文件大小，字节；自动码率按流畅计 */
    public long getFileSize(int bitRate) {
        return Math.max(1, Math.min(bitRate, DF_NUM)) * FILE_SIZE_UNIT;
    }
}
