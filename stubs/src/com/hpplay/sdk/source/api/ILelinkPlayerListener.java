// Stand-in for the Lelink screencast SDK's (com.hpplay.sdk.source, not served) listener of what
// the device that is cast to does (LelinkDeviceService.setPlayerListener).
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {
    void onStart();

    void onPause();

    void onCompletion();

    void onStop();
}
