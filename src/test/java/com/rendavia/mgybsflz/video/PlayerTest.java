/*
 * Robolectric tests of the full-screen player, the floating small window run by SmallVideoService,
 * and picking a screencast device. openFull starts VideoFullActivity as a free course row does,
 * then idles the main looper so playback starts. Playback time is advanced with the main looper's
 * idleFor, which moves the player's position. The small window is found as the last view in the
 * shadow window manager. Every test runs after onWifi, borrowed from VideoDetailTest.
 */
package com.rendavia.mgybsflz.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.hpplay.sdk.source.api.LelinkDeviceService;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.VideoFullActivity;
import com.rendavia.mgybsflz.service.SmallVideoService;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** VideoFullActivity, the small window (SmallVideoService) and screencasting. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Runs VideoDetailTest's network setup on a new instance before every test.
     */
    @Before
    public void onWifi() {
        new VideoDetailTest().onWifi();
    }

    /** The full screen as a free course row of the course lists opens it. */
    private static VideoFullActivity openFull() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFullActivity.class);
        intent.putExtra("pl_id", "pl_1001");
        intent.putExtra("shareId", "101");
        intent.putExtra("title", "古诗文阅读");
        intent.putExtra("picUrl", "");
        VideoFullActivity activity = Robolectric.buildActivity(VideoFullActivity.class, intent).setup().get();
        StandIn.idle();
        return activity;
    }

    /**
     * The controls belong to the media controller, so ids are looked up there rather than in the
     * activity.
     */
    private static void click(VideoFullActivity activity, int id) {
        StandIn.click(activity.polyvPlayerMediaController.findViewById(id));
    }

    @Test
    public void fullScreenPlaysAndTheControllerActsOnThePlayer() {
        VideoFullActivity activity = openFull();
        assertEquals("pl_1001", activity.videoview.getCurrentVid());
        assertTrue(activity.videoview.isPlaying());

        click(activity, R.id.icon_play);
        assertFalse(activity.videoview.isPlaying());
        click(activity, R.id.icon_play);
        assertTrue(activity.videoview.isPlaying());

        View seekBar = activity.polyvPlayerMediaController.findViewById(R.id.media_seekBar);
        // The seek bar is laid out 1000 pixels wide, so a tap at x 500 is halfway. The expected
        // 150000 ms therefore implies a 300000 ms video, within one second.
        seekBar.layout(0, 0, 1000, 40);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap, which seeks without dragging.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 20, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 20, 0));
        int position = activity.videoview.getCurrentPosition();
        assertTrue(String.valueOf(position), Math.abs(position - 150000) < 1000);

        click(activity, R.id.tv_speed);
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_speed_1_5));
        // At speed 1.5, ten seconds of looper time move the position by about 15000 ms, within one
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int later = activity.videoview.getCurrentPosition();
        assertTrue(String.valueOf(later - position), Math.abs(later - position - 15000) < 1000);

        click(activity, R.id.tv_select_bitrate);
        AlertDialog bitRates = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing HD sets the bitrate to PolyvBitRate.gaoQing's number once the looper runs.
        StandIn.click(bitRates.getWindow().findViewById(R.id.tv_hd));
        StandIn.idle();
        assertEquals(PolyvBitRate.gaoQing.getNum(), activity.videoview.getBitRate());
    }

    @Test
    public void smallWindowTakesTheLessonAndPositionAndClosing() {
        VideoFullActivity activity = openFull();
        // Thirty seconds of play give a nonzero position to hand over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        int position = activity.videoview.getCurrentPosition();
        // Overlay drawing is allowed, so the small-window button is expected to finish the
        // activity and start the service.
        ShadowSettings.setCanDrawOverlays(true);
        click(activity, R.id.itv_small_window);
        assertTrue(activity.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("pl_1001", started.getStringExtra("pl_id"));
        // The service intent carries the lesson id and the current position. The default of -1
        // would fail the check if the extra were missing.
        assertEquals(position, started.getIntExtra("video_position", -1));

        // The service is built from the very intent the activity started, with start flags 0 and
        // start id 1.
        ServiceController<SmallVideoService> controller = Robolectric.buildService(SmallVideoService.class, started)
                .create().startCommand(0, 1);
        StandIn.idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        // The floating window is the last view added to the window manager.
        View floating = windows.get(windows.size() - 1);
        IjkVideoView small = floating.findViewById(R.id.videoview);
        assertTrue(small.isPlaying());
        assertTrue(Math.abs(small.getCurrentPosition() - position) < 1000);

        // Closing makes the service stop itself. The view is only checked as removed after
        // destroy, and it is tapped before then.
        StandIn.click(floating.findViewById(R.id.iv_close));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // a tap on the window goes back to the full screen at its position
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoFullActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("pl_1001", back.getStringExtra("pl_id"));
        // The position handed back is the small player's position, and isComplete defaults to true
        // here, so reading false shows it was set.
        assertEquals(small.getCurrentPosition(), back.getIntExtra("video_position", -1));
        assertFalse(back.getBooleanExtra("isComplete", true));
        VideoFullActivity again = Robolectric.buildActivity(VideoFullActivity.class, back).setup().get();
        StandIn.idle();
        // The new full screen resumes within a second of the handed-back position.
        assertTrue(Math.abs(again.videoview.getCurrentPosition() - back.getIntExtra("video_position", -1)) < 1000);
        controller.destroy();
        // Destroying the service removes the floating view from the window manager.
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews().contains(floating));
    }

    @Test
    public void screencastListsTheDevicesFoundAndShowsTheChosenOnesState() {
        VideoFullActivity activity = openFull();
        View searchIcon = activity.polyvPlayerMediaController.findViewById(R.id.iv_screencast_search);
        View search = activity.findViewById(R.id.fl_screencast_search);
        // With no devices added yet, the opened search panel shows its empty text.
        StandIn.click(searchIcon);
        StandIn.idle();
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_screencast_empty).getVisibility());

        // After a device is added, the next click on the icon closes the panel and the one after
        // reopens it, and it then lists the device.
        LelinkDeviceService.addDevice(new LelinkServiceInfo("tv-1", "客厅的电视"));
        StandIn.click(searchIcon);
        assertEquals(View.GONE, search.getVisibility());
        StandIn.click(searchIcon);
        StandIn.idle();
        assertEquals(View.GONE, search.findViewById(R.id.tv_screencast_empty).getVisibility());
        RecyclerView devices = search.findViewById(R.id.rv_screencast_device);
        // Measured and laid out 480 by 400 by hand so that the first row is bound.
        devices.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 480, 400);
        TextView device = devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_name);
        assertEquals("客厅的电视", device.getText().toString());

        // Choosing the device hides the search panel and shows the status panel with its name. It
        // also stops local playback while casting.
        StandIn.click(device);
        View status = activity.findViewById(R.id.fl_screencast_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.GONE, search.getVisibility());
        assertEquals("客厅的电视", ((TextView) status.findViewById(R.id.tv_screencast_device)).getText().toString());
        TextView state = status.findViewById(R.id.tv_screencast_status);
        assertEquals("投屏播放中", state.getText().toString());
        assertFalse(activity.videoview.isPlaying());
        // The play control toggles the cast from playing to paused.
        StandIn.click(status.findViewById(R.id.tv_screencast_play));
        assertEquals("投屏已暂停", state.getText().toString());
    }
}
