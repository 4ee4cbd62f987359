/*
 * Shows one exercise question in a WebView page loaded from the app's assets, and lets the user
 * check the answer and report a problem with it. Two asynchronous events must both happen before
 * anything is shown: the page finishing (pageLoaded) and the server returning the question
 * (question). Whichever arrives second calls fillQuestionToWeb, which hands the stem, options A to
 * D and the explanation to the page through ExerciseJavaScript. Clicks in the page come back
 * through the same bridge: confirming shows the correct answer, and feedback opens a dialog whose
 * chosen type and text are posted to the server.
 */
package com.rendavia.mgybsflz.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.SimpleRvAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.QuestionBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.javascript.ExerciseJavaScript;
import com.rendavia.mgybsflz.listener.OnSingleChoseRecylerViewListener;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.utils.ADFilterTool;
import com.rendavia.mgybsflz.utils.PhoneInfoUtils;
import com.rendavia.mgybsflz.utils.StringUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;

import retrofit2.Call;

/**
 * 单题练习页面
 */
public class ExerciseSingleActivity extends BaseActivity {

    @BindView(R.id.wv_exercise)
    public WebView wvExercise;
    /**
     * Bridge exposed to the page as "android". It is created in initWebView and used both to push
     * content into the page and to receive the page's click callbacks.
     */
    private ExerciseJavaScript javaScript;
    /**
     * Starts as the "qid" extra, or 0 when that extra is absent. fillQuestionToWeb overwrites it
     * with the loaded question's id, and feedback is submitted for this value.
     */
    private int questionId;//题目id
    /**
     * Null until getQuestion succeeds. onPageFinished and the success callback each check the
     * other's state, so the page is filled once both are ready.
     */
    private QuestionBean question;
    private AlertDialog feedbackDialog;
    private FeedBackViewHolder feedbackHolder;

