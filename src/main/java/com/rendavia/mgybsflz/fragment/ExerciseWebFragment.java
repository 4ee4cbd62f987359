/*
 * Shows one exercise question in a WebView page loaded from app assets, and ties it to a feedback
 * flow and a video-ordering flow. The question and its position come from the arguments. When the
 * page finishes loading, the question is rendered, and if it was already answered its choice and
 * answer are shown again. Clicks that arrive through ExerciseJavaScript either send the confirmed
 * answer to the host activity or start the video check. showResult fetches a recommended video
 * into vid and title, and checkVideoOrder and submitOrder later reuse those values to play the
 * video or order it.
 */
package com.rendavia.mgybsflz.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.activity.ExerciseOnceDayActivity;
import com.rendavia.mgybsflz.activity.SettingActivity;
import com.rendavia.mgybsflz.activity.VideoFullActivity;
import com.rendavia.mgybsflz.adapter.SimpleRvAdapter;
import com.rendavia.mgybsflz.baseclass.BaseFragment;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.QuestionBean;
import com.rendavia.mgybsflz.bean.RecommendVideoBean;
import com.rendavia.mgybsflz.bean.SubmitOrderBean;
import com.rendavia.mgybsflz.bean.VideoIsOrderBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.javascript.ExerciseJavaScript;
import com.rendavia.mgybsflz.listener.OnSingleChoseRecylerViewListener;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.utils.ADFilterTool;
import com.rendavia.mgybsflz.utils.NetworkUtil;
import com.rendavia.mgybsflz.utils.PhoneInfoUtils;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;

import retrofit2.Call;

/**
 * Uses mContext, mAPIService, mInflater and the loading window from BaseFragment. javaScript is
 * only assigned in initWebView, so anything that uses it must run after initHolder.
 */
public class ExerciseWebFragment extends BaseFragment {
    @BindView(R.id.wv_exercise)
    public WebView wvExercise;
    /**
     * Read from the "exercise" argument. It stays null when no arguments were set, and then
     * rendering is skipped.
     */
    private QuestionBean question;
    private ExerciseJavaScript javaScript;
    /**
     * Index sent back to ExerciseOnceDayActivity along with a confirmed answer. It is 0 when there
     * are no arguments.
     */
    private int position;
    private boolean pageFinished;
    /**
     * Replaced on every showFeedbackWindow call. submitFeedback dismisses whichever dialog is
     * stored here when its request succeeds.
     */
    private AlertDialog feedbackDialog;
    private FeedBackViewHolder feedbackHolder;
    /**
     * The grid index plus one. -1 means no type has been picked, and the submit button rejects it.
     */
    private int feedbackType = -1;
    private boolean notified;


    @Override
    public void initData() {

    }

    /**
     * Fetches the video recommended for this question, keeps its vid and title for the later order
     * check, and asks the page to show the video entry. On failure it only hides the loading
     * window and leaves vid and title as they were.
     */
    private void loadRecommendVideo() {
        showLoadWindow("正在加载中...");
        mAPIService.getRecommendVideoData(question.getId()).enqueue(new HttpCallback<BaseResponse<RecommendVideoBean>>() {

            @Override
            public void onError(int i, String message) {
                hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse<RecommendVideoBean>> call, BaseResponse<RecommendVideoBean> t) {
                hideLoadWindow();
                RecommendVideoBean data = t.getData();
                vid = data.getVid();
                title = data.getTitle();
                javaScript.showVideo(title, true);
            }
        });
    }

    /**
     * Set by loadRecommendVideo. checkVideoOrder and submitOrder send whatever is stored here,
     * which is the empty string until a recommendation has arrived.
     */
    private String vid = "";
    private String title = "";

