package com.rendavia.mgybsflz.activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.PackageImgListAdapter;
import com.rendavia.mgybsflz.adapter.RecycleVideoIndexAdapter;
import com.rendavia.mgybsflz.adapter.RvDiscussWithPicAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.adapter.VpVideoDetailAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.VideoCommentBeanNew;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.fragment.TorlevoPlayerDanmuFragment;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.view.TorlevoScreencastSearchLayout;
import com.rendavia.mgybsflz.view.TorlevoScreencastStatusLayout;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener,
        RecycleVideoIndexAdapter.OnItemClickListener, MediaController.OnBitRateChangeListener,
        MediaController.OnLikeClickListener, MediaController.OnShareListener,
        VideoDetailListAdapter.OnExerciseClickListener,
        VideoDetailListAdapter.OnDownloadClickListener, VideoDetailListAdapter.OnItemClickListener,
        EventObserver<Boolean>, TorlevoScreencastStatusLayout.OnLandChangeListener,
        VideoDetailListAdapter.OnItemScreenCastClickListener,
        TorlevoScreencastSearchLayout.OnScreenCastVideoFinishListener {

    private static final int REQUEST_CODE_DETAIL = 38;

    private static final int CROP_REQUEST_CODE = 1;

    private Bitmap coverBitmap;
    private String downloadPlId;
    private String courseTitle;
    private String shareUrl;
    private int lastItemIndex;
    private float brightness;
    private int currentIndex;
    private NetWorkStateChangeReceiver networkReceiver;
    private List<VideoDetailBean.VideosBean> videoList;
    private List<VideoCommentBeanNew.DataBean> commentList;
    private TorlevoPlayerDanmuFragment danmuFragment;
    private List<VideoCommentBeanNew.DataBean> commentList2;
    private VpVideoDetailAdapter pagerAdapter;
    private PackageImgListAdapter packageImgAdapter;
    private int currentPlId;
    private int downloadPosition;
    private ImageView ivIndex;
    private String courseId;
    private String videoId;
    private TorlevoScreencastSearchLayout screencastSearchLayout;
    private String picUrl;
    private String bitrateText;
    private boolean isPurchased;
    @BindView(R.id.btn_addcart)
    public Button btnAddcart;
    private AlertDialog buyDialog;
    private AlertDialog cartDialog;

    /**
     * vp中 播放页的 holder
     */
    public VideoListHolder videoListHolder;

    @BindView(R.id.layout_btn)
    public LinearLayout layoutBtn;
    @BindView(R.id.ll_video_container)
    public LinearLayout llVideoContainer;
    @BindView(R.id.ll_yprice_container)
    public LinearLayout llYpriceContainer;
    @BindView(R.id.torlevo_player_media_controller)
    public MediaController mediaController;
    @BindView(R.id.rl_next_video)
    public RelativeLayout rlNextVideo;
    private CanRefreshLayout refreshLayout;
    @BindView(R.id.tv_now_price)
    public TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.tv_old_price_line)
    public TextView tvOldPriceLine;
    @BindView(R.id.tv_play)
    public TextView tvPlay;
    @BindView(R.id.tv_video_name)
    public TextView tvVideoName;
    @BindView(R.id.tv_waite_time)
    public TextView tvWaiteTime;
    @BindView(R.id.vp_container)
    public ViewPager vpContainer;
    private Button buyButton;
    private RelativeLayout bottomBar;
    private RvDiscussWithPicAdapter discussAdapter;
    private ImageView ivCover;
    private String downloadPath;
    private ImageView ivBack;
    private final List<Target> picassoTargets = new ArrayList<>();
    private int listItemHeight = 291;
    private boolean downloadAll = false;
    private boolean bitRateChanged = false;
    private boolean isDownloading = false;
    private int bitRate = 3;
    private int commentPage = 1;
    private int commentPageSize = 20;
    private boolean isDiscussTabShown = false;


    //视频详情 以及介绍页
    private void loadVideoDetail() {
        showLoadWindow("正在加载中...");
        mAPIService.getVideoDeatailData(courseId, videoId).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            // Runs once the course detail request succeeds. It fills the video list, decides from
            // is_buy whether to show the purchased or the preview state, and sets the starting
            // page index. Each request appends to the video list and never clears it, so repeat
            // calls add more entries.
            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean bean = response.getData();
                getVideoBeans(VideoDetailActivity.this).addAll(bean.getVideos());
                setServiceTel(VideoDetailActivity.this, bean.getTitle());
                setPicUrl(VideoDetailActivity.this, bean.getPic_url());
                int is_buy = bean.getIs_buy();
                if (is_buy == 1) {//"1：已购买，0：未购买
                    vpContainer.setCurrentItem(1);
                    setBought(VideoDetailActivity.this, true);
                    if (!TextUtils.isEmpty(getVideoId(VideoDetailActivity.this))) {

                        // A null list counts as size zero. The loop may match several entries
                        // against the video id; when it does, the last match sets the page index.
                        int size = getVideoBeans(VideoDetailActivity.this) == null ? 0 : getVideoBeans(VideoDetailActivity.this).size();
                        for (int i = 0; i < size; i++) {
                            VideoDetailBean.VideosBean videosBean = (VideoDetailBean.VideosBean) getVideoBeans(VideoDetailActivity.this).get(i);
                            // A missing dateline becomes an empty string, so code that reads it
                            // later does not get null.
                            if (videosBean.getDateline() == null) {
                                videosBean.setDateline("");
                            }
                            if (getVideoId(VideoDetailActivity.this).equals(videosBean.getVid())) {
                                int position = i;
                                setPageIndex(VideoDetailActivity.this, position);
                            }

                        }
                    } else {
                        // With no video id to look for, playback resumes at the last studied index
                        // the server sent. That index is not range-checked here.
                        setPageIndex(VideoDetailActivity.this, bean.getLast_study());
                    }
                } else {
                    setBought(VideoDetailActivity.this, false);
                    setPageIndex(VideoDetailActivity.this, 0);
                }

                showCourseIntro(VideoDetailActivity.this, bean, is_buy);

                // Missing counts are treated as 0. A count that is not numeric makes
                // Integer.parseInt throw a NumberFormatException inside this callback.
                int videoNum = bean.getVideo_num() == null ? 0 : Integer.parseInt(bean.getVideo_num());
                int totalVideoNum = bean.getTotal_video_num() == null ? 0 : Integer.parseInt(bean.getTotal_video_num());
                // 已更新集数取两者中较小者，总集数取较大者
                int updatedNum = totalVideoNum > videoNum ? videoNum : totalVideoNum;
                int allNum = totalVideoNum > videoNum ? totalVideoNum : videoNum;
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
                    // The exercise footer is inflated without a parent, so its layout params come
                    // from the list when addFooterView attaches it. The footer is added only when
                    // the exercise id stored below is non-null.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.video_all_exercise_layout, null);
                    FrameLayout flContainer = (FrameLayout) view.findViewById(R.id.fl_container);
                    flContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isFullScreen(VideoDetailActivity.this)) {
                                // The online exercise opens only while the stored do-count is
                                // below the stored question count. Otherwise the stored exercise
                                // id is handed to applyTitle. The refresh runnable is removed
                                // first so it does not keep firing while the other activity is in
                                // front.
                                if (getDoCount(VideoDetailActivity.this) < getSelectedIndex(VideoDetailActivity.this)) {
                                    getHandler(VideoDetailActivity.this).removeCallbacks(getRefreshRunnable(VideoDetailActivity.this));
                                    Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The stored exercise id is parsed as an int for the "vid"
                                    // extra. A non-numeric id throws here when the user taps.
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
                    // The click listener above reads these values only when tapped, so setting
                    // them after the listener is attached still works.
                    setShareTitle(VideoDetailActivity.this, bean.getExercise().getId());
                    if (getShareTitle(VideoDetailActivity.this)!=null) {

                        if (bean.getExercise().getQ_num() != null) {
                            // Q_num and DoX arrive as strings. A null value counts as 0, and any
                            // other value must parse as an int.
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
                // The loop calls getPageIndex and discards the result, so it changes no state.
                for (int i = 1; i <= size; i++) {
                    if (isFullScreen(VideoDetailActivity.this)) {
                        getPageIndex(VideoDetailActivity.this);
                    }
                }

                if (isFullScreen(VideoDetailActivity.this)) {
                    getCommentContainer(VideoDetailActivity.this).setVisibility(View.VISIBLE);
                    layoutBtn.setVisibility(View.GONE);
                    // getPageIndex must be a valid index into the video list here. If a saved
                    // last-study value is out of range, get() throws.
                    VideoDetailBean.VideosBean videosBean = (VideoDetailBean.VideosBean) getVideoBeans(VideoDetailActivity.this).get(getPageIndex(VideoDetailActivity.this));
                    setVideoTitle(VideoDetailActivity.this, videosBean.getTitle());
                    tvVideoName.setText("即将播放 : " + getVideoTitle(VideoDetailActivity.this));
                    setPlaylistId(VideoDetailActivity.this, videosBean.getPl_id());
                    setCurrentVideoId(VideoDetailActivity.this, videosBean.getVid());
                    // Selected position: 1 means questions are still unanswered, -1 means the
                    // video has no questions, and 0 means all are done. The first branch is
                    // checked first, so a negative complete count with zero questions gives 1.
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
                    getCommentContainer(VideoDetailActivity.this).setVisibility(View.GONE);
                    getVideoDetailAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                    MobclickAgent.onEvent(mContext, "videodetail_nobuy");
                    layoutBtn.setVisibility(View.VISIBLE);

                    // in_cart 0 means not in the cart. Any other value switches the button to "go
                    // to cart".
                    if (bean.getIn_cart() == 0) {
                        setLandscape(VideoDetailActivity.this, false);
                    } else {
                        setLandscape(VideoDetailActivity.this, true);
                        btnAddcart.setText("前往购物车");
                    }


                    tvNowPrice.setText(bean.getMprice());
                    tvOldPrice.setText(bean.getY_mprice());
                    // The strike-through line is 2 px wider than the old-price container, so it
                    // covers the text fully.
                    tvOldPriceLine.setWidth(StringUtils.getViewWidth(llYpriceContainer) + 2);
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

                // Comment paging restarts at page 1 after every detail load.
                setPageNumber(VideoDetailActivity.this, 1);

                hideLoadWindow();
            }
        });

    }

    public static String getPicUrl(VideoDetailActivity activity) {
        return activity.picUrl;
    }

    public static TorlevoScreencastSearchLayout getScreencastSearchLayout(VideoDetailActivity activity) {
        return activity.screencastSearchLayout;
    }

    /**
     * Downloads need a purchase and a download path, unless downloadAll is set, which skips the
     * path check. Net type -1 means no connection. Type 1 downloads directly. Any other type
     * downloads only when the mobile-data switch is on; otherwise a dialog offers to open
     * settings.
     */
    private void downloadVideo(int position, boolean downloadAll) {
        this.downloadAll = downloadAll;
        if (isPurchased) {
            if (downloadAll) {
                downloadAllVideos();
            } else if (downloadPath != null) {
                int netType = NetworkUtil.GetNetype(mContext);
                boolean allowMobileData = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                String plId = videoList.get(position).getPl_id();
                // The playlist id and position are kept so the video-loaded listener can tell
                // which item the result belongs to.
                downloadPlId = plId;
                downloadPosition = position;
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
                                            // Request code 39 identifies the return from the
                                            // settings screen.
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

    /**
     * Stores the cover URL on the activity and returns the same value, so the call can be used
     * inline.
     */
    public static String setPicUrl(VideoDetailActivity activity, String s) {
        activity.picUrl = s;
        return s;
    }

    public static List getCommentList2(VideoDetailActivity activity) {
        return activity.commentList2;
    }
}
