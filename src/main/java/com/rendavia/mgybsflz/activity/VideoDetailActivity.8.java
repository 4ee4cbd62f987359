package com.rendavia.mgybsflz.activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.PackageImgListAdapter;
import com.rendavia.mgybsflz.adapter.RecycleVideoIndexAdapter;
import com.rendavia.mgybsflz.adapter.RvDiscussWithPicAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.adapter.VpVideoDetailAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.bean.LongImageInfoBean;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.service.SmallVideoService;
import com.rendavia.mgybsflz.sqlite.DBManager;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.ServiceUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.view.AlwaysMarqueeTextView;
import com.rendavia.mgybsflz.view.TorlevoScreencastSearchLayout;
import com.rendavia.mgybsflz.view.TorlevoScreencastStatusLayout;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;
import permissions.dispatcher.RuntimePermissions;

/**
 * Screen for one course's videos. It hosts the Torlevo player, its gesture overlays, the video and
 * comment lists, sharing, buying, downloading and screencasting. bindListener wires every click
 * and player callback. State is read and written through static accessors that take this activity
 * as their first argument.
 */
@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        RecycleVideoIndexAdapter.OnItemClickListener, MediaController.OnBitRateChangeListener,
        MediaController.OnLikeClickListener, MediaController.OnShareListener,
        VideoDetailListAdapter.OnExerciseClickListener, VideoDetailListAdapter.OnDownloadClickListener,
        VideoDetailListAdapter.OnItemClickListener,
        EventObserver<Boolean>, TorlevoScreencastStatusLayout.OnLandChangeListener, VideoDetailListAdapter.OnItemScreenCastClickListener,
        TorlevoScreencastSearchLayout.OnScreenCastVideoFinishListener {

    private static final int REQUEST_CODE_DETAIL = 38;
    @BindView(R.id.ll_rootview)
    public RelativeLayout rootView;
    private boolean castPending = false;
    private boolean downloading = false;

    private boolean courseBought;

    private List<VideoDetailBean.VideosBean> videoList;
    private List<LongImageInfoBean> longImageList = new ArrayList<>();

    private String orderId;
    private int videoHeight;
    private Bitmap coverBitmap;

    private int doCount;


    private int lastPosition;

    private String bitrateText;
    private boolean fullScreen = false;
    private String moduleId = "-1";

    private int commentListIndex = 0;
    private boolean loadingMore = false;
    private NotificationManager notificationManager;
    private Notification downloadNotification;
    private RemoteViews notificationView;
    private PendingIntent notificationIntent;

    // view holder
    public VideoListHolder videoListHolder;
    public CourseIntroHolder courseIntroHolder;
    private VpVideoDetailAdapter pagerAdapter;
    private PackageImgListAdapter imgListAdapter;

    @BindView(R.id.iv_back) public ImageView ivBack;
    @BindView(R.id.tv_video_name) public TextView tvVideoName;
    @BindView(R.id.iv_to_invite) public ImageView ivToInvite;
    @BindView(R.id.videoview) public PolyvVideoView videoview;
    @BindView(R.id.ll_replay) public LinearLayout llReplay;
    @BindView(R.id.ll_do_exercise) public LinearLayout llDoExercise;
    @BindView(R.id.ll_share) public LinearLayout llShare;
    @BindView(R.id.ll_video_container) public LinearLayout llVideoContainer;
    @BindView(R.id.btn_customer_service) public Button btnCustomerService;
    @BindView(R.id.btn_addcart) public Button btnAddcart;
    @BindView(R.id.tv_type) public TextView tvType;
    @BindView(R.id.tv_value) public TextView tvValue;
    @BindView(R.id.tv_waite_time) public TextView tvWaiteTime;
    @BindView(R.id.rl_next_video) public RelativeLayout rlNextVideo;
    @BindView(R.id.tv_play) public TextView tvPlay;
    @BindView(R.id.fl_to_buy_container) public FrameLayout flToBuyContainer;
    @BindView(R.id.layout_change) public LinearLayout layoutChange;
    @BindView(R.id.torlevo_player_media_controller) public MediaController mediaController;

    private RelativeLayout bottomBar;
    private ImageView backImage;

    private LinearLayout bottomLayout;
    private EditText commentEdit;
    private Button buyButton;

    private TextView durationTextView;

    private boolean landscape;
    private AlertDialog buyDialog;

    private ImageView coverImage;
    private FrameLayout emptyLayout;
    private ImageView inputToggle;

    private int currentIndex;
    private int keyboardThreshold;
    private int seekPosition;
    private long lastClickTime;
    private int selectedIndex = 0;
    private int exerciseState = -1;
    private String courseId = "-1";
    private boolean playEnded = false;
    private String courseTitle;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String coursePrice;
    private String videoUrl;
    private String wechatId;
    private AlwaysMarqueeTextView marqueeTitle;
    private CanRefreshLayout refreshLayout;
    private CanRefreshLayout discussRefreshLayout;
    private CjktRefreshView refreshView;
    private DBManager dbManager;
    private ImageView downloadButton;
    private VideoDetailListAdapter videoListAdapter;
    private RvDiscussWithPicAdapter discussAdapter;
    private TorlevoScreencastSearchLayout screencastSearchLayout;


    /**
     * Registers all listeners. Every view and holder used here, including downloadButton,
     * backImage, buyButton, coverImage, inputToggle and screencastSearchLayout, must be bound or
     * built before this runs, or the first setter throws a NullPointerException.
     */
    @Override
    public void bindListener() {

        btnCustomerService.setOnClickListener(new View.OnClickListener() { // 客服弹窗
            @Override
            public void onClick(View v) {
                // The customer-service dialog is built once and cached through setDialog. Later
                // clicks only show the cached dialog again, so the layout inflation and the
                // listeners below run just on the first click.
                if (getDialog(VideoDetailActivity.this) == null) {
                    // 自定义对话框
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_wechat_dialog_layout, null, false);
                    TextView tvWechatNo = (TextView) dialogView.findViewById(R.id.tv_wechat_id);
                    TextView tvSure = (TextView) dialogView.findViewById(R.id.tv_sure);
                    ImageView ivFork = (ImageView) dialogView.findViewById(R.id.iv_fork);
                    ImageView ivAvatar = (ImageView) dialogView.findViewById(R.id.iv_avatar);

                    mImageManager.loadResImage(R.drawable.pic_custom_avatar, ivAvatar);

                    // The label always says the id has been copied. Nothing in this handler copies
                    // it, so the text depends on getWechatNo or other code having done so.
                    tvWechatNo.setText("微信号:" + getWechatNo(VideoDetailActivity.this) + " " + "已复制");

                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty id skips the jump. equals("") throws a NullPointerException
                            // if getWechatNo returns null.
                            if (!getWechatNo(VideoDetailActivity.this).equals("")) {
                                goWechatService(getWechatNo(VideoDetailActivity.this));
                            }
                        }
                    });

                    ivFork.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDialog(VideoDetailActivity.this).dismiss();
                        }
                    });

                    // The dialog is not cancelable. The fork icon is the only way to close it,
                    // apart from the sure button leaving the screen.
                    setDialog(VideoDetailActivity.this, new MyDailogBuilder(mContext).setCustomView(dialogView, true)
                            .setWidth(0.86F).setCancelable(false).create().show());
                } else {
                    getDialog(VideoDetailActivity.this).show();
                }
            }
        });

        // 监听键盘出现
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // This runs on every layout pass of the root view. The part of the screen not
                // covered by the window's visible frame is treated as keyboard height. Example:
                // rootView height 1920 and r.bottom 1100 give a difference of 820.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getHeight();
                int heightDifference = screenHeight - r.bottom;

                // The flag is re-evaluated only while it is already set or while some screen is
                // covered. With a difference of 0 and the flag clear, the state stays as it is, so
                // a plain relayout cannot set it.
                if (isScreencasting(VideoDetailActivity.this) || heightDifference != 0) {
                    // getPageCount works as the pixel threshold here. The flag turns on only when
                    // the covered height is strictly greater than that threshold.
                    if (heightDifference > getPageCount(VideoDetailActivity.this)) {
                        setScreencasting(VideoDetailActivity.this, true);
                    } else {
                        setScreencasting(VideoDetailActivity.this, false);
                    }
                }
            }
        });

        courseIntroHolder.llEvaluateContainer.setOnClickListener(new View.OnClickListener() { // 点击评估
            @Override
            public void onClick(View v) {
                reloadDetails(VideoDetailActivity.this);
            }
        });

        courseIntroHolder.ivDetailShare.setOnClickListener(new View.OnClickListener() { // 简介页分享
            @Override
            public void onClick(View v) {
                dispatchVideoUpdate(VideoDetailActivity.this, getServiceTel(VideoDetailActivity.this), getPicUrl(VideoDetailActivity.this));
            }
        });

        videoListHolder.ivVideoShare.setOnClickListener(new View.OnClickListener() { // 目录页分享
            @Override
            public void onClick(View v) {
                dispatchVideoUpdate(VideoDetailActivity.this, getServiceTel(VideoDetailActivity.this), getPicUrl(VideoDetailActivity.this));
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() { // 返回
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() { // 分享课程
            @Override
            public void onClick(View v) {
                dispatchVideoUpdate(VideoDetailActivity.this, getShareUrl(VideoDetailActivity.this), getSharePicUrl(VideoDetailActivity.this));
            }
        });

        llReplay.setOnClickListener(new View.OnClickListener() { // 重播
            @Override
            public void onClick(View v) {
                // Setting the ready flag first makes onPrepared skip the resume-from-history seek,
                // so a replay starts from 0 instead of from last_position.
                setReady(VideoDetailActivity.this, true);
                requestPlay(VideoDetailActivity.this, getPlaylistId(VideoDetailActivity.this)); // 请求播放地址
            }
        });

        llDoExercise.setOnClickListener(new View.OnClickListener() { // 做一做练习
            @Override
            public void onClick(View v) {
                // A state of -1 means the course has no exercise. Under this switch, 0 calls
                // applyTitle and 1 opens the online exercise. Any other value does nothing.
                int state = getState(VideoDetailActivity.this);
                if (state != -1) {
                    switch (state) {
                        case 0:
                            applyTitle(VideoDetailActivity.this, getCurrentVideoId(VideoDetailActivity.this));
                            break;
                        case 1:
                            // Cancels the pending next-video countdown so it cannot switch videos
                            // while the exercise screen is open.
                            getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                            Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                            Bundle bundle = new Bundle();
                            // The current video id must be numeric. parseInt throws a
                            // NumberFormatException on an empty or non-numeric id.
                            bundle.putInt("vid", Integer.parseInt(getCurrentVideoId(VideoDetailActivity.this)));
                            bundle.putString("from", "视频");
                            intent.putExtras(bundle);
                            // The result comes back with request code 5008 and must be handled in
                            // onActivityResult.
                            startActivityForResult(intent, 5008);
                            break;
                    }
                } else {
                    Toast.makeText(mContext, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnAddcart.setOnClickListener(new View.OnClickListener() { // 去购买
            @Override
            public void onClick(View v) {
                // When the course is already bought, this button goes to the shopping cart.
                // Otherwise it shows the status prompt with the share title.
                if (isCourseBought(VideoDetailActivity.this)) {
                    Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                    startActivity(intent);
                } else {
                    showStatus(VideoDetailActivity.this, getShareTitle2(VideoDetailActivity.this));
                }
            }
        });

        flToBuyContainer.setOnClickListener(new View.OnClickListener() { // 去购买
            @Override
            public void onClick(View v) {
                showNotice(VideoDetailActivity.this, getShareTitle2(VideoDetailActivity.this));
            }
        });

        ((PolyvVideoViewListenerEvent)videoview).setOnPreparedListener(new IPolyvOnPreparedListener2() {

            @Override
            public void onPrepared() {
                // 0 means play from the start. It is changed only when a saved position exists and
                // is positive.
                int seekToPosition = 0;

                mediaController.preparedView();

                // The floating small-video service is stopped once this player is prepared, so the
                // two players do not play at the same time. The check matches the service by its
                // class name under the app package.
                if (ServiceUtils.isServiceRunning(mContext, mContext.getPackageName() + ".service.SmallVideoService")) {
                    Intent intent = new Intent(mContext, SmallVideoService.class);
                    stopService(intent);
                }

                // This is the play-start timestamp, in seconds. onCompletion subtracts it from the
                // current time to report the watched duration.
                setLastClickTime(VideoDetailActivity.this, System.currentTimeMillis() / 1000);

                // The history seek applies only to a normal first load. A replay or a reload
                // caused by comment editing clears both flags instead, so the next prepare seeks
                // again.
                if (!isReady(VideoDetailActivity.this) && !isCommentEditing(VideoDetailActivity.this)) {
                    if (((VideoDetailBean.VideosBean) getVideoBeans(VideoDetailActivity.this).get(getPageIndex(VideoDetailActivity.this))).getLast_position() != null) {
                        // last_position is stored in seconds as a string. A non-numeric value
                        // throws a NumberFormatException. The page index must be inside the list
                        // bounds.
                        seekToPosition = Integer.parseInt(((VideoDetailBean.VideosBean) getVideoBeans(VideoDetailActivity.this).get(getPageIndex(VideoDetailActivity.this))).getLast_position()); // 有历史记录播放
                    }

                    if (seekToPosition > 0) {
                        // Seconds are converted to milliseconds for seekTo. Example: 90 becomes
                        // 90000. A saved position past the end is clamped to the duration.
                        int seekVideoPosition = seekToPosition * 1000;
                        if (seekVideoPosition > videoview.getDuration()) {
                            videoview.seekTo(videoview.getDuration());
                        } else {
                            videoview.seekTo(seekVideoPosition);
                        }
                    }
                } else {
                    setReady(VideoDetailActivity.this, false);
                    setCommentEditing(VideoDetailActivity.this, false);
                }

                // If a download paused playback, the freshly prepared player is toggled back to
                // the paused state.
                if (isDownloadPaused(VideoDetailActivity.this)) {
                    mediaController.doPauseResume();
                }
            }
        });

        videoview.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
                if (getDanmuFragmentNew(VideoDetailActivity.this) != null) {
                    getDanmuFragmentNew(VideoDetailActivity.this).start();
                }
            }
        });

        ((PolyvVideoViewListenerEvent)videoview).setOnInfoListener(new IPolyvOnInfoListener2() {

            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    // 701 and 702 are the standard MediaPlayer buffering-start and buffering-end
                    // info codes. The danmu overlay is paused and resumed with them so it stays in
                    // step with the video.
                    case 701: // 缓冲开始
                        if (getDanmuFragmentNew(VideoDetailActivity.this) != null) {
                            getDanmuFragmentNew(VideoDetailActivity.this).pause(false);
                        }
                        break;
                    case 702: // 缓冲结束
                        if (getDanmuFragmentNew(VideoDetailActivity.this) != null) {
                            getDanmuFragmentNew(VideoDetailActivity.this).resume(false);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true marks every info event as handled, including codes that are
                // ignored here.
                return true;
            }

        });

        ((PolyvVideoViewListenerEvent)videoview).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // 视频播放结束跳转回来的moduleId
                if (Integer.parseInt(((VideoDetailBean.VideosBean) getVideoBeans(VideoDetailActivity.this).get(getPageIndex(VideoDetailActivity.this))).getIs_complete()) == 0) { // 当前播放的视频未完成
                    Intent intent = new Intent();
                    intent.putExtra("module_id", getReplyTargetId(VideoDetailActivity.this));
                    setResult(5018, intent);
                }

                if (getDanmuFragmentNew(VideoDetailActivity.this) != null) {
                    getDanmuFragmentNew(VideoDetailActivity.this).pause();
                }

                // The isLoading flag forces a return to portrait when playback ends.
                if (isLoading(VideoDetailActivity.this)) {
                    changeToPortrait();
                }

                if (isFullScreen(VideoDetailActivity.this)) {

                    // The last video in the list shows the finished message instead of counting
                    // down to the next video.
                    if (getPageIndex(VideoDetailActivity.this) == getVideoBeans(VideoDetailActivity.this).size() - 1) { // 最后一个
                        tvWaiteTime.setText("本课程视频已播放完毕");

                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }

                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }

                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }

                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }

                        if (tvPlay.getVisibility() == View.VISIBLE) {
                            tvPlay.setVisibility(View.GONE);
                        }


                        rlNextVideo.setVisibility(View.VISIBLE);
                    } else {
                        // Starts a 5-second countdown. The refresh runnable is expected to tick it
                        // every second and advance to the next video when it reaches 0.
                        setRemaining(VideoDetailActivity.this, 5);
                        String mAttentionText = getString(R.string.wait_for_next_video);
                        String mAttentionWordString = String.format(mAttentionText, getWaitSeconds(VideoDetailActivity.this));
                        SpannableString mAttentionWordSpannable = new SpannableString(mAttentionWordString);

                        int color = ContextCompat.getColor(mContext, R.color.theme_color);
                        ForegroundColorSpan mAttentionWordSpan = new ForegroundColorSpan(color);
                        // Only the first two characters of the formatted string are coloured,
                        // which assumes the countdown number is placed at the start of
                        // wait_for_next_video.
                        mAttentionWordSpannable.setSpan(mAttentionWordSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvWaiteTime.setText(mAttentionWordSpannable);
                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }

                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }

                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }

                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }

                        if (tvPlay.getVisibility() == View.VISIBLE) {
                            tvPlay.setVisibility(View.GONE);
                        }

                        rlNextVideo.setVisibility(View.VISIBLE);

                        // The first tick runs one second later. Other paths cancel it with
                        // removeCallbacks on the same runnable.
                        getHandler(VideoDetailActivity.this).postDelayed(getRefreshRunnable(VideoDetailActivity.this), 1000);
                    }
                } else {
                    if (llDoExercise.getVisibility() == View.VISIBLE) {
                        llDoExercise.setVisibility(View.GONE);
                    }

                    if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                        tvWaiteTime.setVisibility(View.GONE);
                    }

                    if (llVideoContainer.getVisibility() == View.GONE) {
                        llVideoContainer.setVisibility(View.VISIBLE);
                    }

                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }

                    if (tvPlay.getVisibility() == View.VISIBLE) {
                        tvPlay.setVisibility(View.GONE);
                    }
                    rlNextVideo.setVisibility(View.VISIBLE);
                }

                // Reports the end of play with the start timestamp, the video length in seconds
                // and the seconds since onPrepared. Example: a start of 1000 and a current time of
                // 1300 report 300.
                reportPlayEndFor(VideoDetailActivity.this, getCurrentVideoId(VideoDetailActivity.this), getLastClickTime(VideoDetailActivity.this), videoview.getDuration() / 1000, (int) (System.currentTimeMillis() / 1000 - getLastClickTime(VideoDetailActivity.this)));
            }
        });

        // 向左滑动监听
        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {

            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                    // A stored position of 0 means no swipe is in progress. The current position
                    // is captured only at the start of a new swipe. Because of this, a swipe that
                    // begins at exactly 0 ms captures the position again.
                    if (getVideoPosition(VideoDetailActivity.this) == 0) {
                        setVideoPosition(VideoDetailActivity.this, videoview.getCurrentPosition());
                    }

                }

                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);

                    // The accumulated target is applied once, when the swipe ends. The stored
                    // position is then reset to 0 to mark the swipe as finished.
                    videoview.seekTo(getVideoPosition(VideoDetailActivity.this));

                    if (getDanmuFragmentNew(VideoDetailActivity.this) != null) {
                        getDanmuFragmentNew(VideoDetailActivity.this).seekTo();
                    }

                    // A seek after completion does not restart playback by itself, so the player
                    // and the danmu overlay are restarted explicitly.
                    if (videoview.isCompletedState()) {
                        videoview.start();

                        if (getDanmuFragmentNew(VideoDetailActivity.this) != null) {
                            getDanmuFragmentNew(VideoDetailActivity.this).resume();
                        }
                    }

                    setVideoPosition(VideoDetailActivity.this, 0);
                } else {
                    // Each step moves 5000 ms back and is clamped to 0. Example: 3000 minus 5000
                    // gives -2000, which becomes 0.
                    setVideoPosition(VideoDetailActivity.this, getVideoPosition(VideoDetailActivity.this) - 5000);

                    tvType.setText("快退");
                    if (getVideoPosition(VideoDetailActivity.this) < 0){
                        setVideoPosition(VideoDetailActivity.this, 0);
                    }
                    tvValue.setText(DateUtils.generateTime(getVideoPosition(VideoDetailActivity.this) / 1000) + "/" + DateUtils.generateTime(videoview.getDuration() / 1000));

                }
            }
        });

        // 向右滑动监听
        videoview.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {

            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (getVideoPosition(VideoDetailActivity.this) == 0) {
                        setVideoPosition(VideoDetailActivity.this, videoview.getCurrentPosition());
                    }

                }

                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);
                    // Seeking to exactly the duration would complete the video at once, so the
                    // target is pulled back by 5 s.
                    if (getVideoPosition(VideoDetailActivity.this) == videoview.getDuration()) {
                        setVideoPosition(VideoDetailActivity.this, videoview.getDuration() - 5000);
                    }

                    videoview.seekTo(getVideoPosition(VideoDetailActivity.this));

                    if (getDanmuFragmentNew(VideoDetailActivity.this) != null) {
                        getDanmuFragmentNew(VideoDetailActivity.this).seekTo();
                    }

                    if (videoview.isCompletedState()) {
                        videoview.start();

                        if (getDanmuFragmentNew(VideoDetailActivity.this) != null) {
                            getDanmuFragmentNew(VideoDetailActivity.this).resume();
                        }
                    }

                    setVideoPosition(VideoDetailActivity.this, 0);
                } else {
                    // Each step moves 5000 ms forward and is clamped to the duration.
                    setVideoPosition(VideoDetailActivity.this, getVideoPosition(VideoDetailActivity.this) + 5000);

                    tvType.setText("快进");

                    if (getVideoPosition(VideoDetailActivity.this) > videoview.getDuration()) {
                        setVideoPosition(VideoDetailActivity.this, videoview.getDuration());
                    }

                    tvValue.setText(DateUtils.generateTime(getVideoPosition(VideoDetailActivity.this) / 1000) + "/" + DateUtils.generateTime(videoview.getDuration() / 1000));

                }
            }
        });

        videoview.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {

            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }

                // Brightness moves in steps of 5 and is capped at 100. It is applied on every
                // callback, not only at the end of the gesture.
                int brightness = videoview.getBrightness(VideoDetailActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }

                videoview.setBrightness(VideoDetailActivity.this, brightness);

                tvType.setText("亮度");
                tvValue.setText(brightness + "%");

                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        videoview.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {

            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }

                // Brightness is lowered in steps of 5 and floored at 0.
                int brightness = videoview.getBrightness(VideoDetailActivity.this) - 5;
                brightness = brightness >= 0 ? brightness : 0;

                videoview.setBrightness(VideoDetailActivity.this, brightness);

                tvType.setText("亮度");
                tvValue.setText(brightness + "%");

                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        videoview.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {

            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }

                // Volume moves in steps of 10 and is clamped to 100. The label is updated before
                // setVolume is called.
                int volume = videoview.getVolume() + 10;

                if (volume > 100) {
                    volume = 100;
                }

                tvType.setText("音量");
                tvValue.setText(volume + "%");

                videoview.setVolume(volume);

                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        videoview.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {

            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }

                // Volume is lowered in steps of 10 and floored at 0.
                int volume = videoview.getVolume() - 10;
                volume = volume >= 0 ? volume : 0;

                tvType.setText("音量");
                tvValue.setText(volume + "%");
                videoview.setVolume(volume);

                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {

            @Override
            public void callback(boolean isStart, boolean isEnd) {
                // A network type of -1 means there is no connection. In that case the controller
                // stays as it is and a toast is shown instead.
                if (NetworkUtil.GetNetype(mContext) != -1) {
                    mediaController.toggleVisiblity(false);
                } else if (NetworkUtil.GetNetype(mContext) == -1) {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        });

        /**返回**/
        mediaController.setonbackclickListener(new MediaController.OnBackClickListener() {

            @Override
            public void backclick() {
                // Only the analytics event differs by the full-screen flag. Both paths then go
                // back.
                if (isFullScreen(VideoDetailActivity.this)) {
                    MobclickAgent.onEvent(mContext, "video_havebuy_back");
                } else {
                    MobclickAgent.onEvent(mContext, "video_nobuy_back");
                }
                onBackPressed();
            }
        });

        mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            @Override
            public void onLandscape() {
                changeToPortrait();
            }

            @Override
            public void onPortrait() {
                changeToLandscape();
            }
        });

        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlay(VideoDetailActivity.this, getPlaylistId(VideoDetailActivity.this));
            }
        });

        videoListHolder.ivDownloadAll.setOnClickListener(new View.OnClickListener() { // 下载全部listener
            @Override
            public void onClick(View v) {
                startDownload(VideoDetailActivity.this);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDownload(VideoDetailActivity.this, 0, false, true);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the comment bar. The cover bitmap and the target video id are cleared, so
                // a later send with an empty id does nothing.
                getBottomBar(VideoDetailActivity.this).setVisibility(View.GONE);
                getBuyButton(VideoDetailActivity.this).setEnabled(false);
                setCoverBitmap(VideoDetailActivity.this, null);
                setVideoId(VideoDetailActivity.this, "");
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled at once to block double sends. It is re-enabled here only
                // on the over-length path. The send path through processStrings must re-enable it.
                getBuyButton(VideoDetailActivity.this).setEnabled(false);

                String data = getCommentEdit(VideoDetailActivity.this).getText().toString(); // 内容

                // The limit is 100 UTF-16 chars, counted by String.length, with no trimming. Empty
                // text still goes through.
                if (data.length() <= 100) {
                    if (!getVideoId(VideoDetailActivity.this).equals("")) {
                        processStrings(VideoDetailActivity.this, data, getVideoId(VideoDetailActivity.this));
                    }
                } else {
                    //不能超过100字
                    getBuyButton(VideoDetailActivity.this).setEnabled(true);
                    Toast.makeText(mContext, "不能超过100字", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivToInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, APPShareActivity.class);
                startActivity(intent);
            }
        });

        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner's selected state mirrors the search layout's visibility, as set by
                // the listener below, so this click toggles the layout.
                if (getBannerImage(VideoDetailActivity.this).isSelected()) {
                    getScreencastSearchLayout(VideoDetailActivity.this).hide(true);
                } else {
                    getScreencastSearchLayout(VideoDetailActivity.this).show();
                }
            }
        });

        inputToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the search layout from the second accessor, which may be a different
                // instance from the one the cover image toggles.
                getScreencastSearchLayout2(VideoDetailActivity.this).show();
            }
        });

        screencastSearchLayout.setOnVisibilityChangedListener(new TorlevoScreencastSearchLayout.OnVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(@NonNull View visibleView, int visibility) {
                // Keeps the banner's selected state in sync with the layout's visibility, so the
                // cover toggle stays correct however the layout is hidden.
                if (visibility == View.VISIBLE) {
                    getBannerImage(VideoDetailActivity.this).setSelected(true);
                } else {
                    getBannerImage(VideoDetailActivity.this).setSelected(false);
                }
            }
        });
    }

}
