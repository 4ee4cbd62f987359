// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) gesture listener: a downward drag
// on the right half of the player view.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightDownListener {
    void callback(boolean start, boolean end);
}
