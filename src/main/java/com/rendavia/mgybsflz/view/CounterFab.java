/*
 * Keeps a non-negative count. Each change triggers a redraw, and the badge is painted after the
 * button itself, so it sits on top.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

/**
 * Floating action button with a red badge in its top right corner showing a count; no badge at 0.
 */
public class CounterFab extends FloatingActionButton {
    private int count;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Negative counts show as 0; counts above 99 show as "99+".
     */
    public void setCount(int count) {
        // Clamps at 0, so decrease() at 0 leaves the count at 0.
        this.count = Math.max(0, count);
        invalidate();
    }

    public void increase() {
        setCount(count + 1);
    }

    public void decrease() {
        setCount(count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 0) {
            // The radius is a sixth of the width and the circle touches the top and right edges: a
            // width of 168 px gives radius 28 and centre (140, 28).
            float radius = getWidth() / 6f;
            float cx = getWidth() - radius;
            float cy = radius;
            canvas.drawCircle(cx, cy, radius, circlePaint);
            String text = count > 99 ? "99+" : String.valueOf(count);
            // ascent is negative, so subtracting half of descent + ascent centres the text glyphs
            // vertically on cy.
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
