// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) gesture listener: a downward drag
// on the left half of the player view.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftDownListener {
    void callback(boolean start, boolean end);
}
