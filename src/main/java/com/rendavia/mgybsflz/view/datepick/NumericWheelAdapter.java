/*
 * Builds, once at construction, the string array passed up to ArrayWheelAdapter, with one entry
 * per number from minValue to maxValue.
 */
package com.rendavia.mgybsflz.view.datepick;

import android.content.Context;

/**
 * Wheel items for the numbers minValue to maxValue inclusive, written with an optional
 * String.format pattern such as "%02d".
 */
public class NumericWheelAdapter extends ArrayWheelAdapter<String> {

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, numbers(minValue, maxValue, format));
    }

    private static String[] numbers(int minValue, int maxValue, String format) {
        // The size is maxValue − minValue + 1, clamped to 0 when maxValue is below minValue. For
        // example, 1 to 12 gives 12 entries, and with "%02d" they read 01 to 12.
        String[] values = new String[Math.max(0, maxValue - minValue + 1)];
        for (int i = 0; i < values.length; i++) {
            // Without a format, each number is written with String.valueOf.
            values[i] = format == null ? String.valueOf(minValue + i) : String.format(format, minValue + i);
        }
        return values;
    }
}
