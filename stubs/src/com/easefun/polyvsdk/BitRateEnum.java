// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) list of the definitions a
// video offers.
package com.easefun.polyvsdk;

public class BitRateEnum {

    /**
     * The names of the definitions of a video with dfNum of them, from bit rate 1 up, so entry i
     * is bit rate i + 1: 3 gives 流畅, 高清, 超清.
     */
    public static String[] getBitRateNameArray(int dfNum) {
        int count = Math.max(0, Math.min(dfNum, PolyvBitRate.chaoQing.getNum()));
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = PolyvBitRate.getBitRateName(i + 1);
        }
        return names;
    }
}
