/*
 * Lets the user pick a grade and a textbook version on a two-page ViewPager of grids, then fetches
 * matching packages and shows them in a list in place of the pickers. initData loads the choices
 * once: textbook names go into textbookList, and grade map entries go into the index-aligned
 * gradeList and gradeIdList, which back the grid adapters built in initView. Picking on one page
 * records the choice and, if the other page has no pick yet, slides to it; once both are picked
 * the customize button is enabled. The customize request appends to packageList, shared with
 * packageAdapter. The reset button returns every selection, that list and the view state to the
 * first page.
 */
package com.rendavia.mgybsflz.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.CustomizedConditionAdapter;
import com.rendavia.mgybsflz.adapter.CustomizedPackageAdapter;
import com.rendavia.mgybsflz.adapter.VpBaseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.CustomizedConditionBean;
import com.rendavia.mgybsflz.bean.CustomizedPackageBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.ScreenUtils;
import com.rendavia.mgybsflz.utils.ViewPagerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class CustomizedPackageActivity extends BaseActivity {


    /**
     * ButterKnife injects these fields by view id, so they must not be private. They are null
     * until binding has run, and bindListener and initView use them directly.
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_choose_item)
    public TextView tvChooseItem;
    @BindView(R.id.vp_customized)
    public ViewPager vpCustomized;
    @BindView(R.id.tv_reset)
    public TextView tvReset;
    @BindView(R.id.tv_customized)
    public TextView tvCustomized;
    @BindView(R.id.ll_guide_circle)
    public LinearLayout llGuideCircle;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.rl_customized_container)
    public RelativeLayout rlCustomizedContainer;
    @BindView(R.id.tv_choosed_class)
    public TextView tvChoosedClass;
    @BindView(R.id.tv_choosed_textbook)
    public TextView tvChoosedTextbook;
    @BindView(R.id.lv_customized)
    public ListView lvCustomized;

    /**
     * Holds the two inflated condition pages, grade first and textbook second. The page indexes 0
     * and 1 used in the listeners below depend on this order.
     */
    private List<View> pageViews;
    private VpBaseAdapter pagerAdapter;
    private GridView gradeGrid;
    private GridView textbookGrid;
    private CustomizedConditionAdapter gradeAdapter;
    private CustomizedConditionAdapter textbookAdapter;
    /**
     * gradeList and gradeIdList are parallel: the name and the numeric id at one index come from
     * the same grade map entry.
     */
    private List<String> gradeList;
    private List<Integer> gradeIdList;
    private List<String> textbookList;
    private Map<String, String> gradeMap;
    /**
     * Both flags must be true before the customize button is enabled. Grid clicks set them, and
     * only reset clears them.
     */
    private boolean gradeSelected = false;
    private boolean textbookSelected = false;
    private String gradeName = "";
    /**
     * -1 marks "nothing selected" for both ids; reset writes it back.
     */
    private int gradeId = -1;
    private String textbookName = "";
    private int textbookId = -1;
    private List<CustomizedPackageBean> packageList;
    private CustomizedPackageAdapter packageAdapter;

    @Override
    public void bindListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vpCustomized.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the prompt for the first two pages and fills the indicator dot at the
                // selected index, drawing every other child of llGuideCircle as an outline. Each
                // child is cast to ImageView, so that container must hold only ImageViews.
                if (position == 0) {
                    tvChooseItem.setText("选择你的年级");
                } else if (position == 1) {
                    tvChooseItem.setText("选择你的教材");
                }
                for (int i = 0; i < llGuideCircle.getChildCount(); i++) {
                    ImageView imageView = (ImageView) llGuideCircle.getChildAt(i);
                    if (i == position) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_oval_blue));
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_oval_blue_stroke));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        gradeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the grade. If a textbook is already chosen, the customize button becomes
                // active and blue; otherwise the pager animates to the textbook page.
                gradeAdapter.setChoosedPos(position);
                gradeName = gradeList.get(position);
                gradeId = gradeIdList.get(position);
                gradeSelected = true;
                if (textbookSelected) {
                    tvCustomized.setEnabled(true);
                    tvCustomized.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_blue));
                } else {
                    vpCustomized.setCurrentItem(1, true);
                }
            }
        });
        textbookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textbookAdapter.setChoosedPos(position);
                textbookName = textbookList.get(position);
                // The textbook id sent to the server is the grid position, not a value from the
                // response; e.g. tapping the third textbook sends 2.
                textbookId = position;
                textbookSelected = true;
                if (gradeSelected) {
                    tvCustomized.setEnabled(true);
                    tvCustomized.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_blue));
                } else {
                    vpCustomized.setCurrentItem(0, true);
                }
            }
        });
        tvCustomized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载中...");
                // The button is enabled only after both grids have been tapped since the last
                // reset, so neither gradeId nor textbookId is -1 when this request is sent.
                mAPIService.getCustomizedPackageData(gradeId, textbookId).enqueue(new HttpCallback<BaseResponse<List<CustomizedPackageBean>>>() {
                    @Override
                    public void onError(int code, String message) {
                        // The loading window opened before the request is closed on both outcomes.
                        hideLoadWindow();
                        Toast.makeText(mContext, message, 0).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<List<CustomizedPackageBean>>> call, BaseResponse<List<CustomizedPackageBean>> response) {
                        hideLoadWindow();
                        List<CustomizedPackageBean> data = response.getData();
                        // Null or empty data only shows a toast and keeps the pickers visible, so
                        // the user can change the selection and try again.
                        if (data == null || data.size() == 0) {
                            Toast.makeText(mContext, "暂时还没有您定制的套餐", 0).show();
                        } else {
                            // Swaps the pickers for the result panel, labels it with the chosen
                            // names, and appends the results to the list shared with
                            // packageAdapter. Only reset clears that list.
                            tvChoosedClass.setText(gradeName);
                            tvChoosedTextbook.setText(textbookName);
                            llContainer.setVisibility(View.GONE);
                            rlCustomizedContainer.setVisibility(View.VISIBLE);
                            if (response.getData() != null) {
                                packageList.addAll(response.getData());
                            }
                            packageAdapter.setData(gradeName, textbookName);
                            packageAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns every selection to the values set in the field declarations and
                // initView, greys and disables the button, and shows the pickers again on the
                // first page without animation.
                tvCustomized.setEnabled(false);
                gradeAdapter.setChoosedPos(-1);
                gradeName = "";
                gradeId = -1;
                tvChoosedClass.setText("");
                textbookAdapter.setChoosedPos(-1);
                textbookName = "";
                textbookId = -1;
                tvChoosedTextbook.setText("");
                gradeSelected = false;
                textbookSelected = false;
                vpCustomized.setCurrentItem(0, false);
                tvCustomized.setBackgroundColor(Color.parseColor("#cccccc"));
                rlCustomizedContainer.setVisibility(View.GONE);
                llContainer.setVisibility(View.VISIBLE);
                packageList.clear();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The status bar call runs here, before the layout id is returned. initView then offsets
        // the back button by the status bar height on KitKat and later.
        ScreenUtils.setWindowStatusBarTrasparent(this);
        return R.layout.activity_customized_package;
    }

    @Override
    public void initData() {
        showLoadWindow("正在加载中...");
        mAPIService.getCustomizedConditionData().enqueue(new HttpCallback<BaseResponse<CustomizedConditionBean>>() {
            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
                Toast.makeText(mContext, message, 0).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CustomizedConditionBean>> call, BaseResponse<CustomizedConditionBean> response) {
                hideLoadWindow();
                CustomizedConditionBean data = response.getData();
                // Only the list returned by get_$0() of the versions object becomes the textbook
                // choices; if that list is null, textbookList stays empty.
                if (data.getVersions().get_$0() != null) {
                    textbookList.addAll(data.getVersions().get_$0());
                }
                textbookAdapter.notifyDataSetChanged();
                // The server's map replaces the empty HashMap created in initView.
                gradeMap = data.getGrade();
                Set<Map.Entry<String, String>> entries = gradeMap.entrySet();
                // Each entry appends its value to gradeList and its key, parsed as an integer, to
                // gradeIdList at the same index. E.g. key "7" with name N puts N and 7 at one
                // position. A key that is not a decimal integer makes Integer.parseInt throw after
                // the name was already appended.
                for (Map.Entry<String, String> entry : entries) {
                    gradeList.add(entry.getValue());
                    gradeIdList.add(Integer.parseInt(entry.getKey()));
                }
                gradeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        // From KitKat on, the back button's top margin is set to the status bar height so it sits
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = ScreenUtils.getStatusHeight(mContext);
            ((ViewGroup.MarginLayoutParams) ivBack.getLayoutParams()).topMargin = statusHeight;
        }
        // Stays disabled until both a grade and a textbook are chosen.
        tvCustomized.setEnabled(false);
        pageViews = new ArrayList<>();
        // Both pages inflate the same layout with a null parent and each looks up its own
        // gv_condition, so the two grids are separate instances.
        View gvGradeView = LayoutInflater.from(this).inflate(R.layout.customized_condition_layout, null);
        gradeGrid = (GridView) gvGradeView.findViewById(R.id.gv_condition);
        gradeMap = new HashMap<>();
        gradeList = new ArrayList<>();
        gradeIdList = new ArrayList<>();
        // initData adds into these same list objects and then calls notifyDataSetChanged on the
        // adapters, so the lists are filled in place rather than replaced.
        gradeAdapter = new CustomizedConditionAdapter(this, gradeList);
        gradeGrid.setAdapter(gradeAdapter);

        View gvTextbookView = LayoutInflater.from(this).inflate(R.layout.customized_condition_layout, null);
        textbookGrid = (GridView) gvTextbookView.findViewById(R.id.gv_condition);
        textbookList = new ArrayList<>();
        textbookAdapter = new CustomizedConditionAdapter(this, textbookList);
        textbookGrid.setAdapter(textbookAdapter);

        pageViews.add(gvGradeView);
        pageViews.add(gvTextbookView);
        pagerAdapter = new VpBaseAdapter(pageViews);
        vpCustomized.setAdapter(pagerAdapter);
        ViewPagerUtil.setViewPagerScroller(vpCustomized, 500);

        // packageList is shared with packageAdapter in the same way: the customize callback
        // appends to it and reset clears it.
        packageList = new ArrayList<>();
        packageAdapter = new CustomizedPackageAdapter(mContext, packageList);
        lvCustomized.setAdapter(packageAdapter);
    }

}
