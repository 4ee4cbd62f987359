/*
 * Shows a learner's test statistics: overall totals and rank, a pie chart of per-module
 * percentages with a matching subject grid, and a weekly bar chart of question counts. loadData
 * sends two requests at once, and whichever callback finishes second ends the pull-to-refresh and
 * hides the loading window. The module response feeds handlePieData, which rebuilds the shared
 * subjectIndexes and pieIndexes lists that the grid adapter and the pie-selection listener both
 * read. The weekly response feeds updateBarChart. Picking an option in the time dialog changes
 * timeRange and reloads; only the module request uses that range.
 */
package com.rendavia.mgybsflz.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.QuestionBankSActivity;
import com.rendavia.mgybsflz.adapter.GridViewModuleAdapter;
import com.rendavia.mgybsflz.adapter.GridViewTimeChooseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.ModuleDoQuestionBean;
import com.rendavia.mgybsflz.bean.ModuleQuestionInfoBean;
import com.rendavia.mgybsflz.bean.SubjectIndexData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.MPChartHelper;
import com.rendavia.mgybsflz.view.MyGridView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * 测试轨迹的fragment
 */

public class TestOrbitFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {

    /**
     * Views bound by ButterKnife from the layout returned by getLayourView.
     */
    @BindView(R.id.chart_testCount_Pie)
    public PieChart chartTestCountPie;
    @BindView(R.id.tv_complete_question_num)
    public TextView tvCompleteQuestionNum;
    @BindView(R.id.tv_right_rate)
    public TextView tvRightRate;
    @BindView(R.id.tv_do_queation_time)
    public TextView tvDoQueationTime;
    @BindView(R.id.tv_percent)
    public TextView tvPercent;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    @BindView(R.id.gv_subject)
    public MyGridView gvSubject;
    @BindView(R.id.tv_total_complete_question_num)
    public TextView tvTotalCompleteQuestionNum;
    @BindView(R.id.tv_total_tight_rate)
    public TextView tvTotalTightRate;
    @BindView(R.id.tv_beat_student_percent)
    public TextView tvBeatStudentPercent;
    @BindView(R.id.ccv_bg_chart)
    public BarChart ccvBgChart;
    @BindView(R.id.ccv_test_num)
    public BarChart ccvTestNum;
    @BindView(R.id.ll_check_last_study_report)
    public LinearLayout llCheckLastStudyReport;
    @BindView(R.id.tv_time_choose)
    public TextView tvTimeChoose;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    /**
     * Parallel arrays: the label at an index in timeOptions is paired with the query value at the
     * same index in timePatterns.
     */
    private String[] timeOptions;
    private String[] timePatterns;
    /**
     * A one-element list holding noDataColor, in the list form the bar chart helper takes.
     */
    private List<Integer> noDataColors;
    private int noDataColor;
    private List<Float> barValues;
    private List<Integer> barColors;
    private List<String> weekLabels;
    private GridViewModuleAdapter moduleAdapter;
    /**
     * One entry per module from the last response. The grid adapter holds this same list object,
     * so it is only cleared and refilled, never reassigned.
     */
    private List<SubjectIndexData> subjectIndexes;
    private String[] moduleBgResNames;
    private String[] moduleColorStrs;
    /**
     * The range sent with the module request. It starts as "week" and is replaced from
     * timePatterns when the user picks a range.
     */
    private String timeRange = "week";
    /**
     * The largest bar value seen since the fragment was created. It is never reset, so it carries
     * over between reloads.
     */
    private float maxTotal;
    private ModuleQuestionInfoBean questionInfo;
    private ModuleDoQuestionBean doQuestionData;
    /**
     * Maps each pie slice index to a position in subjectIndexes. Modules with a zero value get no
     * slice, so slice i may belong to a later subject position.
     */
    private List<Integer> pieIndexes;
    /**
     * Each flag is set when its request finishes, by success or error. The callback that finds the
     * other flag already set closes the loading UI.
     */
    private boolean questionInfoLoaded = false;
    private boolean doQuestionLoaded = false;

