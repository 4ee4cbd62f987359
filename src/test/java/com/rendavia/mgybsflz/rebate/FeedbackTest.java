/*
 * Robolectric tests of the feedback list, the submit screen with its album pictures, the exercise
 * feedback call, the full-screen picture pager and the face grid of the comment input. Album
 * pictures are real JPEG files in the cache dir, registered with a StandIn.MediaStoreProvider
 * installed under the MediaStore authority. They are picked through the same dialogs and
 * permission request a user goes through. Sent feedback is read back from the MiscArea of the
 * standIn store, and lists are measured and laid out by hand before their rows are read.
 */
package com.rendavia.mgybsflz.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import apistandin.MiscArea;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.DiscussDetailActivity;
import com.rendavia.mgybsflz.activity.FeedbackActivity;
import com.rendavia.mgybsflz.activity.SubmitFeedActivity;
import com.rendavia.mgybsflz.adapter.RvFeedbackAdapter;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.net.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My feedback with its pictures, sending feedback, and the face grid of the comment input. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Static so that the static pickFromAlbum can reach it. The first test installs it before
     * picking, and any other test that picks pictures must install it first too.
     */
    private static StandIn.MediaStoreProvider album;

    /**
     * Picture N is the file albumN.jpg in the cache dir, for example album1.jpg for id 1. The sent
     * image URLs are matched against these names.
     */
    private static File picture(long id) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "album" + id + ".jpg");
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Lays the list out 1000 by 4000 pixels so the rows read here are bound. The cast holds only
     * while the adapter's holders are RvFeedbackAdapter.FeedbackViewHolder.
     */
    private static RvFeedbackAdapter.FeedbackViewHolder row(FeedbackActivity screen, int position) {
        RecyclerView list = screen.rvFeedback;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return (RvFeedbackAdapter.FeedbackViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Picks picture N from the album through the picture dialog, as the user does. */
    private static void pickFromAlbum(SubmitFeedActivity submit, long id) throws Exception {
        // Picture 1 is red and every other id blue: a 60 by 40 JPEG saved at quality 90 under that
        // id's file name.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(id == 1 ? Color.RED : Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture(id))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        StandIn.click(submit.ivAdd);
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_photo));
        // Permission is read before the confirm click, and the request is answered below only when
        // it was not already granted.
        boolean allowed = submit.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_confirm));
        if (!allowed) {
            // the system asks, the user allows
            ShadowActivity.PermissionsRequest asked = shadowOf(submit).getLastRequestedPermission();
            // Grants the requested permissions in the shadow application so later checks pass. It
            // then hands the screen the result with two granted entries.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            submit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        ShadowActivity.IntentForResult album = shadowOf(submit).getNextStartedActivityForResult();
        assertEquals("image/*", album.intent.getType());
        shadowOf(submit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(FeedbackTest.album.add(picture(id))));
    }

    @Test
    public void feedbackWithTwoAlbumPicturesIsSentAndListedWithThemButEmptyTextIsRefused() throws Exception {
        standIn.loggedIn("13800000001", "secret1");
        // External storage is mounted and the media provider installed before any screen opens,
        // since picking reads through them.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        album = Robolectric.setupContentProvider(StandIn.MediaStoreProvider.class, MediaStore.AUTHORITY);
        ActivityController<FeedbackActivity> listController = open(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        FeedbackActivity feedback = listController.get();
        // With no feedback sent yet, the blank layout is what shows.
        StandIn.waitFor(() -> feedback.layoutBlank.getVisibility() == View.VISIBLE);

        StandIn.click(feedback.tvFeedback);
        // Pausing and stopping the list matches it going to the background under the submit
        // screen. It is restarted after sending and is then expected to show the new feedback.
        listController.pause().stop();
        SubmitFeedActivity submit = open(SubmitFeedActivity.class, shadowOf(feedback).getNextStartedActivityForResult().intent).get();
        pickFromAlbum(submit, 1);
        // Each pick updates the count asynchronously, so the test waits for 1/3, 2/3 and 3/3 in
        // turn.
        StandIn.waitFor(() -> "1/3".equals(submit.tvPicNum.getText().toString()));
        pickFromAlbum(submit, 2);
        StandIn.waitFor(() -> "2/3".equals(submit.tvPicNum.getText().toString()));
        pickFromAlbum(submit, 3);
        StandIn.waitFor(() -> "3/3".equals(submit.tvPicNum.getText().toString()));
        // Tapping the third thumbnail and then remove drops picture 3, leaving pictures 1 and 2 in
        // pick order.
        StandIn.click(submit.llIvs.getChildAt(2).findViewById(R.id.iv));
        StandIn.click(submit.btnRemove);
        assertEquals(2, submit.llIvs.getChildCount());

        // The right topbar text sends. With empty text it toasts and nothing reaches the store.
        StandIn.click(submit.topbar.getTv_right());
        assertEquals("请输入您的问题描述", ShadowToast.getTextOfLatestToast());
        assertTrue(MiscArea.of(standIn.store()).feedbacks.isEmpty());
        submit.editFeedback.setText("播放页的字帖翻页太慢");
        StandIn.click(submit.topbar.getTv_right());
        StandIn.waitFor(submit::isFinishing);
        MiscArea.Feedback sent = MiscArea.of(standIn.store()).feedbacks.get(0);
        // The content need only start with the typed text. submitType 1 is the type the list later
        // tags 建议.
        assertTrue(sent.content.startsWith("播放页的字帖翻页太慢"));
        assertEquals("1", sent.submitType);
        // images is a comma-separated list of uploaded URLs in pick order, each ending with its
        // picture's file name.
        assertEquals(2, sent.images.split(",").length);
        assertTrue("sent " + sent.images, sent.images.split(",")[0].endsWith(picture(1).getName())
                && sent.images.split(",")[1].endsWith(picture(2).getName()));

        listController.restart().start().resume();
        StandIn.waitFor(() -> feedback.rvFeedback.getAdapter().getItemCount() == 1);
        RvFeedbackAdapter.FeedbackViewHolder item = row(feedback, 0);
        assertEquals("建议", item.tvTag.getText().toString());
        // Two pictures enable the first two image views and leave the third disabled.
        assertTrue(item.iv1.isEnabled() && item.iv2.isEnabled());
        assertFalse(item.iv3.isEnabled());
        assertEquals(sent.images.split(",")[1],
                ((RvFeedbackAdapter) feedback.rvFeedback.getAdapter()).getData().get(0).getImages().get(1));
    }

    @Test
    public void exerciseFeedbackSentThroughTheObservableReachesTheServer() {
        standIn.loggedIn("13800000001", "secret1");
        // The Rx call is consumed with blockingFirst, so no looper is involved. The object id 5 is
        // stored as the string 5.
        BaseResponse reply = RetrofitClient.getAPIService().postExcerciseFeedbackRx(5, 2, 3, "答案有误").blockingFirst();
        assertEquals(0, reply.getCode());
        MiscArea.Feedback sent = MiscArea.of(standIn.store()).feedbacks.get(0);
        assertEquals("5", sent.objectId);
        assertEquals("答案有误", sent.content);
    }

    @Test
    public void aPictureInTheListOpensTheFullScreenPagerWhichBackClosesBeforeTheScreen() throws Exception {
        standIn.loggedIn("13800000001", "secret1");
        // Two image URLs on the test server are posted directly, joined by a comma as the submit
        // screen joins them.
        String images = standIn.server.baseUrl() + "a.jpg," + standIn.server.baseUrl() + "b.jpg";
        RetrofitClient.getAPIService().postSubmitFeedActivity("字太小了", "1", images).execute();
        FeedbackActivity feedback = open(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).get();
        StandIn.waitFor(() -> feedback.rvFeedback.getAdapter().getItemCount() == 1);
        // The pager stays hidden until a picture is tapped.
        assertEquals(View.GONE, feedback.vpPhotos.getVisibility());

        // Tapping the second picture opens the pager over both pictures at index 1.
        StandIn.click(row(feedback, 0).iv2);
        assertEquals(View.VISIBLE, feedback.vpPhotos.getVisibility());
        assertEquals(2, feedback.vpPhotos.getAdapter().getCount());
        assertEquals(1, feedback.vpPhotos.getCurrentItem());

        // The first back only hides the pager; the second one finishes the screen.
        feedback.onBackPressed();
        assertEquals(View.GONE, feedback.vpPhotos.getVisibility());
        assertFalse(feedback.isFinishing());
        feedback.onBackPressed();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aFaceFromTheGridShowsInTheCommentAndTheDeleteCellTakesItOutWhole() throws Exception {
        // Package 102 is marked bought and the discussion opens with isBuy true, so it opens as
        // for a buyer.
        standIn.loggedIn("13800000001", "secret1").bought.add("102");
        RetrofitClient.getAPIService().submitVideoComment(1004, "写得不错", "", "1").execute();
        DiscussDetailActivity discussion = open(DiscussDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscussDetailActivity.class)
                        .putExtra("commentId", 1).putExtra("isBuy", true)).get();
        StandIn.click(discussion.iconFace);
        assertEquals(View.VISIBLE, discussion.llFaceContainer.getVisibility());
        // Measuring the pager exactly 720 by 400 creates its first page, a grid of 24 cells.
        discussion.faceViewpager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        GridView faces = (GridView) discussion.faceViewpager.getChildAt(0);
        assertEquals(24, faces.getAdapter().getCount());

        discussion.etDiscuss.setText("好字");
        discussion.etDiscuss.setSelection(2);
        // Cell 4 is built directly to read its name. The inserted token is [cjkt-, then the three
        // characters at index 16 to 18 of that name, then -cjkt], shown as one ImageSpan.
        View face = faces.getAdapter().getView(4, null, faces);
        String name = ((TextView) face.findViewById(R.id.face_text)).getText().toString();
        faces.performItemClick(face, 4, 4);
        Editable text = discussion.etDiscuss.getText();
        assertEquals("好字[cjkt-" + name.substring(16, 19) + "-cjkt]", text.toString());
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);

        // Cell 23, the last of the 24, deletes. One click removes the whole face token, leaving
        // the text as it was before the face.
        faces.performItemClick(faces.getAdapter().getView(23, null, faces), 23, 23);
        assertEquals("好字", discussion.etDiscuss.getText().toString());
    }
}
