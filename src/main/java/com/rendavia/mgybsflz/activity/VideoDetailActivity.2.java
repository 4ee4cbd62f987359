package com.rendavia.mgybsflz.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RecycleVideoIndexAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.bean.VideoDownloadInfo;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.utils.image.BitmapToBase64;
import com.rendavia.mgybsflz.view.TorlevoScreencastSearchLayout;
import com.rendavia.mgybsflz.view.TorlevoScreencastStatusLayout;
import java.util.List;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        RecycleVideoIndexAdapter.OnItemClickListener, MediaController.OnBitRateChangeListener,
        MediaController.OnLikeClickListener, MediaController.OnShareListener,
        VideoDetailListAdapter.OnExerciseClickListener, VideoDetailListAdapter.OnDownloadClickListener,
        VideoDetailListAdapter.OnItemClickListener, EventObserver<Boolean>, TorlevoScreencastStatusLayout.OnLandChangeListener,
        VideoDetailListAdapter.OnItemScreenCastClickListener, TorlevoScreencastSearchLayout.OnScreenCastVideoFinishListener {

    @BindView(R.id.rl_next_video)
    public RelativeLayout rlNextVideo;
    @BindView(R.id.tv_video_name)
    public TextView tvVideoName;
    @BindView(R.id.tv_play)
    public TextView tvPlay;
    @BindView(R.id.tv_waite_time)
    public TextView tvWaiteTime;
    @BindView(R.id.ll_video_container)
    public LinearLayout llVideoContainer;
    @BindView(R.id.torlevo_player_media_controller)
    public MediaController mediaController;
    @BindView(R.id.videoview)
    public PolyvVideoView videoview;
    public CourseIntroHolder courseIntroHolder;

    private boolean isPurchased; //是否是已经购买
    private int doCount;        //正在做多少题
    private List<VideoDetailBean.VideosBean> videoList;
    private Bitmap coverBitmap;
    private String croppedPicPath;
    private String croppedBase64;
    private CanRefreshLayout refreshLayout2;
    private int currentLoadCount;
    private int pageIndex;
    private ImageView coverImage;
    private String evaluateScore;
    private String videoId;
    private String currentVid;
    private Button buyButton;
    private int exerciseState = -1;
    private String currentVideoId = "-1";
    private String courseId;
    private boolean isLoading = false;
    private String currentModuleId;
    private String courseTitle;
    private ImageView coverView;
    private int currentPosition;
    private int courseType;
    private int retryCount;
    private float brightness;
    private int videoWidth;
    private int videoHeight;
    private int orientation;
    private OrientationEventListener orientationListener;

    private int bitRate = 3;
    private String playPath;

    private long playStartTime;
    private NetWorkStateChangeReceiver networkReceiver;
    private boolean bitRateChanged = false;
    private ImageView cropImageView;

    private boolean isDownloading = false;

    private static final int REQUEST_CODE_DETAIL = 38;
    private RelativeLayout bottomBar;
    private int clickCount = 0;
    private boolean fullScreen = false;
    private int requestCode = 291;
    private int commentPage = 1;

    private static final int CROP_REQUEST_CODE = 1;

    public static String getCoverImage(VideoDetailActivity activity) {
        return activity.courseTitle;
    }

    public static int setCurrentLoadCount(VideoDetailActivity activity, int i) {
        activity.currentLoadCount = i;
        return i;
    }

    // 重新获取课程详情，playNext 为 true 时接着播放下一节
    private void refreshVideoDetail(final boolean playNext) {
        showLoadWindow("正在加载中...");
        // Both callbacks below take the same play-next branch, so a failed refresh still advances
        // playback.
        mAPIService.getVideoDeatailData(courseId, videoId).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onError(int errorCode, String error) {
                // With playNext, an index before the last goes on to the next item, and the last
                // item wraps to item 0 with a notice; any other pageIndex advances nothing.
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
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean detailBean = response.getData();
                // A missing or empty video list keeps the current list, so pageIndex still points
                // into the old data.
                if (detailBean.getVideos() != null && detailBean.getVideos().size() != 0) {
                    VideoDetailActivity.getVideoBeans(VideoDetailActivity.this).clear();
                    VideoDetailActivity.getVideoBeans(VideoDetailActivity.this).addAll(detailBean.getVideos());
                    VideoDetailActivity.getVideoDetailAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                }

                // Assumes getExercise() is never null; a null exercise throws before the loading
                // window is hidden.
                VideoDetailActivity.setExerciseId(VideoDetailActivity.this, detailBean.getExercise().getId());
                if (VideoDetailActivity.getExerciseId(VideoDetailActivity.this) != null) {
                    if (detailBean.getExercise().getQ_num() != null) {
                        // Integer.parseInt throws on a non-numeric q_num, and a null q_num counts
                        // as 0.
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

                // Runs after the list is replaced, so the bounds check uses the refreshed list
                // size.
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

                // Hides the loading window only on the normal path; an exception above leaves it
                // shown.
                hideLoadWindow();
            }
        });
    }

    public static String setCoverImage(VideoDetailActivity activity, String pTitle) {
        activity.courseTitle = pTitle;
        return pTitle;
    }

    public static int decrementExerciseRemaining(VideoDetailActivity activity) {
        // Post-decrement, so this returns the count from before the decrement, e.g. 5 returns 5
        // and leaves 4.
        return activity.currentLoadCount--;
    }

    public static boolean isReady(VideoDetailActivity activity) {
        return activity.isLoading;
    }

    public static int getBitRate(VideoDetailActivity activity) {
        return activity.bitRate;
    }

    private void likeVideo(String vid) {
        mAPIService.postVideoLike(vid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Counts the like locally by adding one to the stored string count instead of
                // fetching it again; a non-numeric like string throws.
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

    public static boolean setReady(VideoDetailActivity activity, boolean pIsLoading) {
        activity.isLoading = pIsLoading;
        return pIsLoading;
    }

    public static int setBitRate(VideoDetailActivity activity, int i) {
        activity.bitRate = i;
        return i;
    }

    private void bindDownloadListener(final PolyvDownloader torlevoDownloader, final VideoDownloadInfo info, final String vid) {
        torlevoDownloader.setTorlevoDownloadProressListener(new PolyvDownloadProgressListener() {

            // Keeps the last total reported by onDownload; nothing shown here reads it.
            private long totalBytes;

            @Override
            public void onDownloadSuccess() {
                Message message = new Message();
                // The handler tells the events apart by what: 1 is progress, 2 is success and 3 is
                // failure, and each carries the vid in its data Bundle.
                message.what = 2;
                message.obj = info;
                Bundle b = new Bundle();
                b.putString("vid", vid);
                message.setData(b);
                // Progress arrives from the downloader, so results are posted to the handler
                // instead of touching views here.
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

    public static String getVid(VideoDetailActivity activity) {
        return activity.currentVid;
    }

    public static String getVideoId(VideoDetailActivity activity) {
        return activity.videoId;
    }

    /**
     * Shows the image intro only when desc_img is non-null and does not end in "/"; otherwise the
     * text description is used and the image views keep their current visibility.
     */
    private void bindCourseIntro(VideoDetailBean detailBean, int buyState) {

        if (detailBean.getDesc_img() != null && detailBean.getDesc_img().lastIndexOf("/") != detailBean.getDesc_img().length() - 1) {
            courseIntroHolder.tvCourseIntro.setVisibility(View.GONE);
            courseIntroHolder.tvCourseDesc.setVisibility(View.GONE);
            courseIntroHolder.ivPreView.setVisibility(View.VISIBLE);
            courseIntroHolder.mlvImgList.setVisibility(View.VISIBLE);
            int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 24.0F);
            // The preview height is three quarters of the width, e.g. 1080 px screen minus 24 dp
            // of margin at 3x density gives 1008 px wide and 756 px high.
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
        // Throws if getStar() is null or not a number, so the star string must always parse as a
        // float.
        evaluate_num = Float.parseFloat(detailBean.getStar());

        int evaluateNum = (int) evaluate_num;
        boolean isHalf = false;
        // Any fractional rating rounds up to one more star, and that last star is drawn half, e.g.
        // 3.5 and 3.2 both show three full stars and one half star.
        if (evaluate_num != evaluateNum) {

            evaluateNum += 1;
            isHalf = true;
        }
        // Assumes llEvaluateResultContainer holds at least as many ImageView children as the
        // rounded-up rating; a higher rating gives a null child and a NullPointerException.
        for (int i = 0; i < evaluateNum; i++) {
            if (i == evaluateNum - 1 && isHalf) {
                ((ImageView) (courseIntroHolder.llEvaluateResultContainer.getChildAt(i))).setImageResource(R.drawable.icon_evaluate_result_half);
            } else {
                ((ImageView) (courseIntroHolder.llEvaluateResultContainer.getChildAt(i))).setImageResource(R.drawable.icon_evaluate_result_choosed);
            }
        }
        // Clears the stars past the rating so a view reused from an earlier, higher rating does
        // not keep stale full stars.
        for (int i = evaluateNum; i < courseIntroHolder.llEvaluateResultContainer.getChildCount(); i++) {
            ((ImageView) courseIntroHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_not_choosed);
        }

        if (buyState == 1) { //购买过
            // A user_star of 0 means this buyer has not rated yet, so the rating entry area is
            // shown instead of their stars.
            if (detailBean.getUser_star() == 0) { //没有评价过
                courseIntroHolder.llEvaluateAllContainer.setVisibility(View.VISIBLE);
            } else {
                courseIntroHolder.tvUserEvaluateNum.setText(detailBean.getUser_star() + ".0");
                // Only fills stars up to user_star and never resets the rest, so a lower rating
                // after a higher one would leave extra stars lit.
                for (int i = 0; i < detailBean.getUser_star(); i++) {
                    ((ImageView) (courseIntroHolder.llUserEvaluateResultContainer.getChildAt(i))).setImageResource(R.drawable.icon_evaluate_result_choosed);
                }
                courseIntroHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);
            }

            courseIntroHolder.llVideoProgressContainer.setVisibility(View.VISIBLE);
            courseIntroHolder.llExerciseProgressContainer.setVisibility(View.VISIBLE);

            //课程进度
            int learnVideo = detailBean.getComplete_video();
            // Integer.parseInt on the total throws if it is null or non-numeric; a total of 0
            // gives Infinity or NaN by float division, not an exception.
            float progress = ((float) learnVideo) / Integer.parseInt(detailBean.getTotal_video_num()) * 100;

            // Any progress between 0 and 1 percent animates to 1 so a little progress still shows
            // on the bar, e.g. 1 of 200 videos is 0.5% and is drawn as 1%.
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
            // Same rules as the video progress: a null or non-numeric question count throws, and
            // zero questions gives a non-finite value.
            float questionProgress = ((float) completeQust) / Integer.parseInt(detailBean.getQuestion_num()) * 100;

            // Same 1 percent floor as the video bar, so a single answered question out of many is
            // still visible.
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

    public static String setVid(VideoDetailActivity activity, String pVid) {
        activity.currentVid = pVid;
        return pVid;
    }

    public static void showCourseIntro(VideoDetailActivity activity, VideoDetailBean detailBean, int buyState) {
        activity.bindCourseIntro(detailBean, buyState);
    }

    private void playVideo(final int position, boolean ifPlayLocal) {
        // Cancels any pending next-video countdown before switching, so an old countdown cannot
        // start another video after this one.
        downloadHandler.removeCallbacks(nextVideoCountdown);
        videoview.stopPlayback();

        // Reads the position after stopPlayback(), so the reported position is whatever the view
        // returns once stopped.
        int videoPosition = videoview.getCurrentPosition() / 1000;
        // Elapsed seconds since playStartTime, which this expression treats as seconds, e.g. a
        // start of 1000 and a current time of 1090 s reports 90.
        int duration = (int) (System.currentTimeMillis() / 1000 - playStartTime);
        // Reports the end of the previous video using currentVideoId before it is overwritten with
        // the new one below.
        reportPlayEnd(currentVideoId, playStartTime, videoPosition, duration);

        // position must be a valid index into videoList, or get() throws.
        VideoDetailBean.VideosBean videosBean = videoList.get(position);
        currentVid = videosBean.getPl_id();
        currentModuleId = videosBean.getTitle();
        tvVideoName.setText("即将播放 : " + currentModuleId);

        // courseTitle is reused to hold the new video's image, which the static
        // getCoverImage/setCoverImage accessors read and write.
        courseTitle = videosBean.getImg();

        // 更改习题状态
        int exeNum;
        // A null question count counts as zero questions, and a non-numeric one throws.
        if (videosBean.getQuestion_num() == null) {
            exeNum = 0;
        } else {
            exeNum = Integer.parseInt(videosBean.getQuestion_num());
        }
        // exerciseState is 1 while exercises remain, -1 when the video has no exercises and 0 when
        // all are done; the remaining-count check comes first.
        if (videosBean.getComplete_question() < exeNum) {
            exerciseState = 1;
        } else if (exeNum == 0) {
            exerciseState = -1;
        } else {
            exerciseState = 0;
        }

        // pageIndex is updated only here, and the like and play-next logic read it to find the
        // current entry in videoList.
        pageIndex = position;
        currentVideoId = videosBean.getVid();

        // 更改喜欢
        mediaController.setCanLikeVideo(isPurchased, videosBean.getLiked() == 1, videosBean.getLike());

        // 评论页重置
        commentPage = 1;

        // Local play only switches the overlay to the next-video panel and does not start playback
        // here; the network branch starts it with the new pl_id.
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

    public static void requestPlay(VideoDetailActivity activity, String pVideoId) {
        activity.playVideoByNetwork(pVideoId);
    }

    public static int getDoCount(VideoDetailActivity activity) {
        return activity.doCount;
    }

    private void onCropResult(Intent data) {
        // s1 is built but never read; calling getExtras() throws if data is null.
        String s1 = "getCropBitmap" + data.getExtras();
        // The cropped image is read back from croppedPicPath, not from the Intent, so that path
        // must point to the crop output.
        coverBitmap = BitmapFactory.decodeFile(croppedPicPath);

        // The Base64 copy is kept for later upload, and the buy button is only enabled once a
        // cover exists.
        croppedBase64 = BitmapToBase64.bitmapToBase64(coverBitmap);
        bottomBar.setVisibility(View.VISIBLE);
        mImageManager.loadBitmap(coverBitmap, cropImageView);
        buyButton.setEnabled(true);
    }

    public static int getExerciseState(VideoDetailActivity activity) {
        return activity.exerciseState;
    }

    public static int setDoCount(VideoDetailActivity activity, int doCount) {
        activity.doCount = doCount;
        return doCount;
    }

}
