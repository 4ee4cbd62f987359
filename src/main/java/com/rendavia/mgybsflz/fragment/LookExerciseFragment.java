/*
 * Shows a user's history of answered exercise questions one at a time in a WebView, with native
 * popups that filter by scope, result and time range. The local HTML page loads first, and its
 * onPageFinished starts the first fetch. That fetch fills the shared questions list and pushes
 * question 0 into the page through the JavaScript bridge. The next and previous buttons move index
 * through the list and request the following page ahead of time. Each filter choice clears
 * questions, index, page and loadedPage before reloading from page 1. JavaScript calls back
 * through reviseClick and paintComplete, which post messages to the handler so their work runs on
 * the thread that created it.
 */
package com.rendavia.mgybsflz.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.adapter.MyRecyclerViewQueResultAdapter;
import com.rendavia.mgybsflz.adapter.MyRecyclerViewQueScopeAdapter;
import com.rendavia.mgybsflz.adapter.MyRecyclerViewQueTimeAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.LookQuestionBean;
import com.rendavia.mgybsflz.bean.QuestionHistoryCountBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.StringTransform;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 查看做题记录
 *
 * 注意每换一个题目类型都需要清除这个界面中除webview外所有的数据
 */
public class LookExerciseFragment extends BaseFragment {
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.tv_video_title)
    public TextView tvVideoTitle;
    @BindView(R.id.tv_exerciseInfo)
    public TextView tvExerciseInfo;
    @BindView(R.id.webviewContent)
    public WebView webviewContent;
    @BindView(R.id.tv_exercise_progress)
    public TextView tvExerciseProgress;
    @BindView(R.id.layout_exercise_range)
    public RelativeLayout layoutExerciseRange;
    @BindView(R.id.layout_exercise_result)
    public RelativeLayout layoutExerciseResult;
    @BindView(R.id.layout_exercise_time)
    public RelativeLayout layoutExerciseTime;
    @BindView(R.id.icon_exercise_range)
    public IconTextView iconExerciseRange;
    @BindView(R.id.tv_exercise_range)
    public TextView tvExerciseRange;
    @BindView(R.id.view_divider1)
    public View viewDivider1;
    @BindView(R.id.icon_exercise_result)
    public IconTextView iconExerciseResult;
    @BindView(R.id.tv_exercise_result)
    public TextView tvExerciseResult;
    @BindView(R.id.view_divider2)
    public View viewDivider2;
    @BindView(R.id.icon_exercise_time)
    public IconTextView iconExerciseTime;
    @BindView(R.id.tv_exercise_time)
    public TextView tvExerciseTime;
    @BindView(R.id.view_divider3)
    public View viewDivider3;
    /**
     * Made visible when the first page of a query returns null data or no questions, and hidden
     * again when a first page returns questions.
     */
    @BindView(R.id.layout_blank)
    public FrameLayout layoutBlank;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    @BindView(R.id.layout_range_chose)
    public LinearLayout layoutRangeChose;
    @BindView(R.id.layout_button)
    public RelativeLayout layoutButton;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.btn_last)
    public Button btnLast;
    @BindView(R.id.view_divider4)
    public View viewDivider4;

    /**
     * Read from the "subject" argument in initData and stays 0 without arguments; both network
     * requests send it.
     */
    private int subject;//科目

    /**
     * Empty means no time limit; otherwise the time popup stores a value such as "7 day", which
     * the request sends unchanged.
     */
    private String timeRange = "";//查询时间段
    private int resultFilter = -1;//结果过滤，-1全部，1正确，0错误
    /**
     * Stays -1 until a scope item is clicked, then holds that item's id from historyCounts.
     */
    private int questionId = -1;//题目id，默认-1
    /**
     * One-based page number sent with the next request; only the next button's prefetch increments
     * it, and every filter change resets it to 1.
     */
    private int page = 1;//页码
    private int pageSize = 10;//每页请求条目
    /**
     * Set only from the count in a first-page response; the next button uses it as the upper bound
     * for index.
     */
    private int totalCount = 0;//总条目数

    /**
     * Zero-based position in questions of the question on screen; the progress text shows index +
     * 1.
     */
    private int index = 0;//当前题目顺序编号
    /**
     * Counts the prefetches the next button has started, so each page is requested once by that
     * path. With pageSize 10, reaching index 9 with loadedPage 0 passes 0 <= 0, so page 2 is
     * requested and loadedPage becomes 1; coming back to index 9 later fails 1 <= 0, and no second
     * request is sent.
     */
    private int loadedPage = 0;//已加载的页数

    private JavaScriptInterface javaScriptInterface;//供JS调用的接口

    /**
     * Labels for the result popup; popup positions 0, 1 and 2 map to resultFilter -1, 1 and 0.
     */
    private String[] scopeOptions = {"全部", "正确", "错误"};
    private String[] timeOptions = {"全部", "一天内", "三天内", "七天内", "一个月内", "三个月内"};
    /**
     * The same list instance is handed to scopeAdapter, and its click handler indexes it by
     * position to find the question id.
     */
    private List<QuestionHistoryCountBean> historyCounts = new ArrayList();//弹出框数据源
    /**
     * Each map holds one label, under key "resultchoose" here and "timechoose" in timeItems; the
     * lists are filled once when their popup is first built.
     */
    private List<Map<String, String>> resultItems = new ArrayList<>();
    private List<Map<String, String>> timeItems = new ArrayList<>();

    /**
     * Each popup stays null until its row is first tapped, which builds it lazily in bindListener.
     */
    private PopupWindow scopePopup, resultPopup, timePopup;//弹出框布局
    /**
     * Created in initData; each response is appended, and every filter change empties it.
     */
    private List<LookQuestionBean.QuestionsBean> questions;//题目
    private MyRecyclerViewQueScopeAdapter scopeAdapter;//科目类型弹出框适配器
    private MyRecyclerViewQueResultAdapter resultAdapter;
    private MyRecyclerViewQueTimeAdapter timeAdapter;
    private RecyclerView scopeRecycler, resultRecycler, timeRecycler;

    /**
     * Values for Message.what, sent by the JavaScript bridge methods and switched on below.
     */
    private final int reviseMessage = 1, paintMessage = 2;//修改题目，加载完成标识
    /**
     * Created without a Looper argument, so it delivers on the thread that created the fragment.
     * The bridge methods are called from WebView's own JavaScript thread and hand their work to
     * this handler.
     */
    private Handler handler = new Handler() {//接收Webview发送的信息
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case reviseMessage://跳转到视频详情界面
                    // Skips the jump when index points past the loaded list, for example right
                    // after a filter change has emptied questions.
                    if (index < questions.size()) {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The current question's cid and vid are passed to the video screen as
                        // extras under those keys.
                        bundle.putString("cid", questions.get(index).getCid());
                        bundle.putString("vid", questions.get(index).getVid());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    break;
                case paintMessage:
                    // Sent once the page reports that it has finished laying out a question, so
                    // every new question starts scrolled to the top.
                    scrollView.scrollTo(0, 0);
                    break;
            }
        }
    };

    /**
     * 加载题目
     *
     * @param isFirst 是否为第一页（第一页需要显示题目信息）
     */
    private void loadQuestions(final boolean isFirst) {
        // Disabled while a request is in flight so taps cannot move index during the load; both
        // callbacks enable it again.
        btnNext.setEnabled(false);
        showLoadWindow("正在加载中...");

        // All six query values come from fields, so callers must set page and clear the filter
        // state before calling.
        mAPIService.getLookQuestionData(subject, timeRange, resultFilter, questionId, page, pageSize).enqueue(new HttpCallback<BaseResponse<LookQuestionBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                hideLoadWindow();
                btnNext.setEnabled(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<LookQuestionBean>> call, BaseResponse<LookQuestionBean> response) {
                LookQuestionBean data = response.getData();

                if (data != null) {//有数据
                    List<LookQuestionBean.QuestionsBean> questionsBeans = data.getQuestions();//拿到每页的数据
                    if (questionsBeans != null && questionsBeans.size() != 0) {//请求到数据
                        // New questions are appended in the order responses arrive; index
                        // addresses this combined list across pages.
                        questions.addAll(questionsBeans);
                        // Only a first page updates the header and the WebView; later pages are
                        // added silently and shown when the user moves to them.
                        if (isFirst) {//第一页数据
                            layoutBlank.setVisibility(View.GONE);

                            totalCount = data.getCount();
                            LookQuestionBean.QuestionsBean bean = questions.get(0);
                            tvVideoTitle.setText(bean.getTitle());
                            // With index 0 and a count of 25 this shows "1/25".
                            tvExerciseProgress.setText(index + 1 + "/" + totalCount);
                            tvExerciseInfo.setText("做对" + bean.getRights() + "次  " + "做错" + bean.getWrongs() + "次  " + "习题完成时间:" + bean.getTime());
                            // Sends question 0 to the page; setContent escapes the values and
                            // forwards them to the page script.
                            javaScriptInterface.setContent(bean.getQuestion(), bean.getOptions().getA(), bean.getOptions().getB(),
                                    bean.getOptions().getC(), bean.getOptions().getD(), bean.getDescription(), bean.getAnswer(),
                                    bean.getTrue_answer());
                        }
                    } else if (isFirst) {
                        layoutBlank.setVisibility(View.VISIBLE);
                    }
                } else if (isFirst) {
                    layoutBlank.setVisibility(View.VISIBLE);
                }

                btnNext.setEnabled(true);
                hideLoadWindow();
            }
        });
    }

    /**
     * 加载题目记录总条数
     */
    private void loadHistoryCounts() {
        // Fetches the per-question record list for the subject, used as the scope popup's choices.
        mAPIService.getQuestionHistoryCount(subject).enqueue(new HttpCallback<BaseResponse<List<QuestionHistoryCountBean>>>() {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<QuestionHistoryCountBean>>> call, BaseResponse<List<QuestionHistoryCountBean>> response) {
                List<QuestionHistoryCountBean> data = response.getData();
                // Null or empty data leaves the adapter's list as it was.
                if (data != null && data.size() != 0) {
                    historyCounts.addAll(data);
                    scopeAdapter.addAllAndUpdata(historyCounts);
                    // Only highlights the first item; questionId changes only when the user clicks
                    // an item.
                    scopeAdapter.changeSelected(0);
                }
            }
        });
    }

    private void initScopePopup() {//初始化科目类型弹出框
        // All three popups inflate this same layout and use its recycler and blank view.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);//初始化弹出布局
        scopeRecycler = (RecyclerView) popupView.findViewById(R.id.recyclerView_courseversion);
        // The last argument makes the popup focusable, so it takes touch and key input while
        // shown.
        scopePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        scopePopup.setBackgroundDrawable(new BitmapDrawable());//设置PopupWindow这个BitmapDrawable
        popupView.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {//点击空白处时，隐藏掉pop窗口
            @Override
            public void onClick(View v) {
                scopePopup.dismiss();
            }
        });
        scopeRecycler.setHasFixedSize(true);
        // Scope items are laid out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        scopeRecycler.setLayoutManager(gridLayoutManager);
        scopeAdapter = new MyRecyclerViewQueScopeAdapter(mContext, historyCounts, scopeRecycler);
        scopeRecycler.setAdapter(scopeAdapter);
        scopeAdapter.setOnRecyclerViewListener(new MyRecyclerViewQueScopeAdapter.OnRecyclerViewQueScopeListener() {
            @Override
            public void onItemClick(View view, int position) {
                scopeAdapter.changeSelected(position);
                questionId = historyCounts.get(position).getId();
                // removeAll(questions) empties the list. Together with the resets below, it makes
                // loadQuestions(true) start a fresh query with the new questionId.
                questions.removeAll(questions);
                index = 0;
                loadedPage = 0;
                page = 1;

                loadQuestions(true);
                scopePopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {

                // Returning false leaves long clicks unhandled, the same in all three popups.
                return false;
            }
        });

        // Runs once, because this method is called only when scopePopup is still null.
        loadHistoryCounts();
    }

    private void initResultPopup() {//初始化结果弹出框
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);//初始化弹出布局
        resultRecycler = (RecyclerView) popupView.findViewById(R.id.recyclerView_courseversion);
        resultPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        resultPopup.setBackgroundDrawable(new BitmapDrawable());
        popupView.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {//点击空白处时，隐藏掉pop窗口
            @Override
            public void onClick(View v) {
                resultPopup.dismiss();
            }
        });
        resultRecycler.setHasFixedSize(true);
        // Three columns, so the three result labels fit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        resultRecycler.setLayoutManager(gridLayoutManager);
        for (int i = 0; i < scopeOptions.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("resultchoose", scopeOptions[i]);
            resultItems.add(map);
        }
        resultAdapter = new MyRecyclerViewQueResultAdapter(getActivity(), resultItems, resultRecycler);
        resultRecycler.setAdapter(resultAdapter);
        // Position 0 matches resultFilter's default of -1.
        resultAdapter.changeSelected(0);
        resultAdapter.setOnRecyclerViewListener(new MyRecyclerViewQueResultAdapter.OnRecyclerViewQueResultListener() {
            @Override
            public void onItemClick(View view, int position) {
                resultAdapter.changeSelected(position);

                if (position == 0) {
                    resultFilter = -1;
                } else if (position == 1) {
                    resultFilter = 1;
                } else if (position == 2) {
                    resultFilter = 0;
                }

                // The same reset as the scope popup, so the new filter is queried from page 1.
                questions.removeAll(questions);
                page = 1;
                index = 0;
                loadedPage = 0;
                loadQuestions(true);
                resultPopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {

                return false;
            }
        });
    }

    private void initTimePopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);//初始化弹出布局
        timeRecycler = (RecyclerView) popupView.findViewById(R.id.recyclerView_courseversion);
        timePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        timePopup.setBackgroundDrawable(new BitmapDrawable());//设置PopupWindow这个BitmapDrawable
        popupView.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {//点击空白处时，隐藏掉pop窗口
            @Override
            public void onClick(View v) {
                timePopup.dismiss();
            }
        });
        timeRecycler.setHasFixedSize(true);
        // Six time options in three columns make two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        timeRecycler.setLayoutManager(gridLayoutManager);
        for (int i = 0; i < timeOptions.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("timechoose", timeOptions[i]);
            timeItems.add(map);
        }
        timeAdapter = new MyRecyclerViewQueTimeAdapter(getActivity(), timeItems, timeRecycler);
        timeRecycler.setAdapter(timeAdapter);
        // Position 0 matches timeRange's default of "".
        timeAdapter.changeSelected(0);
        timeAdapter.setOnRecyclerViewListener(new MyRecyclerViewQueTimeAdapter.OnRecyclerViewQueTimeListener() {
            @Override
            public void onItemClick(View view, int position) {
                timeAdapter.changeSelected(position);
                // Maps the clicked position to the request value; for example, position 3 becomes
                // "7 day". A position outside 0 to 5 keeps the old value but still reloads.
                if (position == 0) {
                    timeRange = "";
                } else if (position == 1) {
                    timeRange = "1 day";
                } else if (position == 2) {
                    timeRange = "3 day";
                } else if (position == 3) {
                    timeRange = "7 day";
                } else if (position == 4) {
                    timeRange = "1 month";
                } else if (position == 5) {
                    timeRange = "3 month";
                }
                questions.removeAll(questions);
                page = 1;
                index = 0;
                loadedPage = 0;
                loadQuestions(true);
                timePopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {

                return false;
            }
        });
    }


    @Override
    public void bindListener() {
        // The first load waits for the page to finish, so the page's setContent function exists
        // before question 0 is pushed to it.
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadQuestions(true);
            }
        });

        // Consuming long clicks stops the WebView's default long-press handling, such as text
        // selection.
        webviewContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // The first tap builds the popup and shows it; later taps toggle it. The result and time
        // rows below do the same, and all three popups drop down under viewDivider4.
        layoutExerciseRange.setOnClickListener(new View.OnClickListener() {//科目弹出框
            @Override
            public void onClick(View v) {
                if (null != scopePopup) {
                    if (scopePopup.isShowing()) {
                        scopePopup.dismiss();
                    } else {
                        scopePopup.showAsDropDown(viewDivider4);
                    }
                } else {
                    initScopePopup();
                    scopePopup.showAsDropDown(viewDivider4);//弹出框位置
                }
            }
        });

        layoutExerciseResult.setOnClickListener(new View.OnClickListener() {//结果选项
            @Override
            public void onClick(View v) {
                if (null != resultPopup) {
                    if (resultPopup.isShowing()) {
                        resultPopup.dismiss();
                    } else {
                        resultPopup.showAsDropDown(viewDivider4);
                    }
                } else {
                    initResultPopup();
                    resultPopup.showAsDropDown(viewDivider4);//弹出框位置
                }
            }
        });

        layoutExerciseTime.setOnClickListener(new View.OnClickListener() {//时间选项
            @Override
            public void onClick(View v) {
                if (null != timePopup) {
                    if (timePopup.isShowing()) {
                        timePopup.dismiss();
                    } else {
                        timePopup.showAsDropDown(viewDivider4);
                    }
                } else {
                    initTimePopup();
                    timePopup.showAsDropDown(viewDivider4);//弹出框位置
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {//下一道题
            @Override
            public void onClick(View v) {
                // Example with pageSize 10, totalCount 25 and 10 questions loaded: going from 8 to
                // 9 shows question 9 and starts the page 2 prefetch. Tapping to 10 before that
                // response arrives finds 10 >= 10, so index goes back to 9 and a request is made.
                // With totalCount 0, index 1 falls to the last branch and is rolled back.
                index++;
                // Only indexes below totalCount - 1 take the paging path. The last question (index
                // == totalCount - 1) is shown if it is loaded; otherwise its page is fetched again,
                // as below. Any higher index is rolled back with a "last question" toast.
                if (index < totalCount - 1) {//题还没做完
                    if (index < questions.size()) {//当前题目已从服务器加载到本地
                        showCurrentQuestion();
                        // The first test holds on the last question of a page (index 9, 19, …);
                        // the second holds while loadedPage has not yet passed that page's
                        // zero-based number, index / pageSize.
                        if (index % pageSize == pageSize - 1 && loadedPage <= index / pageSize) {//滚动到某一页的最后一题，并且下一页数据还没加载
                            page++;
                            loadQuestions(false);
                            loadedPage++;
                        }
                    } else {//题目没有加载
                        // Rolls back so index points to a question that is still loaded while the
                        // request runs.
                        index--;
                        loadQuestions(false);
                    }
                } else if (index == totalCount - 1) {
                    if (index < questions.size()) {
                        showCurrentQuestion();
                    } else {
                        index--;
                        loadQuestions(false);
                    }
                } else {
                    // Index went past the last question, so it is restored and only the toast is
                    // shown.
                    index--;
                    Toast.makeText(getActivity(), "当前已是最后一题", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnLast.setOnClickListener(new View.OnClickListener() {//上一道题
            @Override
            public void onClick(View v) {
                // No request is needed when going back, because earlier questions stay in the
                // list; at index 0 the decrement is undone.
                index--;
                if (index >= 0) {//前面还有题目
                    showCurrentQuestion();
                } else {
                    index++;
                    Toast.makeText(getActivity(), "当前已是第一题", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public View getLayourView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_lookexercise, viewGroup, false);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            subject = bundle.getInt("subject");
        }

        // Must exist before any load or handler message, since both read and append to it.
        questions = new ArrayList<>();
    }

    @Override
    public void initHolder(View view) {
        // The bridge object is created and registered before loadUrl, so it is in place when the
        // page's scripts run.
        javaScriptInterface = new JavaScriptInterface(getActivity());
        webviewContent.getSettings().setJavaScriptEnabled(true);
        webviewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        // Exposed to the page's JavaScript as the global object "android"; the page calls
        // reviseClick and paintComplete on it.
        webviewContent.addJavascriptInterface(javaScriptInterface, "android");

        // TEXT_AUTOSIZING needs API 19, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        webviewContent.setWebChromeClient(new WebChromeClient());
        // When this asset finishes loading, onPageFinished in bindListener triggers the first
        // question load.
        webviewContent.loadUrl("file:///android_asset/questionWeb/lookExercise.html");
    }

    /**
     * Requires 0 <= index < questions.size(); both button handlers check this before calling. It
     * renders the question the same way as the first-page branch of loadQuestions.
     */
    private void showCurrentQuestion() {
        LookQuestionBean.QuestionsBean bean = questions.get(index);
        LookQuestionBean.QuestionsBean.OptionsBean options = bean.getOptions();
        javaScriptInterface.setContent(bean.getQuestion(), options.getA(), options.getB(), options.getC(), options.getD(),
            bean.getDescription(), bean.getAnswer(), bean.getTrue_answer());
        tvVideoTitle.setText(bean.getTitle());
        tvExerciseProgress.setText(index + 1 + "/" + totalCount);
        tvExerciseInfo.setText("做对" + bean.getRights() + "次  " + "做错" + bean.getWrongs() + "次  " + "习题完成时间:" + bean.getTime());
    }

    /**
     * Bridge between the page and the fragment. Java calls setContent directly, and the page calls
     * the other two methods; they reach the fragment's views and handler through the enclosing
     * instance.
     */
    public class JavaScriptInterface {
        public Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void setContent(final String questionName, final String optionA, final String optionB, final String optionC, final String optionD, final String questionAnalysis, final String userResult, final String rightResult) {
            // A null correct answer becomes an empty string; any other value is upper-cased before
            // it is sent.
            final String right;
            if (null != rightResult) {
                right = rightResult.toUpperCase();
            } else
                right = "";

            // loadUrl has to run on the WebView's thread, and this method may also be called from
            // the JavaScript thread, so the call is posted.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Builds a javascript: URL calling the page's setContent with eight
                    // single-quoted arguments in this order: question, options A to D, analysis,
                    // correct answer, then user answer. The last two are swapped relative to this
                    // method's parameters. String.valueOf turns a null user answer into the text
                    // "null".
                    webviewContent.loadUrl("javascript: setContent('" + StringTransform.stringToJson(questionName, true) + "','" +
                            StringTransform.stringToJson(optionA, true) + "','" +
                            StringTransform.stringToJson(optionB, true) + "','" +
                            StringTransform.stringToJson(optionC, true) + "','" +
                            StringTransform.stringToJson(optionD, true) + "','" +
                            StringTransform.stringToJson(questionAnalysis, true) + "','" +
                            StringTransform.stringToJson(right, true) + "','" +
                            StringTransform.stringToJson(String.valueOf(userResult), true) + "')");
                }
            });
        }

        /**
         * webview上的按钮调用此方法，跳转到视频详情界面
         */
        @JavascriptInterface
        public void reviseClick() {
            // The activity is started through the handler rather than directly from the bridge
            // thread.
            Message msg = new Message();
            msg.what = reviseMessage;
            handler.sendMessage(msg);
        }

        /**
         * 通知安卓题目排版完成
         */
        @JavascriptInterface
        public void paintComplete() {
            // Handled by scrolling the ScrollView back to the top.
            Message msg = new Message();
            msg.what = paintMessage;
            handler.sendMessage(msg);
        }

    }

}
