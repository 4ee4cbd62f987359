// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) listener called when a prepared
// video starts to play.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
