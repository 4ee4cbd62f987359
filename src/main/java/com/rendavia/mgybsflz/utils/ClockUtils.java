package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 计时器：在TextView上按给定格式显示从reStart起经过的时间
 */
public class ClockUtils {

    private static final long TICK = 100;

    private TextView textView;
    private SimpleDateFormat format;
    private Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private long stopTime;
    private boolean running;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            show();
            if (running) {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public ClockUtils(Context context) {
    }

    /**
     * @param pattern 显示格式，如 "mm:ss:S"
     * @param textView 显示计时的控件
     */
    public void init(String pattern, TextView textView) {
        this.textView = textView;
        format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        startTime = SystemClock.elapsedRealtime();
        stopTime = startTime;
        show();
    }

    /**
     * 从零开始重新计时
     */
    public void reStart() {
        handler.removeCallbacks(tickRunnable);
        startTime = SystemClock.elapsedRealtime();
        running = true;
        handler.post(tickRunnable);
    }

    /**
     * 停止计时，显示停在当前时间
     */
    public void stop() {
        if (running) {
            stopTime = SystemClock.elapsedRealtime();
            running = false;
        }
        handler.removeCallbacks(tickRunnable);
        show();
    }

    /**
     * 已计时的毫秒数
     */
    public long getTime() {
        return (running ? SystemClock.elapsedRealtime() : stopTime) - startTime;
    }

    private void show() {
        if (textView != null && format != null) {
            textView.setText(format.format(new Date(getTime())));
        }
    }
}
