// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) download progress listener;
// PolyvDownloader calls it on the main looper.
package com.easefun.polyvsdk.download.listener;

import android.support.annotation.NonNull;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

public interface IPolyvDownloaderProgressListener {
    /** current and total are byte counts of the video file */
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason);
}
