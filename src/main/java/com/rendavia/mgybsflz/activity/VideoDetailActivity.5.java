package com.rendavia.mgybsflz.activity;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.rendavia.mgybsflz.adapter.PackageImgListAdapter;
import com.rendavia.mgybsflz.adapter.RecycleVideoIndexAdapter;
import com.rendavia.mgybsflz.adapter.VideoDetailListAdapter;
import com.rendavia.mgybsflz.adapter.VpVideoDetailAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CustomContractData;
import com.rendavia.mgybsflz.bean.DetailRecommendBean;
import com.rendavia.mgybsflz.bean.LongImageInfoBean;
import com.rendavia.mgybsflz.bean.ShopCarAddData;
import com.rendavia.mgybsflz.bean.SubmitOrderBean;
import com.rendavia.mgybsflz.bean.VideoCommentBeanNew;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.fragment.TorlevoPlayerDanmuFragment;
import com.rendavia.mgybsflz.sqlite.DBManager;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.MediaController;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.view.AlwaysMarqueeTextView;
import com.rendavia.mgybsflz.view.TorlevoScreencastSearchLayout;
import com.rendavia.mgybsflz.view.TorlevoScreencastStatusLayout;
import com.rendavia.mgybsflz.view.TabLayout.TabLayout;
import com.squareup.picasso.Target;
import java.util.ArrayList;
import java.util.List;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, RecycleVideoIndexAdapter.OnItemClickListener,
        MediaController.OnBitRateChangeListener, MediaController.OnLikeClickListener, MediaController.OnShareListener,
        VideoDetailListAdapter.OnExerciseClickListener, VideoDetailListAdapter.OnDownloadClickListener,
        VideoDetailListAdapter.OnItemClickListener, EventObserver<Boolean>,
        TorlevoScreencastStatusLayout.OnLandChangeListener, VideoDetailListAdapter.OnItemScreenCastClickListener,
        TorlevoScreencastSearchLayout.OnScreenCastVideoFinishListener {
    /**
     * Message code for a failed download, used by whoever handles this activity's messages.
     */
    private static final int MSG_DOWNLOAD_FAILED = 3;
    private Bitmap coverBitmap;
    private String currentPlId;
    private String courseName;
    private int lastItemIndex;
    private int lastOrientation;
    private List<VideoDetailBean.VideosBean> videoList;
    private TorlevoPlayerDanmuFragment danmuFragment;
    private PackageImgListAdapter packageImgAdapter;
    private int currentIndex;
    private ImageView coverImage;
    private String courseId;
    private ImageView coverView;
    private TorlevoScreencastStatusLayout screencastStatusLayout;
    private TorlevoScreencastSearchLayout screencastSearchLayout;
    private TorlevoScreencastSearchLayout screencastSearchLayoutAlt;
    private String videoKey;
    private boolean isPurchased;
    @BindView(com.rendavia.mgybsflz.R.id.btn_addcart)
    public Button btnAddcart;
    private AlertDialog buyDialog;
    private String wechatAccount;
    private TextView packagePriceText;
    private ImageView packageImage;
    private TextView packageDescText;
    private AlertDialog cartDialog;
    public CourseIntroHolder courseIntroHolder;
    private AlertDialog bitrateDialog;
    public VideoListHolder videoListHolder;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private int lastScrollPosition;
    private TextView titleText;
    private long playStartTime;
    private AlwaysMarqueeTextView marqueeTitle;
    private TextView priceText;
    private CanRefreshLayout refreshLayout;
    private NotificationManager notificationManager;
    private EditText commentEdit;
    private Notification downloadNotification;
    private LinearLayout bottomLayout;
    private RemoteViews notificationView;
    private CanRefreshLayout refreshLayout2;
    private PendingIntent notificationIntent;
    private CjktRefreshView refreshHeader;
    private DBManager dbManager;
    @BindView(com.rendavia.mgybsflz.R.id.tl_tab)
    public TabLayout tlTab;
    private RecyclerView commentRecycler;
    private ImageView downloadButton;
    private FrameLayout emptyLayout;
    private Button buyButton;
    private VideoDetailListAdapter videoListAdapter;
    private RelativeLayout bottomBar;
    private String downloadPath;
    private ImageView backImage;
    private String currentVid;
    /**
     * Paging state for comments: commentPage starts at 1, matching the page-1 check in
     * loadCommentData, with 20 items per page.
     */
    private int commentListIndex = 0;
    private List<LongImageInfoBean> longImageList = new ArrayList<>();
    /**
     * Holds Picasso targets with strong references. Picasso keeps only weak references to targets,
     * so without this list they could be collected before their image loads.
     */
    private final List<Target> picassoTargets = new ArrayList<>();
    private boolean isLoading = false;
    private boolean isFavoriteFlag = false;
    private boolean isAddedToCart = false;
    private int clickCount = 0;
    /**
     * Fixed item height, used as given by whoever reads it. It is not measured from the layout.
     */
    private int listItemHeight = 291;
    private boolean isDiscussSending = false;
    private int commentPage = 1;
    private int commentPageSize = 20;
    public InputMethodManager inputMethodManager = null;
    private boolean isDiscussTabShown = false;
    private boolean isDataLoaded = false;

    /**
     * The static get, set and do helpers below let other classes reach private members. Each
     * setter returns the value it stored, so it can be used inside an expression.
     */
    public static int setLastItemIndex(VideoDetailActivity activity, int i) {
        activity.lastItemIndex = i;
        return i;
    }

    public static boolean setPurchased(VideoDetailActivity activity, boolean isPurchased) {
        activity.isPurchased = isPurchased;
        return isPurchased;
    }

    public static PendingIntent getNotificationIntent(VideoDetailActivity activity) {
        return activity.notificationIntent;
    }

    public static TextView getPackagePriceText(VideoDetailActivity activity) {
        return activity.packagePriceText;
    }

    public static void doReportPlayEnd(VideoDetailActivity activity, String s, long l, int i, int i1) {
        activity.reportPlayEnd(s, l, i, i1);
    }

    public static PendingIntent setNotificationIntent(VideoDetailActivity activity, PendingIntent notificationIntent) {
        activity.notificationIntent = notificationIntent;
        return notificationIntent;
    }

    public static ImageView getPackageImage(VideoDetailActivity activity) {
        return activity.packageImage;
    }

    public static int getClickCount(VideoDetailActivity activity) {
        return activity.clickCount;
    }

    public static List getLongImageList(VideoDetailActivity activity) {
        return activity.longImageList;
    }

    public static TextView getPackageDescText(VideoDetailActivity activity) {
        return activity.packageDescText;
    }

    public static int setClickCount(VideoDetailActivity activity, int clickCount) {
        activity.clickCount = clickCount;
        return clickCount;
    }

    public static PackageImgListAdapter getPackageImgAdapter(VideoDetailActivity activity) {
        return activity.packageImgAdapter;
    }

    public static String getWechatAccount(VideoDetailActivity activity) {
        return activity.wechatAccount;
    }

    public static void doStartDownload(VideoDetailActivity activity) {
        activity.startDownload();
    }

    public static List getPicassoTargets(VideoDetailActivity activity) {
        return activity.picassoTargets;
    }

    public static String setWechatAccount(VideoDetailActivity activity, String wechatAccount) {
        activity.wechatAccount = wechatAccount;
        return wechatAccount;
    }

    public static void doRequestWithPermission(VideoDetailActivity activity, int i, boolean z, boolean z1) {
        activity.requestWithPermission(i, z, z1);
    }

    public static void doSelectVideo(VideoDetailActivity activity, int i, boolean z) {
        activity.selectVideo(i, z);
    }

    public static AlertDialog getBuyDialog(VideoDetailActivity activity) {
        return activity.buyDialog;
    }

    public static RelativeLayout getBottomBar(VideoDetailActivity activity) {
        return activity.bottomBar;
    }

    /**
     * The second argument to postAddShopCar is always 0 here. On success the cart-changed and
     * added flags are set and the button text changes, so later taps on the button can take a
     * different path.
     */
    private void addToShopCar(String s) {
        mAPIService.postAddShopCar(s, 0).enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
            @Override
            public void onError(int i, String s) {
                // Duration 0 is Toast.LENGTH_SHORT, as in the other toasts in this class.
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
     * Adds the bullet-comment fragment under the tag "danmuFragment" into fl_danmu. Calling this
     * twice would add a second instance, because no existing fragment is looked up first.
     */
    private void initDanmuFragment() {
        danmuFragment = new TorlevoPlayerDanmuFragment();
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
     * The two empty strings are passed as the extra order arguments. Only the returned order id is
     * handed on, as a string under the key "id", which ConfirmOrderActivity must read with that
     * key.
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
                // getData() is dereferenced directly, so a success response without data would
                // throw here.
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
        VideoDetailActivityPermissionsDispatcher.invokeWithPermissionCheck(this, i, z, z1);
    }

    public static int getLastOrientation(VideoDetailActivity activity) {
        return activity.lastOrientation;
    }

    public static String getCourseName(VideoDetailActivity activity) {
        return activity.courseName;
    }

    /**
     * Checks run in a fixed order: purchase first, then a download path, then the network. Only
     * the last check that fails shows a message, and nothing is queued unless all of them pass.
     * The flag set on the next line is set even when a later check stops the download.
     */
    private void startDownload() {
        isDiscussSending = true;
        // Reads the field into a local, so one value decides the whole check even if a callback
        // changes the field meanwhile.
        boolean isPurchased = this.isPurchased;
        int i = 0;
        if (isPurchased) {
            if (downloadPath != null) {
                int netType = NetworkUtil.GetNetype(mContext);
                boolean allowMobileData = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                // NetworkUtil.GetNetype returns -1 for no connection and 1 for the connection that
                // downloads without asking. Any other value counts as mobile data and needs the
                // CARD_NET_SWITCH setting.
                if (netType != -1) {
                    if (netType != 1) {
                        if (allowMobileData) {
                            Toast.makeText(mContext, "\u60a8\u6b63\u5728\u4f7f\u7528\u6d41\u91cf\u4e0b\u8f7d", 0).show();
                            int size = videoList.size();
                            // Every video in videoList is queued, not just the current one.
                            // currentPlId and currentIndex are overwritten on each pass, so after
                            // the loop they hold the last entry. With 5 videos, currentIndex ends
                            // at 4. An empty list queues nothing and leaves both fields as they
                            // were.
                            for (; i < size; i++) {
                                String plId = currentPlId = videoList.get(i).getPl_id();
                                currentIndex = i;
                                PolyvVideoVO.loadVideo(plId, onVideoLoaded);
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
                                    // Request code 39 marks the return from the settings screen,
                                    // where mobile-data downloads can be switched on.
                                    // onActivityResult must use the same number to react.
                                    VideoDetailActivity.this.startActivityForResult(intent, 39);
                                    dialog.dismiss();
                                }
                            }).create().show();
                        }
                    } else {
                        Toast.makeText(mContext, "\u4e0b\u8f7d\u4efb\u52a1\u5df2\u7ecf\u589e\u52a0\u5230\u961f\u5217",
                                0).show();
                        int size = videoList.size();
                        // Same loop as the mobile-data branch, with the same effect on currentPlId
                        // and currentIndex.
                        for (; i < size; i++) {
                            String plId = currentPlId = videoList.get(i).getPl_id();
                            currentIndex = i;
                            PolyvVideoVO.loadVideo(plId, onVideoLoaded);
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

    public static String setCourseName(VideoDetailActivity activity, String s) {
        activity.courseName = s;
        return s;
    }

    /**
     * Play-end reports are sent only for purchased courses. The index and the long value are
     * turned into strings by concatenation; for example, 3 and 120000 become "3" and "120000".
     * Both callbacks are empty, so a failed report is dropped without notice.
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

    public static void doRefreshPage(VideoDetailActivity activity) {
        activity.refreshPage();
    }

    public static EditText getCommentEdit(VideoDetailActivity activity) {
        return activity.commentEdit;
    }

    /**
     * Pages through comments with commentPage and commentPageSize. Page 1 replaces the list and
     * later pages append to it, so callers must reset commentPage to 1 before a fresh load.
     */
    private void loadCommentData(int i) {
        mAPIService.getVideoCommentData(i, 0, commentPage, commentPageSize).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onError(int i, String s) {
                // On failure the list is emptied and the empty view shown, whatever page was asked
                // for. Visibility 0 is View.VISIBLE.
                VideoDetailActivity.getCommentRefreshLayout(VideoDetailActivity.this).refreshComplete();
                VideoDetailActivity.getCommentEmptyLayout(VideoDetailActivity.this).setVisibility(0);
                VideoDetailActivity.getCommentList(VideoDetailActivity.this).clear();
                VpVideoDetailAdapter adapter = VideoDetailActivity.getPagerAdapter(VideoDetailActivity.this);
                VideoDetailActivity activity = VideoDetailActivity.this;
                // Tab 2 gets its title reset on both failure and success, so the label stays the
                // same either way.
                adapter.setPageTitle(activity.mContext, activity.tlTab, 2, "\u4e66\u6cd5\u6652\u56fe");
                VideoDetailActivity.getCommentAdapter(VideoDetailActivity.this).notifyDataSetChanged();
                VideoDetailActivity.this.hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call,
                    BaseResponse<VideoCommentBeanNew> response) {
                // Only the first page clears the old entries. Otherwise a refresh would duplicate
                // comments, and a load-more would wipe earlier pages.
                if (VideoDetailActivity.getCommentPage(VideoDetailActivity.this) == 1) {
                    VideoDetailActivity.getCommentList(VideoDetailActivity.this).clear();
                }
                List<VideoCommentBeanNew.DataBean> data = response.getData().getData();
                VpVideoDetailAdapter adapter = VideoDetailActivity.getPagerAdapter(VideoDetailActivity.this);
                VideoDetailActivity activity = VideoDetailActivity.this;
                adapter.setPageTitle(activity.mContext, activity.tlTab, 2, "\u4e66\u6cd5\u6652\u56fe");
                // A null data list leaves the empty view in its current state and adds nothing.
                // Visibility 8 is View.GONE.
                if (data != null) {
                    VideoDetailActivity.getCommentEmptyLayout(VideoDetailActivity.this).setVisibility(8);
                    VideoDetailActivity.getCommentList(VideoDetailActivity.this).addAll(data);
                }
                // The purchase state is pushed to the adapter before the data so that rows are
                // built with the right flag.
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

    public static void doModifyCourseDetailInfo(VideoDetailActivity activity, String s, String s1) {
        activity.modifyCourseDetailInfo(s, s1);
    }

    /**
     * Only the WeChat account is kept from the contact data. It stays null until this call
     * succeeds, so readers of wechatAccount must allow for null.
     */
    private void loadContactData() {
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

    public static ImageView getCoverImage(VideoDetailActivity activity) {
        return activity.coverImage;
    }

    /**
     * Fills the package price, image and description for courseId. On error nothing is changed, so
     * the views keep whatever they showed before.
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
                // The listener captures this response's package, so tapping opens the package from
                // the latest successful load. Its id is passed as a string under the key "sid".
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

    public static TorlevoScreencastSearchLayout getScreencastSearchLayout(VideoDetailActivity activity) {
        return activity.screencastSearchLayout;
    }
}
