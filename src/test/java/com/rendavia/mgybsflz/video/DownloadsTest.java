/*
 * Drives the download feature from start to end under Robolectric. It covers the bit-rate dialog
 * on the course screen, the list built by DownloadListActivity, the SDK downloader, playing a file
 * with no network, the storage picker, and the records kept by DBManager. Each test begins with
 * Wi-Fi on, both storage permissions granted and both record tables empty, because the database
 * outlives a single test in this JVM. The static row helper lays the list out at a fixed size, so
 * list positions can be read back as typed view holders. Downloads finish asynchronously, so their
 * results are awaited with StandIn.waitFor rather than read right after a tap.
 */
package com.rendavia.mgybsflz.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.format.Formatter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.DownloadListActivity;
import com.rendavia.mgybsflz.activity.SetDownloadPathActivity;
import com.rendavia.mgybsflz.activity.SplashActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.activity.VideoFullActivity;
import com.rendavia.mgybsflz.adapter.RvDownloadListAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.bean.VideoDownloadInfo;
import com.rendavia.mgybsflz.sqlite.DBManager;
import com.rendavia.mgybsflz.utils.ValueStore;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

/** Downloading lessons (VideoDetailActivity), the download list and its records (DBManager). */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Opened afresh in every setUp on the same database the activities use, so what the screens
     * store can be read back and asserted here.
     */
    private DBManager db;

    @Before
    public void setUp() {
        // Borrows the Wi-Fi and SDK setup of VideoDetailTest by a plain call; only that method
        // body runs, and that instance's own rule is never applied.
        new VideoDetailTest().onWifi();
        Application app = RuntimeEnvironment.getApplication();
        // The download and storage screens run with both permissions already granted, so no
        // permission prompt stands between a tap and its effect.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // DBManager keeps one database for the process, and this JVM runs many app starts
        db = new DBManager(app);
        // Emptying both tables makes list positions predictable: the first record a test adds
        // lands at the position the test then asks row for.
        for (VideoDownloadInfo info : db.getDownloadingFiles()) {
            db.deleteDownloadingFile(info);
        }
        for (VideoDownloadInfo info : db.getDownloadFiles()) {
            db.deleteDownloadfinishFile(info);
        }
    }

    /** The list's row at position, laid out as the screen shows it. */
    static RecyclerView.ViewHolder row(DownloadListActivity activity, int position) {
        RecyclerView list = activity.rvDownload;
        // Measuring and laying out at 480 by 800 makes the RecyclerView bind its visible rows;
        // without a layout pass findViewHolderForAdapterPosition returns null, as it also does for
        // rows below the 800 pixel height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void lessonDownloadedFromTheCourseIsListedWhileLoadingThenFinished() {
        // Logs in a user who owns course 102, the same setup the course-screen tests use for a
        // bought lesson.
        standIn.loggedIn("13800000001", "secret1").bought.add("102");
        VideoDetailActivity detail = VideoDetailTest.open("102");
        ListView lessons = detail.videoListHolder.lvVideo;
        // Position 1 is the second lesson, which the later asserts name as pl_1005; the adapter
        // keeps the row's ViewHolder in its tag.
        View lesson = lessons.getAdapter().getView(1, null, lessons);
        StandIn.click(((VideoDetailListAdapter.ViewHolder) lesson.getTag()).downloadContainer);
        StandIn.idle();
        AlertDialog bitRates = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = bitRates.getWindow().findViewById(R.id.list_bitrate);
        // The dialog offers three bit rates; picking the first, index 0, is what gives the file
        // below its _1 suffix.
        assertEquals(3, choices.getAdapter().getCount());
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // Picking a rate adds the lesson to the downloading table, keyed by its vid, and that
        // record can be read back at once.
        assertEquals("现代文阅读 第2讲", db.getDownloadingFile("pl_1005").getTitle());

        ActivityController<DownloadListActivity> controller = Robolectric.buildActivity(DownloadListActivity.class).create().start().resume();
        // Position 1 is the first record row, and it is drawn by a DownloadingHolder while the
        // record sits in the downloading table.
        RvDownloadListAdapter.DownloadingHolder loading = (RvDownloadListAdapter.DownloadingHolder) row(controller.get(), 1);
        assertEquals("现代文阅读 第2讲", loading.tvTitle.getText().toString());
        // Read before controller.visible(), while the row still shows no progress.
        assertEquals("0%", loading.tvRate.getText().toString());
        controller.visible();
        // On finishing, the record moves from the downloading table to the finished one, as the
        // next asserts check from both sides, and the holder shown earlier has been driven to 100.
        StandIn.waitFor(() -> db.isAddDownloadfinish("pl_1005"));
        assertEquals(100, loading.progressDownload.getProgress());
        assertFalse(db.isAddDownloading("pl_1005"));
        // The file name joins vid and bit rate, so pl_1005 at rate 1 becomes pl_1005_1.mp4, inside
        // the SDK's download folder.
        assertTrue(new File(PolyvSDKClient.getInstance().getDownloadDir(), "pl_1005_1.mp4").isFile());

        // A new list now shows the lesson only among finished downloads, at position 2 rather than
        // 1.
        DownloadListActivity again = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        RvDownloadListAdapter.DownloadFinishHolder finished = (RvDownloadListAdapter.DownloadFinishHolder) row(again, 2);
        assertEquals("现代文阅读 第2讲", finished.tvTitle.getText().toString());
    }

    @Test
    public void pausingResumingAndDeletingActOnTheDownloaderAndTheRecord() {
        // a download left unfinished, recorded as the course screen records it
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        // Recorded straight into the downloading table, so the list shows it without going through
        // the course screen.
        VideoDownloadInfo info = new VideoDownloadInfo("pl_1006", "300000", 64 * 1024, 0, 1, dir.toString(), "现代文阅读 第3讲", "");
        db.addDownloadingFile(info);
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        RvDownloadListAdapter.DownloadingHolder loading = (RvDownloadListAdapter.DownloadingHolder) row(list, 1);
        // Fetched by vid and rate to get the downloader the list's button works on, so its own
        // state can be checked apart from the label.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader("pl_1006", 1);
        // Each click flips the label: start, then pause, then start again; the third click resumes
        // the download and lets it run to the end.
        assertEquals("开始", loading.btnDownload.getText().toString());
        loading.btnDownload.performClick();
        assertEquals("暂停", loading.btnDownload.getText().toString());
        loading.btnDownload.performClick();
        assertEquals("开始", loading.btnDownload.getText().toString());
        // After the pause the downloader itself has stopped, not only the text on the button.
        assertFalse(downloader.isDownloading());
        loading.btnDownload.performClick();
        StandIn.waitFor(() -> db.isAddDownloadfinish("pl_1006"));
        File video = new File(dir, "pl_1006_1.mp4");
        assertTrue(video.isFile());

        // The same list, with no restart, now shows the record at position 2 as a finished row.
        RvDownloadListAdapter.DownloadFinishHolder finished = (RvDownloadListAdapter.DownloadFinishHolder) row(list, 2);
        // Deleting removes both the file on disk and the finished record; afterwards the adapter
        // still counts 2 items even though no record is left.
        finished.iconDelete.performClick();
        assertFalse(video.exists());
        assertFalse(db.isAddDownloadfinish("pl_1006"));
        assertEquals(2, list.adapter.getItemCount());
    }

    @Test
    public void finishedDownloadPlaysFromItsFileWithoutNetwork() {
        // Downloaded at rate 2 through the SDK alone, without using the list, then recorded as
        // finished with the file's real length.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader("pl_1004", 2);
        downloader.start();
        File video = new File(PolyvSDKClient.getInstance().getDownloadDir(), "pl_1004_2.mp4");
        StandIn.waitFor(video::isFile);
        VideoDownloadInfo info = new VideoDownloadInfo("pl_1004", "300000", video.length(), 0, 2, "", "现代文阅读 第1讲", "");
        db.addDownloadfinishFile(info);
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        // The finished row's play button starts the full-screen player with isFromLocal set to
        // true.
        StandIn.click(((RvDownloadListAdapter.DownloadFinishHolder) row(list, 2)).btnPlay);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertTrue(play.getBooleanExtra("isFromLocal", false));

        Context context = RuntimeEnvironment.getApplication();
        // The network is removed before the player opens, so playback has to come from the file on
        // disk.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VideoFullActivity full = Robolectric.buildActivity(VideoFullActivity.class, play).setup().get();
        StandIn.idle();
        // The player names the same vid, reports local play, and is playing with no network at
        // all.
        assertEquals("pl_1004", full.videoview.getCurrentVid());
        assertTrue(full.videoview.isLocalPlay());
        assertTrue(full.videoview.isPlaying());
    }

    @Test
    public void chosenStorageIsKeptAndNewDownloadsGoThere() {
        // the download folder of a card that is gone
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sdcard1");
        // Points both the SDK and the saved DOWNLOAD_PATH at a folder under the cache directory
        // that matches no storage volume.
        PolyvSDKClient.getInstance().setDownloadDir(new File(gone, "mgybsflz/VideoDownload"));
        ValueStore.put(RuntimeEnvironment.getApplication(), "DOWNLOAD_PATH", gone.toString());
        String internal = Environment.getExternalStorageDirectory().getAbsolutePath();
        // ShadowStatFs uses 4096-byte blocks, so 2000 total blocks and 1000 available blocks give
        // 8,192,000 and 4,096,000 bytes, the figures the row text must show; the 1500 free blocks
        // never appear.
        ShadowStatFs.registerStats(internal, 2000, 1500, 1000);
        SetDownloadPathActivity activity = Robolectric.buildActivity(SetDownloadPathActivity.class).setup().get();
        ListView volumes = activity.listViewStorage;
        // Only the external storage volume is listed, and it is not marked checked because the
        // saved path differs from it.
        assertEquals(1, volumes.getAdapter().getCount());
        View row = volumes.getAdapter().getView(0, null, volumes);
        TextView checked = row.findViewById(R.id.itv_storage_checked);
        assertFalse(checked.isSelected());
        assertEquals("可用" + Formatter.formatFileSize(activity, 1000L * 4096) + "/共" + Formatter.formatFileSize(activity, 2000L * 4096),
                ((TextView) row.findViewById(R.id.tv_storage_size)).getText().toString());

        // Choosing the volume sets the SDK folder to mgybsflz/VideoDownload beneath it, but saves
        // only the volume's root path.
        volumes.performItemClick(row, 0, 0);
        File chosen = new File(internal, "mgybsflz/VideoDownload");
        assertEquals(chosen, PolyvSDKClient.getInstance().getDownloadDir());
        assertEquals(internal, ValueStore.get(activity, "DOWNLOAD_PATH", "none"));
        // A newly built row now shows as checked, because the saved path matches it.
        assertTrue(((TextView) volumes.getAdapter().getView(0, null, volumes).findViewById(R.id.itv_storage_checked)).isSelected());

        standIn.loggedIn("13800000001", "secret1").bought.add("102");
        // A course screen opened afterwards reports the chosen folder as its download path.
        assertEquals(chosen.toString(), VideoDetailActivity.getDownloadPath(VideoDetailTest.open("102")));
    }

    @Test
    public void splashMessage5027OpensTheDownloads() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Sent through the splash screen's own handler; after idling, the download list has been
        // started and the splash is finishing.
        SplashActivity.getHandler(splash).sendEmptyMessage(5027);
        StandIn.idle();
        assertEquals(DownloadListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void recordsAreFoundByValuesThatSqlWouldMisread() {
        // The vid holds a quote and SQL text, so any query that pasted values into its SQL string
        // would break or run it.
        String vid = "pl_1'; drop table downloading; --";
        db.addDownloadingFile(new VideoDownloadInfo(vid, "300000", 1, 0, 1, "", "引号", ""));
        // Update, read and delete each find the record by this vid, so all three must carry it to
        // the database intact.
        db.updatePercent(vid, 1, 40);
        assertEquals(40, db.getDownloadingFile(vid).getPercent());
        db.deleteDownloadingFile(vid);
        assertFalse(db.isAddDownloading(vid));
    }
}
