/*
 * Adds nothing to RecyclerView and provides only the two-argument constructor used when inflating
 * from XML.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView used as the content of the order-message list; its rows bring their own controls.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
