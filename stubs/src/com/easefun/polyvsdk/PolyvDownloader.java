// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) downloader of one video at one
// bit rate. The video cloud can't be reached, so it writes a file of the size PolyvVideoVO gives
// (zero bytes, in 16 KiB steps) on a background thread into PolyvSDKClient's download folder as
// "<vid>_<bitRate>.mp4", and reports start, progress, success and failure on the main looper.
// A stopped download keeps its ".part" file and goes on from there when started again.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PolyvDownloader {
    private static final int STEP = 16 * 1024;

    private final String vid;
    private final int bitRate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean downloading;
    /** Counts the starts; a thread whose start is not the latest one stops writing. */
    private volatile int generation;
    private Thread thread;
    private volatile IPolyvDownloaderProgressListener progressListener;
    private volatile IPolyvDownloaderStartListener startListener;

    PolyvDownloader(String vid, int bitRate) {
        this.vid = vid;
        this.bitRate = bitRate;
    }

    /** The downloaded file of vid in dir at any bit rate, the highest first, or null. */
    public static File findVideoFile(File dir, String vid) {
        if (dir == null || vid == null) {
            return null;
        }
        for (int bitRate = PolyvBitRate.chaoQing.getNum(); bitRate >= 0; bitRate--) {
            File file = new File(dir, vid + "_" + bitRate + ".mp4");
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPolyvDownloadStartListener(IPolyvDownloaderStartListener listener) {
        this.startListener = listener;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void start(Context context) {
        start();
    }

    public synchronized void start() {
        if (downloading) {
            return;
        }
        downloading = true;
        final int gen = ++generation;
        final File dir = PolyvSDKClient.getInstance().getDownloadDir();
        final Thread previous = thread;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A stopped thread may still be closing the partial file; this one goes on from it.
                if (previous != null) {
                    try {
                        previous.join();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                download(dir, gen);
            }
        }, "PolyvDownloader-" + vid + "_" + bitRate);
        thread.start();
    }

    public void stop() {
        downloading = false;
    }

    /** Stops the download and deletes the video file and the partial file. */
    public void deleteVideo() {
        stop();
        Thread running;
        synchronized (this) {
            running = thread;
        }
        if (running != null) {
            try {
                running.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir != null) {
            new File(dir, fileName()).delete();
            new File(dir, fileName() + ".part").delete();
        }
    }

    private String fileName() {
        return vid + "_" + bitRate + ".mp4";
    }

    private void download(File dir, int gen) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderStartListener listener = startListener;
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            fail(gen, "download dir is not available: " + dir);
            return;
        }
        File target = new File(dir, fileName());
        File part = new File(dir, fileName() + ".part");
        final long total = new PolyvVideoVO(vid).getFileSize(bitRate);
        if (!target.isFile()) {
            long current = part.length();
            byte[] buffer = new byte[STEP];
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(part, true);
                while (current < total) {
                    if (!downloading || gen != generation) {
                        return;
                    }
                    int count = (int) Math.min(STEP, total - current);
                    out.write(buffer, 0, count);
                    current += count;
                    final long done = current;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            IPolyvDownloaderProgressListener listener = progressListener;
                            if (listener != null) {
                                listener.onDownload(done, total);
                            }
                        }
                    });
                }
            } catch (IOException e) {
                fail(gen, e.toString());
                return;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (!part.renameTo(target)) {
                fail(gen, "can not rename " + part + " to " + target);
                return;
            }
        }
        if (gen == generation) {
            downloading = false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onDownloadSuccess();
                }
            }
        });
    }

    private void fail(int gen, String message) {
        if (gen == generation) {
            downloading = false;
        }
        final PolyvDownloaderErrorReason reason = new PolyvDownloaderErrorReason(message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onDownloadFail(reason);
                }
            }
        });
    }
}
