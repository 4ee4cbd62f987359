/*
 * Drives the course-catalogue screen: a subject switcher in the title bar, version and grade
 * drop-down filters, and one pager tab per course module loaded from the server, plus a floating
 * cart button. Setup runs initSubjects, then initPopupWindows, then initTitleBar inside initView;
 * bindListener then wires the popups, check boxes and pickers. Each subject, version or grade
 * choice resets the dependent selection fields and calls initData. initData rebuilds the shared
 * version, module, course and package lists from getChapterData and refreshes the cart count. For
 * subject 8 it swaps the pager for a package-list fragment instead.
 */
package com.rendavia.mgybsflz.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.RvCourseCenterAdapter;
import com.rendavia.mgybsflz.adapter.RvPopAdapter;
import com.rendavia.mgybsflz.adapter.VpCouseAdapter;
import com.rendavia.mgybsflz.application.MyApplication;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.ChapterData;
import com.rendavia.mgybsflz.bean.ShopCarAddData;
import com.rendavia.mgybsflz.bean.ShopCarCountData;
import com.rendavia.mgybsflz.bean.ShopCarDelData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.fragment.PackageListFragment;
import com.rendavia.mgybsflz.listener.OnRecylerViewItemClickListener;
import com.rendavia.mgybsflz.observable.LoginStateObserver;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.view.CounterFab;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.MyPopupWindow;
import com.rendavia.mgybsflz.view.ScrollRecycleView;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CourseCenterActivity extends BaseActivity implements LoginStateObserver, ScrollRecycleView.OnScrollDirectionListener {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.activity_my_couse_center)
    public RelativeLayout activityMyCouseCenter;
    @BindView(R.id.fab_shopcar)
    public CounterFab fabShopcar;
    @BindView(R.id.tl_couse_type)
    public TabLayout tlCouseType;
    @BindView(R.id.vp_course_choose)
    public ViewPager vpCourseChoose;
    @BindView(R.id.tv_version)
    public IconTextView tvVersion;
    @BindView(R.id.cb_version)
    public CheckBox cbVersion;
    @BindView(R.id.tv_grade)
    public IconTextView tvGrade;
    @BindView(R.id.cb_grade)
    public CheckBox cbGrade;
    @BindView(R.id.fl_filter)
    public RelativeLayout flFilter;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.ll_tab_course_type)
    public LinearLayout llTabCourseType;
    /**
     * Temporary copy of a course's cart icon that flies to the cart button. Each add-to-cart tap
     * replaces it with a new view added to the root layout.
     */
    private ImageView flyImage;
    /**
     * Key into subjectNames; overwritten by the launching intent in initSubjects and by the
     * subject picker.
     */
    private int subjectId = 1;
    /**
     * Selected textbook version id sent to getChapterData; -1 means no specific version, and the
     * grade picker refuses to open while it is -1 or lower.
     */
    private int versionId = -1;
    private int versionIndex = 0;
    /**
     * Position of the picked grade in gradeNames, -1 when none is picked; it is kept apart from
     * gradeId because the label text is read by position.
     */
    private int gradeIndex = -1;
    private int gradeId = -1;
    /**
     * Module id from the launching intent (default -1); initData uses it only to choose which
     * pager tab to show first.
     */
    private int moduleId = -1;
    /**
     * Sent unchanged as the chapter filter argument of every getChapterData call.
     */
    private int chapterFilter = 0;

    private TextView titleText;
    private IconTextView titleIcon;
    /**
     * Static so its value outlives this instance; it holds the last count reported by the server
     * and is passed to the cart screen as "shopping_num".
     */
    public static int num_shopcar;

    /**
     * ArrayMap keeps Integer keys in hash order, which for these keys is ascending (1, 2, 3, 5,
     * 8). timeLabels is filled from the same iteration, so position i in the subject list matches
     * keyAt(i).
     */
    private ArrayMap<Integer, String> subjectNames = new ArrayMap<>();
    private List<String> timeLabels = new ArrayList<>();
    /**
     * versionNames and versionIds are parallel lists in picker order, with any version whose id is
     * -1 moved to the front.
     */
    private List<String> versionNames = new ArrayList<>();
    private List<Integer> versionIds = new ArrayList<>();
    private List<String> gradeNames = new ArrayList<>();
    private List<String> moduleNames = new ArrayList<>();
    /**
     * Server order of versions, which can differ from versionIds order; grade lists are taken from
     * these beans.
     */
    private List<ChapterData.VersionsBean> versions = new ArrayList<>();
    private List<ChapterData.VersionsBean.GradesBean> grades = new ArrayList<>();
    private List<ChapterData.ModulesBean> modules = new ArrayList<>();
    private List<ChapterData.CourseBean> courses = new ArrayList<>();
    private List<ChapterData.PagckageBean> packages = new ArrayList<>();
    /**
     * moduleViews and moduleNames are parallel lists backing the pager adapter, one entry per
     * module, and are rebuilt together in initData.
     */
    private List<View> moduleViews = new ArrayList<>();

    /**
     * Version and grade drop-downs are not focusable and ignore outside touches; they close
     * through their blank area, a pick, or the check boxes.
     */
    private MyPopupWindow versionPopup, gradePopup;
    private PopupWindow timePopup;

    private AlertDialog wechatDialog;

    private RecyclerView timeRecycler, versionRecycler, gradeRecycler;
    private RvPopAdapter timeAdapter, versionAdapter, gradeAdapter;

    private VpCouseAdapter vpCouseAdapter;

    private PackageListFragment packageFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_couse_center;
    }

    /**
     * Builds the three pickers. The version and grade popups share one layout holding a 3-column
     * grid plus a blank area that dismisses them when tapped. The subject popup applies a subject
     * choice directly. It must run after initSubjects, because it reads timeLabels, subjectNames
     * and subjectId.
     */
    private void initPopupWindows() {
        View versionPopView = LayoutInflater.from(this).inflate(R.layout.popupwindow_courseversions, null);
        versionRecycler = (RecyclerView) versionPopView.findViewById(R.id.recyclerView_courseversion);
        View vieww = versionPopView.findViewById(R.id.view_window_blank);
        vieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versionPopup != null && versionPopup.isShowing()) {
                    versionPopup.dismiss();
                }
            }
        });
        versionRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        versionAdapter = new RvPopAdapter(mContext, versionNames, 0);
        versionRecycler.setAdapter(versionAdapter);
        versionPopup = new MyPopupWindow(versionPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set on the popup window itself, since window-level touch
        // handling such as outside-touch dismissal depends on the window having a background.
        versionPopup.setBackgroundDrawable(new BitmapDrawable());
        versionPopup.setTouchable(true);
        versionPopup.setFocusable(false);
        versionPopup.setOutsideTouchable(false);

        View gradePopView = LayoutInflater.from(this).inflate(R.layout.popupwindow_courseversions, null);
        gradeRecycler = (RecyclerView) gradePopView.findViewById(R.id.recyclerView_courseversion);
        View viewg = gradePopView.findViewById(R.id.view_window_blank);
        viewg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gradePopup != null && gradePopup.isShowing()) {
                    gradePopup.dismiss();
                }
            }
        });
        gradeRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // gradeIndex is still -1 at this point, so no grade starts checked.
        gradeAdapter = new RvPopAdapter(mContext, gradeNames, gradeIndex);
        gradeRecycler.setAdapter(gradeAdapter);
        gradePopup = new MyPopupWindow(gradePopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gradePopup.setBackgroundDrawable(new BitmapDrawable());
        gradePopup.setTouchable(true);
        gradePopup.setFocusable(false);
        gradePopup.setOutsideTouchable(false);

        View timePopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_statistics, null);
        timeRecycler = (RecyclerView) timePopupView.findViewById(R.id.recyclerView_popwindown_chooseTime);
        timeRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        timeAdapter = new RvPopAdapter(mContext, timeLabels, 0);
        timeRecycler.setAdapter(timeAdapter);

        // Marks the launching subject as checked. indexOf yields -1 when the subject id has no
        // label, which leaves nothing checked.
        int index = timeLabels.indexOf(subjectNames.get(subjectId));

        timeAdapter.setCheckedItem(index);
        timeRecycler.addOnItemTouchListener(new OnRecylerViewItemClickListener(timeRecycler) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Maps the tapped grid position back to a subject id through the shared ArrayMap
                // order; for example, position 3 gives keyAt(3) = 5.
                subjectId = subjectNames.keyAt(vh.getAdapterPosition());
                String typename = subjectNames.get(subjectId);
                titleText.setText(typename);
                // Version and grade choices belong to the previous subject, so both are reset to
                // "none" along with their check marks and labels before the reload.
                versionId = -1;
                versionIndex = 0;
                gradeIndex = -1;
                gradeId = -1;
                versionAdapter.setCheckedItem(0);
                gradeAdapter.setCheckedItem(-1);
                tvVersion.setText("教材版本 " + getResources().getString(R.string.icon_pulldown));
                tvGrade.setText("年级 " + getResources().getString(R.string.icon_pulldown));
                // initData reads the subjectId, versionId and gradeId just reset, so it must come
                // after those assignments.
                initData();
                timeAdapter.setCheckedItem(vh.getAdapterPosition());
                timeAdapter.notifyDataSetChanged();
                timePopup.dismiss();
            }
        });

        // Unlike the filter popups, this one is focusable and closes on an outside touch; its
        // dismiss listener is attached in bindListener.
        timePopup = new PopupWindow(timePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        timePopup.setTouchable(true);
        timePopup.setFocusable(true);
        timePopup.setOutsideTouchable(true);
    }

    /**
     * Fills the subject table and the parallel label list, then reads the starting subject and
     * module from the intent. The "subject" extra must be a numeric string; Integer.parseInt
     * throws NumberFormatException for null or non-digit text.
     */
    private void initSubjects() {
        subjectNames.put(1, "硬笔书法");
        subjectNames.put(2, "毛笔书法");
        subjectNames.put(3, "国画绘画");
        subjectNames.put(5, "高考艺考");
        subjectNames.put(8, "套餐");

        // Iterates in ArrayMap order, so label positions line up with keyAt positions used by the
        // subject picker.
        for (Map.Entry<Integer, String> subjectName : subjectNames.entrySet()) {
            String label = subjectName.getValue();
            timeLabels.add(label);
        }

        subjectId = Integer.parseInt(getIntent().getStringExtra("subject"));
        moduleId = getIntent().getIntExtra("module", -1);
    }

    /**
     * Puts a custom title view (subject name plus an icon that is rotated by animation) into the
     * top bar. The right-hand text button opens the assistant contact dialog.
     */
    private void initTitleBar() {
        //标题布局
        View title = LayoutInflater.from(mContext).inflate(R.layout.layout_title_couse, topbar.center_container, false);
        titleText = (TextView) title.findViewById(R.id.tv_title);
        titleIcon = (IconTextView) title.findViewById(R.id.iv);
        titleText.setText(subjectNames.get(subjectId));
        topbar.addCenterView(title);
        topbar.setRightText("咨询助教");
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWechatDialog();
            }
        });
    }

    /**
     * Builds the popups, the title and an empty pager; the pager adapter holds the moduleNames and
     * moduleViews lists, which initData fills in place before calling notifyDataSetChanged.
     */
    @Override
    public void initView() {
        initSubjects();
        initPopupWindows();
        initTitleBar();
        vpCouseAdapter = new VpCouseAdapter(mContext, moduleNames, moduleViews);
        vpCourseChoose.setAdapter(vpCouseAdapter);
        // The tab row takes its titles from the pager adapter, so tabs follow moduleNames after
        // each reload.
        tlCouseType.setupWithViewPager(vpCourseChoose);
        tlCouseType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Changing tabs slides the cart button back in if scrolling had pushed it off
                // screen.
                slideFab(true);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Wires the cart button, filter check boxes, popup dismissal and the version/grade pickers. It
     * dereferences the popups and recyclers created in initView, so it must run after initView.
     */
    @Override
    public void bindListener() {
        fabShopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "coursecenter_tocart");
                // Logged-in users open the cart with request code 1201 so onActivityResult can
                // refresh the count. Other users are sent to login without a result.
                if (MyApplication.isLogin()) {
                    Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                    intent.putExtra("shopping_num", num_shopcar);
                    startActivityForResult(intent, 1201);
                } else {
                    Intent intent2 = new Intent(mContext, LoginActivity.class);
                    startActivity(intent2);
                }

            }
        });

        // The check box mirrors whether the version popup is open. Checking it swaps the arrow
        // icon and opens the popup under the filter bar, closing the grade popup first so only one
        // drop-down shows.
        cbVersion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (versionId == -1) {
                        tvVersion.setText("教材版本 " + getResources().getString(R.string.icon_pullup));
                    } else
                        tvVersion.setText(versionNames.get(versionIndex) + " " + getResources().getString(R.string.icon_pullup));
                    if (gradePopup != null && gradePopup.isShowing()) {
                        gradePopup.dismiss();
                    }
                    versionPopup.showAsDropDown(flFilter);
                } else {
                    if (versionId == -1) {
                        tvVersion.setText("教材版本 " + getResources().getString(R.string.icon_pulldown));
                    } else
                        tvVersion.setText(versionNames.get(versionIndex) + " " + getResources().getString(R.string.icon_pulldown));
                    if (versionPopup != null && versionPopup.isShowing()) {
                        versionPopup.dismiss();
                    }
                }
                // Disables the label while the popup is open; checking again with the popup
                // already open is not possible through the label.
                tvVersion.setEnabled(!isChecked);
            }
        });

        // Opening the grade list requires a version choice first. A rejected check is undone with
        // setChecked(false). That re-enters this listener with false, which restores the label and
        // re-enables it, so the early return skips nothing needed.
        cbGrade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (versionId <= -1) {
                        Toast.makeText(mContext, "请先选择教材版本", Toast.LENGTH_SHORT).show();
                        cbGrade.setChecked(false);
                        return;
                    }
                    if (versionPopup != null && versionPopup.isShowing()) {
                        versionPopup.dismiss();
                    }
                    if (gradeIndex == -1) {
                        tvGrade.setText("年级 " + getResources().getString(R.string.icon_pullup));
                    } else
                        tvGrade.setText(gradeNames.get(gradeIndex) + " " + getResources().getString(R.string.icon_pullup));
                    gradePopup.showAsDropDown(flFilter);
                } else {
                    if (gradeIndex == -1) {
                        tvGrade.setText("年级 " + getResources().getString(R.string.icon_pulldown));
                    } else
                        tvGrade.setText(gradeNames.get(gradeIndex) + " " + getResources().getString(R.string.icon_pulldown));
                    if (gradePopup != null && gradePopup.isShowing()) {
                        gradePopup.dismiss();
                    }
                }
                tvGrade.setEnabled(!isChecked);
            }
        });

        // Undoes the open-state effects of the subject popup: it rotates the title arrow from 180
        // back to 0 degrees over 400 ms.
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                //标题向下动画
                ObjectAnimator rotate = ObjectAnimator.ofFloat(titleIcon, "rotation", 180f, 0f).setDuration(400);
                rotate.start();

                // Restores full window opacity, reversing any dimming applied while the subject
                // popup was shown.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        // Any way the popup closes (blank tap, pick, or the other popup opening) unchecks the box,
        // which runs the box listener and resets the arrow.
        versionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cbVersion.setChecked(false);
            }
        });

        gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cbGrade.setChecked(false);
            }
        });

        versionRecycler.addOnItemTouchListener(new OnRecylerViewItemClickListener(versionRecycler) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The grid position indexes versionIds and versionNames directly, because the
                // picker shows versionNames. For example, with server versions [A(3), All(-1),
                // B(7)], versionIds is [-1, 3, 7], so position 0 gives -1.
                versionIndex = vh.getAdapterPosition();
                versionId = versionIds.get(versionIndex);
                versionAdapter.setCheckedItem(versionIndex);
                versionPopup.dismiss();

                // versions keeps the server order while versionIds moved the -1 entry to the
                // front, so the bean is looked up by the picked version id.
                ChapterData.VersionsBean versionsBean = versions.get(versionIndex);
                for (ChapterData.VersionsBean version : versions) {
                    if (version.getId() == versionId) {
                        versionsBean = version;
                        break;
                    }
                }
                // Replaces the grade choices with the picked version's grades; gradeNames is
                // cleared and refilled in place so the adapter's list stays the same object.
                grades = versionsBean.getGrades();
                gradeNames.clear();
                for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                    gradeNames.add(gradesBean.getName());
                }
                gradeAdapter.upData(gradeNames);
                // With the "all versions" entry, no grade can be chosen, so the data is reloaded
                // at once without opening the grade list.
                if (versionId == -1) {//版本id为-1时重置年级选择
                    gradeIndex = -1;
                    gradeId = -1;
                    gradeAdapter.setCheckedItem(gradeIndex);
                    tvGrade.setText("年级 " + getResources().getString(R.string.icon_pulldown));
                    tvVersion.setText(versionNames.get(versionIndex) + " " + getResources().getString(R.string.icon_pullup));
                    initData();
                    return;
                }
                // A concrete version clears any earlier grade and checks cbGrade, which opens the
                // grade popup. Data is not reloaded until a grade is picked.
                gradeIndex = -1;
                gradeId = -1;
                gradeAdapter.setCheckedItem(gradeIndex);
                cbGrade.setChecked(true);
            }
        });

        gradeRecycler.addOnItemTouchListener(new OnRecylerViewItemClickListener(gradeRecycler) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                gradeIndex = vh.getAdapterPosition();
                // grades and gradeNames come from the same bean list, so the grid position selects
                // the matching grade id.
                gradeId = grades.get(gradeIndex).getId();
                gradeAdapter.setCheckedItem(gradeIndex);
                initData();
                gradePopup.dismiss();
            }
        });
    }

    /**
     * Reloads the screen for the current subjectId, versionId and gradeId. A loading overlay is
     * shown first, and each branch or callback hides it. Subject 8 skips the network and shows the
     * package fragment. Every other subject restores the pager if needed, then requests chapter
     * data and the cart count.
     */
    @Override
    public void initData() {
        showLoadWindow("正在加载中...");
        String url = "suject=" + subjectId;

        // The package subject shows only the fragment, so the cart button, tabs, pager and filters
        // are hidden.
        if (subjectId == 8) {
            fabShopcar.setVisibility(View.GONE);
            llTabCourseType.setVisibility(View.GONE);
            vpCourseChoose.setVisibility(View.GONE);
            flFilter.setVisibility(View.GONE);
            // The pager is detached from the container here and put back in the other branch.
            flContainer.removeView(vpCourseChoose);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            packageFragment = PackageListFragment.getInstance();
            // The fragment is added only once; later visits just show it again. State-loss commits
            // let this run even after the activity state has been saved.
            if (!packageFragment.isAdded()) {
                transaction.add(R.id.fl_container, packageFragment).show(packageFragment).commitAllowingStateLoss();
            } else {
                transaction.show(packageFragment).commitAllowingStateLoss();
            }
            hideLoadWindow();
        } else {
            // Runs only when returning from the package subject while its fragment is visible. The
            // isHidden check keeps addView from running again on a pager that already has a
            // parent, which would throw IllegalStateException.
            if (packageFragment != null) {
                if (!packageFragment.isHidden()) {
                    getSupportFragmentManager().beginTransaction().hide(packageFragment).commit();
                    llTabCourseType.setVisibility(View.VISIBLE);
                    vpCourseChoose.setVisibility(View.VISIBLE);
                    flContainer.addView(vpCourseChoose);
                }
            }
            // The filter bar is hidden on every load of a non-package subject.
            flFilter.setVisibility(View.GONE);
            // The fourth argument is always -1 here. On success every shared list is replaced and
            // the module pages are rebuilt.
            mAPIService.getChapterData(subjectId, versionId, gradeId, -1, chapterFilter, "android").enqueue(new HttpCallback<BaseResponse<ChapterData>>() {
                @Override
                public void onSuccess(Call<BaseResponse<ChapterData>> call, BaseResponse<ChapterData> response) {
                    // Rebuilds the picker lists. An id of -1 is inserted at index 0 while others
                    // are appended, so that entry always leads the version grid.
                    versions = response.getData().getVersions();
                    versionNames.clear();
                    versionIds.clear();
                    if (versions != null) {
                        for (ChapterData.VersionsBean version : versions) {
                            if (version.getId() == -1) {
                                versionIds.add(0, version.getId());
                                versionNames.add(0, version.getName());
                            } else {
                                versionIds.add(version.getId());
                                versionNames.add(version.getName());
                            }

                        }
                        versionAdapter.upData(versionNames);
                    }
                    courses = response.getData().getCourse();
                    packages = response.getData().getPackages();
                    modules = response.getData().getModules();
                    // A null module list becomes empty, so the loops below produce no tabs and no
                    // pages.
                    if (modules == null) {
                        modules = new ArrayList<>();
                    }
                    moduleNames.clear();
                    moduleViews.clear();
                    // Clears the old page views from the pager before the adapter is told its
                    // lists changed.
                    vpCourseChoose.removeAllViews();

                    // The tab row appears only when there are at least two modules to choose
                    // between.
                    if (modules != null && modules.size() > 1) {
                        llTabCourseType.setVisibility(View.VISIBLE);
                    } else {
                        llTabCourseType.setVisibility(View.GONE);
                    }
                    //模块数据初始化
                    for (ChapterData.ModulesBean moduleName : modules) {
                        moduleNames.add(moduleName.getName());
                    }
                    // Defaults to the first tab. If several modules share moduleId, the last match
                    // wins.
                    int selPosition = 0;
                    for (int i = 0; i < modules.size(); i++) {
                        int id = modules.get(i).getId();
                        if (id == moduleId) {
                            selPosition = i;
                        }
                        // addRvInModule reads the courses and packages fields, so they must be
                        // assigned before this loop.
                        moduleViews.add(addRvInModule(id));
                    }

                    // The adapter shares moduleNames and moduleViews, so notifying after both are
                    // rebuilt refreshes the pages and tab titles together.
                    vpCouseAdapter.notifyDataSetChanged();
                    String msg = "module" + moduleId + "--moduleIndex" + selPosition;
                    vpCourseChoose.setCurrentItem(selPosition);
                    hideLoadWindow();
                }

                @Override
                public void onError(int code, String errorMsg) {
                    String msg = "onError" + errorMsg;
                    hideLoadWindow();
                }
            });
            // The count is stored in num_shopcar for the cart screen and shown on the button.
            // Errors leave the old count in place.
            mAPIService.getNumShopCar().enqueue(new HttpCallback<BaseResponse<ShopCarCountData>>() {
                @Override
                public void onSuccess(Call<BaseResponse<ShopCarCountData>> call, BaseResponse<ShopCarCountData> response) {
                    int count = response.getData().getCount();
                    num_shopcar = count;
                    fabShopcar.setCount(count);
                }

                @Override
                public void onError(int code, String errorMsg) {

                }
            });
        }

    }


    /**
     * Builds one pager page for a module. It passes the shared course and package lists plus the
     * module id to RvCourseCenterAdapter. When that adapter reports zero items, an empty-state
     * layout is returned instead and the recycler is discarded.
     */
    public View addRvInModule(int moduleId) {
        String str = "module" + moduleId;
        ScrollRecycleView recyclerView = new ScrollRecycleView(mContext);
        RvCourseCenterAdapter adapter =
                new RvCourseCenterAdapter(mContext, courses, packages, moduleId, new RvCourseCenterAdapter.ChangeShopCarListener() {
                    @Override
                    public void addShopCar(ChapterData.CourseBean course, final ImageView shopCarImage) {
                        // Shows the cart button again, then sends the add request. The button
                        // count is raised when the animation ends, without waiting for the server
                        // reply.
                        slideFab(true);
                        postAddShopCar(course);
                        // The copy is added to the root layout at its top-left corner with no
                        // layout rules. Translations therefore start at the icon's window
                        // coordinates and end at the button's window coordinates.
                        flyImage = new ImageView(mContext);
                        flyImage.setImageDrawable(shopCarImage.getDrawable());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(shopCarImage.getWidth(),
                                shopCarImage.getHeight());
                        activityMyCouseCenter.addView(flyImage, params);

                        // Window coordinates come from getLocationInWindow as [x, y].
                        int[] location = new int[2];
                        shopCarImage.getLocationInWindow(location);
                        int x = location[0];
                        int y = location[1];

                        int[] fabLocation = new int[2];
                        fabShopcar.getLocationInWindow(fabLocation);
                        int fabX = fabLocation[0];
                        int fabY = fabLocation[1];


                        //平移x移动
                        ObjectAnimator animX = ObjectAnimator.ofFloat(flyImage, "translationX", x, fabX);
                        //平移y移动
                        ObjectAnimator animY = ObjectAnimator.ofFloat(flyImage, "translationY", y, fabY);
                        //缩放x缩小
                        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(flyImage, "scaleX", 1.0f, 0.0f);
                        //缩放y缩小
                        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(flyImage, "scaleY", 1.0f, 0.0f);
                        //透明度
                        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(flyImage, "alpha", 1.0f, 0.0f);
                        // All five animations run together for 700 ms, so the copy shrinks and
                        // fades to nothing as it reaches the button.
                        AnimatorSet set = new AnimatorSet();
                        set.play(animScaleX).with(animScaleY).with(animX).with(animY).with(animAlpha);
                        set.setDuration(700);
                        set.start();
                        // The listener is attached after start(), which still works because an
                        // animator set ends on a later frame, not during start().
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                fabShopcar.increase();

                            }
                        });
                    }

                    @Override
                    public void delShopCar(ChapterData.CourseBean course, ImageView shopCarImage) {
                        // Removal updates the button count at once, without waiting for the delete
                        // reply.
                        slideFab(true);
                        postDelShopCar(course);
                        fabShopcar.decrease();
                    }
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollDirectionListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        // getItemCount is read right after the adapter is built, so emptiness reflects the lists
        // as they stood at that moment.
        if (adapter.getItemCount() == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_no_course, null, false);
            return view;
        }
        return recyclerView;
    }

    /**
     * Handles results from the cart (1201) and another screen started with code 1111. Only
     * resultCode 1 triggers a refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String msg = "requestCode" + requestCode + "--resultCode" + resultCode;
        switch (requestCode) {
            case 1201:
                // The cart screen reports its final count in "shopCarNum" (default 0); data is
                // reloaded because cart state drives the course rows.
                if (resultCode == 1) {
                    int shopcarNum = data.getIntExtra("shopCarNum", 0);
                    fabShopcar.setCount(shopcarNum);
                    initData();
                }
                break;
            case 1111:
                if (resultCode == 1) {
                    initData();
                }
                break;
        }
    }

    /**
     * 登录状态变化时回调
     *
     * @param isLogin true-登录 false-退出
     */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // The bounds check guards against a pager position beyond the current moduleViews list.
        int currentItem = vpCourseChoose.getCurrentItem();
        if (currentItem < moduleViews.size()) {
            View view = moduleViews.get(currentItem);
        }
    }


    /**
     * 滑入或滑出购物车按钮
     *
     * @param reset true-滑入 false-滑出
     */
    private void slideFab(boolean reset) {
        // Slides the cart button horizontally over 800 ms. Its hidden translation is screen width
        // minus the button's left edge; for example, a 1080 px screen with left 900 gives 180.
        // Each direction starts only from the other end position, so a call during a slide starts
        // nothing.
        if (reset) {
            //平移动画
            ObjectAnimator animatorUp = ObjectAnimator.ofFloat(fabShopcar, "translationX",
                    0f).setDuration(800);
            // Slides back in only when the button sits exactly at the hidden offset.
            if (fabShopcar.getTranslationX() == ScreenUtils.getScreenWidth(this) - fabShopcar.getLeft()) {
                animatorUp.start();
            }
        } else {
            //平移动画
            ObjectAnimator animatorDown = ObjectAnimator.ofFloat(fabShopcar, "translationX",
                    (ScreenUtils.getScreenWidth(this) - fabShopcar.getLeft())).setDuration(800);
            // Slides out only from the resting position, where translation is 0.
            if (fabShopcar.getTranslationX() == 0) {
                animatorDown.start();
            }
        }
    }

    @Override
    public void onScrollUp() {
        // The scroll direction callback from each ScrollRecycleView page hides the button on
        // upward scrolls.
        slideFab(false);
    }

    @Override
    public void onScrollDown() {
        // Downward scrolls bring the button back.
        slideFab(true);
    }

    /**
     * 添加商品到购物车
     *
     * @param courseBean 商品
     */
    public void postAddShopCar(ChapterData.CourseBean courseBean) {
        // The reply is read but not used; the visible count was already raised by the caller.
        mAPIService.postAddShopCar(courseBean.getId(), 0).enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarAddData>> call, BaseResponse<ShopCarAddData> response) {
                response.getData().getExist();
            }

            @Override
            public void onError(int code, String errorMsg) {
                String msg = "errorMsg" + errorMsg;
            }
        });
    }

    /**
     * 删除购物车中的商品
     *
     * @param courseBean 商品
     */
    public void postDelShopCar(ChapterData.CourseBean courseBean) {
        // The course id is sent with a null second argument; both outcomes of the request are
        // ignored by this screen.
        mAPIService.postDelShopCar(courseBean.getId(), null).enqueue(new HttpCallback<BaseResponse<ShopCarDelData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarDelData>> call, BaseResponse<ShopCarDelData> response) {
            }

            @Override
            public void onError(int code, String errorMsg) {
                String msg = "errorMsg" + errorMsg;
            }
        });
    }

    /*显示客服微信号对话框*/
    private void showWechatDialog() {
        // The dialog is built once and reused on later taps. Its avatar, text and listeners are
        // set only on that first build.
        if (wechatDialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.custom_wechat_dialog_layout, null, false);
            TextView tvWechatId = (TextView) contentView.findViewById(R.id.tv_wechat_id);
            TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
            ImageView ivFork = (ImageView) contentView.findViewById(R.id.iv_fork);
            ImageView ivAvatar = (ImageView) contentView.findViewById(R.id.iv_avatar);
            mImageManager.loadResImage(R.drawable.pic_custom_avatar, ivAvatar);
            tvWechatId.setText("微信号:" + ConstantData.Wechat_Service_ID + " " + "已复制");
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy-and-launch step runs only when the configured service id is
                    // non-empty.
                    if (!ConstantData.Wechat_Service_ID.equals("")) {
                        goWechatService(ConstantData.Wechat_Service_ID);
                    }
                }
            });

            ivFork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wechatDialog.dismiss();
                }
            });


            MyDailogBuilder builder = new MyDailogBuilder(mContext);
            // Non-cancelable, so the close icon's listener is the dismissal path wired here.
            wechatDialog = builder.setCustomView(contentView, true)
                    .setWidth(0.86f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            wechatDialog.show();
        }
    }

    public void goWechatService(String wechatId) {
        // The id is copied to the clipboard first, so the user has it even when the app launch
        // below fails.
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", wechatId);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();
        //启动微信
        UMShareAPI api = UMShareAPI.get(mContext);
        // The app is launched only when UMShareAPI reports it as both installed and supported.
        // Otherwise a toast asks the user to install or update it.
        boolean isInstall = api.isInstall(this, SHARE_MEDIA.WEIXIN);
        if (isInstall) {
            boolean support = UMShareAPI.get(mContext).isSupport(this, SHARE_MEDIA.WEIXIN);
            if (support) {
                Intent intent_wechat = new Intent();
                intent_wechat.setAction(Intent.ACTION_MAIN);
                intent_wechat.addCategory(Intent.CATEGORY_LAUNCHER);
                intent_wechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Targets the app's launcher activity directly by component name;
                // FLAG_ACTIVITY_NEW_TASK opens it in its own task.
                ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent_wechat.setComponent(cn);
                startActivity(intent_wechat);
            } else {
                ToastUtils.showToast(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResume() {
        // onPageStart and onPageEnd must use the same name so the analytics library can pair the
        // visit.
        MobclickAgent.onPageStart("CourseCenterScreen"); //手动统计页面("CourseCenterScreen")
        super.onResume();
    }

    @Override
    public void onPause() {
        // Closes the page-tracking interval opened in onResume.
        MobclickAgent.onPageEnd("CourseCenterScreen");
        super.onPause();
    }
}
