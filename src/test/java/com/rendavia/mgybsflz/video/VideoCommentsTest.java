/*
 * Tests the comments tab of the course screen. It covers posting a comment with a cropped picture,
 * liking it, paging the list by pulling, and opening a comment's discussion and its full-size
 * picture. openBought logs in a user who owns course 102, switches to Wi-Fi and opens the screen.
 * Comments are posted either through the screen's own controls or straight through
 * RetrofitClient's API service, and the adapter count is awaited because loading is asynchronous.
 * Rows are created and bound by hand from the adapter, not laid out.
 */
package com.rendavia.mgybsflz.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.DiscussBigPicActivity;
import com.rendavia.mgybsflz.activity.DiscussDetailActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.adapter.RvDiscussWithPicAdapter;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.net.RetrofitClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The comments (书法晒图) tab of VideoDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentsTest {

    @Rule
    public StandIn standIn = new StandIn();

    private VideoDetailActivity openBought() {
        // The login and purchase come before the screen opens, so it loads for a buyer.
        standIn.loggedIn("13800000001", "secret1").bought.add("102");
        new VideoDetailTest().onWifi();
        return VideoDetailTest.open("102");
    }

    @Test
    public void commentWithPictureIsPostedAndLiked() throws Exception {
        VideoDetailActivity activity = openBought();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions, mounted storage and a gallery that can resolve the picker intent
        // let the picture flow start its activities.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent picker = new Intent(Intent.ACTION_OPEN_DOCUMENT).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(picker, gallery);
        View sendButton = VideoDetailActivity.getSendButton(activity);
        // The send button stays disabled until a picture is attached.
        assertFalse(sendButton.isEnabled());

        StandIn.click(VideoDetailActivity.getCommentContainer(activity).findViewById(R.id.iv_pic_comment));
        ShadowActivity shadow = shadowOf(activity);
        // The first request for a result is the picker; answering it with a content URI leads to a
        // crop request.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop activity runs, so the test writes a 318 by 407 JPEG to the crop's output path
        // itself.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            Bitmap.createBitmap(318, 407, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Once the crop returns OK, the send button becomes enabled.
        assertTrue(sendButton.isEnabled());

        VideoDetailActivity.getCommentEdit(activity).setText("我的练字作业");
        StandIn.click(sendButton);
        RvDiscussWithPicAdapter adapter = VideoDetailActivity.getCommentAdapter(activity);
        StandIn.waitFor(() -> adapter.getItemCount() == 1);
        // The holder is created and bound straight from the adapter, so row 0 can be read without
        // a layout pass.
        RvDiscussWithPicAdapter.ViewHolder holder = adapter.onCreateViewHolder(
                (RecyclerView) VideoDetailActivity.getRefreshLayout(activity).findViewById(R.id.can_content_view), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("我的练字作业", holder.tvDesc.getText().toString());
        assertEquals(View.VISIBLE, holder.ivPic.getVisibility());

        // Liking raises the shown count to 1 and marks the icon as selected.
        StandIn.click(holder.ivLikes);
        StandIn.waitFor(() -> "1".equals(holder.tvLikes.getText().toString()));
        assertTrue(holder.ivLikes.isSelected());
    }

    @Test
    public void commentsComeInPagesOfTwentyAndPullingLoadsThem() throws Exception {
        standIn.loggedIn("13800000001", "secret1").bought.add("102");
        // Posts 21 comments, one more than a page, and checks that each reply has code 0.
        for (int i = 1; i <= 21; i++) {
            BaseResponse reply = RetrofitClient.getAPIService().submitVideoComment(1004, "第" + i + "条评论", "", "1").execute().body();
            assertEquals(0, reply.getCode());
        }
        new VideoDetailTest().onWifi();
        VideoDetailActivity activity = VideoDetailTest.open("102");
        RvDiscussWithPicAdapter adapter = VideoDetailActivity.getCommentAdapter(activity);
        // The first page holds 20; the 21st appears only after scrolling to the end and pulling
        // up, which loads the next page.
        StandIn.waitFor(() -> adapter.getItemCount() == 20);
        CanRefreshLayout refresh = VideoDetailActivity.getRefreshLayout(activity);
        RecyclerView list = refresh.findViewById(R.id.can_content_view);
        list.scrollToPosition(19);
        StandIn.idle();
        StandIn.pull(refresh, -400);
        StandIn.waitFor(() -> adapter.getItemCount() == 21);
        list.scrollToPosition(0);
        StandIn.idle();
        // Pulling down from the top refreshes the list back to the first page of 20.
        StandIn.pull(refresh, 400);
        StandIn.waitFor(() -> adapter.getItemCount() == 20);
    }

    @Test
    public void discussionOfACommentTakesRepliesAndItsPictureOpensBig() throws Exception {
        VideoDetailActivity activity = openBought();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40 by 40 JPEG, sent as Base64 text in the picture argument of the same API call.
        Bitmap.createBitmap(40, 40, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        RetrofitClient.getAPIService().submitVideoComment(1004, "看我的字",
                Base64.getEncoder().encodeToString(jpeg.toByteArray()), "1").execute();
        CanRefreshLayout refresh = VideoDetailActivity.getRefreshLayout(activity);
        RvDiscussWithPicAdapter adapter = VideoDetailActivity.getCommentAdapter(activity);
        // The comment was posted after the screen loaded, so a pull-down refresh is needed to show
        // it.
        StandIn.pull(refresh, 400);
        StandIn.waitFor(() -> adapter.getItemCount() == 1);
        RvDiscussWithPicAdapter.ViewHolder holder = adapter.onCreateViewHolder(
                (RecyclerView) refresh.findViewById(R.id.can_content_view), 0);
        adapter.onBindViewHolder(holder, 0);
        StandIn.click(holder.ivPic);
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscussBigPicActivity.class.getName(), big.getComponent().getClassName());
        // The big-picture screen gets the picture's URL on the server, built from its base URL.
        assertEquals(standIn.server.baseUrl() + "video/comment_pic/1", big.getStringExtra("imgUrl"));
        // Setting the activity up checks that it opens with that extra.
        Robolectric.buildActivity(DiscussBigPicActivity.class, big).setup();

        // Tapping the row itself, not the picture, opens the discussion.
        StandIn.click(holder.itemView);
        DiscussDetailActivity discussion = Robolectric.buildActivity(DiscussDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The reply count showing 0 marks that the discussion header has loaded.
        StandIn.waitFor(() -> "0".equals(discussion.headerViewHolder.tvReplyDiscussNum.getText().toString()));
        assertEquals("看我的字", discussion.headerViewHolder.tvContent.getText().toString());
        // Text made only of spaces counts as empty and is refused with a toast.
        discussion.etDiscuss.setText("   ");
        StandIn.click(discussion.tvSendComment);
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        discussion.etDiscuss.setText("这个字写得真好");
        StandIn.click(discussion.tvSendComment);
        // the header row and the reply
        StandIn.waitFor(() -> discussion.lvNormalDiscuss.getAdapter().getCount() == 2);
        // After a successful send, the input field is cleared.
        assertEquals("", discussion.etDiscuss.getText().toString());
    }

}
