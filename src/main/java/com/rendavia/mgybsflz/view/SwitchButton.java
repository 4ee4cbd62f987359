/*
 * Draws its own pill-shaped track and round knob instead of a button drawable, and asks for 44 by
 * 24 dp unless the layout sets other sizes. CompoundButton keeps the checked state and toggles it
 * on click.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.rendavia.mgybsflz.R;

/**
 * On/off switch: a tap toggles it and the CompoundButton listener reports the new state. The
 * track shows the theme color when on and grey when off, with the knob on the matching side.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor = getResources().getColor(R.color.theme_color);
    private final int offColor = Color.parseColor("#dddddd");

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets taps reach CompoundButton's click handling, which toggles the checked state.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wished size only when the spec allows it. For example, at density
        // 2 the wish is 88 by 48 pixels, but an EXACTLY spec wins outright.
        int width = resolveSize((int) (44 * density), widthMeasureSpec);
        int height = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Half the height gives the track round ends and sets the knob's outer radius.
        float radius = height / 2f;
        rect.set(0, 0, getWidth(), height);
        paint.setColor(isChecked() ? onColor : offColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // When checked, the knob's center sits one radius from the right end; otherwise it sits
        // one radius from the left.
        float cx = isChecked() ? getWidth() - radius : radius;
        // The knob is smaller than the track by height / 12. For example, height 48 gives a knob
        // radius of 24 − 4 = 20, leaving a 4 px ring of track color.
        canvas.drawCircle(cx, radius, radius - height / 12f, paint);
    }
}
