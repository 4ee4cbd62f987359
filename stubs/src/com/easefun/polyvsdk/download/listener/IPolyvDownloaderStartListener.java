// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) listener called on the main
// looper when a PolyvDownloader begins to download.
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderStartListener {
    void onStart();
}
