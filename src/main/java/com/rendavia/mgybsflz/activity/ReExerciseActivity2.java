/*
 * Runs a multiple-choice exercise inside a WebView that loads a local HTML page, with native views
 * for the title, difficulty and progress counter. Loading is chained: initView sets up the page,
 * the page finishing triggers the question request, and the response fills questions and pushes
 * question 0 to the page. Java drives the page through javascript: URLs posted to the WebView. The
 * page answers through the JavaScriptInterface methods, which post Messages to handler so that
 * answer checking and navigation run on the main thread. currentIndex is the single cursor into
 * questions that every one of these steps reads and advances.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.OnlineExcerciseData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.StringTransform;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 选择题练习
 */
public class ReExerciseActivity2 extends BaseActivity {
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_titlename)
    public TextView tvTitlename;
    @BindView(R.id.icon_grade)
    public IconTextView iconGrade;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;
    @BindView(R.id.tv_maxnum)
    public TextView tvMaxnum;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.webviewContent)
    public WebView webviewContent;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.image_logo)
    public TextView imageLogo;
    @BindView(R.id.layout_progress)
    public LinearLayout layoutProgress;
    @BindView(R.id.layout_loading)
    public FrameLayout layoutLoading;
    @BindView(R.id.layout_bule_bg)
    public RelativeLayout layoutBuleBg;
    @BindView(R.id.image_answer_result)
    public ImageView imageAnswerResult;
    @BindView(R.id.tv_answer_result)
    public TextView tvAnswerResult;
    @BindView(R.id.layout_answer_result)
    public RelativeLayout layoutAnswerResult;
    @BindView(R.id.Layout_all)
    public RelativeLayout LayoutAll;


    private JavaScriptInterface jsInterface;
    private String emptyText = "";
    private String vid;
    /**
     * Created empty in initData and filled only when the server answers; loadQuestions needs it
     * non-null, so initData must have run before the page finishes loading.
     */
    private List<OnlineExcerciseData.QuestionsBean> questions;
    private int questionCount;
    /**
     * Zero-based index of the question on screen; the counter shows currentIndex + 1, so with 5
     * questions it reads 1 through 5.
     */
    private int currentIndex = 0;
    private int pendingCount;

    /**
     * Values of Message.what that JavaScriptInterface sends and handler switches on.
     */
    private final int msgNone = 0x00;
    private final int msgOne = 0x01;
    private final int msgPaintComplete = 0x02;
    private final int msgConfirm = 0x03;
    private final int msgSkip = 0x04;
    private final int msgNext = 0x05;
    private final int msgExerciseEnd = 0x06;


    private void loadQuestions() {
        // The vid read from the launching Intent selects which exercise's questions the server
        // returns.
        mAPIService.getQuestion(vid).enqueue(new HttpCallback<BaseResponse<OnlineExcerciseData>>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<OnlineExcerciseData>> call, BaseResponse<OnlineExcerciseData> response) {
                OnlineExcerciseData data = response.getData();
                // An exercise with no questions ends here, as when the last question is done.
                questions.addAll(data.getQuestions());
                if (questions.isEmpty()) {
                    Toast.makeText(mContext, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                questionCount = questions.size();


                tvTitlename.setText("当前练习：" + data.getTitle());
                tvMaxnum.setText("/" + questionCount);
                tvProgress.setText("" + (currentIndex + 1));
                // The header is filled from the first question, which matches currentIndex being 0
                // at this point.
                tvGrade.setText(questions.get(0).getHard());

                // loadQuestions is started from onPageFinished, so the page has loaded by the time
                // question 0 is pushed into it.
                jsInterface.setContent(questions.get(0).getQuestion(), questions.get(0).getOptions().getA(), questions.get(0).getOptions().getB(), questions.get(0).getOptions().getC(), questions.get(0).getOptions().getD(), questions.get(0).getDescription());
            }
        });


    }

    private void initWebView() {
        jsInterface = new JavaScriptInterface(this);
        // Questions are requested only after the page has loaded, so the javascript: calls that
        // follow have a page to run in.
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadQuestions();
            }
        });
        webviewContent.getSettings().setJavaScriptEnabled(true);
        webviewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes jsInterface to the page's scripts as the global object android, so a script can
        // call, for example, android.confirmClick('A').
        webviewContent.addJavascriptInterface(jsInterface, "android");
        // TEXT_AUTOSIZING was added in API 19, so older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webviewContent.setWebChromeClient(new WebChromeClient());
        // Starts the chain: this load ends in onPageFinished, which requests the questions.
        webviewContent.loadUrl("file:///android_asset/questionWeb/reExercise.html");
    }

    @Override
    public void bindListener() {
    }


    /**
     * Reached through msgConfirm after the load window is shown. It reveals the correct answer on
     * the page, compares that answer with the chosen one ignoring case, shows the matching image
     * and text for two seconds, and then closes the load window. It never moves currentIndex; the
     * page's next and skip actions do that.
     */
    private void checkAnswer(final String answerStr) {
        if (questions.size() >= currentIndex + 1) {
            tvProgress.setText(currentIndex + 1 + "");
            jsInterface.showResult(questions.get(currentIndex).getAnswer());
            layoutAnswerResult.setVisibility(View.VISIBLE);
            if (questions.get(currentIndex).getAnswer().equalsIgnoreCase(answerStr)) {
                imageAnswerResult.setImageBitmap(mImageManager.readBitMap(this, R.drawable.answer_result_happy));
                tvAnswerResult.setText("恭喜你~回答正确");
            } else {
                imageAnswerResult.setImageBitmap(mImageManager.readBitMap(this, R.drawable.answer_result_cry));
                tvAnswerResult.setText("啊哦~回答错了哟");
            }
            // A Handler created here binds to the main thread's looper, because checkAnswer runs
            // from handler, so the overlay is hidden on the UI thread 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutAnswerResult.setVisibility(View.GONE);
                }
            }, 2000);
            hideLoadWindow();
        }

    }


    /**
     * Advances only while another question exists. With 5 questions, currentIndex 3 moves to 4
     * because 5 > 4; at 4 the test 5 > 5 fails and the activity finishes. Unlike
     * skipToNextQuestion, it also hides any answer overlay still showing.
     */
    private void goToNextQuestion() {
        if (questions.size() > currentIndex + 1) {
            currentIndex = currentIndex + 1;

            tvGrade.setText(questions.get(currentIndex).getHard());
            tvProgress.setText(currentIndex + 1 + "");
            jsInterface.setContent(questions.get(currentIndex).getQuestion(), questions.get(currentIndex).getOptions().getA(), questions.get(currentIndex).getOptions().getB(), questions.get(currentIndex).getOptions().getC(), questions.get(currentIndex).getOptions().getD(), questions.get(currentIndex).getDescription());
        } else {
            Toast.makeText(this, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
            finish();
        }
        layoutAnswerResult.setVisibility(View.GONE);
    }

    /**
     * Uses the same advance-or-finish rule as goToNextQuestion but leaves layoutAnswerResult as it
     * is.
     */
    private void skipToNextQuestion() {
        if (questions.size() > currentIndex + 1) {
            currentIndex = currentIndex + 1;
            tvGrade.setText(questions.get(currentIndex).getHard());
            tvProgress.setText(currentIndex + 1 + "");
            jsInterface.setContent(questions.get(currentIndex).getQuestion(), questions.get(currentIndex).getOptions().getA(), questions.get(currentIndex).getOptions().getB(), questions.get(currentIndex).getOptions().getC(), questions.get(currentIndex).getOptions().getD(), questions.get(currentIndex).getDescription());
        } else {
            Toast.makeText(this, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Created as a field initializer, so it binds to the main thread that constructs the activity.
     * Bridge calls arrive on another thread, and routing them through here lets them touch views
     * from the thread that owns them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgPaintComplete:
                    // After the page reports it has drawn a question, the ScrollView returns to
                    // the top so each question starts unscrolled.
                    scrollView.scrollTo(0, 0);
                    break;
                case msgConfirm:
                    // Opened before checkAnswer, which closes it when it finishes.
                    showLoadWindow("正在提交");
                    checkAnswer(msg.getData().getString("answerStr"));
                    break;

                case msgSkip:
                    skipToNextQuestion();
                    break;
                case msgNext:
                    goToNextQuestion();
                    break;
                case msgExerciseEnd:
                    // The page's end signal leaves the screen the same way the back key does.
                    onBackPressed();
                    break;
            }
        }

    };

    /**
     * Calls go both ways: setContent and showResult are invoked from Java to drive the page, while
     * the remaining methods are invoked by the page's scripts and only post a Message to handler.
     */
    public class JavaScriptInterface {
        public Context context;

        public JavaScriptInterface(Context c) {
            context = c;
        }

        /**
         * js方法，设置题目内容
         */
        @JavascriptInterface
        public void setContent(final String question, final String optionA, final String optionB, final String optionC, final String optionD, final String description) {
            // Posting to the WebView makes loadUrl run on the UI thread, which WebView requires,
            // whichever thread called this method.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Each argument is passed through StringTransform.stringToJson before being
                    // placed inside single quotes in the javascript: URL, in the order question,
                    // A, B, C, D, description.
                    webviewContent.loadUrl("javascript: setContent('" + StringTransform.stringToJson(question, true) + "','" + StringTransform.stringToJson(optionA, true) + "','" + StringTransform.stringToJson(optionB, true) + "','" + StringTransform.stringToJson(optionC, true) + "','" + StringTransform.stringToJson(optionD, true) + "','" + StringTransform.stringToJson(description, true) + "')");
                }
            });
        }

        /**
         * 只有一个参数的js方法，展示答案
         */
        @JavascriptInterface
        public void showResult(final String answer) {
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    webviewContent.loadUrl("javascript: showResult('" + StringTransform.stringToJson(answer, true) + "')");
                }
            });
        }


        @JavascriptInterface
        public void paintComplete() {
            Message msg = new Message();
            msg.what = msgPaintComplete;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void confirmClick(String answerStr) {
            // The chosen answer travels in the Message's Bundle under "answerStr", the key the
            // msgConfirm case reads back for checkAnswer.
            Message msg = new Message();
            msg.what = msgConfirm;
            Bundle bundle = new Bundle();
            bundle.putString("answerStr", answerStr);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void skipClick() {
            Message msg = new Message();
            msg.what = msgSkip;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void nextClick() {
            Message msg = new Message();
            msg.what = msgNext;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void exerciseEnd() {
            Message msg = new Message();
            msg.what = msgExerciseEnd;
            handler.sendMessage(msg);
        }

    }

    @Override
    public void initData() {
        // Requires the launching Intent to carry extras with a "vid" string, because getExtras()
        // returns null when an Intent has no extras.
        vid = getIntent().getExtras().getString("vid");
        questions = new ArrayList<>();
    }

    @Override
    public void initView() {
        // All loading starts from the WebView; the data request waits for the page to finish.
        initWebView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reexercise2;
    }

}
