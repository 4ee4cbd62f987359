// Stand-in for the Lelink screencast SDK's (com.hpplay.sdk.source, not served) description of a
// screencast device (a TV or box on the local network). See LelinkDeviceService for how a test
// adds one.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String uid;
    private final String name;

    public LelinkServiceInfo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
