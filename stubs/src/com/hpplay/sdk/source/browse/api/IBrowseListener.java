// Stand-in for the Lelink screencast SDK's (com.hpplay.sdk.source, not served) listener of a
// device search (LelinkDeviceService.browse).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(List<LelinkServiceInfo> devices);
}
