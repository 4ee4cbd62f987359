/*
 * Gathers a diagnostic report on a background thread, then stores and uploads it. run may first
 * execute one shell command, either a logcat dump or a two-packet ping of the playback host, and
 * puts its output on the statistics object's log file as the system log. It then attaches the
 * information, exception and player-parameter lists and serialises the whole statistics object to
 * JSON. That JSON is written to a dated folder under the app's external files dir and again under
 * the SDK download dir, removing folders other than today's and yesterday's, and is then passed to
 * PolyvELogStore. The constructor used fixes the command type and whether the live or the vod
 * upload is chosen, and a failure along the way sends a shorter report carrying the failure text.
 */
package com.easefun.polyvsdk.log;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.easefun.polyv.mediasdk.example.widget.media.IjkVideoView;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.live.log.PolyvLiveStatisticsBase;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;
import com.easefun.polyvsdk.video.PolyvPlayerOptionParamVO;
import com.easefun.polyvsdk.vo.log.PolyvLogBase;
import com.easefun.polyvsdk.vo.log.PolyvLogFileField;
import com.easefun.polyvsdk.vo.log.PolyvStatisticsBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PolyvBuildLogFileRunnable implements Runnable{
    private static final String LOG_FILE_TAG = "PolyvLogFile";

    /**
     * 默认日志
     */
    public final static int TYPE_DEFAULT = 1;
    /**
     * logcat日志
     */
    public final static int TYPE_LOGCAT = 2;
    /**
     * ping日志
     */
    private final static int TYPE_PING = 3;

    /**
     * Only TYPE_DEFAULT and TYPE_LOGCAT are allowed for callers; TYPE_PING is private and is set
     * solely by the url constructor.
     */
    @IntDef({TYPE_DEFAULT, TYPE_LOGCAT})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CommandLineType {}

    /**
     * Each runnable creates its own store, and only sendLog uses it.
     */
    private PolyvELogStore logStore;

    /**
     * Chooses the shell command in run: TYPE_LOGCAT dumps logcat, TYPE_PING pings the url's host
     * and TYPE_DEFAULT runs nothing.
     */
    private @CommandLineType final int commandType;
    /**
     * Private copies filled by initMessages; run and the send helpers keep appending to these same
     * lists before putting them on the log file, so every report carries all entries added so far.
     */
    private @NonNull final List<String> exceptions;
    private @NonNull final List<String> informations;
    /**
     * Stays null for the live constructor and is handed to setPlayerParam as it is.
     */
    private @Nullable List<PolyvPlayerOptionParamVO> playerParams;

    /**
     * Serialised to JSON for the stored file and for every upload, so anything set on its log file
     * before toJson becomes part of the report.
     */
    @NonNull
    private final PolyvLogBase statistics;
    /**
     * The live constructor sets channelId, version, roomId and viewerId, and only the ping
     * constructor sets url; the rest stay null.
     */
    private String channelId, version, roomId, viewerId, url;
    /**
     * Every constructor sets it, so unboxing it in sendLog never meets null.
     */
    private final Boolean live;
    /**
     * When null, the external files copy is skipped and only the download dir copy is written.
     */
    @Nullable
    private final Context context;

    /**
     * 传给直播的日志收集
     * @param commandType 日志类型，传{@link #TYPE_LOGCAT}
     * @param roomId 直播的频道号
     * @param viewerId 观看则的id
     * @param statistics 直播日志
     * @param exceptions 异常log
     * @param informations 视频在播放过度中不需要大段的读取流的log，先存起来
     *
     */
    public PolyvBuildLogFileRunnable(@CommandLineType int commandType, @NonNull String roomId, @NonNull String viewerId, @NonNull PolyvLiveStatisticsBase statistics,
                                     @Nullable List<String> exceptions, @Nullable List<String> informations, @Nullable Context context) {
        this.logStore = new PolyvELogStore();
        this.commandType = commandType;
        this.exceptions = new ArrayList<>();
        this.informations = new ArrayList<>();
        this.roomId = roomId;
        this.viewerId = viewerId;
        this.statistics = statistics;
        // initMessages must run after the two lists are created above, because it fills
        // this.exceptions and this.informations, not the parameters.
        initMessages(exceptions, informations);
        this.context = context;
        this.live = true;
        // The channel id and version are read from the statistics object once, here, and not again
        // when the log is sent.
        this.channelId = statistics.getChannelId2();
        this.version = statistics.getVersion2();
    }

    /**
     * 传给点播日志收集
     * @param commandType 日志类型，传{@link #TYPE_LOGCAT}
     * @param statistics 点播日志
     * @param exceptions 异常log
     * @param informations 视频在播放过度中不需要大段的读取流的log，先存起来
     */
    public PolyvBuildLogFileRunnable(@CommandLineType int commandType, @NonNull PolyvStatisticsBase statistics, @Nullable List<String> exceptions,
                                     @Nullable List<String> informations, @Nullable List<PolyvPlayerOptionParamVO> playerParams, @Nullable Context context) {
        this.logStore = new PolyvELogStore();
        this.commandType = commandType;
        this.exceptions = new ArrayList<>();
        this.informations = new ArrayList<>();
        this.statistics = statistics;
        initMessages(exceptions, informations);
        this.playerParams = playerParams;
        this.context = context;
        // No channel, room, viewer or version is set here and live is false, so sendLog takes the
        // vod branch.
        this.live = false;
    }

    /**
     * 传给点播ping日志收集
     * @param url 播放的url
     * @param statistics 点播日志
     * @param exceptions 异常log
     * @param informations 视频播放过度中不需要大段的读取的log，先存起来
     */
    public PolyvBuildLogFileRunnable(@NonNull String url, @NonNull PolyvStatisticsBase statistics, @Nullable List<String> exceptions,
                                     @Nullable List<String> informations, @Nullable List<PolyvPlayerOptionParamVO> playerParams, @Nullable Context context) {
        this.logStore = new PolyvELogStore();
        // The command type is fixed to TYPE_PING whatever the caller wants, so run always tries to
        // ping the url's host.
        this.commandType = TYPE_PING;
        this.exceptions = new ArrayList<>();
        this.informations = new ArrayList<>();
        this.url = url;
        this.statistics = statistics;
        initMessages(exceptions, informations);
        this.playerParams = playerParams;
        this.context = context;
        this.live = false;
    }

    /**
     * Copies the caller's lists so later changes on either side don't affect each other; null
     * lists count as empty. The native invoke messages are always added last, after the caller's
     * information entries.
     */
    private void initMessages(@Nullable List<String> exceptions, @Nullable List<String> informations) {
        if (exceptions != null) {
            this.exceptions.addAll(exceptions);
        }

        if (informations != null) {
            this.informations.addAll(informations);
        }

        this.informations.addAll(IjkVideoView.getNativeInvokeMessages());
    }

    /**
     * The steps run in a fixed order: build the command, start it, read its output, wait for it,
     * attach the lists, write the external copy, write the download copy, then send; every early
     * return before the last step still sends a report.
     */
    @Override
    public void run() {
        //读取logcat日志的命令，读取距离现在最近的一条日志（100行之内的）
        String cmd = "";
        // The three constructors set TYPE_DEFAULT, TYPE_LOGCAT or the private TYPE_PING.
        // TYPE_DEFAULT has no case here, so no command runs and no system log is set for it.
        switch (commandType) {
            case TYPE_LOGCAT:
                // -d dumps the buffer and exits instead of streaming, and -t 100 limits it to the
                // last 100 lines; IJKMEDIA entries are kept from Info level up and all other tags
                // only at Error level.
                cmd = "logcat -d -v time -t 100 IJKMEDIA:I *:E".trim();
                break;
            case TYPE_PING:
                try {
                    // A malformed url adds the exception to the list and leaves cmd empty, so no
                    // process is started and the log is still written and sent.
                    URI uri = new URI(url);
                    // The command pings the host only, not the full url; a url without a host
                    // gives "ping -c 2 null".
                    cmd = "ping -c 2 " + uri.getHost();
                } catch (URISyntaxException e) {
                    exceptions.add(PolyvSDKUtil.getExceptionFullMessage(e, -1));
                }
                break;
        }

        // Stays null when the command is empty or exec throws, and the null checks below then skip
        // both reading and waiting.
        Process cmdLineThread = null;
        if (!TextUtils.isEmpty(cmd)) {
            try {
                // Runtime.exec with a single string splits it on whitespace, so each option
                // reaches the program as its own argument.
                cmdLineThread = Runtime.getRuntime().exec(cmd);
            } catch (Exception e) {
                // A failed start is recorded in the exceptions list, and the report is still
                // written and sent, only without a system log.
                exceptions.add(PolyvSDKUtil.getExceptionFullMessage(e, -1));
            }
        }

        PolyvLogFileField logFileField = statistics.getLogFile();

        if (cmdLineThread != null) {
            // readStream closes the stream it reads, so each process stream can be read only once.
            String error = readStream(cmdLineThread.getErrorStream());
            // The error stream is read first and the normal output is used only when it came back
            // empty, so at most one of the two streams ends up as the system log.
            error = TextUtils.isEmpty(error) ? readStream(cmdLineThread.getInputStream()) : error;
            // With no process (TYPE_DEFAULT, a bad url or a failed start) this setter is never
            // called, so the log file keeps whatever system log it already had.
            logFileField.setSystemLog(error);
        }

        //判断命令是否执行,返回值为0标示执行成功
        int exitValue = -1;

        if (cmdLineThread != null) {
            try {
                // waitFor runs only after both streams are read to end of file, so a child that
                // fills its output pipe cannot block while this thread waits; moving it above the
                // reads can hang the run.
                cmdLineThread.waitFor();//该方法不同于process.wait()
                // exitValue is read only after waitFor returns, so the process has already ended
                // and the call cannot fail for a process that is still running.
                exitValue = cmdLineThread.exitValue();
                // This is added before the lists are attached below, so the exit line appears in
                // every copy of the report.
                informations.add("cmd exit value is " + exitValue);
            } catch (Exception e) {
                // An interrupted or failed wait is recorded here, and run goes on with exitValue
                // still -1.
                exceptions.add(PolyvSDKUtil.getExceptionFullMessage(e, -1));
            }
        }

        // The three lists are attached before any file is written, so both stored copies and every
        // early report include them; later appends by the send helpers go to the same list
        // objects.
        logFileField.setPlayerParam(playerParams);
        logFileField.setInfomation(informations);
        logFileField.setException(exceptions);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        Calendar calendarMinus1 = Calendar.getInstance();
        calendarMinus1.setTimeInMillis(System.currentTimeMillis());

        // Dates are built without zero padding, for example 2024-3-5 and not 2024-03-05; the
        // cleanup loops compare folder names with these exact strings, so changing the format
        // would delete the folders already written.
        String nowDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        // Subtracting a day through Calendar crosses month and year edges correctly, for example
        // 2024-3-1 becomes 2024-2-29.
        calendarMinus1.add(Calendar.DAY_OF_MONTH, -1);
        String yesterdayDate = calendarMinus1.get(Calendar.YEAR) + "-" + (calendarMinus1.get(Calendar.MONTH) + 1) + "-" + calendarMinus1.get(Calendar.DAY_OF_MONTH);


        //日志文件名
        String fileName = "polyv_log_" + System.currentTimeMillis() + ".txt";

        // The external copy is a best-effort first step: when the context or external files dir is
        // null, or the folder is missing, this block is skipped and the download-dir copy still
        // runs. A failure inside the block returns early, so the second copy and the final sendLog
        // are skipped.
        if (context != null && context.getExternalFilesDir(null) != null){
            File externalRootDir = context.getExternalFilesDir(null);
            if (externalRootDir != null){
                if (externalRootDir.exists()){
                    File externalFileDir = new File(externalRootDir,"polyvlog");

                    // When PolyvDownloadDirUtil.mkdirs returns false, the reason is added to the
                    // information list and sent as a report.
                    if (!PolyvDownloadDirUtil.mkdirs(externalFileDir)) {
                        sendInfomationLog(statistics, informations, "external root log dir not exists");
                        return;
                    }

                    if (externalFileDir.exists()){
                        // File.list returns null when the folder can't be read, and the cleanup is
                        // then skipped.
                        String[] list = externalFileDir.list();
                        if (list != null){
                            for (String dirName : list){
                                // Every entry in the log folder except today's and yesterday's is
                                // deleted, files included, so at most two days of logs are kept.
                                if (!nowDate.equals(dirName) && !yesterdayDate.equals(dirName)){
                                    // The deletion result is ignored; a folder that can't be fully
                                    // removed stays and is tried again on the next run.
                                    deleteRecursively(new File(externalFileDir, dirName));
                                }
                            }
                        }

                        File externalTodayDir = new File(externalFileDir, nowDate);
                        if (!PolyvDownloadDirUtil.mkdirs(externalTodayDir)) {
                            sendInfomationLog(statistics, informations, "external today dir not exists");
                            return;
                        }
                        File externalLogFile = new File(externalTodayDir,fileName);
                        // The timestamped name is normally new, so the file is created here; a
                        // creation error is added to the exceptions list and sent.
                        if (!externalLogFile.exists()) {
                            try {
                                externalLogFile.createNewFile();
                            } catch (Exception e) {
                                String errorMsg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                                sendExceptionLog(statistics, exceptions, errorMsg);
                                return;
                            }
                        }

                        FileOutputStream fos = null;
                        try {
                            // Opening the stream truncates the file, so its content is exactly
                            // this JSON.
                            fos = new FileOutputStream(externalLogFile);
                            String logsJson;
                            logsJson = PolyvSDKUtil.toJson(statistics);
                            // getBytes uses the platform default charset, the same as the download
                            // copy written below.
                            fos.write(logsJson.getBytes());
                            // This message is built but never used.
                            String message = "logcat exit value " + exitValue + ",外部存储目录错误日志保存在" + externalLogFile.getAbsolutePath() + "请查看";
                        } catch (Exception e) {
                            String errorMsg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                            sendExceptionLog(statistics, exceptions, errorMsg);
                            return;
                        }finally {
                            if (fos != null){
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    PolyvSDKUtil.getExceptionFullMessage(e, -1);
                                }
                            }
                        }
                    }
                }
            }
        }

        // This second copy is the only path that ends in sendLog with the full JSON; every early
        // return on this path sends a report carrying the failure text instead.
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        // The download dir comes from the client singleton; a null dir ends run with an
        // information report.
        if (downloadDir == null) {
            sendInfomationLog(statistics, informations, "download is null");
            return;
        }
        if (!PolyvDownloadDirUtil.mkdirs(downloadDir)) {
            sendInfomationLog(statistics, informations, "download is not exists");
            return;
        }


        // Both roots use the same polyvlog folder name, so both are laid out and cleaned in the
        // same way.
        File polyvLogDir = new File(downloadDir.getAbsolutePath(), "polyvlog");

        if (!PolyvDownloadDirUtil.mkdirs(polyvLogDir)) {
            sendInfomationLog(statistics, informations, "polyvlog is not exists");
            return;
        }

        File today = new File(polyvLogDir, nowDate);

        if (!PolyvDownloadDirUtil.mkdirs(today)) {
            sendInfomationLog(statistics, informations, "today is not exists");
            return;
        }

        // This is the same file name as the external copy, placed in this root's today folder.
        File logFile = new File(today, fileName);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (Exception e) {
                String errorMsg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                sendExceptionLog(statistics, exceptions, errorMsg);
                return;
            }
        }

        // Cleanup runs after today's file is created, and today's folder is always kept because
        // its name equals nowDate.
        String[] list = polyvLogDir.list();
        if (list != null){
            for (String dirName : list){
                if (!nowDate.equals(dirName) && !yesterdayDate.equals(dirName)){
                    deleteRecursively(new File(polyvLogDir, dirName));
                }
            }
        }

        FileOutputStream fos = null;

        String logsJson;
        // The JSON is built once and used both for the file and for sendLog, so the sent text
        // matches the stored file.
        logsJson = PolyvSDKUtil.toJson(statistics);
        try {
            fos = new FileOutputStream(logFile);
            // These are the same default-charset bytes as the external copy.
            fos.write(logsJson.getBytes());
        } catch (Exception e) {
            String errorMsg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
            sendExceptionLog(statistics, exceptions, errorMsg);
            return;
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    PolyvSDKUtil.getExceptionFullMessage(e, -1);
                }
        }
        // Reached only after the file is written and closed, and sends the full JSON rather than a
        // failure report.
        sendLog(logsJson);
        String message = "logcat exit value " + exitValue + ",错误日志保存在" + logFile.getAbsolutePath() + "请查看";
    }

    /**
     * Children are deleted before their folder, and the first failure stops the walk and returns
     * false; a path that no longer exists counts as deleted.
     */
    private boolean deleteRecursively(File dirFile){
        // A plain file is not a directory, so it goes straight to the delete below; for a folder d
        // holding file f and folder s with file g, g goes first, then s and f in list order, then
        // d.
        if (dirFile.isDirectory()){
            String[] list = dirFile.list();
            if (list != null){
                for (String childName : list){
                    if (!deleteRecursively(new File(dirFile,childName))) {
                        return false;
                    }
                }
            }
        }
        if (dirFile.exists()){
            return dirFile.delete();
        }else {
            return true;
        }
    }

    /**
     * 读取数据流里面的字符串。
     *
     * @return 数据流里面的字符串，读取失败时为异常信息。
     */
    private String readStream(@NonNull InputStream stream) {
        ReadableByteChannel inChannel = null;
        WritableByteChannel outChannel = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inChannel = Channels.newChannel(stream);
            outputStream = new ByteArrayOutputStream();
            outChannel = Channels.newChannel(outputStream);
            // A 4096-byte buffer; longer output just takes more rounds of the loop.
            ByteBuffer buf = ByteBuffer.allocate(4096);
            // The loop ends only at end of stream; a read that returns 0 bytes just goes round
            // again, and the buffer is flipped before the write and cleared after it so each
            // 4096-byte chunk is copied exactly once.
            while (inChannel.read(buf) != -1) {
                buf.flip();
                outChannel.write(buf);
                buf.clear();
            }
            buf.clear();
            // Bytes are turned into text with the platform default charset.
            return outputStream.toString();
        } catch (Exception e) {
            // On failure the exception text is returned in place of the output, so the caller
            // stores it as the system log and never sees an exception.
            return PolyvSDKUtil.getExceptionFullMessage(e, -1);
        } finally {
            // Each close has its own try, so one failure doesn't stop the others, and close errors
            // are dropped without replacing the returned text.
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    PolyvSDKUtil.getExceptionFullMessage(e, -1);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    PolyvSDKUtil.getExceptionFullMessage(e, -1);
                }
            }
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    PolyvSDKUtil.getExceptionFullMessage(e, -1);
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    PolyvSDKUtil.getExceptionFullMessage(e, -1);
                }
            }
        }
    }

    /**
     * Adds the message to the list, puts the list on the statistics object's log file, then sends
     * the whole object as JSON. The list passed in is the same field the caller owns, so it is
     * changed in place.
     */
    private void sendExceptionLog(@NonNull PolyvLogBase polyvLogBase, @NonNull List<String> list, @NonNull String errorMsg) {
        // The message is appended before serialising, so it is the last exception in the sent
        // JSON.
        list.add(errorMsg);
        polyvLogBase.getLogFile().setException(list);
        sendLog(PolyvSDKUtil.toJson(polyvLogBase));
    }

    /**
     * Works like sendExceptionLog but appends to the information list and sets it with
     * setInfomation; run uses it when a folder can't be made or the download dir is missing.
     */
    private void sendInfomationLog(@NonNull PolyvLogBase polyvLogBase, @NonNull List<String> list, @NonNull String errorMsg) {
        list.add(errorMsg);
        polyvLogBase.getLogFile().setInfomation(list);
        sendLog(PolyvSDKUtil.toJson(polyvLogBase));
    }

    /**
     * Each path through run ends in one call here, either after the download copy is written or
     * from one of the failure helpers.
     */
    private void sendLog(@NonNull String logs) {
        // The live constructor is the only one that sets channelId, roomId, viewerId and version;
        // the vod path takes the user id and SDK name from the client singleton instead.
        if (live) {
            logStore.sendLiveLog(channelId, roomId, viewerId, version, logs);
        } else {
            logStore.sendVodLog(PolyvSDKClient.getInstance().getUserId(), PolyvSDKClient.getSdkNameVersion(), logs);
        }
    }
}
