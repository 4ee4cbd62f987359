/*
 * Shows a video-learning summary: totals, a pie chart of modules with a matching grid, and a
 * weekly bar chart of watch time. loadData starts two requests in parallel, and each callback sets
 * its own flag, so the refresh spinner and loading window close only when both have finished,
 * whether they succeed or fail. The learn-info response fills the totals and then handlePieData
 * builds subjectIndexes, pieIndexes and the pie. The watch-time response feeds updateBarChart.
 * Selecting a pie slice or grid cell fills the detail text views, and the time dialog changes
 * timeRange and reloads.
 */
package com.rendavia.mgybsflz.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.rendavia.mgybsflz.activity.VideoHistoryActivity;
import com.rendavia.mgybsflz.adapter.GridViewModuleAdapter;
import com.rendavia.mgybsflz.adapter.GridViewTimeChooseAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.SubjectIndexData;
import com.rendavia.mgybsflz.bean.VideoLearnInfoBean;
import com.rendavia.mgybsflz.bean.VideoWatchTimeBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.MPChartHelper;
import com.rendavia.mgybsflz.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * 视频运行轨迹
 */
public class VideoOrbitFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {
	@BindView(R.id.ccv_bg_chart)
	public BarChart ccvBgChart;
	@BindView(R.id.ccv_whatch_time)
	public BarChart ccvWhatchTime;
	@BindView(R.id.tv_time_choose)
	public TextView tvTimeChoose;
	@BindView(R.id.chart_videoCount_Pie)
	public PieChart chartVideoCountPie;
	@BindView(R.id.gv_subject)
	public MyGridView gvSubject;
	@BindView(R.id.tv_subject)
	public TextView tvSubject;
	@BindView(R.id.tv_watched_video_time)
	public TextView tvWatchedVideoTime;
	@BindView(R.id.tv_percent)
	public TextView tvPercent;
	@BindView(R.id.tv_all_watched_video_num)
	public TextView tvAllWatchedVideoNum;
	@BindView(R.id.tv_all_watched_video_time)
	public TextView tvAllWatchedVideoTime;
	@BindView(R.id.tv_beat_student_percent)
	public TextView tvBeatStudentPercent;
	@BindView(R.id.crl_refresh)
	public CanRefreshLayout crlRefresh;
	@BindView(R.id.tv_watched_video_num)
	public TextView tvWatchedVideoNum;
	@BindView(R.id.tv_not_watched_video_num)
	public TextView tvNotWatchedVideoNum;
	@BindView(R.id.ll_check_last_study_report)
	public LinearLayout llCheckLastStudyReport;
	/**
	 * Range sent with the learn-info request; it starts as "week" and is replaced by the
	 * timePatterns entry picked in the dialog.
	 */
	private String timeRange = "week";
	/**
	 * Both flags are reset at the start of loadData, and whichever callback finishes second closes
	 * the refresh and loading UI.
	 */
	private boolean isLearnInfoLoaded = false;
	private boolean isWatchTimeLoaded = false;
	/**
	 * timeOptions and timePatterns are read by the same dialog position, so both arrays must have
	 * the same order and length.
	 */
	private String[] timeOptions;
	private String[] timePatterns;
	/**
	 * Indexed by module position in handlePieData, so when there are fewer than 7 modules these
	 * arrays need at least as many entries as there are modules.
	 */
	private String[] moduleBgResIds;
	private String[] moduleColors;
	private List<String> weekDays;
	private List<Float> barValues;
	private List<Integer> barColors;
	/**
	 * Maps each pie slice index to a position in subjectIndexes; only modules with a non-zero
	 * value get a slice.
	 */
	private List<Integer> pieIndexes;
	private List<SubjectIndexData> subjectIndexes;
	private GridViewModuleAdapter moduleAdapter;
	/**
	 * Not cleared between loads, so it keeps the largest bar value seen since the fragment was
	 * created; it sets the height of the background chart.
	 */
	private float maxBarValue;
	private int noDataColor;
	private List<Integer> noDataColors;
	private VideoLearnInfoBean learnInfo;
	private VideoWatchTimeBean watchTime;

	@Override
	public void onRefresh() {
		// Reloads both requests with the current timeRange.
		loadData(true);
	}

