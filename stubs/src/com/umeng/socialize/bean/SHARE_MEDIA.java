// Stand-in for the Umeng share SDK (com.umeng.socialize, not served; a sign-in and share service):
// the platforms the app signs in with or shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only five platforms, far fewer than the SDK's enum.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
