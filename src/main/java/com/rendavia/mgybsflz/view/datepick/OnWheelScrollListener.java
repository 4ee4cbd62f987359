/*
 * WheelView calls these once when a drag starts and once when it ends.
 */
package com.rendavia.mgybsflz.view.datepick;

/**
 * Told when the user starts and stops turning a wheel.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