	@Override
	public void bindListener() {
		chartVideoCountPie.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops parent views from intercepting touches so a drag on the pie stays with the
				// chart; returning false still lets the chart handle the event.
				chartVideoCountPie.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		chartVideoCountPie.setOnChartValueSelectedListener(new ValueTouchListener());
		gvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Finds the slice whose pieIndexes entry equals the clicked grid position. With
				// module values [30, 0, 70], pieIndexes is [0, 2], so clicking position 2
				// highlights slice 1, and clicking position 1 matches nothing. Passing true
				// triggers ValueTouchListener, which updates the detail text.
				for (int index = 0, size = pieIndexes.size(); index < size; index++) {
					if (pieIndexes.get(index) == position) {
						chartVideoCountPie.highlightValue(new Highlight(index, subjectIndexes.get(position).getModuleValue(), 0), true);
					}
				}
			}
		});
		tvTimeChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimeChooseDialog();
			}
		});
		llCheckLastStudyReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, VideoHistoryActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public View getLayourView(LayoutInflater inflater, ViewGroup container) {
		return mInflater.inflate(R.layout.fragment_video_orbit, null, false);
	}

	@Override
	public void initData() {
		timeOptions = getResources().getStringArray(R.array.arrTime);
		timePatterns = getResources().getStringArray(R.array.arrTimePattern);
		moduleBgResIds = getResources().getStringArray(R.array.moduleCircleBgResId);
		moduleColors = getResources().getStringArray(R.array.moduleColorStr);
		// The adapter shares the subjectIndexes list created in initHolder; handlePieData refills
		// that same list in place, so it must not be replaced with a new one.
		moduleAdapter = new GridViewModuleAdapter(mContext, subjectIndexes);
		gvSubject.setAdapter(moduleAdapter);
		loadData(false);
	}

	@Override
	public void initHolder(View view) {
		crlRefresh.setOnRefreshListener(this);

		noDataColor = mContext.getResources().getColor(R.color.nodata_color);
		MPChartHelper.setNoDataPiechart(chartVideoCountPie, noDataColor);
		noDataColors = new ArrayList<>();
		noDataColors.add(ContextCompat.getColor(mContext, R.color.nodata_color));
		// Week labels for both bar charts come from the day of week of the stored request time;
		// the background chart starts at height 0.
		int requestDay = DateUtils.getDayOfWeek(TokenStore.getTokenStore().getRequestTime());
		weekDays = DateUtils.getWeekData(requestDay);
		MPChartHelper.setNoDataBarchart(ccvBgChart, weekDays, noDataColors, 0);
		barColors = new ArrayList<>();
		barValues = new ArrayList<>();
		subjectIndexes = new ArrayList<>();
		pieIndexes = new ArrayList<>();
	}

	/**
	 * 加载数据
	 */
	public void loadData(boolean refresh) {
		isLearnInfoLoaded = false;
		isWatchTimeLoaded = false;
		showLoadWindow("努力加载中...");
		// Learn info uses the selected timeRange; its response drives the totals, the pie and the
		// grid.
		mAPIService.getVideoLearnInfoData(20, timeRange).enqueue(new HttpCallback<BaseResponse<VideoLearnInfoBean>>() {
			@Override
			public void onError(int errorType, String message) {
				// A failure still counts as finished so the loading window can close once the
				// other request ends.
				isLearnInfoLoaded = true;
				if (isWatchTimeLoaded) {
					crlRefresh.refreshComplete();
					hideLoadWindow();
				}
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Call<BaseResponse<VideoLearnInfoBean>> call, BaseResponse<VideoLearnInfoBean> baseResponse) {
				isLearnInfoLoaded = true;
				learnInfo = baseResponse.getData();
				// A completed count of zero is shown as "--".
				int watchedVideoNum = learnInfo.getAmount().getComplete();
				if (watchedVideoNum != 0) {
					tvAllWatchedVideoNum.setText(String.valueOf(watchedVideoNum));
				} else {
					tvAllWatchedVideoNum.setText("--");
				}
				String watchedVideoTime = learnInfo.getAmount().getTotal();
				SpannableString watchedVideoTimeSpannableString;
				if (!TextUtils.isEmpty(watchedVideoTime)) {
					// The total is parsed as a float, rounded, and split by minToHour into two
					// strings. If min is {"2","15"}, the text is "2h15mins"; minIndex=1 and
					// hIndex=2 cover the "h", and the last four characters cover "mins". Both
					// suffixes get the smaller size and the secondary color.
					String[] min = DateUtils.minToHour(Math.round(Float.parseFloat(watchedVideoTime)));
					if (!min[0].equals("0")) {
						int minIndex = min[0].length();
						int hIndex = minIndex + 1;
						String videoMinValue = min[0] + "h" + min[1] + "mins";
						watchedVideoTimeSpannableString = new SpannableString(videoMinValue);
						watchedVideoTimeSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_a2)), minIndex, hIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						watchedVideoTimeSpannableString.setSpan(new AbsoluteSizeSpan(15, true), minIndex, hIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						int SminStartIndex = videoMinValue.length() - 4;
						watchedVideoTimeSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_a2)), SminStartIndex, videoMinValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						watchedVideoTimeSpannableString.setSpan(new AbsoluteSizeSpan(15, true), SminStartIndex, videoMinValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					} else {
						// When the first part is "0", only minutes are shown; for "45mins" the
						// suffix span runs from 2 to 6.
						String videoMinValue = min[1] + "mins";
						watchedVideoTimeSpannableString = new SpannableString(videoMinValue);
						watchedVideoTimeSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_a2)), min[1].length(), videoMinValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						watchedVideoTimeSpannableString.setSpan(new AbsoluteSizeSpan(15, true), min[1].length(), videoMinValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					// A rounded total of zero shows "--" instead of "0mins".
					if (!watchedVideoTimeSpannableString.toString().equals("0mins")) {
						tvAllWatchedVideoTime.setText(watchedVideoTimeSpannableString);
					} else {
						tvAllWatchedVideoTime.setText("--");
					}
				} else {
					tvAllWatchedVideoTime.setText("--");
				}
				double rank = learnInfo.getAmount().getBeat();
				if (rank != 0) {
					// The double is printed as it is, so 12.5 becomes "12.5%", and only the final
					// "%" is styled.
					String rankStr = rank + "%";
					SpannableString rankSS = new SpannableString(rankStr);
					int end = rankStr.length();
					int start = end - 1;
					rankSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_a2)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					rankSS.setSpan(new AbsoluteSizeSpan(15, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					tvBeatStudentPercent.setText(rankSS);
				} else {
					tvBeatStudentPercent.setText("--");
				}
				handlePieData();

				if (isWatchTimeLoaded) {
					crlRefresh.refreshComplete();
					hideLoadWindow();
				}
			}
		});
		// The watch-time request always asks for "week", whatever timeRange is selected.
		mAPIService.getVideoWatchTimeData(20, "week").enqueue(new HttpCallback<BaseResponse<VideoWatchTimeBean>>() {

			@Override
			public void onSuccess(Call<BaseResponse<VideoWatchTimeBean>> call,
								  BaseResponse<VideoWatchTimeBean> response) {
				isWatchTimeLoaded = true;
				// Week labels are recomputed on each response so they follow the latest request
				// time.
				int requestDay = DateUtils.getDayOfWeek(TokenStore.getTokenStore().getRequestTime());
				weekDays = DateUtils.getWeekData(requestDay);
				watchTime = response.getData();
				updateBarChart();
				if (isLearnInfoLoaded) {
					crlRefresh.refreshComplete();
					hideLoadWindow();
				}
			}

			@Override
			public void onError(int errorType, String message) {
				isWatchTimeLoaded = true;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				if (isLearnInfoLoaded) {
					crlRefresh.refreshComplete();
					hideLoadWindow();
				}
			}
		});
	}

	/**
	 * 处理饼状图数据
	 */
	public void handlePieData() {
		subjectIndexes.clear();
		pieIndexes.clear();
		List<Float> pieVal = new ArrayList<>();
		List<Integer> pieColor = new ArrayList<>();
		List<VideoLearnInfoBean.ModulesBean> modulesBeanLIst = new ArrayList<>();
		// subjectIndexes follows the iteration order of the modules map, and grid positions,
		// colors and pie order all depend on that order.
		Set<Map.Entry<String, VideoLearnInfoBean.ModulesBean>> modulesSet = learnInfo.getModules().entrySet();
		for (Map.Entry<String, VideoLearnInfoBean.ModulesBean> modulesBeanEntry : modulesSet) {
			VideoLearnInfoBean.ModulesBean entryBean = modulesBeanEntry.getValue();
			if (entryBean.getName().equals("趣味思维数学")) {
				subjectIndexes.add(new SubjectIndexData(entryBean, "趣味数学", Float.parseFloat(entryBean.getPercent())));
			} else {
				subjectIndexes.add(new SubjectIndexData(entryBean, entryBean.getName(), Float.parseFloat(entryBean.getPercent())));
			}
		}
		// modulesSet and subjectIndexes have the same size here. With fewer than 7 modules, each
		// module takes its own background and color by position; with 7 or more, all of them share
		// entry 0.
		for (int index = 0, size = modulesSet.size(); index < size; index++) {
			if (modulesSet.size() < 7) {
				subjectIndexes.get(index).setModuleBgResId(getResources().getIdentifier(moduleBgResIds[index], "drawable", mContext.getPackageName()));
				subjectIndexes.get(index).setModuleColor(Color.parseColor(moduleColors[index]));
			} else {
				subjectIndexes.get(index).setModuleBgResId(getResources().getIdentifier(moduleBgResIds[0], "drawable", mContext.getPackageName()));
				subjectIndexes.get(index).setModuleColor(Color.parseColor(moduleColors[0]));
			}
			float moduleValue = subjectIndexes.get(index).getModuleValue();
			// Zero-value modules stay in the grid but get no slice, which is why pieIndexes is
			// needed to map slices back to grid positions.
			if (moduleValue != 0) {
				pieVal.add(moduleValue);
				pieColor.add(subjectIndexes.get(index).getModuleColor());
				pieIndexes.add(index);
				modulesBeanLIst.add(subjectIndexes.get(index).getVideModulesBean());
			}
		}
		moduleAdapter.notifyDataSetChanged();

		if (pieVal.size() != 0) {
			chartVideoCountPie.setTouchEnabled(true);
			MPChartHelper.setPieChart(chartVideoCountPie, pieVal, pieColor, false, true);
			// The first slice is highlighted by default, and the detail text below is filled from
			// the first non-zero module to match it.
			chartVideoCountPie.highlightValue(new Highlight(0, pieVal.get(0), 0));
		} else {
			chartVideoCountPie.setTouchEnabled(false);
			MPChartHelper.setNoDataPiechart(chartVideoCountPie, noDataColor);
		}
		// modulesBeanLIst holds only non-zero modules, so index 0 is the same module as pie slice
		// 0.
		if (modulesBeanLIst.size() != 0) {
			VideoLearnInfoBean.ModulesBean modulesBean = modulesBeanLIst.get(0);
			tvWatchedVideoNum.setText(String.valueOf(modulesBean.getLooked()));
			tvNotWatchedVideoNum.setText(String.valueOf(modulesBean.getVideos() - modulesBean.getLooked()));
			// The time string is parsed as a float and shown with two decimals; the English locale
			// keeps '.' as the decimal separator.
			tvWatchedVideoTime.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(modulesBean.getTimes())));
			tvPercent.setText(Math.round(Float.parseFloat(modulesBean.getPercent())) + "%");
			if (modulesBean.getName().equals("趣味思维数学")) {
				tvSubject.setText("趣味数学");
			} else {
				tvSubject.setText(modulesBean.getName());
			}
		} else {
			tvWatchedVideoNum.setText("0");
			tvNotWatchedVideoNum.setText("0");
			tvWatchedVideoTime.setText("0");
			tvPercent.setText("--");
			tvSubject.setText("");
		}
	}

	/**
	 * 更新条形图数据
	 */
	private void updateBarChart() {
		// If the chart list is null or empty, the lists are cleared and the method returns,
		// leaving both bar charts as they were drawn before.
		barValues.clear();
		barColors.clear();
		if (watchTime.getChart() == null || watchTime.getChart().size() == 0) {
			return;
		}
		List<VideoWatchTimeBean.ChartBean> chartList = watchTime.getChart();
		// Element 0 only seeds maxBarVal; bars come from elements 1 onward, so a list of 8 entries
		// gives 7 bars.
		float maxBarVal = Float.valueOf(chartList.get(0).getTotal());
		for (int index = 1, size = watchTime.getChart().size(); index < size; index++) {
			float barVal = Float.valueOf(watchTime.getChart().get(index).getTotal());
			barValues.add(Float.valueOf(barVal));
			if (barVal > maxBarVal) {
				maxBarVal = barVal;
			}
		}
		for (int index = 0, size = barValues.size(); index < size; index++) {
			float barVal = barValues.get(index);
			if (maxBarValue < barValues.get(index)) {
				maxBarValue = barValues.get(index);
			}
			// Colors follow thirds of maxBarVal. With a maximum of 90, a value of 20 gets the
			// first color, 45 the second, and 80 the third; a value of 0 falls through to the
			// third color.
			if (barVal > 0 && barVal <= maxBarVal / 3) {
				barColors.add(Color.parseColor("#A492F1"));
			} else if (barVal > maxBarVal / 3 && barVal <= maxBarVal * 2 / 3) {
				barColors.add(Color.parseColor("#9FD4FD"));
			} else {
				barColors.add(Color.parseColor("#AAEFFF"));
			}
		}
		//无数据bar
		MPChartHelper.setNoDataBarchart(ccvBgChart, weekDays, noDataColors, maxBarValue);
		//展示bar
		MPChartHelper.setBarChart(ccvWhatchTime, weekDays, barValues, 2, null, barColors, true, true);
	}

	/**
	 * 时间选择弹窗
	 */
	private void showTimeChooseDialog() {
		// The dialog is shown before its content is set and its width is resized to 84% of the
		// display width.
		final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
		Window window = dialog.getWindow();
		dialog.show();
		window.setContentView(R.layout.alertdialog_time_choose);
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) (display.getWidth() * 0.84);
		window.setAttributes(lp);
		GridView gvDateChoose = (GridView) window.findViewById(R.id.gv_time);
		// The current label is passed in so the adapter can mark the active choice.
		GridViewTimeChooseAdapter gridViewDateChooseAdapter = new GridViewTimeChooseAdapter(mContext, timeOptions, tvTimeChoose.getText().toString());
		gvDateChoose.setAdapter(gridViewDateChooseAdapter);
		gvDateChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes both timeOptions and timePatterns; the new range takes
				// effect through a fresh loadData.
				tvTimeChoose.setText(timeOptions[position]);
				timeRange = timePatterns[position];
				dialog.dismiss();
				loadData(false);
			}
		});
	}

	/**
	 * 饼状图点击监听
	 */
	public class ValueTouchListener implements OnChartValueSelectedListener {

		private ValueTouchListener() {
		}

		@Override
		public void onValueSelected(Entry e, Highlight h) {
			// Modules are matched by value, so if two modules share a percent, the later one wins.
			// If nothing matches, the empty default bean is used.
			VideoLearnInfoBean.ModulesBean modulesBean = new VideoLearnInfoBean.ModulesBean();
			for (SubjectIndexData subjectData : subjectIndexes) {
				if (e.getY() == subjectData.getModuleValue()) {
					modulesBean = subjectData.getVideModulesBean();
				}
			}
			tvWatchedVideoNum.setText(String.valueOf(modulesBean.getLooked()));
			tvNotWatchedVideoNum.setText(String.valueOf(modulesBean.getVideos() - modulesBean.getLooked()));
			tvWatchedVideoTime.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(modulesBean.getTimes())));
			// The percent comes from the selected entry's value, rounded, so 33.6 is shown as
			// "34%".
			tvPercent.setText(Math.round(e.getY()) + "%");
			if (modulesBean.getName().equals("趣味思维数学")) {
				tvSubject.setText("趣味数学");
			} else {
				tvSubject.setText(modulesBean.getName());
			}
		}

		@Override
		public void onNothingSelected() {
		}

	}
}
