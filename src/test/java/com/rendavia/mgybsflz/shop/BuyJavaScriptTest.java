/*
 * Robolectric test of the buy bridge on WebDisActivity. It checks that goBuy, called as page
 * script would call it, orders package 201 for the logged-in user and opens the confirm screen
 * with that order's id. It also checks that buySuccess reaches the page only once the main looper
 * runs.
 */
package com.rendavia.mgybsflz.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import apistandin.ShopArea;
import apistandin.Store;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.activity.WebDisActivity;
import com.rendavia.mgybsflz.javascript.BuyJavaScript;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page buying a package through the page's bridge starts the order flow. */
@RunWith(RobolectricTestRunner.class)
public class BuyJavaScriptTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void goBuyFromThePageOrdersThePackageAndOpensTheConfirmScreen() {
        Store.User user = standIn.loggedIn("13800000031", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDisActivity.class)
                .putExtra("jump_url", standIn.server.baseUrl() + "package.html");
        WebDisActivity web = Robolectric.buildActivity(WebDisActivity.class, intent).setup().get();
        // The bridge is registered on the WebView under the name android.
        BuyJavaScript page = (BuyJavaScript) shadowOf(web.webView).getJavascriptInterface("android");

        page.goBuy("201");
        // goBuy places the order over the network first, so the test waits for the started
        // activity.
        StandIn.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The user's first order in the shop store is the one just made. Its numeric id is passed
        // to the confirm screen as a string extra.
        ShopArea.Order order = ShopArea.of(standIn.store()).orders(user).get(0);
        assertEquals(String.valueOf(order.id), next.getStringExtra("id"));
        assertEquals("201", order.packages.get(0));

        // the page's own thread tells the page of the purchase through the UI thread
        String loaded = shadowOf(web.webView).getLastLoadedUrl();
        StandIn.fromPage(page::buySuccess);
        // Right after fromPage nothing new has loaded, because the call is posted; idle then runs
        // it.
        assertEquals(loaded, shadowOf(web.webView).getLastLoadedUrl());
        StandIn.idle();
        assertEquals("javascript:buySuccess()", shadowOf(web.webView).getLastLoadedUrl());
    }
}
