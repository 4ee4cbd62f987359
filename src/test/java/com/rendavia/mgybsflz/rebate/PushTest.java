/*
 * Checks that FactoryPushActivity takes a push message from its body extra, finishes itself and
 * starts the screen named by the message's activity field. The tap helper builds the message JSON
 * around one page string, creates the activity and returns the next intent it started. Each
 * assertion group in the test then reads one routing outcome: an app/course link, a web address,
 * or an app path that is not recognised.
 */
package com.rendavia.mgybsflz.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rendavia.mgybsflz.activity.FactoryPushActivity;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.activity.WebDisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification opens the screen its message names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Delivers a push message whose body opens the given page; returns the screen it started. */
    private static Intent tap(String page) {
        // Only the activity value changes between calls. after_open is always go_activity, so the
        // three routes differ by the page string alone.
        String message = "{\"msg_id\":\"uu1\",\"display_type\":\"notification\",\"body\":{\"title\":\"新课上线\","
                + "\"text\":\"快来看看\",\"after_open\":\"go_activity\",\"activity\":\"" + page + "\"}}";
        FactoryPushActivity push = Robolectric.buildActivity(FactoryPushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FactoryPushActivity.class).putExtra("body", message)).create().get();
        // Creating the push screen must be enough to finish it. No tap on a notification is
        // simulated beyond this step.
        assertTrue(push.isFinishing());
        return shadowOf(push).getNextStartedActivity();
    }

    @Test
    public void aPushOpensTheCourseOrWebPageItNamesAndAnUnknownPageTheMainScreen() {
        // The cid query value 102 is passed on as the cid string extra of the course screen.
        Intent course = tap("app/course?cid=102");
        assertEquals(VideoDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("102", course.getStringExtra("cid"));

        // A full web address opens the web screen with the address unchanged in jump_url, and
        // jump_type set to fromPush.
        Intent web = tap("https://activity.example/spring");
        assertEquals(WebDisActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://activity.example/spring", web.getStringExtra("jump_url"));
        assertEquals("fromPush", web.getStringExtra("jump_type"));

        // An app path other than course falls back to MainActivity, as the assertion below
        // requires.
        Intent unknown = tap("app/lottery?id=3");
        assertEquals(MainActivity.class.getName(), unknown.getComponent().getClassName());
    }
}
