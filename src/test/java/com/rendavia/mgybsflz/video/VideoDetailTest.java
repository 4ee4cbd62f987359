/*
 * Tests the course screen VideoDetailActivity as opened with a course id. It covers playing bought
 * lessons, refusing to play for users who haven't bought, buying and the cart, likes and star
 * ratings, bit rate, and sharing. onWifi puts the device on a connected Wi-Fi network and
 * initialises the SDK again, and the other test classes in this package call it as well. open
 * builds the screen and waits for its lesson list, and tapLesson and awaitStarted drive it from
 * there. Effects on the server side are checked through the StandIn server and store, using
 * VideoArea and ShopArea.
 */
package com.rendavia.mgybsflz.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistandin.ShopArea;
import apistandin.Store;
import apistandin.VideoArea;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.application.MyApplication;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.net.RetrofitClient;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** VideoDetailActivity opened from a course as the course lists open it (extra "cid"). */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void onWifi() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so the screen sees Wi-Fi as the active connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // MainActivity does this when the app starts (the SDK client outlives a test in this JVM)
        PolyvSDKClient.getInstance().setDownloadDir(null);
        // Runs after the download folder is cleared, so it starts from that cleared state.
        MyApplication.getInstance().initSDK();
    }

    static VideoDetailActivity open(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("cid", cid);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // Course data loads asynchronously, and rows can be read only once the lesson list is
        // non-empty.
        StandIn.waitFor(() -> activity.videoListHolder.lvVideo.getAdapter().getCount() > 0);
        return activity;
    }

    /** Taps the lesson's row in the lesson list. */
    static void tapLesson(VideoDetailActivity activity, int position) {
        View row = activity.videoListHolder.lvVideo.getAdapter().getView(position, null, activity.videoListHolder.lvVideo);
        // The row is built by the adapter directly; its tag holds the ViewHolder whose itemLayout
        // takes the tap.
        StandIn.click(((VideoDetailListAdapter.ViewHolder) row.getTag()).itemLayout);
    }

    @Test
    public void boughtLessonPlaysAndItsEndIsReported() {
        Store.User user = standIn.loggedIn("13800000001", "secret1");
        user.bought.add("102");
        VideoDetailActivity activity = open("102");
        assertEquals("现代文阅读", activity.courseIntroHolder.tvTitle.getText().toString());
        // Three lessons, and index 1 is the one with vid pl_1005.
        assertEquals("3集", activity.videoListHolder.tvEp.getText().toString());

        tapLesson(activity, 1);
        assertEquals("即将播放 : 现代文阅读 第2讲", activity.tvVideoName.getText().toString());
        // tvPlay starts the lesson named in the label above.
        StandIn.click(activity.tvPlay);
        StandIn.idle();
        assertEquals("pl_1005", activity.videoview.getCurrentVid());
        assertTrue(activity.videoview.isPlaying());

        // Five minutes of idled time, so the last reported watch must reach position 300, which is
        // 5 times 60 seconds, for video 1005 and this user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        List<VideoArea.Watch> watches = VideoArea.of(standIn.server).watches;
        StandIn.waitFor(() -> !watches.isEmpty() && watches.get(watches.size() - 1).position == 300);
        VideoArea.Watch watch = watches.get(watches.size() - 1);
        assertEquals("1005", watch.video);
        assertEquals(user.id, watch.user);
    }

    @Test
    public void lessonNotBoughtDoesNotPlay() {
        // This user owns nothing, so tapping a lesson loads no video.
        standIn.loggedIn("13800000002", "secret1");
        VideoDetailActivity activity = open("102");
        tapLesson(activity, 1);
        assertNull(activity.videoview.getCurrentVid());
    }

    @Test
    public void buyingOpensTheOrderAndAddingToTheCartRaisesItsCount() throws Exception {
        Store.User user = standIn.loggedIn("13800000003", "secret1");
        VideoDetailActivity activity = open("102");
        // The buy buttons are shown to a user who hasn't bought the course.
        assertEquals(View.VISIBLE, activity.layoutBtn.getVisibility());
        StandIn.click(activity.flToBuyContainer);
        // Buying creates an order for course 102 on the server, then opens ConfirmOrderActivity
        // with that order's id.
        StandIn.waitFor(() -> !ShopArea.of(standIn.store()).orders.isEmpty());
        ShopArea.Order order = ShopArea.of(standIn.store()).orders.get(0);
        assertEquals(Collections.singletonList("102"), order.chapters);
        Intent confirm = awaitStarted(activity);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(String.valueOf(order.id), confirm.getStringExtra("id"));

        StandIn.click(activity.btnAddcart);
        // The button text changes once the course is added, and the server's cart count is then 1.
        StandIn.waitFor(() -> "前往购物车".equals(activity.btnAddcart.getText().toString()));
        assertEquals(1, RetrofitClient.getAPIService().getNumShopCar().execute().body().getData().getCount());
        // the course center reloads its cart count on this result
        activity.onBackPressed();
        // Going back sets result code 1.
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void buyerLikesTheLessonAndStarsTheCourse() throws Exception {
        standIn.loggedIn("13800000004", "secret1").bought.add("102");
        VideoDetailActivity activity = open("102");
        tapLesson(activity, 1);
        StandIn.click(activity.tvPlay);
        // The like counts only for lesson index 1; the server data then shows 0 for the first
        // lesson and 1 for the second.
        StandIn.click(activity.mediaController.findViewById(R.id.ll_liked_container));
        TextView likes = activity.mediaController.findViewById(R.id.tv_liked_num);
        StandIn.waitFor(() -> "1".equals(likes.getText().toString()));
        VideoDetailBean course = RetrofitClient.getAPIService().getVideoDeatailData("102", null).execute().body().getData();
        assertEquals("0", course.getVideos().get(0).getLike());
        assertEquals("1", course.getVideos().get(1).getLike());
        StandIn.click(activity.mediaController.findViewById(R.id.ll_liked_container));
        // A second like on the same lesson is refused with a toast.
        assertEquals("您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", ShadowToast.getTextOfLatestToast());

        assertEquals(View.VISIBLE, activity.courseIntroHolder.llEvaluateAllContainer.getVisibility());
        StandIn.click(activity.courseIntroHolder.llEvaluateContainer);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup stars = dialog.getWindow().findViewById(R.id.ll_evaluate_container);
        // Child 3 is the fourth star, so confirming gives a rating of 4.0, after which the
        // all-ratings container is hidden.
        StandIn.click(stars.getChildAt(3));
        StandIn.click(dialog.getWindow().findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "4.0".equals(activity.courseIntroHolder.tvUserEvaluateNum.getText().toString()));
        assertEquals(View.GONE, activity.courseIntroHolder.llEvaluateAllContainer.getVisibility());
    }

    @Test
    public void bitRateChoiceSwitchesThePlayer() {
        standIn.loggedIn("13800000005", "secret1").bought.add("102");
        VideoDetailActivity activity = open("102");
        StandIn.click(activity.tvPlay);
        StandIn.idle();
        // The player starts at the automatic rate, ziDong, on the first lesson, pl_1004.
        assertEquals(PolyvBitRate.ziDong.getNum(), activity.videoview.getBitRate());
        StandIn.click(activity.mediaController.findViewById(R.id.tv_select_bitrate));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        StandIn.click(dialog.getWindow().findViewById(R.id.tv_hd));
        StandIn.idle();
        assertEquals(PolyvBitRate.gaoQing.getNum(), activity.videoview.getBitRate());
        assertEquals("pl_1004", activity.videoview.getCurrentVid());
        // Choosing a rate keeps the same vid and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareDialogHandsTheCourseToTheShareService() {
        standIn.loggedIn("13800000006", "secret1");
        VideoDetailActivity activity = open("102");
        // llShare opens the share dialog, and picking WeChat closes it.
        StandIn.click(activity.llShare);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        StandIn.click(dialog.getWindow().findViewById(R.id.layout_wechat));
        // the share stand-in finds no WeChat on this device
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    static Intent awaitStarted(VideoDetailActivity activity) {
        // A one-element array lets the lambda store the intent; getNextStartedActivity removes
        // what it returns, so the intent must be kept from the poll that found it.
        Intent[] started = new Intent[1];
        StandIn.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
