/*
 * Maps between values and wheel indexes with value = minValue + current item, and picks the
 * adapter from whether entries are present. The scroll listener stores the value when scrolling
 * starts and compares it when scrolling stops, so only a scroll that ends on a different value is
 * reported. setNotDrawContent hides the wheel's drawing while it keeps its size.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.rendavia.mgybsflz.view.datepick.ArrayWheelAdapter;
import com.rendavia.mgybsflz.view.datepick.NumericWheelAdapter;
import com.rendavia.mgybsflz.view.datepick.OnWheelScrollListener;
import com.rendavia.mgybsflz.view.datepick.WheelView;

/**
 * Wheel picker of the values minValue to maxValue. It shows the displayed values given by
 * refreshByNewDisplayedValues (values 0 to length - 1), else android:entries from the layout,
 * else the numbers themselves. A change made by the user's scroll is reported to the
 * OnValueChangeListener; setValue reports nothing.
 */
public class NumberPickerView extends WheelView {
    private int minValue;
    private int maxValue;
    /**
     * Once non-null, setMinValue and setMaxValue no longer change the adapter.
     */
    private CharSequence[] entries;
    private boolean notDrawContent;
    private OnValueChangeListener onValueChangeListener;
    /**
     * Value stored when a scroll starts; onScrollingFinished compares against it.
     */
    private int valueAtScrollStart;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        entries = typedArray.getTextArray(0);
        typedArray.recycle();
        if (entries != null) {
            setViewAdapter(new ArrayWheelAdapter<>(context, entries));
        }
        addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                valueAtScrollStart = getValue();
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // A scroll that ends on its starting value reports nothing.
                if (getValue() != valueAtScrollStart && onValueChangeListener != null) {
                    onValueChangeListener.onValueChange(NumberPickerView.this, valueAtScrollStart, getValue());
                }
            }
        });
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    public void refreshByNewDisplayedValues(String[] displayedValues) {
        entries = displayedValues;
        // With minValue 0 each value equals its index: value 2 shows displayedValues[2].
        minValue = 0;
        setViewAdapter(new ArrayWheelAdapter<>(getContext(), displayedValues));
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        refreshNumbers();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        refreshNumbers();
    }

    private void refreshNumbers() {
        // Entries name the values in order, so only a picker without them shows the numbers.
        if (entries == null) {
            // Rebuilt with the current bounds on every call. When setMinValue runs before
            // setMaxValue, the first rebuild still uses maxValue 0, its default.
            setViewAdapter(new NumericWheelAdapter(getContext(), minValue, maxValue));
        }
    }

    public int getValue() {
        // Example: minValue 1 and current item 4 give 5.
        return minValue + getCurrentItem();
    }

    public void setValue(int value) {
        // Inverse of getValue: setValue(5) with minValue 1 selects item 4, and no listener is
        // called.
        setCurrentItem(value - minValue);
    }

    /**
     * Index of the picked value among the values, 0 for minValue.
     */
    public int getPickedIndexRelativeToRaw() {
        // Always equals getValue() - minValue.
        return getCurrentItem();
    }

    public void setNotDrawContent(boolean notDrawContent) {
        this.notDrawContent = notDrawContent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When set, nothing of the wheel is drawn, yet it keeps its size and still receives
        // touches.
        if (!notDrawContent) {
            super.onDraw(canvas);
        }
    }
}
