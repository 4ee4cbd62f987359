// Stand-in for the Umeng share SDK (com.umeng.socialize, not served; a sign-in and share service):
// an image to share: a URL or path, a file, bytes, a bitmap or a resource id, with a thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, File file) {
        source = file;
    }

    public UMImage(Context context, byte[] bytes) {
        source = bytes;
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    /**
     * The thumbnail is stored, but fill never puts it into the intent.
     */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Puts the image (extra "image") into the intent that hands the share to the platform's app. */
    public void fill(Intent send) {
        if (source instanceof Bitmap) {
            send.putExtra("image", (Bitmap) source);
        } else if (source instanceof byte[]) {
            send.putExtra("image", (byte[]) source);
        } else if (source instanceof Integer) {
            send.putExtra("image", (Integer) source);
        } else {
            send.putExtra("image", String.valueOf(source));
        }
    }
}
