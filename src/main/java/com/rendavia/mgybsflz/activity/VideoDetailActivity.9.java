package com.rendavia.mgybsflz.activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.PackageImgListAdapter;
import com.rendavia.mgybsflz.adapter.RecycleVideoIndexAdapter;
import com.rendavia.mgybsflz.adapter.RvDiscussWithPicAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.adapter.VpVideoDetailAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.bean.LongImageInfoBean;
import com.rendavia.mgybsflz.bean.VideoCommentBeanNew;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.sqlite.DBManager;
import com.rendavia.mgybsflz.utils.FileUtils;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.TorlevoUtils;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.ValueStore;
import com.rendavia.mgybsflz.utils.cast.TorlevoScreencastManager;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.TorlevoScreencastSearchLayout;
import com.rendavia.mgybsflz.view.TorlevoScreencastStatusLayout;
import com.rendavia.mgybsflz.view.TabLayout.TabLayout;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, RecycleVideoIndexAdapter.OnItemClickListener, MediaController.OnBitRateChangeListener,
        MediaController.OnLikeClickListener, MediaController.OnShareListener, VideoDetailListAdapter.OnExerciseClickListener
        , VideoDetailListAdapter.OnDownloadClickListener, VideoDetailListAdapter.OnItemClickListener,
        EventObserver<Boolean>, TorlevoScreencastStatusLayout.OnLandChangeListener,
        VideoDetailListAdapter.OnItemScreenCastClickListener, TorlevoScreencastSearchLayout.OnScreenCastVideoFinishListener {

    private static final String APP_SHARE_KEY = "APP_SHARE_KEY";

    public VideoListHolder videoListHolder;
    public CourseIntroHolder courseIntroHolder;

    private boolean isDiscussTabShown = false;
    private int videoWidth;
    private int videoHeight;// 小窗时的高度，单位为px
    private int pageNumber;
    private int oneThirdScreenHeight;

    private List<LongImageInfoBean> longImageList = new ArrayList<>();
    private final List<Target> picassoTargets = new ArrayList<>();

    private VpVideoDetailAdapter pagerAdapter;
    private List<View> pageViews;
    public InputMethodManager inputMethodManager = null;
    @BindView(R.id.tl_tab)
    public TabLayout tlTab;
    @BindView(R.id.vp_container)
    public ViewPager vpContainer;
    @BindView(R.id.layout_btn)
    public LinearLayout layoutBtn;
    @BindView(R.id.layout_video)
    public RelativeLayout layoutVideo;
    @BindView(R.id.torlevo_player_media_controller)
    public MediaController mediaController;

    private NetWorkStateChangeReceiver networkReceiver;

    private CanRefreshLayout refreshLayout2;
    private CjktRefreshView refreshHeader;
    private RecyclerView commentRecycler;

    private LinearLayout bottomLayout;
    private EditText commentEdit;
    private ImageView picCommentButton;
    private Button sendCommentButton;
    private RelativeLayout selectedPicLayout;
    private ImageView selectedPicImage;
    private ImageView selectedPicCloseImage;
    private RvDiscussWithPicAdapter discussAdapter;
    private FrameLayout emptyLayout;
    private TextView priceText, descText;
    private ImageView coverView;

    private PackageImgListAdapter packageImgAdapter;

    private List<VideoCommentBeanNew.DataBean> commentList2;

    private List<VideoDetailBean.VideosBean> videoList;

    private VideoDetailListAdapter videoListAdapter;
    private String courseId, videoId;
    private String subjectId;
    private String moduleId = "-1";
    private boolean fullScreen = false;
    private boolean isPurchased;
    private String downloadPath;

    private DBManager dbManager;

    private OrientationEventListener orientationListener;
    private int sensorOrientation;
    private int lastOrientation;

    /**
     * Uses the last angle reported by the orientation listener, so the video turns to whichever
     * landscape side the device is held in. fullScreen is flipped rather than set, so this and
     * changeToPortrait must be called alternately or the flag ends up inverted.
     */
    public void changeToLandscape() {

        lastOrientation = sensorOrientation;
        // Toggled, not assigned: calling this twice in a row leaves fullScreen false while the
        // layout is landscape.
        fullScreen = !fullScreen;
        setRequestedOrientation(lastOrientation);
        layoutBtn.setVisibility(View.GONE);

        // Only buyers see the course title in landscape; others see a notice that only the preview
        // can be played.
        if (isPurchased) {
            mediaController.changeToLandScape(landscapeTitle);
        } else {
            mediaController.changeToLandScape("您尚未购买该课程，只能观看预览视频");
        }

        // Fills the whole window; changeToPortrait restores the small-window size saved in
        // videoWidth and videoHeight.
        layoutVideo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Counterpart of changeToLandscape; toggles fullScreen back, so the two must alternate.
     */
    public void changeToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        fullScreen = !fullScreen;
        mediaController.changeToPortrait("");

        // The purchase button bar is shown again only for users who have not bought the course;
        // changeToLandscape always hides it.
        if (!isPurchased) {
            layoutBtn.setVisibility(View.VISIBLE);
        }

        // videoWidth and videoHeight are the small-window size in px and must already be set by
        // this point.
        layoutVideo.setLayoutParams(new RelativeLayout.LayoutParams(
                videoWidth,
                videoHeight));
    }


    @BindView(R.id.videoview)
    public PolyvVideoView videoview;

    /**
     * A tap outside the comment input bar while the discussion tab is shown closes the keyboard
     * and consumes the touch. Returning true keeps the same tap from also reaching the view
     * underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (TorlevoUtils.isShouldHideKeyboard(bottomLayout, ev) && isDiscussTabShown) {
                // If the input service was never obtained, the event falls through to normal
                // dispatch and the keyboard stays open.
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
     * 视频列表选项卡的控件
     */
    public class VideoListHolder {
        @BindView(R.id.tv_update_status)
        public TextView tvUpdateStatus;
        @BindView(R.id.tv_ep)
        public TextView tvEp;
        @BindView(R.id.iv_download_all)
        public ImageView ivDownloadAll;
        @BindView(R.id.iv_video_share)
        public ImageView ivVideoShare;
        @BindView(R.id.lv_video)
        public ListView lvVideo;

        public VideoListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        // Set here because the base class asks for the layout id before the content view exists,
        // which is the earliest point to color the status bar.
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
        UMShareAPI shareApi = UMShareAPI.get(mContext);
        SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
        // The app must be installed and also new enough for UMShareAPI; each missing condition
        // gets its own message and nothing is launched.
        if (!shareApi.isInstall(this, media)) {
            ToastUtils.showToast(mContext, "请先安装微信应用", 0);
        } else if (!UMShareAPI.get(mContext).isSupport(this, media)) {
            ToastUtils.showToast(mContext, "请先更新微信应用", 0);
        } else {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the other app in its own task instead of stacking it on this
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            startActivity(intent);
        }
    }

    private String landscapeTitle;
    private ImageView screencastSearchLandView;
    private TorlevoScreencastStatusLayout screencastStatusLayout;
    private TorlevoScreencastSearchLayout screencastSearchLayout;
    private TorlevoScreencastSearchLayout screencastSearchLayoutLand;
    private TorlevoScreencastManager screencastManager;
    private ImageView screencastSearchView;

    private String cacheDir;
    private String videoInfoJson;

    @Override
    public void initData() {
        loadContactInfo();
        // Cropped images go in a "crops" subfolder of the image directory; the trailing separator
        // lets file names be appended directly.
        cacheDir = FileUtils.getImageFileDir() + "crops" + File.separator;

        packageImgAdapter = new PackageImgListAdapter(mContext, longImageList);
        courseIntroHolder.mlvImgList.setAdapter(packageImgAdapter);

        networkReceiver = new NetWorkStateChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here, so it has to be unregistered when the activity ends or the receiver
        // leaks.
        registerReceiver(networkReceiver, filter);

        ValueStore.put(VideoDetailActivity.this, APP_SHARE_KEY, 3);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            // Bundle.getString returns null for a missing key, so moduleId can turn from "-1" into
            // null when the extras lack "module_id". All ids stay null if there are no extras.
            if (args != null) {
                courseId = args.getString("cid");
                videoId = args.getString("vid");
                subjectId = args.getString("subject_id");
                moduleId = args.getString("module_id");
            }
        }
        downloadPath = PolyvSDKClient.getInstance().getDownloadDir().toString();
        dbManager = new DBManager(this);
        // One third of the screen height, in px.
        oneThirdScreenHeight = ScreenUtils.getScreenHeight(mContext) / 3;
        loadVideoDetail();
        loadDetailRecommend();
    }

    @Override
    public void initView() {
        // Keeps the screen on while this screen is visible, so playback is not interrupted by the
        // display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getBus().register(this, Boolean.class);

        orientationListener = new OrientationEventListener(mContext) {

            @Override
            public void onOrientationChanged(int orientation) {

                // Angles between 45 and 135 map to reverse landscape, and 225 to 315 map to
                // landscape. Angles near upright, upside down, or exactly on a boundary leave the
                // stored sensor orientation unchanged.
                if (orientation > 45 && orientation < 135) {
                    setSensorOrientation(VideoDetailActivity.this, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (orientation > 225 && orientation < 315) {
                    setSensorOrientation(VideoDetailActivity.this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                // Rotation is only followed while already in landscape, and only when the side
                // actually changes. Portrait is never requested from here.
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
        // Pages are added in the order: intro, video list, recommendations. The titles from
        // arrVideoDetail must follow the same order.
        courseIntroHolder = new CourseIntroHolder(courseIntroLayout);
        pageViews.add(courseIntroLayout);

        // 视频列表view
        View videoListLayout = LayoutInflater.from(mContext).inflate(R.layout.video_detail_video_list_layout, null);
        videoListHolder = new VideoListHolder(videoListLayout);

        // The adapter holds this same list, so later loads should fill it in place rather than
        // replace it.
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

        commentList2 = new ArrayList<>();
        emptyLayout = (FrameLayout) videoDiscussLayout.findViewById(R.id.fl_no_discuss_container);

        bottomLayout = (LinearLayout) videoDiscussLayout.findViewById(R.id.layout_input);
        refreshLayout2 = (CanRefreshLayout) videoDiscussLayout.findViewById(R.id.crl_discuss);
        refreshHeader = (CjktRefreshView) videoDiscussLayout.findViewById(R.id.can_refresh_header);
        refreshLayout2.setOnRefreshListener(this);
        refreshHeader.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        commentRecycler = (RecyclerView) videoDiscussLayout.findViewById(R.id.can_content_view);
        commentEdit = (EditText) videoDiscussLayout.findViewById(R.id.et_discuss);
        picCommentButton = (ImageView) videoDiscussLayout.findViewById(R.id.iv_pic_comment);
        sendCommentButton = (Button) videoDiscussLayout.findViewById(R.id.btn_send_comment);
        // Sending stays disabled until there is something to send.
        sendCommentButton.setEnabled(false);
        selectedPicLayout = (RelativeLayout) videoDiscussLayout.findViewById(R.id.rl_selected_pic_comment);
        selectedPicImage = (ImageView) videoDiscussLayout.findViewById(R.id.iv_selected_pic_comment);
        selectedPicCloseImage = (ImageView) videoDiscussLayout.findViewById(R.id.iv_selected_pic_comment_close);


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

        // With three pages, a limit of 2 keeps every page alive. The holders and inputs held in
        // fields are then never torn down while switching tabs.
        vpContainer.setOffscreenPageLimit(2);
        vpContainer.setAdapter(pagerAdapter);
        tlTab.setIndicatorAutoFitText(true);
        tlTab.setupWithViewPager(vpContainer);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);


        screencastSearchView = (ImageView) mediaController.findViewById(R.id.iv_screencast_search);
        screencastSearchLandView = (ImageView) mediaController.findViewById(R.id.iv_screencast_search_land);
        screencastSearchLayout = (TorlevoScreencastSearchLayout) findViewById(R.id.fl_screencast_search);
        screencastSearchLayoutLand = (TorlevoScreencastSearchLayout) findViewById(R.id.fl_screencast_search_land);
        screencastStatusLayout = (TorlevoScreencastStatusLayout) findViewById(R.id.fl_screencast_status);
        screencastStatusLayout.setOnLandChangeListener(this);
        // The status layout is linked to both the portrait and the landscape search panels and
        // shares one manager. The cast state then survives orientation changes.
        screencastStatusLayout.setScreencastSearchLayout(screencastSearchLayout);
        screencastStatusLayout.setLandScreencastSearchLayout(screencastSearchLayoutLand);
        screencastStatusLayout.setVideoView(videoview);
        screencastStatusLayout.setMediaController(mediaController);
        screencastManager = TorlevoScreencastManager.getInstance(this);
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
        // Scales the bitmap to the given display width. If the scaled height goes beyond half of
        // the GL texture limit, the image is cut into strips so each one can be drawn by hardware.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                int bWidth = bitmap.getWidth();
                int bHeight = bitmap.getHeight();

                // Scale factor from source pixels to display pixels. Example: width 1080 and a 540
                // x 9000 bitmap give 2.0, so nowHeight is 18000.
                float wayHeight = (float) width / (float) bWidth;
                int nowHeight = (int) (wayHeight * bHeight);
                int GLES_TEXTURE_LIMIT = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    GLES_TEXTURE_LIMIT = ImageManager.getInstance().getGLESTextureLimitEqualAboveLollipop();
                } else {
                    GLES_TEXTURE_LIMIT = ImageManager.getInstance().getGLESTextureLimitBelowLollipop();
                }

                if (0 != GLES_TEXTURE_LIMIT) {
                    // Example with a limit of 8192: pageSize is 4096, and 18000 is larger, so the
                    // image is split.
                    int pageSize = GLES_TEXTURE_LIMIT / 2;
                    if (nowHeight > pageSize) {
                        // The 400 px margin makes strips smaller than half the limit. In the
                        // example, pageSize becomes 3696 source rows, each shown 7392 px high.
                        pageSize = pageSize - 400;
                        int wayHeight2 = (int) (pageSize * wayHeight);
                        // Integer division counts only full strips. Example: 9000 / 3696 = 2
                        // strips, covering rows 0 to 7392.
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
                        int mergeHeight = nowHeight % wayHeight2;
                        if (mergeHeight != 0) {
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
                // Each finished image is appended to the shared list, and the adapter is refreshed
                // with every image loaded so far.
                courseIntroHolder.ivPreView.setVisibility(View.GONE);
                getPackageImgAdapter(VideoDetailActivity.this).upData(getLongImageList(VideoDetailActivity.this));
                // Dropping the reference once loading ends lets the target be collected. It must
                // stay referenced until then.
                getPicassoTargets(VideoDetailActivity.this).remove(this);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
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
}
