// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) listener called once a video set
// on the player view is ready and playing.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
