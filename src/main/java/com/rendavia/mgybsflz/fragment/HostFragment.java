/*
 * Builds and drives the app's home tab, which holds an ad banner, a row of subject links, two
 * horizontal course lists and a tabbed pager of course modules. initHolder wires empty lists and
 * adapters to the views first; initData then starts four independent network requests whose
 * callbacks fill those shared lists or show dialogs and a snackbar. requestHostData is the main
 * loader and also backs pull-to-refresh. It replaces the ad, taste-course and free-course lists
 * and rebuilds the subject row and module tabs. Click listeners set in bindListener read the same
 * list fields by adapter position, so each field must stay the list its adapter currently shows.
 */
package com.rendavia.mgybsflz.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.AiEvaluationActivity;
import com.rendavia.mgybsflz.activity.CourseCenterActivity;
import com.rendavia.mgybsflz.activity.ExerciseOnceDayActivity;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.activity.PackageDetailActivity;
import com.rendavia.mgybsflz.activity.SettingActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.activity.VideoFullActivity;
import com.rendavia.mgybsflz.activity.WebDisActivity;
import com.rendavia.mgybsflz.adapter.BaseFmPagerListAdapter;
import com.rendavia.mgybsflz.adapter.RecycleFreeCourseAdapter;
import com.rendavia.mgybsflz.adapter.RecycleTasteCourseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.HostDataBean;
import com.rendavia.mgybsflz.bean.LastVideoSeeData;
import com.rendavia.mgybsflz.bean.PersonalBean;
import com.rendavia.mgybsflz.bean.SubjectData;
import com.rendavia.mgybsflz.bean.ThreeDaysOrderBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.listener.OnRecylerViewItemClickListener;
import com.rendavia.mgybsflz.observable.LoginStateObserver;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.RecyclerViewDivider;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;
import com.rendavia.mgybsflz.view.IndexLinkView;
import com.rendavia.mgybsflz.view.RoundImageView;
import com.rendavia.mgybsflz.view.TabLayout.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Home tab fragment; it also listens for login changes to refresh user data and for
 * pull-to-refresh to reload the page content.
 */
public class HostFragment extends BaseFragment implements LoginStateObserver,CanRefreshLayout.OnRefreshListener {



	@BindView(R.id.can_refresh_header)
	public CjktRefreshView canRefreshHeader;
	@BindView(R.id.crl_refresh)
	public CanRefreshLayout crlRefresh;
	@BindView(R.id.iv_custom_service)
	public ImageView ivCustomService;
	@BindView(R.id.ll_topbar_custom_service)
	public LinearLayout llTopbarCustomService;
	@BindView(R.id.tv_topbar_custom_setvice)
	public TextView tvTopbarCustomSetvice;
	@BindView(R.id.tv_topbar_title)
	public TextView tvTopbarTitle;
	@BindView(R.id.ll_topbar)
	public RelativeLayout llTopbar;
	/**
	 * Ad carousel whose pages come from adList through bannerHolderCreator; autoplay is started in
	 * initHolder and toggled in onHiddenChanged.
	 */
	@BindView(R.id.cb_fragment_my_index)
	public ConvenientBanner banner;
	@BindView(R.id.ll_subject)
	public LinearLayout llSubject;
	@BindView(R.id.iv_practice)
	public ImageView ivPractice;
	@BindView(R.id.rl_practice)
	public RelativeLayout rlPractice;
	@BindView(R.id.rv_taste_course)
	public RecyclerView rvTasteCourse;
	@BindView(R.id.rv_free_course)
	public RecyclerView rvFreeCourse;
	@BindView(R.id.tab_course)
	public TabLayout tabCourse;
	/**
	 * Pager holding one CourseListItemFragment per course module; tabCourse mirrors its pages.
	 */
	@BindView(R.id.can_scroll_view)
	public ViewPager vpCourse;
	/**
	 * Anchor view for the resume-watching snackbar shown by requestLastVideoSee.
	 */
	@BindView(R.id.cl_snackbar)
	public CoordinatorLayout clSnackbar;

