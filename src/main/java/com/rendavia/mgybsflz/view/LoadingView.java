/*
 * One looping ValueAnimator moves fraction from 0 to 1 on each orbit. onDraw turns fraction into
 * an angle and places both balls on a circle seen edge on: cosine gives the horizontal offset and
 * sine gives the depth, and depth sets each ball's size. The animator exists only while the view
 * is attached: attaching starts it, detaching cancels it, and setDuration restarts it. onMeasure
 * sizes the view from distance and maxRadius.
 */
package com.rendavia.mgybsflz.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading animation of two balls that circle each other horizontally: the ball in front grows to
 * the maximum radius while the one behind shrinks to the minimum.
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int oneBallColor = 0xffffffff;
    private int twoBallColor = 0xff1997eb;
    /**
     * distance and the two radii are in px.
     */
    private int distance = 40;
    private int maxRadius = 20;
    private int minRadius = 8;
    /**
     * ms per full orbit.
     */
    private long duration = 2000;
    /**
     * Progress within the current orbit, 0 to 1; the animator writes it and onDraw reads it.
     */
    private float fraction;
    private ValueAnimator animator;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        restart();
    }

    public void setOneBallColor(int color) {
        this.oneBallColor = color;
        invalidate();
    }

    public void setmTwoBallColor(int color) {
        this.twoBallColor = color;
        invalidate();
    }

    /**
     * Horizontal distance of each ball's path from the center.
     */
    public void setDistance(int distance) {
        this.distance = distance;
        invalidate();
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        invalidate();
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        invalidate();
    }

    private void restart() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // When detached, animator stays null and onAttachedToWindow creates it later.
        if (isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // A linear interpolator gives constant angular speed. Each repeat starts again at 0,
            // which is the same angle as 1, so the loop shows no jump.
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops frame callbacks for a view that is no longer shown.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size fits both balls at their widest: the defaults give 2 * (40 + 20) = 120
        // by 40 px. resolveSize lets an exact or smaller parent limit win.
        int width = resolveSize(2 * (distance + maxRadius), widthMeasureSpec);
        int height = resolveSize(2 * maxRadius, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: fraction 0.25 gives angle π/2, offset 0 and depth 1, so both balls sit at the
        // centre with ball one on top at full radius.
        double angle = 2 * Math.PI * fraction;
        // Ball one is in front while sin(angle) is positive; ball two is opposite it.
        float offset = (float) (distance * Math.cos(angle));
        float depth = (float) Math.sin(angle);
        // Radius follows depth from -1 to 1: at depth 1 ball one is 20 and ball two is 8 px; at
        // depth 0 both are 14 px.
        float oneRadius = minRadius + (maxRadius - minRadius) * (1 + depth) / 2;
        float twoRadius = minRadius + (maxRadius - minRadius) * (1 - depth) / 2;
        // The ball behind is drawn first so the front ball covers it.
        if (depth >= 0) {
            drawBall(canvas, cx - offset, cy, twoRadius, twoBallColor);
            drawBall(canvas, cx + offset, cy, oneRadius, oneBallColor);
        } else {
            drawBall(canvas, cx + offset, cy, oneRadius, oneBallColor);
            drawBall(canvas, cx - offset, cy, twoRadius, twoBallColor);
        }
    }

    private void drawBall(Canvas canvas, float x, float y, float radius, int color) {
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
    }
}
