/*
 * Plays the lesson video for one character and lets the user buy it or open a related course.
 * initView sizes the video box to a 16:9 strip of the screen width, configures the player and
 * controller, and enables an orientation sensor listener; initData then loads the word detail, and
 * a video id is set only for a bought word. The sensor listener and the controller callbacks share
 * isLandscape, currentOrientation and targetOrientation: the listener records which landscape side
 * to use, and the callbacks switch between full-screen landscape and the portrait layout. Buying
 * submits an order and opens the confirm screen for a result, and result code 5015 reloads the
 * detail.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.CharCoursesAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.SubmitOrderBean;
import com.rendavia.mgybsflz.bean.WordDetailBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.TopBar;

import retrofit2.Call;

public class CharStudyActivity extends BaseActivity {
    @BindView(R.id.tb)
    public TopBar tb;
    @BindView(R.id.videoview)
    public PolyvVideoView videoview;
    @BindView(R.id.layout_progress)
    public LinearLayout layoutProgress;
    @BindView(R.id.ll_buy_word)
    public LinearLayout llBuyWord;
    @BindView(R.id.tv_not_buy)
    public TextView tvNotBuy;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_buy_char)
    public TextView tvBuyChar;
    @BindView(R.id.polyv_player_media_controller)
    public MediaController mediaController;
    @BindView(R.id.layout_video)
    public RelativeLayout layoutVideo;
    @BindView(R.id.img_course)
    public ImageView imgCourse;
    @BindView(R.id.tv_course_title)
    public TextView tvCourseTitle;
    @BindView(R.id.tv_contains)
    public TextView tvContains;
    @BindView(R.id.tv_course_buy)
    public TextView tvCourseBuy;
    @BindView(R.id.rv_courses)
    public RecyclerView rvCourses;
    /**
     * Measured once in initView; changeToPortrait restores the video box to screenWidth by
     * videoHeight.
     */
    private int screenWidth;
    private int videoHeight;
    private boolean isLandscape;
    /**
     * Both orientation fields start at 0, which equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
     * so a switch to landscape before any qualifying sensor reading uses normal landscape.
     */
    private int currentOrientation;
    private int targetOrientation;
    private OrientationEventListener orientationListener;
    /**
     * Set from the word detail response and sent by buyChar, so it is null until initData
     * succeeds.
     */
    private String wordId;
    private CharCoursesAdapter adapter;

    @Override
    public void bindListener() {
        // A tap toggles the controller only when NetworkUtil.GetNetype returns anything other than
        // -1; with -1 a toast appears instead.
        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean hasDoubleTapRightEvent, boolean hasDoubleTapMiddleEvent) {
                if (NetworkUtil.GetNetype(mContext) != -1) {
                    mediaController.toggleVisiblity(false);
                } else if (NetworkUtil.GetNetype(mContext) == -1) {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The controller's onLandscape callback switches to portrait and its onPortrait callback
        // switches to landscape.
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
        videoview.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mediaController.preparedView();
            }
        });
    }

    /**
     * Submits an order for wordId with the other two arguments empty. On success it opens
     * ConfirmOrderActivity with the order id and type onDemand under request code 0, and that
     * screen's result is handled in onActivityResult. Both outcomes hide the load window shown at
     * the start.
     */
    @OnClick(R.id.tv_buy_char)
    public void buyChar() {
        showLoadWindow("请稍后");
        mAPIService.postSubmitOrder("", "", wordId).enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(response.getData().getId()));
                bundle.putString("type", "onDemand");
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                hideLoadWindow();
            }
        });
    }

    /**
     * Requests the landscape side the sensor last recorded; for example, after a reading of i =
     * 100, targetOrientation is REVERSE_LANDSCAPE and the screen turns that way. isLandscape is
     * toggled rather than assigned, so it depends on this method and changeToPortrait being called
     * in alternation.
     */
    public void changeToLandscape() {
        currentOrientation = targetOrientation;
        isLandscape = !isLandscape;
        setRequestedOrientation(currentOrientation);
        mediaController.changeToLandScape("");
        mediaController.findViewById(R.id.layout_top_land).setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = layoutVideo.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutVideo.setLayoutParams(layoutParams);
        tb.setVisibility(View.GONE);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
    }

    /**
     * Restores the size computed in initView and shows the top bar again. Once portrait is
     * requested, the sensor listener no longer rotates the screen, because its rotation branch
     * needs a landscape configuration.
     */
    public void changeToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isLandscape = !isLandscape;
        ViewGroup.LayoutParams layoutParams = layoutVideo.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = videoHeight;
        layoutVideo.setLayoutParams(layoutParams);
        tb.setVisibility(View.VISIBLE);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void initData() {
        // word comes from the launching intent and serves as both the title and the lookup key.
        final String word = getIntent().getStringExtra("word");
        tb.setTitle(word);
        showLoadWindow("加载中...");
        mAPIService.getWordDetail(word).enqueue(new HttpCallback<BaseResponse<WordDetailBean>>() {

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse<WordDetailBean>> call, BaseResponse<WordDetailBean> response) {
                WordDetailBean bean = response.getData();
                final WordDetailBean.WordBean wordBean = bean.getWord();
                wordId = bean.getWord().getId();
                tvPrice.setText(String.valueOf(wordBean.getPrice()));
                // Only is_buy == 1 sets the video id and removes the not-bought overlay and buy
                // bar; otherwise the player is given no video.
                if (wordBean.getIs_buy() == 1) {
                    tvNotBuy.setVisibility(View.GONE);
                    videoview.setVid(wordBean.getPl_id(), PolyvBitRate.liuChang.getNum());
                    llBuyWord.setVisibility(View.GONE);
                }
                final WordDetailBean.CourseBean course = bean.getCourse();
                Glide.with(mContext).load(course.getPic_url()).into(imgCourse);
                tvCourseTitle.setText(course.getTitle());
                tvContains.setText("包含" + word + "字");
                // The label depends on the course's is_buy, but both labels open
                // VideoDetailActivity with the course id as cid.
                if (course.getIs_buy() == 1) {
                    tvCourseBuy.setText("去学习");
                } else {
                    tvCourseBuy.setText("购买");
                }
                tvCourseBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cid", course.getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // The adapter was created with null in initView and receives its rows only here.
                adapter.upData(bean.getCourse_rels());
                hideLoadWindow();
            }
        });
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        //屏幕尺寸
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        // The height is the width divided by the 16:9 ratio, rounded up; a width of 1080 gives
        // 607.5, so videoHeight is 608.
        videoHeight = (int) Math.ceil(screenWidth / 1.7777778f);

        ViewGroup.LayoutParams layoutParams = layoutVideo.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = videoHeight;
        layoutVideo.setLayoutParams(layoutParams);
        //缓冲指示器
        videoview.setMediaBufferingIndicator(layoutProgress);
        //设置播放器配置
        mediaController.setCanShowDanmu(false);
        videoview.setNeedGestureDetector(true);
        videoview.setMediaController(mediaController);
        //预加载
        videoview.setOpenPreload(true, 2);
        //允许连播
        videoview.setAutoContinue(true);

        // Hides the controller's screencast buttons in both layouts and its back image.
        mediaController.findViewById(R.id.iv_screencast_search).setVisibility(View.GONE);
        mediaController.findViewById(R.id.iv_screencast_search_land).setVisibility(View.GONE);
        mediaController.findViewById(R.id.image_back).setVisibility(View.GONE);

        // The callback records a landscape side only for i from 46 to 134 (reverse landscape) or
        // 226 to 314 (normal landscape); other readings, including the unknown value -1, keep the
        // last target. It rotates the screen only while the configuration is already landscape and
        // the target has changed; for example, turning the device from i = 270 to i = 90 in full
        // screen requests REVERSE_LANDSCAPE.
        orientationListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int i) {
                // i的范围是0～359
                // 屏幕左边在顶部的时候 i = 90;
                // 屏幕顶部在底部的时候 i = 180;
                // 屏幕右边在底部的时候 i = 270;
                // 正常情况默认i = 0;
                if ((i > 45 && i < 135)) {
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if ((i > 225 && i < 315)) {
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        && currentOrientation != targetOrientation) {// 当前为横屏， 根据当前方向旋转到对应的反置或正置
                    // Storing the request in currentOrientation prevents setRequestedOrientation
                    // from being called again on every later event for the same side.
                    currentOrientation = targetOrientation;
                    setRequestedOrientation(currentOrientation);
                    return;
                }
            }
        };
        // The listener is enabled here and is disabled in onDestroy.
        orientationListener.enable();
        rvCourses.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Created with null data; initData's response fills it through upData.
        adapter = new CharCoursesAdapter(mContext, null);
        rvCourses.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The match is on the result code, not requestCode, and reruns initData, which refetches
        // the detail, purchase state and course list.
        if (resultCode == 5015) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        // Disabling before super.onDestroy stops sensor events from calling
        // setRequestedOrientation while the activity is being destroyed.
        orientationListener.disable();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_char_study;
    }
}
