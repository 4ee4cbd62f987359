/*
 * Checks two plain screens: the rules screen reached from the lesson screen's top bar, and the
 * paper screen's download that waits for storage permission. shows searches a view tree for text,
 * so the rules test needs none of the layout's ids.
 */
package com.rendavia.mgybsflz.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.ExerciseOnlineActivity;
import com.rendavia.mgybsflz.activity.ExerciseRuleActivity;
import com.rendavia.mgybsflz.activity.PaperActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The exercise rules (from the online exercise's top bar) and the test paper screen. */
@RunWith(RobolectricTestRunner.class)
public class RulePaperTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Searches depth first: a TextView whose text contains the string ends the search with true, a
     * ViewGroup's children are searched in order, and any other view returns false.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rulesOpenWithTheirContent() {
        standIn.loggedIn("13800000001", "secret1");
        ExerciseOnlineActivity exercise = ExerciseOnlineTest.open(1002);
        // The top bar's right text opens the rules; the intent it starts is captured and replayed
        // into a new ExerciseRuleActivity.
        StandIn.click(exercise.tb.getTv_right());
        Intent intent = shadowOf(exercise).getNextStartedActivity();
        assertEquals(ExerciseRuleActivity.class.getName(), intent.getComponent().getClassName());
        ExerciseRuleActivity rules = Robolectric.buildActivity(ExerciseRuleActivity.class, intent).setup().get();
        assertTrue(shows(rules.getWindow().getDecorView(), "第一次答对才得分"));
    }

    @Test
    public void paperIsSavedOnceStorageIsGranted() {
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class).setup().get();
        // The banner's first child is its ViewPager, which holds a single paper page.
        assertEquals(1, ((ViewPager) paper.bannerPapers.getChildAt(0)).getAdapter().getCount());
        assertEquals("下载5*5测评纸", paper.tvDownload.getText().toString());
        StandIn.click(paper.tvDownload);
        ShadowActivity.PermissionsRequest request = shadowOf(paper).getLastRequestedPermission();
        // The request must ask for at least two permissions, with write storage second.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1]);

        // Granting on the shadow application does not answer the request, so the result callback
        // is called by hand with two grants, matching the two permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        paper.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Only the start toast is checked; no saved file is looked for.
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
    }
}
