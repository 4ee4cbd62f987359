/*
 * Covers the handwriting evaluation flow under Robolectric: the evaluation home, taking a photo
 * with the AI camera, contributing a picked image, my works with their evaluation details, and
 * praising in the works square. paperPhoto() builds PNG bytes of the 5 by 5 practice paper, which
 * end up as WorksArea.Work records whose id travels to WorksDetailActivity as the cp_id extra.
 * Tests either produce works through the app's own upload paths or add them to WorksArea directly,
 * then compare the screens with each work's recorded score and per-cell results.
 */
package com.rendavia.mgybsflz.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apistandin.Store;
import apistandin.WorksArea;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.AiCameraActivity;
import com.rendavia.mgybsflz.activity.AiEvaluationActivity;
import com.rendavia.mgybsflz.activity.ContributeActivity;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.activity.MyWorksActivity;
import com.rendavia.mgybsflz.activity.PaperActivity;
import com.rendavia.mgybsflz.activity.WorksDetailActivity;
import com.rendavia.mgybsflz.adapter.MyWorksAdapter;
import com.rendavia.mgybsflz.fragment.ContrastFragment;
import com.rendavia.mgybsflz.fragment.WorksFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The evaluation home, the AI camera, contributing, my works with their details, the works square. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {

    @Rule
    public StandIn standIn = new StandIn();

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A photo of the 5*5 paper (100 px cells) with a cross written in the first cells. */
    private static byte[] paperPhoto(int written) throws Exception {
        BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 500; y++) {
            for (int x = 0; x < 500; x++) {
                // Each 100 px cell has index row × 5 + column, so pixel (250, 130) is in cell 1 ×
                // 5 + 2 = 7; only cells below written get ink.
                int cell = y / 100 * 5 + x / 100, cx = x % 100, cy = y % 100;
                // The cross is a vertical bar 10 px wide from y 20 to 79 and a horizontal bar 10
                // px high from x 25 to 69, black on white.
                boolean ink = cell < written && ((cx >= 45 && cx < 55 && cy >= 20 && cy < 80) || (cy >= 45 && cy < 55 && cx >= 25 && cx < 70));
                image.setRGB(x, y, ink ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG-encoded bytes, the form both the camera output and the picked file take.
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static View row(RecyclerView rows, int position) {
        rows.measure(0, 0);
        // Laid out in a 1000 by 2000 area so the rows asked for are bound to holders.
        rows.layout(0, 0, 1000, 2000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static WorksDetailActivity details(Intent intent) {
        WorksDetailActivity details = Robolectric.buildActivity(WorksDetailActivity.class, intent).setup().get();
        TextView score = details.findViewById(R.id.tv_score);
        // The score text fills in once the work's evaluation has loaded.
        StandIn.waitFor(() -> score.getText().length() > 0);
        // a frame lays the pages out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return details;
    }

    @Test
    public void evaluationHomeShowsTheGoodsAndOpensThePaperAndTheCamera() {
        AiEvaluationActivity home = Robolectric.buildActivity(AiEvaluationActivity.class).setup().get();
        // Three goods views mark the home's data as loaded; the download text opens the paper and
        // the camera icon the camera.
        StandIn.waitFor(() -> home.llGood.getChildCount() == 3);
        StandIn.click(home.tvDownload);
        started(home, PaperActivity.class);
        StandIn.click(home.findViewById(R.id.img_camera));
        started(home, AiCameraActivity.class);
    }

    @Test
    public void theCameraPhotoIsUploadedEvaluatedAndItsDetailsOpen() throws Exception {
        Store.User user = standIn.loggedIn("13800000201", "secret1");
        // Granting CAMERA up front lets the take-photo tap go straight to the capture intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // Registering the provider under MediaStore.AUTHORITY gives the capture intent an output
        // URI this test can write into.
        Robolectric.setupContentProvider(StandIn.MediaStoreProvider.class, MediaStore.AUTHORITY);
        AiCameraActivity camera = Robolectric.buildActivity(AiCameraActivity.class).setup().get();
        StandIn.click(camera.findViewById(R.id.img_take_photo));
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the system camera writes the photo where it was asked to
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = app().getContentResolver().openOutputStream(output)) {
            out.write(paperPhoto(3));
        }
        // The result carries no data, so the photo can only be read from the output URI.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);

        // The details launch is the sign that upload and evaluation have finished.
        StandIn.waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Intent intent = started(camera, WorksDetailActivity.class);
        // The launch's cp_id finds the stored work, owned by this user.
        WorksArea.Work work = WorksArea.of(standIn.store()).find(String.valueOf(intent.getIntExtra("cp_id", 0)));
        assertEquals(user.id, work.uid);
        // paperPhoto(3) inks cells 0 to 2 only; the test expects 永 for 0_0 and # for 0_3, a cell
        // left blank.
        assertEquals("永", work.singles.get("0_0").get("ocr"));
        assertEquals("#", work.singles.get("0_3").get("ocr"));
        assertEquals(String.valueOf(work.aiPoints), ((TextView) details(intent).findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void contributingAPickedImageAddsItToMyWorks() throws Exception {
        standIn.loggedIn("13800000202", "secret1");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picked = new File(app().getCacheDir(), "picked.png");
        Files.write(picked.toPath(), paperPhoto(2));
        // add() returns a content URI for the picked file, which the picker's result then hands
        // back.
        Uri pickedUri = Robolectric.setupContentProvider(StandIn.MediaStoreProvider.class, MediaStore.AUTHORITY).add(picked);
        // a picker app is installed
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.documentsui";
        picker.activityInfo.name = "Picker";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), picker);

        ContributeActivity contribute = Robolectric.buildActivity(ContributeActivity.class).setup().get();
        // The add tap shows the source dialog; choosing from the gallery starts the picker for a
        // result.
        StandIn.click(contribute.imgAdd);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        StandIn.click(dialog.getWindow().findViewById(R.id.layout_choose));
        Intent pick = shadowOf(contribute).getNextStartedActivityForResult().intent;
        shadowOf(contribute).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pickedUri));
        contribute.etText.setText("我的作品");
        // The counter shows the text's length over 50: four characters give 4/50.
        assertEquals("4/50", contribute.tvNum.getText().toString());
        StandIn.click(contribute.tvConfirm);
        // The activity finishes once the upload is accepted, and the work then appears as the one
        // item in my works.
        StandIn.waitFor(contribute::isFinishing);
        assertEquals("投稿成功", ShadowToast.getTextOfLatestToast());

        MyWorksActivity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        StandIn.waitFor(() -> works.rvList.getAdapter().getItemCount() == 1);
    }

    @Test
    public void myWorksListTheWorksWhichOpenTheirEvaluationAndDelete() throws Exception {
        Store.User user = standIn.loggedIn("13800000203", "secret1");
        WorksArea area = WorksArea.of(standIn.store());
        // Both works are added straight to WorksArea with the same arguments, differing only in
        // how many cells are inked.
        WorksArea.Work first = area.add(user, paperPhoto(1), "1", "");
        WorksArea.Work second = area.add(user, paperPhoto(2), "1", "");

        MyWorksActivity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = works.rvList;
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The newest work comes first, so row 0 holds second.
        MyWorksAdapter.ViewHolder newest = (MyWorksAdapter.ViewHolder) list.getChildViewHolder(row(list, 0));
        assertEquals(String.valueOf(second.aiPoints), newest.tvScore.getText().toString());
        StandIn.click(newest.itemView);
        Intent intent = started(works, WorksDetailActivity.class);
        assertEquals(second.id, intent.getIntExtra("cp_id", 0));

        WorksDetailActivity details = details(intent);
        ContrastFragment contrast = null;
        // The evaluation's ContrastFragment is found among the activity's fragments.
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContrastFragment) {
                contrast = (ContrastFragment) fragment;
            }
        }
        Map<String, Object> cell = second.singles.get("0_0");
        assertEquals("评测字：" + second.chars, contrast.tvChars.getText().toString());
        assertEquals(cell.get("similarity"), contrast.tvSimilarity.getText().toString());
        // the review's "#Npx#" shows N/13
        String review = (String) ((Map<?, ?>) cell.get("single_review")).get("center");
        // The greedy .* takes the number from the last #Npx# in the text; e.g. #26px# gives 26 /
        // 13 = 2.00, and every marker is replaced by that value.
        int px = Integer.parseInt(review.replaceAll(".*#(\\d+)px#", "$1"));
        assertEquals(review.replaceAll("#\\d+px#", String.format("%.2f", px / 13f)), contrast.tvCenterReview.getText().toString());
        // One entry for each of the 25 cells of the 5 by 5 paper.
        assertEquals(25, contrast.rvChars.getAdapter().getItemCount());

        // Deleting flags the work as deleted in WorksArea instead of removing it, and the list
        // falls to one with the older work in row 0.
        StandIn.click(newest.imgDel);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(second.deleted);
        assertEquals(String.valueOf(first.aiPoints), ((MyWorksAdapter.ViewHolder) list.getChildViewHolder(row(list, 0))).tvScore.getText().toString());
    }

    @Test
    public void theWorksSquareShowsWorksAndAPraiseCountsOnce() {
        standIn.loggedIn("13800000204", "secret1");
        Intent launch = new Intent(app(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The orbit tab shows the works square, a WorksFragment tagged with its class name.
        StandIn.click(main.llOrbit);
        WorksFragment square = (WorksFragment) main.getSupportFragmentManager().findFragmentByTag(WorksFragment.class.getName());
        RecyclerView list = square.getView().findViewById(R.id.can_content_view);
        // The adapter can still be null while the square loads.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        StandIn.click(row(list, 0));
        Intent intent = started(main, WorksDetailActivity.class);

        WorksDetailActivity details = details(intent);
        TextView praise = details.findViewById(R.id.tv_praise);
        // A work starts at 0 praises; one tap makes 1, a second is refused with a toast and the
        // count stays 1.
        assertEquals("0", praise.getText().toString());
        StandIn.click(praise);
        StandIn.waitFor(() -> praise.getText().toString().equals("1"));
        StandIn.click(praise);
        StandIn.waitFor(() -> "您已经赞过这个作品了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", praise.getText().toString());
        // Work id n sits at index n - 1 of the works list, and it holds one praise.
        assertEquals(1, WorksArea.of(standIn.store()).works.get(intent.getIntExtra("cp_id", 0) - 1).praises.size());
    }
}
