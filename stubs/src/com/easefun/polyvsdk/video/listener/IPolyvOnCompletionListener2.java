// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) listener called when the player
// view reaches the end of the video.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
