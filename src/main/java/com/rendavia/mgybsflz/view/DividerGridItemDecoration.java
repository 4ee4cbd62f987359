/*
 * Reads the divider drawable from the theme once. getItemOffsets reserves the space, and onDraw
 * paints the divider into it for every attached child. The drawable's intrinsic height, at least 1
 * px, is used as the thickness of both the horizontal and the vertical lines. Without a themed
 * divider both methods do nothing.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider under and to the right of every cell of a grid, leaving out the
 * right edge of the last column.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as one column, so every item is in the last column and
        // gets no right gap.
        return 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        // A drawable with no intrinsic height (-1) still gives 1 px lines.
        int size = Math.max(1, divider.getIntrinsicHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The line under the cell runs size px past its right edge to fill the corner where it
            // meets the vertical line.
            int right = child.getRight() + params.rightMargin + size;
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + size);
            divider.draw(c);
            // The vertical line to the right of the cell spans its full height, margins included.
            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            divider.setBounds(left, top, left + size, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int size = Math.max(1, divider.getIntrinsicHeight());
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the position alone, with each item counted as one span: with 3
        // spans, positions 2, 5 and 8 are in the last column. A view without an adapter position
        // (-1) gives 0 and is treated as last.
        boolean lastColumn = (position + 1) % getSpanCount(parent) == 0;
        // Every cell, including those in the last row, gets a bottom gap; only cells outside the
        // last column get a right gap.
        outRect.set(0, 0, lastColumn ? 0 : size, size);
    }
}