	@BindView(R.id.appbar)
	public AppBarLayout appbar;
	@BindView(R.id.ll_front_container)
	public LinearLayout llFrontContainer;
	@BindView(R.id.can_content_view)
	public CoordinatorLayout canContentView;

	private long lastTime = 0;
	/**
	 * Titles and fragments for the module pager; the adapter is built over these same list
	 * objects, so they are cleared and refilled in place rather than replaced.
	 */
	private List<String> pageTitles = new ArrayList<>();
	private List<Fragment> pageFragments = new ArrayList<>();
	private BaseFmPagerListAdapter pagerAdapter;
	private RecycleFreeCourseAdapter freeCourseAdapter;
	private RecycleTasteCourseAdapter tasteCourseAdapter;
	/**
	 * Adapters are built over these lists, but requestHostData later swaps in new list objects and
	 * passes them through upData; click handlers index the field, so the field and the adapter
	 * stay in step only through that pairing.
	 */
	private List<HostDataBean.FreesBean> freeCourses = new ArrayList<>();
	private List<HostDataBean.AdsBean> adList = new ArrayList<>();
	private List<HostDataBean.TemaisBean> tasteCourses = new ArrayList<>();
	/**
	 * Created once in initHolder and reused on every setPages call so all banner pages use
	 * MyBannerViewHolder.
	 */
	private CBViewHolderCreator bannerHolderCreator;//banner的holder

	/**
	 * Built lazily on the first service click and then reused, so the inflated view and its
	 * listeners are set up once.
	 */
	private AlertDialog customServiceDialog; //客服对话框
	/**
	 * Both recommend dialogs are reassigned on each successful three-day-order response; their
	 * close buttons dismiss whatever dialog the field holds at click time.
	 */
	private AlertDialog syncRecommendDialog; //同步课推荐对话框
	private AlertDialog packageRecommendDialog; //训练包推荐对话框

	/**
	 * Latest host response; populateCourseModules reads it, so it must be assigned before that
	 * call.
	 */
	private HostDataBean hostData; //首页数据bean

