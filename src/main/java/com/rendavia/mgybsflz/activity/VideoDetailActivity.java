package com.rendavia.mgybsflz.activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.PackageImgListAdapter;
import com.rendavia.mgybsflz.adapter.RecycleVideoIndexAdapter;
import com.rendavia.mgybsflz.adapter.RvDiscussWithPicAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.adapter.VpVideoDetailAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.bean.CJKTVideo;
import com.rendavia.mgybsflz.bean.LongImageInfoBean;
import com.rendavia.mgybsflz.bean.VideoCommentBeanNew;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.bean.VideoDownloadInfo;
import com.rendavia.mgybsflz.fragment.TorlevoPlayerDanmuFragment;
import com.rendavia.mgybsflz.sqlite.DBManager;
import com.rendavia.mgybsflz.utils.MIUIUtils;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.cast.TorlevoScreencastManager;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.view.AlwaysMarqueeTextView;
import com.rendavia.mgybsflz.view.TorlevoScreencastSearchLayout;
import com.rendavia.mgybsflz.view.TorlevoScreencastStatusLayout;
import com.rendavia.mgybsflz.view.TabLayout.TabLayout;
import com.squareup.picasso.Target;
import java.util.ArrayList;
import java.util.List;
import permissions.dispatcher.RuntimePermissions;

/**
 * 视频列表播放界面
 */