    public TestOrbitFragment() {
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_test_orbit, container, false);
    }

    @Override
    public void bindListener() {
        //阻止父布局拦截饼状图的触摸事件
        chartTestCountPie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asks the parent on every touch not to intercept the gesture, so dragging on the
                // pie does not start a refresh. Returning false lets the chart still handle the
                // event.
                chartTestCountPie.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        chartTestCountPie.setOnChartValueSelectedListener(new ValueTouchListener());

        gvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks for the slice that belongs to the tapped subject. A subject whose value is
                // zero has no slice, so tapping it changes nothing.
                int size = pieIndexes.size();
                for (int i = 0; i < size; i++) {
                    if (pieIndexes.get(i) == position) {
                        // Passing true as the second argument fires ValueTouchListener, which
                        // fills the detail text views for that slice.
                        chartTestCountPie.highlightValue(new Highlight(i, subjectIndexes.get(position).getModuleValue(), 0), true);
                    }
                }
            }
        });

        //时间筛选
        tvTimeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeChooseDialog();
            }
        });

        //查看最后一次学习报告
        llCheckLastStudyReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens QuestionBankSActivity with the int extra "subject" set to 2.
                Intent intent = new Intent(mContext, QuestionBankSActivity.class);
                intent.putExtra("subject", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        timeOptions = getResources().getStringArray(R.array.arrTime);
        timePatterns = getResources().getStringArray(R.array.arrTimePattern);
        moduleBgResNames = getResources().getStringArray(R.array.moduleCircleBgResId);
        moduleColorStrs = getResources().getStringArray(R.array.moduleColorStr);
        // The adapter wraps subjectIndexes, which initHolder creates, so initHolder must have run
        // before this line.
        moduleAdapter = new GridViewModuleAdapter(mContext, subjectIndexes);
        gvSubject.setAdapter(moduleAdapter);

        loadData(false);
    }

    @Override
    public void initHolder(View mContainView) {
        // Shows empty charts before any data arrives. The bar chart's axis labels are built from
        // the weekday of the stored request time.
        crlRefresh.setOnRefreshListener(this);
        noDataColors = new ArrayList<>();
        noDataColor = ContextCompat.getColor(mContext, R.color.nodata_color);
        noDataColors.add(noDataColor);
        MPChartHelper.setNoDataPiechart(chartTestCountPie, noDataColor);

        weekLabels = DateUtils.getWeekData(DateUtils.getDayOfWeek(TokenStore.getTokenStore().getRequestTime()));
        MPChartHelper.setNoDataBarchart(ccvBgChart, weekLabels, noDataColors, 0);

        barColors = new ArrayList<>();
        barValues = new ArrayList<>();
        subjectIndexes = new ArrayList<>();
        pieIndexes = new ArrayList<>();
    }

    /**
     * 加载数据
     */
    public void loadData(boolean isWhole) {
        // Both flags are reset before the two requests go out. This lets either callback tell
        // whether it finished last.
        questionInfoLoaded = false;
        doQuestionLoaded = false;
        showLoadWindow("努力加载中...");
        mAPIService.getModuleQuestionInfoData(20, timeRange).enqueue(new HttpCallback<BaseResponse<ModuleQuestionInfoBean>>() {
            @Override
            public void onError(int statusCode, String message) {
                // On error the flag is still set, so the other callback can close the loading
                // window. The toast shows the server's message.
                questionInfoLoaded = true;
                if (doQuestionLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ModuleQuestionInfoBean>> call, BaseResponse<ModuleQuestionInfoBean> response) {
                questionInfoLoaded = true;
                questionInfo = response.getData();
                int totalTest = questionInfo.getAmount().getCount();
                // With a zero count the rate is not computed, which avoids dividing by zero, and
                // both fields show "--".
                if (totalTest != 0) {
                    tvTotalCompleteQuestionNum.setText(String.valueOf(totalTest));
                    // Right answers in percent of the total count, formatted with at most two
                    // decimals, so 30 right out of 40 shows as "75%".
                    float rig = (float) questionInfo.getAmount().getRight() * 100 / questionInfo.getAmount().getCount();
                    NumberFormat numberFormat = NumberFormat.getNumberInstance();
                    numberFormat.setMaximumFractionDigits(2);
                    String str = numberFormat.format(rig);
                    str = str + "%";
                    SpannableString s = new SpannableString(str);
                    // Only the trailing "%" gets the secondary colour and a 15 dp size. For
                    // example, in "75%" the span covers index 2 to 3.
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_a2)), str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    s.setSpan(new AbsoluteSizeSpan(15, true), str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTotalTightRate.setText(s);
                } else {
                    tvTotalCompleteQuestionNum.setText("--");
                    tvTotalTightRate.setText("--");
                }

                double beat = questionInfo.getAmount().getBeat();
                if (beat != 0) {
                    // The double is appended as Java prints it, so a beat of 12.5 shows as
                    // "12.5%". A value of 0 shows "--" instead.
                    String string = beat + "%";
                    SpannableString str = new SpannableString(string);
                    str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_a2)), string.length() - 1, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    str.setSpan(new AbsoluteSizeSpan(15, true), string.length() - 1, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvBeatStudentPercent.setText(str);
                } else {
                    tvBeatStudentPercent.setText("--");
                }

                handlePieData();

                // The refresh ends here only if the weekly request has already finished. Otherwise
                // the weekly callback ends it.
                if (doQuestionLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }
        });

        // Always asks for the weekly range, whatever timeRange the user picked.
        mAPIService.getModuleDoQuestionData(20, "week").enqueue(new HttpCallback<BaseResponse<ModuleDoQuestionBean>>() {
            @Override
            public void onError(int statusCode, String message) {
                doQuestionLoaded = true;
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                if (questionInfoLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<ModuleDoQuestionBean>> call, BaseResponse<ModuleDoQuestionBean> response) {
                doQuestionLoaded = true;
                // Rebuilds the weekday labels from the latest request time before updateBarChart
                // uses them.
                weekLabels = DateUtils.getWeekData(DateUtils.getDayOfWeek(TokenStore.getTokenStore().getRequestTime()));
                doQuestionData = response.getData();
                updateBarChart();

                if (questionInfoLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // Full reload triggered by pulling down on CanRefreshLayout.
        loadData(true);
    }

    public class ValueTouchListener implements OnChartValueSelectedListener {

        private ValueTouchListener() {
        }

        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // Finds the module by comparing the slice's value with each module value. When two
            // modules share a value, the last one in the list wins. If none matches, an empty bean
            // is shown.
            ModuleQuestionInfoBean.ModulesBean testModuleBean = new ModuleQuestionInfoBean.ModulesBean();
            for (SubjectIndexData subjectIndex : subjectIndexes) {
                if (e.getY() == subjectIndex.getModuleValue())
                    testModuleBean = subjectIndex.getTestModuleBean();
            }

            tvCompleteQuestionNum.setText(String.valueOf(testModuleBean.getCount()));
            tvRightRate.setText(String.valueOf(testModuleBean.getRight_percent()));
            // Formats the time length to two decimals with English digits. For example, "3.456"
            // shows as "3.46".
            tvDoQueationTime.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(testModuleBean.getTimelen())));
            tvPercent.setText(Math.round(e.getY()) + "%");
            if (testModuleBean.getName().equals("趣味思维数学")) {
                tvSubject.setText("趣味数学");
            } else {
                tvSubject.setText(testModuleBean.getName());
            }

        }

        @Override
        public void onNothingSelected() {
        }
    }

    /**
     * 处理饼状图数据
     */
    public void handlePieData() {
        // Both lists are cleared in place, so the grid adapter and the click handlers keep their
        // references.
        subjectIndexes.clear();
        pieIndexes.clear();
        List<Float> pieData = new ArrayList<>();
        List<Integer> colorData = new ArrayList<>();
        List<ModuleQuestionInfoBean.ModulesBean> moduleBeens = new ArrayList<>();
        Set<Map.Entry<String, ModuleQuestionInfoBean.ModulesBean>> set = questionInfo.getModules().entrySet();
        for (Map.Entry<String, ModuleQuestionInfoBean.ModulesBean> entry : set) {
            ModuleQuestionInfoBean.ModulesBean moduleBean = entry.getValue();
            // "趣味思维数学" is shown under the shorter label "趣味数学". Each percent string is parsed with
            // Float.parseFloat, so a non-numeric value throws.
            if (moduleBean.getName().equals("趣味思维数学")) {
                subjectIndexes.add(new SubjectIndexData(moduleBean, "趣味数学", Float.parseFloat(moduleBean.getPercent())));
            } else {
                subjectIndexes.add(new SubjectIndexData(moduleBean, moduleBean.getName(), Float.parseFloat(moduleBean.getPercent())));
            }

        }

        int size = set.size();
        // Positions follow the iteration order of the modules map. With fewer than 7 modules, each
        // one takes the background and colour at its own index in the resource arrays. With 7 or
        // more, all of them use the first entry.
        for (int i = 0; i < size; i++) {
            // gv_subject 展示
            if (set.size() < 7) {
                subjectIndexes.get(i).setModuleBgResId(getResources().getIdentifier(moduleBgResNames[i], "drawable", mContext.getPackageName()));
                subjectIndexes.get(i).setModuleColor(Color.parseColor(moduleColorStrs[i]));
            } else {
                subjectIndexes.get(i).setModuleBgResId(getResources().getIdentifier(moduleBgResNames[0], "drawable", mContext.getPackageName()));
                subjectIndexes.get(i).setModuleColor(Color.parseColor(moduleColorStrs[0]));
            }
            float value = subjectIndexes.get(i).getModuleValue();
            // Only modules with a non-zero value enter the pie. The four lists grow together, so
            // index k in pieData, colorData, pieIndexes and moduleBeens refers to the same module.
            if (value != 0) {
                pieData.add(value);
                colorData.add(subjectIndexes.get(i).getModuleColor());
                pieIndexes.add(i);
                moduleBeens.add(subjectIndexes.get(i).getTestModuleBean());
            }
        }

        // Updates the grid with every module, including those that have no pie slice.
        moduleAdapter.notifyDataSetChanged();

        if (pieData.size() != 0) {
            chartTestCountPie.setTouchEnabled(true);
            // Slice 0 is highlighted without firing the listener. That is why the detail fields
            // are filled from moduleBeens[0] just below.
            MPChartHelper.setPieChart(chartTestCountPie, pieData, colorData, false, true);
            //默认显示第一个扇形的信息
            chartTestCountPie.highlightValue(new Highlight(0, pieData.get(0), 0));
        } else {
            chartTestCountPie.setTouchEnabled(false);
            MPChartHelper.setNoDataPiechart(chartTestCountPie, noDataColor);
        }

        // moduleBeens[0] is the module behind slice 0, so the detail text matches the default
        // highlight.
        if (moduleBeens.size() != 0) {
            ModuleQuestionInfoBean.ModulesBean testMBean = moduleBeens.get(0);
            tvCompleteQuestionNum.setText(String.valueOf(testMBean.getCount()));
            tvRightRate.setText(String.valueOf(testMBean.getRight_percent()));
            tvDoQueationTime.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(testMBean.getTimelen())));
            tvPercent.setText(Math.round(Float.parseFloat(testMBean.getPercent())) + "%");
            if (testMBean.getName().equals("趣味思维数学")) {
                tvSubject.setText("趣味数学");
            } else {
                tvSubject.setText(testMBean.getName());
            }
        } else {
            // When no module has a value, the pie is disabled and the detail fields are reset to
            // zero or blank.
            tvCompleteQuestionNum.setText("0");
            tvRightRate.setText("0");
            tvDoQueationTime.setText("0");
            tvPercent.setText("--");
            tvSubject.setText("");
        }
    }

    /**
     * 处理柱状图
     */
    private void updateBarChart() {
        barValues.clear();
        barColors.clear();
        // A missing or empty chart list returns after clearing the lists and leaves both bar
        // charts as they were.
        if (doQuestionData.getChart() == null || doQuestionData.getChart().size() == 0) {
            return;
        }
        // Element 0 is used only as the starting maximum. The loop starts at 1, so the bars are
        // built from elements 1 onward.
        Float max = Float.valueOf(doQuestionData.getChart().get(0).getTotal());
        int size = doQuestionData.getChart().size();
        for (int i = 1; i < size; i++) {
            Float nowValue = Float.valueOf(doQuestionData.getChart().get(i).getTotal());
            barValues.add(nowValue);
            if (nowValue > max) {
                max = nowValue;
            }
        }
        int valueSize = barValues.size();
        for (int n = 0; n < valueSize; n++) {
            Float value = barValues.get(n);
            // Raises maxTotal if this bar is taller, and maxTotal sets the height of the
            // background bars.
            if (maxTotal < barValues.get(n)) {
                maxTotal = barValues.get(n);
            }
            // Colours each bar by thirds of max. With max 90, a value of 20 falls at or below 30
            // and takes the first colour. A value of 45 falls in the middle third and takes the
            // second colour. A value of 70, or any value of 0 or less, falls through to the third
            // colour.
            if (value > 0 && value <= max / 3) {
                barColors.add(Color.parseColor("#A492F1"));
            } else if (value > max / 3 && value <= 2 * max / 3) {
                barColors.add(Color.parseColor("#9FD4FD"));
            } else {
                barColors.add(Color.parseColor("#AAEFFF"));
            }
        }

        // Draws the background bars at maxTotal height behind the real bars, using the same
        // weekday labels.
        MPChartHelper.setNoDataBarchart(ccvBgChart, weekLabels, noDataColors, maxTotal);
        MPChartHelper.setBarChart(ccvTestNum, weekLabels, barValues, 0, null, barColors, true, true);
    }

    private void showTimeChooseDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        Window window = dialog.getWindow();
        // show() runs before setContentView because the dialog builds its own content when it is
        // shown. A view set earlier would be replaced.
        dialog.show();
        window.setContentView(R.layout.alertdialog_time_choose);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 84% of the display width. On a 1080 px wide screen that is 907 px.
        lp.width = (int) (d.getWidth() * 0.84);   //设置宽度
        window.setAttributes(lp);

        GridView gv_time = (GridView) window.findViewById(R.id.gv_time);
        // The adapter receives the current label so it can mark the range already in use.
        gv_time.setAdapter(new GridViewTimeChooseAdapter(mContext, timeOptions, tvTimeChoose.getText().toString()));
        gv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvTimeChoose.setText(timeOptions[position]);
                // The chosen label and pattern come from the same index. The pattern is stored
                // before loadData sends the module request.
                timeRange = timePatterns[position];
                dialog.dismiss();
                loadData(false);
            }
        });

    }
}
