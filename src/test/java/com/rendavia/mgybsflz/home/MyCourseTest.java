package com.rendavia.mgybsflz.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import apistandin.ShopArea;
import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.MyCourseActivity;
import com.rendavia.mgybsflz.activity.MyOndemandListActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.activity.VideoFullActivity;
import com.rendavia.mgybsflz.activity.VideoHistoryActivity;
import com.rendavia.mgybsflz.fragment.MyCourseFragment;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.utils.eventBus.Event;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;
import com.rendavia.mgybsflz.utils.eventBus.Events.CourseNotifyEvent;

import java.time.LocalDateTime;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

/** My courses, the watch history and the on-demand list, opened as the mine tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {

    @Rule
    public StandIn standIn = new StandIn();

    private static <T extends android.app.Activity> T open(Class<T> type) {
        // Each screen is built with an intent naming itself and no extras, then taken through
        // setup to the resumed state.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static MyCourseFragment courses(MyCourseActivity activity) {
        // The activity holds the course list as a fragment in its container.
        return (MyCourseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static int count(RecyclerView list) {
        // Assumes the adapter is already set; a list read before its adapter exists would throw
        // here.
        return list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring with 0 specs gives an unspecified size, and the layout then provides a 1000 by
        // 4000 area, so rows of the small test lists are bound and
        // findViewHolderForAdapterPosition finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on a row (the lists that listen through OnRecylerViewItemClickListener). */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // Touches one pixel inside the row's top left corner, in the list's coordinates.
        float x = row.getLeft() + 1;
        float y = row.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down then up 50 ms apart at the same point reads as a tap, not a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The user's finger pulling the list down and letting go. */
    private static void pull(View refreshLayout) {
        // The layout is measured at exactly 1000 by 2000 so its touch handling has a size to
        // compare the drag against.
        refreshLayout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        refreshLayout.layout(0, 0, 1000, 2000);
        long now = SystemClock.uptimeMillis();
        refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A drag of 990 pixels straight down, then a release at the same point.
        refreshLayout.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        refreshLayout.onTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 1000, 0));
    }

    /**
     * Reports the position as both the position and the seconds watched, with a fixed start time.
     */
    private static void playedTo(String video, int position) throws Exception {
        // what the player reports when a lesson is left
        RetrofitClient.getAPIService().postPlayEnd(video, String.valueOf(position), "1700000000", position).execute();
    }

    @Test
    public void myCoursesListsTheBoughtCoursesAndACourseOpensItsDetail() {
        Store.User user = standIn.loggedIn("13800000201", "secret1");
        // Courses 102 and 105 are bought; the first row shows 有理数 and opens cid 105, so the course
        // added last is listed first.
        user.bought.add("102");
        user.bought.add("105");
        MyCourseActivity activity = open(MyCourseActivity.class);
        MyCourseFragment fragment = courses(activity);
        StandIn.waitFor(() -> count(fragment.rvCourse) == 2);
        assertEquals(View.GONE, fragment.layoutBlank.getVisibility());
        TextView title = row(fragment.rvCourse, 0).findViewById(R.id.tv_course_title);
        assertEquals("有理数", title.getText().toString());

        StandIn.click(row(fragment.rvCourse, 0));
        // The course detail is started for a result, which the reload on result 5018 in the next
        // test relies on.
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("105", detail.intent.getStringExtra("cid"));
    }

    @Test
    public void myCoursesShowTheEmptyStateThenReloadOnPullOnACourseEventAndOnResult5018() {
        Store.User user = standIn.loggedIn("13800000202", "secret1");
        MyCourseActivity activity = open(MyCourseActivity.class);
        MyCourseFragment fragment = courses(activity);
        // A user with no courses sees the blank layout once the first load is done.
        StandIn.waitFor(() -> fragment.layoutBlank.getVisibility() == View.VISIBLE);

        // Each step adds one more bought course before its trigger, so a count that grows by one
        // proves that trigger reloaded the list.
        user.bought.add("102");
        pull(fragment.crlRefresh);
        StandIn.waitFor(() -> count(fragment.rvCourse) == 1);
        assertEquals(View.GONE, fragment.layoutBlank.getVisibility());

        user.bought.add("103");
        // what the order screen broadcasts after a purchase
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(1);
        // The ids and flag are the event's fields as the order screen sends them after a purchase.
        EventBus.getBus().broadcastEvent(new Event<>(new CourseNotifyEvent(ids, ids, false)));
        StandIn.waitFor(() -> count(fragment.rvCourse) == 2);

        user.bought.add("104");
        StandIn.click(row(fragment.rvCourse, 0));
        // the detail screen finishes with 5018 after a lesson's exercise was done
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 5018, new Intent());
        StandIn.waitFor(() -> count(fragment.rvCourse) == 3);
    }

    @Test
    public void theHistoryListsTheWatchedLessonsNewestFirstAndOpensOne() throws Exception {
        standIn.loggedIn("13800000203", "secret1");
        playedTo("1013", 75);
        playedTo("1025", 30); // another subject: the history lists them all
        VideoHistoryActivity activity = open(VideoHistoryActivity.class);
        // 1025 was played after 1013 and is the first row, so the history lists newest first.
        StandIn.waitFor(() -> count(activity.rvVideoHistory) == 2);
        TextView first = row(activity.rvVideoHistory, 0).findViewById(R.id.tv_title);
        TextView second = row(activity.rvVideoHistory, 1).findViewById(R.id.tv_title);
        assertEquals("语法基础 第1讲", first.getText().toString());
        assertEquals("有理数 第1讲", second.getText().toString());
        TextView position = row(activity.rvVideoHistory, 1).findViewById(R.id.tv_position);
        // 75 seconds played shows as 01:15 against the lesson's 05:00 length.
        assertEquals("01:15/05:00", position.getText().toString());

        tap(activity.rvVideoHistory, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the row opens the lesson's course detail with course id 109 and the lesson's
        // video id.
        assertEquals("109", detail.getStringExtra("cid"));
        assertEquals("1025", detail.getStringExtra("vid"));
    }

    @Test
    public void withNothingWatchedTheHistoryShowsItsEmptyState() {
        standIn.loggedIn("13800000204", "secret1");
        VideoHistoryActivity activity = open(VideoHistoryActivity.class);
        StandIn.waitFor(() -> activity.flNoRecord.getVisibility() == View.VISIBLE);
        assertEquals(0, count(activity.rvVideoHistory));
    }

    @Test
    public void theOnDemandListListsTheLessonsBoughtAloneAndPlaysOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set as active before the screen opens.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Store.User user = standIn.loggedIn("13800000205", "secret1");
        // a lesson bought alone, as the course detail's buy button orders it, then paid
        RetrofitClient.getAPIService().postSubmitOrder("", "", "1002").execute();
        ShopArea shop = ShopArea.of(standIn.store());
        // Marks the order paid 1 hour and 30 seconds ago. The expiry label shows what is left of
        // seven days, 6 days 22 hours 59 minutes 30 seconds, with the seconds dropped.
        shop.markPaid(String.valueOf(shop.orders(user).get(0).id), LocalDateTime.now().minusHours(1).minusSeconds(30));

        MyOndemandListActivity activity = open(MyOndemandListActivity.class);
        StandIn.waitFor(() -> activity.lvOndemand.getAdapter().getCount() == 1);
        assertEquals(View.GONE, activity.llBlank.getVisibility());
        // ListView rows are not created without a layout pass, so populateItems makes the shadow
        // create them.
        shadowOf(activity.lvOndemand).populateItems();
        View row = activity.lvOndemand.getChildAt(0);
        assertEquals("古诗文阅读 第2讲", ((TextView) row.findViewById(R.id.tv_video_name)).getText().toString());
        assertEquals("6天22小时59分", ((TextView) row.findViewById(R.id.tv_expire_time)).getText().toString());

        // An item click plays the lesson full screen with its video id.
        activity.lvOndemand.performItemClick(row, 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoFullActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1002", play.getStringExtra("vid"));
    }

    @Test
    public void withNothingBoughtAloneTheOnDemandListShowsItsEmptyState() {
        standIn.loggedIn("13800000206", "secret1");
        MyOndemandListActivity activity = open(MyOndemandListActivity.class);
        StandIn.waitFor(() -> activity.llBlank.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.lvOndemand.getAdapter().getCount());
    }
}