    /**
     * The chosen feedback type, stored as the grid position plus 1, or -1 while nothing is chosen.
     */
    private int feedbackType = -1;
    private boolean pageLoaded;//页面是否加载完成

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_single;
    }

    @Override
    public void initData() {
        // With no "qid" extra the id is 0, no request is made, and the page never gets a question.
        questionId = getIntent().getIntExtra("qid", 0);
        if (questionId != 0) {
            getQuestion();
        }
    }


    @Override
    public void initView() {

        initWebView();

    }


    private void initWebView() {

        javaScript = new ExerciseJavaScript(mContext, wvExercise);
        wvExercise.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // The flag is set first so that a question arriving later fills the page itself.
                // If the question came first, it is filled right here.
                pageLoaded = true;
                if (question != null)
                    fillQuestionToWeb();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // The URL is lower-cased before both the ad check and the default handling.
                s = s.toLowerCase();
                if (ADFilterTool.hasAd(mContext, s)) {
                    // A response with null MIME type, encoding and data answers the request with
                    // nothing, so a URL matched by ADFilterTool never loads.
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                // This overload is routed into the string version so that both request paths go
                // through the same ad check.
                String url = request.getUrl().toString();
                return shouldInterceptRequest(webView, url);
            }
        });
        String userAgentString = wvExercise.getSettings().getUserAgentString();
        // Appends the 500-character result of StringUtils.getRandomString to the default user
        // agent.
        wvExercise.getSettings().setUserAgentString(userAgentString + StringUtils.getRandomString(500));
        wvExercise.getSettings().setJavaScriptEnabled(true);
        wvExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // The page calls into ExerciseJavaScript under the global name "android". That only works
        // because JavaScript is enabled above.
        wvExercise.addJavascriptInterface(javaScript, "android");
        // TEXT_AUTOSIZING only exists from API 19, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        wvExercise.setWebChromeClient(new WebChromeClient());
        // Loading starts here; when it completes, onPageFinished sets pageLoaded.
        wvExercise.loadUrl("file:///android_asset/questionWeb/onlineExercise.html");
    }

    /**
     * 提交问题反馈
     */
    private void submitFeedback(int qid, int feedbackType) {
        // The user's text is followed by a source line and the device info from PhoneInfoUtils, so
        // the posted description is longer than what was typed.
        String desc = feedbackHolder.editDesc.getText().toString() + "\n 来源:android \n" +
                PhoneInfoUtils.getPhoneInfo(this);
        Call<BaseResponse> call = RetrofitClient.getAPIService().postExcerciseFeedback(qid,
                feedbackType, 3, desc);
        // Only success dismisses the dialog. On error a toast appears and the dialog stays open
        // with the typed text.
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(mContext,
                        "问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", Toast.LENGTH_SHORT).show();
                feedbackDialog.dismiss();
            }
        });
    }

    /**
     * Both callers first check that question is non-null and that the page has loaded.
     */
    private void fillQuestionToWeb() {
        // From here on, feedback uses the id reported by the loaded question rather than the one
        // from the intent.
        questionId = question.getId();
        QuestionBean.OptionsBean options = question.getOptions();
        String stemQuestion = question.getQuestion();
        String optionA = options.getA();
        String optionB = options.getB();
        String optionC = options.getC();
        String optionD = options.getD();
        String desp = question.getDescription();
        javaScript.setContent(stemQuestion, optionA, optionB, optionC, optionD, desp);
    }

    /**
     * Holds the feedback dialog's views. A new holder is bound each time showFeedbackDialog builds
     * a dialog.
     */
    public static class FeedBackViewHolder {

        @BindView(R.id.icon_feedback_close)
        public TextView iconFeedbackClose;
        @BindView(R.id.rv_question_type)
        public RecyclerView rvQuestionType;
        @BindView(R.id.edit_desc)
        public EditText editDesc;
        @BindView(R.id.tv_sure)
        public TextView tvSure;

        public FeedBackViewHolder(Dialog dialog) {
            // The ids are looked up in the given dialog, so it must already contain the inflated
            // feedback layout.
            ButterKnife.bind(this, dialog);
        }
    }

    private void showFeedbackDialog() {
        // types and hints are parallel arrays: a selected type at position p sets the hint
        // hints[p], so hints needs at least as many entries as types.
        final String[] types = getResources().getStringArray(R.array.arrExerciseFeedback);
        final String[] hints = getResources().getStringArray(R.array.arrExerciseFeedbackHint);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_question_feedback, null, false);

        feedbackDialog = new MyDailogBuilder(mContext)
                .setCustomView(dialogView, true)
                .setWidth(0.84f)
                .create()
                .show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the description EditText
        // inside the dialog.
        feedbackDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The holder is bound after show(), against the dialog instance that the builder returned.
        feedbackHolder = new FeedBackViewHolder(feedbackDialog);
        //反馈类型
        feedbackHolder.rvQuestionType.setAdapter(new SimpleRvAdapter(mContext, R.layout.item_question_feedback_rv, types));
        // Three columns, so the feedback types are laid out three to a row.
        feedbackHolder.rvQuestionType.setLayoutManager(new GridLayoutManager(mContext, 3));
        feedbackHolder.rvQuestionType.addOnItemTouchListener(new OnSingleChoseRecylerViewListener
                (feedbackHolder.rvQuestionType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // selectPosition is the listener's field, read after super.onItemClick. The type
                // is stored one-based: tapping the third item (position 2) gives feedbackType 3.
                feedbackType = selectPosition + 1;
                feedbackHolder.editDesc.setHint(hints[selectPosition]);
            }
        });

        //close
        feedbackHolder.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedbackDialog.dismiss();
            }
        });

        //submit
        feedbackType = -1;
        // feedbackType was reset to -1 just above, so confirming before picking a type shows a
        // prompt instead of submitting.
        feedbackHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only values 0 to 5 pass; the -1 left by the reset is rejected here.
                if (feedbackType < 0 || feedbackType >= 6) {
                    Toast.makeText(mContext, "请选择问题类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                // More than 10 characters are required: a 10-character description is rejected,
                // and an 11-character one is submitted.
                if (feedbackHolder.editDesc.getText().toString().length() > 10) {
                    submitFeedback(questionId, feedbackType);
                } else {
                    Toast.makeText(mContext, "请输入问题描述，且内容不低于10个字符", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void bindListener() {
        // This uses javaScript, which initWebView creates, so bindListener must run after
        // initView.
        javaScript.setOnWebClickListener(new ExerciseJavaScript.OnWebClickListener() {
            @Override
            public void onConfirmClick(String chose) {
                String tip = "选了" + chose + "正确答案为" + question
                        .getAnswer();
                // The bridge callback may arrive off the main thread, so the call back into the
                // WebView is posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The correct answer comes from the loaded question, so question must be
                        // non-null by the time the page can be confirmed.
                        javaScript.showResult(question.getAnswer());
                    }
                });
            }

            @Override
            public void onFeedbackClick() {
                showFeedbackDialog();
            }

            @Override
            public void onRecommendVideoClick() {

            }
        });
    }

    /**
     * Fetches the question for the current questionId asynchronously. On error only a toast is
     * shown, and question stays null.
     */
    public void getQuestion() {
        Call<BaseResponse<QuestionBean>> call = mAPIService.getQuestion(questionId);
        call.enqueue(new HttpCallback<BaseResponse<QuestionBean>>() {

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<QuestionBean>> call, BaseResponse<QuestionBean> response) {
                question = response.getData();
                // If the page is still loading, onPageFinished fills the question in later
                // instead.
                if (pageLoaded) {
                    fillQuestionToWeb();
                }
            }
        });
    }

}
