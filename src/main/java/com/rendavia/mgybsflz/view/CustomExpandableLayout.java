/*
 * Watches taps in onInterceptTouchEvent without taking them, finds the deepest clickable view
 * under the finger, and toggles the menu only when that view is the item part itself. expand and
 * collapse share one ValueAnimator that sets the menu container's layout height on every frame.
 * menuOpen flips at once, before the animation runs, and the end listener reads it to pick the
 * final visibility. The layout needs at least two children, with the second a ViewGroup.
 */
package com.rendavia.mgybsflz.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Row made of an item part (first child) and a menu part (second child, a ViewGroup) below it.
 * The menu starts closed; a tap on the item part, outside its own buttons, opens or closes it
 * with a height animation.
 */
public class CustomExpandableLayout extends LinearLayout {
    /**
     * Length in ms of both the opening and the closing animation.
     */
    private static final long DURATION = 200;
    private View itemLayout;
    private ViewGroup menuContainer;
    /**
     * Changed at the start of expand and collapse, so during an animation it already reports the
     * target state.
     */
    private boolean menuOpen;
    private ValueAnimator animator;
    private float downX, downY;
    /**
     * Largest finger movement in px, on either axis, for which a release still counts as a tap.
     */
    private final int touchSlop;

    public CustomExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemLayout = getChildAt(0);
        // Throws ClassCastException if the second child is not a ViewGroup; with fewer than two
        // children getChildAt returns null and the next line throws.
        menuContainer = (ViewGroup) getChildAt(1);
        menuContainer.setVisibility(GONE);
    }

    public View getItemLayoutView() {
        return itemLayout;
    }

    public ViewGroup getMenuContainerLayout() {
        return menuContainer;
    }

    /**
     * The menu part; its views are found through the container that holds them.
     */
    public View getMenuLayoutView() {
        return menuContainer;
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    public void expand() {
        if (menuOpen) return;
        menuOpen = true;
        // Measures at the current width with unbounded height to learn the menu's natural height.
        // Before the first layout getWidth() is 0, so the menu is measured at zero width.
        menuContainer.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animateMenu(0, menuContainer.getMeasuredHeight());
    }

    public void collapse() {
        if (!menuOpen) return;
        menuOpen = false;
        // Starts from the current laid-out height, so closing during an opening shrinks from
        // wherever the opening had reached.
        animateMenu(menuContainer.getHeight(), 0);
    }

    /**
     * Closes a menu whose description was expanded; it shrinks from its current, taller height.
     */
    public void closeWithExpandDesc() {
        collapse();
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void collapseNow() {
        // Cancelling first stops a running animation's frames from resizing the menu after this.
        if (animator != null) animator.cancel();
        menuOpen = false;
        // Puts back wrap_content so a later expand measures the menu's natural height.
        menuContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        menuContainer.setVisibility(GONE);
    }

    private void animateMenu(int from, int to) {
        if (animator != null) animator.cancel();
        // The starting height is set before the container becomes visible, so it never shows at
        // full height for one frame.
        menuContainer.getLayoutParams().height = from;
        menuContainer.setVisibility(VISIBLE);
        menuContainer.requestLayout();
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                menuContainer.getLayoutParams().height = (int) animation.getAnimatedValue();
                menuContainer.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() calls onAnimationCancel and then onAnimationEnd; this flag makes the end
            // handler skip, so the call that cancelled decides the final state.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) return;
                // Back to wrap_content after a finished animation, so later content changes resize
                // the menu normally. GONE removes a closed menu from the layout.
                menuContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                menuContainer.setVisibility(menuOpen ? VISIBLE : GONE);
                menuContainer.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * Watches the touches going to the children without taking them, so the item keeps its own
     * click listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Coordinates are relative to this layout. The release only reaches here while a child has
        // taken the gesture, which a clickable item part does.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Movement under touchSlop on both axes counts as a tap, so a scroll never
                // toggles. The method always returns false, so children still get every event.
                if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop
                        && clickableAt(this, (int) ev.getX(), (int) ev.getY()) == itemLayout) {
                    if (menuOpen) collapse();
                    else expand();
                }
                break;
        }
        return false;
    }

    /**
     * The deepest clickable view under the point (given in parent's coordinates), or null.
     */
    private static View clickableAt(ViewGroup parent, int x, int y) {
        // Walks the children from the last one, which is drawn on top, so a view that overlaps
        // others wins.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child instanceof ViewGroup) {
                // Moves the point into the child's coordinates and adds its scroll: (50, 30) in a
                // child at left 10 and top 20 with no scroll becomes (40, 10).
                View inner = clickableAt((ViewGroup) child, x - child.getLeft() + child.getScrollX(),
                        y - child.getTop() + child.getScrollY());
                if (inner != null) return inner;
            }
            // A container is returned only when no clickable view inside it lies under the point.
            if (child.isClickable()) return child;
        }
        return null;
    }
}
