/*
 * Robolectric tests of MainActivity opened with the extras the splash screen sends, against the
 * served API. They cover the four bottom tabs and their lists, and the TabFragment extra
 * reselecting the home tab in the running single-task activity. They also cover the mine tab
 * following a switch of logged-in user, the version check with its dialog, storage permission and
 * download service, the login tip, double back to exit, and the phone-state request. Helpers find
 * a visible tab fragment by its class-name tag, count adapter items, search a view tree for text
 * and answer the permission screen the activity opens.
 */
package com.rendavia.mgybsflz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.activity.MyCourseActivity;
import com.rendavia.mgybsflz.activity.VideoHistoryActivity;
import com.rendavia.mgybsflz.bean.PersonalBean;
import com.rendavia.mgybsflz.bean.VerifyToken;
import com.rendavia.mgybsflz.fragment.ActivityFragment;
import com.rendavia.mgybsflz.fragment.HostFragment;
import com.rendavia.mgybsflz.fragment.MineFragment;
import com.rendavia.mgybsflz.fragment.WorksFragment;
import com.rendavia.mgybsflz.net.RefreshTokenData;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.service.UpDataService;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity as the splash screen opens it: the four tabs, the update check, back, permissions. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Returns the Robolectric application that this test runs in.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs a user in (a phone per test) and opens MainActivity as the splash screen does. */
    private ActivityController<MainActivity> launch() {
        // Logs in only when no token is stored, so a test that already logged in its own user
        // keeps that user. The rule clears the login before each test; otherwise this fixed phone
        // is used.
        if (TokenStore.getTokenStore().getToken() == null) {
            standIn.loggedIn("13800000100", "secret1");
        }
        Intent intent = new Intent(app(), MainActivity.class).putExtra("from", "SplashActivity").putExtra("loginCode", 0);
        // setup() takes the activity through create, start, resume and visible, so the tabs and
        // the first requests are already under way on return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Tab fragments are looked up by their class-name tag. Switching tabs hides the others
        // rather than removing them, so "shown" means added and not hidden.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(type.getName());
        assertNotNull(type.getSimpleName() + " not added", fragment);
        assertFalse(type.getSimpleName() + " hidden", fragment.isHidden());
        return type.cast(fragment);
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty, so waitFor can poll it before any data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Whether a TextView under the view shows text containing the given text. */
    static boolean showsText(View view, String text) {
        // A depth-first search that matches substrings, so "有理数 第1讲" is found inside a longer
        // label.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void opensOnTheHomeTabWithTheHomeDataAndTheLastSeenLesson() throws Exception {
        standIn.loggedIn("13800000101", "secret1");
        // a lesson of 有理数 watched up to 2 minutes, as the player reports it
        RetrofitClient.getAPIService().postPlayEnd("1013", "120", "1700000000", 120).execute();

        MainActivity main = launch().get();
        HostFragment host = shown(main, HostFragment.class);
        // Waits until the free-course list has filled, then checks the other home sections.
        StandIn.waitFor(() -> count(host.rvFreeCourse) == 12);
        assertEquals(9, count(host.rvTasteCourse));
        // The banner's first child is its ViewPager, which holds 2 pages.
        assertEquals(2, ((ViewPager) host.banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(6, host.vpCourse.getAdapter().getCount());
        assertEquals(3, host.llSubject.getChildCount());
        // The last-seen lesson appears in its own bar and may come later, so it gets its own wait.
        StandIn.waitFor(() -> showsText(host.clSnackbar, "有理数 第1讲"));
        assertTrue(main.llHost.isSelected());
    }

    @Test
    public void bottomTabsShowEachFragmentWithItsDataAndTheTabExtraSelectsOne() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();

        // The tab view named llMyCourse brings up ActivityFragment.
        StandIn.click(main.llMyCourse);
        ActivityFragment activities = shown(main, ActivityFragment.class);
        StandIn.waitFor(() -> count(activities.rvActivity) == 2);
        // The home tab is still added, only hidden.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HostFragment.class.getName()).isHidden());

        StandIn.click(main.llOrbit);
        WorksFragment works = shown(main, WorksFragment.class);
        // The square list is found by id inside the fragment's view.
        RecyclerView square = works.getView().findViewById(R.id.can_content_view);
        StandIn.waitFor(() -> count(square) == 3);

        StandIn.click(main.llMine);
        shown(main, MineFragment.class);
        assertTrue(main.llMine.isSelected());

        // what the task center's "去购买" sends; the single task hands it to the running MainActivity
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager()
                .getActivityInfo(new ComponentName(app(), MainActivity.class), 0).launchMode);
        // TabFragment 0 selects the home tab.
        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("TabFragment", 0));
        StandIn.idle();
        shown(main, HostFragment.class);
        assertTrue(main.llHost.isSelected());
        // The tab shown before (mine) is hidden again.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).isHidden());
    }

    @Test
    public void theMineTabShowsTheCachedUserThenTheProfileAfterALoginAndOpensItsEntries() {
        Store.User first = standIn.loggedIn("13800000104", "secret1");
        MainActivity main = launch().get();
        // the home tab caches the profile it loads
        StandIn.waitFor(() -> CacheUtils.getObject(app(), "USER_DATA") != null);
        StandIn.click(main.llMine);
        MineFragment mine = shown(main, MineFragment.class);
        assertEquals(first.nick, mine.tvUserNick.getText().toString());

        Store.User second = standIn.store().addUser("13800000105", "secret1");
        second.nick = "新昵称";
        // what the login screen stores after another user logged in
        TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(standIn.store().issueToken(second), null));
        StandIn.waitFor(() -> mine.tvUserNick.getText().toString().equals("新昵称"));
        assertEquals("新昵称", ((PersonalBean) CacheUtils.getObject(app(), "USER_DATA")).getNick());

        StandIn.click(mine.llMyCourse);
        // getNextStartedActivity consumes the recorded intent, so the next check sees only what
        // the next click starts.
        assertEquals(MyCourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        StandIn.click(mine.llHistory);
        assertEquals(VideoHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndConfirmingDownloadsTheApk() throws Exception {
        // A served versionCode of 34, newer than the app's own, makes the check report an update.
        standIn.store().appVersion.addProperty("versionCode", 34);
        standIn.store().appVersion.addProperty("versionName", "1.3.4");
        // Storage is granted up front, so confirming goes straight to the download; the last test
        // covers the permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch().get();
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(showsText(dialog.getWindow().getDecorView(), "修复已知问题"));

        // Clicking confirm closes the dialog and starts UpDataService with the apk address.
        StandIn.click(dialog.getWindow().findViewById(R.id.tv_normal_update_sure));
        assertFalse(dialog.isShowing());
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(UpDataService.class.getName(), start.getComponent().getClassName());
        // The address is the base URL plus download/mgybsflz-<versionName>.apk; for 1.3.4 that is
        // .../download/mgybsflz-1.3.4.apk.
        assertEquals(standIn.server.baseUrl() + "download/mgybsflz-1.3.4.apk", start.getStringExtra("apkUrl"));

        // Robolectric only records the service start, so the test builds the service and runs
        // onHandleIntent itself on the test thread.
        UpDataService service = Robolectric.buildIntentService(UpDataService.class, start).create().get();
        service.onHandleIntent(start);
        // The file lands in the public Downloads folder with the dots of 1.3.4 turned to
        // underscores: mgybsflz_1_3_4.apk.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mgybsflz_1_3_4.apk");
        assertEquals("APK 1.3.4", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification is the download progress, which ends at 100%.
        Notification done = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("已经下载100%", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // then the installer is asked to open the file, through a content uri that it may read
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the resolver shows that the uri points at the downloaded bytes.
        try (InputStream in = app().getContentResolver().openInputStream(install.getData())) {
            assertEquals("APK 1.3.4", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void theSameVersionShowsNoUpdateDialog() {
        launch();
        // Waits until the version request reaches the server. The loop then runs the looper for
        // 500 ms more, so a late reply would have had time to open a dialog.
        StandIn.waitFor(() -> standIn.server.requests().contains("mobile/setting/get_app_version"));
        long replied = System.currentTimeMillis() + 500;
        StandIn.waitFor(() -> System.currentTimeMillis() > replied);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aLoginAfterMoreThanADayShowsTheTipWithTheDaysAndCredits() throws Exception {
        Store.User user = standIn.loggedIn("13800000106", "secret1");
        // Changed after login, so the token check below returns 3 days and 40 credits.
        user.loginDays = 3;
        user.credits = 40;
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Stores yesterday's day of month; because it differs from today's, the tip is due.
        CacheUtils.putInt(app(), "LAST_TIPS_SHOW_TIME", yesterday.get(Calendar.DAY_OF_MONTH));
        // what the splash screen hands on from its token check
        VerifyToken verified = RetrofitClient.getAPIService().getVerifyToken().execute().body().getData();
        Intent intent = new Intent(app(), MainActivity.class).putExtra("from", "SplashActivity").putExtra("loginCode", 0)
                .putExtra("days", verified.getCount()).putExtra("credits", verified.getCredits());
        // getLoginTipDialog returns the tip dialog of the given activity, or null when none was
        // shown.
        AlertDialog tip = MainActivity.getLoginTipDialog(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        assertNotNull("no login tip", tip);
        assertTrue(tip.isShowing());
        assertEquals("3", ((TextView) tip.getWindow().findViewById(R.id.tv_days)).getText().toString());
        assertEquals("40", ((TextView) tip.getWindow().findViewById(R.id.tv_cridits)).getText().toString());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = launch().get();
        // The first back only shows the toast; the second finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Answers the permission request the activity made, as the system's permission screen does. */
    private static void answer(MainActivity main, int result) {
        // Robolectric records a permission request as an activity started for result; the
        // requested names are read from its extra.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every requested permission gets the same result.
        java.util.Arrays.fill(results, result);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Delivering the result does not change the app's recorded permissions, so a grant is
        // applied separately and later permission checks agree with it.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app()).grantPermissions(names);
        }
    }

    @Test
    public void startingAsksForThePhoneStateAndRecordsARefusal() {
        // With rationale set to true, the activity asks for the phone state when it starts.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        MainActivity main = launch().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        answer(main, PackageManager.PERMISSION_DENIED);
        // A refusal leaves a positive value cached under READ_PHONE_STATE.
        assertTrue(CacheUtils.getLong(app(), "READ_PHONE_STATE") > 0);
    }

    @Test
    public void confirmingTheUpdateWithoutStorageAsksForItAndAGrantStartsTheDownload() {
        standIn.store().appVersion.addProperty("versionCode", 34);
        MainActivity main = launch().get();
        // Answers the phone-state request made at launch, so the next recorded request is the
        // storage request.
        answer(main, PackageManager.PERMISSION_GRANTED);
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_normal_update_sure));
        // No service starts while storage is not granted; the activity asks for
        // READ_EXTERNAL_STORAGE instead.
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        answer(main, PackageManager.PERMISSION_GRANTED);
        // Granting storage starts the download service without another click.
        assertEquals(UpDataService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }
}
