// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) gesture listener: a horizontal
// drag to the left on the player view (start on the first step, end when the finger lifts).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeLeftListener {
    void callback(boolean start, boolean end);
}
