/*
 * Shows a subject's previously answered exercise questions one at a time inside a WebView that
 * renders a bundled HTML page, with native previous/next buttons and three dropdown filters for
 * scope, result and time. initHolder loads the page, and its onPageFinished starts the first
 * loadQuestions(true). Later pages are fetched by the next button when it steps past the loaded
 * list. The questions list, currentIndex, page, loadedPages and totalCount are shared by the
 * loader, the buttons and the filters, and every filter change resets them before reloading.
 * Native code pushes content into the page through JavaScriptInterface, and the page calls back
 * through the same object, with those calls forwarded to a Handler.
 */
package com.rendavia.mgybsflz.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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
import com.rendavia.mgybsflz.utils.dialog.LoadingDialogBuilder;
import com.rendavia.mgybsflz.view.IconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Fragment whose arguments must carry the subject id under "subject"; everything else is loaded
 * from the API after the WebView page finishes.
 */
public class DoExerciseFragment extends BaseFragment {

    @BindView(R.id.webviewContent)
    public WebView webviewContent;
    @BindView(R.id.tv_exerciseInfo)
    public TextView tvExerciseInfo;
    @BindView(R.id.tv_video_title)
    public TextView tvVideoTitle;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @BindView(R.id.btn_last)
    public Button btnLast;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.view_divider1)
    public View viewDivider1;
    @BindView(R.id.view_divider2)
    public View viewDivider2;
    @BindView(R.id.view_divider3)
    public View viewDivider3;
    @BindView(R.id.view_divider4)
    public View viewDivider4;
    @BindView(R.id.tv_exercise_progress)
    public TextView tvExerciseProgress;
    @BindView(R.id.tv_exercise_range)
    public TextView tvExerciseRange;
    @BindView(R.id.icon_exercise_range)
    public IconTextView iconExerciseRange;
    @BindView(R.id.tv_exercise_result)
    public TextView tvExerciseResult;
    @BindView(R.id.icon_exercise_result)
    public IconTextView iconExerciseResult;
    @BindView(R.id.tv_exercise_time)
    public TextView tvExerciseTime;
    @BindView(R.id.icon_exercise_time)
    public IconTextView iconExerciseTime;


    @BindView(R.id.layout_button)
    public RelativeLayout layoutButton;
    @BindView(R.id.layout_exercise_range)
    public RelativeLayout layoutExerciseRange;
    @BindView(R.id.layout_range_chose)
    public LinearLayout layoutRangeChose;
    @BindView(R.id.layout_exercise_result)
    public RelativeLayout layoutExerciseResult;
    @BindView(R.id.layout_exercise_time)
    public RelativeLayout layoutExerciseTime;

    /**
     * Made visible when a first load for a filter returns no questions or no data, and hidden
     * again when one returns questions.
     */
    @BindView(R.id.layout_blank)
    public FrameLayout layoutBlank;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;


    /**
     * Single bridge instance, registered with the page under the name "android" and also called
     * directly from native code to push content.
     */
    private JavaScriptInterface jsInterface;

    /**
     * Each popup is built lazily on the first tap of its header, then reused and only toggled
     * between shown and dismissed.
     */
    private PopupWindow scopePopup;
    private PopupWindow resultPopup;
    private PopupWindow timePopup;

    private RecyclerView scopeRecycler;
    private RecyclerView resultRecycler;
    private RecyclerView timeRecycler;

    private MyRecyclerViewQueScopeAdapter scopeAdapter;
    private MyRecyclerViewQueResultAdapter resultAdapter;
    private MyRecyclerViewQueTimeAdapter timeAdapter;

    private int subjectId;//科目id

    /**
     * An empty string means no time limit; the time popup sets values such as "3 day", which are
     * passed unchanged to the question request.
     */
    private String timeRange = "";
    private int resultFilter = -1;//-1全部 1正确 0错误
    private int scopeId = -1;//范围id


    /**
     * The 1-based page number for the next request; pageSize also decides where the next button
     * triggers a fetch, at every index that is a multiple of 10.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * totalCount is the server count for the current filter and bounds the next button;
     * currentIndex is the 0-based position in questions; loadedPages counts extra pages requested
     * by the next button.
     */
    private int totalCount = 0;
    private int currentIndex = 0;
    private int loadedPages = 0;

    /**
     * Positions matter: the result popup maps 0, 1 and 2 to resultFilter -1, 1 and 0.
     */
    private String[] resultOptions = {"全部", "正确", "错误"};
    /**
     * Positions map to the timeRange strings set in setupTimePopup, from "" for 全部 up to "3
     * month".
     */
    private String[] timeOptions = {"全部", "今天", "三天内", "七天内", "一个月内", "三个月内"};
    private List<QuestionHistoryCountBean> scopeList = new ArrayList<>();
    private List<Map<String, String>> resultItems = new ArrayList<>();
    private List<Map<String, String>> timeItems = new ArrayList<>();

    /**
     * Every page loaded for the current filter, appended in order, so an item's list index equals
     * its question number minus one. It is created in initData and emptied on each filter change.
     */
    private List<LookQuestionBean.QuestionsBean> questions;

    /**
     * Codes that the bridge methods put in messages so the page's callbacks are handled through
     * the handler rather than on the bridge's calling thread.
     */
    private final int MSG_REVISE = 1;
    private final int MSG_PAINT_COMPLETE = 2;
    private final int MSG_CONFIRM = 3;

    public AlertDialog loadingDialog;

    /**
     * Turns page callbacks into UI work for the question at currentIndex.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REVISE:
                    // Guarded because the list can be empty, for example after a filter with no
                    // results, while currentIndex is still 0.
                    if (currentIndex < questions.size()) {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The current question's cid and vid are passed so the video screen opens
                        // on the material for that question.
                        bundle.putString("cid", questions.get(currentIndex).getCid());
                        bundle.putString("vid", questions.get(currentIndex).getVid());
                        intent.putExtras(bundle);
                        DoExerciseFragment.this.startActivity(intent);
                    }
                    break;
                case MSG_PAINT_COMPLETE://网页展示完毕
                    // Resets the scroll so each newly drawn question starts at the top.
                    scrollView.scrollTo(0, 0);
                    break;
                case MSG_CONFIRM:
                    if (currentIndex < questions.size()) {
                        // Sends the stored true_answer of the current question back to the page to
                        // be shown.
                        jsInterface.showResult(questions.get(currentIndex).getTrue_answer());
                    }
                    break;
            }
        }
    };

    /**
     * Empty public constructor, as Android requires for fragments it re-creates itself.
     */
    public DoExerciseFragment() {
    }

    /**
     * Requests page `page` with the current subject, time, result and scope filters. isFirstLoad
     * true means a fresh filter with an emptied list: totalCount is reset and question 0 or the
     * blank view is shown. False means a next-button fetch, which shows currentIndex once its page
     * arrives. The next button stays disabled until the callback runs.
     */
    private void loadQuestions(boolean isFirstLoad) {
        btnNext.setEnabled(false);
        showLoadWindow("正在加载中...");
        mAPIService.getLookQuestionData(subjectId, timeRange, resultFilter, scopeId, page, pageSize).
                enqueue(new HttpCallback<BaseResponse<LookQuestionBean>>() {
                    @Override
                    public void onError(int code, String msg) {
                        // Undoes what the next button did before the call, but never below the
                        // starting values of 0, 1 and 0. Example: leaving index 9 with 10 loaded
                        // gives index 10, page 2, loadedPages 1, and an error puts them back to 9,
                        // page 1, loadedPages 0.
                        if (loadedPages != 0) {
                            loadedPages--;
                        }
                        if (page != 1) {
                            page--;
                        }
                        if (currentIndex != 0) {
                            currentIndex--;
                        }
                        // Both the dialog and the button are restored before the toast, so the
                        // user can retry with next.
                        hideLoadWindow();
                        btnNext.setEnabled(true);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<LookQuestionBean>> call, BaseResponse<LookQuestionBean> response) {
                        LookQuestionBean lookQuestionBean = response.getData();
                        // Zeroed first so that, if this filter returns nothing, next finds
                        // currentIndex + 1 < 0 false and only shows the last-question toast.
                        if (isFirstLoad) {
                            totalCount = 0;
                        }

                        if (lookQuestionBean != null) {
                            List<LookQuestionBean.QuestionsBean> questionsList = lookQuestionBean.getQuestions();
                            if (questionsList != null && questionsList.size() != 0) {
                                // Appending keeps indexes global: page 2 lands at indexes 10 to
                                // 19, the same numbers the next button computes.
                                questions.addAll(questionsList);

                                // Only the first load of a filter sets totalCount, hides the blank
                                // view and draws question 0. A later page shows the question the
                                // next button fetched it for.
                                if (isFirstLoad) {
                                    layoutBlank.setVisibility(View.GONE);
                                    totalCount = lookQuestionBean.getCount();

                                    // On a first load currentIndex is 0, so item 0 is the question
                                    // to draw and the progress reads "1/" + totalCount.
                                    LookQuestionBean.QuestionsBean bean = questions.get(0);
                                    tvVideoTitle.setText(bean.getTitle());
                                    tvExerciseProgress.setText((currentIndex + 1) + "/" + totalCount);
                                    tvExerciseInfo.setText("做对" + bean.getRights() + "次  做错" + bean.getWrongs() + "次  习题完成时间:" + bean.getTime());

                                    jsInterface.setContent(bean.getQuestion(), bean.getOptions().getA(), bean.getOptions().getB(), bean.getOptions().getC(), bean.getOptions().getD(), bean.getDescription());
                                } else {
                                    // After a fetch, currentIndex equals the old list size, so
                                    // this draws the first question of the new page.
                                    showCurrentQuestion();
                                }

                            } else {
                                // An empty later page leaves the blank view alone; the rollback
                                // below handles it.
                                if (isFirstLoad) {
                                    layoutBlank.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (isFirstLoad) {
                                layoutBlank.setVisibility(View.VISIBLE);
                            }
                        }

                        // A fetch that added nothing leaves currentIndex past the end, so index,
                        // page and loadedPages step back and a retry requests the same page.
                        // Example: 20 loaded, totalCount 25, page 3 empty gives index 20 to 19 and
                        // page 3 to 2, and question 19 stays on screen.
                        if (!isFirstLoad && currentIndex >= questions.size()) {
                            currentIndex--;
                            page--;
                            loadedPages--;
                        }

                        btnNext.setEnabled(true);
                        hideLoadWindow();
                    }
                });
    }

    /**
     * Fetches the scope entries for the subject, appends them to scopeList (the list the scope
     * adapter was built with) and refreshes the adapter. It is called only from setupScopePopup,
     * so only once.
     */
    private void loadHistoryCounts() {
        mAPIService.getQuestionHistoryCount(subjectId).
                enqueue(new HttpCallback<BaseResponse<List<QuestionHistoryCountBean>>>() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<List<QuestionHistoryCountBean>>> call, BaseResponse<List<QuestionHistoryCountBean>> response) {
                        List<QuestionHistoryCountBean> counts = response.getData();
                        if (counts != null && counts.size() != 0) {
                            scopeList.addAll(counts);
                            scopeAdapter.addAllAndUpdata(scopeList);
                            // Highlights entry 0, but scopeId stays -1 until an entry is tapped,
                            // so this highlight alone does not change the filter.
                            scopeAdapter.changeSelected(0);
                        }
                    }
                });
    }

    /**
     * init范围popup
     */
    private void setupScopePopup() {
        // All three popups inflate the same layout, whose view_window_blank area dismisses the
        // popup when tapped.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);
        scopeRecycler = (RecyclerView) view.findViewById(R.id.recyclerView_courseversion);
        //1、创建popupWindow设置Layout
        scopePopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //当触摸popWindow之外的地方让window消失
        scopePopup.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scopePopup.dismiss();
            }
        });

        scopeRecycler.setHasFixedSize(true);
        // Options are laid out in a grid of three columns.
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 3);
        scopeRecycler.setLayoutManager(mgr);
        scopeAdapter = new MyRecyclerViewQueScopeAdapter(getActivity(), scopeList, scopeRecycler);
        scopeRecycler.setAdapter(scopeAdapter);

        scopeAdapter.setOnRecyclerViewListener(new MyRecyclerViewQueScopeAdapter.OnRecyclerViewQueScopeListener() {
            @Override
            public void onItemClick(View view, int position) {
                scopeAdapter.changeSelected(position);
                // Positions index scopeList directly, so the tapped entry's id becomes the scope
                // filter.
                scopeId = scopeList.get(position).getId();

                //清空再加载数据
                questions.removeAll(questions);
                // Paging state must be reset before loadQuestions(true), because the request reads
                // page when it is built.
                currentIndex = 0;
                loadedPages = 0;
                page = 1;
                loadQuestions(true);
                scopePopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });

        // Entries are fetched when the popup is first created, so it can open empty and fill in
        // when the response arrives.
        loadHistoryCounts();
    }

    /**
     * init result popup
     */
    private void setupResultPopup() {
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);
        resultRecycler = (RecyclerView) view2.findViewById(R.id.recyclerView_courseversion);
        //1、创建popupWindow设置Layout
        resultPopup = new PopupWindow(view2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //当触摸popWindow之外的地方让window消失
        resultPopup.setBackgroundDrawable(new BitmapDrawable());
        view2.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultPopup.dismiss();
            }
        });

        resultRecycler.setHasFixedSize(true);
        GridLayoutManager mgr2 = new GridLayoutManager(getActivity(), 3);
        resultRecycler.setLayoutManager(mgr2);

        // Each option is wrapped in a one-entry map under the key "resultchoose", the form passed
        // to the adapter. This runs once, because the popup is built only while resultPopup is
        // null.
        for (int i = 0; i < resultOptions.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("resultchoose", resultOptions[i]);
            resultItems.add(map);
        }
        resultAdapter = new MyRecyclerViewQueResultAdapter(getActivity(), resultItems, resultRecycler);
        resultRecycler.setAdapter(resultAdapter);
        // Highlighting 全部 matches the default resultFilter of -1.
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

                //清空再加载数据
                questions.removeAll(questions);
                // Same reset as the scope filter, so the new result filter starts again from page
                // 1 and question 0.
                page = 1;
                currentIndex = 0;
                loadedPages = 0;
                loadQuestions(true);

                resultPopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    /**
     * init 时间范围 popup
     */
    private void setupTimePopup() {
        //time
        View view3 = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);
        // Built the same way as the other two popups, with a dismissing blank area and a
        // three-column grid.
        timeRecycler = (RecyclerView) view3.findViewById(R.id.recyclerView_courseversion);
        //1、创建popupWindow设置Layout
        timePopup = new PopupWindow(view3, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //当触摸popWindow之外的地方让window消失
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        view3.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePopup.dismiss();
            }
        });

        timeRecycler.setHasFixedSize(true);
        GridLayoutManager mgr3 = new GridLayoutManager(getActivity(), 3);
        timeRecycler.setLayoutManager(mgr3);

        // Same one-entry map form as the result options, under the key "timechoose".
        for (int i = 0; i < timeOptions.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("timechoose", timeOptions[i]);
            timeItems.add(map);
        }
        timeAdapter = new MyRecyclerViewQueTimeAdapter(getActivity(), timeItems, timeRecycler);
        timeRecycler.setAdapter(timeAdapter);
        // Highlighting 全部 matches the default empty timeRange.
        timeAdapter.changeSelected(0);

        timeAdapter.setOnRecyclerViewListener(new MyRecyclerViewQueTimeAdapter.OnRecyclerViewQueTimeListener() {
            @Override
            public void onItemClick(View view, int position) {
                timeAdapter.changeSelected(position);
                //"全部", "今天", "三天内", "七天内", "一个月内", "三个月内"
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
                //清空再加载数据
                questions.removeAll(questions);
                // Clearing and resetting here means navigation never mixes questions from
                // different time ranges.
                page = 1;
                currentIndex = 0;
                loadedPages = 0;
                loadQuestions(true);

                timePopup.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    /**
     * Draws questions[currentIndex] into the page and updates the title, the progress text and the
     * right/wrong counts. The caller must keep currentIndex inside the list. Example: index 12
     * with totalCount 25 shows "13/25".
     */
    private void showCurrentQuestion() {
        LookQuestionBean.QuestionsBean bean = questions.get(currentIndex);
        LookQuestionBean.QuestionsBean.OptionsBean optionsBean = bean.getOptions();
        jsInterface.setContent(bean.getQuestion(), optionsBean.getA(), optionsBean.getB(), optionsBean.getC(), optionsBean.getD(), bean.getDescription());
        tvVideoTitle.setText(bean.getTitle());
        tvExerciseProgress.setText((currentIndex + 1) + "/" + totalCount);
        tvExerciseInfo.setText("做对" + bean.getRights() + "次  做错" + bean.getWrongs() + "次  习题完成时间:" + bean.getTime());
    }

    @Override
    public void bindListener() {
        // The first load waits for the page to finish, so setContent only calls the page's
        // JavaScript once the page has loaded.
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadQuestions(true);
            }
        });

        // Returning true consumes the long press, so the WebView gets no default long-press
        // handling.
        webviewContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // A tap toggles the popup, creating it on the first tap; all three popups drop down below
        // viewDivider4.
        layoutExerciseRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != scopePopup) {
                    if (scopePopup.isShowing()) {
                        scopePopup.dismiss();
                    } else {
                        scopePopup.showAsDropDown(viewDivider4);
                    }
                } else {
                    setupScopePopup();
                    scopePopup.showAsDropDown(viewDivider4);
                }
            }
        });

        layoutExerciseResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != resultPopup) {
                    if (resultPopup.isShowing()) {
                        resultPopup.dismiss();
                    } else {
                        resultPopup.showAsDropDown(viewDivider4);
                    }
                } else {
                    setupResultPopup();
                    resultPopup.showAsDropDown(viewDivider4);
                }
            }
        });

        layoutExerciseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != timePopup) {
                    if (timePopup.isShowing()) {
                        timePopup.dismiss();
                    } else {
                        timePopup.showAsDropDown(viewDivider4);
                    }
                } else {
                    setupTimePopup();
                    timePopup.showAsDropDown(viewDivider4);
                }
            }
        });

        // Moves forward, fetching the next page when the new index is a page boundary that has not
        // been loaded yet.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex++;

                // currentIndex was already advanced, so this branch covers every question up to
                // the last one (index totalCount - 1). For example, with totalCount 25 it handles
                // indexes 0 to 24.
                if (currentIndex < totalCount) {
                    //每到一定点，预加载下一页
                    if ((currentIndex % pageSize == 0) && (currentIndex == questions.size())) {
                        btnNext.setEnabled(false);
                        // 10 / 10 = 1 and loadedPages 0 allows one request for page 2; loadedPages
                        // rises right after enqueueing, before the callback runs, so the same page
                        // is not requested twice.
                        if (loadedPages <= (currentIndex / pageSize)) {
                            page++;
                            loadQuestions(false);
                            loadedPages++;
                        }
                    } else {
                        // The target question is already in the list, so no request is made.
                        showCurrentQuestion();
                    }
                } else {
                    // Undoes the increment so the last question stays current.
                    currentIndex--;
                    Toast.makeText(getActivity(), "当前已是最后一题", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Moves back within the loaded list only; earlier pages are kept in questions, so no
        // request is needed.
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex--;

                if (currentIndex >= 0) {
                    showCurrentQuestion();
                } else {
                    // Restores index 0 after stepping below it.
                    currentIndex++;
                    Toast.makeText(getActivity(), "当前已是第一题", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Supplies the fragment's root view from fragment_lookexercise, without attaching it to the
     * container.
     */
    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lookexercise, container, false);
    }

    /**
     * Dismisses only a showing dialog, and only while the fragment is neither detached nor being
     * removed.
     */
    @Override
    public void hideLoadWindow() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isDetached() && !isRemoving()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 if "subject" is absent; getArguments must not be null here.
        subjectId = bundle.getInt("subject");
        // The loader, the handler and both buttons use this list, so it must exist before the page
        // finishes loading.
        questions = new ArrayList<>();
    }

    /**
     * Sets up the WebView and the bridge, then loads the page whose completion starts the first
     * question load.
     */
    @Override
    public void initHolder(View view) {
        //在可调试构建中开启webview调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // The static setting exists from KitKat on and is turned on only for debuggable
            // builds.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Created before it is registered and before loadUrl, so both the page and the native
        // loader can use it.
        jsInterface = new JavaScriptInterface(getActivity());

        webviewContent.getSettings().setJavaScriptEnabled(true);
        webviewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The page reaches the bridge as the global object "android" and can call only the methods
        // marked @JavascriptInterface.
        webviewContent.addJavascriptInterface(jsInterface, "android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // TEXT_AUTOSIZING exists from KitKat on; older versions fall back to NORMAL.
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // A plain WebChromeClient lets the page's JavaScript dialogs, such as alert, be shown.
        webviewContent.setWebChromeClient(new WebChromeClient());
        // Loads the bundled exercise page; its onPageFinished triggers loadQuestions(true).
        webviewContent.loadUrl("file:///android_asset/questionWeb/doExercise.html");
    }

    /**
     * Any previous dialog is dismissed first, so loadingDialog always refers to the one on screen.
     */
    @Override
    public void showLoadWindow(String msg) {
        hideLoadWindow();
        loadingDialog = new LoadingDialogBuilder(getActivity()).create().show(msg);
    }

    /**
     * Works in two directions: setContent and showResult push data into the page, while
     * confirmClick, reviseClick and paintComplete are called by the page and passed on to the
     * handler.
     */
    public class JavaScriptInterface {
        public Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void setContent(final String question, final String optionA, final String optionB,
                               final String optionC, final String optionD,
                               final String description) {
            // Posted to the WebView so loadUrl runs on its UI thread, whether the caller is native
            // code or the page.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Each argument goes through StringTransform.stringToJson(..., true) before
                    // being placed between single quotes. The order question, A, B, C, D,
                    // description must match the page's setContent(...) parameters.
                    webviewContent.loadUrl("javascript: setContent('"+ StringTransform.stringToJson(question,true)+"','"
                            + StringTransform.stringToJson(optionA,true)+"','"+ StringTransform.stringToJson(optionB,true)+"','"
                            + StringTransform.stringToJson(optionC,true)+"','"+ StringTransform.stringToJson(optionD,true)+"','" + StringTransform.stringToJson(description,true) + "')");
            }
        });
        }

        @JavascriptInterface
        public void showResult(final String answer) {
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Same quoting as setContent, applied to the single answer argument of the
                    // page's showResult(...).
                    webviewContent.loadUrl("javascript: showResult('" + StringTransform.stringToJson(answer, true) + "')");
                }
            });
        }

        @JavascriptInterface
        public void confirmClick(String answerStr) {
            // Called by the page when the user confirms; the handler then sends the current
            // question's true answer back through showResult.
            Message msg = new Message();
            msg.what = MSG_CONFIRM;
            Bundle bundle = new Bundle();
            bundle.putString("answerStr", answerStr);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void reviseClick() {
            // Called by the page to open the video for the current question through the handler.
            Message msg = new Message();
            msg.what = MSG_REVISE;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void paintComplete() {
            // Called by the page after it draws a question, so the handler can scroll back to the
            // top.
            Message msg = new Message();
            msg.what = MSG_PAINT_COMPLETE;
            handler.sendMessage(msg);
        }

    }
}
