/*
 * Callback for request-body progress: bytes so far, total length, done flag.
 */
package com.rendavia.mgybsflz.net.progress;

/**
 * 用于监听上传文件的进度
 *
 */
public interface ProgressRequestListener {
    void onRequestProgress(long bytesRead, long contentLength, boolean done);
}
