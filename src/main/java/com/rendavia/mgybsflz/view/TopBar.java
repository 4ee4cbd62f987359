/*
 * Builds a top bar by inflating a layout that holds a left tap area, a title, two right-hand texts
 * and a center container, then styles them in the constructor. A color mode, taken from the theme
 * or from an attribute, picks default text and background colors, and individual attributes may
 * override them. Sizes are converted from sp to px for the defaults and back to sp for
 * setTextSize. Listener setters wire clicks afterwards, and the left area falls back to finishing
 * the hosting Activity.
 */
package com.rendavia.mgybsflz.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.utils.ScreenUtils;

public class TopBar extends FrameLayout {

    private static final int MODE_DEFAULT = 0;
    private static final int MODE_DARK = 1;
    private static final int MODE_TRANSPARENT = 2;
    private final Context context;

    private RelativeLayout rootLayout;
    private FrameLayout leftContainer;
    private IconTextView leftIcon;
    private TextView titleView;
    private TextView rightView;
    private TextView rightView2;
    private View centerView;
    public FrameLayout center_container;

    private final int defaultLeftTextSize = 17;
    private final int defaultTitleTextSize = 18;
    private final int defaultRightTextSize = 14;

    /**
     * These initializers run after the FrameLayout constructor returns and before the constructor
     * body, so getResources already works here.
     */
    private final int defaultLeftTextColor = getResources().getColor(R.color.theme_coor_color);
    private final int defaultTitleTextColor = getResources().getColor(R.color.theme_coor_color);
    private final int defaultRightTextColor = getResources().getColor(R.color.theme_coor_color);
    private final int themeBackgroundColor = getResources().getColor(R.color.theme_color);
    private final int darkLeftTextColor = getResources().getColor(R.color.font_82);
    private final int darkRightTextColor = getResources().getColor(R.color.font_33);
    private final int darkTitleTextColor = getResources().getColor(R.color.font_33);
    private final int whiteColor = getResources().getColor(R.color.white);
    private final int transparentColor = getResources().getColor(R.color.transparent);


    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        final TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.TopBar, defStyleAttr, 0);

        int color;
        // When the theme's dark primary color equals white, the attribute is ignored and the value
        // 1, which is MODE_DARK, is forced.
        if (ScreenUtils.getDarkColorPrimary(context.getTheme()) ==
                getResources().getColor(R.color.white)){
            color = 1;
        }else {
            color = typedArray.getInt(11, MODE_DEFAULT);
        }
        int leftTextColor;
        int rightTextColor;
        int titleTextColor;
        int bg;
        switch (color) {
            case MODE_DARK:
                leftTextColor = darkLeftTextColor;
                rightTextColor = darkRightTextColor;
                titleTextColor = darkTitleTextColor;
                bg = whiteColor;
                break;
            case MODE_TRANSPARENT:
                // This mode casts the context to Activity, so the bar must then be built with an
                // Activity context or construction throws ClassCastException.
                ScreenUtils.setWindowStatusBarTrasparent((Activity) context);
                bg = transparentColor;
                leftTextColor = defaultLeftTextColor;
                titleTextColor = defaultTitleTextColor;
                rightTextColor = defaultRightTextColor;
                break;
            case MODE_DEFAULT:
            default:
                bg = themeBackgroundColor;
                leftTextColor = defaultLeftTextColor;
                titleTextColor = defaultTitleTextColor;
                rightTextColor = defaultRightTextColor;
                break;
        }

        final String title = typedArray.getString(9);
        final String leftText = typedArray.getString(2);
        final String rightText1 = typedArray.getString(5);
        final String rightText2 = typedArray.getString(6);
        // Attribute colors override the mode's defaults, and both right-hand texts later share the
        // one right color.
        final int rightTextColor1 = typedArray.getColor(4, rightTextColor);
        final int titleTextColor1 = typedArray.getColor(8, titleTextColor);
        final int leftTextColor1 = typedArray.getColor(1, leftTextColor);
        final int bg1 = typedArray.getColor(0, bg);
        // The TypedArray returns dimensions in pixels, so each default is converted from sp to px
        // first and the result is converted back to sp. With scaledDensity 2, the default 18 sp
        // becomes 36 px and returns as 18 sp.
        final int titletextSize = px2sp(context, typedArray.getDimension(10, sp2px(context, defaultTitleTextSize)));
        final int lefttextSize = px2sp(context, typedArray.getDimension(3, sp2px(context, defaultLeftTextSize)));
        final int righttextSize = px2sp(context, typedArray.getDimension(7, sp2px(context, defaultRightTextSize)));
        // All values are read before recycling, because the TypedArray must not be touched
        // afterwards.
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.layout_top_bar, this);

        rootLayout = (RelativeLayout) findViewById(R.id.top_bar_root);
        leftContainer = (FrameLayout) findViewById(R.id.fl_left);
        leftIcon = (IconTextView) findViewById(R.id.itv_left);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightView = (TextView) findViewById(R.id.tv_right);
        rightView2 = (TextView) findViewById(R.id.tv_right2);
        center_container = (FrameLayout) findViewById(R.id.center_container);
        View divider = findViewById(R.id.divider);
        // The divider stays visible only when the resolved background is exactly the white color
        // value.
        if (bg1 != whiteColor) {
            divider.setVisibility(GONE);
        }
        // An exact match with the theme color swaps in a drawable resource instead of a flat
        // color.
        if (bg1 == themeBackgroundColor) {
            rootLayout.setBackgroundResource(R.drawable.theme_bg);
        } else {
            rootLayout.setBackgroundColor(bg1);
        }

        // With no left text set, the left icon shows the back icon string.
        if (leftText == null) {
            leftIcon.setText(context.getString(R.string.icon_back));
        } else {
            leftIcon.setText(leftText);
        }
        titleView.setText(title);
        rightView.setText(rightText1);
        rightView2.setText(rightText2);

        leftIcon.setTextColor(leftTextColor1);
        titleView.setTextColor(titleTextColor1);
        rightView.setTextColor(rightTextColor1);
        rightView2.setTextColor(rightTextColor1);

        leftIcon.setTextSize(lefttextSize);
        titleView.setTextSize(titletextSize);
        rightView.setTextSize(righttextSize);
        rightView2.setTextSize(righttextSize);
        // Passing null installs the default finish behaviour right away, so the left area works
        // even if no listener is set later.
        setLeftOnClickListener(null);
    }

    public void setAllOnClickListener(OnClickListener leftListener, OnClickListener rightListener, OnClickListener right2Listener, OnClickListener titleListener) {
        setLeftOnClickListener(leftListener);
        setRightOnClickListener(rightListener);
        setRight2OnClickListener(right2Listener);
        setTitleOnClickListener(titleListener);
    }

    public void setLeftOnClickListener(OnClickListener leftClickListener) {
        // A null listener is replaced by one that finishes the Activity. It casts the context, so
        // a non-Activity context throws on click.
        if (leftClickListener == null) {
            leftClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).finish();
                }
            };
        }
        leftContainer.setOnClickListener(leftClickListener);
    }

    public void setTv_right2(TextView tv_right2) {
        this.rightView2 = tv_right2;
    }

    public TextView getTv_right2() {
        return rightView2;
    }

    /**
     * A null listener is ignored, so any earlier listener stays in place and cannot be cleared
     * through this method.
     */
    public void setRight2OnClickListener(OnClickListener rightView2Listener) {
        if (rightView2Listener != null) {
            rightView2.setOnClickListener(rightView2Listener);
        }
    }

    public void setRightText(String s) {
        this.rightView.setText(s);
    }

    public void setRightOnClickListener(OnClickListener rightClickListener) {
        if (rightClickListener != null) {
            rightView.setOnClickListener(rightClickListener);
        }
    }

    public TextView getTv_right() {
        return rightView;
    }

    public TextView getTv_title() {
        return titleView;
    }

    /**
     * 设置中心View和中心文字的点击事件
     *
     * @param titleClickListener
     */
    public void setTitleOnClickListener(OnClickListener titleClickListener) {
        // The center view only gets the listener if addCenterView ran before this call, so add the
        // center view first.
        if (titleClickListener != null) {
            titleView.setOnClickListener(titleClickListener);
            if (centerView != null) {
                centerView.setOnClickListener(titleClickListener);
            }
        }
    }

    public void setTitle(String s) {
        titleView.setText(s);
    }

    /**
     * Null is ignored. Each call adds another child to the container, but only the latest is
     * remembered for the title click listener, and the title is hidden.
     */
    public void addCenterView(View view) {
        if (null != view) {
            center_container.addView(view);
            centerView = view;
            titleView.setVisibility(View.GONE);
            requestLayout();
            invalidate();
        }
    }

    /**
     * Adds 0.5 before truncating, so the result rounds to nearest. 45 px at scaledDensity 2 gives
     * 22.5 + 0.5, truncated to 23 sp.
     */
    public int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Rounds the same way. 14 sp at scaledDensity 3 gives 42 + 0.5, truncated to 42 px.
     */
    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
