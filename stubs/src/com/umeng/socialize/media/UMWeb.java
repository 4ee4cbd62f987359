// Stand-in for the Umeng share SDK (com.umeng.socialize, not served; a sign-in and share service):
// a web page to share: its URL, title, description and thumbnail.
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Puts the page into the intent that hands the share to the platform's app. */
    public void fill(Intent send) {
        // Only the title, description and URL reach the intent; the thumbnail is not sent.
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, description + " " + url);
    }
}
