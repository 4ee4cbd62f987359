/*
 * Plays one video full screen with the Polyv player, in a portrait 16:9 box or in landscape, and
 * adds gesture seek, brightness and volume, sharing, casting, an end-of-play panel and a hand-off
 * to a floating-window service. The base activity calls getLayoutId, initView, bindListener and
 * initData, since initData reads fields that initView and bindListener fill in. initData reads the
 * launch extras and calls initVideoView either at once (when pl_id is given) or after fetching the
 * video info by vid. playVideo then chooses the bitrate, or a settings prompt, from the network
 * type. The player's callbacks share pendingSeekPosition, videoPosition, landscape and the
 * orientation fields with the gesture, rotation and connectivity handlers.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvBitRate;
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
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.VideoInfoBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.fragment.PolyvPlayerDanmuFragment;
import com.rendavia.mgybsflz.service.SmallVideoService;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.ServiceUtils;
import com.rendavia.mgybsflz.utils.ShareUtil;
import com.rendavia.mgybsflz.utils.ValueStore;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.cast.PolyvScreencastManager;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.utils.eventBus.Event;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.PolyvScreencastSearchLayout;
import com.rendavia.mgybsflz.view.PolyvScreencastStatusLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import retrofit2.Call;

/**
 * 影片全屏播放页面
 */
