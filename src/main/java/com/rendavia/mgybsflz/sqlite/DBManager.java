package com.rendavia.mgybsflz.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rendavia.mgybsflz.bean.VideoDownloadInfo;

import java.util.LinkedList;

/**
 * 视频下载记录：下载中(downloading)与已下载(downloadfinish)两张表，按视频id(vid)与码率记录
 */
public class DBManager {

    private static final String DB_NAME = "downloadlist.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_DOWNLOADING = "downloading";
    private static final String TABLE_DOWNLOADFINISH = "downloadfinish";

    //列表中下载中、已下载条目的类型（见 RvDownloadListAdapter）
    private static final int FLAG_DOWNLOADING = 1;
    private static final int FLAG_DOWNLOADFINISH = 3;

    private static DBManager instance;
    //所有 DBManager 共用一个连接
    private static DBOpenHelper helper;

    public DBManager(Context context) {
        synchronized (DBManager.class) {
            if (helper == null) {
                helper = new DBOpenHelper(context.getApplicationContext());
            }
        }
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
        return instance;
    }

    // ---------------- 下载中 ----------------

    public void addDownloadingFile(VideoDownloadInfo info) {
        helper.getWritableDatabase().insert(TABLE_DOWNLOADING, null, toValues(info));
    }

    public boolean isAddDownloading(String vid) {
        return exists(TABLE_DOWNLOADING, vid);
    }

    /**
     * 下载中的记录，没有时为null
     */
    public VideoDownloadInfo getDownloadingFile(String vid) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE_DOWNLOADING, null, "vid=?",
                new String[]{vid}, null, null, null);
        try {
            return cursor.moveToFirst() ? fromCursor(cursor, FLAG_DOWNLOADING) : null;
        } finally {
            cursor.close();
        }
    }

    public LinkedList<VideoDownloadInfo> getDownloadingFiles() {
        return queryAll(TABLE_DOWNLOADING, FLAG_DOWNLOADING);
    }

    public void updatePercent(String vid, int bitrate, int percent) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        helper.getWritableDatabase().update(TABLE_DOWNLOADING, values, "vid=? and bitrate=?",
                new String[]{vid, String.valueOf(bitrate)});
    }

    public void deleteDownloadingFile(String vid) {
        helper.getWritableDatabase().delete(TABLE_DOWNLOADING, "vid=?", new String[]{vid});
    }

    public void deleteDownloadingFile(VideoDownloadInfo info) {
        helper.getWritableDatabase().delete(TABLE_DOWNLOADING, "vid=? and bitrate=?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }

    // ---------------- 已下载 ----------------

    public void addDownloadfinishFile(VideoDownloadInfo info) {
        helper.getWritableDatabase().insert(TABLE_DOWNLOADFINISH, null, toValues(info));
    }

    public boolean isAddDownloadfinish(String vid) {
        return exists(TABLE_DOWNLOADFINISH, vid);
    }

    public LinkedList<VideoDownloadInfo> getDownloadFiles() {
        return queryAll(TABLE_DOWNLOADFINISH, FLAG_DOWNLOADFINISH);
    }

    public void deleteDownloadfinishFile(VideoDownloadInfo info) {
        helper.getWritableDatabase().delete(TABLE_DOWNLOADFINISH, "vid=? and bitrate=?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }

    // ----------------

    private boolean exists(String table, String vid) {
        Cursor cursor = helper.getReadableDatabase().query(table, new String[]{"vid"}, "vid=?",
                new String[]{vid}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    private LinkedList<VideoDownloadInfo> queryAll(String table, int flag) {
        LinkedList<VideoDownloadInfo> infos = new LinkedList<>();
        Cursor cursor = helper.getReadableDatabase().query(table, null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                infos.add(fromCursor(cursor, flag));
            }
        } finally {
            cursor.close();
        }
        return infos;
    }

    private static ContentValues toValues(VideoDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("title", info.getTitle());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("q_num", info.getQ_num());
        values.put("percent", info.getPercent());
        values.put("deadline", info.getDeadline());
        return values;
    }

    private static VideoDownloadInfo fromCursor(Cursor cursor, int flag) {
        VideoDownloadInfo info = new VideoDownloadInfo(
                cursor.getString(cursor.getColumnIndex("vid")),
                cursor.getString(cursor.getColumnIndex("duration")),
                cursor.getLong(cursor.getColumnIndex("filesize")),
                cursor.getInt(cursor.getColumnIndex("q_num")),
                cursor.getInt(cursor.getColumnIndex("bitrate")),
                "",
                cursor.getString(cursor.getColumnIndex("title")),
                cursor.getString(cursor.getColumnIndex("deadline")));
        info.setPercent(cursor.getInt(cursor.getColumnIndex("percent")));
        info.setFlag(flag);
        return info;
    }

    private static class DBOpenHelper extends SQLiteOpenHelper {

        DBOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db, TABLE_DOWNLOADING);
            createTable(db, TABLE_DOWNLOADFINISH);
        }

        private void createTable(SQLiteDatabase db, String table) {
            db.execSQL("create table if not exists " + table + " (_id integer primary key autoincrement,"
                    + " vid varchar(50), title varchar(100), duration varchar(20), filesize integer,"
                    + " bitrate integer, q_num integer, percent integer default 0, deadline varchar(30))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
