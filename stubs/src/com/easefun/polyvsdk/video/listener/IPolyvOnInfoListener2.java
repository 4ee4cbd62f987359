// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) listener for the player view's
// info codes (701 buffering starts, 702 buffering ends).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnInfoListener2 {
    boolean onInfo(int what, int extra);
}
