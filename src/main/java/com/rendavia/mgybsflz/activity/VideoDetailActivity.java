/*
 * Drives a course video screen: loadVideoDetail fetches the course, fills the video list, the
 * intro page and the comment tab, and records whether the course is bought, and that flag then
 * gates playing, downloading, liking, exercises and the buy buttons. Playback goes through
 * playVideo or playVideoByNetwork into the Polyv player, whose callbacks resume from the saved
 * position, report watch time and run a five second countdown to the next video. Downloads go from
 * a list click through the permission dispatcher to startDownload, then PolyvVideoVO.loadVideo and
 * videoLoadedListener, and progress comes back as messages to downloadHandler, which updates the
 * database, the notification and the list. Nearly all state is read and written through one-line
 * static accessors whose names often differ from the field they touch, so check the body before
 * relying on a name. bindListener and initData use the holders, adapters and layouts that initView
 * creates, so those must exist first.
 */
package com.rendavia.mgybsflz.activity;
import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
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
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.ListViewVideoBitrateAdapter;
import com.rendavia.mgybsflz.adapter.PackageImgListAdapter;
import com.rendavia.mgybsflz.adapter.RecycleVideoIndexAdapter;
import com.rendavia.mgybsflz.adapter.RvDiscussWithPicAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.adapter.VpVideoDetailAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CJKTVideo;
import com.rendavia.mgybsflz.bean.CustomContractData;
import com.rendavia.mgybsflz.bean.DetailRecommendBean;
import com.rendavia.mgybsflz.bean.LongImageInfoBean;
import com.rendavia.mgybsflz.bean.ShopCarAddData;
import com.rendavia.mgybsflz.bean.SubmitOrderBean;
import com.rendavia.mgybsflz.bean.VideoCommentBeanNew;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.bean.VideoDownloadInfo;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.fragment.PolyvPlayerDanmuFragment;
import com.rendavia.mgybsflz.service.SmallVideoService;
import com.rendavia.mgybsflz.sqlite.DBManager;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.FileUtils;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.MIUIUtils;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.ServiceUtils;
import com.rendavia.mgybsflz.utils.ShareUtil;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.PolyvUtils;
import com.rendavia.mgybsflz.utils.ValueStore;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.cast.PolyvScreencastManager;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.utils.eventBus.Event;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.utils.image.BitmapToBase64;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.AlwaysMarqueeTextView;
import com.rendavia.mgybsflz.view.MyListView;
import com.rendavia.mgybsflz.view.TabLayout.TabLayout;
import com.rendavia.mgybsflz.view.PolyvScreencastSearchLayout;
import com.rendavia.mgybsflz.view.PolyvScreencastStatusLayout;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * 视频列表播放界面
 *
 * Video detail screen. Most of its state is reached from outside through the static get/set
 * helpers below, which take the activity as their first argument and return the value they were
 * given.
 *
 * Screen for one course's videos. It hosts the Polyv player, its gesture overlays, the video and
 * comment lists, sharing, buying, downloading and screencasting. bindListener wires every click
 * and player callback. State is read and written through static accessors that take this activity
 * as their first argument.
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
        PolyvScreencastStatusLayout.OnLandChangeListener,
        VideoDetailListAdapter.OnItemScreenCastClickListener,
        PolyvScreencastSearchLayout.OnScreenCastVideoFinishListener {

    /**
     * 视频列表选项卡的控件
     */
    public class VideoListHolder {
        /**
         * Each field here is filled by ButterKnife from the view passed to the constructor, so
         * these stay null until a VideoListHolder is built in initView.
         */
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
         * Binds the fields above against the inflated video list page; initView creates this
         * holder right after inflating that layout and before the adapter is attached to lvVideo.
         */
        public VideoListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private static final String SHARE_TEXT = "我正在#少儿硬笔书法练字#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？";
    private static final String SHARE_URL_PREFIX = "http://mobile.courses.example/#video?cid=";
    /**
     * Matches the literal request code 38 that playVideoByNetwork uses when it sends the user to
     * SettingActivity; onActivityResult answers that code by trying network playback of currentVid
     * again.
     */
    private static final int REQUEST_CODE_DETAIL = 38;
    /**
     * Matches the literal 39 that the download paths use for SettingActivity; when it comes back
     * and the CARD_NET_SWITCH flag is now on, onActivityResult reloads video info for currentPlId,
     * which restarts the download flow.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 39;
    private static final int CROP_REQUEST_CODE = 1;
    /**
     * downloadHandler treats what 2 as a finished download and what 3 as a failed one;
     * bindDownloadListener sends the same values as literals, and progress messages use what 1.
     */
    private static final int MSG_DOWNLOAD_FINISHED = 2;
    private static final int MSG_DOWNLOAD_FAILED = 3;

    private Bitmap photoBitmap;
    private String courseTitle;
    /**
     * The pl_id value that network playback, the replay button and the play button use; set from
     * the list entry in playVideo, or from the trial video when the course is not bought.
     */
    private String currentVid;
    private int playbackState;
    /**
     * Folder for the cropped comment picture, built in initData from FileUtils.getImageFileDir()
     * plus a crops subfolder; startCrop creates it when it is missing.
     */
    private String cacheDir;
    /**
     * Computed in setupVideoView from the screen width at 16:9, rounded up; changeToPortrait
     * restores layoutVideo to videoWidth by this height.
     */
    private int videoHeight;// 小窗时的高度，单位为px
    /**
     * Download folder taken from the Polyv SDK client in initData; both download entry points
     * check it for null before they fetch video info.
     */
    private String downloadPath;
    private String videoKey;
    /**
     * Orientation last requested for landscape; the orientation listener compares it with
     * sensorOrientation so that it calls setRequestedOrientation only when the device turns to the
     * other landscape side.
     */
    private int lastOrientation;
    /**
     * Created and enabled in initView and disabled in onDestroy; it records which landscape side
     * the device faces and reapplies it while the screen is already landscape.
     */
    private OrientationEventListener orientationListener;
    private int lastPosition;
    /**
     * Compared with selectedIndex, the question count, when the all-exercises footer is tapped:
     * fewer done opens ExerciseOnlineActivity, otherwise the all-done dialog opens.
     */
    private int doCount;        //正在做多少题
    private int cartCount;
    private int currentOrientation;
    private float brightness;
    /**
     * Screen width in px from setupVideoView; together with videoHeight it gives the portrait size
     * of the player.
     */
    private int videoWidth;
    /**
     * Registered for connectivity changes in initData and unregistered in onDestroy.
     */
    private NetWorkStateChangeReceiver networkReceiver;
    /**
     * Backing list shared with videoListAdapter; loadVideoDetail appends the course videos,
     * loadVideoDetail(boolean) replaces them, and pageIndex and currentIndex index into it.
     */
    private List<VideoDetailBean.VideosBean> videoList;
    private List<VideoCommentBeanNew.DataBean> commentList;
    /**
     * Created only by initDanmuFragment; every use goes through a null check, so the player runs
     * without it.
     */
    private PolyvPlayerDanmuFragment danmuFragment;
    /**
     * Backing list of discussAdapter; loadVideoComments clears it for page 1 and then appends, and
     * onLoadMore appends later pages.
     */
    private List<VideoCommentBeanNew.DataBean> commentList2;
    /**
     * Pages handed to pagerAdapter in the order initView adds them; the tab titles come from the
     * arrVideoDetail string array.
     */
    private List<View> pageViews;
    /**
     * Built in initView over pageViews; loadVideoComments changes the title of tab 2 through it.
     */
    private VpVideoDetailAdapter pagerAdapter;
    /**
     * Shows the slices that loadLongUrlImage puts in longImageList; attached to mlvImgList in
     * initData.
     */
    private PackageImgListAdapter packageImgAdapter;
    private int tabIndex;
    private int videoIndex;
    private ImageView screencastButton;
    private String bitrateText;
    private ImageView screencastButtonLand;
    /**
     * Course id from the cid extra; sent with the detail, recommend, cart, order and rating
     * requests and appended to the shared link.
     */
    private String courseId;
    /**
     * Screencast status bar; initView hands it the player, the controller and both search layouts,
     * and OnItemScreenCastClick uses isShown() to tell whether a cast is already running.
     */
    private PolyvScreencastStatusLayout screencastStatusLayout;
    private String orderId;
    /**
     * Portrait screencast device search panel, toggled by coverImage; it reports finished cast
     * videos to screenCastVideoFinish.
     */
    private PolyvScreencastSearchLayout screencastSearchLayout;
    private PolyvScreencastSearchLayout screencastSearchLayoutAlt;
    /**
     * Holds the title of the current video, or the course title for an unbought course; used as
     * the share title and as the landscape controller title.
     */
    private String currentModuleId;
    /**
     * Shared screencast helper from PolyvScreencastManager.getInstance, given to both search
     * layouts.
     */
    private PolyvScreencastManager screencastManager;
    /**
     * Course title stored through setServiceTel in loadVideoDetail; the intro and list share
     * buttons use it as the share title.
     */
    private String courseName;
    /**
     * startCrop sets it before launching the cropper, and onCropResult decodes the file it names.
     */
    private String croppedPicPath;//剪裁过的图片path
    private String oldVid;
    private boolean isCourseBought;
    /**
     * After a successful add, or when the course is already in the cart, isAddedToCart is true and
     * a click opens ShoppingCartActivity instead of adding again.
     */
    @BindView(R.id.btn_addcart)
    public Button btnAddcart;
    /**
     * Opens the customer service dialog, which is built on the first click and kept in
     * bitrateDialog for later clicks.
     */
    @BindView(R.id.btn_customer_service)
    public Button btnCustomerService;
    /**
     * Share dialog from showShareDialog; each share target dismisses it through getSearchDialog.
     */
    private AlertDialog cartDialog;
    /**
     * Video id from the vid extra; sent with the detail request and, for a bought course, used to
     * pick the starting entry in videoList.
     */
    private String videoId;

    /**
     * Set through setBought from is_buy; isFullScreen and isCourseBought both return it, and it
     * decides which videos play, whether downloads and exercises are allowed and whether play time
     * is reported.
     */
    private boolean isPurchased; //是否是已经购买
    private TextView titleText;
    private boolean isLandscape;
    /**
     * The portrait screencast button found inside mediaController; its selected state follows the
     * visibility of screencastSearchLayout, and a click toggles that panel.
     */
    private ImageView coverImage;
    /**
     * Container that initDanmuFragment fills with the danmu fragment.
     */
    @BindView(R.id.fl_danmu)
    public FrameLayout flDanmu;
    /**
     * Tapping it submits an order for courseId and opens the confirm screen.
     */
    @BindView(R.id.fl_to_buy_container)
    public FrameLayout flToBuyContainer;
    /**
     * Package price line of the recommend page, filled by loadDetailRecommend.
     */
    private TextView priceText;
    /**
     * Holds the exercise done dialog from showExerciseDoneDialog; getScreencastDialog returns it
     * so its buttons can dismiss it.
     */
    private AlertDialog buyDialog;
    /**
     * Views of the course intro page; bound in initView and filled by bindCourseIntro.
     */
    public CourseIntroHolder courseIntroHolder;
    /**
     * Holds the customer service dialog once it is built; getDialog and setDialog read and write
     * it.
     */
    private AlertDialog bitrateDialog;

    /**
     * vp中 播放页的 holder
     */
    public VideoListHolder videoListHolder;
    @BindView(R.id.image_logo)
    public ImageView imageLogo;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_replay)
    public ImageView ivReplay;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    /**
     * Opens APPShareActivity.
     */
    @BindView(R.id.iv_to_invite)
    public ImageView ivToInvite;
    /**
     * Scrolled horizontally in onItemClick(ViewHolder) so the tapped entry ends up centred.
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Seconds left in the next-video countdown; onCompletion sets 5 and nextVideoCountdown takes
     * one off each second. A value from 1 to 5 means a countdown was running, so closing dialogs
     * and returning screens post the runnable again.
     */
    private int currentLoadCount;
    /**
     * Buy and add-to-cart bar; shown only for an unbought course in portrait.
     */
    @BindView(R.id.layout_btn)
    public LinearLayout layoutBtn;
    /**
     * Overlay that shows the gesture type in tvType and its value in tvValue while a swipe lasts.
     */
    @BindView(R.id.layout_change)
    public LinearLayout layoutChange;
    /**
     * Buffering indicator handed to the player in setupVideoView.
     */
    @BindView(R.id.layout_progress)
    public LinearLayout layoutProgress;
    /**
     * Player box: videoWidth by videoHeight in portrait, match parent in landscape.
     */
    @BindView(R.id.layout_video)
    public RelativeLayout layoutVideo;
    @BindView(R.id.ll_container)
    public RelativeLayout llContainer;
    /**
     * Exercise button in the end-of-video panel; what it opens follows exerciseState.
     */
    @BindView(R.id.ll_do_exercise)
    public LinearLayout llDoExercise;
    @BindView(R.id.ll_price_container)
    public LinearLayout llPriceContainer;
    /**
     * Replays the current video without seeking to the saved position.
     */
    @BindView(R.id.ll_replay)
    public LinearLayout llReplay;
    /**
     * Shares the current video with its title and image.
     */
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    /**
     * End-of-video panel holding the replay, share and exercise buttons.
     */
    @BindView(R.id.ll_video_container)
    public LinearLayout llVideoContainer;
    /**
     * Its measured width plus 2 px becomes the width of tvOldPriceLine, the line drawn through the
     * old price.
     */
    @BindView(R.id.ll_yprice_container)
    public LinearLayout llYpriceContainer;
    private TextView durationTextView;
    private long lastClickTime;
    /**
     * Player controller; it also holds the two screencast buttons that initView looks up.
     */
    @BindView(R.id.polyv_player_media_controller)
    public MediaController mediaController;
    private AlwaysMarqueeTextView marqueeTitle;
    private TextView countTextView;
    private CanRefreshLayout refreshLayout;
    /**
     * Taken from the system service each time a download starts; downloadHandler posts every
     * download notification through it.
     */
    private NotificationManager notificationManager;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Comment input in the discuss page; its text is sent by buyButton.
     */
    private EditText commentEdit;
    private Notification notification;
    /**
     * Comment input row; shown only for a bought course, and dispatchTouchEvent uses it to tell
     * taps outside the row.
     */
    private LinearLayout bottomLayout;
    /**
     * RemoteViews of the download notification, rebuilt each time a download starts;
     * downloadHandler writes progress into whichever view is current.
     */
    private RemoteViews notificationView;
    /**
     * Overlay over the player that holds the title, play button, countdown text and end panel;
     * hidden once network playback starts.
     */
    @BindView(R.id.rl_next_video)
    public RelativeLayout rlNextVideo;
    /**
     * Root layout; its layout listener in bindListener detects the soft keyboard.
     */
    @BindView(R.id.ll_rootview)
    public RelativeLayout rootView;
    /**
     * Pull-to-refresh and load-more container of the comment list; this activity is both its
     * refresh and its load-more listener.
     */
    private CanRefreshLayout refreshLayout2;
    private PendingIntent mPendingIntent;
    /**
     * Refresh header of the comment list, given a white background in initView.
     */
    private CjktRefreshView refreshHeader;
    /**
     * Download records; created in initData and used to tell whether a video is queued, running or
     * finished.
     */
    private DBManager dbManager;
    /**
     * Tab strip tied to vpContainer in initView.
     */
    @BindView(R.id.tl_tab)
    public TabLayout tlTab;
    @BindView(R.id.tv_do_video_exercise)
    public TextView tvDoVideoExercise;
    @BindView(R.id.tv_now_price)
    public TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    /**
     * The line drawn through the old price; its width tracks llYpriceContainer.
     */
    @BindView(R.id.tv_old_price_line)
    public TextView tvOldPriceLine;
    /**
     * Starts network playback of currentVid.
     */
    @BindView(R.id.tv_play)
    public TextView tvPlay;
    /**
     * Gesture label such as brightness, volume, fast forward or rewind.
     */
    @BindView(R.id.tv_type)
    public TextView tvType;
    /**
     * Gesture value: a percentage, or a position and duration pair.
     */
    @BindView(R.id.tv_value)
    public TextView tvValue;
    /**
     * Title shown before playback, prefixed with the about-to-play text.
     */
    @BindView(R.id.tv_video_name)
    public TextView tvVideoName;
    @BindView(R.id.tv_video_share)
    public TextView tvVideoShare;
    /**
     * Shows the countdown to the next video, or the all-played text after the last one.
     */
    @BindView(R.id.tv_waite_time)
    public TextView tvWaiteTime;
    /**
     * Comment list, shown with a vertical LinearLayoutManager.
     */
    private RecyclerView commentRecycler;
    /**
     * Close icon of the picked picture bar.
     */
    private ImageView backImage;
    /**
     * Placeholder shown when there are no comments or the comment request fails.
     */
    private FrameLayout emptyLayout;
    /**
     * Polyv player view; configured in setupVideoView and wired in bindListener.
     */
    @BindView(R.id.videoview)
    public PolyvVideoView videoview;
    /**
     * Page container for the intro, list and recommend pages; a bought course opens on page 1, the
     * list.
     */
    @BindView(R.id.vp_container)
    public ViewPager vpContainer;
    /**
     * Send button of the comment row, despite the name; it stays disabled until a picture has been
     * cropped.
     */
    private Button buyButton;
    /**
     * Adapter of the video list; this activity handles its item, download, exercise and screencast
     * clicks.
     */
    private VideoDetailListAdapter videoListAdapter;
    private RelativeLayout coverLayout;
    /**
     * Adapter of the comment list over commentList2.
     */
    private RvDiscussWithPicAdapter discussAdapter;
    /**
     * Picture comment button of the comment row; it asks for storage permission and then opens the
     * image picker.
     */
    private ImageView downloadButton;
    private String logoUrl;
    /**
     * Image of the recommended package; a click opens PackageDetailActivity.
     */
    private ImageView coverView;
    /**
     * pl_id of the video whose info was last requested for download; showBitrateDialog and the
     * return from settings use it.
     */
    private String currentPlId;
    /**
     * Index of the playing video in videoList; playVideo and loadVideoDetail set it, and likes,
     * completion and the resume seek read it.
     */
    private int pageIndex = 0;
    /**
     * Replay flag: llReplay sets it, and the next onPrepared skips the resume seek and clears it.
     */
    private boolean isLoading = false;
    /**
     * Slices of the long intro image, filled by loadLongUrlImage and shown by packageImgAdapter.
     */
    private List<LongImageInfoBean> longImageList = new ArrayList<>();
    /**
     * Keeps each Picasso Target strongly reachable while its image loads, because Picasso holds
     * targets only weakly; each target removes itself when loading ends.
     */
    private final List<Target> picassoTargets = new ArrayList<>();
    /**
     * vid of the current video, used for comments, likes, exercises and play reports; several
     * requests parse it as an int.
     */
    private String currentVideoId = "-1";
    private int evaluateState = -1;
    private String moduleIdDefault = "-1";
    /**
     * Read through isDownloadPaused; when true, onPrepared toggles pause right after the player is
     * ready.
     */
    private boolean isDownloading = false;
    private boolean isFavoriteFlag = false;
    /**
     * True while the player is in landscape; changeToLandscape and changeToPortrait each flip it,
     * and isLoading returns it.
     */
    private boolean fullScreen = false;
    private int clickCount = 0;
    private int requestCode = 291;
    /**
     * True while the soft keyboard takes more than a third of the screen height, as measured in
     * bindListener; dispatchTouchEvent hides the keyboard only then.
     */
    private boolean isDiscussTabShown = false;
    /**
     * Set by onBitRateChange and by the network receiver before it changes bitrate;
     * isCommentEditing returns it, and onPrepared skips the resume seek once and clears it.
     */
    private boolean bitRateChanged = false;
    /**
     * Set whenever a video is sent to the screencast flow.
     */
    private boolean isCastPending = false;
    /**
     * Holds the star score picked in the rating dialog, 1 to 5, through setBitRate; with no pick
     * the dialog sends 3.
     */
    private int bitRate = 3;
    /**
     * Raised before a load-more request and lowered again on its error; playVideo, a refresh, a
     * posted comment and a tapped index entry reset it to 1.
     */
    private int commentPage = 1;
    /**
     * Page size of every comment request.
     */
    private int commentPageSize = 20;
    /**
     * Fetched in initView; used to hide the keyboard after posting and on taps outside the comment
     * row.
     */
    public InputMethodManager inputMethodManager = null;//软键盘管理器
    private boolean isLoadingMore = false;
    private boolean isPlayFinished = false;
    /**
     * Bitmap decoded from the cropped picture; shown in cropImageView and cleared when the picture
     * bar is closed.
     */
    private Bitmap coverBitmap;
    /**
     * Base64 of the cropped picture, sent as the second argument of submitComment; the send button
     * only sends when it is not empty, and closing the picture bar empties it.
     */
    private String croppedBase64;
    private int evaluateScore;
    /**
     * Exercise state of the current video: 1 when questions remain, 0 when all are done, -1 when
     * it has none; llDoExercise and onExerciseClick act on it.
     */
    private int exerciseState = -1;
    private int currentPosition;
    private int courseType;
    private int retryCount = 3;
    private int orientation;
    private String playPath;

    /**
     * Epoch seconds when playback last started or resumed; play reports use now minus this as the
     * watch time, and getLastClickTime returns it.
     */
    private long playStartTime;
    /**
     * Preview of the cropped picture in the comment row.
     */
    private ImageView cropImageView;
    /**
     * Picked-picture bar above the comment input; getBottomBar and getCommentInputLayout both
     * return it, and back closes it before leaving.
     */
    private RelativeLayout bottomBar;
    /**
     * Index of the entry a download is being set up for; download setup writes it, and
     * onBackPressed checks is_complete of this entry.
     */
    private int currentIndex;
    private List<VideoCommentBeanNew.DataBean> pageCommentList;
    private int pageNumber;
    private int playingPosition = -1;
    private String selectedVid = "-1";
    private boolean initialized = false;
    private int currentPage = 1;
    private List<View> pagerViews;
    private String videoTitle;
    private String coverUrl;
    private String currentVideoCid;
    private String allEvaluate;
    private boolean isCurrScreenLand;
    private ImageView iconImage;
    private Notification downloadNotification;
    private PendingIntent notificationIntent;
    private FrameLayout videoContainer;
    /**
     * Module id from the module_id extra; handed back with result code 5018 when the current video
     * was not yet complete.
     */
    private String moduleId = "-1";
    private int selectedPosition = -1;
    /**
     * Paging state for comments: commentPage starts at 1, matching the page-1 check in
     * loadVideoComments, with 20 items per page.
     */
    private int commentListIndex = 0;
    private int defaultRequestCode = 291;
    private boolean hasDownloaded = false;
    private boolean isRefreshing = false;
    private int lastItemIndex;
    /**
     * Contact id from the contact request; shown in and copied by the customer service dialog.
     */
    private String wechatAccount;
    private TextView packagePriceText;
    private ImageView packageImage;
    private TextView packageDescText;
    private int lastScrollPosition;
    /**
     * Set from in_cart through setLandscape and after a successful add; decides what btnAddcart
     * does.
     */
    private boolean isAddedToCart = false;
    private int listItemHeight = 291;
    private boolean isDiscussSending = false;
    private boolean isDataLoaded = false;
    private String downloadPlId;
    private String shareUrl;
    private int downloadPosition;
    private ImageView ivIndex;
    private String picUrl;
    private ImageView ivCover;
    /**
     * Download-all flag read through isScreencasting; downloadAllVideos sets it and
     * startDownload(int, boolean) copies its argument into it. While true, downloads start without
     * the bitrate chooser and no success notification is shown.
     */
    private boolean downloadAll = false;
    private String cachedText;
    private int screenHeight;
    private float videoAspectRatio;
    private PackageImgListAdapter packageImgListAdapter;
    private boolean castPending = false;
    private boolean downloading = false;

    private boolean courseBought;
    private boolean loadingMore = false;
    private PackageImgListAdapter imgListAdapter;

    private boolean landscape;
    private ImageView inputToggle;
    private int keyboardThreshold;
    private int seekPosition;
    private int selectedIndex = 0;
    private boolean playEnded = false;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String coursePrice;
    private String videoUrl;
    private String wechatId;
    private CanRefreshLayout discussRefreshLayout;
    private CjktRefreshView refreshView;

    /**
     * Key under which initData stores a value in ValueStore; onDestroy removes it with the same
     * literal.
     */
    private static final String APP_SHARE_KEY = "APP_SHARE_KEY";
    /**
     * Keyboard threshold: a third of the screen height, set in initData and read through
     * getPageCount.
     */
    private int oneThirdScreenHeight;
    private ImageView picCommentButton;
    private Button sendCommentButton;
    private RelativeLayout selectedPicLayout;
    private ImageView selectedPicImage;
    private ImageView selectedPicCloseImage;
    /**
     * Package description of the recommend page.
     */
    private TextView descText;
    private String subjectId;
    /**
     * Landscape side last sensed by the orientation listener. It starts at 0, the value of
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so a switch before any reading uses normal
     * landscape.
     */
    private int sensorOrientation;

    private String landscapeTitle;
    private ImageView screencastSearchLandView;
    private PolyvScreencastSearchLayout screencastSearchLayoutLand;
    private ImageView screencastSearchView;
    private String videoInfoJson;
    private String courseIntro;
    private int savedPosition;
    /**
     * Set through setCartChanged after a course is added to the cart; onBackPressed then sets
     * result 1.
     */
    private boolean isDownloading2 = false;

    //下载进度、成功、失败时更新通知栏
    private Handler downloadHandler = new Handler() {
        // A Handler built without a Looper binds to the thread that creates it, here the thread
        // constructing the activity, so the database, notification and list updates below run
        // there and not in the download callbacks that post these messages.
        @Override
        public void handleMessage(Message msg) {
            // what 1 is progress, MSG_DOWNLOAD_FINISHED success and MSG_DOWNLOAD_FAILED failure,
            // matching the values bindDownloadListener sends.
            switch (msg.what) {
                case 1:
                    long current = msg.getData().getLong("current");
                    long total = msg.getData().getLong("total");
                    // Percent done from the byte counts: 3,145,728 of 12,582,912 bytes gives
                    // 314,572,800 / 12,582,912 = 25. Multiplying as long before dividing keeps the
                    // fraction from rounding to 0.
                    int progress = (int) (current * 100 / total);
                    int bitrate = msg.getData().getInt("bitrate");
                    String vid_ = msg.getData().getString("vid");
                    // The pl_id and bitrate key the database row, while the vid below keys the
                    // notification.
                    getDbManager(VideoDetailActivity.this).updatePercent(msg.getData().getString("pl_id"), bitrate, progress);

                    String title = msg.getData().getString("title");
                    getNotificationView(VideoDetailActivity.this).setTextViewText(R.id.tv_title, title);
                    getNotificationView(VideoDetailActivity.this).setTextViewText(R.id.tv_percent, progress + "%");
                    // The progress bar gets the raw byte counts as max and progress, cast to int.
                    getNotificationView(VideoDetailActivity.this).setProgressBar(R.id.notificationProgress, (int) total, (int) current, false);
                    // The notification id is the vid parsed as an int, so each video updates its
                    // own entry.
                    getNotificationManager(VideoDetailActivity.this).notify(Integer.parseInt(vid_), getNotification(VideoDetailActivity.this));
                    break;
                case MSG_DOWNLOAD_FINISHED:
                    // msg.obj carries the VideoDownloadInfo, whose getVid() holds the pl_id it was
                    // built with.
                    VideoDownloadInfo downloadingFile = (VideoDownloadInfo) msg.obj;
                    // Marks the row at 100, then moves it from the downloading table to the
                    // finished table; the isAddDownloadfinish check stops a second finished row
                    // for the same video.
                    getDbManager(VideoDetailActivity.this).updatePercent(downloadingFile.getVid(), downloadingFile.getBitrate(), 100);
                    getDbManager(VideoDetailActivity.this).deleteDownloadingFile(downloadingFile.getVid());
                    if (!getDbManager(VideoDetailActivity.this).isAddDownloadfinish(downloadingFile.getVid())) {
                        getDbManager(VideoDetailActivity.this).addDownloadfinishFile(downloadingFile);

                    }
                    // The success notification is skipped while downloading all, but the list is
                    // still refreshed below.
                    if (!isScreencasting(VideoDetailActivity.this)) {
                        getNotificationView(VideoDetailActivity.this).setTextViewText(R.id.tv_title, "视频下载成功");
                        getNotificationView(VideoDetailActivity.this).setTextViewText(R.id.tv_percent, "100%");
                        getNotificationView(VideoDetailActivity.this).setProgressBar(R.id.notificationProgress, 100, 100, false);
                        getNotificationManager(VideoDetailActivity.this).notify(Integer.parseInt(msg.getData().getString("vid")), getNotification(VideoDetailActivity.this));
                    }
                    // Redraws the list so the entry shows its new download state.
                    getVideoDetailAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                    break;
                case MSG_DOWNLOAD_FAILED:
                    // On failure the notification shows a failed title at 0%; the database rows
                    // are left as they are.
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
            // Each run takes one second off currentLoadCount. With 5 set by onCompletion the runs
            // show 4, 3, 2, 1 and 0, and the sixth run sees -1 and starts the next video, about
            // six seconds after the end.
            decreaseCountdown(VideoDetailActivity.this);
            if (getNextVideoCountdownSeconds(VideoDetailActivity.this) >= 0) {
                // Fills the count into the wait_for_next_video string and colours its first two
                // characters with the theme colour.
                String string = String.format(getString(R.string.wait_for_next_video), getNextVideoCountdownSeconds(VideoDetailActivity.this));
                SpannableString spStr = new SpannableString(string);
                spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvWaiteTime.setText(spStr);

                // Posts itself again one second later; removeCallbacks with this runnable anywhere
                // stops the countdown.
                getHandler(VideoDetailActivity.this).postDelayed(this, 1000);
            } else {
                // Selects the next entry and calls playVideo with ifPlayLocal false, which starts
                // network playback at once.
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
            // A null video from the loader stops here, so nothing is queued.
            if (video == null) {
                return;
            }
            // Builds one entry per bitrate name available for the video's definition count. These
            // entries feed the bitrate chooser, and their count is used as the bitrate when
            // downloading all.
            String[] bitRateNames = BitRateEnum.getBitRateNameArray(video.getDfNum());
            List<CJKTVideo> bitrateList = new ArrayList<>();
            for (int i = 0; i < bitRateNames.length; i++) {
                CJKTVideo bitrateItem = new CJKTVideo();
                bitrateItem.title = bitRateNames[i];
                bitrateList.add(bitrateItem);
            }
            String vid = video.getVid();
            // Nothing happens for a video already in the finished table.
            if (!getDbManager(VideoDetailActivity.this).isAddDownloadfinish(vid)) {
                // A video already in the downloading table reuses the bitrate stored in its row
                // instead of asking again.
                if (getDbManager(VideoDetailActivity.this).isAddDownloading(vid)) {
                    VideoDownloadInfo downloadingFile = getDbManager(VideoDetailActivity.this).getDownloadingFile(vid);
                    PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(downloadingFile.getVid(),
                            downloadingFile.getBitrate());
                    // A download is stopped only when the downloader exists, is running and no
                    // download-all is running. Any other case resumes it through queueDownload, so
                    // while downloading all a running download gets queued again instead of paused.
                    if (polyvDownloader != null && getDbManager(VideoDetailActivity.this) != null
                            && polyvDownloader.isDownloading() && !isScreencasting(VideoDetailActivity.this)) {
                        polyvDownloader.stop();
                        getVideoDetailAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                    } else {
                        queueDownload(VideoDetailActivity.this, video, downloadingFile.getBitrate());
                    }
                } else if (isScreencasting(VideoDetailActivity.this)) {
                    // While downloading all no chooser is shown, and the download starts with the
                    // bitrate set to the number of available bitrates.
                    queueDownload(VideoDetailActivity.this, video, bitrateList.size());
                } else {
                    // A new single download asks the user for a bitrate first.
                    showBitrateChooser(VideoDetailActivity.this, video, bitrateList);
                }
            }
        }
    };

    /**
     * Returns currentModuleId, the current video title, which llShare passes as the share title.
     */
    public static String getShareUrl(VideoDetailActivity activity) {
        return activity.currentModuleId;
    }

    /**
     * Seconds left in the next-video countdown.
     */
    public static int getNextVideoCountdownSeconds(VideoDetailActivity activity) {
        return activity.currentLoadCount;
    }

    /**
     * Stores the video title and returns it, so the call can be used as an expression.
     */
    public static String setVideoTitle(VideoDetailActivity activity, String moduleId) {
        activity.currentModuleId = moduleId;
        return moduleId;
    }

    /**
     * Comment list refresh container; getCommentRefreshLayout returns the same object.
     */
    public static CanRefreshLayout getRefreshLayout(VideoDetailActivity videoDetailActivity) {
        return videoDetailActivity.refreshLayout2;
    }

    /**
     * Picks the picker intent by API level: ACTION_OPEN_DOCUMENT from API 19, ACTION_PICK before,
     * and ACTION_GET_CONTENT on MIUI whatever the level. Request code 2 brings the result to
     * onActivityResult, which passes the picked Uri to startCrop; when no activity can take the
     * intent nothing happens.
     */
    private void openImagePicker() {
        Intent intent;
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
        }
        if (MIUIUtils.isMIUI()) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Returns courseTitle; llShare passes it as the share image.
     */
    public static String getSharePicUrl(VideoDetailActivity activity) {
        return activity.courseTitle;
    }

    /**
     * Sets the countdown seconds; onCompletion calls it with 5.
     */
    public static int setRemaining(VideoDetailActivity activity, int i) {
        activity.currentLoadCount = i;
        return i;
    }

    // 重新获取课程详情，playNext 为 true 时接着播放下一节
    private void loadVideoDetail(final boolean playNext) {
        // Asks for the same course and video as loadVideoDetail, but only refreshes the list and
        // the exercise counts; the intro, prices and comment state are left alone.
        showLoadWindow("正在加载中...");
        mAPIService.getVideoDeatailData(courseId, videoId).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onError(int errorCode, String error) {
                // Even when the refresh fails, playNext still advances: the next entry is
                // selected, or the first one after the last, with a toast.
                if (playNext) {
                    if (VideoDetailActivity.getPageIndex(VideoDetailActivity.this)
                            < VideoDetailActivity.getVideoBeans(VideoDetailActivity.this).size() - 1) {
                        VideoDetailActivity.getVideoDetailAdapter(VideoDetailActivity.this)
                                .setSelectionId(VideoDetailActivity.getPageIndex(VideoDetailActivity.this) + 1);
                        VideoDetailActivity activity = VideoDetailActivity.this;
                        // ifPlayLocal true only resets the overlay and the exercise state, so the
                        // user starts the chosen video with the play button.
                        VideoDetailActivity.selectVideoFor(activity, VideoDetailActivity.getPageIndex(activity) + 1, true);
                    } else if (VideoDetailActivity.getPageIndex(VideoDetailActivity.this)
                            == VideoDetailActivity.getVideoBeans(VideoDetailActivity.this).size() - 1) {
                        VideoDetailActivity.getVideoDetailAdapter(VideoDetailActivity.this).setSelectionId(0);
                        VideoDetailActivity.selectVideoFor(VideoDetailActivity.this, 0, true);
                        Toast.makeText(mContext, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadWindow();
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean detailBean = response.getData();
                // The list is replaced only when the response carries videos; an empty or missing
                // list keeps the current entries.
                if (detailBean.getVideos() != null && detailBean.getVideos().size() != 0) {
                    VideoDetailActivity.getVideoBeans(VideoDetailActivity.this).clear();
                    VideoDetailActivity.getVideoBeans(VideoDetailActivity.this).addAll(detailBean.getVideos());
                    VideoDetailActivity.getVideoDetailAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                }

                // The exercise id goes into shareTitle through setExerciseId; the question count
                // and done count arrive as strings and become 0 when missing.
                VideoDetailActivity.setExerciseId(VideoDetailActivity.this, detailBean.getExercise().getId());
                if (VideoDetailActivity.getExerciseId(VideoDetailActivity.this) != null) {
                    if (detailBean.getExercise().getQ_num() != null) {
                        VideoDetailActivity.setExerciseRemaining(VideoDetailActivity.this,
                                Integer.parseInt(detailBean.getExercise().getQ_num()));
                    } else {
                        VideoDetailActivity.setExerciseRemaining(VideoDetailActivity.this, 0);
                    }

                    if (detailBean.getExercise().getDoX() != null) {
                        VideoDetailActivity.setDoCount(VideoDetailActivity.this, Integer.parseInt(detailBean.getExercise().getDoX()));
                    } else {
                        VideoDetailActivity.setDoCount(VideoDetailActivity.this, 0);
                    }
                }

                // Same advance as in onError: with 10 videos and pageIndex 4, index 5 is selected;
                // with pageIndex 9 it wraps to index 0 and a toast says so.
                if (playNext) {
                    if (VideoDetailActivity.getPageIndex(VideoDetailActivity.this)
                            < VideoDetailActivity.getVideoBeans(VideoDetailActivity.this).size() - 1) {
                        VideoDetailActivity.getVideoDetailAdapter(VideoDetailActivity.this)
                                .setSelectionId(VideoDetailActivity.getPageIndex(VideoDetailActivity.this) + 1);
                        VideoDetailActivity activity = VideoDetailActivity.this;
                        VideoDetailActivity.selectVideoFor(activity, VideoDetailActivity.getPageIndex(activity) + 1, true);
                    } else if (VideoDetailActivity.getPageIndex(VideoDetailActivity.this)
                            == VideoDetailActivity.getVideoBeans(VideoDetailActivity.this).size() - 1) {
                        VideoDetailActivity.getVideoDetailAdapter(VideoDetailActivity.this).setSelectionId(0);
                        VideoDetailActivity.selectVideoFor(VideoDetailActivity.this, 0, true);
                        Toast.makeText(mContext, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                    }
                }

                hideLoadWindow();
            }
        });
    }

    /**
     * loadVideoDetail writes the current or first video's image here; returns the value.
     */
    public static String setCoverImage(VideoDetailActivity activity, String pTitle) {
        activity.courseTitle = pTitle;
        return pTitle;
    }

    /**
     * Post-decrement: returns the old count; the callers ignore the return value.
     */
    public static int decreaseCountdown(VideoDetailActivity activity) {
        return activity.currentLoadCount--;
    }

    /**
     * Returns isLoading, the replay flag read by onPrepared.
     */
    public static boolean isReady(VideoDetailActivity activity) {
        return activity.isLoading;
    }

    /**
     * Returns bitRate, which holds the star score from the rating dialog.
     */
    public static int getBitRate(VideoDetailActivity activity) {
        return activity.bitRate;
    }

    /**
     * Likes vid on the server; on success the entry at pageIndex when the response arrives gets
     * its like count raised by one and liked set to 1, so a second tap gets the already-liked
     * toast from onLikeClick.
     */
    private void likeVideo(String vid) {
        mAPIService.postVideoLike(vid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // The count is a string: "12" is parsed, raised to 13 and stored back as "13".
                String likeCount = String.valueOf(Integer.parseInt(((VideoDetailBean.VideosBean) VideoDetailActivity.getVideoBeans(VideoDetailActivity.this)
                        .get(VideoDetailActivity.getPageIndex(VideoDetailActivity.this))).getLike()) + 1);
                ((VideoDetailBean.VideosBean) VideoDetailActivity.getVideoBeans(VideoDetailActivity.this)
                        .get(VideoDetailActivity.getPageIndex(VideoDetailActivity.this))).setLike(likeCount);
                mediaController.setVideoLikedNum(likeCount);
                ((VideoDetailBean.VideosBean) VideoDetailActivity.getVideoBeans(VideoDetailActivity.this)
                        .get(VideoDetailActivity.getPageIndex(VideoDetailActivity.this))).setLiked(1);
            }
        });
    }

    /**
     * Sets the replay flag that the next onPrepared reads.
     */
    public static boolean setReady(VideoDetailActivity activity, boolean pIsLoading) {
        activity.isLoading = pIsLoading;
        return pIsLoading;
    }

    /**
     * Stores the rating score; the rating dialog calls it with the tapped star index plus one.
     */
    public static int setBitRate(VideoDetailActivity activity, int i) {
        activity.bitRate = i;
        return i;
    }

    /**
     * Turns the downloader's callbacks into Messages for downloadHandler: what 2 on success with
     * info as obj, what 1 on progress with the byte counts, pl_id, bitrate and title in the
     * Bundle, and what 3 on failure. Each message carries vid, which the handler uses as the
     * notification id.
     */
    private void bindDownloadListener(final PolyvDownloader polyvDownloader, final VideoDownloadInfo info, final String vid) {
        polyvDownloader.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {

            private long totalBytes;

            @Override
            public void onDownloadSuccess() {
                Message message = new Message();
                message.what = 2;
                message.obj = info;
                Bundle b = new Bundle();
                b.putString("vid", vid);
                message.setData(b);
                VideoDetailActivity.getHandler(VideoDetailActivity.this).sendMessage(message);
            }

            @Override
            public void onDownload(long current, long total) {
                totalBytes = total;
                Message message = new Message();
                message.what = 1;
                Bundle b = new Bundle();
                b.putLong("current", current);
                b.putLong("total", total);
                b.putString("vid", vid);
                // info.getVid() is the pl_id the info was built with; the handler uses it to find
                // the database row.
                b.putString("pl_id", info.getVid());
                b.putInt("bitrate", info.getBitrate());
                b.putString("title", info.getTitle());
                message.setData(b);
                VideoDetailActivity.getHandler(VideoDetailActivity.this).sendMessage(message);
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason error) {
                Message message = new Message();
                message.what = 3;
                Bundle b = new Bundle();
                b.putString("vid", vid);
                message.setData(b);
                VideoDetailActivity.getHandler(VideoDetailActivity.this).sendMessage(message);
            }

        });
    }

    /**
     * Returns currentVid, the pl_id that playback requests use.
     */
    public static String getPlaylistId(VideoDetailActivity activity) {
        return activity.currentVid;
    }

    public static String getVideoId(VideoDetailActivity activity) {
        return activity.videoId;
    }

    /**
     * Fills the intro page from the detail: the intro image or text, the counts, the course rating
     * stars, and for a bought course the user's own rating and two animated progress bars.
     */
    private void bindCourseIntro(VideoDetailBean detailBean, int buyState) {

        // desc_img counts as an image only when it is non-null and does not end with "/"; a value
        // ending in a file name shows the image, one ending with a slash falls back to the text.
        if (detailBean.getDesc_img() != null && detailBean.getDesc_img().lastIndexOf("/") != detailBean.getDesc_img().length() - 1) {
            courseIntroHolder.tvCourseIntro.setVisibility(View.GONE);
            courseIntroHolder.tvCourseDesc.setVisibility(View.GONE);
            courseIntroHolder.ivPreView.setVisibility(View.VISIBLE);
            courseIntroHolder.mlvImgList.setVisibility(View.VISIBLE);
            // Image width is the screen width less 24 dp; on a 1080 px screen at density 3 that is
            // 1080 - 72 = 1008 px, and the preview placeholder gets 0.75 of it, 756 px.
            int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 24.0F);
            courseIntroHolder.ivPreView.getLayoutParams().height = (int) (width * 0.75);
            loadLongUrlImage(detailBean.getDesc_img(), width);
        } else {
            courseIntroHolder.tvCourseIntro.setText(detailBean.getDesc());
        }

        courseIntroHolder.tvTitle.setText(detailBean.getTitle());
        courseIntroHolder.tvLearnedNum.setText("" + detailBean.getBuyer_num());
        courseIntroHolder.tvTeacherName.setText(detailBean.getAuthor());
        courseIntroHolder.tvVideoNum.setText(detailBean.getTotal_video_num() + "集");
        courseIntroHolder.tvExerciseNum.setText(detailBean.getQuestion_num() + "题");
        courseIntroHolder.tvEvaluateNum.setText(detailBean.getStar());

        float evaluate_num;
        // The course rating arrives as a string and is parsed as a float.
        evaluate_num = Float.parseFloat(detailBean.getStar());

        // Whole stars plus one half star: "3.5" gives 3, which differs from 3.5, so 4 stars are
        // drawn with the fourth as a half; "4.0" gives 4 full stars and no half.
        int evaluateNum = (int) evaluate_num;
        boolean isHalf = false;
        if (evaluate_num != evaluateNum) {

            evaluateNum += 1;
            isHalf = true;
        }
        for (int i = 0; i < evaluateNum; i++) {
            if (i == evaluateNum - 1 && isHalf) {
                ((ImageView) (courseIntroHolder.llEvaluateResultContainer.getChildAt(i))).setImageResource(R.drawable.icon_evaluate_result_half);
            } else {
                ((ImageView) (courseIntroHolder.llEvaluateResultContainer.getChildAt(i))).setImageResource(R.drawable.icon_evaluate_result_choosed);
            }
        }
        // Stars after the drawn ones get the empty image, so a lower rating does not leave earlier
        // images behind.
        for (int i = evaluateNum; i < courseIntroHolder.llEvaluateResultContainer.getChildCount(); i++) {
            ((ImageView) courseIntroHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_not_choosed);
        }

        if (buyState == 1) { //购买过
            if (detailBean.getUser_star() == 0) { //没有评价过
                courseIntroHolder.llEvaluateAllContainer.setVisibility(View.VISIBLE);
            } else {
                // The user's own rating is a whole number shown with ".0": 4 gives "4.0" and four
                // filled stars.
                courseIntroHolder.tvUserEvaluateNum.setText(detailBean.getUser_star() + ".0");
                for (int i = 0; i < detailBean.getUser_star(); i++) {
                    ((ImageView) (courseIntroHolder.llUserEvaluateResultContainer.getChildAt(i))).setImageResource(R.drawable.icon_evaluate_result_choosed);
                }
                courseIntroHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);
            }

            courseIntroHolder.llVideoProgressContainer.setVisibility(View.VISIBLE);
            courseIntroHolder.llExerciseProgressContainer.setVisibility(View.VISIBLE);

            //课程进度
            int learnVideo = detailBean.getComplete_video();
            // Percent of videos finished: 1 of "150" gives about 0.67.
            float progress = ((float) learnVideo) / Integer.parseInt(detailBean.getTotal_video_num()) * 100;

            // A value between 0 and 1 is raised to 1 so any progress shows on the bar; the bar
            // animates from 0 to the value in 300 ms.
            ValueAnimator animator1 = ValueAnimator.ofFloat(new float[]{0, progress < 1 && progress > 0 ? 1 : progress}).setDuration(300);
            animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (Float) animation.getAnimatedValue();
                    courseIntroHolder.pbVideoLearn.setProgress((int) progress);
                }
            });
            animator1.start();
            courseIntroHolder.tvVideoLearned.setText(String.valueOf(learnVideo));
            courseIntroHolder.tvVideoTotal.setText(detailBean.getTotal_video_num());

            //习题进度
            int completeQust = detailBean.getComplete_question();
            // Same for questions: 30 of "40" gives 75, animated from 0 to 75.
            float questionProgress = ((float) completeQust) / Integer.parseInt(detailBean.getQuestion_num()) * 100;

            ValueAnimator animator2 = ValueAnimator.ofFloat(new float[]{0, questionProgress < 1 && questionProgress > 0 ? 1 : questionProgress}).setDuration(300);
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (Float) animation.getAnimatedValue();
                    courseIntroHolder.pbExerciseComplete.setProgress((int) progress);
                }
            });
            animator2.start();
            courseIntroHolder.tvExerciseComplete.setText(String.valueOf(completeQust));
            courseIntroHolder.tvExerciseTotal.setText(detailBean.getQuestion_num());

        }
    }

    /**
     * Writes currentVid, the pl_id used for playback.
     */
    public static String setPlaylistId(VideoDetailActivity activity, String pVid) {
        activity.currentVid = pVid;
        return pVid;
    }

    public static void showCourseIntro(VideoDetailActivity activity, VideoDetailBean detailBean, int buyState) {
        activity.bindCourseIntro(detailBean, buyState);
    }

    /**
     * Switches the screen to the entry at position: stops the countdown and the player, reports
     * the previous session, updates the current pl_id, title, image, exercise state, index, vid
     * and like state, resets the comment page, and then either shows the overlay (ifPlayLocal
     * true) or starts network playback.
     */
    private void playVideo(final int position, boolean ifPlayLocal) {
        downloadHandler.removeCallbacks(nextVideoCountdown);
        videoview.stopPlayback();

        // Reports the previous video with its position in seconds and the seconds since
        // playStartTime; reportPlayEnd sends it only for a bought course.
        int videoPosition = videoview.getCurrentPosition() / 1000;
        int duration = (int) (System.currentTimeMillis() / 1000 - playStartTime);
        reportPlayEnd(currentVideoId, playStartTime, videoPosition, duration);

        VideoDetailBean.VideosBean videosBean = videoList.get(position);
        currentVid = videosBean.getPl_id();
        currentModuleId = videosBean.getTitle();
        tvVideoName.setText("即将播放 : " + currentModuleId);

        // courseTitle is reused to hold the new video's image, which the static
        // getSharePicUrl/setCoverImage accessors read and write.
        courseTitle = videosBean.getImg();

        // 更改习题状态
        int exeNum;
        // Exercise state from the counts: question_num "5" with 3 done gives 1, with 5 done gives
        // 0; a missing or "0" count with none done gives -1.
        if (videosBean.getQuestion_num() == null) {
            exeNum = 0;
        } else {
            exeNum = Integer.parseInt(videosBean.getQuestion_num());
        }
        if (videosBean.getComplete_question() < exeNum) {
            exerciseState = 1;
        } else if (exeNum == 0) {
            exerciseState = -1;
        } else {
            exerciseState = 0;
        }

        // pageIndex is updated before playback so later callbacks read the new entry.
        pageIndex = position;
        currentVideoId = videosBean.getVid();

        // 更改喜欢
        mediaController.setCanLikeVideo(isPurchased, videosBean.getLiked() == 1, videosBean.getLike());

        // 评论页重置
        commentPage = 1;

        // With ifPlayLocal true nothing plays yet: the end panel is hidden and the title, play
        // button and overlay are shown, so tvPlay starts the new currentVid.
        if (ifPlayLocal) {
            if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                tvWaiteTime.setVisibility(View.GONE);
            }

            if (llVideoContainer.getVisibility() == View.VISIBLE) {
                llVideoContainer.setVisibility(View.GONE);
            }

            if (tvVideoName.getVisibility() == View.GONE) {
                tvVideoName.setVisibility(View.VISIBLE);
            }

            if (tvPlay.getVisibility() == View.GONE) {
                tvPlay.setVisibility(View.VISIBLE);
            }

            if (rlNextVideo.getVisibility() == View.GONE) {
                rlNextVideo.setVisibility(View.VISIBLE);
            }
        } else {
            playVideoByNetwork(currentVid);
        }
    }

    /**
     * Starts network playback of the given pl_id.
     */
    public static void requestPlay(VideoDetailActivity activity, String pVideoId) {
        activity.playVideoByNetwork(pVideoId);
    }

    public static int getDoCount(VideoDetailActivity activity) {
        return activity.doCount;
    }

    /**
     * Reads the crop from croppedPicPath rather than from data, because startCrop asks the cropper
     * to write that file and return no data. The picture is kept as a bitmap and as Base64, shown
     * in the bar, and sending is enabled.
     */
    private void onCropResult(Intent data) {
        coverBitmap = BitmapFactory.decodeFile(croppedPicPath);

        croppedBase64 = BitmapToBase64.bitmapToBase64(coverBitmap);
        bottomBar.setVisibility(View.VISIBLE);
        mImageManager.loadBitmap(coverBitmap, cropImageView);
        buyButton.setEnabled(true);
    }

    /**
     * Returns exerciseState: 1 questions left, 0 all done, -1 none.
     */
    public static int getState(VideoDetailActivity activity) {
        return activity.exerciseState;
    }

    public static int setDoCount(VideoDetailActivity activity, int doCount) {
        activity.doCount = doCount;
        return doCount;
    }

    /**
     * Rating dialog: each tapped star sets the score and redraws the row, and the confirm button
     * sends the score for courseId and closes the dialog without waiting for the answer.
     */
    private void showEvaluateDialog() {

        AlertDialog dialog = new AlertDialog.Builder(mContext, com.rendavia.mgybsflz.R.style.dialog_center).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(com.rendavia.mgybsflz.R.layout.alertdialog_course_evaluate);
        final LinearLayout evaluateContainer = (LinearLayout) window.findViewById(com.rendavia.mgybsflz.R.id.ll_evaluate_container);
        final TextView levelText = (TextView) window.findViewById(com.rendavia.mgybsflz.R.id.tv_evaluate_level);
        TextView sureView = (TextView) window.findViewById(com.rendavia.mgybsflz.R.id.tv_sure);


        // Each star view is tagged with its index so the listener knows which one was tapped.
        final int childCount = evaluateContainer.getChildCount();

        for (int i = 0; i < childCount; i++) {
            evaluateContainer.getChildAt(i).setTag(i);
            evaluateContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping index 2 stores score 3, sets the third label, fills stars 0 to 2 and
                    // resets stars 3 and 4 to their own images; star 0 never needs a reset because
                    // only indexes above the tapped one are reset.
                    int index = (int) view.getTag();

                    setBitRate(VideoDetailActivity.this, index + 1);

                    switch (index) {
                        case 0:
                            levelText.setText("较差");
                            break;
                        case 1:
                            levelText.setText("普通");
                            break;
                        case 2:
                            levelText.setText("良好");
                            break;
                        case 3:
                            levelText.setText("推荐");
                            break;
                        case 4:
                            levelText.setText("优秀");
                            break;
                    }

                    for (int i = 0; i <= index; i++) {
                        ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(com.rendavia.mgybsflz.R.drawable.icon_evaluate_choosed);
                    }


                    for (int i = evaluateContainer.getChildCount() - 1; i > index; i--) {
                        switch (i) {
                            case 1:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(com.rendavia.mgybsflz.R.drawable.icon_evaluate_second);
                                break;
                            case 2:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(com.rendavia.mgybsflz.R.drawable.icon_evaluate_third);
                                break;
                            case 3:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(com.rendavia.mgybsflz.R.drawable.icon_evaluate_forth);
                                break;
                            case 4:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(com.rendavia.mgybsflz.R.drawable.icon_evaluate_fifth);
                                break;
                        }
                    }
                }
            });


            // Set inside the loop, so each pass replaces it with an identical listener and the
            // last one stays.
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sends courseId as an int and the stored score; on success the rate button is
                    // hidden and the user rating row shows the score with filled stars.
                    mAPIService.commitCourseEvaluation(Integer.parseInt(getShareTitle2(VideoDetailActivity.this)), getBitRate(VideoDetailActivity.this))
                            .enqueue(new HttpCallback<BaseResponse>() {
                                @Override
                                public void onSuccess(Call<BaseResponse> call, BaseResponse model) {

                                    courseIntroHolder.llEvaluateAllContainer.setVisibility(View.GONE);//隐藏评分按钮
                                    courseIntroHolder.tvUserEvaluateNum.setText(getBitRate(VideoDetailActivity.this) + ".0");
                                    for (int i = 0; i < getBitRate(VideoDetailActivity.this); i++) {
                                        ((ImageView) courseIntroHolder.llUserEvaluateResultContainer.getChildAt(i))
                                                .setImageResource(com.rendavia.mgybsflz.R.drawable.icon_evaluate_result_choosed);
                                    }
                                    courseIntroHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);//显示评分

                                    Toast.makeText(mContext, "评价成功！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                    dialog.dismiss();
                }
            });
        }


    }

    public static int setPlayingPosition(VideoDetailActivity activity, int playingPosition) {
        activity.playingPosition = playingPosition;
        return playingPosition;
    }

    public static int getCurrentIndex(VideoDetailActivity activity) {
        return activity.currentIndex;
    }

    /**
     * Share sheet; the countdown stops while it is open. In portrait it sits at the bottom at full
     * display width; in full screen it sits on the right with no dim, its height set to
     * ScreenUtils.getScreenWidth.
     */
    private void showShareDialog(String title, String courseUrl) {
        Window window;
        if (!fullScreen) {
            downloadHandler.removeCallbacks(nextVideoCountdown);
            cartDialog = new AlertDialog.Builder(mContext, com.rendavia.mgybsflz.R.style.dialog_common).create();
            window = cartDialog.getWindow();
            cartDialog.show();
            window.setContentView(com.rendavia.mgybsflz.R.layout.alertdialog_share);
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = display.getWidth();
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);

        } else {
            cartDialog = new AlertDialog.Builder(mContext, com.rendavia.mgybsflz.R.style.base_dialog).create();
            window = cartDialog.getWindow();
            cartDialog.show();
            window.setContentView(com.rendavia.mgybsflz.R.layout.fullvideo_alertdialog_share);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = ScreenUtils.getScreenWidth(mContext);
            params.dimAmount = 0f;
            window.setAttributes(params);
            window.setGravity(Gravity.RIGHT);
        }

        // Closing the sheet, by a target or otherwise, posts the countdown again when 1 to 5
        // seconds were left, so it carries on from where it stopped.
        cartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getNextVideoCountdownSeconds(VideoDetailActivity.this) > 0 && getNextVideoCountdownSeconds(VideoDetailActivity.this) <= 5) {
                    getHandler(VideoDetailActivity.this).post(getRefreshRunnable(VideoDetailActivity.this));
                }
            }
        });

        LinearLayout Layout_Wechat = (LinearLayout) window.findViewById(com.rendavia.mgybsflz.R.id.layout_wechat);
        LinearLayout Layout_Moment = (LinearLayout) window.findViewById(com.rendavia.mgybsflz.R.id.layout_moment);
        LinearLayout Layout_Qq = (LinearLayout) window.findViewById(com.rendavia.mgybsflz.R.id.layout_qq);
        LinearLayout Layout_Qonze = (LinearLayout) window.findViewById(com.rendavia.mgybsflz.R.id.layout_qonze);
        LinearLayout Layout_Weibo = (LinearLayout) window.findViewById(com.rendavia.mgybsflz.R.id.layout_weibo);
        // Each target stops the countdown, shows the loading window and shares the title, the
        // fixed text, a link made of the base address plus courseId, and the image. update() hides
        // the loading window when a Boolean event arrives.
        Layout_Wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(VideoDetailActivity.this, title, "我正在#少儿硬笔书法练字#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://mobile.course.example/#video?cid=" + getShareTitle2(VideoDetailActivity.this),
                        courseUrl, 1,5);
                // Dismissing fires the dismiss listener above, which posts the countdown again if
                // 1 to 5 seconds were left.
                getSearchDialog(VideoDetailActivity.this).dismiss();
            }
        });
        // Same call as the first target, with 0 instead of 1 as the second to last argument.
        Layout_Moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(VideoDetailActivity.this, title, "我正在#少儿硬笔书法练字#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://mobile.course.example/#video?cid=" + getShareTitle2(VideoDetailActivity.this),
                        courseUrl, 0,5);
                getSearchDialog(VideoDetailActivity.this).dismiss();
            }
        });
        // Same pattern through ShareUtil.shareToQQ; the two calls differ only in that 1/0
        // argument.
        Layout_Qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(VideoDetailActivity.this, title, "我正在#少儿硬笔书法练字#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://mobile.course.example/#video?cid=" + getShareTitle2(VideoDetailActivity.this),
                        courseUrl, 1,5);
                getSearchDialog(VideoDetailActivity.this).dismiss();
            }
        });
        Layout_Qonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(VideoDetailActivity.this, title, "我正在#少儿硬笔书法练字#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://mobile.course.example/#video?cid=" + getShareTitle2(VideoDetailActivity.this),
                        courseUrl, 0,5);
                getSearchDialog(VideoDetailActivity.this).dismiss();
            }
        });
        // shareToWeiBo takes no 1/0 argument.
        Layout_Weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeiBo(VideoDetailActivity.this, title, "我正在#少儿硬笔书法练字#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://mobile.course.example/#video?cid=" + getShareTitle2(VideoDetailActivity.this),
                        courseUrl,5);
                getSearchDialog(VideoDetailActivity.this).dismiss();
            }
        });
    }

    /**
     * Warns that all questions of this video are done; the confirm button opens
     * ReExerciseActivity2 with vid under request code 5008, and both buttons close the dialog
     * through getScreencastDialog.
     */
    private void showExerciseDoneDialog(final String videoId) {
        buyDialog = new AlertDialog.Builder(mContext).create();
        Window win = buyDialog.getWindow();
        buyDialog.show();
        win.setContentView(com.rendavia.mgybsflz.R.layout.alertdialog_notitle);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = win.getAttributes();
        // Dialog width is 84% of the display width: 907 px on a 1080 px screen.
        params.width = (int) (display.getWidth() * 0.84);
        win.setAttributes(params);
        TextView txtInfo = (TextView) win.findViewById(com.rendavia.mgybsflz.R.id.tv_info);
        txtInfo.setText("本节题目已全部做完，复习题目将不会获得积分");
        Button btnYes = (Button) win.findViewById(com.rendavia.mgybsflz.R.id.btn_sure);
        btnYes.setText("去做题");
        btnYes.setTextColor(Color.rgb(0, 183, 238));
        Button btnNo = (Button) win.findViewById(com.rendavia.mgybsflz.R.id.btn_cancel);
        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent exerciseIntent = new Intent(mContext, ReExerciseActivity2.class);
                Bundle bundle4Exam = new Bundle();
                bundle4Exam.putString("vid", videoId);
                exerciseIntent.putExtras(bundle4Exam);
                getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                // 5008 brings the result to onActivityResult, which resumes the countdown and
                // handles result 5018.
                startActivityForResult(exerciseIntent, 5008);
                getScreencastDialog(VideoDetailActivity.this).dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getScreencastDialog(VideoDetailActivity.this).dismiss();
            }
        });
    }

    public static NotificationManager getNotificationManager(VideoDetailActivity activity) {
        return activity.notificationManager;
    }

    public static int setCurrentIndex(VideoDetailActivity activity, int index) {
        activity.currentIndex = index;
        return index;
    }

    public static String getSelectedVid(VideoDetailActivity activity) {
        return activity.selectedVid;
    }

    public static String setSelectedVid(VideoDetailActivity activity, String selectedVid) {
        activity.selectedVid = selectedVid;
        return selectedVid;
    }

    public static String setVideoId(VideoDetailActivity activity, String videoId) {
        activity.videoId = videoId;
        return videoId;
    }

    /**
     * Sends the picked Uri to the system crop action. The output goes to
     * FileUtils.CROP_COMMENT_PIC_NAME in cacheDir, whose path is kept in croppedPicPath for
     * onCropResult; return-data is false, so the picture comes back as that file with the 318:407
     * aspect given here.
     */
    private void startCrop(Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Creates the crop folder first, since the cropper writes into it.
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File fileCropPic = new File(cacheDir, FileUtils.CROP_COMMENT_PIC_NAME);

        croppedPicPath = fileCropPic.getAbsolutePath();
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 318);
        intent.putExtra("aspectY", 407);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileCropPic));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    public static NotificationManager setNotificationManager(VideoDetailActivity activity, NotificationManager notificationManager) {
        activity.notificationManager = notificationManager;
        return notificationManager;
    }

    /**
     * Returns bottomLayout, the comment input row.
     */
    public static LinearLayout getCommentContainer(VideoDetailActivity activity) {
        return activity.bottomLayout;
    }

    /**
     * 开始视频下载
     */
    private void startDownload(Video video, int btr) {
        VideoDetailBean.VideosBean vbean = null;
        // Finds the list entry by comparing each pl_id with video.getVid(); loads started in a
        // loop can finish in any order, and this lookup does not depend on currentIndex. The last
        // match wins.
        for (VideoDetailBean.VideosBean bean : videoList) {
            if (bean.getPl_id().equals(video.getVid())) {
                vbean = bean;
            }
        }

        // Download record: pl_id, duration, size for the chosen bitrate, question count, bitrate,
        // folder and dateline.
        VideoDownloadInfo info = new VideoDownloadInfo(vbean.getPl_id(),
                video.getDuration(), video.getFileSize(btr),
                Integer.parseInt(vbean.getQuestion_num()), btr, downloadPath, "",vbean.getDateline());
        info.setTitle(vbean.getTitle());

        //需要先判断是不是已添加在下载队列中
        if (!dbManager.isAddDownloading(vbean.getPl_id())) {
            dbManager.addDownloadingFile(info);
        }

        // Gets the downloader for this pl_id and bitrate from the manager and starts it; the
        // progress listener is bound right after.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vbean.getPl_id(), btr);
        downloader.start();

        bindDownloadListener(downloader, info, vbean.getVid());

        // A new auto-cancel notification opens DownloadListActivity when tapped; it is posted at
        // 0% under the vid as id, and the handler later updates that same id.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(mContext, DownloadListActivity.class);
        this.notificationIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
        downloadNotification = new Notification();
        downloadNotification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        downloadNotification.contentView = notificationView;

        downloadNotification.tickerText = "正在下载";
        downloadNotification.icon = R.mipmap.icon_logo;
        downloadNotification.contentIntent = this.notificationIntent;
        notificationView.setTextViewText(R.id.tv_title, vbean.getTitle());
        notificationView.setTextViewText(R.id.tv_percent, "0%");
        notificationView.setProgressBar(R.id.notificationProgress, 0, 100, false);


        notificationManager.notify(Integer.parseInt(vbean.getVid()), downloadNotification);

        videoListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the all-done exercise dialog for the given vid.
     */
    public static void applyTitle(VideoDetailActivity activity, String s) {
        activity.showExerciseDoneDialog(s);
    }

    public static int getCommentPage(VideoDetailActivity activity) {
        return activity.commentPage;
    }

    /**
     * Bitrate chooser for one download; the dialog is 80% of the display width and lists one row
     * per entry of cJKTVideos.
     */
    private void showBitrateDialog(final Video video, List<CJKTVideo> cJKTVideos) {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        Window window = dialog.getWindow();
        dialog.show();
        WindowManager wm = this.getWindowManager();

        window.setContentView(R.layout.alertdialog_singlechoice);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
        window.setAttributes(p);

        ListView listView = (ListView) window.findViewById(R.id.list_bitrate);
        listView.setAdapter(new ListViewVideoBitrateAdapter(mContext, cJKTVideos));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Row position plus one is the bitrate: the first row gives 1, the third gives 3.
                // The record below uses currentPlId and currentIndex, which startDownload(int,
                // boolean) set before the video info was requested.
                final int btr = position + 1;
                //进行下载
                VideoDownloadInfo info = new VideoDownloadInfo(currentPlId,
                        video.getDuration(), video.getFileSize(btr),
                        Integer.parseInt(videoList.get(currentIndex).getQuestion_num()), btr, downloadPath, "",videoList.get(currentIndex).getDateline());

                info.setTitle(videoList.get(currentIndex).getTitle());
                //需要先判断是不是已添加在下载队列中
                if (!dbManager.isAddDownloading(video.getVid())) {
                    dbManager.addDownloadingFile(info);
                }

                // The listener is bound before start, so the first progress callback already
                // reaches downloadHandler.
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videoList.get(currentIndex).getPl_id(), btr);
                bindDownloadListener(downloader, info, videoList.get(currentIndex).getVid());
                downloader.start();

                VideoDetailActivity.getVideoListAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                Toast.makeText(mContext, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();

                // Builds the same kind of notification as startDownload(Video, int), going through
                // the static accessors.
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                Intent notificationIntent = new Intent(mContext, DownloadListActivity.class);

                VideoDetailActivity.setNotificationIntent(VideoDetailActivity.this, PendingIntent.getActivity(mContext, 0, notificationIntent, 0));
                VideoDetailActivity.setDownloadNotification(VideoDetailActivity.this, new Notification());
                VideoDetailActivity.getDownloadNotification(VideoDetailActivity.this).flags = Notification.FLAG_AUTO_CANCEL;
                notificationView = new RemoteViews(getPackageName(), R.layout.notification_layout);
                VideoDetailActivity.getDownloadNotification(VideoDetailActivity.this).contentView = notificationView;

                VideoDetailActivity.getDownloadNotification(VideoDetailActivity.this).tickerText = "正在下载";
                VideoDetailActivity.getDownloadNotification(VideoDetailActivity.this).icon = R.mipmap.icon_logo;
                VideoDetailActivity.getDownloadNotification(VideoDetailActivity.this).contentIntent = VideoDetailActivity.getNotificationIntent(VideoDetailActivity.this);
                notificationView.setTextViewText(R.id.tv_title, videoList.get(currentIndex).getTitle());
                notificationView.setTextViewText(R.id.tv_percent, "0%");
                notificationView.setProgressBar(R.id.notificationProgress, 0, 100, false);

                VideoDetailActivity.getNotificationManager(VideoDetailActivity.this).notify(Integer.parseInt(videoList.get(currentIndex).getVid()), VideoDetailActivity.getDownloadNotification(VideoDetailActivity.this));
                dialog.dismiss();
            }
        });
    }

    public static Runnable getRefreshRunnable(VideoDetailActivity activity) {
        return activity.nextVideoCountdown;
    }

    /**
     * Sets commentPage.
     */
    public static int setPageNumber(VideoDetailActivity activity, int commentPage) {
        activity.commentPage = commentPage;
        return commentPage;
    }

    /**
     * 提交评论
     */
    private void submitComment(String content,String pid) {
        // Posts the comment text with the picture Base64 for the current vid and shows the loading
        // window until the answer arrives.
        showLoadWindow("正在提交");
        // pid carries the picture Base64 from the send button; currentVideoId is parsed as an int
        // here.
        mAPIService.submitVideoComment(Integer.parseInt(currentVideoId), content,pid,"1").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errCode, String msg) {
                hideLoadWindow();
                // On failure the send button is enabled again so the user can retry.
                VideoDetailActivity.getSendButton(VideoDetailActivity.this).setEnabled(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // On success the picture bar closes, the list reloads from page 1, the input
                // clears, the keyboard hides and sending is disabled until a new picture is
                // cropped.
                if (VideoDetailActivity.getCommentInputLayout(VideoDetailActivity.this).getVisibility() == View.VISIBLE) {
                    VideoDetailActivity.getCommentInputLayout(VideoDetailActivity.this).setVisibility(View.GONE);
                }
                VideoDetailActivity.getCommentEdit(VideoDetailActivity.this).clearFocus();

                commentPage = 1;
                loadVideoComments(Integer.parseInt(VideoDetailActivity.getCurrentVideoId(VideoDetailActivity.this)));
                VideoDetailActivity.getCommentEdit(VideoDetailActivity.this).setText("");
                VideoDetailActivity.getCommentEdit(VideoDetailActivity.this).clearFocus();
                if(inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(VideoDetailActivity.getCommentEdit(VideoDetailActivity.this).getWindowToken(), 0);
                }
                VideoDetailActivity.getSendButton(VideoDetailActivity.this).setEnabled(false);
                Toast.makeText(mContext, "评论发表成功！", Toast.LENGTH_SHORT).show();
                // Clears the picture data via setCroppedBase64 after a successful post.
                VideoDetailActivity.setCroppedBase64(VideoDetailActivity.this, "");
                hideLoadWindow();
            }
        });
    }

    public static boolean getCurrScreenLand(VideoDetailActivity activity) {
        return activity.isCurrScreenLand;
    }

    public static VpVideoDetailAdapter getPagerAdapter(VideoDetailActivity activity) {
        return activity.pagerAdapter;
    }

    public static boolean setCurrScreenLand(VideoDetailActivity activity, boolean isCurrScreenLand) {
        activity.isCurrScreenLand = isCurrScreenLand;
        return isCurrScreenLand;
    }

    /**
     * Returns downloadHandler, which also runs the next-video countdown.
     */
    public static Handler getHandler(VideoDetailActivity activity) {
        return activity.downloadHandler;
    }

    /**
     * Returns currentModuleId, the same field getShareUrl returns.
     */
    public static String getVideoTitle(VideoDetailActivity activity) {
        return activity.currentModuleId;
    }

    public static FrameLayout getVideoContainer(VideoDetailActivity activity) {
        return activity.videoContainer;
    }

    /**
     * Adds the course to the cart; btnAddcart calls it.
     */
    public static void showStatus(VideoDetailActivity activity, String s) {
        activity.addToShopCar(s);
    }

    /**
     * Submits an order for the given course id; flToBuyContainer calls it.
     */
    public static void showNotice(VideoDetailActivity activity, String s) {
        activity.submitOrder(s);
    }

    public static void invokeLoadVideoComments(VideoDetailActivity activity, int videoId) {
        activity.loadVideoComments(videoId);
    }

    /**
     * Returns playStartTime in epoch seconds.
     */
    public static long getLastClickTime(VideoDetailActivity activity) {
        return activity.playStartTime;
    }

    public static boolean setCastPending(VideoDetailActivity activity, boolean isCastPending) {
        activity.isCastPending = isCastPending;
        return isCastPending;
    }

    public static long setLastClickTime(VideoDetailActivity activity, long playStartTime) {
        activity.playStartTime = playStartTime;
        return playStartTime;
    }

    /**
     * Returns cartDialog, which holds the share sheet.
     */
    public static AlertDialog getSearchDialog(VideoDetailActivity activity) {
        return activity.cartDialog;
    }

    /**
     * Returns fullScreen; onCompletion uses it to leave landscape.
     */
    public static boolean isLoading(VideoDetailActivity activity) {
        return activity.fullScreen;
    }

    /**
     * Returns the customer service dialog, null until its first build.
     */
    public static AlertDialog getDialog(VideoDetailActivity activity) {
        return activity.bitrateDialog;
    }

    public static boolean setFullScreen(VideoDetailActivity activity, boolean fullScreen) {
        activity.fullScreen = fullScreen;
        return fullScreen;
    }

    /**
     * Starts the download of video at bitrate btr.
     */
    public static void queueDownload(VideoDetailActivity activity, Video video, int btr) {
        activity.startDownload(video, btr);
    }

    /**
     * Raw List view of videoList; callers cast each entry to VideosBean.
     */
    public static List getVideoBeans(VideoDetailActivity activity) {
        return activity.videoList;
    }

    /**
     * Shows the bitrate chooser for video.
     */
    public static void showBitrateChooser(VideoDetailActivity activity, Video video, List list) {
        activity.showBitrateDialog(video, list);
    }

    public static DBManager getDbManager(VideoDetailActivity activity) {
        return activity.dbManager;
    }

    public static boolean getHasDownloaded(VideoDetailActivity activity) {
        return activity.hasDownloaded;
    }

    public static String getCurrentPlId(VideoDetailActivity activity) {
        return activity.currentPlId;
    }

    public static RemoteViews getNotificationView(VideoDetailActivity activity) {
        return activity.notificationView;
    }

    /**
     * Returns isDownloading, read by onPrepared.
     */
    public static boolean isDownloadPaused(VideoDetailActivity activity) {
        return activity.isDownloading;
    }

    public static int getEvaluateScore(VideoDetailActivity activity) {
        return activity.evaluateScore;
    }

    public static PolyvPlayerDanmuFragment getDanmuFragmentNew(VideoDetailActivity activity) {
        return activity.danmuFragment;
    }

    public static int getPageIndex(VideoDetailActivity activity) {
        return activity.pageIndex;
    }

    public static int setEvaluateScore(VideoDetailActivity activity, int evaluateScore) {
        activity.evaluateScore = evaluateScore;
        return evaluateScore;
    }

    /**
     * Returns moduleId from the launch extras.
     */
    public static String getReplyTargetId(VideoDetailActivity activity) {
        return activity.moduleId;
    }

    public static String getDownloadPath(VideoDetailActivity activity) {
        return activity.downloadPath;
    }

    public static RemoteViews setNotificationView(VideoDetailActivity activity, RemoteViews notificationView) {
        activity.notificationView = notificationView;
        return notificationView;
    }

    /**
     * Returns isPurchased; callers use it as the bought flag.
     */
    public static boolean isFullScreen(VideoDetailActivity activity) {
        return activity.isPurchased;
    }

    public static int setPageIndex(VideoDetailActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static int getLastOrientation(VideoDetailActivity activity) {
        return activity.lastOrientation;
    }

    public static boolean getIsCourseBought(VideoDetailActivity activity) {
        return activity.isCourseBought;
    }

    public static void invokeBindDownloadListener(VideoDetailActivity activity, PolyvDownloader downloader, VideoDownloadInfo info, String vid) {
        activity.bindDownloadListener(downloader, info, vid);
    }

    public static int setLastItemIndex(VideoDetailActivity activity, int i) {
        activity.lastItemIndex = i;
        return i;
    }

    public static boolean setBought(VideoDetailActivity activity, boolean isPurchased) {
        activity.isPurchased = isPurchased;
        return isPurchased;
    }

    public static PendingIntent getNotificationIntent(VideoDetailActivity activity) {
        return activity.notificationIntent;
    }

    /**
     * Returns priceText of the recommend page.
     */
    public static TextView getPackagePriceText(VideoDetailActivity activity) {
        return activity.priceText;
    }

    public static void reportPlayEndFor(VideoDetailActivity activity, String s, long l, int i, int i1) {
        activity.reportPlayEnd(s, l, i, i1);
    }

    public static PendingIntent setNotificationIntent(VideoDetailActivity activity, PendingIntent notificationIntent) {
        activity.notificationIntent = notificationIntent;
        return notificationIntent;
    }

    /**
     * Returns coverView, the recommended package image.
     */
    public static ImageView getPackageImage(VideoDetailActivity activity) {
        return activity.coverView;
    }

    public static int getClickCount(VideoDetailActivity activity) {
        return activity.clickCount;
    }

    /**
     * Raw List view of longImageList.
     */
    public static List getLongImageList(VideoDetailActivity activity) {
        return activity.longImageList;
    }

    public static TextView getPackageDescText(VideoDetailActivity activity) {
        return activity.descText;
    }

    public static int setClickCount(VideoDetailActivity activity, int clickCount) {
        activity.clickCount = clickCount;
        return clickCount;
    }

    public static PackageImgListAdapter getPackageImgAdapter(VideoDetailActivity activity) {
        return activity.packageImgAdapter;
    }

    /**
     * Returns the contact id loaded by loadContactInfo.
     */
    public static String getWechatNo(VideoDetailActivity activity) {
        return activity.wechatAccount;
    }

    /**
     * Starts downloading every video through downloadAllVideos.
     */
    public static void startDownload(VideoDetailActivity activity) {
        activity.downloadAllVideos();
    }

    public static List getPicassoTargets(VideoDetailActivity activity) {
        return activity.picassoTargets;
    }

    public static String setWechatAccount(VideoDetailActivity activity, String wechatAccount) {
        activity.wechatAccount = wechatAccount;
        return wechatAccount;
    }

    /**
     * Runs the storage permission check before the download or picture flow.
     */
    public static void requestDownload(VideoDetailActivity activity, int i, boolean z, boolean z1) {
        activity.requestWithPermission(i, z, z1);
    }

    /**
     * Moves to the entry at index i; z is playVideo's ifPlayLocal.
     */
    public static void selectVideoFor(VideoDetailActivity activity, int i, boolean z) {
        activity.playVideo(i, z);
    }

    /**
     * Returns buyDialog, which holds the exercise done dialog.
     */
    public static AlertDialog getScreencastDialog(VideoDetailActivity activity) {
        return activity.buyDialog;
    }

    public static RelativeLayout getBottomBar(VideoDetailActivity activity) {
        return activity.bottomBar;
    }

    /**
     * Adds course s to the cart. On success a toast is shown, isDownloading2 is set so leaving
     * returns result 1, the button text changes, and isAddedToCart makes the next click open the
     * cart. Errors show the server message.
     */
    private void addToShopCar(String s) {
        mAPIService.postAddShopCar(s, 0).enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
            @Override
            public void onError(int i, String s) {
                Toast.makeText(VideoDetailActivity.this.mContext, s, 0).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ShopCarAddData>> call, BaseResponse<ShopCarAddData> response) {
                Toast.makeText(VideoDetailActivity.this.mContext,
                        "\u8bfe\u7a0b\u5df2\u6210\u529f\u52a0\u5165\u8d2d\u7269\u8f66", 0).show();
                VideoDetailActivity.setCartChanged(VideoDetailActivity.this, true);
                VideoDetailActivity.this.btnAddcart.setText("\u524d\u5f80\u8d2d\u7269\u8f66");
                VideoDetailActivity.setAddedToCart(VideoDetailActivity.this, true);
            }
        });
    }

    public static AlertDialog setBuyDialog(VideoDetailActivity activity, AlertDialog buyDialog) {
        activity.buyDialog = buyDialog;
        return buyDialog;
    }

    public static VideoDetailListAdapter getVideoListAdapter(VideoDetailActivity activity) {
        return activity.videoListAdapter;
    }

    /**
     * Adds a new danmu fragment into fl_danmu under the tag danmuFragment; danmuFragment stays
     * null until this runs.
     */
    private void initDanmuFragment() {
        danmuFragment = new PolyvPlayerDanmuFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(com.rendavia.mgybsflz.R.id.fl_danmu, danmuFragment, "danmuFragment");
        transaction.commit();
    }

    public static boolean getDiscussTabShown(VideoDetailActivity activity) {
        return activity.isDiscussTabShown;
    }

    public static Button getBuyButton(VideoDetailActivity activity) {
        return activity.buyButton;
    }

    /**
     * Submits an order for course s with empty extra fields and opens ConfirmOrderActivity with
     * the returned order id as a string.
     */
    private void submitOrder(String s) {
        mAPIService.postSubmitOrder(s, "", "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int i, String s) {
                Toast.makeText(VideoDetailActivity.this.mContext, s, 0).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                Intent intent = new Intent(VideoDetailActivity.this.mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(response.getData().getId()));
                intent.putExtras(bundle);
                VideoDetailActivity.this.startActivity(intent);
            }
        });
    }

    public static boolean setDiscussTabShown(VideoDetailActivity activity, boolean z) {
        activity.isDiscussTabShown = z;
        return z;
    }

    public static Bitmap setCoverBitmap(VideoDetailActivity activity, Bitmap bitmap) {
        activity.coverBitmap = bitmap;
        return bitmap;
    }

    // Runs through the generated permissions dispatcher, which checks the runtime permissions first
    @TargetApi(23)
    private void requestWithPermission(int i, boolean z, boolean z1) {
        // i is the list position, z the download-all flag and z1 selects the picture picker;
        // playAfterPermission, the @NeedsPermission method, receives them once storage access is
        // held.
        VideoDetailActivityPermissionsDispatcher.needsPermissionWithCheck(this, i, z, z1);
    }

    /**
     * Returns courseName, the course title.
     */
    public static String getServiceTel(VideoDetailActivity activity) {
        return activity.courseName;
    }

    /**
     * Checks in order: bought, download folder present, network up. On wifi, type 1, every video
     * is requested at once; on another network only when CARD_NET_SWITCH allows it, otherwise a
     * dialog offers SettingActivity under code 39. Each load ends in videoLoadedListener, which
     * queues it without the chooser because downloadAll is set.
     */
    private void downloadAllVideos() {
        // Set before the checks, so it stays true even when a check fails.
        downloadAll = true;
        boolean isPurchased = this.isPurchased;
        int i = 0;
        if (isPurchased) {
            if (downloadPath != null) {
                int netType = NetworkUtil.GetNetype(mContext);
                boolean allowMobileData = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                if (netType != -1) {
                    if (netType != 1) {
                        if (allowMobileData) {
                            Toast.makeText(mContext, "\u60a8\u6b63\u5728\u4f7f\u7528\u6d41\u91cf\u4e0b\u8f7d", 0).show();
                            int size = videoList.size();
                            for (; i < size; i++) {
                                // currentPlId and currentIndex are overwritten on each pass; the
                                // loads finish later, so once the loop ends they hold the last
                                // entry.
                                String plId = currentPlId = videoList.get(i).getPl_id();
                                currentIndex = i;
                                PolyvVideoVO.loadVideo(plId, videoLoadedListener);
                            }
                        } else {
                            new MyDailogBuilder(mContext).setTitle("\u63d0\u793a")
                                    .setContent("\u5f53\u524d\u65e0wifi\uff0c\u662f\u5426\u5141\u8bb8\u7528\u6d41\u91cf\u4e0b\u8f7d")
                                    .addCancelBtn()
                                    .addConfirmBtn("\u524d\u5f80\u8bbe\u7f6e",
                                    new MyDailogBuilder.OnConfirmListener() {
                                @Override
                                public void confirmBtnOnClick(AlertDialog dialog) {
                                    Intent intent = new Intent(VideoDetailActivity.this.mContext, SettingActivity.class);
                                    VideoDetailActivity.this.startActivityForResult(intent, 39);
                                    dialog.dismiss();
                                }
                            }).create().show();
                        }
                    } else {
                        Toast.makeText(mContext, "\u4e0b\u8f7d\u4efb\u52a1\u5df2\u7ecf\u589e\u52a0\u5230\u961f\u5217",
                                0).show();
                        int size = videoList.size();
                        for (; i < size; i++) {
                            String plId = currentPlId = videoList.get(i).getPl_id();
                            currentIndex = i;
                            PolyvVideoVO.loadVideo(plId, videoLoadedListener);
                        }
                    }
                } else {
                    Toast.makeText(mContext, "\u65e0\u7f51\u7edc\u8fde\u63a5", 0).show();
                }
            } else {
                Toast.makeText(mContext,
                        "\u672a\u68c0\u6d4b\u5230\u53ef\u7528\u7684\u4e0b\u8f7d\u8def\u5f84\uff0c\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u5fc3\u8bbe\u7f6e\u6b63\u786e\u7684\u4e0b\u8f7d\u8def\u5f84",
                        0).show();
            }
        } else {
            Toast.makeText(mContext,
                    "\u60a8\u5c1a\u672a\u8d2d\u4e70\u6b64\u8bfe\u7a0b\uff0c\u6682\u4e0d\u80fd\u8fdb\u884c\u4e0b\u8f7d",
                    0).show();
        }
    }

    public static Notification getDownloadNotification(VideoDetailActivity activity) {
        return activity.downloadNotification;
    }

    /**
     * Writes courseName; loadVideoDetail stores the course title here.
     */
    public static String setServiceTel(VideoDetailActivity activity, String s) {
        activity.courseName = s;
        return s;
    }

    /**
     * Sends a play report for a bought course only: video s, start time l in epoch seconds and
     * position i in seconds, both as strings, and watch time i1 in seconds. Both answers are
     * ignored.
     */
    private void reportPlayEnd(String s, long l, int i, int i1) {
        if (isPurchased) {
            mAPIService.postPlayEnd(s, "" + i, "" + l, i1).enqueue(new HttpCallback<BaseResponse>() {
                @Override
                public void onError(int i, String s) {}

                @Override
                public void onSuccess(Call<BaseResponse> call, BaseResponse response) {}
            });
        }
    }

    /**
     * Opens the rating dialog.
     */
    public static void reloadDetails(VideoDetailActivity activity) {
        activity.showEvaluateDialog();
    }

    public static EditText getCommentEdit(VideoDetailActivity activity) {
        return activity.commentEdit;
    }

    /**
     * Loads comments of video i at commentPage with commentPageSize items. Page 1 replaces the
     * list, later pages append. On failure the list is emptied and the placeholder shown; both
     * paths set the title of tab 2 and end the refresh.
     */
    private void loadVideoComments(int i) {
        mAPIService.getVideoCommentData(i, 0, commentPage, commentPageSize).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onError(int i, String s) {
                VideoDetailActivity.getCommentRefreshLayout(VideoDetailActivity.this).refreshComplete();
                // 0 is View.VISIBLE, so the failure path shows the empty placeholder.
                VideoDetailActivity.getCommentEmptyLayout(VideoDetailActivity.this).setVisibility(0);
                VideoDetailActivity.getCommentList(VideoDetailActivity.this).clear();
                VpVideoDetailAdapter adapter = VideoDetailActivity.getPagerAdapter(VideoDetailActivity.this);
                VideoDetailActivity activity = VideoDetailActivity.this;
                adapter.setPageTitle(activity.mContext, activity.tlTab, 2, "\u4e66\u6cd5\u6652\u56fe");
                VideoDetailActivity.getCommentAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                VideoDetailActivity.this.hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call,
                    BaseResponse<VideoCommentBeanNew> response) {
                if (VideoDetailActivity.getCommentPage(VideoDetailActivity.this) == 1) {
                    VideoDetailActivity.getCommentList(VideoDetailActivity.this).clear();
                }
                List<VideoCommentBeanNew.DataBean> data = response.getData().getData();
                VpVideoDetailAdapter adapter = VideoDetailActivity.getPagerAdapter(VideoDetailActivity.this);
                VideoDetailActivity activity = VideoDetailActivity.this;
                adapter.setPageTitle(activity.mContext, activity.tlTab, 2, "\u4e66\u6cd5\u6652\u56fe");
                // 8 is View.GONE: any list hides the placeholder, while a null list leaves it as
                // it was.
                if (data != null) {
                    VideoDetailActivity.getCommentEmptyLayout(VideoDetailActivity.this).setVisibility(8);
                    VideoDetailActivity.getCommentList(VideoDetailActivity.this).addAll(data);
                }
                // The adapter learns whether the course is bought before it gets the list.
                VideoDetailActivity.getCommentAdapter(VideoDetailActivity.this)
                        .setIsBuy(VideoDetailActivity.isCourseBought(VideoDetailActivity.this));
                VideoDetailActivity.getCommentAdapter(VideoDetailActivity.this)
                        .upData(VideoDetailActivity.getCommentList(VideoDetailActivity.this));
                VideoDetailActivity.getCommentRefreshLayout(VideoDetailActivity.this).refreshComplete();
                VideoDetailActivity.this.hideLoadWindow();
            }
        });
    }

    public static Notification setDownloadNotification(VideoDetailActivity activity, Notification downloadNotification) {
        activity.downloadNotification = downloadNotification;
        return downloadNotification;
    }

    /**
     * Submits comment s with picture data s1.
     */
    public static void processStrings(VideoDetailActivity activity, String s, String s1) {
        activity.submitComment(s, s1);
    }

    /**
     * Fetches the customer service contact and stores it; a failure only shows a toast and leaves
     * wechatAccount as it was.
     */
    private void loadContactInfo() {
        mAPIService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onError(int i, String s) {
                Toast.makeText(VideoDetailActivity.this.mContext,
                        "\u83b7\u53d6\u5ba2\u670d\u4fe1\u606f\u5931\u8d25,\u8bf7\u91cd\u8bd5", 0).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call,
                    BaseResponse<CustomContractData> response) {
                CustomContractData data = response.getData();
                VideoDetailActivity.setWechatAccount(VideoDetailActivity.this, data.getWx());
            }
        });
    }

    public static String getVideoKey(VideoDetailActivity activity) {
        return activity.videoKey;
    }

    /**
     * Returns coverImage, the portrait screencast button.
     */
    public static ImageView getBannerImage(VideoDetailActivity activity) {
        return activity.coverImage;
    }

    /**
     * Fills the recommend page with the package price, image and text; the image opens
     * PackageDetailActivity with the package id. Errors are ignored.
     */
    private void loadDetailRecommend() {
        mAPIService.getDetailRecommend(courseId).enqueue(new HttpCallback<BaseResponse<DetailRecommendBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<DetailRecommendBean>> call,
                    BaseResponse<DetailRecommendBean> response) {
                DetailRecommendBean recommend = response.getData();
                VideoDetailActivity.getPackagePriceText(VideoDetailActivity.this)
                        .setText("\u4f18\u60e0\u5957\u9910\uff1a\u00a5" + recommend.getPrice());
                ImageManager.getInstance()
                        .loadUrlImageWithGlide(recommend.getImg(), VideoDetailActivity.getPackageImage(VideoDetailActivity.this));
                VideoDetailActivity.getPackageDescText(VideoDetailActivity.this).setText(recommend.getDescription());
                VideoDetailActivity.getPackageImage(VideoDetailActivity.this).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String s = String.valueOf(recommend.getId());
                        Intent intent = new Intent(VideoDetailActivity.this.mContext, PackageDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("sid", s);
                        intent.putExtras(bundle);
                        VideoDetailActivity.this.mContext.startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {}
        });
    }

    public static String setVideoKey(VideoDetailActivity activity, String s) {
        activity.videoKey = s;
        return s;
    }

    public static PolyvScreencastSearchLayout getScreencastSearchLayout(VideoDetailActivity activity) {
        return activity.screencastSearchLayout;
    }


    //视频详情 以及介绍页
    private void loadVideoDetail() {
        // First load: fills videoList, the course title and image, the bought flag and start
        // index, the intro page, the episode counts, the exercise footer, the buy bar or comment
        // row and the current video fields, then loads the first comment page.
        showLoadWindow("正在加载中...");
        mAPIService.getVideoDeatailData(courseId, videoId).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean bean = response.getData();
                // Appends to videoList; loadVideoDetail(boolean) replaces the contents instead.
                getVideoBeans(VideoDetailActivity.this).addAll(bean.getVideos());
                setServiceTel(VideoDetailActivity.this, bean.getTitle());
                setPicUrl(VideoDetailActivity.this, bean.getPic_url());
                int is_buy = bean.getIs_buy();
                if (is_buy == 1) {//"1：已购买，0：未购买
                    // A bought course opens on the list page.
                    vpContainer.setCurrentItem(1);
                    setBought(VideoDetailActivity.this, true);
                    // With a vid extra the start index is the entry with that vid, and a missing
                    // dateline becomes "" along the way; an unmatched vid leaves pageIndex
                    // unchanged. Without the extra the index is last_study from the server.
                    if (!TextUtils.isEmpty(getVideoId(VideoDetailActivity.this))) {

                        int size = getVideoBeans(VideoDetailActivity.this) == null ? 0 : getVideoBeans(VideoDetailActivity.this).size();
                        for (int i = 0; i < size; i++) {
                            VideoDetailBean.VideosBean videosBean = (VideoDetailBean.VideosBean) getVideoBeans(VideoDetailActivity.this).get(i);
                            if (videosBean.getDateline() == null) {
                                videosBean.setDateline("");
                            }
                            if (getVideoId(VideoDetailActivity.this).equals(videosBean.getVid())) {
                                int position = i;
                                setPageIndex(VideoDetailActivity.this, position);
                            }

                        }
                    } else {
                        setPageIndex(VideoDetailActivity.this, bean.getLast_study());
                    }
                } else {
                    // An unbought course starts at index 0.
                    setBought(VideoDetailActivity.this, false);
                    setPageIndex(VideoDetailActivity.this, 0);
                }

                showCourseIntro(VideoDetailActivity.this, bean, is_buy);

                // Counts arrive as strings; a null count is 0.
                int videoNum = bean.getVideo_num() == null ? 0 : Integer.parseInt(bean.getVideo_num());
                int totalVideoNum = bean.getTotal_video_num() == null ? 0 : Integer.parseInt(bean.getTotal_video_num());
                // 已更新集数取两者中较小者，总集数取较大者
                int updatedNum = totalVideoNum > videoNum ? videoNum : totalVideoNum;
                int allNum = totalVideoNum > videoNum ? totalVideoNum : videoNum;
                // For video_num 8 and total 10: updated 8 and all 10, so the label shows 8 with
                // the updating text; 10 and 10 show the all-updated text.
                videoListHolder.tvEp.setText(updatedNum + "集");

                String result = updatedNum < allNum ? "（更新中）" : "（已全部更新）";
                videoListHolder.tvUpdateStatus.setText(result);

                if (tvVideoName.getVisibility() == View.GONE) {
                    tvVideoName.setVisibility(View.VISIBLE);
                }
                if (tvPlay.getVisibility() == View.GONE) {
                    tvPlay.setVisibility(View.VISIBLE);
                }

                llVideoContainer.setVisibility(View.GONE);//预览视频提示隐藏
                tvWaiteTime.setVisibility(View.GONE);
                rlNextVideo.setVisibility(View.VISIBLE);

                if (bean.getExercise() != null) {
                    // The all-exercises footer is added under the list only when the exercise has
                    // an id.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.video_all_exercise_layout, null);
                    FrameLayout flContainer = (FrameLayout) view.findViewById(R.id.fl_container);
                    flContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only a bought course can open it: fewer done than the question count
                            // opens ExerciseOnlineActivity with the exercise id under code 5008,
                            // otherwise the all-done dialog opens.
                            if (isFullScreen(VideoDetailActivity.this)) {
                                if (getDoCount(VideoDetailActivity.this) < getSelectedIndex(VideoDetailActivity.this)) {
                                    getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                                    Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("vid", Integer.parseInt(getShareTitle(VideoDetailActivity.this)));
                                    bundle.putString("from", "课程");
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 5008);
                                } else {
                                    applyTitle(VideoDetailActivity.this, getShareTitle(VideoDetailActivity.this));
                                }
                            } else {
                                Toast.makeText(mContext, "您尚未购买此课程，不能进行综合练习", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // The exercise id goes into shareTitle; getShareTitle reads it back for the
                    // footer click.
                    setShareTitle(VideoDetailActivity.this, bean.getExercise().getId());
                    if (getShareTitle(VideoDetailActivity.this)!=null) {

                        if (bean.getExercise().getQ_num() != null) {
                            setSelectedIndex(VideoDetailActivity.this, Integer.parseInt(bean.getExercise().getQ_num()));
                        } else {
                            setSelectedIndex(VideoDetailActivity.this, 0);
                        }
                        if (bean.getExercise().getDoX() != null) {
                            setDoCount(VideoDetailActivity.this, Integer.parseInt(bean.getExercise().getDoX()));
                        } else {
                            setDoCount(VideoDetailActivity.this, 0);
                        }
                        videoListHolder.lvVideo.addFooterView(view);
                    }

                }

                getVideoDetailAdapter(VideoDetailActivity.this).setIsBuy(isFullScreen(VideoDetailActivity.this));
                int size = getVideoBeans(VideoDetailActivity.this).size();
                for (int i = 1; i <= size; i++) {
                    if (isFullScreen(VideoDetailActivity.this)) {
                        getPageIndex(VideoDetailActivity.this);
                    }
                }

                // Bought: the comment row shows, the buy bar hides, and the fields of the entry at
                // pageIndex become current.
                if (isFullScreen(VideoDetailActivity.this)) {
                    getCommentContainer(VideoDetailActivity.this).setVisibility(View.VISIBLE);
                    layoutBtn.setVisibility(View.GONE);
                    VideoDetailBean.VideosBean videosBean = (VideoDetailBean.VideosBean) getVideoBeans(VideoDetailActivity.this).get(getPageIndex(VideoDetailActivity.this));
                    setVideoTitle(VideoDetailActivity.this, videosBean.getTitle());
                    tvVideoName.setText("即将播放 : " + getVideoTitle(VideoDetailActivity.this));
                    setPlaylistId(VideoDetailActivity.this, videosBean.getPl_id());
                    setCurrentVideoId(VideoDetailActivity.this, videosBean.getVid());
                    // Same exercise state rule as playVideo, written through setSelectedPosition.
                    int questionNum = videosBean.getQuestion_num()==null ? 0 : Integer.parseInt(videosBean.getQuestion_num());
                    if (videosBean.getComplete_question() < questionNum) {
                        setSelectedPosition(VideoDetailActivity.this, 1);
                    } else if (questionNum == 0) {
                        setSelectedPosition(VideoDetailActivity.this, -1);
                    } else {
                        setSelectedPosition(VideoDetailActivity.this, 0);
                    }

                    setCoverImage(VideoDetailActivity.this, videosBean.getImg());
                    getVideoDetailAdapter(VideoDetailActivity.this).setSelectionId(getPageIndex(VideoDetailActivity.this));

                    mediaController.setCanLikeVideo(isFullScreen(VideoDetailActivity.this), videosBean.getLiked() == 1, videosBean.getLike());
                } else {
                    // Not bought: the comment row hides, the buy bar shows and the trial video, if
                    // any, becomes the playback target.
                    getCommentContainer(VideoDetailActivity.this).setVisibility(View.GONE);
                    getVideoDetailAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                    MobclickAgent.onEvent(mContext, "videodetail_nobuy");
                    layoutBtn.setVisibility(View.VISIBLE);

                    // in_cart decides whether btnAddcart adds or opens the cart.
                    if (bean.getIn_cart() == 0) {
                        setLandscape(VideoDetailActivity.this, false);
                    } else {
                        setLandscape(VideoDetailActivity.this, true);
                        btnAddcart.setText("前往购物车");
                    }


                    tvNowPrice.setText(bean.getMprice());
                    tvOldPrice.setText(bean.getY_mprice());
                    tvOldPriceLine.setWidth(StringUtils.getViewWidth(llYpriceContainer) + 2);
                    // Without a trial video currentVid keeps its earlier value.
                    if (bean.getTry_video() != null) {
                        setPlaylistId(VideoDetailActivity.this, bean.getTry_video().getPl_id());
                    }
                    //整个播放的名字
                    setVideoTitle(VideoDetailActivity.this, bean.getTitle());
                    tvVideoName.setText("即将播放 : 预览视频");
                    //设置未购买封面
                    setCoverImage(VideoDetailActivity.this, ((VideoDetailBean.VideosBean) getVideoBeans(VideoDetailActivity.this).get(0)).getImg());
                    mediaController.setCanLikeVideo(isFullScreen(VideoDetailActivity.this), false, "0");
                    setCurrentVideoId(VideoDetailActivity.this, ((VideoDetailBean.VideosBean) getVideoBeans(VideoDetailActivity.this).get(0)).getVid());
                }

                // Comments start at page 1 for currentVideoId.
                setPageNumber(VideoDetailActivity.this, 1);
                loadVideoComments(Integer.parseInt(getCurrentVideoId(VideoDetailActivity.this)));

                hideLoadWindow();
            }
        });

    }

    public static String getPicUrl(VideoDetailActivity activity) {
        return activity.picUrl;
    }

    /**
     * Single or all download after the permission check. For a bought course with a download
     * folder it sets currentPlId and currentIndex from position, then loads the video info on
     * wifi, or on another network only if CARD_NET_SWITCH allows it; otherwise a dialog offers
     * SettingActivity under code 39.
     */
    private void startDownload(int position, boolean downloadAll) {
        // The flag comes from the argument and decides whether videoLoadedListener shows the
        // chooser.
        this.downloadAll = downloadAll;
        if (isPurchased) {
            if (downloadAll) {
                downloadAllVideos();
            } else if (downloadPath != null) {
                int netType = NetworkUtil.GetNetype(mContext);
                boolean allowMobileData = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                String plId = videoList.get(position).getPl_id();
                // Set before the network check so showBitrateDialog and the return from
                // SettingActivity can use them.
                currentPlId = plId;
                currentIndex = position;
                if (netType != -1) {
                    if (netType != 1) {
                        if (allowMobileData) {
                            PolyvVideoVO.loadVideo(plId, videoLoadedListener);
                            Toast.makeText(mContext, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                        } else {
                            new MyDailogBuilder(mContext).setTitle("提示")
                                    .setContent("当前无wifi，是否允许用流量下载")
                                    .addCancelBtn()
                                    .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                        @Override
                                        public void confirmBtnOnClick(AlertDialog dialog) {
                                            Intent intent = new Intent(mContext, SettingActivity.class);
                                            startActivityForResult(intent, 39);
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                        }
                    } else {
                        PolyvVideoVO.loadVideo(plId, videoLoadedListener);
                    }
                } else {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "未检测到可用的下载路径，请到设置中心设置正确的下载路径",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }
    }

    public static String setPicUrl(VideoDetailActivity activity, String s) {
        activity.picUrl = s;
        return s;
    }

    public static List getCommentList(VideoDetailActivity activity) {
        return activity.commentList2;
    }

    @SuppressLint("NewApi")
    private void setupVideoView() {
        // Sizes the player to the screen width at 16:9: a 1080 px width gives 1080 / 1.777… =
        // 607.5, rounded up to 608 px.
        Point point = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(point);
        videoWidth = point.x;
        screenHeight = point.y;
        videoAspectRatio = 16 / 9f;
        videoHeight = (int) Math.ceil((videoWidth / (16 / 9f)));
        layoutVideo.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
        // Wires the buffering indicator, the controller callbacks and gesture detection, turns
        // danmu off in the controller and turns on preload and auto continue.
        videoview.setMediaBufferingIndicator(layoutProgress);
        mediaController.setOnShareListener(this);
        mediaController.setOnBitRateChangeListener(this);
        mediaController.setOnLikeClickListener(this);
        mediaController.setCanShowDanmu(false);
        videoview.setNeedGestureDetector(true);
        videoview.setMediaController(mediaController);
        videoview.setOpenPreload(true, 2);
        videoview.setAutoContinue(true);
    }

    public static RvDiscussWithPicAdapter getDiscussAdapter(VideoDetailActivity videoDetailActivity) {
        return videoDetailActivity.discussAdapter;
    }

    /**
     * Opens the share sheet with this title and image.
     */
    public static void dispatchVideoUpdate(VideoDetailActivity videoDetailActivity, String title, String coverUrl) {
        videoDetailActivity.showShareDialog(title, coverUrl);
    }


    /**
     * Starts the Polyv player on pl_id vid after stopping the countdown. With no network only a
     * toast shows; on wifi, type 1, it plays at PolyvBitRate.ziDong; on another network it plays
     * at PolyvBitRate.liuChang if CARD_NET_SWITCH allows, otherwise a dialog asks.
     */
    private void playVideoByNetwork(String vid) {
        downloadHandler.removeCallbacks(nextVideoCountdown);

        int netType = NetworkUtil.GetNetype(mContext);
        boolean isCardNetSwitch = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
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
                // The danmu fragment gets the vid before the player starts.
                if (danmuFragment != null) {
                    danmuFragment.setVid(vid, videoview);
                }
                videoview.setVid(vid, PolyvBitRate.ziDong.getNum());
                break;
            default:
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
                                    // Cancel resumes the countdown when 1 to 5 seconds were left,
                                    // since this method stopped it.
                                    if (getNextVideoCountdownSeconds(VideoDetailActivity.this) > 0 && getNextVideoCountdownSeconds(VideoDetailActivity.this) <= 5) {
                                        getHandler(VideoDetailActivity.this).post(getRefreshRunnable(VideoDetailActivity.this));
                                    }
                                    dialog.dismiss();
                                }
                            }).addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                        @Override
                        public void confirmBtnOnClick(AlertDialog dialog) {
                            // Code 38 brings the user back to onActivityResult, which calls this
                            // method again.
                            Intent videoIntent = new Intent(mContext, SettingActivity.class);
                            startActivityForResult(videoIntent, 38);
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                break;
        }

    }

    /**
     * After storage was denied with never ask again, the dialog opens this app's details page in
     * Settings so the user can grant it there.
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
     * Granted path: isImage opens the picture picker; otherwise startDownload runs with position
     * and forceDownload as its download-all flag.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void playAfterPermission(int position, boolean forceDownload, boolean isImage) {

        if (isImage){
            openImagePicker();
            return;
        }
        startDownload(position, forceDownload);
    }

    /**
     * Explains the request; the buttons continue or cancel the pending request.
     */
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

    /**
     * Screencast from a list entry, allowed for a bought course or an entry with isfree "1". With
     * no cast running it starts network playback of currentVid and opens the device search by
     * clicking coverImage; with a cast running it switches to the entry and tells the search
     * layout. The layout then learns whether this is the last entry.
     */
    @Override
    public void OnItemScreenCastClick(int position) {
        if (isPurchased || videoList.get(position).getIsfree().equals("1")) {
            if (!screencastStatusLayout.isShown()) {
                isCastPending = true;
                playVideoByNetwork(currentVid);
                coverImage.performClick();
            } else {
                isCastPending = true;
                playVideo(position, false);
                screencastSearchLayout.changeScreenCastVideo();
            }
            screencastSearchLayout.setCourseData(isPurchased, position == videoList.size() - 1, position);
        }
    }


    @Override
    public void bindListener() {

        btnCustomerService.setOnClickListener(new View.OnClickListener() { // 客服弹窗
            @Override
            public void onClick(View v) {
                // The dialog is built on the first click and shown again afterwards, so the id it
                // shows is the one loaded by then.
                if (getDialog(VideoDetailActivity.this) == null) {
                    // 自定义对话框
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_wechat_dialog_layout, null, false);
                    TextView tvWechatNo = (TextView) dialogView.findViewById(R.id.tv_wechat_id);
                    TextView tvSure = (TextView) dialogView.findViewById(R.id.tv_sure);
                    ImageView ivFork = (ImageView) dialogView.findViewById(R.id.iv_fork);
                    ImageView ivAvatar = (ImageView) dialogView.findViewById(R.id.iv_avatar);

                    mImageManager.loadResImage(R.drawable.pic_custom_avatar, ivAvatar);

                    tvWechatNo.setText("微信号:" + getWechatNo(VideoDetailActivity.this) + " " + "已复制");

                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty id does nothing.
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

                    // Built 86% wide with setCancelable(false), and kept for later clicks.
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
                // Keyboard height is the root height minus the bottom of the visible frame. With a
                // 1920 px screen the limit is 640: a root of 1800 and a visible bottom of 1000
                // give 800, so the keyboard counts as open.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getHeight();
                int heightDifference = screenHeight - r.bottom;

                // The flag is recomputed only while it is set or the difference is non-zero, so a
                // zero difference with the flag off does nothing.
                if (getDiscussTabShown(VideoDetailActivity.this) || heightDifference != 0) {
                    if (heightDifference > getPageCount(VideoDetailActivity.this)) {
                        setDiscussTabShown(VideoDetailActivity.this, true);
                    } else {
                        setDiscussTabShown(VideoDetailActivity.this, false);
                    }
                }
            }
        });

        // Opens the rating dialog.
        courseIntroHolder.llEvaluateContainer.setOnClickListener(new View.OnClickListener() { // 点击评估
            @Override
            public void onClick(View v) {
                reloadDetails(VideoDetailActivity.this);
            }
        });

        courseIntroHolder.ivDetailShare.setOnClickListener(new View.OnClickListener() { // 简介页分享
            @Override
            public void onClick(View v) {
                // The intro and list shares use the course title and image.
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
                // The end panel shares the current video title and image.
                dispatchVideoUpdate(VideoDetailActivity.this, getShareUrl(VideoDetailActivity.this), getSharePicUrl(VideoDetailActivity.this));
            }
        });

        llReplay.setOnClickListener(new View.OnClickListener() { // 重播
            @Override
            public void onClick(View v) {
                // Replay: the flag makes the next onPrepared start from the beginning.
                setReady(VideoDetailActivity.this, true);
                requestPlay(VideoDetailActivity.this, getPlaylistId(VideoDetailActivity.this)); // 请求播放地址
            }
        });

        llDoExercise.setOnClickListener(new View.OnClickListener() { // 做一做练习
            @Override
            public void onClick(View v) {
                // 0 opens the all-done dialog, 1 stops the countdown and opens
                // ExerciseOnlineActivity for the vid under code 5008, and -1 shows a toast.
                int state = getState(VideoDetailActivity.this);
                if (state != -1) {
                    switch (state) {
                        case 0:
                            applyTitle(VideoDetailActivity.this, getCurrentVideoId(VideoDetailActivity.this));
                            break;
                        case 1:
                            getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                            Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("vid", Integer.parseInt(getCurrentVideoId(VideoDetailActivity.this)));
                            bundle.putString("from", "视频");
                            intent.putExtras(bundle);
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
                // The first click adds to the cart; after that it opens the cart.
                if (isAddedToCart(VideoDetailActivity.this)) {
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
                // Starts at 0 unless a saved position applies.
                int seekToPosition = 0;

                mediaController.preparedView();

                // Stops SmallVideoService if it is running, matched by the package name plus
                // .service.SmallVideoService.
                if (ServiceUtils.isServiceRunning(mContext, mContext.getPackageName() + ".service.SmallVideoService")) {
                    Intent intent = new Intent(mContext, SmallVideoService.class);
                    stopService(intent);
                }

                // Restarts the watch-time clock for the next play report.
                setLastClickTime(VideoDetailActivity.this, System.currentTimeMillis() / 1000);

                // Normal start seeks to last_position, given in seconds: "90" gives 90,000 ms, and
                // if the video is only 60,000 ms long the seek goes to its end instead. After a
                // replay or a bitrate change no seek happens and both flags are cleared.
                if (!isReady(VideoDetailActivity.this) && !isCommentEditing(VideoDetailActivity.this)) {
                    if (((VideoDetailBean.VideosBean) getVideoBeans(VideoDetailActivity.this).get(getPageIndex(VideoDetailActivity.this))).getLast_position() != null) {
                        seekToPosition = Integer.parseInt(((VideoDetailBean.VideosBean) getVideoBeans(VideoDetailActivity.this).get(getPageIndex(VideoDetailActivity.this))).getLast_position()); // 有历史记录播放
                    }

                    if (seekToPosition > 0) {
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

                // When isDownloading is set the player is paused right after it is ready.
                if (isDownloadPaused(VideoDetailActivity.this)) {
                    mediaController.doPauseResume();
                }
            }
        });

        videoview.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
                // Starts the danmu together with preloaded playback.
                if (getDanmuFragmentNew(VideoDetailActivity.this) != null) {
                    getDanmuFragmentNew(VideoDetailActivity.this).start();
                }
            }
        });

        ((PolyvVideoViewListenerEvent)videoview).setOnInfoListener(new IPolyvOnInfoListener2() {

            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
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
                // Returns true for every info code.
                return true;
            }

        });

        ((PolyvVideoViewListenerEvent)videoview).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            // After a video ends: hands back module_id with result 5018 when is_complete is "0",
            // pauses danmu, leaves full screen, shows the end panel, starts the countdown unless
            // it was the last video of a bought course, and reports the session with the full
            // duration as position.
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

                // isLoading returns fullScreen, so landscape is left before the panel shows.
                if (isLoading(VideoDetailActivity.this)) {
                    changeToPortrait();
                }

                if (isFullScreen(VideoDetailActivity.this)) {

                    // Last entry: the all-played text and no countdown.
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
                        // 5 seconds, shown at once; the runnable takes over one second later.
                        setRemaining(VideoDetailActivity.this, 5);
                        String mAttentionText = getString(R.string.wait_for_next_video);
                        String mAttentionWordString = String.format(mAttentionText, getWaitSeconds(VideoDetailActivity.this));
                        SpannableString mAttentionWordSpannable = new SpannableString(mAttentionWordString);

                        int color = ContextCompat.getColor(mContext, R.color.theme_color);
                        ForegroundColorSpan mAttentionWordSpan = new ForegroundColorSpan(color);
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

                        getHandler(VideoDetailActivity.this).postDelayed(getRefreshRunnable(VideoDetailActivity.this), 1000);
                    }
                } else {
                    // An unbought course shows only the end panel, with no countdown and no
                    // exercise button.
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

                // The position sent is the whole duration in seconds, and the watch time is now
                // minus playStartTime.
                reportPlayEndFor(VideoDetailActivity.this, getCurrentVideoId(VideoDetailActivity.this), getLastClickTime(VideoDetailActivity.this), videoview.getDuration() / 1000, (int) (System.currentTimeMillis() / 1000 - getLastClickTime(VideoDetailActivity.this)));
            }
        });

        // 向左滑动监听
        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {

            @Override
            public void callback(boolean isStart, boolean isEnd) {
                // seekPosition 0 means no swipe is in progress, so the start position is read once
                // per swipe.
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (getVideoPosition(VideoDetailActivity.this) == 0) {
                        setVideoPosition(VideoDetailActivity.this, videoview.getCurrentPosition());
                    }

                }

                // On release the player seeks to the target, the danmu follows, a finished video
                // restarts, and seekPosition goes back to 0.
                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);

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
                    // Each step, the first one included, goes back 5000 ms and stops at 0: from
                    // 30,000 ms three steps give 15,000.
                    setVideoPosition(VideoDetailActivity.this, getVideoPosition(VideoDetailActivity.this) - 5000);

                    tvType.setText("快退");
                    if (getVideoPosition(VideoDetailActivity.this) < 0){
                        setVideoPosition(VideoDetailActivity.this, 0);
                    }
                    // Shows the target and the duration in DateUtils time format.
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
                    // A target at the very end is pulled back 5000 ms so the seek lands before the
                    // end: with 600,000 ms it seeks to 595,000.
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
                    // Each step goes forward 5000 ms, capped at the duration.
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

                // Brightness goes up 5 per step, capped at 100; 98 becomes 100.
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

                // Brightness goes down 5 per step and stops at 0.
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

                // Volume goes up 10 per step, capped at 100; 95 becomes 100.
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

                // Volume goes down 10 per step and stops at 0.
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
                // A tap toggles the controller only with a network; without one it shows a toast.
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
                // Logs a different analytics event for bought and unbought courses before going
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
            // onLandscape switches to portrait and onPortrait switches to landscape.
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
                // Plays currentVid over the network.
                requestPlay(VideoDetailActivity.this, getPlaylistId(VideoDetailActivity.this));
            }
        });

        videoListHolder.ivDownloadAll.setOnClickListener(new View.OnClickListener() { // 下载全部listener
            @Override
            public void onClick(View v) {
                // Download-all through the static startDownload, with no permission check first.
                startDownload(VideoDetailActivity.this);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With z1 true, playAfterPermission opens the picture picker and returns before it
                // looks at the first two arguments.
                requestDownload(VideoDetailActivity.this, 0, false, true);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the comment bar. The cover bitmap and the picture data are cleared, so
                // a later send with no picture does nothing.
                getBottomBar(VideoDetailActivity.this).setVisibility(View.GONE);
                getBuyButton(VideoDetailActivity.this).setEnabled(false);
                setCoverBitmap(VideoDetailActivity.this, null);
                setCroppedBase64(VideoDetailActivity.this, "");
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled first so a second tap cannot send twice.
                getBuyButton(VideoDetailActivity.this).setEnabled(false);

                String data = getCommentEdit(VideoDetailActivity.this).getText().toString(); // 内容

                // Text of up to 100 characters is sent only with a picture; over 100 the button
                // comes back with a toast. With no picture the button stays disabled.
                if (data.length() <= 100) {
                    if (!getCroppedBase64(VideoDetailActivity.this).equals("")) {
                        processStrings(VideoDetailActivity.this, data, getCroppedBase64(VideoDetailActivity.this));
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
                // coverImage is selected while the search panel is visible, so a click hides an
                // open panel or shows a closed one.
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
                // The landscape button opens the landscape search panel.
                getScreencastSearchLayout2(VideoDetailActivity.this).show();
            }
        });

        screencastSearchLayout.setOnVisibilityChangedListener(new PolyvScreencastSearchLayout.OnVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(@NonNull View visibleView, int visibility) {
                // Keeps coverImage's selected state equal to the panel's visibility.
                if (visibility == View.VISIBLE) {
                    getBannerImage(VideoDetailActivity.this).setSelected(true);
                } else {
                    getBannerImage(VideoDetailActivity.this).setSelected(false);
                }
            }
        });
    }

    /**
     * Goes to landscape: requests the last sensed landscape side, flips fullScreen, hides the buy
     * bar, gives the controller the title or a not-bought notice, and lets the player fill the
     * screen. fullScreen is flipped, not set, so calls must alternate with changeToPortrait.
     */
    public void changeToLandscape() {

        lastOrientation = sensorOrientation;
        fullScreen = !fullScreen;
        setRequestedOrientation(lastOrientation);
        layoutBtn.setVisibility(View.GONE);

        if (isPurchased) {
            mediaController.changeToLandScape(currentModuleId);
        } else {
            mediaController.changeToLandScape("您尚未购买该课程，只能观看预览视频");
        }

        layoutVideo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Back to portrait: forces portrait, flips fullScreen, clears the controller title, shows the
     * buy bar for an unbought course and restores the 16:9 size from setupVideoView.
     */
    public void changeToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        fullScreen = !fullScreen;
        mediaController.changeToPortrait("");

        if (!isPurchased) {
            layoutBtn.setVisibility(View.VISIBLE);
        }

        layoutVideo.setLayoutParams(new RelativeLayout.LayoutParams(
                videoWidth,
                videoHeight));
    }

    /**
     * A touch down outside the comment row while the keyboard is up clears focus, hides the
     * keyboard and consumes the event, so the tap does not reach the view under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (PolyvUtils.isShouldHideKeyboard(bottomLayout, ev) && isDiscussTabShown) {
                if (inputMethodManager != null) {
                    commentEdit.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets the status bar to black before returning the layout.
     */
    @Override
    public int getLayoutId() {
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        return R.layout.activity_video_detail;
    }

    /**
     * 复制微信号并打开微信
     *
     * @param wechatId
     */
    public void goWechatService(String wechatId) {
        ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("Label", wechatId));
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();
        // Opens the messaging app's launcher activity only when UMShareAPI reports it installed
        // and supported; otherwise a toast asks to install or update it.
        UMShareAPI shareApi = UMShareAPI.get(mContext);
        SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
        if (!shareApi.isInstall(this, media)) {
            ToastUtils.showToast(mContext, "请先安装微信应用", 0);
        } else if (!UMShareAPI.get(mContext).isSupport(this, media)) {
            ToastUtils.showToast(mContext, "请先更新微信应用", 0);
        } else {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            startActivity(intent);
        }
    }

    /**
     * Loads contact info, sets the crop folder, hooks the long image adapter, registers the
     * network receiver, reads cid, vid, subject_id and module_id, and creates the database before
     * the detail and recommend requests start.
     */
    @Override
    public void initData() {
        loadContactInfo();
        cacheDir = FileUtils.getImageFileDir() + "crops" + File.separator;

        packageImgAdapter = new PackageImgListAdapter(mContext, longImageList);
        courseIntroHolder.mlvImgList.setAdapter(packageImgAdapter);

        networkReceiver = new NetWorkStateChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        // Stores 3 under APP_SHARE_KEY; onDestroy removes it.
        ValueStore.put(VideoDetailActivity.this, APP_SHARE_KEY, 3);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args != null) {
                courseId = args.getString("cid");
                videoId = args.getString("vid");
                subjectId = args.getString("subject_id");
                moduleId = args.getString("module_id");
            }
        }
        // The download paths check this for null before downloading.
        downloadPath = PolyvSDKClient.getInstance().getDownloadDir().toString();
        dbManager = new DBManager(this);
        // A third of the screen height: 640 for 1920 px.
        oneThirdScreenHeight = ScreenUtils.getScreenHeight(mContext) / 3;
        loadVideoDetail();
        loadDetailRecommend();
    }

    /**
     * Builds the views: keeps the screen on, registers for Boolean events, starts the orientation
     * listener, sizes the player, inflates the intro, list, discuss and recommend layouts, builds
     * the adapters and the pager, and wires the screencast views.
     */
    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getBus().register(this, Boolean.class);

        orientationListener = new OrientationEventListener(mContext) {

            @Override
            public void onOrientationChanged(int orientation) {

                // Angles between 45 and 135 map to reverse landscape and between 225 and 315 to
                // landscape: 90 gives reverse, 270 gives normal; other angles keep the last
                // reading.
                if (orientation > 45 && orientation < 135) {
                    setSensorOrientation(VideoDetailActivity.this, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (orientation > 225 && orientation < 315) {
                    setSensorOrientation(VideoDetailActivity.this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                // Only while already in landscape, and only when the side changed, is the new side
                // requested.
                if (VideoDetailActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (getLastOrientation(VideoDetailActivity.this) != getSensorOrientation(VideoDetailActivity.this)) {
                        setLastOrientation(VideoDetailActivity.this, getSensorOrientation(VideoDetailActivity.this));
                        VideoDetailActivity.this.setRequestedOrientation(getSensorOrientation(VideoDetailActivity.this));
                    }
                }
            }
        };
        orientationListener.enable();

        setupVideoView();

        // 详情框，讨论部份，推荐部分的View集合，保存到List中
        pageViews = new ArrayList<>();
        // 课程详情view
        View courseIntroLayout = LayoutInflater.from(mContext).inflate(R.layout.video_course_introduction_layout, null);
        courseIntroHolder = new CourseIntroHolder(courseIntroLayout);
        pageViews.add(courseIntroLayout);

        // 视频列表view
        View videoListLayout = LayoutInflater.from(mContext).inflate(R.layout.video_detail_video_list_layout, null);
        videoListHolder = new VideoListHolder(videoListLayout);

        videoList = new ArrayList<>();

        videoListAdapter = new VideoDetailListAdapter(mContext, videoList);
        videoListAdapter.setOnDownloadClickListener(this);
        videoListAdapter.setOnExerciseClickListener(this);
        videoListAdapter.setOnItemClickListener(this);
        videoListAdapter.setOnItemScreenCastClickListener(this);
        videoListHolder.lvVideo.setAdapter(videoListAdapter);

        pageViews.add(videoListLayout);

        // 带图讨论view
        View videoDiscussLayout = LayoutInflater.from(mContext).inflate(R.layout.video_detail_discuss_list_with_pic_layout, null);

        // Discuss page: its views are looked up by id here, not bound by a holder.
        commentList2 = new ArrayList<>();
        emptyLayout = (FrameLayout) videoDiscussLayout.findViewById(R.id.fl_no_discuss_container);

        bottomLayout = (LinearLayout) videoDiscussLayout.findViewById(R.id.layout_input);
        refreshLayout2 = (CanRefreshLayout) videoDiscussLayout.findViewById(R.id.crl_discuss);
        refreshHeader = (CjktRefreshView) videoDiscussLayout.findViewById(R.id.can_refresh_header);
        refreshLayout2.setOnRefreshListener(this);
        refreshLayout2.setOnLoadMoreListener(this);
        refreshHeader.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        commentRecycler = (RecyclerView) videoDiscussLayout.findViewById(R.id.can_content_view);
        commentEdit = (EditText) videoDiscussLayout.findViewById(R.id.et_discuss);
        downloadButton = (ImageView) videoDiscussLayout.findViewById(R.id.iv_pic_comment);
        buyButton = (Button) videoDiscussLayout.findViewById(R.id.btn_send_comment);
        // Sending stays off until a cropped picture exists.
        buyButton.setEnabled(false);
        bottomBar = (RelativeLayout) videoDiscussLayout.findViewById(R.id.rl_selected_pic_comment);
        cropImageView = (ImageView) videoDiscussLayout.findViewById(R.id.iv_selected_pic_comment);
        backImage = (ImageView) videoDiscussLayout.findViewById(R.id.iv_selected_pic_comment_close);


        discussAdapter = new RvDiscussWithPicAdapter(mContext, commentList2);
        commentRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        commentRecycler.setAdapter(discussAdapter);


        View videoRecommendLayout = LayoutInflater.from(mContext).inflate(R.layout.video_course_recommend_layout, null);
        priceText = (TextView) videoRecommendLayout.findViewById(R.id.tv_price);
        coverView = (ImageView) videoRecommendLayout.findViewById(R.id.iv_cover);
        descText = (TextView) videoRecommendLayout.findViewById(R.id.tv_desc);
        pageViews.add(videoRecommendLayout);

        pagerAdapter = new VpVideoDetailAdapter(pageViews, getResources().getStringArray(
                R.array.arrVideoDetail));

        // Keeps up to two pages on each side alive, so all three pages keep their state.
        vpContainer.setOffscreenPageLimit(2);
        vpContainer.setAdapter(pagerAdapter);
        tlTab.setIndicatorAutoFitText(true);
        tlTab.setupWithViewPager(vpContainer);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);


        // Both screencast buttons live inside the controller layout.
        coverImage = (ImageView) mediaController.findViewById(R.id.iv_screencast_search);
        inputToggle = (ImageView) mediaController.findViewById(R.id.iv_screencast_search_land);
        screencastSearchLayout = (PolyvScreencastSearchLayout) findViewById(R.id.fl_screencast_search);
        screencastSearchLayoutLand = (PolyvScreencastSearchLayout) findViewById(R.id.fl_screencast_search_land);
        screencastStatusLayout = (PolyvScreencastStatusLayout) findViewById(R.id.fl_screencast_status);
        screencastStatusLayout.setOnLandChangeListener(this);
        // The status layout gets both search layouts and the player; the search layouts share the
        // helper and report back to the status layout.
        screencastStatusLayout.setScreencastSearchLayout(screencastSearchLayout);
        screencastStatusLayout.setLandScreencastSearchLayout(screencastSearchLayoutLand);
        screencastStatusLayout.setVideoView(videoview);
        screencastStatusLayout.setMediaController(mediaController);
        screencastManager = PolyvScreencastManager.getInstance(this);
        screencastSearchLayout.setOnScreenCastVideoFinishListener(this);
        screencastSearchLayout.setScreencastHelper(screencastManager);
        screencastSearchLayoutLand.setScreencastHelper(screencastManager);
        screencastSearchLayout.setScreencastStatusLayout(screencastStatusLayout);
        screencastSearchLayoutLand.setScreencastStatusLayout(screencastStatusLayout);
    }

    /**
     * 长图
     *
     * @param imgUrl
     * @param width
     */
    public void loadLongUrlImage(String imgUrl, final int width) {
        // Target for the long intro image: it slices the bitmap to fit the GL texture limit, adds
        // the slices to longImageList, hides the preview and refreshes the adapter.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                int bWidth = bitmap.getWidth();
                int bHeight = bitmap.getHeight();

                // Scale from bitmap to display width: a 500 px bitmap shown at 1000 px gives 2.0,
                // so a bitmap 5000 px tall is shown 10,000 px tall.
                float wayHeight = (float) width / (float) bWidth;
                int nowHeight = (int) (wayHeight * bHeight);
                int GLES_TEXTURE_LIMIT = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    GLES_TEXTURE_LIMIT = ImageManager.getInstance().getGLESTextureLimitEqualAboveLollipop();
                } else {
                    GLES_TEXTURE_LIMIT = ImageManager.getInstance().getGLESTextureLimitBelowLollipop();
                }

                if (0 != GLES_TEXTURE_LIMIT) {
                    // Half the texture limit is the slice height in bitmap rows, less 400 when the
                    // shown height is larger. With a limit of 8192: 4096, then 3696; the 5000 row
                    // bitmap gives one slice of 3696 rows shown 7392 px tall, plus a remainder of
                    // 1304 rows shown 10,000 - 7392 = 2608 px tall.
                    int pageSize = GLES_TEXTURE_LIMIT / 2;
                    if (nowHeight > pageSize) {
                        pageSize = pageSize - 400;
                        int wayHeight2 = (int) (pageSize * wayHeight);
                        int pageCount = bHeight / pageSize;
                        // 计算具体有多少页（长图）
                        for (int i = 0; i < pageCount; i++) {
                            LongImageInfoBean mImageBean = new LongImageInfoBean();
                            mImageBean.setCloseHardware(false);
                            Bitmap bm = Bitmap.createBitmap(bitmap, 0, i * pageSize, bWidth, pageSize);
                            mImageBean.setBitmap(bm);
                            mImageBean.setImageWidth(width);
                            mImageBean.setImageHeight(wayHeight2);
                            // 添加到我们的 LongImageList
                            getLongImageList(VideoDetailActivity.this).add(mImageBean);
                        }

                        // 有除不尽的情况
                        int mergeHeight = nowHeight - wayHeight2 * pageCount;
                        if (bHeight % pageSize != 0) {
                            LongImageInfoBean mImageBean = new LongImageInfoBean();
                            mImageBean.setCloseHardware(false);
                            int lastHeight = pageSize * pageCount;
                            int remainingHeight = bHeight - lastHeight;
                            Bitmap bm = Bitmap.createBitmap(bitmap, 0, lastHeight, bWidth, remainingHeight);
                            mImageBean.setBitmap(bm);
                            mImageBean.setImageWidth(width);
                            mImageBean.setImageHeight(mergeHeight);
                            getLongImageList(VideoDetailActivity.this).add(mImageBean);
                        }
                    } else {
                        // Short enough for one texture: one entry with the whole bitmap.
                        LongImageInfoBean mImageBean = new LongImageInfoBean();
                        mImageBean.setCloseHardware(false);
                        mImageBean.setBitmap(bitmap);
                        mImageBean.setImageWidth(width);
                        mImageBean.setImageHeight(nowHeight);
                        getLongImageList(VideoDetailActivity.this).add(mImageBean);
                    }
                } else {
                    // 取不到纹理上限时整张显示，并关闭硬件加速
                    LongImageInfoBean mImageBean = new LongImageInfoBean();
                    mImageBean.setCloseHardware(true);
                    mImageBean.setBitmap(bitmap);
                    mImageBean.setImageWidth(width);
                    mImageBean.setImageHeight(nowHeight);
                    getLongImageList(VideoDetailActivity.this).add(mImageBean);
                }
                // Hides the placeholder once the slices exist.
                courseIntroHolder.ivPreView.setVisibility(View.GONE);
                getPackageImgAdapter(VideoDetailActivity.this).upData(getLongImageList(VideoDetailActivity.this));
                // Drops the strong reference once the image has been handled.
                getPicassoTargets(VideoDetailActivity.this).remove(this);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // On failure the reference is dropped and the placeholder stays.
                getPicassoTargets(VideoDetailActivity.this).remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // 保存target引用，加载结束后移除
        picassoTargets.add(target);
        // Load the bitmap
        Picasso.with(this)
                .load(imgUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                .placeholder(R.drawable.img_holder_rect)
                .error(R.drawable.img_holder_rect)
                .config(Bitmap.Config.RGB_565)
                .into(target);
    }

    /**
     * Share results go to UMShareAPI first. 5008 from the exercise screens resumes the countdown
     * and, on result 5018, reloads and passes 5018 on; result 5019 reloads and advances; 38
     * retries playback; 39 resumes downloads; 2 crops the picked picture; 3 reads the crop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5008) {
            if (currentLoadCount > 0 && currentLoadCount <= 5) {
                downloadHandler.post(nextVideoCountdown);
            }
            // 5018 refreshes counts without moving on and hands module_id back to the caller.
            if (resultCode == 5018) {
                loadVideoDetail(false);
                Intent intent = new Intent();
                intent.putExtra("module_id", moduleId);
                setResult(5018,intent);
            }
        }
        // Result 5019 from any request reloads and moves to the next video.
        if (resultCode == 5019) {
            loadVideoDetail(true);
        }
        if (requestCode==38){
            playVideoByNetwork(currentVid);
        }
        if (requestCode==39){
            // Resumes only when the setting now allows mobile data.
            if(CacheUtils.getBoolean(mContext,"CARD_NET_SWITCH")&&requestCode==39){
                PolyvVideoVO.loadVideo(currentPlId, videoLoadedListener);
            }
        }
        if (requestCode == 2 && data != null) {
            if (resultCode == RESULT_OK) {
                // Cropping needs mounted external storage; without it a toast shows and the method
                // returns.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(mContext,"SD卡不可用",Toast.LENGTH_SHORT).show();
                    return;
                }
                //用户完成选择图片动作
                startCrop(data.getData(),3);
            }
        }
        if (requestCode == 3) {
            // Any result other than OK cancels the crop; the cropped image is read from its file,
            // so a null data with RESULT_OK still reaches onCropResult.
            if (resultCode != RESULT_OK) {
                Toast.makeText(this,"取消选择",Toast.LENGTH_SHORT).show();
                return;
            } else {
                onCropResult(data);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back: hides the screencast status, leaves full screen first, sets results, closes the
     * picture bar if open, and only then leaves.
     */
    @Override
    public void onBackPressed() {
        screencastStatusLayout.hide(true);
        if (fullScreen) {
            changeToPortrait();
        } else {
            if (isDownloading2) {
                setResult(1);
            }
            if (videoList != null && videoList.size()!=0){
                // Returns 5018 when the entry at currentIndex is not complete and between 1 ms and
                // 60 s are left: a duration of 600,000 with position 560,000 leaves 40,000, so
                // 5018 is set.
                if(Integer.parseInt(videoList.get(currentIndex).getIs_complete())==0&&videoview.getDuration()-videoview.getCurrentPosition()>1&&videoview.getDuration()-videoview.getCurrentPosition()<=60000){
                    Intent intent = new Intent();
                    intent.putExtra("module_id", moduleId);
                    setResult(5018,intent);
                }
            }
            // An open picture bar is closed instead of leaving.
            if (bottomBar.getVisibility() == View.VISIBLE) {
                commentEdit.clearFocus();
                bottomBar.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Marks the next prepare as a bitrate change, so it does not seek.
     */
    @Override
    public void onBitRateChange() {
        bitRateChanged = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lays out the controller again after the configuration change.
        mediaController.resetControllerLayout();
    }

    /**
     * Tears down what setup made: the receiver, the event bus, the ValueStore key, the orientation
     * listener, then every pending countdown and download message, the player and the loading
     * dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(networkReceiver);
        EventBus.getBus().unRegister(this);
        ValueStore.remove(this, "APP_SHARE_KEY");
        orientationListener.disable();
        // null removes every callback and message, which also ends the countdown.
        downloadHandler.removeCallbacksAndMessages(null);
        if (videoview != null) {
            videoview.release(true);
        }
        videoview.destroy();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A list download icon goes through the permission check; the adapter's second argument
     * becomes startDownload's download-all flag.
     */
    @Override
    public void onDownloadClick(int position, boolean isDownloaded) {
        requestWithPermission(position, isDownloaded, false);
    }

    /**
     * Recomputes exerciseState from the tapped entry and acts on it for a bought course, with the
     * same three cases as llDoExercise.
     */
    @Override
    public void onExerciseClick(int position) {
        VideoDetailBean.VideosBean entity = videoList.get(position);
        int max = entity.getQuestion_num() == null ? 0 : Integer.parseInt(
                entity.getQuestion_num());
        if (entity.getComplete_question() < max) {
            exerciseState = 1;
        } else if (max == 0) {
            exerciseState = -1;
        } else {
            exerciseState = 0;
        }

        if (isPurchased) {
            switch (exerciseState) {
                case -1:
                    Toast.makeText(mContext, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    showExerciseDoneDialog(entity.getVid());
                    break;
                case 1:
                    downloadHandler.removeCallbacks(nextVideoCountdown);
                    Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("vid", Integer.parseInt(entity.getVid()));
                    bundle.putString("from", "视频");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 5008);
                    break;
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能做题，快去购买吧", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A bought course or a free entry only prepares the overlay; playback starts from tvPlay.
     */
    @Override
    public void onItemClick(int position) {
        if (isPurchased || videoList.get(position).getIsfree().equals("1")) {
            playVideo(position, true);
        }
    }

    @Override
    public void onLandscape() {
    }

    /**
     * liked 0 sends a like for the entry at pageIndex; any other value shows a toast.
     */
    @Override
    public void onLikeClick() {
        if (videoList.get(pageIndex).getLiked() == 0) {
            likeVideo(videoList.get(pageIndex).getVid());
        } else {
            Toast.makeText(mContext, "您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request and goes back on error, so a failed load
        // asks for that page again the next time.
        commentPage+=1;
        // Requests the next page for currentVideoId; on success the page is appended and the
        // adapter redrawn.
        mAPIService.getVideoCommentData(Integer.parseInt(currentVideoId), 0, commentPage, commentPageSize)
                .enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
                    @Override
                    public void onError(int code, String msg) {
                        commentPage-=1;
                        getRefreshLayout(VideoDetailActivity.this).loadMoreComplete();
                        hideLoadWindow();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }



                    @Override
                    public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                        List<VideoCommentBeanNew.DataBean> beanList = response.getData().getData();
                        if (beanList != null) {
                            getCommentList(VideoDetailActivity.this).addAll(beanList);
                        }
                        getDiscussAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                        getRefreshLayout(VideoDetailActivity.this).loadMoreComplete();
                        hideLoadWindow();
                    }
                });
    }

    /**
     * Pauses playback and, for a bought course, reports the position and the watch time since
     * playStartTime.
     */
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("视频详情页面");
        hideLoadWindow();
        super.onPause();
        if (videoview != null) {
            videoview.pause();
            if (isPurchased) {
                reportPlayEnd(currentVideoId, playStartTime, videoview.getCurrentPosition() / 1000,
                        (int) (System.currentTimeMillis() / 1000 - playStartTime));
            }
        }
    }

    @Override
    public void onPortrait() {
    }

    @Override
    public void onRefresh() {
        // The comment page counter resets and the list is reloaded from page 1.
        commentPage = 1;
        loadVideoComments(Integer.parseInt(currentVideoId));
    }

    /**
     * Forwards the grant results to the generated dispatcher.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        VideoDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    /**
     * A player paused by onPause restarts here, and playStartTime is reset so the paused time is
     * not counted.
     */
    @Override
    public void onResume() {
        if (videoview.isPauseState()) {
            videoview.start();
            playStartTime = System.currentTimeMillis() / 1000;
        }
        MobclickAgent.onPageStart("视频详情页面");
        super.onResume();
    }

    /**
     * The controller share uses the current title and image.
     */
    @Override
    public void onShare() {
        showShareDialog(currentModuleId, courseTitle);
    }

    /**
     * A finished cast moves to the next entry: when index 3 finishes, entry 4 is selected and
     * sent, and the search layout learns whether 4 is the last one.
     */
    @Override
    public void screenCastVideoFinish(int index) {
        index++;
        videoListAdapter.setSelectionId(index);
        isCastPending = true;
        playVideo(index, false);
        screencastSearchLayout.setCourseData(isPurchased, index == videoList.size() - 1, index);
        screencastSearchLayout.changeScreenCastVideo();
    }

    /**
     * Any Boolean event on the bus hides the loading window that the share targets show.
     */
    @Override
    public void update(Event<Boolean> event) {
        hideLoadWindow();
    }

    /**
     * Centres the tapped entry: on a 1080 px screen an item at left 700 and width 200 scrolls by
     * 700 - 540 + 100 = 260 px. Then comments reload from page 1 for that video.
     */
    @Override
    public void onItemClick(RecycleVideoIndexAdapter.ViewHolder holder) {
        recyclerView.smoothScrollBy(holder.itemView.getLeft() - (ScreenUtils.getScreenWidth(mContext) / 2) + (holder.itemView.getWidth() / 2), 0);
        commentPage = 1;
        currentVideoId = videoList.get(holder.getAdapterPosition()).getVid();
        loadVideoComments(Integer.parseInt(currentVideoId));
    }

    public static VideoDetailListAdapter getVideoDetailAdapter(VideoDetailActivity activity) {
        return activity.videoListAdapter;
    }

    public static RvDiscussWithPicAdapter getCommentAdapter(VideoDetailActivity activity) {
        return activity.discussAdapter;
    }

    public static FrameLayout getCommentEmptyLayout(VideoDetailActivity activity) {
        return activity.emptyLayout;
    }

    /**
     * Same object as getRefreshLayout.
     */
    public static CanRefreshLayout getCommentRefreshLayout(VideoDetailActivity activity) {
        return activity.refreshLayout2;
    }

    /**
     * Returns bottomBar, the picked picture bar.
     */
    public static RelativeLayout getCommentInputLayout(VideoDetailActivity activity) {
        return activity.bottomBar;
    }

    /**
     * Returns buyButton, the send button.
     */
    public static Button getSendButton(VideoDetailActivity activity) {
        return activity.buyButton;
    }

    public static String getCurrentVideoId(VideoDetailActivity activity) {
        return activity.currentVideoId;
    }

    public static String setCurrentVideoId(VideoDetailActivity activity, String currentVideoId) {
        activity.currentVideoId = currentVideoId;
        return currentVideoId;
    }

    public static String getCroppedBase64(VideoDetailActivity activity) {
        return activity.croppedBase64;
    }

    public static String setCroppedBase64(VideoDetailActivity activity, String croppedBase64) {
        activity.croppedBase64 = croppedBase64;
        return croppedBase64;
    }

    /**
     * Returns isPurchased, like isFullScreen.
     */
    public static boolean isCourseBought(VideoDetailActivity activity) {
        return activity.isPurchased;
    }

    public static boolean isAddedToCart(VideoDetailActivity activity) {
        return activity.isAddedToCart;
    }

    public static boolean setAddedToCart(VideoDetailActivity activity, boolean isAddedToCart) {
        activity.isAddedToCart = isAddedToCart;
        return isAddedToCart;
    }

    /**
     * Writes isAddedToCart; loadVideoDetail passes the in_cart state.
     */
    public static boolean setLandscape(VideoDetailActivity activity, boolean isAddedToCart) {
        activity.isAddedToCart = isAddedToCart;
        return isAddedToCart;
    }

    /**
     * Writes isDownloading2, which makes onBackPressed set result 1.
     */
    public static boolean setCartChanged(VideoDetailActivity activity, boolean isCartChanged) {
        activity.isDownloading2 = isCartChanged;
        return isCartChanged;
    }

    /**
     * Same field as getNextVideoCountdownSeconds.
     */
    public static int getWaitSeconds(VideoDetailActivity activity) {
        return activity.currentLoadCount;
    }

    /**
     * Same as getDownloadNotification.
     */
    public static Notification getNotification(VideoDetailActivity activity) {
        return activity.downloadNotification;
    }

    /**
     * True while the whole list is being downloaded (see downloadAllVideos and startDownload).
     */
    public static boolean isScreencasting(VideoDetailActivity activity) {
        return activity.downloadAll;
    }

    /**
     * Returns the keyboard threshold, a third of the screen height.
     */
    public static int getPageCount(VideoDetailActivity activity) {
        return activity.oneThirdScreenHeight;
    }

    /**
     * Returns courseId.
     */
    public static String getShareTitle2(VideoDetailActivity activity) {
        return activity.courseId;
    }

    /**
     * Returns the exercise id kept in shareTitle; getExerciseId reads the same field.
     */
    public static String getShareTitle(VideoDetailActivity activity) {
        return activity.shareTitle;
    }

    public static String setShareTitle(VideoDetailActivity activity, String shareTitle) {
        activity.shareTitle = shareTitle;
        return shareTitle;
    }

    public static String getExerciseId(VideoDetailActivity activity) {
        return activity.shareTitle;
    }

    public static String setExerciseId(VideoDetailActivity activity, String shareTitle) {
        activity.shareTitle = shareTitle;
        return shareTitle;
    }

    /**
     * Returns the course exercise question count.
     */
    public static int getSelectedIndex(VideoDetailActivity activity) {
        return activity.selectedIndex;
    }

    public static int setSelectedIndex(VideoDetailActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    /**
     * Same field as setSelectedIndex.
     */
    public static int setExerciseRemaining(VideoDetailActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    /**
     * Writes exerciseState.
     */
    public static int setSelectedPosition(VideoDetailActivity activity, int exerciseState) {
        activity.exerciseState = exerciseState;
        return exerciseState;
    }

    /**
     * Returns the landscape screencast search panel.
     */
    public static PolyvScreencastSearchLayout getScreencastSearchLayout2(VideoDetailActivity activity) {
        return activity.screencastSearchLayoutLand;
    }

    public static AlertDialog setDialog(VideoDetailActivity activity, AlertDialog dialog) {
        activity.bitrateDialog = dialog;
        return dialog;
    }

    /**
     * Returns bitRateChanged, the skip-seek flag.
     */
    public static boolean isCommentEditing(VideoDetailActivity activity) {
        return activity.bitRateChanged;
    }

    public static boolean setCommentEditing(VideoDetailActivity activity, boolean bitRateChanged) {
        activity.bitRateChanged = bitRateChanged;
        return bitRateChanged;
    }

    /**
     * Returns seekPosition, the swipe target in ms; 0 means no swipe.
     */
    public static int getVideoPosition(VideoDetailActivity activity) {
        return activity.seekPosition;
    }

    public static int setVideoPosition(VideoDetailActivity activity, int seekPosition) {
        activity.seekPosition = seekPosition;
        return seekPosition;
    }

    public static int setLastOrientation(VideoDetailActivity activity, int lastOrientation) {
        activity.lastOrientation = lastOrientation;
        return lastOrientation;
    }

    public static int getSensorOrientation(VideoDetailActivity activity) {
        return activity.sensorOrientation;
    }

    public static int setSensorOrientation(VideoDetailActivity activity, int sensorOrientation) {
        activity.sensorOrientation = sensorOrientation;
        return sensorOrientation;
    }

    /**
     * Views of the course intro page, bound by ButterKnife from the layout inflated in initView;
     * bindCourseIntro fills them.
     */
    public class CourseIntroHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_learned_num)
        public TextView tvLearnedNum;
        @BindView(R.id.tv_evaluate_num)
        public TextView tvEvaluateNum;
        @BindView(R.id.iv_detail_share)
        public ImageView ivDetailShare;
        @BindView(R.id.ll_evaluate_container)
        public LinearLayout llEvaluateContainer;
        @BindView(R.id.iv_pre_view)
        public ImageView ivPreView;
        @BindView(R.id.tv_course_intro)
        public TextView tvCourseIntro;
        @BindView(R.id.tv_course_desc)
        public TextView tvCourseDesc;
        @BindView(R.id.ll_user_evaluate_result_all_container)
        public LinearLayout llUserEvaluateResultAllContainer;
        @BindView(R.id.ll_evaluate_all_container)
        public LinearLayout llEvaluateAllContainer;
        /**
         * Star views of the course rating; bindCourseIntro casts each child to ImageView.
         */
        @BindView(R.id.ll_evaluate_result_container)
        public LinearLayout llEvaluateResultContainer;
        /**
         * Star views of the user's own rating.
         */
        @BindView(R.id.ll_user_evaluate_result_container)
        public LinearLayout llUserEvaluateResultContainer;
        @BindView(R.id.mlv_img_list)
        public MyListView mlvImgList;
        @BindView(R.id.tv_user_evaluate_num)
        public TextView tvUserEvaluateNum;
        @BindView(R.id.tv_video_num)
        public TextView tvVideoNum;
        @BindView(R.id.pb_video_learn)
        public ProgressBar pbVideoLearn;
        @BindView(R.id.tv_video_learned)
        public TextView tvVideoLearned;
        @BindView(R.id.tv_video_total)
        public TextView tvVideoTotal;
        @BindView(R.id.ll_video_progress_container)
        public LinearLayout llVideoProgressContainer;
        @BindView(R.id.tv_exercise_num)
        public TextView tvExerciseNum;
        @BindView(R.id.pb_exercise_complete)
        public ProgressBar pbExerciseComplete;
        @BindView(R.id.tv_exercise_complete)
        public TextView tvExerciseComplete;
        @BindView(R.id.tv_exercise_total)
        public TextView tvExerciseTotal;
        @BindView(R.id.ll_exercise_progress_container)
        public LinearLayout llExerciseProgressContainer;
        @BindView(R.id.tv_teacher_name)
        public TextView tvTeacherName;

        public CourseIntroHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reacts to connectivity changes while playing: wifi switches to PolyvBitRate.ziDong and
     * mobile to PolyvBitRate.liuChang, each time setting the skip-seek flag first so the next
     * onPrepared does not seek to the saved position.
     */
    public class NetWorkStateChangeReceiver extends BroadcastReceiver {

        private NetWorkStateChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    CONNECTIVITY_SERVICE);
            // From API 21 the active network is checked; below it the wifi and mobile infos are
            // read separately.
            if (Build.VERSION.SDK_INT >= 21) {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            if (videoview != null && videoview.isPlaying()) {
                                setCommentEditing(VideoDetailActivity.this, true);
                                videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                            }
                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (videoview != null && videoview.isPlaying()) {
                                setCommentEditing(VideoDetailActivity.this, true);
                                videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                            }
                        }
                    } else {
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // No active network yet: check again after a short delay
                    getHandler(VideoDetailActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(
                                    CONNECTIVITY_SERVICE);
                            // After the delay only a connected mobile network changes the bitrate.
                            NetworkInfo info = conn.getActiveNetworkInfo();
                            if (info == null) {
                                Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                            } else {
                                if (info.isConnected()) {
                                    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                                        if (videoview != null && videoview.isPlaying()) {
                                            setCommentEditing(VideoDetailActivity.this, true);
                                            videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                                        }
                                    }
                                }
                            }
                        }
                    }, 1000);

                }
            } else {
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // Wifi is checked before mobile, so with both connected the wifi bitrate applies.
                if (wifiInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        setCommentEditing(VideoDetailActivity.this, true);
                        videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                    }
                } else if (mobileInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        setCommentEditing(VideoDetailActivity.this, true);
                        videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
}
