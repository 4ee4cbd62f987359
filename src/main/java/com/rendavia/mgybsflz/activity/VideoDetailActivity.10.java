package com.rendavia.mgybsflz.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RecycleVideoIndexAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.VideoCommentBeanNew;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.ValueStore;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.eventBus.Event;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.view.MyListView;
import com.rendavia.mgybsflz.view.TorlevoScreencastSearchLayout;
import com.rendavia.mgybsflz.view.TorlevoScreencastStatusLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import java.util.List;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, RecycleVideoIndexAdapter.OnItemClickListener, MediaController.OnBitRateChangeListener, MediaController.OnLikeClickListener, MediaController.OnShareListener, VideoDetailListAdapter.OnExerciseClickListener, VideoDetailListAdapter.OnDownloadClickListener, VideoDetailListAdapter.OnItemClickListener, EventObserver<Boolean>, TorlevoScreencastStatusLayout.OnLandChangeListener, VideoDetailListAdapter.OnItemScreenCastClickListener, TorlevoScreencastSearchLayout.OnScreenCastVideoFinishListener {
    @BindView(R.id.videoview)
    public PolyvVideoView videoview;

    private boolean fullScreen = false;
    private String moduleId = "-1";
    private String currentModuleId;
    private String courseTitle;
    private String courseIntro;
    private EditText commentEdit;
    @BindView(R.id.torlevo_player_media_controller)
    public MediaController mediaController;
    private ImageView coverImage;
    private RelativeLayout bottomBar;
    private TorlevoScreencastStatusLayout screencastStatusLayout;
    private TorlevoScreencastSearchLayout screencastSearchLayout;
    private String currentVid;
    private long playStartTime;
    private OrientationEventListener orientationListener;
    private NetWorkStateChangeReceiver networkReceiver;
    private List<VideoDetailBean.VideosBean> videoList;
    private int currentIndex;
    private boolean isPurchased;
    private VideoDetailListAdapter videoListAdapter;
    private int currentLoadCount;
    private int savedPosition;

    private int exerciseState = -1;
    private String currentVideoId = "-1";

    private boolean isCastPending = false;
    private boolean isDownloading2 = false;
    private String downloadPath;
    private String currentPlId;

    private boolean bitRateChanged = false;
    private CanRefreshLayout refreshLayout2;
    private RecyclerView recyclerView;
    private int commentPage = 1;
    private int commentPageSize = 20;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5008) {
            // The next-video countdown resumes only when currentLoadCount is 1 through 5; at 0 or
            // above 5 it stays stopped after returning from the exercise screen.
            if (currentLoadCount > 0 && currentLoadCount <= 5) {
                downloadHandler.post(nextVideoCountdown);
            }
            // 5018 from the exercise screen reloads the detail without the first-load flag and
            // passes the module id back up, so the caller can refresh the same module.
            if (resultCode == 5018) {
                loadVideoDetail(false);
                Intent intent = new Intent();
                intent.putExtra("module_id", moduleId);
                setResult(5018,intent);
            }
        }
        // This is checked for every request code, not only 5008, so any child returning 5019
        // triggers a full reload.
        if (resultCode == 5019) {
            loadVideoDetail(true);
        }
        if (requestCode==38){
            playVideoByNetwork(currentVid);
        }
        if (requestCode==39){
            // The requestCode test repeats the outer one; only the cellular-playback switch stored
            // in the cache decides whether the video is reloaded.
            if(CacheUtils.getBoolean(mContext,"CARD_NET_SWITCH")&&requestCode==39){
                PolyvVideoVO.loadVideo(currentPlId, onVideoLoadedListener);
            }
        }
        if (requestCode == 2 && data != null) {
            if (resultCode == RESULT_OK) {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(mContext,"SD卡不可用",Toast.LENGTH_SHORT).show();
                    return;
                }
                //用户完成选择图片动作
                startCrop(data.getData(),3);
            }
        }
        if (requestCode == 3) {
            // The crop is treated as cancelled only when there is no data and the result is not
            // OK; a null data with RESULT_OK still reaches onCropResult.
            if (data == null && resultCode != RESULT_OK) {
                Toast.makeText(this,"取消选择",Toast.LENGTH_SHORT).show();
                return;
            } else {
                onCropResult(data);
            }

        }
        // The base class receives every result last, including the crop requests above, unless an
        // early return skipped it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The cast status bar is hidden on every back press, even when the press only leaves full
        // screen.
        screencastStatusLayout.hide(true);
        if (fullScreen) {
            changeToPortrait();
        } else {
            if (isDownloading2) {
                setResult(1);
            }
            if (videoList != null && videoList.size()!=0){
                // Only an unfinished video whose remaining time is between 1 ms and 60 s (60000
                // ms) counts as just-completed here; e.g. duration 300000 and position 250000
                // leaves 50000, so the caller gets 5018 with the module id. Is_complete must parse
                // as an integer or this throws.
                if(Integer.parseInt(videoList.get(currentIndex).getIs_complete())==0&&videoview.getDuration()-videoview.getCurrentPosition()>1&&videoview.getDuration()-videoview.getCurrentPosition()<=60000){
                    Intent intent = new Intent();
                    intent.putExtra("module_id", moduleId);
                    setResult(5018,intent);
                }
            }
            // An open comment bar takes the back press first, so the activity closes only when the
            // bar is already gone. Results set above still apply to that later close.
            if (bottomBar.getVisibility() == View.VISIBLE) {
                commentEdit.clearFocus();
                bottomBar.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onBitRateChange() {
        bitRateChanged = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mediaController.resetControllerLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // These releases assume onCreate registered the receiver, the bus observer and the
        // orientation listener; unregistering a receiver that was never registered throws.
        unregisterReceiver(networkReceiver);
        EventBus.getBus().unRegister(this);
        ValueStore.remove(this, "APP_SHARE_KEY");
        orientationListener.disable();
        downloadHandler.removeCallbacksAndMessages(null);
        if (videoview != null) {
            videoview.release(true);
        }
        // destroy() runs even when videoview is null, so the null check above protects only
        // release().
        videoview.destroy();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDownloadClick(int position, boolean isDownloaded) {
        downloadWithPermissionCheck(position, isDownloaded, false);
    }

    @Override
    public void onExerciseClick(int position) {
        VideoDetailBean.VideosBean entity = videoList.get(position);
        // A null question count counts as zero; a non-numeric string throws NumberFormatException.
        int max = entity.getQuestion_num() == null ? 0 : Integer.parseInt(
                entity.getQuestion_num());
        // exerciseState: 1 means questions remain, 0 means all were answered, and -1 means the
        // video has no questions. The remaining-check comes first, so max 0 with 0 completed falls
        // to -1.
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
                    // The autoplay countdown stops while the exercise screen is open;
                    // onActivityResult for 5008 may restart it.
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

    @Override
    public void onItemClick(int position) {
        // Unpurchased users can play only entries whose isfree is exactly the string "1".
        if (isPurchased || videoList.get(position).getIsfree().equals("1")) {
            playVideo(position, true);
        }
    }

    @Override
    public void onLandscape() {
    }

    @Override
    public void onLikeClick() {
        if (videoList.get(currentIndex).getLiked() == 0) {
            likeVideo(videoList.get(currentIndex).getVid());
        } else {
            Toast.makeText(mContext, "您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request and does not go back on error, so a failed
        // load skips that page the next time.
        commentPage+=1;
        mAPIService.getVideoCommentData(Integer.parseInt(currentVideoId), 0, commentPage, commentPageSize)
                .enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
                    @Override
                    public void onError(int code, String msg) {
                        getRefreshLayout(VideoDetailActivity.this).loadMoreComplete();
                        hideLoadWindow();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }



                    @Override
                    public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                        // A null list still finishes the load-more state, so the spinner never
                        // stays stuck.
                        List<VideoCommentBeanNew.DataBean> beanList = response.getData().getData();
                        if (beanList != null) {
                            getVideoBeans(VideoDetailActivity.this).addAll(beanList);
                        }
                        getDiscussAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                        getRefreshLayout(VideoDetailActivity.this).loadMoreComplete();
                        hideLoadWindow();
                    }
                });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("视频详情页面");
        hideLoadWindow();
        super.onPause();
        if (videoview != null) {
            videoview.pause();
            if (isPurchased) {
                // Play time is reported only for purchased courses. The start time is in epoch
                // seconds, set in onResume, so the elapsed value is in seconds; the position is
                // converted from milliseconds.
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
        // Only the comment page counter resets here; the list is reloaded elsewhere.
        commentPage = 1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher routes the result to the methods annotated for permission
        // handling, such as the download path started by downloadWithPermissionCheck.
        VideoDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    @Override
    public void onResume() {
        // Playback resumes only from a paused state, and the timer restarts so each report covers
        // one visible stretch.
        if (videoview.isPauseState()) {
            videoview.start();
            playStartTime = System.currentTimeMillis() / 1000;
        }
        MobclickAgent.onPageStart("视频详情页面");
        super.onResume();
    }

    @Override
    public void onShare() {
        showShareDialog(currentModuleId, courseTitle);
    }

    @Override
    public void screenCastVideoFinish(int index) {
        // The callback gives the index of the finished video; the next one is selected and played
        // without auto-start, and isCastPending marks it for casting. There is no bound check, so
        // a finish on the last item indexes past the end of the list.
        index++;
        videoListAdapter.setSelectionId(index);
        isCastPending = true;
        playVideo(index, false);
        // The second argument tells the cast layout whether this is now the last video.
        screencastSearchLayout.setCourseData(isPurchased, index == videoList.size() - 1, index);
        screencastSearchLayout.changeScreenCastVideo();
    }

    @Override
    public void update(Event<Boolean> event) {
        hideLoadWindow();
    }

    @Override
    public void onItemClick(RecycleVideoIndexAdapter.ViewHolder holder) {
        // Scrolls horizontally so the tapped item's centre lands at the screen centre; e.g. left
        // 900, width 200 and screen 1080 scroll by 900 - 540 + 100 = 460 px.
        recyclerView.smoothScrollBy(holder.itemView.getLeft() - (ScreenUtils.getScreenWidth(mContext) / 2) + (holder.itemView.getWidth() / 2), 0);
        // Switching videos restarts comment paging at page 1 for the newly selected vid.
        commentPage = 1;
        currentVideoId = videoList.get(holder.getAdapterPosition()).getVid();
        loadVideoComments(Integer.parseInt(currentVideoId));
    }

    public class VideoListHolder {

        @BindView(R.id.tv_ep)
        public TextView tvEp;
        @BindView(R.id.tv_update_status)
        public TextView tvUpdateStatus;
        @BindView(R.id.iv_video_share)
        public ImageView ivVideoShare;
        @BindView(R.id.iv_download_all)
        public ImageView ivDownloadAll;
        @BindView(R.id.lv_video)
        public ListView lvVideo;

        public VideoListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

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
        @BindView(R.id.ll_evaluate_result_container)
        public LinearLayout llEvaluateResultContainer;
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
     * Reacts to connectivity broadcasts by changing the bit rate while a video is playing:
     * automatic on Wi-Fi and the smooth rate on mobile data. Nothing changes when playback is
     * paused.
     */
    public class NetWorkStateChangeReceiver extends BroadcastReceiver {

        private NetWorkStateChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    CONNECTIVITY_SERVICE);
            // From API 21 the active network is queried. Older versions read the Wi-Fi and mobile
            // entries separately, and those entries are assumed non-null.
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
