/*
 * Runs an online quiz screen: the question text and options appear in a local HTML page inside a
 * WebView, while native views show difficulty, credits, timer, correct rate and progress. A
 * question is fetched from the server, and it is drawn only when both the page has loaded and the
 * data has arrived, by whichever of the two finishes last. The next button steps through three
 * answer states: fetch a question, confirm a picked answer by revealing it in the page and
 * submitting it with the elapsed time, then fetch again. Full credits, a level-up, completion or
 * the end button bring up a result dialog with rank, credits, rate, share and lottery buttons. A
 * separate dialog lets the user report a problem with the current question.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.SimpleRvAdapter;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.ExcersizeResultBean;
import com.rendavia.mgybsflz.bean.ExerciseBean;
import com.rendavia.mgybsflz.bean.SubmitAnswerData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.javascript.ExerciseJavaScript;
import com.rendavia.mgybsflz.listener.OnSingleChoseRecylerViewListener;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.utils.ADFilterTool;
import com.rendavia.mgybsflz.utils.ClockUtils;
import com.rendavia.mgybsflz.utils.PhoneInfoUtils;
import com.rendavia.mgybsflz.utils.ShowCriditsWindow;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.utils.ValueStore;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.TopBar;

import java.util.Arrays;

import retrofit2.Call;

/**
 * bindListener uses jsBridge, which only initWebView inside initView creates, so initView must run
 * before bindListener. mContext, mAPIService, mImageManager and the load and share helpers come
 * from the superclass.
 */
public class ExerciseOnlineActivity extends ShareActivity {

