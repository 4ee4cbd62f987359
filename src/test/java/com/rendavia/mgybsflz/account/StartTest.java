/*
 * Tests SplashActivity's first and later launches, and GuideActivity. The agreement flag in
 * CacheUtils and the READ_PHONE_STATE grant decide whether the privacy dialog appears, and a
 * stored token decides whether the splash asks token/verify and opens MainActivity instead of
 * LoginActivity. SplashActivity's static getters expose its dialogs and the bundle where it
 * records loginCode; launchAndWait polls that bundle for the reply, then moves the looper past the
 * splash delay.
 */
package com.rendavia.mgybsflz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.GuideActivity;
import com.rendavia.mgybsflz.activity.LoadAssetHtmlActivity;
import com.rendavia.mgybsflz.activity.LoginActivity;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.activity.SplashActivity;
import com.rendavia.mgybsflz.activity.UseAgreementActivity;
import com.rendavia.mgybsflz.activity.WebDisActivity;
import com.rendavia.mgybsflz.fragment.GuidefirstFragemnt;
import com.rendavia.mgybsflz.fragment.GuideforthFragment;
import com.rendavia.mgybsflz.fragment.GuidesecondFragment;
import com.rendavia.mgybsflz.fragment.GuidethirdFragment;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: SplashActivity's privacy dialog and token check, and the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Permissions and cached flags are set on this application object, which is the one the
     * activities see.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String started(Intent intent) {
        assertNotNull("no screen started", intent);
        return intent.getComponent().getClassName();
    }

    private static void tap(AlertDialog dialog, int id) {
        // Goes through StandIn.click, so a button without a listener fails the test.
        StandIn.click(dialog.findViewById(id));
    }

    /** Launches the splash and lets its reply (if any) and its delay pass. */
    private SplashActivity launchAndWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // loginCode is recorded once the splash has its answer, whether or not it asked the
        // server.
        StandIn.waitFor(() -> SplashActivity.getBundle(splash).containsKey("loginCode"));
        // 2.5 s of looper time covers the splash delay; the later test shows the next screen
        // starts at exactly 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return splash;
    }

    @Test
    public void policyLinksOpenTheirPagesAndCancelAsksAgain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog policy = SplashActivity.getPolicyDialog(splash);
        assertTrue(policy.isShowing());
        TextView content = policy.findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The first link opens the privacy policy and the second the user agreement.
        assertEquals(2, links.length);

        links[0].onClick(content);
        assertEquals(WebDisActivity.class.getName(), started(shadowOf(splash).getNextStartedActivity()));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same link opens the policy from the app's assets instead of
        // the web page.
        shadowOf(cm).setActiveNetworkInfo(null);
        links[0].onClick(content);
        Intent offline = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoadAssetHtmlActivity.class.getName(), started(offline));
        LoadAssetHtmlActivity page = Robolectric.buildActivity(LoadAssetHtmlActivity.class, offline).setup().get();
        assertEquals("file:///android_asset/mgybsflz-private-policy.html", shadowOf(page.webView).getLastLoadedUrl());
        // The asset page exists and is not empty.
        assertTrue(page.getAssets().open("mgybsflz-private-policy.html").read() > 0);
        links[1].onClick(content);
        assertEquals(UseAgreementActivity.class.getName(), started(shadowOf(splash).getNextStartedActivity()));

        // Cancelling swaps the policy dialog for the refuse dialog, and confirming there brings
        // the policy back without storing agreement.
        tap(policy, R.id.tv_cancel);
        AlertDialog refuse = SplashActivity.getRefuseDialog(splash);
        assertFalse(policy.isShowing());
        assertTrue(refuse.isShowing());
        tap(refuse, R.id.tv_confirm);
        assertTrue(policy.isShowing());
        assertFalse(CacheUtils.getBoolean(app, "IS_SPLASH_USERAGREEMENT_AGREEED"));
    }

    @Test
    public void agreeingOpensLoginAfterThePermissionAndLaterLaunchesSkipTheDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(SplashActivity.getPolicyDialog(splash), R.id.tv_confirm);
        assertTrue(CacheUtils.getBoolean(app, "IS_SPLASH_USERAGREEMENT_AGREEED"));
        // The user answers the system's permission prompt with "deny".
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // Calling the result method directly plays the user's denial.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Nothing starts at 2499 ms and the login screen starts one millisecond later, so the
        // delay after the answer is exactly 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2499));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(LoginActivity.class.getName(), started(shadowOf(splash).getNextStartedActivity()));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Clears Robolectric's record of earlier dialogs before the second launch.
        ShadowAlertDialog.reset();
        SplashActivity later = launchAndWait();
        assertNull(SplashActivity.getPolicyDialog(later));
        // -1 records a launch with no stored token.
        assertEquals(-1, SplashActivity.getBundle(later).getInt("loginCode"));
        assertEquals(LoginActivity.class.getName(), started(shadowOf(later).getNextStartedActivity()));
    }

    @Test
    public void acceptedStoredTokenOpensMainWithTheVerifiedDays() {
        CacheUtils.putBoolean(app, "IS_SPLASH_USERAGREEMENT_AGREEED", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Store.User user = standIn.loggedIn("13800000001", "secret1");
        // Values set on the server's user come back to the app through token/verify and reach
        // MainActivity as extras.
        user.loginDays = 3;
        user.credits = 40;
        Intent main = shadowOf(launchAndWait()).getNextStartedActivity();
        assertTrue(standIn.server.requests().contains("token/verify"));
        assertEquals(MainActivity.class.getName(), started(main));
        assertEquals("SplashActivity", main.getStringExtra("from"));
        // loginCode 0 marks an accepted token, where a refused one records 1.
        assertEquals(0, main.getIntExtra("loginCode", -1));
        assertEquals(3, main.getIntExtra("days", 0));
        assertEquals(40, main.getIntExtra("credits", 0));
    }

    @Test
    public void refusedStoredTokenOpensLogin() {
        CacheUtils.putBoolean(app, "IS_SPLASH_USERAGREEMENT_AGREEED", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        standIn.loggedIn("13800000001", "secret1");
        // The token is withdrawn only on the server; the app still holds it and sends it.
        standIn.store().revokeToken(com.rendavia.mgybsflz.net.TokenStore.getTokenStore().getToken());
        SplashActivity splash = launchAndWait();
        assertEquals(1, SplashActivity.getBundle(splash).getInt("loginCode"));
        assertEquals(LoginActivity.class.getName(), started(shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void guidePagesThroughItsFourFragmentsThenLogsIn() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Class<?>[] pages = {GuidefirstFragemnt.class, GuidesecondFragment.class, GuidethirdFragment.class,
                GuideforthFragment.class};
        assertEquals(pages.length, guide.viewPagerGuide.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            // Switching without animation lets one idle create and attach the page's fragment.
            guide.viewPagerGuide.setCurrentItem(i, false);
            StandIn.idle();
            // FragmentPagerAdapter tags each page "android:switcher:" plus the pager's view id and
            // the position.
            Fragment shown = guide.getSupportFragmentManager().findFragmentByTag("android:switcher:"
                    + R.id.viewPager_guide + ":" + i);
            assertEquals(pages[i], shown.getClass());
            assertNotNull(shown.getView());
        }
        StandIn.click(guide.tvLogin);
        // Tapping login stores the flag, so later launches can tell this is not the first run.
        assertTrue(CacheUtils.getBoolean(app, "IS_NOT_FIRST_RUN"));
        assertEquals(LoginActivity.class.getName(), started(shadowOf(guide).getNextStartedActivity()));
    }
}