public class VideoFullActivity extends BaseActivity implements
        MediaController.OnShareListener,
        MediaController.OnSmallWindowListener,
        EventObserver<Boolean>,
        PolyvScreencastStatusLayout.OnLandChangeListener,
        PolyvScreencastSearchLayout.OnScreenCastVideoFinishListener {
    /**
     * Request code for SettingActivity; onActivityResult matches it and calls initVideoView again,
     * so the user can allow mobile data and come back to playback.
     */
    private static final int SETTING_REQUEST_CODE = 38;/*设置页面 request code*/
    @BindView(R.id.videoview)
    public PolyvVideoView videoview;
    @BindView(R.id.polyv_player_media_controller)
    public MediaController polyvPlayerMediaController;
    @BindView(R.id.layout_progress)
    public LinearLayout layoutProgress;//缓冲进度
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.layout_change)
    public LinearLayout layoutChange;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.iv_back)
    public ImageView imageBack;
    @BindView(R.id.image_logo)
    public ImageView imageLogo;
    @BindView(R.id.rl_container)
    public RelativeLayout rlContainer;
    @BindView(R.id.fl_danmu)
    public FrameLayout flDanmu;
    @BindView(R.id.rl_after_play)
    public RelativeLayout rlAfterPlay;
    @BindView(R.id.iv_replay)
    public ImageView ivReplay;
    @BindView(R.id.iv_share_after_play)
    public ImageView ivShareAfterPlay;
    @BindView(R.id.tv_share)
    public TextView tvShare;//播放完成分享按钮

    /**
     * Id used to fetch video info in loadVideoInfo when no pl_id extra is given.
     */
    private String vid;
    private String shareId;
    /**
     * Passed to the player's setVid, to the danmu fragment, to the share links and to the
     * floating-window service; loadVideoInfo fills it when the launch intent has none.
     */
    private String plId;//播放用的视频id
    private String videoTitle;
    private String picUrl;
    /**
     * When false, no share listener is set on the controller and the end-of-play share controls
     * stay hidden.
     */
    private boolean canShare = true;//是否支持分享
    /**
     * A millisecond position, with -1 meaning none. onPrepared seeks to it once and resets it, and
     * replay clears it so a replay starts from the beginning.
     */
    private int pendingSeekPosition = -1;//跳转位置
    /**
     * When true, initVideoView skips playback and shows the end-of-play panel at once.
     */
    private boolean isComplete = false;
    private boolean isFromLocal = false;//是否本地播放

    /**
     * Toggled by changeToLandscape and changeToPortrait; onBackPressed and showShareDialog read it
     * to pick their behaviour.
     */
    private boolean landscape = false;//是否横屏
    /**
     * Last orientation passed to setRequestedOrientation in a landscape switch; the sensor
     * listener compares it with targetOrientation so it does not request the same orientation over
     * and over.
     */
    private int currentOrientation;
    /**
     * Running seek target in milliseconds during a horizontal swipe; 0 means no swipe is in
     * progress, so the next start reads the player's current position.
     */
    private int videoPosition = 0;//手势调整位置
    private int screenWidth;
    /**
     * Portrait height of the player, derived from screenWidth in initView and restored by
     * changeToPortrait.
     */
    private int videoHeight;
    private AlertDialog shareDialog;
    private OrientationEventListener orientationListener;
    /**
     * Updated by the sensor listener from device tilt. Its initial 0 equals
     * SCREEN_ORIENTATION_LANDSCAPE, so a landscape switch before any sensor reading asks for plain
     * landscape.
     */
    private int targetOrientation;
    /**
     * Created only by initDanmuFragment when canShowDanmu is true; otherwise it stays null, and
     * each danmu call in this class is guarded by a null check.
     */
    private PolyvPlayerDanmuFragment danmuFragment; //弹幕布局
    private NetWorkStateChangeReceiver networkReceiver;
    public static final String SHARE_DESC = "我正在#少儿硬笔书法练字#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？";
    private String shareUrlPrefix = "http://mobile.example/#index?video_id=";
    private PolyvScreencastManager screencastManager;
    private ImageView screencastSearchView;// 投屏搜索
    private ImageView screencastSearchLandView;
    private PolyvScreencastStatusLayout screencastStatusLayout;//投屏状态布局
    private PolyvScreencastSearchLayout screencastSearchLayout;//搜索投屏布局
    private PolyvScreencastSearchLayout screencastSearchLandLayout;//横屏搜索投屏布局

    /**
     * Read from the canSelectBitrate extra, defaulting to true, and passed to the controller.
     */
    private boolean canSelectBitrate;//是否支持切换码率
    /**
     * Fixed at false here, so initData skips initDanmuFragment and tells the controller not to
     * show danmu.
     */
    private boolean canShowDanmu = false;//是否展示弹幕

    @Override
    public int getLayoutId() {
        return R.layout.activity_videofull;
    }

    @Override
    public void initData() {
        // 注册网络连接变化的事件
        networkReceiver = new NetWorkStateChangeReceiver();
        // The receiver is registered before any playback, so bitrate switches on network changes
        // apply from the first video; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);

        // Stored under APP_SHARE_KEY while this page is alive and removed again in onDestroy.
        ValueStore.put(this, "APP_SHARE_KEY", 3);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                plId = b.getString("pl_id");
                vid = b.getString("vid");
                shareId = b.getString("shareId");
                videoTitle = b.getString("title");
                picUrl = b.getString("picUrl");
                // Missing booleans fall back to the defaults given here, and a missing
                // video_position becomes -1, the "no pending seek" value.
                canShare = b.getBoolean("canShare", true);
                canSelectBitrate = b.getBoolean("canSelectBitrate", true);
                pendingSeekPosition = b.getInt("video_position", -1);
                isComplete = b.getBoolean("isComplete", false);
                isFromLocal = b.getBoolean("isFromLocal", false);
            }
        }

        // Registering the share listener only when sharing is allowed is what keeps the
        // controller's share action inactive otherwise.
        if (canShare) {
            polyvPlayerMediaController.setOnShareListener(this);//支持分享
        }
        polyvPlayerMediaController.setOnSmallWindowListener(this);//支持小窗播放
        polyvPlayerMediaController.setCanSelectBitrate(canSelectBitrate);

        // The controller must be attached before danmu setup and before setVid in playVideo, since
        // both go through it.
        videoview.setMediaController(polyvPlayerMediaController);
        if (canShowDanmu) {
            initDanmuFragment();
            polyvPlayerMediaController.setDanmuFragment(danmuFragment);
        }
        polyvPlayerMediaController.setCanShowDanmu(canShowDanmu);

        // 预加载与自动续播
        videoview.setOpenPreload(true, 2);
        videoview.setAutoContinue(true);

        // With a pl_id we can play at once; otherwise the id must come from the server first.
        if (!TextUtils.isEmpty(plId)) {
            initVideoView();
        } else {
            loadVideoInfo();
        }
    }

    /**
     * Shows a loading window, then requests video info by vid. On success it takes pl_id and fills
     * videoTitle and picUrl only when they are still empty, so values from the intent win. On
     * error it only hides the loader and shows the message, so nothing plays.
     */
    private void loadVideoInfo() {
        showLoadWindow("正在加载中...");
        mAPIService.getVideoInfoData(vid).enqueue(new HttpCallback<BaseResponse<VideoInfoBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(VideoFullActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoInfoBean>> call,
                                  BaseResponse<VideoInfoBean> response) {
                // Even when data is null, initVideoView still runs below, with plId left as it
                // was.
                VideoInfoBean data = response.getData();
                if (data != null) {
                    plId = data.getPl_id();
                    if (TextUtils.isEmpty(videoTitle))
                        videoTitle = data.getTitle();
                    if (TextUtils.isEmpty(picUrl))
                        picUrl = data.getPic_url();
                }
                hideLoadWindow();
                initVideoView();
            }
        });
    }

    /**
     * Shared entry point for the first start and for the return from SettingActivity. A finished
     * video skips playback, stops the player and shows the end-of-play panel instead.
     */
    public void initVideoView() {
        if (!isComplete) {
            playVideo();
        } else {
            videoview.stopPlayback();
            layoutProgress.setVisibility(View.GONE);
            updateAfterPlayView();
        }
    }

    /**
     * Chooses how to start from NetworkUtil's network type. Offline, only local playback is tried.
     * On wifi it plays at the ziDong bitrate. On any other type it plays at liuChang only if
     * CARD_NET_SWITCH is true; otherwise it offers the settings page, and its result restarts
     * initVideoView.
     */
    private void playVideo() {
        int netType = NetworkUtil.GetNetype(this);
        boolean b = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
        switch (netType) {
            case -1:// 无网络
                // Offline, only a local copy can play; the toast appears whether or not it does.
                if (isFromLocal) {
                    if (danmuFragment != null) {
                        danmuFragment.setVid(plId, videoview);//设置弹幕视频id
                    }
                    // The boolean form of setVid is used only for local playback here; the online
                    // branches pass a bitrate number instead.
                    videoview.setVid(plId, true);
                }
                Toast.makeText(VideoFullActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
                break;
            case 1:// wifi
                // The resume position is kept, so onPrepared seeks to it once the video is set.
                if (danmuFragment != null) {
                    danmuFragment.setVid(plId, videoview);//设置弹幕视频id
                }
                // The end-of-play panel is hidden so a replay started from it clears the screen.
                videoview.setVid(plId, PolyvBitRate.ziDong.getNum());
                rlAfterPlay.setVisibility(View.GONE);
                break;
            default:// 移动网络
                // CARD_NET_SWITCH is the stored setting that allows playback over mobile data;
                // without it the user is sent to settings instead.
                if (b) {
                    if (danmuFragment != null) {
                        danmuFragment.setVid(plId, videoview);//设置弹幕视频id
                    }
                    videoview.setVid(plId, PolyvBitRate.liuChang.getNum());
                    rlAfterPlay.setVisibility(View.GONE);
                    Toast.makeText(VideoFullActivity.this, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                } else {
                    new MyDailogBuilder(VideoFullActivity.this)
                            .setTitle("提示")
                            .setContent("当前无wifi，是否允许用流量播放")
                            .addCancelBtn()
                            .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                @Override
                                public void confirmBtnOnClick(AlertDialog dialog) {
                                    Intent intent = new Intent(VideoFullActivity.this, SettingActivity.class);
                                    startActivityForResult(intent, SETTING_REQUEST_CODE);
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
                break;
        }
    }

    /***
     *初始化弹幕
     */
    private void initDanmuFragment() {
        // The fragment is added into the fl_danmu container, tagged "danmuFragment", in a single
        // committed transaction.
        danmuFragment = new PolyvPlayerDanmuFragment();
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_danmu, danmuFragment, "danmuFragment");
        ft.commit();
    }

    @Override
    public void initView() {
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Subscribes this activity to Boolean events; update() uses them to close the loading
        // window opened by a share action.
        EventBus.getBus().register(this, Boolean.class);

        // 设置横竖屏变化监听
        orientationListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation > 45 && orientation < 135) {
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (orientation > 225 && orientation < 315) {//设置为横屏
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                int requestedOrientation = getResources().getConfiguration().orientation;
                if (requestedOrientation == Configuration.ORIENTATION_LANDSCAPE && currentOrientation != targetOrientation) {
                    currentOrientation = targetOrientation;
                    setRequestedOrientation(targetOrientation);
                }
            }
        };
        orientationListener.enable();
        //获取屏幕宽高
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        screenWidth = width;
        // Height for a 16:9 box at full width, rounded up; for example, a width of 1080 gives 1080
        // / 1.777… = 607.5, which is set as 608.
        int height = (int) Math.ceil(width / (16f / 9));
        videoHeight = height;
        // The top padding is half the status bar height, and changeToLandscape removes it.
        polyvPlayerMediaController.setPadding(0, ScreenUtils.getStatusHeight(mContext) / 2, 0, 0);//留有系统状态栏的高度
        // The height is set on the layout params before the first layout pass, so the player opens
        // at the 16:9 size.
        videoview.getLayoutParams().height = videoHeight;

        videoview.setMediaBufferingIndicator(layoutProgress);//缓冲指示
        videoview.setNeedGestureDetector(true);//开启手势检测

        // The cast buttons live inside the controller's own layout, so they are looked up there
        // rather than on the activity.
        screencastSearchView = (ImageView) polyvPlayerMediaController.findViewById(R.id.iv_screencast_search);
        screencastSearchLandView = (ImageView) polyvPlayerMediaController.findViewById(R.id.iv_screencast_search_land);

        screencastSearchLayout = (PolyvScreencastSearchLayout) findViewById(R.id.fl_screencast_search);
        screencastSearchLandLayout = (PolyvScreencastSearchLayout) findViewById(R.id.fl_screencast_search_land);

        // The status layout gets both search layouts, the player and the controller so it can
        // coordinate them; the portrait search layout also reports cast finish to this activity.
        screencastStatusLayout = (PolyvScreencastStatusLayout) findViewById(R.id.fl_screencast_status);
        screencastStatusLayout.setOnLandChangeListener(this);
        screencastStatusLayout.setScreencastSearchLayout(screencastSearchLayout);
        screencastStatusLayout.setLandScreencastSearchLayout(screencastSearchLandLayout);
        screencastStatusLayout.setVideoView(videoview);
        screencastStatusLayout.setMediaController(polyvPlayerMediaController);

        screencastManager = PolyvScreencastManager.getInstance(this);

        screencastSearchLayout.setOnScreenCastVideoFinishListener(this);
        screencastSearchLayout.setScreencastHelper(screencastManager);
        screencastSearchLandLayout.setScreencastHelper(screencastManager);
        screencastSearchLayout.setScreencastStatusLayout(screencastStatusLayout);
        screencastSearchLandLayout.setScreencastStatusLayout(screencastStatusLayout);
    }

    @Override
    public void bindListener() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 左滑后退
        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                    // A non-zero value means a swipe already set the target, so it is not
                    // overwritten mid-gesture.
                    if (videoPosition == 0)
                        videoPosition = videoview.getCurrentPosition();
                }
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    videoview.seekTo(videoPosition);
                    if (danmuFragment != null)
                        danmuFragment.seekTo();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        if (danmuFragment != null)
                            danmuFragment.resume();
                    }
                    // Resetting to 0 marks the swipe as finished for the next start check.
                    videoPosition = 0;
                } else {
                    videoPosition = videoPosition - 5 * 1000;
                    tvType.setText("快退");
                    if (videoPosition < 0)
                        videoPosition = 0;
                    tvValue.setText(DateUtils.generateTime(videoPosition / 1000) + "/" + DateUtils.generateTime(videoview.getDuration() / 1000));
                }
            }
        });
        // 右滑快进
        videoview.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (videoPosition == 0)
                        videoPosition = videoview.getCurrentPosition();
                }
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    if (videoPosition == videoview.getDuration())
                        videoPosition = videoview.getDuration() - 5 * 1000;
                    videoview.seekTo(videoPosition);
                    if (danmuFragment != null)
                        danmuFragment.seekTo();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        if (danmuFragment != null)
                            danmuFragment.resume();
                    }
                    videoPosition = 0;
                } else {
                    tvType.setText("快进");
                    videoPosition = videoPosition + 5 * 1000;
                    if (videoPosition > videoview.getDuration())
                        videoPosition = videoview.getDuration();
                    tvValue.setText(DateUtils.generateTime(videoPosition / 1000) + "/" + DateUtils.generateTime(videoview.getDuration() / 1000));
                }
            }
        });
        // 左上滑动增加亮度
        videoview.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int currentBrightness = videoview.getBrightness(VideoFullActivity.this) + 5;
                if (currentBrightness > 100)
                    currentBrightness = 100;
                tvType.setText("亮度");
                tvValue.setText(currentBrightness + "%");
                videoview.setBrightness(VideoFullActivity.this, currentBrightness);
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        // 左下滑动减小亮度
        videoview.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int currentBrightness = videoview.getBrightness(VideoFullActivity.this) - 5;
                if (currentBrightness < 0)
                    currentBrightness = 0;
                tvType.setText("亮度");
                tvValue.setText(currentBrightness + "%");
                videoview.setBrightness(VideoFullActivity.this, currentBrightness);
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        // 右上滑动增加音量
        videoview.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int currentVolume = videoview.getVolume() + 10;
                if (currentVolume > 100)
                    currentVolume = 100;
                tvType.setText("音量");
                tvValue.setText(currentVolume + "%");
                videoview.setVolume(currentVolume);
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        // 右下滑动减小音量
        videoview.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int currentVolume = videoview.getVolume() - 10;
                if (currentVolume < 0)
                    currentVolume = 0;
                tvType.setText("音量");
                tvValue.setText(currentVolume + "%");
                videoview.setVolume(currentVolume);
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        // 点击屏幕时
        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                polyvPlayerMediaController.toggleVisiblity(true);
            }
        });

        // 准备完成
        ((PolyvVideoViewListenerEvent) videoview).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                polyvPlayerMediaController.preparedView();
                polyvPlayerMediaController.setLastSpeed();

                // 如果正在播放悬浮窗，则结束掉
                if (ServiceUtils.isServiceRunning(mContext, mContext.getPackageName() + ".service.SmallVideoService")) {
                    Intent service = new Intent(mContext, SmallVideoService.class);
                    stopService(service);
                }

                if (pendingSeekPosition != -1) {// 继续上个视频播放
                    videoview.seekTo(pendingSeekPosition);
                    pendingSeekPosition = -1;
                }
            }
        });
        // 预播放时
        videoview.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
                if (danmuFragment != null) { // 初始化弹幕视图高度
                    RelativeLayout.LayoutParams danmulp = (RelativeLayout.LayoutParams) (flDanmu.getLayoutParams());
                    danmulp.height = videoview.getHeight();
                    danmuFragment.start();
                }
            }
        });
        // 缓冲状态变化
        ((PolyvVideoViewListenerEvent) videoview).setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    case 701:// 开始缓冲时暂停弹幕
                        if (danmuFragment != null) {
                            danmuFragment.pause(false);
                        }
                        break;
                    case 702:// 缓冲结束后，重新开始弹幕轮询
                        if (danmuFragment != null) {
                            danmuFragment.resume(false);
                        }
                        break;
                }
                return true;
            }
        });
        // 视频播放完成
        ((PolyvVideoViewListenerEvent) videoview).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                if (danmuFragment != null) {
                    danmuFragment.pause();
                }
                updateAfterPlayView();
            }
        });

        // Replay clears the pending seek so it starts from the beginning. Online videos go back
        // through playVideo for the network check, while local ones set the vid again directly.
        ivReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutProgress.setVisibility(View.VISIBLE);
                if (!videoview.isLocalPlay()) {
                    pendingSeekPosition = -1;
                    playVideo();
                } else {
                    pendingSeekPosition = -1;
                    if (danmuFragment != null) {
                        danmuFragment.setVid(plId, videoview);//设置弹幕视频id
                    }
                    videoview.setVid(plId);
                    rlAfterPlay.setVisibility(View.GONE);
                }
            }
        });

        ivShareAfterPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        //设置屏幕方向监听事件
        polyvPlayerMediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            @Override
            public void onLandscape() {
                changeToPortrait();
            }

            @Override
            public void onPortrait() {
                changeToLandscape();
            }
        });
        rlContainer.setOnClickListener(new View.OnClickListener() {//点击出现或消失下面的进度条等
            @Override
            public void onClick(View view) {
                polyvPlayerMediaController.toggleVisiblity(true);
            }
        });

        polyvPlayerMediaController.setonbackclickListener(new MediaController.OnBackClickListener() {
            @Override
            public void backclick() {//返回
                VideoFullActivity.this.onBackPressed();
            }
        });

        // The portrait cast button toggles its search layout; its selected state mirrors that
        // layout's visibility through the listener set below.
        screencastSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screencastSearchView.isSelected()) {
                    screencastSearchLayout.hide(true);
                } else {
                    screencastSearchLayout.show();
                }
            }
        });
        // The landscape cast button only opens its search layout, with no toggle.
        screencastSearchLandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screencastSearchLandLayout.show();
            }
        });

        screencastSearchLayout.setOnVisibilityChangedListener(new PolyvScreencastSearchLayout.OnVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(@NonNull View changedView, int visibility) {
                screencastSearchView.setSelected(visibility == View.VISIBLE);
            }
        });
    }

    // 切换横屏（全屏）
    public void changeToLandscape() {
        polyvPlayerMediaController.setPadding(0, 0, 0, 0);
        currentOrientation = targetOrientation;
        setRequestedOrientation(currentOrientation);
        landscape = !landscape;
        polyvPlayerMediaController.changeToLandScape(videoTitle);

        RelativeLayout.LayoutParams videolp = (RelativeLayout.LayoutParams) (videoview.getLayoutParams());
        videolp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        videolp.height = RelativeLayout.LayoutParams.MATCH_PARENT;

        RelativeLayout.LayoutParams danmulp = (RelativeLayout.LayoutParams) (flDanmu.getLayoutParams());
        danmulp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    // 切换竖屏
    public void changeToPortrait() {
        polyvPlayerMediaController.setPadding(0, ScreenUtils.getStatusHeight(mContext) / 2, 0, 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        landscape = !landscape;
        polyvPlayerMediaController.changeToPortrait("");

        RelativeLayout.LayoutParams videolp = (RelativeLayout.LayoutParams) (videoview.getLayoutParams());
        videolp.width = screenWidth;
        videolp.height = videoHeight;

        RelativeLayout.LayoutParams danmulp = (RelativeLayout.LayoutParams) (flDanmu.getLayoutParams());
        danmulp.height = videoHeight;
    }

    //分享
    private void showShareDialog() {
        Window dialogWindow;
        if (!landscape) {
            shareDialog = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
            dialogWindow = shareDialog.getWindow();
            shareDialog.show();
            dialogWindow.setContentView(R.layout.alertdialog_share);
            // 获取屏幕尺寸
            WindowManager wm = this.getWindowManager();
            Display d = wm.getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = d.getWidth();
            dialogWindow.setAttributes(p); // 设置生效
            dialogWindow.setGravity(Gravity.BOTTOM);
        } else {
            shareDialog = new AlertDialog.Builder(mContext, R.style.base_dialog).create();
            dialogWindow = shareDialog.getWindow();
            shareDialog.show();
            dialogWindow.setContentView(R.layout.fullvideo_alertdialog_share);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // In landscape the panel height is set from ScreenUtils.getScreenWidth.
            lp.height = ScreenUtils.getScreenWidth(mContext);
            lp.dimAmount = 0f;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.RIGHT);
        }
        LinearLayout layoutWechat = (LinearLayout) dialogWindow.findViewById(R.id.layout_wechat);
        LinearLayout layoutMoment = (LinearLayout) dialogWindow.findViewById(R.id.layout_moment);
        LinearLayout layoutQQ = (LinearLayout) dialogWindow.findViewById(R.id.layout_qq);
        LinearLayout layoutQZone = (LinearLayout) dialogWindow.findViewById(R.id.layout_qonze);
        LinearLayout layoutWeiBo = (LinearLayout) dialogWindow.findViewById(R.id.layout_weibo);

        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                // The shared link is shareUrlPrefix followed by plId; the WeChat and Moment
                // entries differ only in the numeric flag passed, as do the QQ and QZone entries.
                ShareUtil.shareToWeChat(VideoFullActivity.this, videoTitle, SHARE_DESC, shareUrlPrefix + plId, picUrl, 1, 5);
                shareDialog.dismiss();
            }
        });
        layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(VideoFullActivity.this, videoTitle, SHARE_DESC, shareUrlPrefix + plId, picUrl, 0, 5);
                shareDialog.dismiss();
            }
        });
        layoutQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(VideoFullActivity.this, videoTitle, SHARE_DESC, shareUrlPrefix + plId, picUrl, 1, 5);
                shareDialog.dismiss();
            }
        });
        layoutQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(VideoFullActivity.this, videoTitle, SHARE_DESC, shareUrlPrefix + plId, picUrl, 0, 5);
                shareDialog.dismiss();
            }
        });
        layoutWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeiBo(VideoFullActivity.this, videoTitle, SHARE_DESC, shareUrlPrefix + plId, picUrl, 5);
                shareDialog.dismiss();
            }
        });
    }

    /**
     * 更新播放完成界面
     */
    private void updateAfterPlayView() {
        // Only the GONE state is reset here; with sharing off, both share controls are forced to
        // GONE.
        if (canShare) {
            if (ivShareAfterPlay.getVisibility() == View.GONE) {
                ivShareAfterPlay.setVisibility(View.VISIBLE);
            }
            if (tvShare.getVisibility() == View.GONE) {
                tvShare.setVisibility(View.VISIBLE);
            }
        } else {
            ivShareAfterPlay.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);

        }
        rlAfterPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        hideLoadWindow();
        videoview.pause();
        if (danmuFragment != null) {
            danmuFragment.pause();
        }
        MobclickAgent.onPageEnd("全屏播放页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only a paused player is restarted, so a stopped or completed video stays on its end
        // panel when the page returns.
        if (videoview.isPauseState()) {//如果是暂停的状态
            videoview.start();
            if (danmuFragment != null) {
                danmuFragment.resume();
            }
        }
        MobclickAgent.onPageStart("全屏播放页面");
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        screencastStatusLayout.hide(true);
        if (landscape) {
            changeToPortrait();
        } else {
            super.onBackPressed();
            if (videoview != null)
                videoview.release(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        EventBus.getBus().unRegister(this);
        orientationListener.disable();
        ValueStore.remove(this, "APP_SHARE_KEY");
        if (videoview != null) videoview.release(true);
    }

    @Override
    public void onSmallWindow() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                startSmallWindow();
            } else {
                try {
                    new MyDailogBuilder(mContext).setTitle("温馨提示")
                            .setContent("浮窗权限被拒绝，请前往设置页面手动为少儿硬笔书法练字开启浮窗权限。")
                            .addConfirmBtn("去开启", new MyDailogBuilder.OnConfirmListener() {
                                @Override
                                public void confirmBtnOnClick(AlertDialog dialog) {
                                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                                    startActivityForResult(intent, 5002);
                                    dialog.dismiss();
                                }
                            }).create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            startSmallWindow();
        }
    }

    /**
     * Hands the current video id, position and share flag to SmallVideoService, then closes this
     * page, so playback continues in the floating window.
     */
    private void startSmallWindow() {
        Intent intent = new Intent(mContext, SmallVideoService.class);
        intent.putExtra("pl_id", plId);
        intent.putExtra("video_position", videoview.getCurrentPosition());
        intent.putExtra("canShare", canShare);
        startService(intent);
        finish();
    }

    @Override
    public void onShare() {
        showShareDialog();
    }

    @Override
    public void update(Event<Boolean> event) {
        // 收到事件回调后，关闭加载框
        hideLoadWindow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are first forwarded to the Umeng share API so its callbacks run, then checked
        // for this page's own request codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTING_REQUEST_CODE) {
            initVideoView();
        }
        // 5002 is the overlay-permission request from onSmallWindow; the floating window starts
        // only if the permission is now granted.
        if (requestCode == 5002) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    // SYSTEM_ALERT_WINDOW permission not granted...
                    Toast.makeText(this, "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "权限授予成功！", Toast.LENGTH_SHORT).show();
                    startSmallWindow();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onLandscape() {

    }

    @Override
    public void onPortrait() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        polyvPlayerMediaController.resetControllerLayout();
        StatusBarCompat.setStatusBarColor(this, 0);
    }

    @Override
    public void screenCastVideoFinish(int status) {

    }

    /**
     * 监听网络连接变化的广播
     */
    public class NetWorkStateChangeReceiver extends BroadcastReceiver {
        private NetWorkStateChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 网络类型发生变化时，程序需要做出相应处理。
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    if (activeNetInfo.isConnected()) {
                        // Any other connected type, such as ethernet, leaves the bitrate unchanged
                        // and shows no toast.
                        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            // 切换自动码率
                            if (videoview != null && videoview.isPlaying()) {
                                videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                            }
                        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {// 切换流畅码率
                            if (videoview != null && videoview.isPlaying()) {
                                videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                            }
                        }
                    } else {
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            } else {
                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                // Wifi is checked first, so when both are connected, the ziDong bitrate is chosen.
                if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                    }
                } else if (mobNetInfo != null && mobNetInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
