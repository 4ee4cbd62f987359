/*
 * Runs the home screen: an auto-turning ad banner, horizontal lists of taste and free courses, a
 * hot-course list, a daily-practice entry and a customer-service dialog. initHolder builds the
 * banner holder and the three adapters over empty lists. initData then fires three separate
 * requests whose callbacks swap in the lists from the response and push them into the adapters.
 * bindListener wires each tap to the screen it opens, reading the current lists at tap time.
 * Pull-to-refresh and logins re-run single requests, and hiding the fragment pauses the banner;
 * the anonymous callbacks reach the fields through the static accessors with NewHostFragment.this.
 */
package com.rendavia.mgybsflz.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.ExerciseOnceDayActivity;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.activity.NewWebDisActivity;
import com.rendavia.mgybsflz.activity.PackageDetailActivity;
import com.rendavia.mgybsflz.activity.SettingActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.activity.VideoFullActivity;
import com.rendavia.mgybsflz.activity.WebDisActivity;
import com.rendavia.mgybsflz.adapter.RecycleFreeCourseAdapter;
import com.rendavia.mgybsflz.adapter.RecycleHotCourseAdapter;
import com.rendavia.mgybsflz.adapter.RecycleTasteCourseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.HostDataBean;
import com.rendavia.mgybsflz.bean.LastVideoSeeData;
import com.rendavia.mgybsflz.bean.PersonalBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.listener.OnRecylerViewItemClickListener;
import com.rendavia.mgybsflz.observable.LoginStateObserver;
import com.rendavia.mgybsflz.utils.ApkUtils;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.RecyclerViewDivider;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.MyListView;
import com.rendavia.mgybsflz.view.NumberPickerView;
import com.rendavia.mgybsflz.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Set as crlRefresh's refresh listener in initHolder; as a LoginStateObserver it reacts only when
 * a login is reported.
 */
public class NewHostFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, LoginStateObserver {

