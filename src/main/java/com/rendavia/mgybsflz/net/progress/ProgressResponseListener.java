/*
 * Callback for response-body progress: bytes read, total length, done flag.
 */
package com.rendavia.mgybsflz.net.progress;

/**
 * 专用于下载文件，监听下载进度
 *
 */
public interface ProgressResponseListener {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
