/*
 * Opens the study page for the character "永" as a logged-in user who hasn't bought it, then checks
 * the course title, the related-course list, the price bar and the empty player. Next it presses
 * buy, follows the ConfirmOrderActivity intent, marks that order as paid in the store, and hands
 * the result back to the page. Once the page has refreshed, the character's video is loaded and
 * the purchase bar is gone.
 */
package com.rendavia.mgybsflz.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import apistandin.ShopArea;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.CharStudyActivity;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A character's study page, opened as the works page's "study" button opens it. */
@RunWith(RobolectricTestRunner.class)
public class CharStudyTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void playsOnlyWhenBoughtOffersPurchaseAndListsRelatedCourses() {
        // Logs in as the third account, which owns nothing, so the page must offer the character
        // for sale.
        standIn.loggedIn("13800000003", "secret3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharStudyActivity.class);
        intent.putExtra("word", "永");
        CharStudyActivity activity = Robolectric.buildActivity(CharStudyActivity.class, intent).setup().get();
        // The course list fills in only after the network answers, so everything below waits for
        // it.
        StandIn.waitFor(() -> activity.rvCourses.getAdapter().getItemCount() > 0);
        // taught in 文言文基础; the other 语文 courses are related
        assertEquals("文言文基础", activity.tvCourseTitle.getText().toString());
        assertEquals(3, activity.rvCourses.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.llBuyWord.getVisibility());
        assertEquals("3", activity.tvPrice.getText().toString());
        // No video ID is loaded while the character is unpaid.
        assertNull(activity.videoview.getCurrentVid());

        StandIn.click(activity.tvBuyChar);
        // The buy button starts the confirm screen only after its order request returns, hence the
        // wait.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // "onDemand" is the order type this purchase passes to the confirm screen.
        assertEquals("onDemand", confirm.getStringExtra("type"));

        // paid (a test's own call: no payment service answers here), then back with the paid code
        ShopArea.of(standIn.store()).markPaid(confirm.getStringExtra("id"));
        // Returns the confirm intent itself as the result, together with the paid code.
        shadowOf(activity).receiveResult(confirm, 5015, null);
        // The purchase bar hides only after the page has refetched the now-paid state.
        StandIn.waitFor(() -> activity.llBuyWord.getVisibility() == View.GONE);
        // The paid character now loads its video, pl_1011, into the player.
        assertEquals("pl_1011", activity.videoview.getCurrentVid());
        assertEquals(View.GONE, activity.tvNotBuy.getVisibility());
    }
}
