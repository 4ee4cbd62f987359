/*
 * Draws the player's control overlay over a PolyvVideoView and turns taps, drags and dialog
 * choices into player calls and listener callbacks. Call setMediaPlayer first and preparedView
 * once the video is ready, because the seek bars map their 0–1000 progress onto the cached
 * duration. A Handler holds two messages: a delayed hide, and a progress refresh that reposts
 * itself about once a second while the overlay is shown. Portrait and landscape use separate top
 * and bottom bars, swapped by changeToPortrait and changeToLandScape. A danmu input panel keeps
 * the chosen color, position and font size and sends text through the danmu fragment. Speed and
 * bitrate are picked in right-aligned dialogs.
 */
package com.rendavia.mgybsflz.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.IPolyvVideoView;
import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.fragment.PolyvPlayerDanmuFragment;
import com.rendavia.mgybsflz.view.IconTextView;

/**
 * 播放控制器view<br>
 * 此类通过填充<code>video_controller</code>这个布局文件显示该view,如果需要修改ui, 可以修改此文件<br>
 * <ul>
 * <strong>重要的Views:</strong>
 * <p/>
 * <li>播放/暂停 {@link #playIcon}</li>
 * <li>全屏/竖屏 {@link #zoomIcon}</li>
 * </ul>
 */
public class MediaController extends PolyvBaseMediaController implements View.OnClickListener {

    private static final String TAG = "MediaController";

    /** 默认的隐藏延迟 3秒 */
    private static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Used instead of DEFAULT_TIMEOUT while the user drags a seek bar, so the overlay stays up 5 s
     * after the last progress change.
     */
    private static final int SEEK_HIDE_DELAY = 5000;

    /**
     * What codes for messageHandler; hide() removes both, so a hidden overlay has no pending hide
     * or refresh left.
     */
    private static final int MSG_HIDE = 1;
    private static final int MSG_UPDATE_PROGRESS = 2;

    /** 3/4倍， 普通（1倍）速度， 1.25倍， 1.5倍，2倍*/
    private static final float[] SPEEDS = new float[]{0.75f, 1, 1.25f, 1.5f, 2};
    /** 从普通速度开始 */
    private int speedIndex = 1;

    /** 是否可以显示切换码率 */
    private boolean canSelectBitrate = true;

    /** 播放器view */
    private PolyvVideoView videoView;
    /**
     * inflate is given this view as the root, so the layout's children are attached here and
     * findViewById in findIdAndNew can reach them.
     */
    private View controllerView;
    /** 当前Activity Context */
    private Context context;
    /**
     * The constructor casts the Context, so building this view from a non-Activity context throws
     * ClassCastException; resetControllerLayout passes this Activity on.
     */
    private Activity activity;

    /** 标题View */
    private TextView titleText;
    /** 标题 */
    private String title;
    /** 返回按钮 */
    private ImageView backIcon;
    /** 小窗 */
    private IconTextView smallWindowIcon;
    /** 横屏显示的返回按钮 */
    private ImageView backLandIcon;
    /** 播放/暂停按钮 */
    private ImageView playIcon;
    /** 全屏/竖屏按钮 */
    private ImageView zoomIcon;
    /** 播放进度条 */
    private SeekBar seekBar; //竖屏
    /**
     * updatePlayProgress writes the same progress and buffer values to this bar and the portrait
     * bar, and both share seekBarChangeListener.
     */
    private SeekBar seekBarLand;// 横屏
    /** 显示视频总长度 */
    private TextView totalTimeText;
    /** 显示当前视频播放的时间 */
    private TextView currentTimeText;

    // 视频总时长文本（如：05:00），避免多次调用generateTime()
    private String durationText;

    /** 进度条的总时间 */
    private long duration;
    /** 底部layout */
    private RelativeLayout bottomLayout; // 底部layout竖屏
    /**
     * Shown in portrait and hidden in landscape, always the opposite of topLandLayout.
     */
    private RelativeLayout topLayout; // 顶部layout竖屏

    /** 底部横屏layout */
    private RelativeLayout bottomLandLayout; // 底部layout横屏
    /**
     * Shown by changeToLandScape, and by show(int) when the screen is not portrait and
     * canShowDanmu is true.
     */
    private RelativeLayout topLandLayout; // 顶部layout横屏
    /** 切换播放/暂停按钮 */
    private IconTextView toPlayIcon;
    /** 横屏显示的时间 */
    private TextView landTimeText;
    /** 视频(码率)选择按钮 */
    private TextView bitRateText;
    /**
     * Kept so changeToPortrait can close it; each showSpeedDialog call replaces it with a new
     * dialog.
     */
    private AlertDialog speedDialog;
    /**
     * Kept so changeToPortrait can close it; each showBitRateDialog call replaces it with a new
     * dialog.
     */
    private AlertDialog bitRateDialog;

    private ImageView shareIcon; // 分享按钮竖屏
    private ImageView changeToPortraitIcon; // 切换竖屏
    /** 弹幕显示/隐藏按钮 */
    private ImageView danmuSwitchIcon;
    private ImageView danmuIcon; // 发弹幕按钮
    /**
     * May be null; every use below checks for null, and show(int) hides both danmu buttons while
     * it is null.
     */
    private PolyvPlayerDanmuFragment danmuFragment;

    /**
     * Its visibility is the danmu input panel's state: setDanmuPanelVisible sets it, and its close
     * path reads it to decide whether to close the keyboard.
     */
    private RelativeLayout centerDanmuLayout; // 发弹幕中间布局
    /**
     * Settings row with color, position and size. toggleDanmuInput and the edit box's click
     * alternate between it and the keyboard.
     */
    private RelativeLayout danmuBottomLayout; // 发弹幕底布局
    private ImageView finishDanmuIcon; // 收起键盘

    /** 弹幕颜色 */
    private ImageView whiteColorIcon;
    private ImageView blueColorIcon;
    private ImageView greenColorIcon;
    private ImageView purpleColorIcon;
    private ImageView redColorIcon;
    private ImageView yellowColorIcon;
    /** 弹幕类型: 滚动，顶端，底部 */
    private TextView rollText;
    private TextView topText;
    private TextView bottomText;
    /**
     * The three size options stand for the strings "16", "18" and "24" used by
     * selectDanmuFontSize.
     */
    private TextView fontSmallText;
    private TextView fontMediumText;
    private TextView fontLargeText;