    @BindView(R.id.btn_end)
    public Button btnEnd;
    @BindView(R.id.tv_hard)
    public TextView tvHard;
    @BindView(R.id.tv_credits)
    public TextView tvCredits;
    @BindView(R.id.webview_exercise)
    public WebView webviewExercise;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.rl_bule_bg)
    public RelativeLayout rlBuleBg;
    @BindView(R.id.tb)
    public TopBar tb;
    @BindView(R.id.iv_answer_result)
    public ImageView ivAnswerResult;
    @BindView(R.id.tv_answer_result)
    public TextView tvAnswerResult;
    @BindView(R.id.rl_answer_result)
    public RelativeLayout rlAnswerResult;
    @BindView(R.id.icon_hard)
    public IconTextView iconHard;
    @BindView(R.id.tv_correct_degree)
    public TextView tvCorrectDegree;
    @BindView(R.id.icon_time)
    public IconTextView iconTime;
    @BindView(R.id.icon_cridits)
    public IconTextView iconCridits;
    @BindView(R.id.icon_rightrate)
    public IconTextView iconRightrate;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_multiple)
    public TextView tvMultiple;
    @BindView(R.id.iv_multiple)
    public ImageView ivMultiple;
    @BindView(R.id.rl_multiple)
    public RelativeLayout rlMultiple;
    /**
     * Times the current question: it is restarted in populateQuestion, read and stopped in
     * postAnswer, and stopped again in onDestroy.
     */
    private ClockUtils clock;
    private int exerciseId;
    /**
     * Stays 0 until the first question is drawn. After that it is sent back with each question
     * request and used for answer and feedback submits.
     */
    private int questionId;
    private ExerciseBean exerciseBean;
    private ExerciseJavaScript jsBridge;
    /**
     * Set once the HTML page finishes loading. Together with a non-null exerciseBean, it decides
     * which callback calls populateQuestion.
     */
    private boolean pageFinished;
    private String selectedAnswer;
    /**
     * Holds one of the three constants below. It becomes UN_CHIOSE_STATE on a new question,
     * CHIOSING_STATE when the page reports a pick, and CHIOSED_STATE after a successful submit.
     */
    private int answerState;//答题状态
    public static final int UN_CHIOSE_STATE = 0;//未选
    public static final int CHIOSING_STATE = 1;//正在选
    public static final int CHIOSED_STATE = 2;//已选择
    /**
     * Copied from the result's islottery value. A value above 0 enables the lottery button, and
     * the same value is passed to LotteryActivity.
     */
    private int lotteryCount;

    /**
     * Creates the bridge, installs the ad filter and load callback, enables scripts and loads the
     * bundled quiz page. It must run before anything touches jsBridge.
     */
    private void initWebView() {
        jsBridge = new ExerciseJavaScript(mContext, webviewExercise);


        webviewExercise.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Whichever comes second, this callback or the question fetch's success, draws the
                // question. That way the order in which the page and the data arrive does not
                // matter.
                pageFinished = true;
                if (exerciseBean != null) {
                    populateQuestion();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The URL is lowercased before the ad check. A match returns a response with null
                // type, encoding and data, so the request gets no content.
                url = url.toLowerCase();
                if (ADFilterTool.hasAd(mContext, url)) {
                    return new WebResourceResponse(null, null, null);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request-based overload forwards the URL string to the overload above, so
                // both entry points share the same filtering.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
        });
        webviewExercise.getSettings().setUserAgentString(webviewExercise.getSettings().getUserAgentString() + StringUtils.getRandomString(500));

        webviewExercise.getSettings().setJavaScriptEnabled(true);
        webviewExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach the bridge as the global object android. This is how the page reports
        // answer picks and feedback taps.
        webviewExercise.addJavascriptInterface(jsBridge, "android");

        // API level 19 and above use TEXT_AUTOSIZING; older levels fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            webviewExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webviewExercise.setWebChromeClient(new WebChromeClient());

        // The load is asynchronous, so onPageFinished fires later. That is why pageFinished, and
        // not the call order, gates drawing.
        webviewExercise.loadUrl("file:///android_asset/questionWeb/onlineExercise.html");


    }

    /**
     * Fills the native labels and the page from exerciseBean, restarts the timer and resets the
     * answer state. It does nothing while no question has arrived.
     */
    private void populateQuestion() {
        if (exerciseBean != null) {
            ExerciseBean.QuestionBean question = exerciseBean.getQuestion();
            questionId = question.getId();
            ExerciseBean.QuestionBean.OptionsBean options = question.getOptions();
            //难度
            String[] arrIconExerciseHard = getResources().getStringArray(R.array.arrIconExerciseHard);
            String[] arrExerciseHard = getResources().getStringArray(R.array.arrExerciseHard);
            String curHard = question.getHard();
            // The two difficulty arrays are parallel. If curHard is not in arrExerciseHard,
            // indexOf gives -1 and the array lookup throws.
            String iconExerciseHard = arrIconExerciseHard[Arrays.asList(arrExerciseHard).indexOf(curHard)];
            iconHard.setText(iconExerciseHard);
            tvHard.setText(curHard);

            // Shown as earned over total, for example 30/100.
            tvCredits.setText(exerciseBean.getAnswered_credits() + "/" + exerciseBean.getTotal_credits());
            // The timer restarts per question, so the seconds sent in postAnswer cover only this
            // question.
            clock.reStart();
            tvCorrectDegree.setText("正确率" + exerciseBean.getCorrect_rate() + "%");
            //题目信息条
            String content = question.getQuestion();
            String optionA = options.getA();
            String optionB = options.getB();
            String optionC = options.getC();
            String optionD = options.getD();
            String explain = question.getDescription();
            // The bridge hands the question, all four options and the explanation to the page.
            jsBridge.setContent(content, optionA, optionB, optionC, optionD, explain);
            tvCount.setText(exerciseBean.getCurrent() + "/" + exerciseBean.getTotal());
            // With the state reset, pressing next before picking an answer fetches another
            // question and skips this one.
            answerState = UN_CHIOSE_STATE;
            btnNext.setText("下一题");
        }
    }

    @Override
    public void initData() {
        // Stores 4 under APP_SHARE_KEY for as long as this screen lives; onDestroy removes it.
        ValueStore.put(this, "APP_SHARE_KEY", 4);
        Intent intent = getIntent();
        // Defaults to 0 when the intent has no vid extra.
        exerciseId = intent.getIntExtra("vid", 0);
        from = intent.getStringExtra("from");
        getQuestion();
    }

    /**
     * Requests a question for the exercise, sending the last shown question id (0 before the
     * first) and a fixed 0.
     */
    public void getQuestion() {
        mAPIService.getVideoQuestion(exerciseId, questionId, 0).enqueue(new HttpCallback<BaseResponse<ExerciseBean>>() {
            @Override
            public void onError(int code, String message) {
                // Error code 40001 disables the next button. Every error, including that one,
                // shows the server message.
                if (code == 40001) {
                    btnNext.setEnabled(false);
                }
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ExerciseBean>> call, BaseResponse<ExerciseBean> response) {
                exerciseBean = response.getData();
                // If the page is still loading, onPageFinished will draw the question instead.
                if (pageFinished) {
                    populateQuestion();
                }
            }
        });
    }

    @Override
    public void initView() {
        initWebView();
        clock = new ClockUtils(mContext);
        clock.init("mm:ss:S", tvTime);
    }

    @Override
    public void bindListener() {
        tb.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExerciseRuleActivity.class);
                startActivity(intent);
            }
        });

        jsBridge.setOnWebClickListener(new ExerciseJavaScript.OnWebClickListener() {
            @Override
            public void onConfirmClick(String answer) {
                // The picked answer is kept for postAnswer, and the button turns into a confirm
                // button.
                selectedAnswer = answer;
                answerState = CHIOSING_STATE;
                btnNext.setText("确定");
            }

            @Override
            public void onRecommendVideoClick() {

            }

            @Override
            public void onFeedbackClick() {
                showFeedbackDialog();
            }
        });


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UN_CHIOSE_STATE and CHIOSED_STATE both fetch a new question. Only CHIOSING_STATE
                // reveals the correct answer in the page and submits the pick.
                switch (answerState) {
                    case UN_CHIOSE_STATE:
                        getQuestion();
                        break;
                    case CHIOSING_STATE:
                        // exerciseBean is still null if no question has been received, so nothing
                        // is revealed or sent.
                        if (exerciseBean != null) {
                            jsBridge.showResult(exerciseBean.getQuestion().getAnswer());
                            postAnswer();
                        }
                        break;
                    case CHIOSED_STATE:
                        getQuestion();
                        break;
                }


            }
        });
        btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchExerciseResult();
            }
        });
    }

    public void postAnswer() {
        showLoadWindow("正在提交...");
        // Milliseconds are truncated to whole seconds; for example, 12,750 ms is sent as 12.
        int timeSec = (int) (clock.getTime() / 1000);
        String answerTimeText = "timeSec" + timeSec;
        clock.stop();
        mAPIService.postSubmitAnswer(questionId, selectedAnswer, timeSec).enqueue(new HttpCallback<BaseResponse<SubmitAnswerData>>() {
            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitAnswerData>> call, BaseResponse<SubmitAnswerData> response) {
                // Result code 5018 is set on every successful submit. The result dialog's next
                // button later replaces it with 5019.
                setResult(5018);
                hideLoadWindow();
                SubmitAnswerData data = response.getData();
                int credits = data.getCredits();
                int levelUp = data.getLevel_up();
                int complete = data.getComplete();

                int isTrue = data.getIstrue();
                int multiple = data.getMultiple();


                String correctRate = data.getCorrect_rate();
                tvCorrectDegree.setText("准确率" + correctRate + "%");
                // Earned credits are summed locally, not taken from the server; for example, 30
                // plus 10 gives 40 of 100.
                exerciseBean.setAnswered_credits(exerciseBean.getAnswered_credits() + credits);
                int answeredCredits = exerciseBean.getAnswered_credits();
                int totalCredits = exerciseBean.getTotal_credits();

                // Any one of the three conditions opens the result dialog, for example answered
                // credits reaching 100 of 100. The answer banner below is still shown.
                if (answeredCredits == totalCredits || levelUp == 1 || complete == 1) {
                    fetchExerciseResult();
                }


                //结果区
                rlAnswerResult.setVisibility(View.VISIBLE);
                mImageManager.loadResImage(isTrue > 0 ? R.drawable.answer_result_happy : R.drawable.answer_result_cry, ivAnswerResult);
                tvAnswerResult.setText(isTrue > 0 ? "恭喜你~回答正确" : "啊哦~回答错了哟");
                // The banner is hidden 700 ms later through a Handler on the current thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlAnswerResult.setVisibility(View.GONE);
                    }
                }, 700);
                // From here, the next press fetches a new question.
                answerState = CHIOSED_STATE;
                btnNext.setText("下一题");

                // Only a correct answer shows the credits popup with its multiplier and refreshes
                // the credits label.
                if (isTrue > 0) {
                    ShowCriditsWindow.showCriditsWindow(mContext, credits, multiple);
                    tvCredits.setText(answeredCredits + "/" + totalCredits);

                }
            }
        });
    }

    private String from;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_online;
    }

    /**
     * Fetches the exercise summary, opens the result dialog, then fills it. The filling must come
     * after showResultDialog because that method creates resultHolder.
     */
    private void fetchExerciseResult() {
        mAPIService.getExcersizeResult(exerciseId).enqueue(new HttpCallback<BaseResponse<ExcersizeResultBean>>() {

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ExcersizeResultBean>> call, BaseResponse<ExcersizeResultBean> response) {
                final ExcersizeResultBean result = response.getData();
                lotteryCount = result.getIslottery();
                showResultDialog(result.getComplete());
                String beatText = result.getDefeat() + "%";
                String tips = "你击败了全球" + beatText + "的人";
                // For example, defeat 85 gives beatText "85%" inside "你击败了全球85%的人", which starts
                // at index 6 and ends at 9, so only those three characters are coloured.
                int beatIndex = tips.indexOf(beatText);
                int beatEndIndex = beatIndex + beatText.length();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_orange));
                spannableStringBuilder.setSpan(foregroundColorSpan, beatIndex, beatEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                resultHolder.tvBeat.setText(spannableStringBuilder);
                resultHolder.tvCridits.setText(result.getCredits());
                resultHolder.tvRightrate.setText(result.getCorrect_rate() + "%");

                int[] groups = {R.drawable.exercise_result0, R.drawable.exercise_result1, R.drawable.exercise_result2, R.drawable.exercise_result3, R.drawable.exercise_result4};
                // ex must be 0 to 4 to pick one of the five images; any other value makes the
                // array lookup throw.
                int drawable = groups[result.getEx()];
                mImageManager.loadCircleImageWithBorder(drawable, resultHolder.imageStatus, Color.parseColor("#ffccd7e1"));

                // result is final so this listener can capture it for the share dialog.
                resultHolder.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(mContext, false, result, from);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the lottery screen (request 5009) disables the lottery button whatever
        // resultCode it returns.
        if (requestCode == 5009) {
            resultHolder.btnLottery.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clock.stop();
        ValueStore.remove(this, "APP_SHARE_KEY");
    }

    /**
     * -1 means no type chosen. A pick sets it to the 1-based grid position.
     */
    private int feedbackType = -1;


    /**
     * The user's text gets a platform tag and device info appended, and is sent with the question
     * id, type and a fixed 3.
     */
    private void submitFeedback(int questionId, int fedbackType) {
        String desc = feedbackHolder.editDesc.getText().toString() + "\n 来源:android \n" + PhoneInfoUtils.getPhoneInfo(this);
        RetrofitClient.getAPIService().postExcerciseFeedback(questionId, fedbackType, 3, desc).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(mContext, "问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", Toast.LENGTH_SHORT).show();
                // The dialog closes only on success. On an error it stays open with its input
                // kept.
                feedbackDialog.dismiss();
            }
        });
    }

    private AlertDialog feedbackDialog;
    private FeedBackViewHolder feedbackHolder;

    /**
     * Holds the feedback dialog's views. It is bound from the Dialog, so the dialog must already
     * show its layout.
     */
    public static class FeedBackViewHolder {
        @BindView(R.id.icon_feedback_close)
        public TextView iconFeedbackClose;
        @BindView(R.id.rv_question_type)
        public RecyclerView rvQuestionType;
        @BindView(R.id.tv_sure)
        public TextView tvSure;
        @BindView(R.id.edit_desc)
        public EditText editDesc;

        public FeedBackViewHolder(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }
    }


    /**
     * Builds a new feedback dialog on each call and rebinds feedbackHolder to it, so earlier
     * dialogs' holders are replaced.
     */
    private void showFeedbackDialog() {
        final String[] arrExerciseFeedback = getResources().getStringArray(R.array.arrExerciseFeedback);
        final String[] arrExerciseFeedbackHint = getResources().getStringArray(R.array.arrExerciseFeedbackHint);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View feedbackRootView = inflater.inflate(R.layout.alertdialog_question_feedback, null, false);
        float dialogWidth = 0.84f;
        feedbackDialog = new MyDailogBuilder(mContext).setCustomView(feedbackRootView, true).setWidth(dialogWidth).create().show();
        //让对话框中的输入框可以弹出软键盘
        feedbackDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Binding comes after show, so the dialog's views already exist for lookup.
        feedbackHolder = new FeedBackViewHolder(feedbackDialog);
        feedbackHolder.rvQuestionType.setAdapter(new SimpleRvAdapter(mContext, R.layout.item_question_feedback_rv, arrExerciseFeedback));

        // Types are laid out in a three-column grid.
        feedbackHolder.rvQuestionType.setLayoutManager(new GridLayoutManager(mContext, 3));
        feedbackHolder.rvQuestionType.addOnItemTouchListener(new OnSingleChoseRecylerViewListener(feedbackHolder.rvQuestionType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // selectPosition is 0-based, so the third item gives type 3. Its hint comes from
                // the parallel hint array.
                feedbackType = selectPosition + 1;
                feedbackHolder.editDesc.setHint(arrExerciseFeedbackHint[selectPosition]);
            }
        });

        feedbackHolder.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackDialog.dismiss();
            }
        });

        // Reset so a type chosen in an earlier dialog does not carry over.
        feedbackType = -1;
        feedbackHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks give 1 or more, so only types 1 to 5 pass. The -1 of no pick, or a sixth
                // or later item, shows the prompt instead.
                if (feedbackType < 0 || feedbackType >= 6) {

                    Toast.makeText(mContext, "请选择问题类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Needs at least 11 characters; for example, a 10-character description is
                // rejected.
                if (feedbackHolder.editDesc.getText().toString().length() > 10) {
                    submitFeedback(questionId, feedbackType);
                } else {
                    Toast.makeText(mContext, "请输入问题描述，且内容不低于10个字符", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Holds the result dialog's views, bound from the Dialog after it is shown.
     */
    public static class ResultDialogViewHolder {
        @BindView(R.id.image_status)
        public ImageView imageStatus;
        @BindView(R.id.tv_beat)
        public TextView tvBeat;
        @BindView(R.id.tv_cridits)
        public TextView tvCridits;
        @BindView(R.id.tv_rightrate)
        public TextView tvRightrate;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.btn_go_on)
        public Button btnGoOn;
        @BindView(R.id.btn_share)
        public Button btnShare;
        @BindView(R.id.btn_next)
        public Button btnNext;
        @BindView(R.id.btn_lottery)
        public Button btnLottery;
        @BindView(R.id.itv_cancel)
        public IconTextView ivCancel;

        public ResultDialogViewHolder(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }
    }

    private AlertDialog resultDialog;
    private ResultDialogViewHolder resultHolder;

    /**
     * Creates and shows a new result dialog and rebinds resultHolder. complete decides whether the
     * user may return to the quiz.
     */
    private void showResultDialog(int complete) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rootView = inflater.inflate(R.layout.alertdialog_exercise_result, null, false);
        resultDialog = new MyDailogBuilder(mContext, R.style.dialog_common).setCustomView(rootView, true).setWidth(0.84f).create().show();
        resultHolder = new ResultDialogViewHolder(resultDialog);
        // When complete is 1, the go-on button is disabled and back or outside taps no longer
        // cancel the dialog.
        resultHolder.btnGoOn.setEnabled(complete != 1);
        resultDialog.setCancelable(complete != 1);
        resultHolder.btnLottery.setEnabled(lotteryCount > 0);

        resultHolder.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns 5019 with the launching intent and closes the screen.
                setResult(5019, getIntent());
                finish();
            }
        });


        resultHolder.btnLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent lotteryIntent = new Intent(mContext, LotteryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("hasLotteryCount", lotteryCount);
                // vid is passed as a string, while the lottery count is passed as an int.
                bundle.putString("vid", exerciseId + "");


                lotteryIntent.putExtras(bundle);
                // Request code 5009 is the one onActivityResult checks to disable the lottery
                // button.
                startActivityForResult(lotteryIntent, 5009);
            }
        });


        resultHolder.btnGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });

        resultHolder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
    }

}
