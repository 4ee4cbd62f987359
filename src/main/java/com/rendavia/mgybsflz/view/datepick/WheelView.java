/*
 * Vertical picker view driven by an adapter that supplies the item count and texts, with
 * currentItem holding the selected index and scrollOffset the pixel shift of a drag in progress.
 * onTouchEvent turns movement past the touch slop into turnBy calls, which step currentItem by one
 * for each item height crossed and keep scrollOffset within half an item; onDraw paints the items
 * in fixed slots moved by that offset. On release the offset returns to zero, so the item then in
 * the middle stays selected, with no settling animation. Without an adapter the count is zero,
 * nothing is drawn and touches are refused.
 */
package com.rendavia.mgybsflz.view.datepick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing five items of an adapter with the current one in the middle between two
 * lines. Dragging turns it item by item; when released it settles on the item in the middle and
 * tells the scrolling listeners. A cyclic wheel goes round from the last item to the first.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height is 2.5 text heights: at scaledDensity 2 the text is 32 px and a row 80 px, so the
     * default view height is 400 px.
     */
    private final int itemHeight;
    /**
     * A drag starts only once the finger is more than this many pixels from downY; smaller
     * movement never turns the wheel.
     */
    private final int touchSlop;
    /**
     * lastY gives turnBy the step since the previous event; downY serves only the slop test.
     */
    private float lastY;
    private float downY;
    /**
     * Kept between minus and plus half an item while dragging, and zero at rest.
     */
    private float scrollOffset;
    /**
     * True from the slop crossing to the release; it makes sure each started callback is matched
     * by one finished callback.
     */
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemHeight = (int) (textSize * 2.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // The current position is kept, moved back onto the last item if the new list is shorter.
        setCurrentItem(Math.min(currentItem, Math.max(0, getItemsCount() - 1)));
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else if (cyclic) {
            // Floor modulo, so negatives wrap too: index -1 with 7 items gives ((-1 % 7) + 7) % 7
            // = 6, and 9 gives 2.
            currentItem = ((index % count) + count) % count;
        } else {
            // A non-cyclic wheel clamps instead: with 7 items, -1 becomes 0 and 9 becomes 6.
            currentItem = Math.max(0, Math.min(index, count - 1));
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * The item index at offset steps from the current one, or -1 when a non-cyclic wheel has none
     * there.
     */
    private int itemAt(int offset) {
        int count = getItemsCount();
        int index = currentItem + offset;
        if (count == 0) return -1;
        // Uses the same wrap as setCurrentItem, so a cyclic wheel never returns -1 once it has
        // items.
        if (cyclic) return ((index % count) + count) % count;
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default width is 80 dp; resolveSize keeps it under an at-most spec and gives way to
        // an exact one.
        int width = resolveSize((int) (80 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // half is 3, one slot beyond the two neighbours on each side, so an item sliding in from
        // the edge during a drag is drawn before it comes into view.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = itemAt(i);
            if (index < 0) continue;
            // Slot i sits i rows from the centre, moved by the drag offset; with rows of 80 px and
            // offset 20, slot -1 is drawn at centerY - 60.
            float y = centerY + i * itemHeight + scrollOffset;
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#b2b2b2"));
            // ascent is negative, so subtracting half of descent plus ascent puts the middle of
            // the glyphs on y instead of their baseline.
            canvas.drawText(adapter.getItemText(index), centerX,
                    y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled or empty lets the touch go to other views.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once it sees vertical
                    // movement.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    scrolling = true;
                    // Iterating over a copy lets a listener add listeners during the callback
                    // without a ConcurrentModificationException.
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    turnBy(event.getY() - lastY);
                }
                // Updated on every move, even under the slop, so turnBy only ever receives the
                // distance since the previous event.
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the offset leaves whichever item turnBy last moved into the middle as
                // the selection.
                scrollOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Moves the items by dy pixels; each half item passed moves the current item by one. Dragging
     * down brings earlier items into the middle.
     */
    private void turnBy(float dy) {
        scrollOffset += dy;
        // Each pass steps one item back: with rows of 80 px, an offset of 50 exceeds 40, so the
        // previous item becomes current and the offset becomes -30.
        while (scrollOffset > itemHeight / 2f) {
            if (itemAt(-1) < 0) {
                // At the first item of a non-cyclic wheel the offset is pinned at half an item, so
                // the list cannot be dragged past its start.
                scrollOffset = itemHeight / 2f;
                break;
            }
            currentItem = itemAt(-1);
            scrollOffset -= itemHeight;
        }
        // The same stepping the other way: an offset of -50 moves to the next item and becomes 30,
        // or stops at -40 on the last item.
        while (scrollOffset < -itemHeight / 2f) {
            if (itemAt(1) < 0) {
                scrollOffset = -itemHeight / 2f;
                break;
            }
            currentItem = itemAt(1);
            scrollOffset += itemHeight;
        }
        invalidate();
    }
}
