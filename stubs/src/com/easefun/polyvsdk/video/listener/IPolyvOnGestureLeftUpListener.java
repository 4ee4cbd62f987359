// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) gesture listener: an upward drag
// on the left half of the player view.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftUpListener {
    void callback(boolean start, boolean end);
}
