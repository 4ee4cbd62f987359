// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) video, as PolyvVideoVO.loadVideo
// hands it to its listener.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

public class Video extends PolyvVideoVO {

    public Video(String vid) {
        super(vid);
    }

    public interface OnVideoLoaded {
        void onloaded(Video video);
    }
}
