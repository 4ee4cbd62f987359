/*
 * Offers two static helpers: one builds a random string of lowercase letters and digits of a given
 * length, the other reports whether a URL contains any entry of the adBlockUrl string array
 * resource.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;

import com.rendavia.mgybsflz.R;

import java.util.Random;

/**
 * 广告过滤的工具类
 *
 */
public class ADFilterTool {
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // The bound is the 36-character alphabet length, so num falls in 0..35; a length of
            // zero or less returns an empty string.
            int num = random.nextInt(str.length());
            buf.append(str.charAt(num));
        }
        return buf.toString();
    }

    /**
     * 判断是否含有广告类型的链接
     *
     */
    public static boolean hasAd(Context context, String url) {
        String[] adUrlLists = context.getResources().getStringArray(R.array.adBlockUrl);
        for (String adUrlList : adUrlLists) {
            // Plain substring match, so an entry found anywhere in the URL counts; the first hit
            // returns true.
            if (url.contains(adUrlList)) {
                return true;
            }
        }
        return false;
    }
}
