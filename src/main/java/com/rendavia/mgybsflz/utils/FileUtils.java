/*
 * Builds the app's image folder path and the uris used to exchange files with other apps.
 * getFileUri picks a FileProvider content uri or a plain file uri by SDK level, and
 * startActionCapture passes that uri to the camera as its output. getImageContentUri finds or
 * inserts a file's media-store row, and getRealFilePath maps a file or content uri back to a
 * filesystem path. The constants are fixed file names.
 */
package com.rendavia.mgybsflz.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 图片文件的目录、命名、拍照与路径转换
 */
public class FileUtils {

    public static final String AVATAR_NAME = "avatar.jpg";
    public static final String CROP_AVATAR_NAME = "crop_avatar.jpg";
    public static final String CROP_COMMENT_PIC_NAME = "crop_comment_pic.jpg";
    public static final String FEEDBACK_IMAGE_NAME = "feedback.jpg";

    /**
     * 图片存放目录，以分隔符结尾
     */
    public static String getImageFileDir() {
        // Returns, for example, <external>/mgybsflz/images/ with a trailing separator, so a caller
        // can append AVATAR_NAME directly. The folder is not created here.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "mgybsflz" + File.separator + "images" + File.separator;
    }

    /**
     * 调用相机拍照，照片写入file
     */
    public static void startActionCapture(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT, the camera writes the full photo to this uri instead of returning
        // only a thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity, file));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 交给其他应用的文件uri：7.0起为FileProvider的content uri，之前为file uri
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 图片文件在媒体库中的content uri，不在媒体库时插入
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up the row whose DATA column equals the exact absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } finally {
            // The finally block closes the cursor both on the early return and when no row was
            // found.
            if (cursor != null) {
                cursor.close();
            }
        }
        // If there is no row and no file on disk, the method returns null rather than inserting a
        // row for a missing file.
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        // The new row holds only the path; the uri returned is that of the inserted row.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * uri（file:// 或 content://）对应的文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        // Any other scheme, such as http, falls through and returns null.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column, which leaves
                    // the result null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
