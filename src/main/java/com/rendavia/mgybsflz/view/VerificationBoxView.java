/*
 * Shows numeric code entry as a row of boxes, each showing one character, backed by a single
 * EditText whose own text is drawn at size zero. Typed input lands in the EditText, and
 * afterTextChanged copies each character into its box, marks the next empty box as selected and
 * notifies the listener. Tapping any box refocuses the EditText and requests the soft keyboard,
 * and the constructor does the same after a delay.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class VerificationBoxView extends LinearLayout implements TextWatcher, OnClickListener {
    private Context context;
    private EditText editText;
    private int boxWidth = 30;
    private int boxMargin = 10;
    private int boxColor = Color.parseColor("#ffffff");
    private int textSize = 28;
    private int textColor = Color.WHITE;
    /**
     * Sets both the EditText's length limit and the number of boxes. Both are built during
     * construction, so only the value at that time counts.
     */
    private int maxLength = 4;
    private String currentText = "";
    private List<TextView> boxViews;
    private InputEndListener inputEndListener;

    public VerificationBoxView(Context context) {
        this(context, null);
    }

    public VerificationBoxView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VerificationBoxView);
        // Width and margin defaults are given in dp and converted to pixels, while the text size
        // default of 28 is used as raw pixels.
        boxWidth = typedArray.getDimensionPixelOffset(1,
                DensityUtil.dip2px(this.context, boxWidth));
        boxMargin = typedArray.getDimensionPixelOffset(3,
                DensityUtil.dip2px(this.context, boxMargin));
        textSize = typedArray.getDimensionPixelOffset(5,
                textSize);
        maxLength = typedArray.getInteger(2,
                maxLength);
        boxColor = typedArray.getColor(0,
                boxColor);
        textColor = typedArray.getColor(4,
                textColor);
        typedArray.recycle();
        // The EditText is added before the boxes, so it sits first in the row. Both steps rely on
        // the values read above.
        createEditText();
        createBoxViews();
        // The Handler posts to the constructing thread's looper and waits 500 ms before focusing
        // the EditText and showing the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) VerificationBoxView.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(editText, 0);
                }
            }
        }, 500);
    }

    private void createEditText() {
        editText = new EditText(context);
        editText.setBackgroundColor(Color.parseColor("#00000000"));
        editText.setMaxLines(1);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps input at maxLength, which keeps every index used in afterTextChanged
        // within boxViews.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
        // Size zero hides the typed digits in the EditText itself, so only the boxes show them.
        editText.setTextSize(0);
        addView(editText);
    }

    private void createBoxViews() {
        boxViews = new ArrayList<>();
        for (int i = 0; i < maxLength; ++i) {
            TextView boxView = new TextView(context);

            // Each box is a square with edges twice boxWidth, so a boxWidth of 60 px gives 120 px
            // boxes. Every box except the first gets boxMargin on its left.
            LayoutParams layoutParams = new LayoutParams(2 * boxWidth, 2 * boxWidth);
            if (i == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(boxMargin, 0, 0, 0);
            }
            boxView.setLayoutParams(layoutParams);
            boxView.setGravity(Gravity.CENTER);
            boxView.getPaint().setTextSize(textSize);
            boxView.setTextColor(textColor);

            if (isInEditMode()) {
                boxView.setText("9");
            }

            // The first box starts selected because the text begins empty.
            if (i == 0) {
                boxView.setBackgroundResource(R.drawable.square_box_selected_shape);
            } else {
                boxView.setBackgroundResource(R.drawable.square_box_not_selected_shape);
            }
            // This cast requires the shape resource to inflate to a GradientDrawable, and setting
            // its color fills the box.
            GradientDrawable gradientDrawable = (GradientDrawable) boxView.getBackground();
            gradientDrawable.setColor(boxColor);

            boxView.getPaint().setFakeBoldText(true);
            boxView.setInputType(InputType.TYPE_CLASS_NUMBER);
            boxView.setOnClickListener(this);

            boxViews.add(boxView);
            addView(boxView);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (inputEndListener != null) {
            inputEndListener.afterTextChanged(s.toString());
            // inputEnd fires only at exactly maxLength, and always after afterTextChanged on the
            // same listener. With no listener, neither callback runs.
            if (s.length() == maxLength) {
                inputEndListener.inputEnd(s.toString());
            }
        }
        // Every box shows the character at its position, and boxes past the end of the text are
        // cleared.
        for (int i = 0; i < maxLength; ++i) {
            boxViews.get(i).setText(i < s.length() ? s.subSequence(i, i + 1) : "");
        }
        currentText = s.toString();
        // The selected shape goes to the box whose index equals the text length, which is the next
        // one to fill. For example, "12" with four boxes selects index 2. Once all maxLength
        // characters are entered, no index matches and no box is selected.
        for (int i = 0; i < maxLength; ++i) {
            if (i == currentText.length()) {
                boxViews.get(i).setBackgroundResource(R.drawable.square_box_selected_shape);
            } else {
                boxViews.get(i).setBackgroundResource(R.drawable.square_box_not_selected_shape);
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onClick(View v) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public void setInputEndListener(InputEndListener listener) {
        this.inputEndListener = listener;
    }

    public interface InputEndListener {
        void inputEnd(String mCurrentText);

        void afterTextChanged(String mCurrentText);
    }
}
