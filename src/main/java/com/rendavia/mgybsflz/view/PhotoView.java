/*
 * Until enable() is called, touches go to ImageView's normal handling. After that both gesture
 * detectors see every event, and the pinch zoom is kept in one field and applied as the view's
 * scale. animaFrom and animaTo read window rectangles from getImageViewInfo and use a top-left
 * pivot, so translation plus scale maps this view's rectangle onto the thumbnail's. Both end by
 * moving the pivot back to the centre, which pinch zoom and the double-tap reset then scale
 * around. Both set zoom back to 1 when they start.
 */
package com.rendavia.mgybsflz.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Full-screen image that, once enabled, zooms with two fingers (1x to 3x) and resets on a double
 * tap; a single tap is its click. It can grow out of a thumbnail's place and shrink back into it.
 */
public class PhotoView extends ImageView {
    private static final long ANIMA_DURATION = 300;
    /**
     * While false, ImageView's own touch handling, including its click listener, applies.
     */
    private boolean enabled;
    /**
     * Current pinch scale, kept between 1 and 3 and mirrored in scaleX and scaleY.
     */
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors multiply and the result is clamped: zoom 2.5 times factor 1.5 gives
                // 3.75, which becomes 3.
                zoom = Math.max(1f, Math.min(3f, zoom * detector.getScaleFactor()));
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Sent only after the double-tap timeout, so a double tap never also counts as a
                // click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom = 1f;
                // setListener(null) clears a listener left on the shared ViewPropertyAnimator by
                // animaFrom or animaTo, so this reset does not run their end actions.
                animate().scaleX(1f).scaleY(1f).setDuration(ANIMA_DURATION).setListener(null).start();
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the pager must not take the gesture away.
        if (getParent() != null) {
            // With two fingers down or while zoomed, the parent may not intercept; at 1x with one
            // finger it may take swipes again.
            getParent().requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public static Info getImageViewInfo(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationInWindow(location);
        return new Info(location[0], location[1], imageView.getWidth(), imageView.getHeight());
    }

    /**
     * Grows this view from the place and size given by info to its own.
     */
    public void animaFrom(final Info info) {
        if (getWidth() == 0 || getHeight() == 0) {
            // Not laid out yet (just made visible): run before it is first drawn with a size.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    // If the view still has no size after that layout pass, it is shown without
                    // the animation.
                    if (getWidth() != 0 && getHeight() != 0) {
                        animaFrom(info);
                    }
                    return true;
                }
            });
            return;
        }
        Info own = getImageViewInfo(this);
        zoom = 1f;
        // With a top-left pivot, scaling keeps the top-left corner in place and translation alone
        // positions it.
        setPivotX(0);
        setPivotY(0);
        // Example: a thumbnail at (100, 400), 200 x 150 px, and this view at (0, 0), 1080 x 1920,
        // start translated by (100, 400) and scaled by about 0.185 and 0.078, then animate to no
        // translation and scale 1.
        setTranslationX(info.left - own.left);
        setTranslationY(info.top - own.top);
        setScaleX((float) info.width / own.width);
        setScaleY((float) info.height / own.height);
        animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).setDuration(ANIMA_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        centerPivot();
                    }
                }).start();
    }

    /**
     * Shrinks this view into the place and size given by info, then restores it and runs
     * completeCallBack.
     */
    public void animaTo(Info info, final Runnable completeCallBack) {
        // Clears the pinch scale first so the position read next describes the view at 1x.
        setScaleX(1f);
        setScaleY(1f);
        zoom = 1f;
        Info own = getImageViewInfo(this);
        setPivotX(0);
        setPivotY(0);
        // A view with no width or height keeps scale 1 instead of dividing by zero.
        float scaleX = own.width == 0 ? 1f : (float) info.width / own.width;
        float scaleY = own.height == 0 ? 1f : (float) info.height / own.height;
        animate().translationX(info.left - own.left).translationY(info.top - own.top)
                .scaleX(scaleX).scaleY(scaleY).setDuration(ANIMA_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Resets the view before running the callback, so it is ready to show
                        // again.
                        setTranslationX(0);
                        setTranslationY(0);
                        setScaleX(1f);
                        setScaleY(1f);
                        centerPivot();
                        if (completeCallBack != null) {
                            completeCallBack.run();
                        }
                    }
                }).start();
    }

    /**
     * A centre pivot makes pinch zoom and the double-tap reset scale around the middle of the
     * view.
     */
    private void centerPivot() {
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
    }
}
