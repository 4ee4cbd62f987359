// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) player view type that
// PolyvVideoView hands to its media controller (PolyvBaseMediaController.setMediaPlayer).
package com.easefun.polyvsdk.video;

public interface IPolyvVideoView {
}
