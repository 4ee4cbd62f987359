/*
 * Builds three children in code in one horizontal row. The title is read once from android:text at
 * inflation. The middle TextView takes all the width left over and aligns its text to the end, so
 * the describing value sits next to the arrow. Only the description changes later, through
 * setTvDescribe.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

/**
 * Settings row: the title given as android:text in the layout on the left, a describing value and
 * an arrow on the right.
 */
public class PersonalItemView extends LinearLayout {
    private TextView tvTitle;
    private TextView tvDescribe;

    public PersonalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Reads android:text from the layout; with no such attribute the text is null and the
        // title stays empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = typedArray.getText(0);
        typedArray.recycle();

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(getResources().getColor(R.color.font_33));
        tvTitle.setText(title);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvDescribe = new TextView(context);
        tvDescribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDescribe.setTextColor(getResources().getColor(R.color.font_82));
        tvDescribe.setGravity(Gravity.END);
        tvDescribe.setSingleLine(true);
        // Width 0 with weight 1 fills the space between title and arrow; one line keeps the row
        // height fixed for long values.
        addView(tvDescribe, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // Built with null attributes; the arrow string is drawn as a glyph of the icon font.
        IconTextView arrow = new IconTextView(context, null);
        arrow.setTextColor(getResources().getColor(R.color.font_82));
        arrow.setText(R.string.icon_right);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTvDescribe(String describe) {
        tvDescribe.setText(describe);
    }
}
