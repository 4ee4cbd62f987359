/*
 * Paints one filled rectangle behind a horizontal row of child views so that it can act as a
 * movable strip. Callers hand in a Paint and a RectF, and onDraw paints only once both are set.
 * updateHorizontalStrip slides the stored rectangle sideways, keeping its width, and schedules a
 * redraw.
 */
package com.rendavia.mgybsflz.view.TabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TabStripLayout extends LinearLayout {
    private Paint paint = null;
    private RectF rect = null;

    public TabStripLayout(Context context) {
        this(context, null);
    }

    public TabStripLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabStripLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
        // As a ViewGroup, LinearLayout skips onDraw by default, so this flag must be cleared for
        // the strip to appear.
        this.setWillNotDraw(false);
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * The RectF is stored, not copied, so later calls to updateHorizontalStrip move the caller's
     * own object.
     */
    public void setRectF(RectF rect) {
        this.rect = rect;
        postInvalidate();
    }

    public void drawStrip(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint != null && rect != null) {
            drawStrip(canvas, paint, rect);
        }
    }

    /**
     * Keeps the width and moves both edges. For example, a rect from 10 to 50 moved to left 100
     * ends at 100 to 140. Before setRectF this does nothing.
     */
    public void updateHorizontalStrip(float left) {
        if (rect != null) {
            float width = rect.width();
            rect.left = left;
            rect.right = left + width;
            postInvalidateOnAnimation();
        }
    }
}
