// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) client: it keeps the folder
// that PolyvDownloader writes videos into and the player view reads downloaded videos from.
package com.easefun.polyvsdk;

import java.io.File;

public class PolyvSDKClient {
    private static PolyvSDKClient instance;
    private File downloadDir;

    public static synchronized PolyvSDKClient getInstance() {
        if (instance == null) {
            instance = new PolyvSDKClient();
        }
        return instance;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }
}