	/**
	 * Sets the status bar to white before inflating; attachToRoot is false because the caller
	 * attaches the returned view.
	 */
	@Override
	public View getLayourView(LayoutInflater inflater, ViewGroup container) {
		StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.white));
		return inflater.inflate(R.layout.fragment_host, container, false);
	}

	private String tag = "mgeshufa";

	/**
	 * The four requests are fired together and complete in any order; each callback touches only
	 * its own part of the screen.
	 */
	@Override
	public void initData() {
		requestPersonal();
		requestHostData();
		requestLastVideoSee();
		requestThreeDaysOrder();
	}

	@Override
	public void bindListener() {
		// Free-course tap: builds the player intent from the tapped item, then decides whether to
		// start it based on the network type and the cached mobile-data switch.
		rvFreeCourse.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvFreeCourse) {
			@Override
			public void onItemClick(RecyclerView.ViewHolder vh) {
				// The adapter position indexes freeCourses directly, which relies on the adapter
				// showing exactly that list.
				int position = vh.getAdapterPosition();
				Intent intent = new Intent(mContext, VideoFullActivity.class);
				Bundle bundle = new Bundle();
				String pl_id = freeCourses.get(position).getPl_id();
				String redisid=freeCourses.get(position).getId();
				String videoQuestionTitle = freeCourses.get(position).getTitle();
				bundle.putString("pl_id", pl_id);
				bundle.putString("shareId", redisid);
				bundle.putString("title", videoQuestionTitle);
				bundle.putString("picUrl", freeCourses.get(position).getImg());
				intent.putExtras(bundle);
				// A result of -1 shows a toast and starts nothing; 1 starts the player directly;
				// any other value takes the default branch.
				int netWork = NetworkUtil.GetNetype(mContext);
				// The cached CARD_NET_SWITCH flag decides whether playback on a non-wifi
				// connection is allowed without asking.
				boolean flowViewSwitch = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
				switch (netWork) {
					case -1://无网络
						Toast.makeText(mContext, "\u65e0\u7f51\u7edc\u8fde\u63a5", Toast.LENGTH_SHORT).show();
						break;
					default://流量
						if (flowViewSwitch) {
							startActivity(intent);
							Toast.makeText(mContext, "\u60a8\u6b63\u5728\u4f7f\u7528\u6d41\u91cf\u89c2\u770b", Toast.LENGTH_SHORT).show();
						} else {

							// With the switch off, the video is not started; the dialog's confirm
							// button opens SettingActivity instead, where the switch can be
							// changed.
							new MyDailogBuilder(mContext)
									.setTitle("\u63d0\u793a")
									.setContent("\u5f53\u524d\u65e0wifi\uff0c\u662f\u5426\u5141\u8bb8\u7528\u6d41\u91cf\u64ad\u653e")
									.addCancelBtn()
									.addConfirmBtn("\u524d\u5f80\u8bbe\u7f6e", new MyDailogBuilder.OnConfirmListener() {
										@Override
										public void confirmBtnOnClick(AlertDialog dialog) {
											Intent intent = new Intent(mContext, SettingActivity.class);
											startActivity(intent);
											dialog.dismiss();
										}
									})
									.create()
									.show();
						}
						break;
					// Java matches case labels regardless of their order, so a value of 1 always
					// lands here even though default is written first.
					case 1://wifi
						startActivity(intent);
						break;
				}
			}
		});

		// Banner tap: the tapped ad's type chooses the target; package and chapter ads pass their
		// id as "sid" or "cid".
		banner.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The ad type picks the target screen. A type matching none of these cases, or the
				// null type of the blank placeholder, does nothing on click.
				if (adList.get(position).getType() == null) {
					return;
				}
				switch (adList.get(position).getType()) {
					case "package":
						intent.setClass(mContext, PackageDetailActivity.class);
						bundle.putString("sid", adList.get(position).getId());
						intent.putExtras(bundle);
						startActivity(intent);
						break;
					case "chapter":
						intent.setClass(mContext, VideoDetailActivity.class);
						bundle.putString("cid", adList.get(position).getId());
						intent.putExtras(bundle);
						startActivity(intent);
						break;
					case "webpage":

						// A webpage link is tried in this order: in-app scheme link, web URL, JSON
						// class descriptor, then a "kind/id" path.
						String jump_url = adList.get(position).getLinkurl();
						//app内部scheme链接
						if (jump_url.contains("mgkj://app")) {
							Intent jump_app = new Intent(Intent.ACTION_VIEW, Uri.parse(jump_url));
							try {
								startActivity(jump_app);
							} catch (ActivityNotFoundException e) {
								ToastUtils.showToast(mContext, "\u8be5\u529f\u80fd\u9700\u8981\u66f4\u65b0app", Toast.LENGTH_SHORT);
							}
							// This break leaves the whole type switch, so the web-link branches
							// below are skipped for scheme links.
							break;
						} else {
							// Either check is enough to treat the string as a web address, which
							// is opened inside WebDisActivity.
							if (URLUtil.isValidUrl(jump_url) || Patterns.WEB_URL.matcher(jump_url).matches()) {

								// The analytics event is recorded with the ad title as
								// "bannerName" before the page opens.
								HashMap<String, String> map = new HashMap<>();
								map.put("bannerName", adList.get(position).getTitle());
								MobclickAgent.onEvent(mContext, "banner_click", map);

								intent.setClass(mContext, WebDisActivity.class);

								bundle.putString("jump_url", jump_url);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								// A JSON link is expected to look like
								// {"Android":{"className":"..."}}; the named class is loaded by
								// reflection and started with no extras.
								try {

									JSONObject object = new JSONObject(jump_url);
									JSONObject Ajson = object.getJSONObject("Android");
									Class classname = Class.forName(Ajson.getString("className"));
									intent.setClass(mContext, classname);
									startActivity(intent);
								} catch (JSONException e) {
									String[] pn = jump_url.split("/");
									if (pn.length == 2) {
										switch (pn[0]) {
											case "packagedetail":
												intent.setClass(mContext, PackageDetailActivity.class);
												bundle.putString("sid", pn[1]);
												intent.putExtras(bundle);
												startActivity(intent);
												break;
											case "coursedetail":
												intent.setClass(mContext, VideoDetailActivity.class);
												bundle.putString("cid", pn[1]);
												intent.putExtras(bundle);
												startActivity(intent);
												break;
										}
									}
								} catch (ClassNotFoundException ex) {

								}
							}
						}

						break;


				}

			}
		});

		// The daily-practice entry opens its screen with no extras.
		rlPractice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ExerciseOnceDayActivity.class);
				startActivity(intent);
			}
		});

		// Taste-course tap opens the course detail with the item id as "cid", indexing
		// tasteCourses by adapter position.
		rvTasteCourse.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvTasteCourse) {
			@Override
			public void onItemClick(RecyclerView.ViewHolder vh) {
				int position = vh.getAdapterPosition();
				HostDataBean.TemaisBean temaisBean = tasteCourses.get(position);
				Intent intent = new Intent(mContext, VideoDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("cid", temaisBean.getId());
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});


		// Service button: records an analytics event, then shows the contact dialog, creating it
		// only on the first click.
		llTopbarCustomService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "asistente");
				if (customServiceDialog == null) {
					View inflate = LayoutInflater.from(mContext).inflate(R.layout.custom_wechat_dialog_layout, null, false);
					TextView tvWechatId = (TextView) inflate.findViewById(R.id.tv_wechat_id);
					TextView tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
					ImageView ivFork = (ImageView) inflate.findViewById(R.id.iv_fork);
					ImageView ivAvatar = (ImageView) inflate.findViewById(R.id.iv_avatar);
					mImageManager.loadResImage(R.drawable.pic_custom_avatar, ivAvatar);
					// The dialog text is built from the service ID in ConstantData.
					tvWechatId.setText("\u5fae\u4fe1\u53f7:" + ConstantData.Wechat_Service_ID + " " + "\u5df2\u590d\u5236");
					tvSure.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Only a non-empty ID is copied and used to open the messaging app;
							// with an empty ID the button does nothing.
							if (!ConstantData.Wechat_Service_ID.equals("")) {
								goWechatService(ConstantData.Wechat_Service_ID);
							}
						}
					});
					// The dialog is not cancelable, so this close icon is the way to dismiss it;
					// the field is already assigned by the time it can be clicked.
					ivFork.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							customServiceDialog.dismiss();
						}
					});
					// The builder's show() returns the dialog, which is kept for reuse on later
					// clicks.
					customServiceDialog = new MyDailogBuilder(mContext)
							.setCustomView(inflate, true)
							.setWidth(0.86f)
							.setCancelable(false)
							.create()
							.show();
				} else {
					customServiceDialog.show();
				}

			}
		});
	}

	/**
	 * Copies the given text to the clipboard and confirms with a toast in every case, then uses
	 * UMShareAPI to check that the WEIXIN app is installed and supported before launching its
	 * launcher activity. A missing or unsupported app only gets a toast, so the copied text is
	 * still available.
	 */
	public void goWechatService(String content) {
		ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText("Label", content);
		cm.setPrimaryClip(mClipData);
		Toast.makeText(mContext, "\u5fae\u4fe1\u53f7\u5df2\u590d\u5236\uff01", Toast.LENGTH_SHORT).show();
		if (!UMShareAPI.get(mContext).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
			ToastUtils.showToast(mContext, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5e94\u7528", Toast.LENGTH_SHORT);
		} else {
			if (!UMShareAPI.get(mContext).isSupport(getActivity(), SHARE_MEDIA.WEIXIN)) {
				ToastUtils.showToast(mContext, "\u8bf7\u5148\u66f4\u65b0\u5fae\u4fe1\u5e94\u7528", Toast.LENGTH_SHORT);
			} else {
				Intent intent = new Intent();
				ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				// NEW_TASK starts the other app in its own task rather than on top of this one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				startActivity(intent);
			}
		}
	}

	/**
	 * One-time view setup: sizes and configures the banner, attaches empty lists to both recyclers
	 * and the pager, and links the tabs to the pager. Data arrives later through the request
	 * callbacks.
	 */
	@Override
	public void initHolder(View view) {

		// Clears any fragments left from an earlier view so the pager starts empty.
		pageFragments.clear();
		// Banner width is the screen minus 30dp, and height is 51.5% of that; e.g. a 1080px screen
		// at density 3 gives 1080 - 90 = 990 and a height of (int) 509.85 = 509px.
		int screenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30);
		int bannerHeight = (int) (screenWidth * 0.515f);
		banner.getLayoutParams().height = bannerHeight;
		// Autoplay advances every 3000 ms; the two drawables are the indicator dot images.
		banner.setPointViewVisible(true)
				.startTurning(3000)
				.setPageIndicator(new int[]{R.drawable.dot_white, R.drawable.dot_blue})
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		bannerHolderCreator = new CBViewHolderCreator() {
			@Override
			public MyBannerViewHolder createHolder() {
				return new MyBannerViewHolder();
			}
		};
		// The banner starts with the empty adList; requestHostData supplies the real pages.
		banner.setPages(bannerHolderCreator, adList);
		crlRefresh.setOnRefreshListener(this);
		canRefreshHeader.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
		tasteCourseAdapter = new RecycleTasteCourseAdapter(mContext, tasteCourses);
		rvTasteCourse.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
		// Taste-course items are separated by a 10dp white divider; the free-course list has none.
		rvTasteCourse.addItemDecoration(new RecyclerViewDivider(mContext, OrientationHelper.HORIZONTAL, DensityUtil.dip2px(mContext, 10), Color.WHITE));
		rvTasteCourse.setAdapter(tasteCourseAdapter);

		freeCourseAdapter = new RecycleFreeCourseAdapter(mContext, freeCourses);
		rvFreeCourse.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
		rvFreeCourse.setAdapter(freeCourseAdapter);
		// The child fragment manager is used because the pages are nested fragments of this one.
		pagerAdapter = new BaseFmPagerListAdapter(getChildFragmentManager(), pageFragments, pageTitles);
		vpCourse.setAdapter(pagerAdapter);
		tabCourse.setIndicatorAutoFitText(true);
		tabCourse.setNoDivider(true);
		// Tab minimum width is a quarter of the screen minus 32dp, e.g. (1080 - 96) / 4 = 246px at
		// density 3, converted to dp and back before it is applied.
		float tabMargin = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24 + 8);
		tabCourse.setRequestedTabMinWidth(DensityUtil.dp2px(mContext, DensityUtil.px2dp(mContext, tabMargin / 4)));
		tabCourse.setGravityForText(49);
		tabCourse.setMyCustomViewId(R.layout.layout_my_tab_item);
		tabCourse.setupWithViewPager(vpCourse);
	}

	/**
	 * Stops banner autoplay while the tab is hidden and restarts it when shown; the white status
	 * bar is reapplied each time the tab becomes visible again.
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
	 * The top-bar service icon opens AiEvaluationActivity.
	 */
	@OnClick(R.id.iv_custom_service)
	public void onclick() {
		startActivity(new Intent(mContext, AiEvaluationActivity.class));
	}


	/**
	 * Only a login triggers a user-data refresh; a logout changes nothing here.
	 */
	@Override
	public void onLoginStateChanged(boolean login) {
		if (login) {
			requestPersonal();
		}


	}

	/**
	 * Pull-to-refresh reloads only the host data; both of its callbacks call refreshComplete to
	 * end the refresh animation.
	 */
	@Override
	public void onRefresh() {
		requestHostData();
	}

	/**
	 * Rebuilds the module pager from hostData: each module becomes one tab whose fragment gets its
	 * chapters converted into SubjectData chapter beans. A null module list leaves the existing
	 * tabs in place.
	 */
	private void populateCourseModules() {
		List<HostDataBean.ModuleBean> module = hostData.getModule();
		if (module != null) {
			pageFragments.clear();
			pageTitles.clear();
			for (HostDataBean.ModuleBean moduleBean : module) {
				SubjectData.ModulesBean data = new SubjectData.ModulesBean();
				// A module id that is not numeric makes Integer.parseInt throw
				// NumberFormatException.
				data.setId(Integer.parseInt(moduleBean.getId()));
				data.setName(moduleBean.getName());
				ArrayList<SubjectData.ModulesBean.ChaptersBean> cateList = new ArrayList<>();
				for (HostDataBean.ModuleBean.ChaptersBean chapter : moduleBean.getChapters()) {
					SubjectData.ModulesBean.ChaptersBean bean = new SubjectData.ModulesBean.ChaptersBean();
					bean.setId(chapter.getId());
					// Author, image, like and visit have no counterpart in the source chapter and
					// are set to empty strings.
					bean.setAuthor("");
					bean.setBuyers(String.valueOf(chapter.getBuyers()));
					bean.setCid(chapter.getCid());
					bean.setDesc(chapter.getDesc());
					bean.setHave_buy(chapter.getHave_buy());
					bean.setImg("");
					bean.setImg2(chapter.getImg2());
					bean.setIn_cart(chapter.getIn_cart());
					bean.setLike("");
					bean.setMid(chapter.getMid());
					bean.setPic_url(chapter.getPic_url());
					bean.setPosts(chapter.getPosts());
					// The converted price takes the chapter's mprice, and the second price takes
					// y_mprice.
					bean.setPrice(chapter.getMprice());
					bean.setQ_num(chapter.getQ_num());
					bean.setSid(chapter.getSid());
					bean.setTitle(chapter.getTitle());
					bean.setTotal_videos(chapter.getTotal_videos());
					bean.setVersion(chapter.getVersion());
					bean.setVideos(chapter.getVideos());
					bean.setVisit("");
					bean.setIstemai(chapter.getIstemai());
					bean.setYprice(chapter.getY_mprice());
					cateList.add(bean);
				}
				// The tab title comes from the module name copied into data; that object is not
				// otherwise used.
				pageFragments.add(CourseListItemFragment.newInstance(cateList));
				pageTitles.add(data.getName());
			}
			// The pager is notified only after both lists are refilled, keeping titles and
			// fragments the same length.
			pagerAdapter.notifyDataSetChanged();
		}
		// The loading window is hidden even when there are no modules.
		hideLoadWindow();
	}

	/**
	 * Fetches the home content and fills, in order, the banner, the subject row, the taste and
	 * free course lists and the module tabs.
	 */
	private void requestHostData() {
		mAPIService.getHostDataInfo(20).enqueue(new HttpCallback<BaseResponse<HostDataBean>>() {
			@Override
			public void onError(int code, String message) {
				// On error the refresh and loading indicators are still closed, and the server
				// message is shown.
				crlRefresh.refreshComplete();
				hideLoadWindow();
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Call<BaseResponse<HostDataBean>> call, BaseResponse<HostDataBean> response) {
				hostData = response.getData();
				if (hostData != null) {
					List<HostDataBean.AdsBean> ads = hostData.getAds();
					if (ads != null) {
						// The response list replaces adList, and its size sets the banner mode: 0
						// ads adds one blank placeholder with loop and dots off; 1 ad turns loop
						// and dots off; 2 or more turns both on.
						adList = ads;
						if (adList.size() == 0) {
							// The placeholder has no id or type, so its click returns early and
							// UpdateUI shows the local placeholder image.
							HostDataBean.AdsBean adsBean = new HostDataBean.AdsBean();
							adList.add(adsBean);
							banner.setCanLoop(false);
							banner.setPointViewVisible(false);
						} else if (adList.size() == 1) {
							banner.setCanLoop(false);
							banner.setPointViewVisible(false);
						} else {
							banner.setCanLoop(true);
							banner.setPointViewVisible(true);
						}
						// Pages are reset only when the response has an ad list. If it is null,
						// the banner keeps its previous pages and adList keeps them too.
						banner.setPages(bannerHolderCreator, adList);
					}

					// The subject row is cleared and rebuilt on every load so repeated refreshes
					// do not stack links.
					llSubject.removeAllViews();
					for (final HostDataBean.SubjectBean subject : hostData.getSubject()) {
						final IndexLinkView linkView = new IndexLinkView(mContext);
						// Width 0 with weight 1 splits the row equally, e.g. four subjects each
						// take a quarter.
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
						layoutParams.weight = 1;
						linkView.setLayoutParams(layoutParams);
						llSubject.addView(linkView);
						linkView.setImageUrl(subject.getIcon());
						linkView.setText(subject.getSubject());
						linkView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(mContext, CourseCenterActivity.class);
								// The subject id is passed as the "subject" extra to the course
								// center.
								intent.putExtra("subject", subject.getId());
								startActivity(intent);
							}
						});
					}

					List<HostDataBean.TemaisBean> temais = hostData.getTemais();
					if (temais != null) {
						// The field and the adapter both switch to the new list so later taps
						// index the same data that is shown.
						tasteCourses = temais;
						tasteCourseAdapter.upData(tasteCourses);
					}

					// The field takes the response value even when it is null; the adapter is
					// updated only for a non-null list.
					freeCourses = hostData.getFrees();
					if (freeCourses != null) {
						freeCourseAdapter.upData(freeCourses);
					}
					// Runs last because it reads hostData, which is set at the start of this
					// callback.
					populateCourseModules();
				}
				crlRefresh.refreshComplete();
				hideLoadWindow();
			}
		});
	}

	/**
	 * Asks whether to show a recommendation dialog: type 1 inflates the sync-course layout, type 2
	 * the package layout, and any other type or a null body shows nothing. Errors are ignored.
	 */
	private void requestThreeDaysOrder() {
		mAPIService.getThreeDaysOrder().enqueue(new HttpCallback<BaseResponse<ThreeDaysOrderBean>>() {
			@Override
			public void onError(int code, String message) {

			}

			@Override
			public void onSuccess(Call<BaseResponse<ThreeDaysOrderBean>> call, BaseResponse<ThreeDaysOrderBean> response) {
				final ThreeDaysOrderBean data = response.getData();
				if (data == null) {
					return;
				}
				if (data.getType() == 1) {
					View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recommend_sync, null, false);
					View ivRecommend = view.findViewById(R.id.iv_recommend);
					View ivClose = view.findViewById(R.id.iv_close);
					// Both dialog types open the package detail with the response pid as "sid";
					// the dialog stays open behind the new screen.
					ivRecommend.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String sid = String.valueOf(data.getPid());
							Intent intent = new Intent(mContext, PackageDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("sid", sid);
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}
					});
					ivClose.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							syncRecommendDialog.dismiss();
						}
					});
					// The dialog is not cancelable, so only the close icon dismisses it.
					syncRecommendDialog = new MyDailogBuilder(mContext)
							.setCustomView(view, true)
							.setWidth(0.86f)
							.setCancelable(false)
							.create()
							.show();
				} else if (data.getType() == 2) {
					View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recommend_package, null, false);
					View recommend = view.findViewById(R.id.iv_recommend);
					View close = view.findViewById(R.id.iv_close);
					recommend.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String sid = String.valueOf(data.getPid());
							Intent intent = new Intent(mContext, PackageDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("sid", sid);
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}
					});
					close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							packageRecommendDialog.dismiss();
						}
					});
					packageRecommendDialog = new MyDailogBuilder(mContext)
							.setCustomView(view, true)
							.setWidth(0.86f)
							.setCancelable(false)
							.create()
							.show();
				}
			}

		});

	}

	/**
	 * Offers to resume the last watched video: when getHave is non-zero and the saved position is
	 * non-zero, a long snackbar appears whose action opens the video detail with the chapter as
	 * "cid" and the video as "vid". A position of 0 shows nothing. Errors are ignored.
	 */
	private void requestLastVideoSee() {
		mAPIService.getLastVideoSee().enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
			@Override
			public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
				final LastVideoSeeData lastSee = response.getData();

				if (lastSee.getHave() != 0) {
					if (lastSee.getPosition() != 0) {
						Snackbar snackbar = Snackbar.make(clSnackbar, "\u60a8\u4e0a\u6b21\u9000\u51fa\u65f6\u6b63\u5728\u89c2\u770b\u300a" + lastSee.getVideo_title() + "\u300b\uff0c\u7ee7\u7eed\u89c2\u770b?", Snackbar.LENGTH_LONG)
								.setAction("\u7ee7\u7eed", new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Intent intent = new Intent(mContext, VideoDetailActivity.class);
										Bundle bundle = new Bundle();
										bundle.putString("cid", String.valueOf(lastSee.getChapter_id()));
										bundle.putString("vid", String.valueOf(lastSee.getVideo_id()));
										intent.putExtras(bundle);
										startActivity(intent);
									}
								});
						// The snackbar background is overridden with the snk_bg color.
						snackbar.getView().setBackgroundResource(R.color.snk_bg);
						snackbar.show();
					}
				} else {
					LastVideoSeeData.AdBean ad = lastSee.getAd();
					if (ad != null && ad.getImg() != null) {
						ad.getLinkurl();
					}

				}
			}

			@Override
			public void onError(int code, String message) {

			}
		});
	}

	/**
	 * Refreshes the user profile, caches it as USER_DATA and updates the unread marker on the host
	 * activity. It also stores today's day value under SHOW_TASKSUC_DIALOG_LASTDAY when the task
	 * count is above 1 and the stored day differs; e.g. a count of "3" with yesterday stored
	 * writes today, and a second call on the same day leaves it unchanged.
	 */
	private void requestPersonal() {
		mAPIService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
			@Override
			public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> data) {
				PersonalBean userData = data.getData();
				CacheUtils.putObject(mContext, "USER_DATA", userData);
				PersonalBean.TaskBean task = userData.getTask();
				// Task count is a string parsed here, so a non-numeric value throws
				// NumberFormatException.
				if ((task != null && Integer.parseInt(task.getCount()) > 1) && (DateUtils.getCurrentDays() != (CacheUtils.getInt(mContext, "SHOW_TASKSUC_DIALOG_LASTDAY")))) {
					CacheUtils.putInt(mContext, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.getCurrentDays());
				}
				// The host activity must be a MainActivity for the cast; a non-zero unread count
				// shows its marker, and zero removes it.
				if (userData.getUnread() != 0) {
					((MainActivity) getActivity()).setPoint();
				} else {
					((MainActivity) getActivity()).removePoint();
				}
			}

			@Override
			public void onError(int code, String message) {

			}
		});
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * Banner page holder: one is created per page by bannerHolderCreator, and each owns the image
	 * view it creates.
	 */
	public class MyBannerViewHolder implements Holder<HostDataBean.AdsBean> {
		private RoundImageView imageView;

		private MyBannerViewHolder() {
		}

		@Override
		public View createView(Context context) {
			// The rounded image receives eight equal entries, each 10dp converted to pixels.
			float dip2px = DensityUtil.dip2px(mContext, 10);
			float radiusArray[] = new float[]{dip2px, dip2px, dip2px, dip2px, dip2px, dip2px, dip2px, dip2px};
			imageView = new RoundImageView(context, radiusArray);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, int position, HostDataBean.AdsBean data) {
			if (data.getId() != null) {
				mImageManager.loadImageBottom(data.getImg(), imageView, banner.getWidth(), banner.getHeight());
			} else {
				mImageManager.loadResImage(R.drawable.img_holder_rect, imageView);
			}
		}
	}


}
