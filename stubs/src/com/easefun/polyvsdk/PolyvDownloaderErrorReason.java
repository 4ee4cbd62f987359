// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) reason a download failed,
// handed to IPolyvDownloaderProgressListener.onDownloadFail.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    private final String message;

    public PolyvDownloaderErrorReason(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
