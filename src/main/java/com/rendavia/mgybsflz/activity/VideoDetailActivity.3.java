package com.rendavia.mgybsflz.activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.rendavia.mgybsflz.adapter.PackageImgListAdapter;
import com.rendavia.mgybsflz.adapter.RecycleVideoIndexAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.LongImageInfoBean;
import com.rendavia.mgybsflz.bean.VideoCommentBeanNew;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.fragment.TorlevoPlayerDanmuFragment;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.ShareUtil;
import com.rendavia.mgybsflz.utils.cast.TorlevoScreencastManager;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.view.TorlevoScreencastSearchLayout;
import com.rendavia.mgybsflz.view.TorlevoScreencastStatusLayout;
import com.squareup.picasso.Target;
import java.util.ArrayList;
import java.util.List;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * Video detail screen. Most of its state is reached from outside through the static get/set
 * helpers below, which take the activity as their first argument and return the value they were
 * given.
 */
@RuntimePermissions
public class VideoDetailActivity extends BaseActivity
        implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, RecycleVideoIndexAdapter.OnItemClickListener,
        MediaController.OnBitRateChangeListener,
        MediaController.OnLikeClickListener,
        MediaController.OnShareListener, VideoDetailListAdapter.OnExerciseClickListener,
        VideoDetailListAdapter.OnDownloadClickListener, VideoDetailListAdapter.OnItemClickListener, EventObserver<Boolean>,
        TorlevoScreencastStatusLayout.OnLandChangeListener,
        VideoDetailListAdapter.OnItemScreenCastClickListener,
        TorlevoScreencastSearchLayout.OnScreenCastVideoFinishListener {

    private String courseTitle;
    private int currentIndex;
    private String videoId;
    private OrientationEventListener orientationListener;
    private int currentOrientation;
    private List<VideoCommentBeanNew.DataBean> commentList;
    private TorlevoPlayerDanmuFragment danmuFragment;
    private List<VideoCommentBeanNew.DataBean> pageCommentList;
    private PackageImgListAdapter packageImgAdapter;
    private int pageNumber;
    private ImageView coverImage;
    private String courseId;
    private TorlevoScreencastManager screencastManager;
    private AlertDialog buyDialog;
    public CourseIntroHolder courseIntroHolder;
    private AlertDialog cartDialog;
    public VideoListHolder videoListHolder;
    private NotificationManager notificationManager;
    private CanRefreshLayout refreshLayout;
    private boolean fullScreen = false;
    private List<LongImageInfoBean> longImageList = new ArrayList<>();
    private final List<Target> picassoTargets = new ArrayList<>();
    /**
     * -1 means nothing is playing yet.
     */
    private int playingPosition = -1;
    /**
     * "-1" means no video has been selected yet.
     */
    private String selectedVid = "-1";
    private boolean initialized = false;
    private int retryCount = 3;
    private int currentPage = 1;

    /**
     * Rating dialog. A tap on star i, counted from zero, lights stars 0..i, resets every higher
     * star to its own unselected image, and stores i + 1 as the score through setBitRate. So the
     * third star stores 3, and the score runs from 1 to 5.
     */
    private void showEvaluateDialog() {

        AlertDialog dialog = new AlertDialog.Builder(mContext, com.rendavia.mgybsflz.R.style.dialog_center).create();
        Window window = dialog.getWindow();
        // show() has to come before setContentView on the window, so that the custom layout
        // replaces the content the dialog builds when it is shown.
        dialog.show();
        window.setContentView(com.rendavia.mgybsflz.R.layout.alertdialog_course_evaluate);
        final LinearLayout evaluateContainer = (LinearLayout) window.findViewById(com.rendavia.mgybsflz.R.id.ll_evaluate_container);
        final TextView levelText = (TextView) window.findViewById(com.rendavia.mgybsflz.R.id.tv_evaluate_level);
        TextView sureView = (TextView) window.findViewById(com.rendavia.mgybsflz.R.id.tv_sure);


        final int childCount = evaluateContainer.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // The child's position is kept as its tag so the shared click handler knows which star
            // was tapped.
            evaluateContainer.getChildAt(i).setTag(i);
            evaluateContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();

                    setBitRate(VideoDetailActivity.this, index + 1);

                    // These labels cover indexes 0 to 4 only. A container with more than five
                    // children would leave the label unchanged for the extra stars.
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


                    // This walks down from the last child to the one just above the tap. Index 0
                    // has no case because it is always lit by the loop above.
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


            // This listener is set again on each pass of the star loop. Only the last assignment
            // takes effect, so the sure button ends up with a single handler.
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Integer.parseInt throws NumberFormatException if getShareTitle2 does not
                    // return a plain integer, and the request is then never sent. The score sent
                    // is the last one stored by a star tap.
                    mAPIService.commitCourseEvaluation(Integer.parseInt(getShareTitle2(VideoDetailActivity.this)), getBitRate(VideoDetailActivity.this))
                            .enqueue(new HttpCallback<BaseResponse>() {
                                @Override
                                public void onSuccess(Call<BaseResponse> call, BaseResponse model) {

                                    courseIntroHolder.llEvaluateAllContainer.setVisibility(View.GONE);//隐藏评分按钮
                                    courseIntroHolder.tvUserEvaluateNum.setText(getBitRate(VideoDetailActivity.this) + ".0");
                                    // This lights the first N result stars, where N is the stored
                                    // score. A score of 4 lights children 0 to 3 of the result
                                    // container.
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
                    // The dialog closes as soon as the request is queued. Success and error
                    // feedback arrive later as a Toast and through the course intro views.
                    dialog.dismiss();
                }
            });
        }


    }

    /**
     * The setter returns the value it was given, so it can be used inside an expression.
     */
    public static int setPlayingPosition(VideoDetailActivity activity, int playingPosition) {
        activity.playingPosition = playingPosition;
        return playingPosition;
    }

    public static int getCurrentIndex(VideoDetailActivity activity) {
        return activity.currentIndex;
    }

    /**
     * Share sheet. In portrait it is a full-width sheet at the bottom. In full screen it sits at
     * the right edge, its height is set to the screen width, and it has no dim.
     */
    private void showShareDialog(String title, String courseUrl) {
        Window window;
        if (!fullScreen) {
            // The next-video countdown is stopped while the portrait sheet is open. The dismiss
            // listener below restarts it.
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
            // In landscape the screen width is the short side, so the dialog's height is set from
            // the width.
            params.height = ScreenUtils.getScreenWidth(mContext);
            params.dimAmount = 0f;
            window.setAttributes(params);
            window.setGravity(Gravity.RIGHT);
        }

        cartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The refresh runnable is posted again only while the countdown is between 1 and 5
                // seconds, so it resumes only a countdown that was already under way.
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
        Layout_Wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share target cancels the pending refresh first, so the countdown does not
                // advance while the share flow runs. The same pattern repeats for every target.
                getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                showLoadWindow("正在加载...");
                // The integer after courseUrl picks the destination within the same service: 1
                // here, 0 for the moments button. The final 5 is passed to every target unchanged.
                ShareUtil.shareToWeChat(VideoDetailActivity.this, title, "我正在#少儿硬笔书法练字#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://mobile.course.example/#video?cid=" + getShareTitle2(VideoDetailActivity.this),
                        courseUrl, 1,5);
                // The dialog is closed through getSearchDialog rather than cartDialog directly, so
                // it only goes away if that accessor returns the same dialog.
                getSearchDialog(VideoDetailActivity.this).dismiss();
            }
        });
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
     * This dialog is shown when all of the section's exercises are finished. Redoing them earns no
     * points. Confirming opens ReExerciseActivity2 with the video id.
     */
    private void showExerciseDoneDialog(final String videoId) {
        buyDialog = new AlertDialog.Builder(mContext).create();
        Window win = buyDialog.getWindow();
        buyDialog.show();
        win.setContentView(com.rendavia.mgybsflz.R.layout.alertdialog_notitle);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = win.getAttributes();
        // The dialog is 84% of the display width, for example 907 px on a 1080 px wide display.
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
                // The refresh is cancelled before leaving for the exercise screen, so the
                // countdown cannot fire in the background.
                getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                // Request code 5008 has to match the value checked when the result comes back.
                startActivityForResult(exerciseIntent, 5008);
                // buyDialog is the dialog shown here, but both buttons close whatever
                // getScreencastDialog returns.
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

    public static String getVideoId(VideoDetailActivity activity) {
        return activity.videoId;
    }

    public static String setSelectedVid(VideoDetailActivity activity, String selectedVid) {
        activity.selectedVid = selectedVid;
        return selectedVid;
    }

    public static String setVideoId(VideoDetailActivity activity, String videoId) {
        activity.videoId = videoId;
        return videoId;
    }

}
