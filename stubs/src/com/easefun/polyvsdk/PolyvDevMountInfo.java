// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) storage report: the device's
// shared ("internal") storage and a removable SD card if one is mounted, with their sizes, read
// through Environment and StatFs.
package com.easefun.polyvsdk;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class PolyvDevMountInfo {
    private static PolyvDevMountInfo instance;

    public static synchronized PolyvDevMountInfo getInstance() {
        if (instance == null) {
            instance = new PolyvDevMountInfo();
        }
        return instance;
    }

    /** 内部存储（共享存储）路径 */
    public String getInternalSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 外置SD卡路径: the first mounted, removable volume under /storage, or null when the device
     * has none.
     */
    public String getExternalSDCardPath() {
        File[] volumes = new File("/storage").listFiles();
        if (volumes == null) {
            return null;
        }
        for (File volume : volumes) {
            String name = volume.getName();
            if (!volume.isDirectory() || "emulated".equals(name) || "self".equals(name)) {
                continue;
            }
            try {
                if (Environment.isExternalStorageRemovable(volume)
                        && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(volume))) {
                    return volume.getAbsolutePath();
                }
            } catch (IllegalArgumentException e) {
                // not a storage volume of this device
            }
        }
        return null;
    }

    public long getSDCardTotalSpace() {
        String path = getExternalSDCardPath();
        return path == null ? 0 : new StatFs(path).getTotalBytes();
    }

    public long getSDCardAvailSpace() {
        String path = getExternalSDCardPath();
        return path == null ? 0 : new StatFs(path).getAvailableBytes();
    }

    public static long getTotalInternalMemorySize() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
    }

    public static long getAvailableInternalMemorySize() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }
}
