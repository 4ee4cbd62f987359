/*
 * Clips its drawing to a rounded rectangle the size of the view, rebuilding the path on every draw
 * so size changes are followed. The radii array is used as passed and must hold the eight values
 * Path.addRoundRect reads.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * ImageView clipped to a rounded rectangle. The eight radii are an x and y radius for the top
 * left, top right, bottom right and bottom left corners, as in Path.addRoundRect.
 */
public class RoundImageView extends ImageView {
    private final float[] radii;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context, float[] radii) {
        super(context);
        this.radii = radii;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Saving before the clip and restoring afterwards keeps the clip from reaching whatever
        // the canvas draws next.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