    private EditText danmuEdit;
    private TextView sendText; //发送按钮
    private ImageView danmuSetIcon; //弹幕设置

    /** 分享按钮监听器 */
    private OnShareListener shareListener;

    /** 弹幕颜色 */
    private int danmuColor;
    /** 弹幕位置 */
    private String danmuPosition;
    /** 弹幕字号 */
    private String danmuFontSize;

	/**
	 * Set by setCanLikeVideo. Gates whether changeToLandScape shows likedContainer and whether
	 * setVideoLikedNum updates it.
	 */
	private boolean canLikeVideo;
	private ImageView likedIcon;
	private TextView likedNumText;
	private LinearLayout likedContainer;

	/**
	 * When false, changeToLandScape and show(int) leave the danmu button hidden. show(int) then
	 * also leaves the landscape bars alone.
	 */
	private boolean canShowDanmu = true;

    /** 播放/暂停状态 */
    private boolean playing;
    /**
     * Set by toggleVisiblity and read only when show(int) makes the overlay visible, to decide the
     * small window button's visibility.
     */
    private boolean keepSmallWindow;

    /** 显示/隐藏状态 */
    private boolean showing;
    /**
     * True while the user drags a seek bar. updatePlayProgress then leaves the time texts and
     * progress untouched, so the timer does not pull the thumb back; onStopTrackingTouch clears
     * it.
     */
    private boolean seeking;

    /** 当前码率 */
    private int bitRate = 0;
    /** 是否是直播 */
    private boolean live = false;

    /** 旋转横屏 */
    private OnBoardChangeListener boardChangeListener;
    /** 隐藏 */
    private OnHiddenListener hiddenListener;
    /** 显示 */
    private OnShownListener shownListener;
    /** 点击喜欢按钮  */
    private OnLikeClickListener likeClickListener;
    private OnBitRateChangeListener bitRateChangeListener;
    private OnBackClickListener backClickListener;// 点击返回按钮
    private OnSmallWindowListener smallWindowListener; // 点击小窗

    public MediaController(Context context) {
        this(context, null);
    }
    
