package com.rendavia.mgybsflz.activity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.PackageImgListAdapter;
import com.rendavia.mgybsflz.adapter.RecycleVideoIndexAdapter;
import com.rendavia.mgybsflz.adapter.RvDiscussWithPicAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.fragment.TorlevoPlayerDanmuFragment;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.view.TorlevoScreencastSearchLayout;
import com.rendavia.mgybsflz.view.TorlevoScreencastStatusLayout;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, RecycleVideoIndexAdapter.OnItemClickListener, MediaController.OnBitRateChangeListener, MediaController.OnLikeClickListener, MediaController.OnShareListener, VideoDetailListAdapter.OnExerciseClickListener, VideoDetailListAdapter.OnDownloadClickListener, VideoDetailListAdapter.OnItemClickListener, EventObserver<Boolean>, TorlevoScreencastStatusLayout.OnLandChangeListener, VideoDetailListAdapter.OnItemScreenCastClickListener, TorlevoScreencastSearchLayout.OnScreenCastVideoFinishListener {
    @BindView(R.id.videoview)
    public PolyvVideoView videoview;
    @BindView(R.id.layout_progress)
    public LinearLayout layoutProgress;
    @BindView(R.id.layout_video)
    public RelativeLayout layoutVideo;
    private String cachedText;
    private int videoHeight;
    private int videoWidth;
    private int screenHeight;
    private float videoAspectRatio;
    private List<VideoDetailBean.VideosBean> videoList;
    private PackageImgListAdapter packageImgListAdapter;
    private TorlevoPlayerDanmuFragment danmuFragment;
    private boolean isPurchased;
    private boolean isCastPending = false;
    private ImageView coverImage;
    private String currentVid;
    private TorlevoScreencastStatusLayout screencastStatusLayout;
    private TorlevoScreencastSearchLayout screencastSearchLayout;

    @SuppressLint("NewApi")
    private void setupVideoView() {
        Point point = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(point);
        videoWidth = point.x;
        screenHeight = point.y;
        videoAspectRatio = 16 / 9f;
        // Height follows the 16:9 ratio of the full display width, rounded up; for example, a
        // width of 1080 gives ceil(1080 / 1.777...) = 608.
        videoHeight = (int) Math.ceil((videoWidth / (16 / 9f)));
        layoutVideo.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
        videoview.setMediaBufferingIndicator(layoutProgress);
        mediaController.setOnShareListener(this);
        mediaController.setOnBitRateChangeListener(this);
        mediaController.setOnLikeClickListener(this);
        mediaController.setCanShowDanmu(false);
        videoview.setNeedGestureDetector(true);
        videoview.setMediaController(mediaController);
        // Turns on preloading with an argument of 2 and automatic continuation of playback, as the
        // player SDK provides them.
        videoview.setOpenPreload(true, 2);
        videoview.setAutoContinue(true);
    }

    /**
     * Static accessor that lets code outside the activity reach the discussion adapter for a given
     * instance.
     */
    public static RvDiscussWithPicAdapter getDiscussAdapter(VideoDetailActivity videoDetailActivity) {
        return videoDetailActivity.discussAdapter;
    }

    /**
     * Despite its name, this only opens the share dialog with the given title and cover URL.
     */
    public static void dispatchVideoUpdate(VideoDetailActivity videoDetailActivity, String title, String coverUrl) {
        videoDetailActivity.showShareDialog(title, coverUrl);
    }

    private ImageView backImage;
    private RvDiscussWithPicAdapter discussAdapter;


    @BindView(R.id.torlevo_player_media_controller)
    public MediaController mediaController;
    @BindView(R.id.tv_video_name)
    public TextView tvVideoName;
    @BindView(R.id.rl_next_video)
    public RelativeLayout rlNextVideo;
    @BindView(R.id.tv_play)
    public TextView tvPlay;


    private void playVideoByNetwork(String vid) {
        // Cancels any pending next-video countdown first, so a queued auto-advance cannot start a
        // different video after this request is handled.
        downloadHandler.removeCallbacks(nextVideoCountdown);

        int netType = NetworkUtil.GetNetype(mContext);
        boolean isCardNetSwitch = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
        // Network type -1 means no connection, 1 is wifi, and every other value is treated as
        // mobile data, which needs the saved CARD_NET_SWITCH permission or an explicit choice from
        // the dialog.
        switch (netType) {
            case -1:
                Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                break;
            case 1://wifi
                if (tvVideoName.getVisibility() == View.VISIBLE) {
                    tvVideoName.setVisibility(View.GONE);
                }
                if (tvPlay.getVisibility() == View.VISIBLE) {
                    tvPlay.setVisibility(View.GONE);
                }
                rlNextVideo.setVisibility(View.GONE);
                if (danmuFragment != null) {
                    danmuFragment.setVid(vid, videoview);
                }
                // On wifi the automatic bitrate is requested, while the mobile-data branch below
                // asks for the smoother, lower bitrate to limit data use.
                videoview.setVid(vid, PolyvBitRate.ziDong.getNum());
                break;
            default:
                // When the user has already allowed mobile playback, it starts at once with a
                // toast warning; otherwise nothing plays until the dialog is answered.
                if (isCardNetSwitch) {
                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }
                    if (tvPlay.getVisibility() == View.VISIBLE) {
                        tvPlay.setVisibility(View.GONE);
                    }
                    rlNextVideo.setVisibility(View.GONE);
                    if (danmuFragment != null) {
                        danmuFragment.setVid(vid, videoview);
                    }
                    videoview.setVid(vid, PolyvBitRate.liuChang.getNum());
                    Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                } else {
                    new MyDailogBuilder(mContext).setTitle("提示")
                            .setContent("当前无wifi，是否允许用流量播放")
                            .addCancelBtn("取消", new MyDailogBuilder.OnCancelListener() {
                                @Override
                                public void cancelBtnOnClick(AlertDialog dialog) {
                                    // Resumes the next-video countdown only while it still has
                                    // between one and five seconds left, since playVideoByNetwork
                                    // removed that callback on entry; declining mobile playback
                                    // otherwise leaves the countdown stopped.
                                    if (getNextVideoCountdownSeconds(VideoDetailActivity.this) > 0 && getNextVideoCountdownSeconds(VideoDetailActivity.this) <= 5) {
                                        getHandler(VideoDetailActivity.this).post(getRefreshRunnable(VideoDetailActivity.this));
                                    }
                                    dialog.dismiss();
                                }
                            }).addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                        @Override
                        public void confirmBtnOnClick(AlertDialog dialog) {
                            Intent videoIntent = new Intent(mContext, SettingActivity.class);
                            // Request code 38 identifies the return from the settings screen,
                            // where the mobile-data switch can be changed.
                            startActivityForResult(videoIntent, 38);
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                break;
        }

    }

    /**
     * Shown when the user has permanently refused storage access, so the only way forward is the
     * app's system settings page.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {
        new MyDailogBuilder(mContext).setTitle("温馨提示")
                .setContent("文件存储权限被拒绝，请前往设置页面手动为少儿硬笔书法练字开启权限。")
                .addConfirmBtn("去开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Runs only after storage read and write permissions are granted; the image flag sends it to
     * the image picker, otherwise it starts the download for the given position.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void playAfterPermission(int position, boolean forceDownload, boolean isImage) {

        if (isImage){
            openImagePicker();
            return;
        }
        startDownload(position, forceDownload);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showStorageRationale(final PermissionRequest request) {
        new MyDailogBuilder(mContext).setTitle("温馨提示")
                .setContent("开启文件读写权限，允许访问文件")
                .addConfirmBtn("开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        request.proceed();
                        dialog.dismiss();
                    }
                }).addCancelBtn("拒绝", new MyDailogBuilder.OnCancelListener() {
            @Override
            public void cancelBtnOnClick(AlertDialog dialog) {
                request.cancel();
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void OnItemScreenCastClick(int position) {
        // Casting is allowed only for a purchased course or a video whose isfree flag is "1"; a
        // click on any other item does nothing, and position must be a valid index into videoList.
        if (isPurchased || videoList.get(position).getIsfree().equals("1")) {
            // With no cast session showing, the current video is reloaded and the cover is clicked
            // to open the cast search; with a session already showing, the chosen video is loaded
            // and the cast target is switched to it. Both paths set isCastPending first.
            if (!screencastStatusLayout.isShown()) {
                isCastPending = true;
                playVideoByNetwork(currentVid);
                coverImage.performClick();
            } else {
                isCastPending = true;
                playVideo(position, false);
                screencastSearchLayout.changeScreenCastVideo();
            }
            // The second argument tells the cast layout whether this is the last video in the
            // list, so it knows if a following video exists.
            screencastSearchLayout.setCourseData(isPurchased, position == videoList.size() - 1, position);
        }
    }
}
