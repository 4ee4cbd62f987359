/*
 * Holds a storage entry's name, path, available size and total size as plain fields. The sizes are
 * longs with no unit stated in the class, and nothing enforces that avaSize stays within totalSize
 * or that either value is non-negative.
 */
package com.rendavia.mgybsflz.bean;

public class StorageBean {
    private long avaSize;
    private String storageName;
    private String storagePath;
    private long totalSize;

    public long getAvaSize() {
        return avaSize;
    }

    public String getStorageName() {
        return storageName;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setAvaSize(long avaSize) {
        this.avaSize = avaSize;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