    public MediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers, including the click listeners and messageHandler, run after super() and
     * before the lines below, so findIdAndNew can register them. Inflation must come before
     * findIdAndNew, and findIdAndNew before bindListeners, which reads the fields it fills.
     */
    public MediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        activity = (Activity) context;
        controllerView = LayoutInflater.from(getContext()).inflate(R.layout.video_controller, this);
        findIdAndNew();
        bindListeners();
    }

    public interface OnShareListener {
        void onShare();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnBoardChangeListener {

        void onPortrait();

        void onLandscape();
    }
    
    public interface OnBitRateChangeListener {
        
        void onBitRateChange();
    }

	public interface OnLikeClickListener {
		void onLikeClick();
	}

    /**
     * 设置是否可以切换码率
     * 
     * @param canSelectBitrate 是否可以切换码率
     */
    public void setCanSelectBitrate(boolean canSelectBitrate) {
        // A disabled TextView does not fire its click listener, so turning this off keeps
        // bitRateButtonListener from opening the dialog.
        this.canSelectBitrate = canSelectBitrate;
        
        if (canSelectBitrate) {
            bitRateText.setEnabled(true);
        } else {
            bitRateText.setEnabled(false);
        }
    }

    /**
     * 设置点赞信息
     *
     * @param canLikeVideo 点赞是否可用
     * @param isLiked 视频是否已点赞
     * @param likeNum 点赞数
     */
	public void setCanLikeVideo(boolean canLikeVideo, boolean isLiked, String likeNum) {
		// A false value hides the like container here. A true value only fills icon and count;
		// changeToLandScape makes the container visible.
		this.canLikeVideo = canLikeVideo;
		if (canLikeVideo) {
			if (isLiked) {
				likedIcon.setImageResource(R.drawable.video_like_after_icon);
			} else {
				likedIcon.setImageResource(R.drawable.video_like_before_icon);
			}
			likedNumText.setText(likeNum);
		} else {
			likedContainer.setVisibility(GONE);
		}
	}

    /**
     * 设置显示弹幕
     *
     * @param canShowDanmu 是否显示弹幕
     */
	public void setCanShowDanmu(boolean canShowDanmu) {
        // Only the false case acts here. Passing true later does not re-show the buttons in this
        // method; changeToLandScape and show(int) read the flag when they next run.
        this.canShowDanmu = canShowDanmu;
        if (!canShowDanmu) {
            if (danmuFragment != null) {
                danmuFragment.hide();
            }
            // Deselected so the switch matches the hidden danmu. danmuSwitchListener would
            // otherwise treat the next tap as a hide.
            danmuSwitchIcon.setSelected(false);
            danmuSwitchIcon.setVisibility(GONE);
            danmuIcon.setVisibility(GONE);
        }
	}

    /**
     * 根据是否直播显示或隐藏缩放按钮
     * @param isLiving
     */
    public void hideAfterLiving(boolean isLiving) {
        if (isLiving) {
            zoomIcon.setVisibility(GONE);
        } else {
            zoomIcon.setVisibility(VISIBLE);
        }
    }



    /**
     * Must run after inflation. Besides looking up views, it sets the default danmu style to
     * white, roll and "18" in both the fields and the highlighted options, so a send before any
     * choice uses what the panel shows.
     */
    public void findIdAndNew() {
        titleText = (TextView) findViewById(R.id.tv_title);
        backIcon = (ImageView) findViewById(R.id.image_back);
        smallWindowIcon = (IconTextView) findViewById(R.id.itv_small_window);
        backLandIcon = (ImageView) findViewById(R.id.image_back_land);
        playIcon = (ImageView) findViewById(R.id.icon_play);
        zoomIcon = (ImageView) findViewById(R.id.icon_zoom);
        topLandLayout = (RelativeLayout) findViewById(R.id.layout_top_land);
        bottomLandLayout = (RelativeLayout) findViewById(R.id.Layout_bot_land);
        seekBar = (SeekBar) findViewById(R.id.media_seekBar);
        seekBarLand = (SeekBar) findViewById(R.id.media_seekBar_land);
        totalTimeText = (TextView) findViewById(R.id.tv_timetotal);
        currentTimeText = (TextView) findViewById(R.id.tv_timecurrent);
        bottomLayout = (RelativeLayout) findViewById(R.id.Layout_bot);
        topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        toPlayIcon = (IconTextView) findViewById(R.id.icon_to_play);
        landTimeText = (TextView) findViewById(R.id.tv_time_Land);
        bitRateText = (TextView) findViewById(R.id.tv_select_bitrate);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        // The field is declared further down next to videoVO but is filled here with the other
        // views.
        speedText = (TextView) findViewById(R.id.tv_speed);

        changeToPortraitIcon = (ImageView) findViewById(R.id.iv_change_to_portrait);
        changeToPortraitIcon.setOnClickListener(portraitButtonListener);
        danmuSwitchIcon = (ImageView) findViewById(R.id.iv_dmswitch);
        danmuSwitchIcon.setOnClickListener(danmuSwitchListener);
        danmuIcon = (ImageView) findViewById(R.id.iv_danmu);
        danmuIcon.setOnClickListener(danmuButtonListener);
        centerDanmuLayout = (RelativeLayout) findViewById(R.id.rl_center_danmu);
        danmuBottomLayout = (RelativeLayout) findViewById(R.id.rl_dmbot);
        danmuSetIcon = (ImageView) findViewById(R.id.iv_dmset);
        finishDanmuIcon = (ImageView) findViewById(R.id.iv_finish_danmu);

        danmuEdit = (EditText) findViewById(R.id.et_dmedit);
        whiteColorIcon = (ImageView) findViewById(R.id.iv_dmwhite);
        blueColorIcon = (ImageView) findViewById(R.id.iv_dmblue);
        greenColorIcon = (ImageView) findViewById(R.id.iv_dmgreen);
        purpleColorIcon = (ImageView) findViewById(R.id.iv_dmpurple);
        redColorIcon = (ImageView) findViewById(R.id.iv_dmred);
        yellowColorIcon = (ImageView) findViewById(R.id.iv_dmyellow);

        rollText = (TextView) findViewById(R.id.tv_dmroll);
        topText = (TextView) findViewById(R.id.tv_dmtop);
        bottomText = (TextView) findViewById(R.id.tv_dmbottom);
        fontSmallText = (TextView) findViewById(R.id.tv_dmfonts);
        fontMediumText = (TextView) findViewById(R.id.tv_dmfontm);
        fontLargeText = (TextView) findViewById(R.id.tv_dmfontl);
        sendText = (TextView) findViewById(R.id.tv_dmsend);

        danmuSetIcon.setOnClickListener(this);
        finishDanmuIcon.setOnClickListener(this);
        whiteColorIcon.setOnClickListener(this);
        // Selected means danmu is on; danmuSwitchListener and setDanmuPanelVisible read this state
        // rather than asking the fragment.
        danmuSwitchIcon.setSelected(true);
        // 默认白色的滚动字号中间
        whiteColorIcon.setSelected(true);
        rollText.setSelected(true);
        fontMediumText.setSelected(true);
        // These defaults must match the strings and colors handled by selectDanmuColor,
        // selectDanmuPosition and selectDanmuFontSize.
        danmuColor = Color.WHITE;
        danmuPosition = "roll";
        danmuFontSize = "18";

        yellowColorIcon.setOnClickListener(this);
        redColorIcon.setOnClickListener(this);
        purpleColorIcon.setOnClickListener(this);
        greenColorIcon.setOnClickListener(this);
        blueColorIcon.setOnClickListener(this);
        rollText.setOnClickListener(this);
        topText.setOnClickListener(this);
        bottomText.setOnClickListener(this);
        fontSmallText.setOnClickListener(this);
        fontMediumText.setOnClickListener(this);
        fontLargeText.setOnClickListener(this);
        danmuEdit.setOnClickListener(this);
        danmuEdit.setOnEditorActionListener(editorActionListener);
        sendText.setOnClickListener(this);

		// 视频落地时的喜欢按钮
		likedContainer = (LinearLayout) findViewById(R.id.ll_liked_container);
		// Its click reaches onClick through this, which forwards it to likeClickListener.
		likedContainer.setOnClickListener(this);
		likedIcon = (ImageView) findViewById(R.id.iv_liked);
		likedNumText = (TextView) findViewById(R.id.tv_liked_num);
    }

    private void bindListeners() {
        backIcon.setOnClickListener(backButtonListener);
        smallWindowIcon.setOnClickListener(smallWindowButtonListener);
        backLandIcon.setOnClickListener(backButtonListener);
        playIcon.setOnClickListener(playButtonListener);
        zoomIcon.setOnClickListener(zoomButtonListener);
        seekBarLand.setOnSeekBarChangeListener(seekBarChangeListener);
        // Zero padding puts the track flush with the view's left and right edges.
        seekBarLand.setPadding(0, 0, 0, 0);
        if(seekBar!=null){
            seekBar.setPadding(0,0,0,0);
            seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            // The portrait bar is made non-clickable here, while its change listener stays
            // attached.
            seekBar.setClickable(false);
            seekBar.setThumbOffset(1);
            // Registered only if the portrait bar is visible at bind time. Before every frame, it
            // sets the landscape bar's bottom margin to 44 dp minus half the portrait bar's
            // height. If dp2px gives 88 px and the bar is 20 px tall, the margin is 78 px.
            // Returning true lets each draw go ahead.
            if (seekBar.getVisibility() == VISIBLE) {
                seekBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        ((ViewGroup.MarginLayoutParams) seekBarLand.getLayoutParams()).bottomMargin = DensityUtil.dp2px(context, 44)
                                - seekBar.getHeight() / 2;
                        return true;
                    }
                });
            }
            // Progress is per mille of the duration: onStopTrackingTouch and onProgressChanged
            // divide progress by 1000, and updatePlayProgress writes values in 0–1000.
            seekBar.setMax(1000);
        }
        // Writes the same margin as the listener above, but from the landscape bar's own height.
        // It is added only if the landscape bottom bar is visible at bind time.
        if (seekBarLand != null && bottomLandLayout.getVisibility() == VISIBLE) {
            seekBarLand.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    ((ViewGroup.MarginLayoutParams) seekBarLand.getLayoutParams()).bottomMargin = DensityUtil.dp2px(context, 44)
                            - seekBarLand.getHeight() / 2;
                    return true;
                }
            });
        }
        shareIcon.setOnClickListener(shareButtonListener);
        toPlayIcon.setOnClickListener(playButtonListener);
        speedText.setOnClickListener(speedButtonListener);
        bitRateText.setOnClickListener(bitRateButtonListener);
    }

    /**
     * 返回按钮的监听器
     */
    private OnClickListener backButtonListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            backClickListener.backclick();
        }
    };

    private OnClickListener smallWindowButtonListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (smallWindowListener != null) {
                smallWindowListener.onSmallWindow();
            }

        }
    };

    /**
     * 速度按钮的监听器
     */
    private OnClickListener speedButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isShowing()) {
                hide();
            }
            showSpeedDialog();
        }
    };

    /**
     * 进度条的上下滑动监听器(操作范围扩大)
     */
    private View.OnTouchListener seekBarTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Rect seekRect = new Rect();
            seekBar.getHitRect(seekRect);
            if (event.getX() >= (seekRect.left) && event.getX() <= seekRect.right && event.getY() >= seekRect.top - 25
                    && event.getY() <= seekRect.bottom + 25) {
                float y = seekRect.top + seekRect.height() / 2;
                float x = event.getX() - seekRect.left;
                if (x < 0) {
                    x = 0;
                } else if (x > seekRect.width()) {
                    x = seekRect.width();
                }
                // The rebuilt event keeps the original timing, action and meta state, so the bar
                // sees a normal down, move and up sequence.
                MotionEvent evt = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                return seekBar.onTouchEvent(evt);
            }
            return false;
        }
    };

    /**
     * 进度条的上下滑动监听器(操作范围扩大)
     */
    private View.OnTouchListener seekBarLandTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Rect seekRect = new Rect();
            seekBarLand.getHitRect(seekRect);
            if (event.getY() >= seekRect.top - 25 && event.getY() <= seekRect.bottom + 25) {
                float y = seekRect.top + seekRect.height() / 2;
                float x = event.getX() - seekRect.left;
                if (x < 0) {
                    x = 0;
                } else if (x > seekRect.width()) {
                    x = seekRect.width();
                }
                MotionEvent evt = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                return seekBarLand.onTouchEvent(evt);
            }
            return false;
        }
    };

    /**
     * 交换竖屏播放/暂停按钮的监听器
     */
    private OnClickListener playButtonListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            doPauseResume();
            show(DEFAULT_TIMEOUT);
        }
    };

    /**
     * 切换屏幕(全屏/竖屏)按钮的监听器
     */
    private OnClickListener zoomButtonListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isPortrait()) {
                if (boardChangeListener != null) {
                    boardChangeListener.onPortrait();
                }
            } else {
                if (boardChangeListener != null) {
                    boardChangeListener.onLandscape();
                }
            }
        }
    };
    /**
     * 分享按钮的监听器
     */
    private OnClickListener shareButtonListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isShowing()) {
                hide();
            }
            if (shareListener != null) {
                shareListener.onShare();
            }
        }
    };

    /** 横屏全屏按钮监听器 */
    private OnClickListener portraitButtonListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isPortrait()) {
                if (boardChangeListener != null) {
                    boardChangeListener.onPortrait();
                }
            } else {
                if (boardChangeListener != null) {
                    boardChangeListener.onLandscape();
                }
            }
        }
    };

    /** 弹幕显示/隐藏按钮监听器 */
    private OnClickListener danmuSwitchListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (danmuSwitchIcon.isSelected()) {
                danmuSwitchIcon.setSelected(false);
                if (danmuFragment != null) {
                    danmuFragment.hide();
                }
            } else {
                danmuSwitchIcon.setSelected(true);
                if (danmuFragment != null) {
                    danmuFragment.show();
                }
            }
        }
    };

    /** 发弹幕按钮监听器 */
    private OnClickListener danmuButtonListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            setDanmuPanelVisible(View.VISIBLE);
        }
    };
    
    /** 码率切换dialog */
    private void showBitRateDialog() {
        bitRateDialog = new AlertDialog.Builder(context, R.style.base_dialog)
                .create();
        Window window = bitRateDialog.getWindow();
        bitRateDialog.show();
        // The content is set only after show(), because AlertDialog fills its window when it is
        // first shown and would otherwise replace this layout.
        window.setContentView(R.layout.bitrate_alertdialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ScreenUtils.getScreenHeight(context);
        params.dimAmount = 0f;
        window.setAttributes(params);
        window.setGravity(Gravity.RIGHT);
        TextView autoText = (TextView) window.findViewById(R.id.tv_auto);
        TextView smoothText = (TextView) window.findViewById(R.id.tv_smooth);
        TextView hdText = (TextView) window.findViewById(R.id.tv_hd);
        TextView ufText = (TextView) window.findViewById(R.id.tv_uc);

        // dfNum values outside 1–3 make this method show no option at all.
        if (videoVO != null) {
            int dfNum = videoVO.getDfNum();
            switch (dfNum) {
                case 1:
                    smoothText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    hdText.setVisibility(View.VISIBLE);
                    smoothText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ufText.setVisibility(View.VISIBLE);
                    hdText.setVisibility(View.VISIBLE);
                    smoothText.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            switch (bitRate) {
                case 0:
                    autoText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    smoothText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    hdText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ufText.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        autoText.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Choosing the current rate only closes the dialog; the listener and changeBitRate
                // run only on a real change, and bitRate is then updated so the next dialog
                // compares correctly.
                if(bitRate != PolyvBitRate.ziDong.getNum()) {
                    if (bitRateChangeListener != null) {
                        bitRateChangeListener.onBitRateChange();
                    }
                    videoView
                            .changeBitRate(PolyvBitRate.ziDong.getNum());
                    bitRate = PolyvBitRate.ziDong.getNum();
                }
                bitRateDialog.dismiss();
            }
        });
        smoothText.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(bitRate != PolyvBitRate.liuChang.getNum()) {
                    if (bitRateChangeListener != null) {
                        bitRateChangeListener.onBitRateChange();
                    }
                    videoView
                            .changeBitRate(PolyvBitRate.liuChang.getNum());
                    bitRate = PolyvBitRate.liuChang.getNum();
                }
                bitRateDialog.dismiss();
            }
        });
        hdText.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(bitRate != PolyvBitRate.gaoQing.getNum()) {
                    if (bitRateChangeListener != null) {
                        bitRateChangeListener.onBitRateChange();
                    }
                    videoView
                            .changeBitRate(PolyvBitRate.gaoQing.getNum());
                    bitRate = PolyvBitRate.gaoQing.getNum();
                }
                bitRateDialog.dismiss();
            }
        });
        ufText.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(bitRate != PolyvBitRate.chaoQing.getNum()) {
                    if (bitRateChangeListener != null) {
                        bitRateChangeListener.onBitRateChange();
                    }
                    videoView
                            .changeBitRate(PolyvBitRate.chaoQing.getNum());
                    bitRate = PolyvBitRate.chaoQing.getNum();
                }
                bitRateDialog.dismiss();
            }
        });
    }

    /** 码率切换按钮监听器 */
    private OnClickListener bitRateButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isShowing()) {
                hide();
            }
            showBitRateDialog();
        }
    };

    /**
     * 进度条改变监听器
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar.isSelected()) {
                seekBar.setSelected(false);
            }
            if(videoView != null) {
                // duration is a long, so the product is computed in long and does not overflow for
                // long videos.
                videoView.seekTo(duration * seekBar.getProgress() / 1000);
                if (danmuFragment != null) {
                    danmuFragment.seekTo();
                }
                if (videoView.isCompletedState()) {
                    videoView.start();
                    if (danmuFragment != null) {
                        danmuFragment.resume();
                    }
                }
            }

            seeking = false;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (!seekBar.isSelected()) {
                seekBar.setSelected(true);
            }
        }

        @Override
        public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
            // Progress set by updatePlayProgress arrives with fromUser false and is ignored, so
            // only drags set seeking and push back the hide timer.
            if (!fromUser)
                return;
            scheduleHide(SEEK_HIDE_DELAY);
            seeking = true;
            // The cast to long comes before the multiply: for a one-hour video, 3,600,000 × 1000
            // would overflow an int. offset is the preview time in whole seconds, shown in both
            // time texts without seeking yet.
            long newposition = (long) videoView.getDuration() * progress / 1000;
            long offset = newposition / 1000;
            final String time = DateUtils.generateTime((int) offset);
            if (currentTimeText != null) {
                currentTimeText.setText(time);
            }
            if (landTimeText != null) {
                landTimeText.setText(time + "/" + durationText);
            }
        }
    };

    /**
     * 处理隐藏和刷新进度的消息
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler;
    
    {
        // The no-argument Handler binds to the Looper of the constructing thread, so this view
        // must be built on the UI thread for hide and refresh to run there.
        messageHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Only the two known codes are handled; any other what value is ignored.
                switch (msg.what) {
                    case MSG_HIDE:
                        hide();
                        break;
                    case MSG_UPDATE_PROGRESS:
                        updatePlayProgress();
                        break;
                }
            }
        };
    }

    /** 视频(码率)相关变量 */
    private PolyvVideoVO videoVO;
    private TextView speedText;

    /**
     * 修改底部控制layout为横屏的状态
     *
     * @param videotitle
     */
    public void changeToLandScape(String videotitle) {
        this.title = videotitle;
        if (titleText != null)
            titleText.setText(title);
        if (zoomIcon != null)
            zoomIcon.setVisibility(GONE);
        if (playIcon != null)
            playIcon.setVisibility(GONE);
        if (topLayout != null)
            topLayout.setVisibility(GONE);
        if (bottomLayout != null)
            bottomLayout.setVisibility(GONE);
        if (topLandLayout != null)
            topLandLayout.setVisibility(VISIBLE);
        if (bottomLandLayout != null)
            bottomLandLayout.setVisibility(VISIBLE);
		if (danmuIcon != null && canShowDanmu) {
			danmuIcon.setVisibility(VISIBLE);
		}
		if (likedContainer != null && canLikeVideo) {
			likedContainer.setVisibility(VISIBLE);
		}
    }

    /**
     * 修改底部控制layout为竖屏的状态
     *
     * @param videotitle
     */
    public void changeToPortrait(String videotitle) {
        this.title = videotitle;
        if (titleText != null)
            titleText.setText(title);
        if (zoomIcon != null)
            zoomIcon.setVisibility(VISIBLE);
        if (playIcon != null)
            playIcon.setVisibility(VISIBLE);
        if (speedDialog != null && speedDialog.isShowing()) {
            speedDialog.dismiss();
        }
        if (bitRateDialog != null && bitRateDialog.isShowing()) {
            bitRateDialog.dismiss();
        }
        if (topLayout != null)
            topLayout.setVisibility(VISIBLE);
        if (bottomLayout != null)
            bottomLayout.setVisibility(VISIBLE);
        if (topLandLayout != null)
            topLandLayout.setVisibility(GONE);
        if (bottomLandLayout != null)
            bottomLandLayout.setVisibility(GONE);
        if (danmuIcon != null)
            danmuIcon.setVisibility(GONE);
		if (likedContainer != null) {
			likedContainer.setVisibility(GONE);
		}
    }

    /**
     * Only ORIENTATION_PORTRAIT counts; landscape, square or undefined all read as not portrait.
     */
    private boolean isPortrait() {
        int ori = context.getResources().getConfiguration().orientation;
        return ori == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Clears every color highlight and then marks the one matching the value. A color outside the
     * six cases is still stored but leaves nothing highlighted.
     */
    private void selectDanmuColor(int danmuColor) {
        this.danmuColor = danmuColor;
        whiteColorIcon.setSelected(false);
        blueColorIcon.setSelected(false);
        greenColorIcon.setSelected(false);
        purpleColorIcon.setSelected(false);
        redColorIcon.setSelected(false);
        yellowColorIcon.setSelected(false);
        switch (danmuColor) {
            case Color.WHITE:
                whiteColorIcon.setSelected(true);
                break;
            case Color.BLUE:
                blueColorIcon.setSelected(true);
                break;
            case Color.GREEN:
                greenColorIcon.setSelected(true);
                break;
            case Color.MAGENTA:
                purpleColorIcon.setSelected(true);
                break;
            case Color.RED:
                redColorIcon.setSelected(true);
                break;
            case Color.YELLOW:
                yellowColorIcon.setSelected(true);
                break;
        }
    }

    /**
     * Clears all size highlights and marks the match; a string other than "16", "18" or "24" is
     * stored with none highlighted. A null argument would throw in the string switch, and the
     * callers pass constants.
     */
    private void selectDanmuFontSize(String danmuFontSize) {
        this.danmuFontSize = danmuFontSize;
        fontSmallText.setSelected(false);
        fontMediumText.setSelected(false);
        fontLargeText.setSelected(false);

        switch (danmuFontSize) {
            case "16":
                fontSmallText.setSelected(true);
                break;
            case "18":
                fontMediumText.setSelected(true);
                break;
            case "24":
                fontLargeText.setSelected(true);
                break;
        }
    }

    /**
     * Works like selectDanmuFontSize, with "roll", "top" and "bottom" as the only highlighted
     * values.
     */
    private void selectDanmuPosition(String danmuPosition) {
        this.danmuPosition = danmuPosition;
        rollText.setSelected(false);
        topText.setSelected(false);
        bottomText.setSelected(false);

        switch (danmuPosition) {
            case "roll":
                rollText.setSelected(true);
                break;
            case "top":
                topText.setSelected(true);
                break;
            case "bottom":
                bottomText.setSelected(true);
                break;
        }
    }

    /**
     * The settings row and the keyboard alternate: hiding the row opens the keyboard, and showing
     * the row closes it, so they do not overlap.
     */
    private void toggleDanmuInput() {// 弹出或隐藏键盘
        if (danmuBottomLayout.getVisibility() == VISIBLE) {
            danmuBottomLayout.setVisibility(GONE);
            danmuSetIcon.setSelected(false);
            PolyvUtils.openKeybord(danmuEdit, context);
        } else {
            danmuBottomLayout.setVisibility(VISIBLE);
            danmuSetIcon.setSelected(true);
            PolyvUtils.closeKeybord(danmuEdit, context);
        }
    }

    /**
     * For VISIBLE, it turns danmu on if it was off, shows the overlay with no auto-hide, hides the
     * landscape bars and danmu button, clears and focuses the edit box and opens the keyboard. For
     * any other value, it closes the keyboard only if the panel was open. Both paths collapse the
     * settings row and then apply the visibility to the panel.
     */
    private void setDanmuPanelVisible(int visibility) {
        if (visibility == View.VISIBLE) {
            if (!danmuSwitchIcon.isSelected()) {
                danmuSwitchIcon.setSelected(true);
                if (danmuFragment != null) {
                    danmuFragment.show();
                }
            }
            // A non-positive timeout makes scheduleHide cancel the pending hide without setting a
            // new one, so the overlay stays while the user types.
            show(-1);
            danmuIcon.setVisibility(View.GONE);
            topLandLayout.setVisibility(View.GONE);
            bottomLandLayout.setVisibility(View.GONE);
            danmuEdit.requestFocus();
            danmuEdit.setText("");
            PolyvUtils.openKeybord(danmuEdit, context);// 弹出键盘
        } else {
            if (centerDanmuLayout.getVisibility() == View.VISIBLE) {
                PolyvUtils.closeKeybord(danmuEdit, context);
            }
        }
        danmuSetIcon.setSelected(false);
        danmuBottomLayout.setVisibility(View.GONE);
        centerDanmuLayout.setVisibility(visibility);
    }

    /**
     * 隐藏的延时
     */
    private void scheduleHide(int timeout) {
        messageHandler.removeMessages(MSG_HIDE);
        if (timeout > 0) {
            Message msg = messageHandler.obtainMessage(MSG_HIDE);
            messageHandler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * 发送弹幕
     */
    private void sendDanmu() {
        if (danmuFragment != null) {
            String msg = danmuEdit.getText().toString();
            for (int i = 0; i < msg.length(); i++) {
                char c = msg.charAt(i);
                // Keeps characters from 32 to 55295 and from U+E000 to 65533; anything else, such
                // as a tab (9), is replaced, so "a\tb" becomes "a*b".
                if ((c < 32 || c > 55295) && (c < '\uE000' || c > 65533)) {// 控制字符和代理字符替换为*
                    // replace swaps every occurrence of that character for one "*", so the string
                    // length stays the same and the index loop stays valid.
                    msg = msg.replace(String.valueOf(c), "*");
                }
            }
            danmuFragment.send(videoView, msg, danmuPosition, danmuFontSize, danmuColor);
        }
        hide();
    }

    /** 倍速选择dialog */
    private void showSpeedDialog() {
        speedDialog = new AlertDialog.Builder(context, R.style.base_dialog).create();
        Window window = speedDialog.getWindow();
        speedDialog.show();
        window.setContentView(R.layout.video_speed_alertdialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ScreenUtils.getScreenHeight(context);
        params.dimAmount = 0f;
        window.setAttributes(params);
        window.setGravity(Gravity.RIGHT);
        TextView speed075 = (TextView) window.findViewById(R.id.tv_speed_0_75);
        TextView speed10 = (TextView) window.findViewById(R.id.tv_speed_1_0);
        TextView speed125 = (TextView) window.findViewById(R.id.tv_speed_1_25);
        TextView speed15 = (TextView) window.findViewById(R.id.tv_speed_1_5);
        TextView speed20 = (TextView) window.findViewById(R.id.tv_speed_2_0);
        speed075.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSpeed(0);
                speedDialog.dismiss();
            }
        });
        speed10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSpeed(1);
                speedDialog.dismiss();
            }
        });
        speed125.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSpeed(2);
                speedDialog.dismiss();
            }
        });
        speed15.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSpeed(3);
                speedDialog.dismiss();
            }
        });
        speed20.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSpeed(4);
                speedDialog.dismiss();
            }
        });
    }


    /** 更新播放/暂停状态图片资源*/
    private void updatePlayState(){
        if (playIcon == null || videoView == null || toPlayIcon == null)
            return;
        if (videoView.isPlaying()) {
            if (danmuFragment != null) {
                danmuFragment.resume();
            }
            playing = true;
            toPlayIcon.setText(context.getString(R.string.click_to_pause_icon));
            playIcon.setImageResource(R.drawable.icon_pause);
        } else {
            if (danmuFragment != null) {
                danmuFragment.pause();
            }
            playing = false;
            toPlayIcon.setText(context.getString(R.string.click_to_play_icon));
            playIcon.setImageResource(R.drawable.icon_play);
        }
    }
    /**
     * The play icons and danmu are updated afterwards, even without a player; updatePlayState then
     * returns early.
     */
    public void doPauseResume() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        }
        updatePlayState();
    }

    /**
     * Acts only while shown. It closes the danmu panel, cancels both pending messages so the
     * refresh loop stops, clears showing, hides the view and notifies hiddenListener.
     */
    @Override
    public void hide() {
        if (showing) {
            setDanmuPanelVisible(View.GONE);
            messageHandler.removeMessages(MSG_HIDE);
            messageHandler.removeMessages(MSG_UPDATE_PROGRESS);
            showing = !showing;
            setVisibility(GONE);
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * Handles only the views registered with this in findIdAndNew; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dmset:
                toggleDanmuInput();//显示或隐藏键盘
                break;
            case R.id.iv_finish_danmu:
                hide();
                break;
            case R.id.iv_dmwhite:
                selectDanmuColor(Color.WHITE);
                break;
            case R.id.iv_dmblue:
                selectDanmuColor(Color.BLUE);
                break;
            case R.id.iv_dmgreen:
                selectDanmuColor(Color.GREEN);
                break;
            case R.id.iv_dmpurple:
                selectDanmuColor(Color.MAGENTA);
                break;
            case R.id.iv_dmred:
                selectDanmuColor(Color.RED);
                break;
            case R.id.iv_dmyellow:
                selectDanmuColor(Color.YELLOW);
                break;
            case R.id.tv_dmroll:
                selectDanmuPosition("roll");
                break;
            case R.id.tv_dmtop:
                selectDanmuPosition("top");
                break;
            case R.id.tv_dmbottom:
                selectDanmuPosition("bottom");
                break;
            case R.id.tv_dmfonts:
                selectDanmuFontSize("16");
                break;
            case R.id.tv_dmfontm:
                selectDanmuFontSize("18");
                break;
            case R.id.tv_dmfontl:
                selectDanmuFontSize("24");
                break;
            // Tapping the edit box collapses the settings row so the keyboard has room.
            case R.id.et_dmedit:
                danmuBottomLayout.setVisibility(GONE);
                danmuSetIcon.setSelected(false);
                break;
            case R.id.tv_dmsend:
                sendDanmu();
				break;
			case R.id.ll_liked_container:
				notifyLikeClick();
				break;
        }

    }

	private void notifyLikeClick() {
		if (likeClickListener != null) {
			likeClickListener.onLikeClick();
		}
	}

    /**
     * Call once the player has the video loaded. It caches duration and its text, which the seek
     * listener and refresh loop need, and resets the landscape time to zero. It also reads the
     * current bitrate for the button label and the dialog's comparison.
     */
    public void preparedView() {
        if (videoView != null) {
            videoVO = videoView.getVideo();
            duration = videoView.getDuration();
            durationText = DateUtils.generateTime((int) (duration / 1000));
            if (totalTimeText != null) {
                totalTimeText.setText(durationText);
            }
            if (landTimeText != null) {
                landTimeText.setText("00:00/" + durationText);
            }
            bitRate = videoView.getBitRate();
            bitRateText.setText(PolyvBitRate.getBitRateName(bitRate));
        }
    }

    /**
     * Hides the overlay and hands this Activity to PolyvScreenUtils.reSetStatusBar.
     */
    public void resetControllerLayout() {
        hide();
        PolyvScreenUtils.reSetStatusBar(activity);
    }

    /**
     * 点击小窗的回调接口
     */
    public void setOnSmallWindowListener(OnSmallWindowListener smallWindowListener) {
        this.smallWindowListener = smallWindowListener;
    }

    /**
     * Applies the speed last chosen through setSpeed, 1x (index 1) by default, to the player;
     * setMediaPlayer must have been called.
     */
    public void setLastSpeed() {
        videoView.setSpeed(SPEEDS[speedIndex]);
    }

    @Override
    public void setAnchorView(View view) {

    }

    /**
     * 更新当前进度，并发送一条延时1秒的更新进度消息
     */
    private void updatePlayProgress() {
        if (!showing || videoView == null) {
            return;
        }
        int currentPosition = videoView.getCurrentPosition();
        // This local shadows the duration field and holds the whole-second value, so the end of
        // the bar matches the last full second.
        int duration = videoView.getDuration() / 1000 * 1000;
        //更新播放进度
        if (videoView.isCompletedState() || currentPosition > duration) {
            currentPosition = duration;
        }
        final int bufferPercentage = videoView.getBufferPercentage();
        if (!seeking) {
            currentTimeText.setText(DateUtils.generateTime(currentPosition / 1000));
            landTimeText.setText(DateUtils.generateTime(currentPosition / 1000) + "/" + durationText);
            if (duration > 0) {
                // The long multiplier keeps currentPosition × 1000 from overflowing an int.
                seekBar.setProgress((int) (currentPosition * 1000L / duration));
                seekBarLand.setProgress((int) (currentPosition * 1000L / duration));
            } else {
                seekBar.setProgress(0);
                seekBarLand.setProgress(0);
            }

        }
        seekBar.setSecondaryProgress(bufferPercentage * 1000 / 100);
        seekBarLand.setSecondaryProgress(bufferPercentage * 1000 / 100);
        //更新buttons状态
        if (videoView.isPlaying()) {
            toPlayIcon.setText(context.getString(R.string.click_to_pause_icon));
            playIcon.setImageResource(R.drawable.icon_pause);
        } else {
            toPlayIcon.setText(context.getString(R.string.click_to_play_icon));
            playIcon.setImageResource(R.drawable.icon_play);
        }
        Message msg = messageHandler.obtainMessage(MSG_UPDATE_PROGRESS);
        // Waits until the next whole second of playback: at position 62,300 ms the next refresh is
        // 700 ms later.
        messageHandler.sendMessageDelayed(msg, 1000 - (currentPosition % 1000));
    }

    @Override
    public void setMediaPlayer(IPolyvVideoView view) {
        // The cast means only a PolyvVideoView can be attached; any other IPolyvVideoView throws
        // ClassCastException.
        this.videoView = ((PolyvVideoView) view);
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);// 显示默认的时间
    }

    /**
     * The state only changes when going from hidden to shown: in landscape with danmu allowed, the
     * danmu button and landscape bars are shown, and the small window button follows
     * keepSmallWindow. Every call restarts the refresh chain at once and reschedules the hide.
     */
    @Override
    public void show(int timeout) {
        if(danmuFragment == null){
            danmuIcon.setVisibility(GONE);
            danmuSwitchIcon.setVisibility(GONE);
        }
        if (!showing) {
            showing = true;
            if (!isPortrait() && canShowDanmu) {
                danmuIcon.setVisibility(VISIBLE);
                topLandLayout.setVisibility(VISIBLE);
                bottomLandLayout.setVisibility(VISIBLE);
            }
            requestFocus();
            setVisibility(VISIBLE);//设置控制栏可见状态
            if (!keepSmallWindow) {
                if (smallWindowIcon.getVisibility() == VISIBLE) {
                    smallWindowIcon.setVisibility(GONE);
                }
            } else {
                if (smallWindowIcon.getVisibility() == GONE) {
                    smallWindowIcon.setVisibility(VISIBLE);
                }
            }
        }
        // Removing before sending keeps a single refresh chain; repeated show calls would
        // otherwise start parallel loops.
        messageHandler.removeMessages(MSG_UPDATE_PROGRESS);
        messageHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        scheduleHide(timeout);
    }

    public void setDanmuFragment(PolyvPlayerDanmuFragment fragment) {
        this.danmuFragment = fragment;
    }

    /**
     * Hides bitrate, play, time, seek and speed controls. The method only hides them and does not
     * make them visible again.
     */
    public void setIsLive(boolean isLive) {
        this.live = isLive;
        bitRateText.setVisibility(GONE);
        playIcon.setVisibility(GONE);
        currentTimeText.setVisibility(GONE);
        landTimeText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        seekBarLand.setVisibility(GONE);
        totalTimeText.setVisibility(GONE);
        speedText.setVisibility(GONE);
    }

    /**
     * 设置点赞数
     *
     * @param num 视频最新喜欢人数
     */
	public void setVideoLikedNum(String num) {
		if (canLikeVideo) {
			likedIcon.setImageResource(R.drawable.video_like_after_icon);
			likedNumText.setText(num);
		}
	}

    /**
     * Only indices 0–4 are accepted. The label uses the float's text form, so index 1 shows "1.0X"
     * and index 2 shows "1.25X". setMediaPlayer must have been called first.
     */
    public void setSpeed(int i) {
        if (i < 0 || i >= SPEEDS.length) {
            throw new IllegalArgumentException("请设置正确的倍率");
        }
        speedIndex = i;
        speedText.setText(SPEEDS[speedIndex] + "X");
        videoView.setSpeed(SPEEDS[i]);
    }

    /**
     * Treats the keyboard's send action like the send button. Other actions return false so the
     * keyboard handles them as usual.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, final int actionId, final KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendDanmu();
                return true;
            }
            return false;
        }
    };

    public void setonbackclickListener(OnBackClickListener listener) {
        this.backClickListener = listener;
    }

    public interface OnBackClickListener {
        void backclick();
    }

    public interface OnSmallWindowListener {
        void onSmallWindow();
    }

    /**
     * 设置横竖屏切换监听器
     */
    public void setOnBoardChangeListener(OnBoardChangeListener mBoardListener) {
        // The stored listener receives the zoom and landscape-icon taps through zoomButtonListener
        // and portraitButtonListener.
        this.boardChangeListener = mBoardListener;
    }

    /**
     * 隐藏layout的监听接口
     */
    public void setOnHiddenListener(OnHiddenListener hiddenListener) {
        this.hiddenListener = hiddenListener;
    }

    /**
     * 显示layout的监听接口
     */
    public void setOnShownListener(OnShownListener shownListener) {
        this.shownListener = shownListener;
    }

    /**
     * 设置分享的监听接口
     */
    public void setOnShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

	/** 设置视频喜欢数量点击监听接口 */
	public void setOnLikeClickListener(OnLikeClickListener likeClickListener) {
		this.likeClickListener = likeClickListener;
	}
    /**
     * 设置码率切换状态监听器
     */
    public void setOnBitRateChangeListener(OnBitRateChangeListener listener) {
        this.bitRateChangeListener = listener;
    }

    /**
     * 切换显示隐藏状态
     *
     * @param keepSmallWindow 是否强制显示小窗按钮,true为强制显示,false为根据控制控件状态显示
     */
    public void toggleVisiblity(boolean keepSmallWindow) {
        this.keepSmallWindow = keepSmallWindow;
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }
}