    /**
     * Asks the server whether vid is already ordered. An ordered video is played according to the
     * network type. Otherwise a dialog offers to order it through submitOrder.
     */
    private void checkVideoOrder() {
        showLoadWindow("正在加载中...");
        mAPIService.getVideoIsOrderData(vid).enqueue(new HttpCallback<BaseResponse<VideoIsOrderBean>>() {
            @Override
            public void onError(int i, String message) {
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoIsOrderBean>> call, BaseResponse<VideoIsOrderBean> t) {
                VideoIsOrderBean data = t.getData();
                hideLoadWindow();
                // Only the value 1 counts as ordered. Any other value takes the ordering-dialog
                // path.
                boolean isOrder = data.getIsorder() == 1;

                if (isOrder) {//已经点播
                    Intent intent = new Intent(mContext, VideoFullActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("vid", vid);
                    bundle.putString("title", title);
                    bundle.putBoolean("canShare", false);
                    intent.putExtras(bundle);

                    boolean cardNetSwitch;
                    // netType -1 only shows a toast, and 1 starts playback at once. Every other
                    // value is treated as mobile data and depends on the cached CARD_NET_SWITCH
                    // flag.
                    int netType = NetworkUtil.GetNetype(mContext);
                    cardNetSwitch = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                    switch (netType) {
                        case -1://无网
                            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                            break;
                        case 1://wifi
                            startActivity(intent);
                            break;

                        default:
                            if (cardNetSwitch) {//用流量观看
                                startActivity(intent);
                                Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                            } else {
                                // With the switch off, playback is not started from here. The
                                // dialog can only cancel or open SettingActivity.
                                MyDailogBuilder dialog = new MyDailogBuilder(mContext);
                                dialog.setTitle("提示").setContent("当前无wifi，是否允许用流量播放")
                                        .addCancelBtn()
                                        .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                            @Override
                                            public void confirmBtnOnClick(AlertDialog materialDialog) {
                                                Intent intent1 = new Intent(mContext, SettingActivity.class);
                                                startActivity(intent1);
                                                materialDialog.dismiss();

                                            }
                                        })
                                        .create()
                                        .show();
                            }
                            break;


                    }


                } else {//未点播

                    /**
                     * 弹出框
                     */
                    final Dialog dialog = new Dialog(mContext, R.style.dialog_center);
                    View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_exercise_recommend_video, null);
                    dialog.setContentView(viewDialog);
                    dialog.show();
                    TextView tvCancel = (TextView) viewDialog.findViewById(R.id.tv_cancel);
                    TextView tvOnDemand = (TextView) viewDialog.findViewById(R.id.tv_on_demand);
                    // Cancel only closes the dialog. The order button calls submitOrder and closes
                    // the dialog without waiting for the request to finish.
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    tvOnDemand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitOrder();
                            dialog.dismiss();
                        }
                    });

                }
            }
        });
    }

    /**
     * Sets the client and the "android" bridge before loadUrl, so onPageFinished fires for the
     * asset page and the page can call into ExerciseJavaScript.
     */
    private void initWebView() {
        javaScript = new ExerciseJavaScript(mContext, wvExercise);
        wvExercise.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinished = true;
                // The question is sent to the page only after it has finished loading. With a null
                // question the page is left as it loaded.
                if (question != null) {

                    showQuestion();

                    String str = "questionBean.isdo()" + question.isdo();
                    // For an already answered question, the stored choice and the correct answer
                    // are shown again. This is posted to the UI thread and skipped when the
                    // fragment is detached or has no activity.
                    if (question.isdo()) {
                        if (!isDetached() && getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    String str2 = "questionBean.getChoice()" + question.getChoice();
                                    javaScript.showChoice(question.getChoice());
                                    javaScript.showResult(question.getAnswer());

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Both overloads end here. The lower-cased URL is checked with ADFilterTool.hasAd,
                // and a match gets an empty response, so that resource loads no content.
                String tem = url.toLowerCase();
                if (ADFilterTool.hasAd(mContext, tem)) {
                    return new WebResourceResponse(null, null, null);
                }

                return super.shouldInterceptRequest(view, tem);
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Newer WebView versions call this overload. It forwards the URL string so that
                // both paths share one filter.
                return this.shouldInterceptRequest(view, url);

            }

        });
        String personUserAgent = wvExercise.getSettings().getUserAgentString();
        wvExercise.getSettings().setUserAgentString(personUserAgent + ADFilterTool.getRandomString(500));


        wvExercise.getSettings().setJavaScriptEnabled(true);
        wvExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes ExerciseJavaScript to page script under the name android. Calls the page makes
        // through it reach the handlers set in bindListener.
        wvExercise.addJavascriptInterface(javaScript, "android");

        // TEXT_AUTOSIZING is only available from API 19, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        wvExercise.setWebChromeClient(new WebChromeClient());
        wvExercise.loadUrl("file:///android_asset/questionWeb/onceDayExercise.html");
    }

    @Override
    public void bindListener() {
        // Must run after initHolder, because javaScript is created in initWebView. A feedback
        // click does nothing here.
        javaScript.setOnWebClickListener(new ExerciseJavaScript.OnWebClickListener() {
            @Override
            public void onFeedbackClick() {
            }

            @Override
            public void onConfirmClick(final String answer) {

                // Moves to the UI thread before touching the activity. The cast requires that this
                // fragment be hosted by ExerciseOnceDayActivity and still attached.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ((ExerciseOnceDayActivity) getActivity()).markDoQuestionByFm(position, answer);
                    }
                });

            }

            @Override
            public void onRecommendVideoClick() {

                // Relies on vid from an earlier loadRecommendVideo. Before that call, it checks
                // the empty string.
                checkVideoOrder();
            }
        });
    }

    @Override
    public View getLayourView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return mInflater.inflate(R.layout.fragment_exercise_web, null, false);
    }

    @Override
    public void initHolder(View view) {
        // The arguments are read before initWebView, so question is already set when the page
        // finishes loading.
        Bundle argument = getArguments();
        if (argument != null) {
            question = (QuestionBean) argument.getSerializable("exercise");
            position = argument.getInt("position");
        }
        initWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5015 shows the success toast. Other results are handled by the
        // superclass alone.
        if (resultCode == 5015) {
            Toast.makeText(mContext, "点播成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new feedback dialog on every call: a three-column grid of types from
     * arrExerciseFeedback, a description box and a submit button. Submitting needs a chosen type
     * and a description longer than ten characters.
     */
    public void showFeedbackWindow() {

        String[] arrExerciseFeedback = getResources().getStringArray(R.array.arrExerciseFeedback);
        View view = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_question_feedback, null, false);
        feedbackDialog = new MyDailogBuilder(mContext)
                .setCustomView(view, true)
                .setWidth(0.84f)
                .create()
                .show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the description field in
        // this custom view.
        feedbackDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Bound from the dialog after show(), so the custom view is already part of the dialog's
        // window when the holder looks up its views.
        feedbackHolder = new FeedBackViewHolder(feedbackDialog);
        SimpleRvAdapter adapter = new SimpleRvAdapter(mContext, R.layout.item_question_feedback_rv, arrExerciseFeedback);
        feedbackHolder.rvQuestionType.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        feedbackHolder.rvQuestionType.setLayoutManager(gridLayoutManager);
        OnSingleChoseRecylerViewListener onSingleChoseRecylerViewListener = new OnSingleChoseRecylerViewListener(feedbackHolder.rvQuestionType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // Reads the listener's static selectPosition after the base handler has run, and
                // adds one. Tapping the first cell (index 0) gives type 1, and the third cell
                // gives type 3.
                feedbackType = OnSingleChoseRecylerViewListener.selectPosition + 1;
            }
        };
        feedbackHolder.rvQuestionType.addOnItemTouchListener(onSingleChoseRecylerViewListener);
        feedbackHolder.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackDialog.dismiss();
            }
        });
        // Reset so each new dialog starts with no type chosen, whatever an earlier dialog left
        // behind.
        feedbackType = -1;
        feedbackHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only values 0 to 5 pass. The untouched -1 shows the choose-a-type prompt.
                if (feedbackType < 0 || feedbackType >= 6) {
                    Toast.makeText(mContext, "请选择问题类型", Toast.LENGTH_SHORT).show();
                } else {
                    // The length must be more than 10. A 10-character description is rejected, and
                    // an 11-character one is sent.
                    if (feedbackHolder.editDesc.getText().toString().length() > 10) {
                        submitFeedback(question.getId(), feedbackType);
                    } else {
                        Toast.makeText(mContext, "请输入问题描述，且内容不低于10个字符", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    /**
     * Posts the typed text with a source line and PhoneInfoUtils.getPhoneInfo output appended,
     * together with the question id, the type and a fixed from value of 3. No loading window is
     * shown. On error the dialog stays open so the user can try again, and on success it is
     * dismissed.
     */
    private void submitFeedback(int id, int questionType) {
        String content = feedbackHolder.editDesc.getText().toString();
        int from = 3;
        content += "\n" + " 来源:android \n" + PhoneInfoUtils.getPhoneInfo(mContext);

        RetrofitClient.getAPIService().postExcerciseFeedback(id, questionType, from, content).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int i, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse t) {
                Toast.makeText(mContext, "问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", Toast.LENGTH_SHORT).show();
                feedbackDialog.dismiss();

            }
        });
    }

    /**
     * Collects the question text, difficulty, options A to D and the explanation, and passes them
     * to the page in a single setContent call. question and its options must be non-null.
     */
    private void showQuestion() {
        QuestionBean.OptionsBean options = question.getOptions();
        String content = question.getQuestion();
        String a = options.getA();
        String b = options.getB();
        String c = options.getC();
        String d = options.getD();
        String analysis = question.getDescription();
        javaScript.setContent(content, question.getHard(), a, b, c, d, analysis);
    }

    /**
     * The page receives the correct answer, the stored choice and the user's input. When
     * alreadyNotify is false, the recommended-video fetch starts, so the caller decides whether
     * the video prompt follows.
     */
    public void showResult(final String userInput, final boolean alreadyNotify) {
        javaScript.showResult(question.getAnswer(), question.getChoice(), userInput);

        if (!alreadyNotify) {
            //未提醒点播流程
            loadRecommendVideo();
        }

    }

    /**
     * Holds the four views of the feedback dialog. The fields are public so the binding class can
     * assign them.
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

        public FeedBackViewHolder(Dialog view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Creates an order for vid, with the first two arguments left empty, then opens
     * ConfirmOrderActivity with the returned id as a string and the type onDemand. The request
     * code is 5003, so the result comes back to onActivityResult.
     */
    private void submitOrder() {
        showLoadWindow("正在加载中...");
        mAPIService.postSubmitOrder("", "", vid).enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int i, String message) {
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> t) {
                SubmitOrderBean data = t.getData();
                hideLoadWindow();
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(data.getId()));
                bundle.putString("type", "onDemand");
                intent.putExtras(bundle);
                startActivityForResult(intent, 5003);

            }
        });

    }

}
