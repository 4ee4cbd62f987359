/*
 * Shows an HTML string in a TextView with clickable links, then rebuilds its spans on a copy.
 * Links gain a highlight colour, and embedded images are swapped for drawables from
 * GlideImageGetter keyed by their source. Style and colour spans are carried over, and an optional
 * caller span is laid over a chosen range.
 */
package com.rendavia.mgybsflz.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 给TextView设置富文本
 */

public class ImageTextUtil {




    public static Drawable getUrlDrawable(String url,TextView textView) {

        // A new getter is built on each call, using the view's own context.
        return new GlideImageGetter(textView.getContext(),textView).getDrawable(url);
    }

    public static void setImageText(TextView textView, String htmlText, CharacterStyle span, int type, int endType) {
        Spanned spanned = Html.fromHtml(htmlText);//转成富文本htmlText
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.setText(spanned);
        //设置textView可点击，注意这个方法
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = textView.getText();
        // If the text is not Spannable, the HTML set above stays as it is and no rebuild happens.
        if (text instanceof Spannable) {
            int end = text.length();
            // Spans and their positions are read from the view's text, which the clearing of the
            // copy below does not touch.
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            ImageSpan[] imageSpans = sp.getSpans(0, end, ImageSpan.class);
            StyleSpan[] styleSpans = sp.getSpans(0, end, StyleSpan.class);
            ForegroundColorSpan[] foregroundColorSpans = sp.getSpans(0, end, ForegroundColorSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);

            // Every span kind not re-added below, such as underline or size spans, is lost here.
            style.clearSpans();//清除所有样式

            //超链接加上高亮颜色
            for (URLSpan url : urls) {
                style.setSpan(url, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF12ADFA")), sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            for (ImageSpan imageSpan : imageSpans) {
                // Each image becomes a fresh ImageSpan over the same range, keeping its source
                // URL.
                style.setSpan(new ImageSpan(getUrlDrawable(imageSpan.getSource(), textView), imageSpan.getSource()), sp.getSpanStart(imageSpan), sp.getSpanEnd(imageSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            for (StyleSpan styleSpan : styleSpans) {
                style.setSpan(styleSpan, sp.getSpanStart(styleSpan), sp.getSpanEnd(styleSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //前景色其实是字体颜色
            for (ForegroundColorSpan foregroundColorSpan : foregroundColorSpans) {
                style.setSpan(foregroundColorSpan, sp.getSpanStart(foregroundColorSpan), sp.getSpanEnd(foregroundColorSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // type and endType are the start and end offsets of the caller's span and must lie
            // within the text, or setSpan throws.
            if (span != null) {
                //设置自定义的类型和高亮效果
                style.setSpan(span, type, endType, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(style);
        }
    }

}
