// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) older name of the download
// progress listener; it takes the same calls as IPolyvDownloaderProgressListener.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

public interface PolyvDownloadProgressListener extends IPolyvDownloaderProgressListener {
}