    /**
     * Auto-turning ad carousel whose pages are the ads list; the banner click handler looks the
     * tapped index up in that same list.
     */
    @BindView(R.id.cb_fragment_my_index)
    public ConvenientBanner banner;
    /**
     * Labels for the first picker of the version dialog; an empty array makes that picker draw
     * nothing instead of loading values.
     */
    public String[] versions;
    /**
     * Only the first array is used, for the second picker, so this list needs at least one element
     * before the version dialog opens.
     */
    public List<String[]> grades;
    /**
     * Anchor view for the resume-watching Snackbar.
     */
    @BindView(R.id.cl_snackbar)
    public CoordinatorLayout clSnackbar;
    @BindView(R.id.tl_topbar)
    public RelativeLayout tlTopbar;
    /**
     * These lists start empty so the banner and the adapters built in initHolder get non-null
     * data. loadHostData later replaces them with the lists from the response instead of filling
     * them, so the adapters see new data only through upData.
     */
    private List<HostDataBean.AdsBean> ads = new ArrayList<>();
    private List<String> items = new ArrayList<>();
    private List<HostDataBean.FreesBean> freeCourses = new ArrayList<>();
    private List<HostDataBean.TemaisBean> tasteCourses = new ArrayList<>();
    private List<HostDataBean.HotsBean> hotCourses = new ArrayList<>();
    /**
     * Built once in initHolder and reused each time loadHostData resets the banner pages.
     */
    private CBViewHolderCreator bannerHolderCreator;
    /**
     * Holds the latest version picker so its cancel button can reach and dismiss it.
     */
    private AlertDialog versionDialog;
    private RecycleTasteCourseAdapter tasteCourseAdapter;
    private RecycleFreeCourseAdapter freeCourseAdapter;
    private RecycleHotCourseAdapter hotCourseAdapter;
    private int currentIndex = -1;
    /**
     * Created on the first service tap and cached; every later tap reshows this same dialog.
     */
    private AlertDialog serviceDialog;
    @BindView(R.id.iv_practice)
    public ImageView ivPractice;
    @BindView(R.id.rl_practice)
    public RelativeLayout rlPractice;
    @BindView(R.id.rv_free_course)
    public RecyclerView rvFreeCourse;
    @BindView(R.id.rv_taste_course)
    public RecyclerView rvTasteCourse;
    @BindView(R.id.mlv_hot_course)
    public MyListView mlvHotCourse;
    @BindView(R.id.iv_custom_service)
    public ImageView ivCustomService;
    @BindView(R.id.tv_topbar_custom_setvice)
    public TextView tvTopbarCustomSetvice;
    @BindView(R.id.ll_topbar_custom_service)
    public LinearLayout llService;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.can_refresh_header)
    public CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    public ScrollView canContentView;

    /**
     * Static accessors take the fragment as an argument and read or replace its fields; the
     * callbacks and listeners below use them with NewHostFragment.this. Each setter returns the
     * list it stored, so it can be used inside an expression.
     */
    public static List getFreeCourses(NewHostFragment newHostFragment) {
        return newHostFragment.freeCourses;
    }


    public static AlertDialog getVersionDialog(NewHostFragment newHostFragment) {
        return newHostFragment.versionDialog;
    }

    public static List setFreeCourses(NewHostFragment newHostFragment, List list) {
        newHostFragment.freeCourses = list;
        return list;
    }

    public static List getTasteCourses(NewHostFragment newHostFragment) {
        return newHostFragment.tasteCourses;
    }

    public static List setTasteCourses(NewHostFragment newHostFragment, List list) {
        newHostFragment.tasteCourses = list;
        return list;
    }

    public static AlertDialog getServiceDialog(NewHostFragment newHostFragment) {
        return newHostFragment.serviceDialog;
    }

    public static AlertDialog setServiceDialog(NewHostFragment newHostFragment, AlertDialog alertDialog) {
        newHostFragment.serviceDialog = alertDialog;
        return alertDialog;
    }

    public static List getAds(NewHostFragment newHostFragment) {
        return newHostFragment.ads;
    }

    public static List setAds(NewHostFragment newHostFragment, List list) {
        newHostFragment.ads = list;
        return list;
    }

    public static List getHotCourses(NewHostFragment newHostFragment) {
        return newHostFragment.hotCourses;
    }

    public static List setHotCourses(NewHostFragment newHostFragment, List list) {
        newHostFragment.hotCourses = list;
        return list;
    }

    public static CBViewHolderCreator getBannerHolderCreator(NewHostFragment newHostFragment) {
        return newHostFragment.bannerHolderCreator;
    }

    public static RecycleTasteCourseAdapter getTasteCourseAdapter(NewHostFragment newHostFragment) {
        return newHostFragment.tasteCourseAdapter;
    }

    public static RecycleFreeCourseAdapter getFreeCourseAdapter(NewHostFragment newHostFragment) {
        return newHostFragment.freeCourseAdapter;
    }

    public static RecycleHotCourseAdapter getHotCourseAdapter(NewHostFragment newHostFragment) {
        return newHostFragment.hotCourseAdapter;
    }

    /**
     * 用户上次退出时观看的视频信息
     */
    private void loadLastVideoSee() {
        // Resume prompt: when the response reports a last video (have non-zero) and its position
        // is non-zero, a long Snackbar offers to reopen it; a position of 0 shows nothing. Request
        // errors are ignored silently.
        mAPIService.getLastVideoSee().enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                final LastVideoSeeData bean = response.getData();
                if (bean.getHave() != 0) {
                    if (bean.getPosition() != 0) {
                        Snackbar snackbar = Snackbar.make(clSnackbar, "您上次退出时正在观看《" + bean.getVideo_title() + "》，继续观看?", Snackbar.LENGTH_LONG).setAction("继续", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                                Bundle b = new Bundle();
                                // Both ids are sent as strings under cid and vid, e.g. chapter 12
                                // and video 7 become "12" and "7".
                                b.putString("cid", String.valueOf(bean.getChapter_id()));
                                b.putString("vid", String.valueOf(bean.getVideo_id()));
                                intent.putExtras(b);
                                startActivity(intent);
                            }
                        });
                        View snkView = snackbar.getView();
                        snkView.setBackgroundResource(R.color.snk_bg);
                        snackbar.show();
                    }
                } else {
                    LastVideoSeeData.AdBean ad = bean.getAd();
                    if (ad != null) {
                        if (ad.getImg() != null) {
                            ad.getLinkurl();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Loads the user profile, caches it under USER_DATA, records a task day and toggles the unread
     * marker on the host activity. Request errors are ignored.
     */
    private void loadPersonal() {
        mAPIService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean bean = response.getData();
                CacheUtils.putObject(mContext, "USER_DATA", bean);
                PersonalBean.TaskBean taskBean = bean.getTask();
                // The count arrives as a string and is parsed; with "3" the test 3 > 1 passes and
                // today's day number is stored if it differs from the saved one, while "1" or a
                // null task skips this. A non-numeric count makes parseInt throw.
                if (taskBean != null && Integer.parseInt(taskBean.getCount()) > 1) {
                    int curDays = DateUtils.getCurrentDays();
                    int lastDays = CacheUtils.getInt(mContext, "SHOW_TASKSUC_DIALOG_LASTDAY");
                    //当天第一次时记录日期
                    if (curDays != lastDays) {
                        CacheUtils.putInt(mContext, "SHOW_TASKSUC_DIALOG_LASTDAY", curDays);
                    }
                }
                // The host activity is cast to MainActivity, so this fragment must be hosted by
                // it; any non-zero unread count shows the marker and zero removes it.
                if (bean.getUnread() != 0) {
                    ((MainActivity) getActivity()).setPoint();
                } else {
                    ((MainActivity) getActivity()).removePoint();
                }

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 加载首页数据
     */
    private void loadHostData() {
        // The loading window opened here is closed in both callbacks, and both also call
        // refreshComplete, so a pull-to-refresh ends whether the request succeeds or fails.
        showLoadWindow("正在加载中....");
        mAPIService.getHostDataInfo(20).enqueue(new HttpCallback<BaseResponse<HostDataBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HostDataBean>> call, BaseResponse<HostDataBean> response) {
                HostDataBean hostDataBean = response.getData();
                // The response's list replaces the field, so the banner pages and the banner click
                // handler index into the same newest list.
                ads = hostDataBean.getAds();
                if (getAds(NewHostFragment.this) != null && getAds(NewHostFragment.this).size() != 0) {
                    banner.setVisibility(View.VISIBLE);
                    // One ad turns looping and the indicator dots off, two or more turn both on,
                    // and a null or empty list hides the banner; e.g. 3 ads give a looping banner
                    // with dots, 1 ad a still page.
                    if (getAds(NewHostFragment.this).size() == 1) {
                        banner.setCanLoop(false);
                        banner.setPointViewVisible(false);
                    } else {
                        banner.setCanLoop(true);
                        banner.setPointViewVisible(true);
                    }
                    // setPages is called again on every load, reusing the holder creator built in
                    // initHolder.
                    banner.setPages(getBannerHolderCreator(NewHostFragment.this), getAds(NewHostFragment.this));
                } else {
                    banner.setVisibility(View.GONE);
                }
                // Each course list is pushed into its adapter only when non-null; a null list
                // skips upData, so that adapter keeps whatever it held before.
                setTasteCourses(NewHostFragment.this, hostDataBean.getTemais());
                if (getTasteCourses(NewHostFragment.this) != null) {
                    getTasteCourseAdapter(NewHostFragment.this).upData(getTasteCourses(NewHostFragment.this));
                }
                setFreeCourses(NewHostFragment.this, hostDataBean.getFrees());
                if (getFreeCourses(NewHostFragment.this) != null) {
                    getFreeCourseAdapter(NewHostFragment.this).upData(getFreeCourses(NewHostFragment.this));

                }

                setHotCourses(NewHostFragment.this, hostDataBean.getHots());
                if (getHotCourses(NewHostFragment.this) != null) {
                    getHotCourseAdapter(NewHostFragment.this).upData(getHotCourses(NewHostFragment.this));
                }
                hideLoadWindow();
                crlRefresh.refreshComplete();
            }
            @Override
            public void onError(int code, String msg) {
                crlRefresh.refreshComplete();
                hideLoadWindow();
                // The server's message is shown as-is in a short toast.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示广告dialog
     */
    private void showAdDialog(LastVideoSeeData.AdBean ad) {
        // Full-width dialog that a tap outside cannot close; only the close icon or a handled link
        // tap dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // AlertDialog installs its own content when first shown, so the width and the custom
        // layout are applied after show() so they take effect.
        dialog.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext);
        window.setAttributes(params);
        window.setContentView(R.layout.alertdialog_advertisement);

        ImageView ivClose = (ImageView) window.findViewById(R.id.iv_close);
        ImageView ivAdBg = (ImageView) window.findViewById(R.id.iv_ad_bg);

        // The image is 50 dp narrower than the screen and three quarters as tall as it is wide;
        // e.g. on a 1080 px screen where 50 dp is 150 px it is 930 px wide and (int) 697.5 = 697
        // px tall.
        int imgWidth = params.width - DensityUtil.dp2px(mContext, 50);
        ivAdBg.getLayoutParams().height = (int) (imgWidth * 0.75);
        mImageManager.loadUrlImageNofit(ad.getImg(), ivAdBg, imgWidth);
        final String linkurl = ad.getLinkurl();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivAdBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A web address opens WebDisActivity. Otherwise the link must split on "/" into
                // exactly two parts starting with packagedetail, e.g. "packagedetail/42" opens
                // PackageDetailActivity with sid "42". Any other link does nothing and leaves the
                // dialog open.
                if (URLUtil.isValidUrl(linkurl) || Patterns.WEB_URL.matcher(linkurl).matches()) {
                    Intent i = new Intent(mContext, WebDisActivity.class);
                    Bundle b = new Bundle();
                    b.putString("jump_url", linkurl);
                    i.putExtras(b);
                    startActivity(i);
                    dialog.dismiss();
                } else {
                    String[] linkUrls = linkurl.split("/");
                    Intent intent = new Intent();
                    if (linkUrls.length == 2) {
                        if (linkUrls[0].equals("packagedetail")) {
                            intent.setClass(mContext, PackageDetailActivity.class);
                            Bundle b = new Bundle();
                            b.putString("sid", linkUrls[1]);
                            intent.putExtras(b);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                }
            }
        });

    }

    /**
     * Bottom-anchored, full-width picker that a back press cannot cancel; the cancel button
     * dismisses it through the versionDialog field.
     */
    private void showVersionPickDialog() {
        versionDialog = new AlertDialog.Builder(mContext, R.style.dialog_common).setCancelable(false).create();
        Window window = versionDialog.getWindow();
        // Shown before setContentView for the same reason as the ad dialog: the custom layout has
        // to replace the content AlertDialog installs on show.
        versionDialog.show();
        window.setContentView(R.layout.dialog_version_pick);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        TextView cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) window.findViewById(R.id.tv_confirm);
        NumberPickerView npvVersion = (NumberPickerView) window.findViewById(R.id.npv_version);
        NumberPickerView npvGrade = (NumberPickerView) window.findViewById(R.id.npv_grade);
        // An empty array tells the picker not to draw any values instead of refreshing it with
        // nothing.
        if (versions.length == 0) {
            npvVersion.setNotDrawContent(true);
        } else {
            npvVersion.refreshByNewDisplayedValues(versions);
        }
        if (grades.get(0).length == 0) {
            npvGrade.setNotDrawContent(true);
        } else {
            npvGrade.refreshByNewDisplayedValues(grades.get(0));
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVersionDialog(NewHostFragment.this).dismiss();
            }
        });

    }

    /**
     * Wires every tap on the home screen. Each handler reads the list fields when the tap happens,
     * so positions match whatever loadHostData stored last.
     */
    @Override
    public void bindListener() {

        rlPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExerciseOnceDayActivity.class);
                startActivity(intent);
            }
        });
        rvFreeCourse.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvFreeCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // The adapter position indexes the free-course list; that course's pl_id, id,
                // title and img go to VideoFullActivity as extras.
                final int position = holder.getAdapterPosition();
                Intent intent = new Intent(mContext, VideoFullActivity.class);
                Bundle b = new Bundle();
                b.putString("pl_id", ((HostDataBean.FreesBean) getFreeCourses(NewHostFragment.this).get(position)).getPl_id());
                b.putString("shareId", ((HostDataBean.FreesBean) getFreeCourses(NewHostFragment.this).get(position)).getId());
                b.putString("title", ((HostDataBean.FreesBean) getFreeCourses(NewHostFragment.this).get(position)).getTitle());
                b.putString("picUrl", ((HostDataBean.FreesBean) getFreeCourses(NewHostFragment.this).get(position)).getImg());
                intent.putExtras(b);
                // Network gate: -1 only shows a no-network toast, 1 starts playback at once, and
                // any other value is handled as the no-wifi case named in the prompt. There, with
                // CARD_NET_SWITCH on, playback starts with a mobile-data toast; with it off, a
                // dialog offers to open SettingActivity and the video does not start.
                int netType = NetworkUtil.GetNetype(mContext);
                boolean cardNetSwitch = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                switch (netType) {
                    case -1:
                        Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        startActivity(intent);
                        break;
                    default:
                        if (cardNetSwitch) {
                            startActivity(intent);
                            Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            new MyDailogBuilder(mContext)
                                    .setTitle("提示")
                                    .setContent("当前无wifi，是否允许用流量播放")
                                    .addCancelBtn()
                                    .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                        @Override
                                        public void confirmBtnOnClick(AlertDialog alertDialog) {
                                            Intent intent = new Intent(mContext, SettingActivity.class);
                                            startActivity(intent);
                                            alertDialog.dismiss();
                                        }
                                    }).create().show();
                        }
                }

            }
        });
        rvTasteCourse.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvTasteCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // The tapped taste course's id goes to VideoDetailActivity as cid.
                final int position = holder.getAdapterPosition();
                Bundle bundle = new Bundle();
                HostDataBean.TemaisBean bean = (HostDataBean.TemaisBean) getTasteCourses(NewHostFragment.this).get(position);
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                bundle.putString("cid", bean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event fires on every tap, before the dialog is built or reshown.
                MobclickAgent.onEvent(mContext, "asistente");
                // The dialog is built only once. The service ID is copied to the clipboard during
                // that first build, so later taps just reshow the cached dialog without copying
                // again.
                if (getServiceDialog(NewHostFragment.this) == null) {
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
                    TextView tvWechatId = (TextView) inflate.findViewById(R.id.tv_wechat_id);
                    tvWechatId.setText("微信号：" + ConstantData.Wechat_Service_ID + " 已复制");
                    LinearLayout llQQ = (LinearLayout) inflate.findViewById(R.id.ll_jump_qq);
                    LinearLayout llWechat = (LinearLayout) inflate.findViewById(R.id.ll_jump_wechat);
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", ConstantData.Wechat_Service_ID);
                    clipboardManager.setPrimaryClip(clip);
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the field at click time; setServiceDialog below stores the
                            // dialog before the user can tap anything inside it.
                            getServiceDialog(NewHostFragment.this).dismiss();
                        }
                    });
                    llWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(mContext, "asistente_detail", map);
                            // When the chat app is installed, its launcher activity opens in a new
                            // task; otherwise a toast explains it is missing. The dialog is
                            // dismissed either way.
                            if (ApkUtils.isWeixinAvilible(mContext)) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            getServiceDialog(NewHostFragment.this).dismiss();
                        }
                    });
                    llQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "qq");
                            MobclickAgent.onEvent(mContext, "asistente_detail", map);
                            // Either of the two package names counts as installed; the chat opens
                            // through the custom-scheme URI with the fixed uin, and the dialog
                            // closes whichever way the check goes.
                            if (ApkUtils.checkApkExist(mContext, "com.tencent.mobileqq") || ApkUtils.checkApkExist(mContext, "com.tencent.tim")) {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789")));
                            } else {
                                Toast.makeText(mContext, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            getServiceDialog(NewHostFragment.this).dismiss();
                        }
                    });
                    // The AlertDialog returned by show() is what gets cached in serviceDialog;
                    // 0.86f is passed as the width setting.
                    setServiceDialog(NewHostFragment.this, new MyDailogBuilder(mContext)
                            .setCustomView(inflate, true)
                            .setWidth(0.86f)
                            .setCancelable(false)
                            .create().show());
                } else {
                    getServiceDialog(NewHostFragment.this).show();
                }
            }
        });
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Routes by the ad's type string; webpage, package and chapter are handled, and
                // any other type does nothing.
                switch (((HostDataBean.AdsBean) getAds(NewHostFragment.this).get(position)).getType()) {
                    case "webpage":
                        // A web address opens NewWebDisActivity and logs banner_click with the
                        // ad's title; any other link is tried first as JSON and then as a slash
                        // path.
                        if (URLUtil.isValidUrl(((HostDataBean.AdsBean) getAds(NewHostFragment.this).get(position)).getLinkurl())
                                || Patterns.WEB_URL.matcher(((HostDataBean.AdsBean) getAds(NewHostFragment.this).get(position)).getLinkurl()).matches()) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("bannerName", ((HostDataBean.AdsBean) getAds(NewHostFragment.this).get(position)).getTitle());
                            MobclickAgent.onEvent(mContext, "banner_click", map);
                            intent.setClass(mContext, NewWebDisActivity.class);
                            bundle.putString("jump_url", ((HostDataBean.AdsBean) getAds(NewHostFragment.this).get(position)).getLinkurl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            try {
                                try {
                                    // JSON form: an object whose "Android" member holds a
                                    // "className", and that class is opened with no extras. An
                                    // unknown class name is ignored. Text that is not JSON or
                                    // lacks those keys throws JSONException and falls through to
                                    // the slash path.
                                    JSONObject jsonLinkUrl = new JSONObject(((HostDataBean.AdsBean) getAds(NewHostFragment.this).get(position)).getLinkurl());
                                    final JSONObject jsonObject = jsonLinkUrl.getJSONObject("Android");
                                    intent.setClass(mContext, Class.forName(jsonObject.getString("className")));
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    // 找不到目标页面时不跳转
                                }
                            } catch (JSONException e) {
                                // Slash path: exactly two parts, e.g. "coursedetail/35" opens
                                // VideoDetailActivity with cid "35" and "packagedetail/35" opens
                                // PackageDetailActivity with sid "35". Anything else does nothing.
                                String[] linkUrl = ((HostDataBean.AdsBean) getAds(NewHostFragment.this).get(position)).getLinkurl().split("/");
                                if (linkUrl.length == 2) {
                                    if (linkUrl[0].equals("packagedetail")) {
                                        intent.setClass(mContext, PackageDetailActivity.class);
                                        bundle.putString("sid", linkUrl[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else if (linkUrl[0].equals("coursedetail")) {
                                        intent.setClass(mContext, VideoDetailActivity.class);
                                        bundle.putString("cid", linkUrl[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            }

                        }
                        break;
                    case "package":
                        // Package and chapter ads send the ad's own id rather than parsing its
                        // link.
                        intent.setClass(getActivity(), PackageDetailActivity.class);
                        bundle.putString("sid", ((HostDataBean.AdsBean) getAds(NewHostFragment.this).get(position)).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "chapter":
                        intent.setClass(getActivity(), VideoDetailActivity.class);
                        bundle.putString("cid", ((HostDataBean.AdsBean) getAds(NewHostFragment.this).get(position)).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        });
        mlvHotCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // As with the taste list, the tapped hot course's id becomes the cid extra.
                HostDataBean.HotsBean bean = (HostDataBean.HotsBean) getHotCourses(NewHostFragment.this).get(position);
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                bundle.putString("cid", bean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Paints the status bar white, then inflates the home layout without attaching it to the
     * container.
     */
    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.white));
        return inflater.inflate(R.layout.fragment_host_new, container, false);
    }

    /**
     * The three requests run independently, so their callbacks can arrive in any order.
     */
    @Override
    public void initData() {
        loadPersonal();
        loadHostData();
        loadLastVideoSee();
    }

    @Override
    public void initHolder(View parentView) {
        // Banner setup: auto-turn every 3000 ms, two indicator drawables, centred. loadHostData's
        // callback uses the holder creator and adapters built here, so this setup has to finish
        // before that response arrives.
        banner.setPointViewVisible(true)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.dot_white, R.drawable.dot_blue})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        bannerHolderCreator = new CBViewHolderCreator() {
            @Override
            public Holder createHolder() {
                return new MyBannerViewHolder();
            }
        };
        banner.setPages(bannerHolderCreator, ads);
        crlRefresh.setOnRefreshListener(this);
        tasteCourseAdapter = new RecycleTasteCourseAdapter(mContext, tasteCourses);
        rvTasteCourse.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal lists with 10 dp dividers, white for the taste list and light grey for the
        // free list.
        rvTasteCourse.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mContext, 10), Color.WHITE));
        rvTasteCourse.setAdapter(tasteCourseAdapter);
        freeCourseAdapter = new RecycleFreeCourseAdapter(mContext, freeCourses);
        rvFreeCourse.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvFreeCourse.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mContext, 10), Color.parseColor("#f3f3f3")));
        rvFreeCourse.setAdapter(freeCourseAdapter);
        hotCourseAdapter = new RecycleHotCourseAdapter(mContext, hotCourses);
        mlvHotCourse.setAdapter(hotCourseAdapter);


    }

    /**
     * Only request code 4200 with a result other than 0 (RESULT_CANCELED) clears the unread
     * marker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4200 && resultCode != 0) {
            ((MainActivity) getActivity()).removePoint();
        }
    }

    /**
     * Pauses the banner while hidden and restarts it at the same 3000 ms when shown; the isTurning
     * checks keep it from being stopped or started twice. Showing also repaints the status bar
     * white.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (banner.isTurning()) {
                banner.stopTurning();
            }
        } else {
            if (!banner.isTurning()) {
                banner.startTurning(3000);
            }
            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.white));
        }
    }


    /**
     * Only a login reloads the profile; a logout changes nothing here.
     */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (isLogin) {
            loadPersonal();
        }
    }

    /**
     * Pull-to-refresh reloads only the home data; the profile and the resume prompt are not
     * requested again.
     */
    @Override
    public void onRefresh() {
        loadHostData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Banner page holder made by bannerHolderCreator; being an inner class lets it use mContext,
     * mImageManager and banner.
     */
    public class MyBannerViewHolder implements Holder<HostDataBean.AdsBean> {
        private RoundImageView imageView;

        private MyBannerViewHolder() {
        }

        @Override
        public View createView(Context context) {
            // Corner values are 10 dp converted to px, passed eight times to RoundImageView.
            int padd8 = DensityUtil.dip2px(mContext, 10);
            imageView = new RoundImageView(context, new float[]{padd8, padd8, padd8, padd8, padd8, padd8, padd8, padd8});
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HostDataBean.AdsBean bean) {
            // An ad with an id loads its image sized to the banner's current width and height; an
            // ad without one shows the placeholder drawable.
            if (bean.getId() != null) {
                mImageManager.loadImageBottom(bean.getImg(), imageView, banner.getWidth(), banner.getHeight());
            } else {
                mImageManager.loadResImage(R.drawable.img_holder_rect, imageView);
            }
        }
    }
}
