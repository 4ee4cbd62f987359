package com.rendavia.mgybsflz.activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.ListViewVideoBitrateAdapter;
import com.rendavia.mgybsflz.adapter.PackageImgListAdapter;
import com.rendavia.mgybsflz.adapter.RecycleVideoIndexAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.adapter.VpVideoDetailAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CJKTVideo;
import com.rendavia.mgybsflz.bean.LongImageInfoBean;
import com.rendavia.mgybsflz.bean.VideoCommentBeanNew;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.bean.VideoDownloadInfo;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.fragment.TorlevoPlayerDanmuFragment;
import com.rendavia.mgybsflz.sqlite.DBManager;
import com.rendavia.mgybsflz.utils.FileUtils;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.cast.TorlevoScreencastManager;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.view.TorlevoScreencastSearchLayout;
import com.rendavia.mgybsflz.view.TorlevoScreencastStatusLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        RecycleVideoIndexAdapter.OnItemClickListener, MediaController.OnBitRateChangeListener, MediaController.OnLikeClickListener,
        MediaController.OnShareListener, VideoDetailListAdapter.OnExerciseClickListener, VideoDetailListAdapter.OnDownloadClickListener
        , VideoDetailListAdapter.OnItemClickListener, EventObserver<Boolean>, TorlevoScreencastStatusLayout.OnLandChangeListener, VideoDetailListAdapter.OnItemScreenCastClickListener, TorlevoScreencastSearchLayout.OnScreenCastVideoFinishListener{

    private static final String SHARE_URL_PREFIX = "http://mobile.app.example/#video?cid=";
    private static final int REQUEST_CODE_DETAIL = 0x26;
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x27;
    private static final int CROP_REQUEST_CODE = 1;
    private static final int MSG_DOWNLOAD_FINISHED = 0x02;
    private static final int MSG_DOWNLOAD_FAILED = 0x03;

    private String currentPlId;
    private String cacheDir;
    private String croppedPicPath;//剪裁过的图片path
    private int evaluateScore;
    private int lastOrientation;
    private List<VideoDetailBean.VideosBean> videoList;
    private TorlevoPlayerDanmuFragment danmuFragment;
    private List<VideoCommentBeanNew.DataBean> commentList;
    private List<View> pagerViews;
    private VpVideoDetailAdapter pagerAdapter;
    private PackageImgListAdapter packageImgAdapter;
    private int pageIndex;
    private int currentIndex;
    private ImageView coverImage;
    private String videoTitle;
    private ImageView coverView;
    private String coverUrl;
    private TorlevoScreencastStatusLayout screencastStatusLayout;
    private String videoKey;
    private TorlevoScreencastSearchLayout screencastSearchLayout;
    private TorlevoScreencastSearchLayout screencastSearchLayoutAlt;
    private String courseName;
    private TorlevoScreencastManager screencastManager;
    private String currentVideoCid;
    private String currentModuleId;
    private String allEvaluate;
    private boolean isCourseBought;
    private AlertDialog buyDialog;
    private String orderId;
    private boolean isCurrScreenLand;
    private TextView priceText;
    private boolean isLandscape;
    private ImageView iconImage;
    private TextView countTextView;
    private AlertDialog cartDialog;
    private AlertDialog bitrateDialog;
    public VideoListHolder videoListHolder;
    private long playStartTime;
    private NotificationManager notificationManager;
    private Notification downloadNotification;
    private LinearLayout bottomLayout;
    private RemoteViews notificationView;
    private CanRefreshLayout refreshLayout;
    private PendingIntent notificationIntent;
    private DBManager dbManager;
    private RecyclerView recyclerView;
    private FrameLayout videoContainer;
    private VideoDetailListAdapter videoListAdapter;
    private String downloadPath;
    private boolean isPurchased = false;
    private List<LongImageInfoBean> longImageList = new ArrayList<>();
    /**
     * "-1" means no module is selected yet.
     */
    private String moduleId = "-1";
    /**
     * -1 means no list row is selected.
     */
    private int selectedPosition = -1;
    /**
     * "-1" means no video is chosen yet. It is parsed as an int when comments are submitted.
     */
    private String currentVideoId = "-1";
    private boolean isDownloading = false;
    private boolean isCastPending = false;
    private int commentListIndex = 0;
    private int defaultRequestCode = 291;
    private boolean hasDownloaded = false;
    private boolean fullScreen = false;
    /**
     * Comment paging is 1-based and reset to 1 after a new comment is posted.
     */
    private int commentPage = 1;
    /**
     * Number of comments asked for per page.
     */
    private int commentPageSize = 20;
    public InputMethodManager inputMethodManager = null;
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;

    /**
     * Sends the picked image to the system crop action and writes the result to a fixed file under
     * cacheDir, so each crop overwrites the previous one. croppedPicPath is recorded before the
     * crop starts, so it points at that file even if the crop is cancelled.
     */
    private void startCrop(Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        File file = new File(cacheDir);
        // The crop app writes to a file here, so the directory must exist first.
        if (!file.exists()) {
            file.mkdirs();
        }
        File fileCropPic = new File(cacheDir, FileUtils.CROP_COMMENT_PIC_NAME);

        croppedPicPath = fileCropPic.getAbsolutePath();
        intent.setDataAndType(uri, "image/*");
        // The crop activity runs in another app and needs read access to the source uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // The crop box is fixed at a 318:407 width-to-height ratio.
        intent.putExtra("aspectX", 318);
        intent.putExtra("aspectY", 407);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileCropPic));
        // return-data is false, so the result is read from EXTRA_OUTPUT, not from a bitmap in the
        // result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Static accessors such as this one let code outside the instance, including anonymous
     * callbacks, read or change private state. Each setter returns the value it stored.
     */
    public static NotificationManager setNotificationManager(VideoDetailActivity activity, NotificationManager notificationManager) {
        activity.notificationManager = notificationManager;
        return notificationManager;
    }

    public static LinearLayout getBottomLayout(VideoDetailActivity activity) {
        return activity.bottomLayout;
    }

    /**
     * 开始视频下载
     */
    private void startDownload(Video video, int btr) {
        VideoDetailBean.VideosBean vbean = null;
        // Keeps the last entry whose pl_id equals the video's vid, so the list must hold at least
        // one match. If none matches, vbean stays null and the lines below fail on it.
        for (VideoDetailBean.VideosBean bean : videoList) {
            if (bean.getPl_id().equals(video.getVid())) {
                vbean = bean;
            }
        }

        // The question count is read with Integer.parseInt, so a non-numeric getQuestion_num()
        // throws NumberFormatException before anything is queued.
        VideoDownloadInfo info = new VideoDownloadInfo(vbean.getPl_id(),
                video.getDuration(), video.getFileSize(btr),
                Integer.parseInt(vbean.getQuestion_num()), btr, downloadPath, "",vbean.getDateline());
        info.setTitle(vbean.getTitle());

        //需要先判断是不是已添加在下载队列中
        if (!dbManager.isAddDownloading(vbean.getPl_id())) {
            dbManager.addDownloadingFile(info);
        }

        // The downloader is looked up by pl_id and bitrate together, so the same video at another
        // bitrate is a separate download.
        PolyvDownloader downloader = PolyvDownloaderManager.getTorlevoDownloader(vbean.getPl_id(), btr);
        downloader.start();

        // Here the listener is bound after start(), whereas the dialog path binds it first. Events
        // fired between the two calls are not seen by this listener.
        bindDownloadListener(downloader, info, vbean.getVid());

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(mContext, DownloadListActivity.class);
        // Request code 0 with no flags is used for every download, so all download notifications
        // share one PendingIntent that opens DownloadListActivity.
        this.notificationIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
        downloadNotification = new Notification();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        downloadNotification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        downloadNotification.contentView = notificationView;

        downloadNotification.tickerText = "正在下载";
        downloadNotification.icon = R.mipmap.icon_logo;
        downloadNotification.contentIntent = this.notificationIntent;
        notificationView.setTextViewText(R.id.tv_title, vbean.getTitle());
        notificationView.setTextViewText(R.id.tv_percent, "0%");
        // The progress bar is determinate on a 0–100 scale, matching the "0%" text. Listeners that
        // update it are expected to send a percentage.
        notificationView.setProgressBar(R.id.notificationProgress, 0, 100, false);


        // The notification id is the video's vid parsed as an int. One video keeps one
        // notification, and a repeat download replaces it instead of adding a second. The vid must
        // be numeric or parseInt throws.
        notificationManager.notify(Integer.parseInt(vbean.getVid()), downloadNotification);

        // Refreshes the list so the row's download state is redrawn.
        videoListAdapter.notifyDataSetChanged();
    }

    public static void invokeApplyText(VideoDetailActivity activity, String s) {
        activity.applyText(s);
    }

    public static int getCommentPage(VideoDetailActivity activity) {
        return activity.commentPage;
    }

    /**
     * Shows a bitrate picker for `video`. A tap queues the download of the current entry at that
     * bitrate and posts its notification.
     */
    private void showBitrateDialog(final Video video, List<CJKTVideo> cJKTVideos) {
        // show() runs before setContentView on the dialog window. The dialog builds its own
        // content when shown, so custom content set earlier would be replaced.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        Window window = dialog.getWindow();
        dialog.show();
        WindowManager wm = this.getWindowManager();

        window.setContentView(R.layout.alertdialog_singlechoice);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        // The dialog is 0.8 of the screen width, for example 1080 px gives 864 px. Height is left
        // to the layout.
        p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
        window.setAttributes(p);

        ListView listView = (ListView) window.findViewById(R.id.list_bitrate);
        listView.setAdapter(new ListViewVideoBitrateAdapter(mContext, cJKTVideos));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // List positions start at 0 and bitrates at 1, so the first row (position 0) picks
                // bitrate 1. The list passed in must be ordered by bitrate for this mapping to
                // hold.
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

                PolyvDownloader downloader = PolyvDownloaderManager.getTorlevoDownloader(videoList.get(currentIndex).getPl_id(), btr);
                bindDownloadListener(downloader, info, videoList.get(currentIndex).getVid());
                // The listener is bound before start(), so the first progress events reach it.
                downloader.start();

                VideoDetailActivity.getVideoListAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                Toast.makeText(mContext, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();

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

                // Same notification id rule as startDownload: the vid of the current entry, parsed
                // as an int.
                VideoDetailActivity.getNotificationManager(VideoDetailActivity.this).notify(Integer.parseInt(videoList.get(currentIndex).getVid()), VideoDetailActivity.getDownloadNotification(VideoDetailActivity.this));
                // Dismissed only after the download is queued and the notification posted. An
                // exception above leaves the dialog open.
                dialog.dismiss();
            }
        });
    }

    public static Runnable getRunnable(VideoDetailActivity activity) {
        return activity.runnable;
    }

    public static int setCommentPage(VideoDetailActivity activity, int commentPage) {
        activity.commentPage = commentPage;
        return commentPage;
    }

    /**
     * 提交评论
     */
    private void submitComment(String content,String pid) {
        showLoadWindow("正在提交");
        // The video id and reply pid go to the server as given. The last argument is a fixed "1".
        // currentVideoId must be numeric, and the "-1" default is sent as -1.
        mAPIService.submitVideoComment(Integer.parseInt(currentVideoId), content,pid,"1").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errCode, String msg) {
                hideLoadWindow();
                // On failure the send button is enabled again so the same text can be resubmitted.
                VideoDetailActivity.getSendButton(VideoDetailActivity.this).setEnabled(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (VideoDetailActivity.getCommentInputLayout(VideoDetailActivity.this).getVisibility() == View.VISIBLE) {
                    VideoDetailActivity.getCommentInputLayout(VideoDetailActivity.this).setVisibility(View.GONE);
                }
                VideoDetailActivity.getCommentEdit(VideoDetailActivity.this).clearFocus();

                // The page is reset to 1 before reloading, so the fresh list starts with the new
                // comment's page instead of appending to the old one.
                commentPage = 1;
                loadVideoComments(Integer.parseInt(VideoDetailActivity.getCurrentVideoId(VideoDetailActivity.this)));
                VideoDetailActivity.getCommentEdit(VideoDetailActivity.this).setText("");
                VideoDetailActivity.getCommentEdit(VideoDetailActivity.this).clearFocus();
                // inputMethodManager starts as null and is used only when it has been set.
                if(inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(VideoDetailActivity.getCommentEdit(VideoDetailActivity.this).getWindowToken(), 0);
                }
                // The button stays disabled until new text is entered, because the field was just
                // cleared.
                VideoDetailActivity.getSendButton(VideoDetailActivity.this).setEnabled(false);
                Toast.makeText(mContext, "评论发表成功！", Toast.LENGTH_SHORT).show();
                // Sets the video id via setVideoId to an empty string after a successful post.
                VideoDetailActivity.setVideoId(VideoDetailActivity.this, "");
                // The load window is hidden last, after the reload request has been queued.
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

    public static Handler getHandler(VideoDetailActivity activity) {
        return activity.handler;
    }

    public static String getVideoTitle(VideoDetailActivity activity) {
        return activity.videoTitle;
    }

    public static FrameLayout getVideoContainer(VideoDetailActivity activity) {
        return activity.videoContainer;
    }

    public static void invokeHandleText(VideoDetailActivity activity, String s) {
        activity.handleText(s);
    }

    public static CanRefreshLayout getRefreshLayout(VideoDetailActivity activity) {
        return activity.refreshLayout;
    }

    public static void invokeProcessText(VideoDetailActivity activity, String s) {
        activity.processText(s);
    }

    public static void invokeLoadVideoComments(VideoDetailActivity activity, int videoId) {
        activity.loadVideoComments(videoId);
    }

    public static long getPlayStartTime(VideoDetailActivity activity) {
        return activity.playStartTime;
    }

    public static boolean setCastPending(VideoDetailActivity activity, boolean isCastPending) {
        activity.isCastPending = isCastPending;
        return isCastPending;
    }

    public static long setPlayStartTime(VideoDetailActivity activity, long playStartTime) {
        activity.playStartTime = playStartTime;
        return playStartTime;
    }

    public static AlertDialog getCartDialog(VideoDetailActivity activity) {
        return activity.cartDialog;
    }

    public static boolean getFullScreen(VideoDetailActivity activity) {
        return activity.fullScreen;
    }

    public static AlertDialog getBitrateDialog(VideoDetailActivity activity) {
        return activity.bitrateDialog;
    }

    public static boolean setFullScreen(VideoDetailActivity activity, boolean fullScreen) {
        activity.fullScreen = fullScreen;
        return fullScreen;
    }

    public static void invokeStartDownload(VideoDetailActivity activity, Video video, int btr) {
        activity.startDownload(video, btr);
    }

    public static List getVideoList(VideoDetailActivity activity) {
        return activity.videoList;
    }

    public static void invokeShowBitrateDialog(VideoDetailActivity activity, Video video, List list) {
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

    public static boolean getIsDownloading(VideoDetailActivity activity) {
        return activity.isDownloading;
    }

    public static int getCurrentIndex(VideoDetailActivity activity) {
        return activity.currentIndex;
    }

    public static int getEvaluateScore(VideoDetailActivity activity) {
        return activity.evaluateScore;
    }

    public static TorlevoPlayerDanmuFragment getDanmuFragment(VideoDetailActivity activity) {
        return activity.danmuFragment;
    }

    public static int getPageIndex(VideoDetailActivity activity) {
        return activity.pageIndex;
    }

    public static int setEvaluateScore(VideoDetailActivity activity, int evaluateScore) {
        activity.evaluateScore = evaluateScore;
        return evaluateScore;
    }

    public static String getModuleId(VideoDetailActivity activity) {
        return activity.moduleId;
    }

    public static String getDownloadPath(VideoDetailActivity activity) {
        return activity.downloadPath;
    }

    public static RemoteViews setNotificationView(VideoDetailActivity activity, RemoteViews notificationView) {
        activity.notificationView = notificationView;
        return notificationView;
    }

    public static boolean getIsPurchased(VideoDetailActivity activity) {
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
}
