/*
 * Serves an item array to a wheel: the count is the array length and each text is String.valueOf
 * of the item, so a null item shows as "null". The context is not kept.
 */
package com.rendavia.mgybsflz.view.datepick;

import android.content.Context;

/**
 * Wheel items taken from an array; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> {
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        // A null array counts as zero items, which leaves getItemText no valid index.
        return items == null ? 0 : items.length;
    }

    public String getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
