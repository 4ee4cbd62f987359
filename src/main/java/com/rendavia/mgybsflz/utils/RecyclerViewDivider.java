/*
 * Draws separators between the items of a RecyclerView laid out in one vertical or horizontal
 * line, either from a drawable or as a solid colored rectangle. Every constructor chains to the
 * two-argument one, which checks the orientation and loads the theme's listDivider drawable, so
 * divider is already set before a color constructor adds paint. getItemOffsets reserves a gap
 * below or to the right of each item, and onDraw paints into those gaps through drawVertical or
 * drawHorizontal.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Set only after the base constructor's check; any value other than VERTICAL is handled as
     * horizontal.
     */
    private int orientation;//列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
    /**
     * The two-argument constructor leaves this at 1; only the paint branch of getItemOffsets and
     * the two draw loops read it.
     */
    private int dividerSize = 1;//分隔线宽度（px）
    /**
     * Non-null only after a color constructor; its presence switches getItemOffsets from the
     * drawable's intrinsic height to dividerSize.
     */
    private Paint paint;//画笔
    private Drawable divider;//分隔线图片
    /**
     * Single-attribute lookup; the base constructor reads index 0 of the resulting TypedArray.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Consulted only in vertical orientation with a paint, where adapter position 0 then gets no
     * bottom gap.
     */
    private boolean skipFirst = false;//首个item不需要divider

    /**
     * 自定义分隔线
     *
     * @param context     上下文
     * @param orientation 列表方向
     * @param dividerId   分隔线图片ID
     */
    public RecyclerViewDivider(Context context, int orientation, @DrawableRes int dividerId) {
        this(context, orientation);
        // Replaces the theme drawable loaded by the chained constructor; paint stays null, so the
        // gaps come from this drawable's intrinsic height.
        divider = ContextCompat.getDrawable(context, dividerId);
        this.dividerSize = divider.getIntrinsicHeight();
    }

    /**
     * 自定义分隔线颜色
     *
     * @param context     上下文
     * @param orientation 列表方向
     * @param dividerSize 分隔线宽度（px）
     * @param dividerId   分隔线颜色
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerSize, @ColorInt int dividerId) {
        // Keeps the theme drawable from the chained constructor, so if the theme supplies one,
        // both it and the colored rectangle are drawn.
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerId);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 自定义分隔线颜色
     *
     * @param context     上下文
     * @param orientation 列表方向
     * @param dividerSize 分隔线宽度（px）
     * @param dividerId   分隔线颜色
     * @param skipFirst   首个item不需要divider
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerSize, @ColorInt int dividerId, boolean skipFirst) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerId);
        paint.setStyle(Paint.Style.FILL);
        this.skipFirst = skipFirst;
    }

    /**
     * 默认分隔线：使用系统的listDivider
     *
     * @param context     上下文
     * @param orientation 列表方向
     */
    public RecyclerViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager constants pass, because every later branch treats a
        // non-VERTICAL value as horizontal.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The drawable is read before recycle, because the TypedArray must not be used after it is
        // recycled.
        a.recycle();
    }

    /**
     * 获取分隔线尺寸
     *
     * @param outRect Rect对象，由getItemOffsets方法中的第一个参数传入，内部属性都是0
     *                封装了给定视图与其相邻视图的边缘位置，一般用于装饰器与父RecyclerView中item的间隔，
     *                item与item的间隔这种细节性的东西了。如果不重写该方法，outRect的left，right，top，bottom全部会是0
     * @param view    item视图
     * @param parent  RecyclerView
     * @param state   RecyclerView状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.orientation == LinearLayoutManager.VERTICAL) {//列表垂直方向
            // Without paint the gap is the drawable's intrinsic height; a drawable 2px tall gives
            // outRect (0,0,0,2), which is space below each item.
            if (paint == null) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                if (skipFirst) {
                    // This is the adapter position, not the child index, so only the first data
                    // item loses its gap, even after scrolling.
                    if (parent.getChildAdapterPosition(view) == 0) {  //第一条不要分隔线
                        outRect.set(0, 0, 0, 0);
                    } else {
                        outRect.set(0, 0, 0, dividerSize);
                    }
                } else {
                    outRect.set(0, 0, 0, dividerSize);
                }
            }
        } else {//列表水平方向
            if (paint == null) {
                // The horizontal branch also uses the intrinsic height, here as a gap to the
                // right, and never reads skipFirst.
                outRect.set(0, 0, divider.getIntrinsicHeight(), 0);
            } else {
                outRect.set(0, 0, dividerSize, 0);
            }
        }
    }

    /**
     * 绘制功能必须放在onDraw()/onDrawOver()回调中，在子视图之前/之上绘制它们
     *
     * @param c      Canvas
     * @param parent RecyclerView
     * @param state  RecyclerView状态
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before the children are drawn, so the dividers sit under item content inside
        // the reserved gaps.
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            this.drawVertical(c, parent);
        } else {
            this.drawHorizontal(c, parent);
        }
    }

    /**
     * 垂直方向绘制
     *
     * @param c
     * @param parent
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Vertical dividers span the parent's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // The loop stops at childCount - 1, so the last attached child gets no drawn line,
        // although its gap is still reserved.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child bottom of 300, bottomMargin 8 and dividerSize 2 give a strip from
            // y=308 to 310.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            // The drawable is drawn first, then the colored rectangle over the same bounds when
            // paint is set.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 水平方向绘制
     *
     * @param c
     * @param parent
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Horizontal dividers span the parent's height inside its top and bottom padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Unlike drawVertical, this loop includes the last attached child.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child right of 150, rightMargin 4 and dividerSize 3 give a strip from
            // x=154 to 157.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
