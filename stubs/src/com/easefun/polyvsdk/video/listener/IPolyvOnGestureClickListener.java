// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) gesture listener: a tap on the
// player view.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureClickListener {
    void callback(boolean start, boolean end);
}
