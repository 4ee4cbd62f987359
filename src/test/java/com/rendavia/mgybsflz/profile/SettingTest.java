/*
 * Checks what the settings and about screens show, which intents their rows start, and their
 * effects on cache files and permissions. Each test builds a fresh activity, so anything that has
 * to survive between two builds, like the network switch, must be kept outside the activity. The
 * cache test writes files into the app's cache folders before the screen opens so the size it
 * shows can be predicted. The permission test calls onRequestPermissionsResult by hand, because
 * Robolectric shows no system prompt.
 */
package com.rendavia.mgybsflz.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import apistandin.Store;

import com.rendavia.mgybsflz.BuildConfig;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.AboutCJKTActivity;
import com.rendavia.mgybsflz.activity.AboutCJKTActivityPermissionsDispatcher;
import com.rendavia.mgybsflz.activity.AiSttingActivity;
import com.rendavia.mgybsflz.activity.LoadAssetHtmlActivity;
import com.rendavia.mgybsflz.activity.SettingActivity;
import com.rendavia.mgybsflz.activity.UseAgreementActivity;
import com.rendavia.mgybsflz.activity.WebDisActivity;
import com.rendavia.mgybsflz.view.PersonalItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The settings screen (profile, mobile-network switch, cache, app market) and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Passes an empty Intent and makes a new activity on every call; the switch test uses this to
     * see that a value is kept across instances.
     */
    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
    }

    /**
     * A PersonalItemView's second child holds its value text, so this depends on that child order.
     */
    private static String text(PersonalItemView row) {
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /**
     * Creates the folder if needed and writes bytes zero bytes, so the file's length is exactly
     * bytes.
     */
    private static void write(File dir, String name, int bytes) throws IOException {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void showsTheProfileAndKeepsTheNetworkSwitch() {
        Store.User user = standIn.loggedIn("13800000051", "secret1");
        SettingActivity settings = settings();
        // The nick arrives after a request, so it is waited for; the phone and version rows are
        // read only after it shows.
        StandIn.waitFor(() -> settings.tvNick.getText().toString().equals(user.nick));
        assertEquals("手机：13800000051", settings.tvPhonenum.getText().toString());
        assertEquals("V" + BuildConfig.VERSION_NAME, text(settings.pivCheckUpdata));
        assertFalse(settings.sbNetSet.isChecked());
        settings.sbNetSet.performClick();
        // A second, new settings screen reads the switch as on, so the click was stored and not
        // only held in the first activity.
        assertTrue(settings().sbNetSet.isChecked());
    }

    @Test
    public void cacheSizeFromTheCacheFoldersAndClearingEmptiesThem() throws IOException {
        standIn.loggedIn("13800000052", "secret1");
        // External storage is marked mounted so that the external cache folder takes part in the
        // size and in the clearing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        write(app.getCacheDir(), "a.bin", 1000);
        // This file sits one folder deep, which shows that sub-folders are counted too.
        write(new File(app.getCacheDir(), "web"), "b.bin", 300);
        write(app.getExternalCacheDir(), "c.bin", 200);
        SettingActivity settings = settings();
        // 1000 + 300 + 200 = 1500: the internal cache with its web sub-folder plus the external
        // cache, shown as a bare number.
        assertEquals("1500", text(settings.pivClearCache));

        StandIn.click(settings.pivClearCache);
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_confirm));
        assertEquals("0", text(settings.pivClearCache));
        // An empty listing means the web sub-folder itself was removed, not only the files in it.
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(0, app.getExternalCacheDir().list().length);
    }

    @Test
    public void evaluateOpensTheAppMarket() {
        standIn.loggedIn("13800000053", "secret1");
        SettingActivity settings = settings();
        StandIn.click(settings.pivEvaluate);
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI is built from this build's application id.
        assertEquals(Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID), market.getData());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndPolicyPages() {
        AboutCJKTActivity about = Robolectric.buildActivity(AboutCJKTActivity.class).setup().get();
        // The version line is the app name followed directly by the version name, with no space
        // and no V prefix, unlike the settings row.
        assertEquals(about.getString(R.string.app_name) + BuildConfig.VERSION_NAME, about.tvVersion.getText().toString());
        StandIn.click(about.pivAgreement);
        assertEquals(UseAgreementActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        StandIn.click(about.pivUseraggrement);
        Intent online = shadowOf(about).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), online.getComponent().getClassName());
        // While a network is active, the policy row opens the online page in WebDisActivity.
        assertTrue(online.getStringExtra("jump_url").contains("/policy.html"));

        ConnectivityManager network = (ConnectivityManager) about.getSystemService(ConnectivityManager.class);
        // Removing the active network makes the same row open the copy bundled in the app's assets
        // instead.
        shadowOf(network).setActiveNetworkInfo(null);
        StandIn.click(about.pivUseraggrement);
        Intent offline = shadowOf(about).getNextStartedActivity();
        assertEquals(LoadAssetHtmlActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("file:///android_asset/mgybsflz-private-policy.html", offline.getStringExtra("jump_url"));
    }

    @Test
    public void callingTheServicePhoneAsksForThePermission() {
        AboutCJKTActivity about = Robolectric.buildActivity(AboutCJKTActivity.class).setup().get();
        // Calling through the dispatcher, not the activity's own method, is what raises the
        // CALL_PHONE request checked next.
        AboutCJKTActivityPermissionsDispatcher.callPhoneWithPermissionCheck(about);
        ShadowActivity.PermissionsRequest ask = shadowOf(about).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, ask.requestedPermissions[0]);
        // Cleared so that an activity started before the answer could not pass the null check
        // below.
        shadowOf(about).clearNextStartedActivities();

        // A denial shows a toast and starts nothing.
        about.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拨打电话权限被拒绝了~", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(about).getNextStartedActivity());

        // The grant is recorded on the application as well as in the results array, so both agree
        // when the call is placed.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Places the call straight away with ACTION_CALL to the cjkt_phone number.
        assertEquals(Uri.parse("tel:" + about.getString(R.string.cjkt_phone)), call.getData());
    }

    @Test
    public void aiSettingsShowTheirLayout() {
        AiSttingActivity ai = Robolectric.buildActivity(AiSttingActivity.class).setup().get();
        // The content frame's first child is the layout root, and that root's first child is read
        // as the title text.
        ViewGroup layout = (ViewGroup) ((ViewGroup) ai.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("设置", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
