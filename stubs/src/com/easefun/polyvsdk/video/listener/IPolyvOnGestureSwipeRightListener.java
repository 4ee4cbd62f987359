// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) gesture listener: a horizontal
// drag to the right on the player view (start on the first step, end when the finger lifts).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeRightListener {
    void callback(boolean start, boolean end);
}
