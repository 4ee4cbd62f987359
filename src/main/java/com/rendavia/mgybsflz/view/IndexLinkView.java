/*
 * Built entirely in code, with no XML: a centred vertical column with a fixed square icon above a
 * label. The icon image is loaded through ImageManager.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.utils.ImageManager;

/**
 * Home-page subject link: an icon loaded from a URL above its name.
 */
public class IndexLinkView extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvText;

    public IndexLinkView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 40 dp in px: a density of 3 gives a 120 px square.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        ivIcon = new ImageView(context);
        // FIT_CENTER keeps the image's aspect ratio inside the square.
        ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(ivIcon, new LayoutParams(size, size));
        tvText = new TextView(context);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvText.setTextColor(getResources().getColor(R.color.font_33));
        tvText.setGravity(Gravity.CENTER);
        addView(tvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageUrl(String url) {
        ImageManager.getInstance().loadUrlImage(url, ivIcon);
    }

    public void setText(String text) {
        tvText.setText(text);
    }
}
