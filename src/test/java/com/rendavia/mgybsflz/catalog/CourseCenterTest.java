/*
 * Drives the course center for one subject through its tab layout, the ViewPager of lists, and the
 * textbook and grade popup filters, then checks which screen each tapped row opens. open() waits
 * for the tabs, which come from the network. page() selects a tab and returns the list that is
 * actually on screen. tap() performs a real touch on a row, because the rows react to touches and
 * not to performClick. The second test uses subject "8", which shows the package list and its
 * button for customised packages.
 */
package com.rendavia.mgybsflz.catalog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.CourseCenterActivity;
import com.rendavia.mgybsflz.activity.CustomizedPackageActivity;
import com.rendavia.mgybsflz.activity.PackageDetailActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course center, opened as the home tab's subject link opens it. */
@RunWith(RobolectricTestRunner.class)
public class CourseCenterTest {

    @Rule
    public StandIn standIn = new StandIn();

    private CourseCenterActivity open(String subject) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCenterActivity.class);
        intent.putExtra("subject", subject);
        CourseCenterActivity activity = Robolectric.buildActivity(CourseCenterActivity.class, intent).setup().get();
        // Tabs are added once the subject's modules load, so a tab count of zero means the data
        // hasn't arrived yet.
        StandIn.waitFor(() -> activity.tlCouseType.getTabCount() > 0);
        return activity;
    }

    /**
     * Returns the list of the selected tab that is on screen, not one of the neighbouring pages
     * the ViewPager keeps built.
     */
    private RecyclerView page(CourseCenterActivity activity, int tab) {
        activity.tlCouseType.getTabAt(tab).select();
        // Idles the main looper for one second so the page-change scroll started by select() can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = activity.vpCourseChoose;
        pager.computeScroll(); // what drawing does: ends the page scroll
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset; the
            // neighbours sit a full page width to either side.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (RecyclerView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * The version and grade filters show their choices in a popup, so the latest popup window
     * holds the list to tap.
     */
    private static RecyclerView popupList() {
        return (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView_courseversion);
    }

    /** Taps the row at the position the way a finger does (the lists listen to touches). */
    static void tap(RecyclerView list, int position) {
        // The list is measured 480 wide and at most 800 tall, then laid out so that rows exist
        // with real bounds; a row below 800 pixels would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View row = list.getLayoutManager().findViewByPosition(position);
        // The touch lands at the centre of the row: for example, a row at left 0, top 100 and 480
        // by 60 gives x 240 and y 130.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP 10 ms after the DOWN at the same point counts as a tap, not as a long press or a
        // drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the main looper run what the tap posted.
        StandIn.idle();
    }

    @Test
    public void modulesAndFiltersChangeTheListAndRowsOpenTheirScreens() {
        CourseCenterActivity activity = open("1");
        // 全部 (packages, then courses), then the subject's two modules
        assertEquals(3, activity.tlCouseType.getTabCount());
        assertEquals("同步课程", activity.tlCouseType.getTabAt(1).getText().toString());
        RecyclerView all = page(activity, 0);
        // For subject 1 the "all" tab holds five rows, with packages first, so row 0 is package
        // 201.
        assertEquals(5, all.getAdapter().getItemCount());
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pack = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("201", pack.getStringExtra("sid"));
        // Module tab 1 lists only its own two courses.
        assertEquals(2, page(activity, 1).getAdapter().getItemCount());

        // textbook 北师大版, then 七年级: only 文言文基础 is left
        activity.cbVersion.setChecked(true);
        // Checking cbVersion opens the textbook popup; index 2 is picked there, then index 0 in
        // the grade popup that follows.
        tap(popupList(), 2);
        tap(popupList(), 0);
        // Filtering reloads the list behind a loading dialog, so the page is read again only after
        // the dialog has closed.
        StandIn.waitFor(() -> !activity.loadingDialog.isShowing());
        all = page(activity, 0);
        assertEquals(1, all.getAdapter().getItemCount());
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), course.getComponent().getClassName());
        // The row that remains is a course, so it opens VideoDetailActivity with course ID 104.
        assertEquals("104", course.getStringExtra("cid"));
    }

    @Test
    public void thePackageSubjectListsPackagesAndLeadsToTheCustomisedPick() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCenterActivity.class);
        intent.putExtra("subject", "8");
        CourseCenterActivity activity = Robolectric.buildActivity(CourseCenterActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_package_list);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Subject 8 lists every package in the store's seed data, one row each.
        assertEquals(standIn.store().seed.getAsJsonArray("packages").size(), list.getAdapter().getItemCount());
        StandIn.click(activity.findViewById(R.id.iv_customized_package));
        Intent custom = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomizedPackageActivity.class.getName(), custom.getComponent().getClassName());
    }
}