@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements
        CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener,
        RecycleVideoIndexAdapter.OnItemClickListener,
        MediaController.OnBitRateChangeListener,
        MediaController.OnLikeClickListener,
        MediaController.OnShareListener,
        VideoDetailListAdapter.OnExerciseClickListener,
        VideoDetailListAdapter.OnDownloadClickListener,
        VideoDetailListAdapter.OnItemClickListener,
        EventObserver<Boolean>,
        TorlevoScreencastStatusLayout.OnLandChangeListener,
        VideoDetailListAdapter.OnItemScreenCastClickListener,
        TorlevoScreencastSearchLayout.OnScreenCastVideoFinishListener {

    public class VideoListHolder {
        @BindView(R.id.iv_download_all)
        public ImageView ivDownloadAll;
        @BindView(R.id.iv_video_share)
        public ImageView ivVideoShare;
        @BindView(R.id.lv_video)
        public ListView lvVideo;
        @BindView(R.id.tv_ep)
        public TextView tvEp;
        @BindView(R.id.tv_update_status)
        public TextView tvUpdateStatus;

        /**
         * Binds this holder's views from the given layout view, which must contain all the ids
         * below.
         */
        public VideoListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private static final String SHARE_TEXT = "我正在#少儿硬笔书法练字#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？";
    private static final String SHARE_URL_PREFIX = "http://mobile.courses.example/#video?cid=";
    private static final int REQUEST_CODE_DETAIL = 38;
    private static final int REQUEST_CODE_TAKE_PHOTO = 39;
    private static final int CROP_REQUEST_CODE = 1;
    private static final int MSG_DOWNLOAD_FINISHED = 2;
    private static final int MSG_DOWNLOAD_FAILED = 3;

    private Bitmap photoBitmap;
    private String courseTitle;
    private String currentVid;
    private int playbackState;
    private String cacheDir;
    private int videoHeight;
    private String downloadPath;
    private String videoKey;
    private int lastOrientation;
    private OrientationEventListener orientationListener;
    private int lastPosition;
    private int doCount;
    private int cartCount;
    private int currentOrientation;
    private float brightness;
    private int videoWidth;
    private NetWorkStateChangeReceiver networkReceiver;
    private List<VideoDetailBean.VideosBean> videoList;
    private List<VideoCommentBeanNew.DataBean> commentList;
    private TorlevoPlayerDanmuFragment danmuFragment;
    private List<VideoCommentBeanNew.DataBean> commentList2;
    private List<View> pageViews;
    private VpVideoDetailAdapter pagerAdapter;
    private PackageImgListAdapter packageImgAdapter;
    private int tabIndex;
    private int videoIndex;
    private ImageView screencastButton;
    private String bitrateText;
    private ImageView screencastButtonLand;
    private String courseId;
    private TorlevoScreencastStatusLayout screencastStatusLayout;
    private String orderId;
    private TorlevoScreencastSearchLayout screencastSearchLayout;
    private TorlevoScreencastSearchLayout screencastSearchLayoutAlt;
    private String currentModuleId;
    private TorlevoScreencastManager screencastManager;
    private String courseName;
    private String croppedPicPath;
    private String oldVid;
    private boolean isCourseBought;
    @BindView(R.id.btn_addcart)
    public Button btnAddcart;
    @BindView(R.id.btn_customer_service)
    public Button btnCustomerService;
    private AlertDialog cartDialog;
    private String videoId;
    private boolean isPurchased;
    private TextView titleText;
    private boolean isLandscape;
    private ImageView coverImage;
    @BindView(R.id.fl_danmu)
    public FrameLayout flDanmu;
    @BindView(R.id.fl_to_buy_container)
    public FrameLayout flToBuyContainer;
    private TextView priceText;
    private AlertDialog buyDialog;
    public CourseIntroHolder courseIntroHolder;
    private AlertDialog bitrateDialog;
    public VideoListHolder videoListHolder;
    @BindView(R.id.image_logo)
    public ImageView imageLogo;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_replay)
    public ImageView ivReplay;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_to_invite)
    public ImageView ivToInvite;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private int currentLoadCount;
    @BindView(R.id.layout_btn)
    public LinearLayout layoutBtn;
    @BindView(R.id.layout_change)
    public LinearLayout layoutChange;
    @BindView(R.id.layout_progress)
    public LinearLayout layoutProgress;
    @BindView(R.id.layout_video)
    public RelativeLayout layoutVideo;
    @BindView(R.id.ll_container)
    public RelativeLayout llContainer;
    @BindView(R.id.ll_do_exercise)
    public LinearLayout llDoExercise;
    @BindView(R.id.ll_price_container)
    public LinearLayout llPriceContainer;
    @BindView(R.id.ll_replay)
    public LinearLayout llReplay;
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    @BindView(R.id.ll_video_container)
    public LinearLayout llVideoContainer;
    @BindView(R.id.ll_yprice_container)
    public LinearLayout llYpriceContainer;
    private TextView durationTextView;
    private long lastClickTime;
    @BindView(R.id.torlevo_player_media_controller)
    public MediaController mediaController;
    private AlwaysMarqueeTextView marqueeTitle;
    private TextView countTextView;
    private CanRefreshLayout refreshLayout;
    private NotificationManager notificationManager;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    private EditText commentEdit;
    private Notification notification;
    private LinearLayout bottomLayout;
    private RemoteViews notificationView;
    @BindView(R.id.rl_next_video)
    public RelativeLayout rlNextVideo;
    @BindView(R.id.ll_rootview)
    public RelativeLayout rootView;
    private CanRefreshLayout refreshLayout2;
    private PendingIntent mPendingIntent;
    private CjktRefreshView refreshHeader;
    private DBManager dbManager;
    @BindView(R.id.tl_tab)
    public TabLayout tlTab;
    @BindView(R.id.tv_do_video_exercise)
    public TextView tvDoVideoExercise;
    @BindView(R.id.tv_now_price)
    public TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.tv_old_price_line)
    public TextView tvOldPriceLine;
    @BindView(R.id.tv_play)
    public TextView tvPlay;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.tv_video_name)
    public TextView tvVideoName;
    @BindView(R.id.tv_video_share)
    public TextView tvVideoShare;
    @BindView(R.id.tv_waite_time)
    public TextView tvWaiteTime;
    private RecyclerView commentRecycler;
    private ImageView backImage;
    private FrameLayout emptyLayout;
    @BindView(R.id.videoview)
    public PolyvVideoView videoview;
    @BindView(R.id.vp_container)
    public ViewPager vpContainer;
    private Button buyButton;
    private VideoDetailListAdapter videoListAdapter;
    private RelativeLayout coverLayout;
    private RvDiscussWithPicAdapter discussAdapter;
    private ImageView downloadButton;
    private String logoUrl;
    private ImageView coverView;
    private String currentPlId;
    private int pageIndex = 0;
    private boolean isLoading = false;
    private List<LongImageInfoBean> longImageList = new ArrayList<>();
    private final List<Target> picassoTargets = new ArrayList<>();
    private String currentVideoId = "-1";
    private int evaluateState = -1;
    private String moduleIdDefault = "-1";
    private boolean isDownloading = false;
    private boolean isFavoriteFlag = false;
    private boolean fullScreen = false;
    private int clickCount = 0;
    private int requestCode = 291;
    private boolean isDiscussTabShown = false;
    private boolean bitRateChanged = false;
    private boolean isCastPending = false;
    private int bitRate = 3;
    private int commentPage = 1;
    private int commentPageSize = 20;
    public InputMethodManager inputMethodManager = null;//软键盘管理器
    private boolean isLoadingMore = false;
    private boolean isPlayFinished = false;

    //下载进度、成功、失败时更新通知栏
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    long current = msg.getData().getLong("current");
                    long total = msg.getData().getLong("total");
                    // Percent of the download so far, e.g. current 512000 of total 2048000 gives
                    // 25. The multiply comes before the divide so integer division keeps the
                    // value; a total of 0 throws ArithmeticException.
                    int progress = (int) (current * 100 / total);
                    int bitrate = msg.getData().getInt("bitrate");
                    String vid_ = msg.getData().getString("vid");
                    // The stored percent is keyed by "pl_id" and bitrate, while the notification
                    // below is keyed by "vid".
                    getDbManager(VideoDetailActivity.this).updatePercent(msg.getData().getString("pl_id"), bitrate, progress);

                    String title = msg.getData().getString("title");
                    getNotificationView(VideoDetailActivity.this).setTextViewText(R.id.tv_title, title);
                    getNotificationView(VideoDetailActivity.this).setTextViewText(R.id.tv_percent, progress + "%");
                    // The byte counts are cast to int for the progress bar, so sizes above
                    // Integer.MAX_VALUE wrap to wrong values.
                    getNotificationView(VideoDetailActivity.this).setProgressBar(R.id.notificationProgress, (int) total, (int) current, false);
                    // The notification id is the vid parsed as an int, so one notification is kept
                    // per video and later updates replace it. A vid that is not a plain decimal
                    // number within int range throws NumberFormatException here.
                    getNotificationManager(VideoDetailActivity.this).notify(Integer.parseInt(vid_), getNotification(VideoDetailActivity.this));
                    break;
                case MSG_DOWNLOAD_FINISHED:
                    VideoDownloadInfo downloadingFile = (VideoDownloadInfo) msg.obj;
                    // The row is set to 100 percent and then removed from the downloading table.
                    // It is added to the finished table only if it is not already there, so a
                    // repeated finish message does not add a duplicate.
                    getDbManager(VideoDetailActivity.this).updatePercent(downloadingFile.getVid(), downloadingFile.getBitrate(), 100);
                    getDbManager(VideoDetailActivity.this).deleteDownloadingFile(downloadingFile.getVid());
                    if (!getDbManager(VideoDetailActivity.this).isAddDownloadfinish(downloadingFile.getVid())) {
                        getDbManager(VideoDetailActivity.this).addDownloadfinishFile(downloadingFile);

                    }
                    // The success notification is skipped while screencasting, but the list is
                    // still refreshed below.
                    if (!isScreencasting(VideoDetailActivity.this)) {
                        getNotificationView(VideoDetailActivity.this).setTextViewText(R.id.tv_title, "视频下载成功");
                        getNotificationView(VideoDetailActivity.this).setTextViewText(R.id.tv_percent, "100%");
                        getNotificationView(VideoDetailActivity.this).setProgressBar(R.id.notificationProgress, 100, 100, false);
                        // This case reads the vid from the message data as well as from msg.obj,
                        // so the sender must fill both.
                        getNotificationManager(VideoDetailActivity.this).notify(Integer.parseInt(msg.getData().getString("vid")), getNotification(VideoDetailActivity.this));
                    }
                    getVideoDetailAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                    break;
                case MSG_DOWNLOAD_FAILED:
                    getNotificationView(VideoDetailActivity.this).setTextViewText(R.id.tv_title, "视频下载失败");
                    getNotificationView(VideoDetailActivity.this).setTextViewText(R.id.tv_percent, "0%");
                    getNotificationView(VideoDetailActivity.this).setProgressBar(R.id.notificationProgress, 100, 0, false);
                    getNotificationManager(VideoDetailActivity.this).notify(Integer.parseInt(msg.getData().getString("vid")), getNotification(VideoDetailActivity.this));
                    break;

                default:
            }
        }
    };

    //播放下一个视频前的倒计时
    private Runnable nextVideoCountdown = new Runnable() {
        @Override
        public void run() {
            // The counter is decreased before it is read, so the text shows the value after each
            // one-second tick.
            decreaseCountdown(VideoDetailActivity.this);
            // The countdown keeps posting itself every second while the value is zero or more.
            // When it drops below zero the next video in the list is selected and played.
            if (getNextVideoCountdownSeconds(VideoDetailActivity.this) >= 0) {
                String string = String.format(getString(R.string.wait_for_next_video), getNextVideoCountdownSeconds(VideoDetailActivity.this));
                SpannableString spStr = new SpannableString(string);
                // Only the first two characters of the formatted text take the theme colour, so
                // the string resource has to begin with the part meant to stand out.
                spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvWaiteTime.setText(spStr);

                getHandler(VideoDetailActivity.this).postDelayed(this, 1000);
            } else {
                // The selection moves to the index after the current one. No bounds check is made
                // here, so this relies on a next item existing.
                getVideoDetailAdapter(VideoDetailActivity.this).setSelectionId(getPageIndex(VideoDetailActivity.this) + 1);
                VideoDetailActivity activity = VideoDetailActivity.this;
                selectVideoFor(activity, getPageIndex(activity) + 1, false);
            }

        }
    };

    //视频信息加载完成后，根据下载状态暂停、继续或开始下载
    public Video.OnVideoLoaded videoLoadedListener = new Video.OnVideoLoaded() {
        @Override
        public void onloaded(Video video) {
            // A null result from the video load is ignored, and no download is queued or stopped.
            if (video == null) {
                return;
            }
            // Builds one entry per bitrate name available for the video's definition count. These
            // entries feed the bitrate chooser, and their count is used as the bitrate when
            // screencasting.
            String[] bitRateNames = BitRateEnum.getBitRateNameArray(video.getDfNum());
            List<CJKTVideo> bitrateList = new ArrayList<>();
            for (int i = 0; i < bitRateNames.length; i++) {
                CJKTVideo bitrateItem = new CJKTVideo();
                bitrateItem.title = bitRateNames[i];
                bitrateList.add(bitrateItem);
            }
            String vid = video.getVid();
            // Videos already in the finished table are left alone. Otherwise this acts as a
            // toggle: a video that is still downloading is stopped, one that is recorded but not
            // running is resumed at its saved bitrate, and a new video either starts at once or
            // asks the user for a bitrate.
            if (!getDbManager(VideoDetailActivity.this).isAddDownloadfinish(vid)) {
                if (getDbManager(VideoDetailActivity.this).isAddDownloading(vid)) {
                    VideoDownloadInfo downloadingFile = getDbManager(VideoDetailActivity.this).getDownloadingFile(vid);
                    PolyvDownloader torlevoDownloader = PolyvDownloaderManager.getTorlevoDownloader(downloadingFile.getVid(),
                            downloadingFile.getBitrate());
                    // A download is stopped only when the downloader exists, is running and no
                    // screencast is active. Any other case resumes it through queueDownload, so
                    // during screencasting a running download gets queued again instead of paused.
                    if (torlevoDownloader != null && getDbManager(VideoDetailActivity.this) != null
                            && torlevoDownloader.isDownloading() && !isScreencasting(VideoDetailActivity.this)) {
                        torlevoDownloader.stop();
                        getVideoDetailAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                    } else {
                        queueDownload(VideoDetailActivity.this, video, downloadingFile.getBitrate());
                    }
                } else if (isScreencasting(VideoDetailActivity.this)) {
                    // While screencasting no chooser is shown, and the download starts with the
                    // bitrate set to the number of available bitrates.
                    queueDownload(VideoDetailActivity.this, video, bitrateList.size());
                } else {
                    showBitrateChooser(VideoDetailActivity.this, video, bitrateList);
                }
            }
        }
    };

    public static String getCurrentModuleId(VideoDetailActivity activity) {
        return activity.currentModuleId;
    }

    /**
     * This returns the countdown value that the next-video runnable reads and decreases.
     */
    public static int getNextVideoCountdownSeconds(VideoDetailActivity activity) {
        return activity.currentLoadCount;
    }

    /**
     * Stores the module id and returns it, so the call can be used as an expression.
     */
    public static String setCurrentModuleId(VideoDetailActivity activity, String moduleId) {
        activity.currentModuleId = moduleId;
        return moduleId;
    }

    public static CanRefreshLayout getRefreshLayout(VideoDetailActivity videoDetailActivity) {
        return videoDetailActivity.refreshLayout;
    }

    private void openImagePicker() {
        Intent intent;
        // ACTION_OPEN_DOCUMENT is used from API 19 on, and ACTION_PICK below that.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
        }
        // On MIUI ACTION_GET_CONTENT replaces whichever action was picked above.
        if (MIUIUtils.isMIUI()) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picker starts only when some activity can handle the intent. Otherwise nothing
        // happens and no result is delivered.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The request code 2 is used here as a literal, separate from the named request code
            // constants.
            startActivityForResult(intent, 2);
        }
    }
}
