// Stand-in for the Umeng share SDK (com.umeng.socialize, not served; a sign-in and share service):
// told how a sign-in with a platform went (data: the platform's user fields, e.g. uid,
// accessToken).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
