/*
 * Static helpers shared by the exercise tests. The page and list helpers end by idling through
 * StandIn, so posted work has run before the caller checks anything.
 */
package com.rendavia.mgybsflz.exercise;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.net.RetrofitClient;

import java.io.IOException;

/**
 * What the exercise tests share: the question pages (under Robolectric a WebView runs no page, so
 * a test does the page's part), a finger's tap on a list item, and answers sent as the online
 * exercise sends them.
 */
final class Pages {

    private Pages() {
    }

    /** Ends the loading of the page the WebView opened, and gives the bridge the page calls ("android"). */
    @SuppressWarnings("unchecked")
    static <T> T load(WebView page) {
        // Robolectric never finishes the page itself, so the app's WebViewClient is sent
        // onPageFinished for the last loaded URL by hand.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        StandIn.idle();
        // The cast is unchecked: the caller's variable type picks T, and a mismatch shows up as a
        // ClassCastException at the caller.
        return (T) shadowOf(page).getJavascriptInterface("android");
    }

    /** The last script the app ran in the page. */
    static String script(WebView page) {
        // Idling first lets posted script loads run, so the URL read is the latest javascript:
        // one.
        StandIn.idle();
        return shadowOf(page).getLastLoadedUrl();
    }

    /** Taps a list's item with a finger (down and up on its middle). */
    static void tap(RecyclerView list, int position) {
        // A list that was never laid out has no item views, so it is first measured and laid out
        // at exactly 480 by 800 pixels.
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        // findViewByPosition returns null for a position that is not laid out, so position must
        // fall inside that 800-pixel height.
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        // The tap lands on the item's centre; for example, an item with top 100 and height 60 gets
        // y 130.
        float y = item.getTop() + item.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same spot, so the pair reads as a tap
        // rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        StandIn.idle();
    }

    /** Answers a question as the online exercise submits an answer. */
    static void answer(int question, String answer) throws IOException {
        RetrofitClient.getAPIService().postSubmitAnswer(question, answer, 20).execute();
    }
}
