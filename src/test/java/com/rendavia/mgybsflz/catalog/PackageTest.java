/*
 * Opens each package screen with the intent its caller builds and checks both what it shows and
 * where it leads. The screens covered are detail, the grade and textbook picker for customised
 * packages, find-more, the web page with its JavaScript bridge, and the course introduction. The
 * tests that buy or add to the cart read the results back from the store through ShopArea, so they
 * also check what the server recorded. packageIntent() carries the package ID under "sid", and
 * assertOpens() compares only the class of the activity that was started.
 */
package com.rendavia.mgybsflz.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import apistandin.ShopArea;
import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.activity.CustomizedPackageActivity;
import com.rendavia.mgybsflz.activity.FindMorePackageActivity;
import com.rendavia.mgybsflz.activity.IntroduceCourseActivity;
import com.rendavia.mgybsflz.activity.PackageDetailActivity;
import com.rendavia.mgybsflz.activity.PackageWebActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.common.ConstantData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The package screens, opened with the intents their callers build. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {

    @Rule
    public StandIn standIn = new StandIn();

    private static Intent packageIntent(String sid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class);
        intent.putExtra("sid", sid);
        return intent;
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void packageDetailShowsCoursesAndPriceAddsToTheCartAndBuys() {
        Store.User user = standIn.loggedIn("13800000001", "secret1");
        // Package 201 is opened as the first account, the same user the cart check below asks
        // about.
        PackageDetailActivity activity = Robolectric.buildActivity(PackageDetailActivity.class, packageIntent("201")).setup().get();
        StandIn.waitFor(() -> activity.gvCourses.getCount() > 0);
        assertEquals("语文全能礼包", activity.topbar.getTv_title().getText().toString());
        assertEquals(3, activity.gvCourses.getCount());
        // The current price of 50 and the old price of 90 come from the package's data.
        assertEquals("50", activity.tvNowPrice.getText().toString());
        assertEquals("90", activity.tvOldPrice.getText().toString());

        ShopArea shop = ShopArea.of(standIn.store());
        StandIn.click(activity.btnAddcart);
        // After a successful add, the button's text changes to "前往购物车"; that change marks when the
        // request has finished.
        StandIn.waitFor(() -> "前往购物车".contentEquals(activity.btnAddcart.getText()));
        assertTrue(shop.inCart(user, "201", true));

        StandIn.click(activity.btnBuy);
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertOpens(ConfirmOrderActivity.class, confirm);
        // The store starts this test with no orders, so orders.get(0) is the one the buy button
        // just created, and its ID goes to the confirm screen.
        assertEquals(String.valueOf(shop.orders.get(0).id), confirm.getStringExtra("id"));
        assertEquals("201", shop.orders.get(0).packages.get(0));

        // Tapping course cell 2 opens that course's detail with course ID 104.
        activity.gvCourses.performItemClick(activity.gvCourses, 2, 2);
        assertEquals("104", shadowOf(activity).getNextStartedActivity().getStringExtra("cid"));
    }

    @Test
    public void anUnknownPackageIsRefused() {
        // Package 9 isn't in the store, so the screen only shows the server's refusal as a toast.
        Robolectric.buildActivity(PackageDetailActivity.class, packageIntent("9")).setup();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该套餐不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customisedPackageGoesFromGradeToTextbookToPackages() {
        CustomizedPackageActivity activity = Robolectric.buildActivity(CustomizedPackageActivity.class).setup().get();
        ViewPager pager = activity.vpCustomized;
        // The grade page fills in from the network; both grids are read only once it has rows.
        StandIn.waitFor(() -> grid(pager, 0).getCount() > 0);
        // Pager child 0 is the grade page and child 1 is the textbook page, in the order the pager
        // added them.
        GridView grades = grid(pager, 0), textbooks = grid(pager, 1);
        assertEquals("七年级", grades.getAdapter().getItem(0));
        assertEquals("北师大版", textbooks.getAdapter().getItem(1));
        // The customise button stays disabled until both a grade and a textbook have been picked.
        assertFalse(activity.tvCustomized.isEnabled());

        grades.performItemClick(grades, 0, 0);
        // Picking a grade moves the pager on to the textbook page.
        assertEquals(1, pager.getCurrentItem());
        textbooks.performItemClick(textbooks, 0, 0);
        assertTrue(activity.tvCustomized.isEnabled());
        StandIn.click(activity.tvCustomized);
        StandIn.waitFor(() -> activity.lvCustomized.getCount() > 0);
        assertEquals(View.VISIBLE, activity.rlCustomizedContainer.getVisibility());
        assertEquals("七年级", activity.tvChoosedClass.getText().toString());
        assertEquals(1, activity.lvCustomized.getCount());
        ListView list = activity.lvCustomized;
        // The test relies on the adapter attaching the click handler to ll_package_container when
        // getView builds the row, so a fresh row built here with no recycled view still opens
        // package 201.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_package_container).performClick();
        assertEquals("201", shadowOf(activity).getNextStartedActivity().getStringExtra("sid"));
    }

    /**
     * Finds the condition grid inside the pager's page with that index.
     */
    private static GridView grid(ViewPager pager, int page) {
        return (GridView) pager.getChildAt(page).findViewById(R.id.gv_condition);
    }

    @Test
    public void findMoreListsThePackagesThatOpenTheirDetail() {
        FindMorePackageActivity activity = Robolectric.buildActivity(FindMorePackageActivity.class).setup().get();
        RecyclerView list = activity.rvFindMorePackage;
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(standIn.store().seed.getAsJsonArray("packages").size(), list.getAdapter().getItemCount());
        // Idles so that the RecyclerView lays out its rows before a view holder is looked up.
        StandIn.idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertOpens(PackageDetailActivity.class, detail);
        assertEquals("201", detail.getStringExtra("sid"));
    }

    @Test
    public void packageWebPageLoadsAndItsPageBuysOrOpensACourse() {
        standIn.loggedIn("13800000002", "secret2");
        // The page is served by the StandIn server, so its URL is built from that server's base
        // URL.
        String url = standIn.server.baseUrl() + "package/page?id=201";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageWebActivity.class);
        intent.putExtra("jump_url", url);
        PackageWebActivity activity = Robolectric.buildActivity(PackageWebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());

        // Calls the object registered under the name "android" directly, the way the page's script
        // would.
        PackageWebActivity.WebJavaScript page = (PackageWebActivity.WebJavaScript) shadowOf(activity.webView).getJavascriptInterface("android");
        page.goToCourseDetail("102");
        assertEquals("102", shadowOf(activity).getNextStartedActivity().getStringExtra("cid"));
        // goBuy creates an order for package 202 and opens the confirm screen when the request
        // returns.
        page.goBuy("202");
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertOpens(ConfirmOrderActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("202", ShopArea.of(standIn.store()).orders.get(0).packages.get(0));
    }

    @Test
    public void courseIntroductionOpensItsPackagesAndCopiesTheServiceWechat() {
        // what MainActivity reads from mobile/index/get_contact at start
        ConstantData.Wechat_Service_ID = standIn.store().seed.getAsJsonObject("contact").get("wx").getAsString();
        // The introduction screen reads ConstantData.Wechat_Service_ID, which is why the line
        // above sets it first.
        IntroduceCourseActivity activity = Robolectric.buildActivity(IntroduceCourseActivity.class).setup().get();
        activity.findViewById(R.id.iv_sync_course).performClick();
        Intent sync = shadowOf(activity).getNextStartedActivity();
        assertOpens(PackageDetailActivity.class, sync);
        // Builds the detail screen from the very intent the introduction started, to show that its
        // sid names the synchronised-course package.
        PackageDetailActivity detail = Robolectric.buildActivity(PackageDetailActivity.class, sync).setup().get();
        StandIn.waitFor(() -> detail.gvCourses.getCount() > 0);
        assertEquals("同步课程礼包", detail.topbar.getTv_title().getText().toString());
        activity.findViewById(R.id.iv_special_course).performClick();
        // The special-course image opens package 85.
        assertEquals("85", shadowOf(activity).getNextStartedActivity().getStringExtra("sid"));

        activity.findViewById(R.id.tv_consult).performClick();
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        // Confirming the consult dialog copies the service WeChat ID to the clipboard before
        // trying to open WeChat.
        dialog.findViewById(R.id.tv_sure).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("mgybsflz_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // With no WeChat app installed under the test, the screen ends with this toast.
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
    }
}
