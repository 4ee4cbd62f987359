/*
 * Loads typefaces from assets and caches them by asset path in a static map shared by all calls,
 * so a font that loads is read only once. getInstance returns the icon font through the
 * application context.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.ArrayMap;

import com.rendavia.mgybsflz.application.MyApplication;

public class IconFont {
    public static class FontCache {
        private static ArrayMap<String, Typeface> typefaceCache = new ArrayMap<>();

        public FontCache() {
        }

        public static Typeface getTypeface(String typefaceName, Context context) {
            Typeface typeface = typefaceCache.get(typefaceName);
            // A failed load returns null and stores nothing, so the next call tries again.
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);
                } catch (Exception e) {
                    return null;
                }

                typefaceCache.put(typefaceName, typeface);
            }

            return typeface;
        }
    }

    public IconFont() {
    }

    public static Typeface getInstance() {
        return FontCache.getTypeface("iconfont/iconfont.ttf", MyApplication.getInstance());
    }
}
