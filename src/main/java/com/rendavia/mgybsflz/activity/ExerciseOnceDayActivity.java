/*
 * Runs a per-user daily quiz. On start it fetches the user's daily totals and done flag. It then
 * either resumes questions cached earlier the same day or, on a tap of the start panel, downloads
 * a fresh set, wraps each question in a pager page and plays a three-second loading spin. The
 * bottom button walks each question through confirm, next and finish, while a one-second handler
 * tick times each answer. Finishing submits a credit score computed from the answers and refetches
 * the totals into exerciseData; a true Boolean event from the bus then animates the gains against
 * the totals captured at start, and questions plus the day they were cached persist in two
 * userId-keyed maps.
 */
package com.rendavia.mgybsflz.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.ExerciseOnceDayBean;
import com.rendavia.mgybsflz.bean.ExerciseOnceDayData;
import com.rendavia.mgybsflz.bean.QuestionBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.fragment.ExerciseWebFragment;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.ValueStore;
import com.rendavia.mgybsflz.utils.VisibleUtil;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;
import com.rendavia.mgybsflz.utils.eventBus.Event;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;
import com.rendavia.mgybsflz.utils.eventBus.EventObserver;
import com.rendavia.mgybsflz.view.NoScrollViewPager;
import com.rendavia.mgybsflz.view.TopBar;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * Listens for Boolean events on the app bus; registration happens in initView and removal in
 * onDestroy.
 */
public class ExerciseOnceDayActivity extends BaseActivity implements EventObserver<Boolean> {
    /**
     * Cache keys for the two userId-keyed maps: one holds each user's question list, the other the
     * yyyy-MM-dd day that list was stored.
     */
    public static final String EXERCISE_ONCEDAY_QUESTION = "EXERCISE_ONCEDAY_QUESTION_MAP";
    public static final String EXERCISE_ONCEDAY_DATE = "EXERCISE_ONCEDAY_DATE_MAP";
    private List<QuestionBean> questions;
    /**
     * Totals seen on first load, kept as strings and parsed as ints in showScoreAnimation to
     * derive the gains; the "0" defaults apply until the first fetch succeeds.
     */
    private String oldCounts="0",oldRank="0",oldCredits="0";
    /**
     * resumeIndex is the count of answered questions, used as the page to reopen; selectedIndex is
     * the page whose option was last picked, -1 until any pick.
     */
    private int resumeIndex = 0, selectedIndex = -1;
    private String selectedChoice = "";
    //未答题/答题中/答题完成
    private static final int STATE_CAN_DO = 0;
    /**
     * The server's is_done value is stored directly in state, so its 0 and 1 must line up with
     * STATE_CAN_DO and this constant.
     */
    private static final int STATE_FINISHED = 1;
    /**
     * The server never supplies -1 through the shown code; it is set locally once today's
     * questions are in hand and some remain unanswered.
     */
    private static final int STATE_CONTINUE = -1;
    private int state;
    /**
     * The adapter reads fragments directly, so every append must be followed by
     * notifyDataSetChanged, as setupRunnable does.
     */
    private FragmentPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private int elapsedSeconds = 0;//记录答题秒数
    /**
     * Created in initData; carries both setupRunnable and the self-repeating timerRunnable.
     */
    private Handler handler;
    private Runnable setupRunnable;
    private Runnable timerRunnable;
    @BindView(R.id.vp_exercise)
    public NoScrollViewPager vpExercise;
    @BindView(R.id.tv_choose)
    public TextView tvChoose;
    @BindView(R.id.tv_continue)
    public TextView tvContinue;
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.rl_first)
    public RelativeLayout rlFirst;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.iv_state_bg)
    public ImageView ivStateBg;
    @BindView(R.id.fm_state)
    public FrameLayout fmState;
    @BindView(R.id.tv_loading_count)
    public TextView tvLoadingCount;
    @BindView(R.id.rl_continue)
    public RelativeLayout rlContinue;
    @BindView(R.id.tv_continue_count)
    public TextView tvContinueCount;
    @BindView(R.id.tv_state_des)
    public TextView tvStateDes;
    @BindView(R.id.ll_counts)
    public LinearLayout llCounts;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.tv_credits)
    public TextView tvCredits;
    @BindView(R.id.tv_add_count)
    public TextView tvAddCounts;
    @BindView(R.id.tv_add_rank)
    public TextView tvAddRanks;
    @BindView(R.id.tv_add_credits)
    public TextView tvAddCredits;
    private String userId;
    /**
     * Both maps are loaded from cache in initData and rewritten whole on every save, keyed by
     * userId so each user on the device keeps separate progress.
     */
    private Map<String,String> dateMap;
    private Map<String, List<QuestionBean>> questionMap;
    private ExerciseOnceDayData exerciseData;//包含用户每日练习的积分
    private Dialog loadingDialog;

    @Override
    public void bindListener() {
        // The back arrow goes through onBackPressed so it gets the same leave-the-quiz handling as
        // the system back key.
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback is only offered once the question on screen is answered; pages and
                // questions share indexes because setupRunnable builds one fragment per question
                // in order.
                if (questions.get(vpExercise.getCurrentItem()).isdo()) {
                    ExerciseWebFragment fragment = (ExerciseWebFragment) fragments.get(vpExercise.getCurrentItem());
                    fragment.showFeedbackWindow();
                } else {
                    Toast.makeText(mContext, "做完此习题才能报错", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens past the end of the question list, or before any page has
                // reported a pick through markDoQuestionByFm.
                if (vpExercise.getCurrentItem() >= questions.size()) return;
                if (selectedIndex == -1 && TextUtils.isEmpty(selectedChoice)) {
                    return;
                } else {
                    // The button label doubles as its mode: 确定选择 confirms the pick, 下一题 advances
                    // and 完成 submits, so the labels set below must match these checks exactly.
                    if (tvChoose.getText().equals("确定选择")) {
                        // Stopping the tick first freezes elapsedSeconds for the time shown in the
                        // result.
                        handler.removeCallbacks(timerRunnable);
                        QuestionBean question = questions.get(selectedIndex);
                        question.setIsdo(true);
                        question.setChoice(selectedChoice);
                        // Runs after the question is marked done, so the start panel's count
                        // already includes it.
                        refreshDoneState();
                        ExerciseWebFragment fragment = (ExerciseWebFragment) fragments.get(selectedIndex);
                        // An answer given within the first second still shows 1 second rather than
                        // 0.
                        if (elapsedSeconds == 0) elapsedSeconds = elapsedSeconds + 1;
                        // The choice is upper-cased before comparing, so a pick of "b" matches an
                        // answer stored as "B".
                        if (question.getChoice().toUpperCase().equals(question.getAnswer())) {
                            fragment.showResult(DateUtils.transformTime(elapsedSeconds), true);
                        } else {
                            fragment.showResult(DateUtils.transformTime(elapsedSeconds), false);
                        }
                        // Reset so the next question is timed from zero.
                        elapsedSeconds = 0;
                        // On the last page, for example index 4 of 5 questions, the button becomes
                        // the finish step; otherwise it offers the next page.
                        if (selectedIndex == questions.size() - 1) {
                            tvChoose.setText("完成");
                        } else {
                            tvChoose.setText("下一题");
                        }
                    } else if (tvChoose.getText().equals("下一题")) {
                        // Advancing disables and greys the button until the new page reports a
                        // pick, then restarts the tick for that question.
                        vpExercise.setCurrentItem(vpExercise.getCurrentItem() + 1, true);
                        tvChoose.setText("确定选择");
                        tvChoose.setEnabled(false);
                        tvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.font_82));
                        handler.postDelayed(timerRunnable, 1000);
                    } else if (tvChoose.getText().equals("完成")) {
                        commitResult();
                    }
                }
            }
        });

        // Consuming every touch keeps taps on the overlay from reaching views behind it while it
        // is shown.
        rlFirst.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        fmState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the not-started state loads questions; taps in the finished state do
                // nothing.
                if (state == STATE_CAN_DO) {//未开始
                    tvLoadingCount.setVisibility(View.VISIBLE);
                    ivStateBg.setImageResource(R.drawable.exer_onceday_loading);
                    loadQuestions();
                } else if (state == STATE_CONTINUE) {//继续做
                    // Resuming hides the overlay, shows the pager at its current page with the
                    // feedback button, and restarts the per-question tick.
                    VisibleUtil.setVisibleWithAlpha(rlFirst, View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                    handler.postDelayed(timerRunnable, 1000);
                    topbar.setTitle(String.format("每日练习（%d/%d)", vpExercise.getCurrentItem() + 1, questions.size()));
                }
            }
        });

        vpExercise.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The title shows the 1-based page, so position 2 of 5 reads 3/5, and it changes
                // only while answering; the overlay keeps the plain title.
                if (rlBottom.getVisibility() == View.VISIBLE) {
                    topbar.setTitle(String.format("每日练习（%d/%d)", position + 1, questions.size()));
                }
            }
        });
    }

    @Override
    public void initData() {
        // Stored for the lifetime of this screen and removed again in onDestroy.
        ValueStore.put(this, "APP_SHARE_KEY", 4);
        userId = CacheUtils.getString(mContext, "USER_ID");
        // A missing cache entry gives a fresh empty map, so later puts can assume the maps are
        // non-null.
        questionMap=(Map<String, List<QuestionBean>>) CacheUtils.getObject(mContext, EXERCISE_ONCEDAY_QUESTION);
        if(questionMap==null){
            questionMap=new HashMap<String, List<QuestionBean>>();
        }
        dateMap=(Map<String, String>) CacheUtils.getObject(mContext, EXERCISE_ONCEDAY_DATE);
        if(dateMap==null){
            dateMap=new HashMap<String, String>();
        }
        handler = new Handler();




        // Builds the pages for the current questions and saves them. It is posted after a fresh
        // download and when resuming today's cache, and must run only after questions is set.
        setupRunnable = new Runnable() {
            @Override
            public void run() {
                if (questionMap!=null&&questions!=null) {
                    // Counting answered questions while the pages are built gives the page to
                    // reopen. With 2 of 5 done, resumeIndex ends at 2, the third page, which is
                    // the first open one when answers were given in page order.
                    resumeIndex = 0;
                    for (int i = 0; i < questions.size(); i++) {
                        final QuestionBean question = questions.get(i);
                        final String dataString = "" + question.getId();
                        if (question.isdo()) {
                            resumeIndex++;
                        }
                        ExerciseWebFragment ewfm = new ExerciseWebFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("exercise", question);
                        bundle.putInt("position", i);
                        ewfm.setArguments(bundle);
                        fragments.add(ewfm);
                        // Pager updates go through runOnUiThread because the adapter and ViewPager
                        // must be touched on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                                vpExercise.setCurrentItem(resumeIndex);
                            }
                        });
                    }
                    // Saving right after the pages are built stamps the set with today's date, so
                    // reopening later the same day resumes it instead of downloading a new one.
                    questionMap.put(userId,questions);//将questions存进sp
                    dateMap.put(userId,formatToday());//将当天日期存储到sp
                    //以用户的id为key，而不是固定值
                    CacheUtils.putObject(mContext, EXERCISE_ONCEDAY_QUESTION,questionMap);
                    CacheUtils.putObject(mContext, EXERCISE_ONCEDAY_DATE,dateMap);
                }
            }
        };

        // Each run posts itself again a second later, so once started it ticks until
        // removeCallbacks; posting it again without removing it first would start a second chain
        // and count twice as fast.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                //每隔一秒执行刷新方法,一秒后执行
                elapsedSeconds++;
                handler.postDelayed(this, 1000);
            }
        };

        // Passing true makes the response set state and the start panel rather than only storing
        // exerciseData.
        fetchExerciseData(true);
    }
    /**
     * 初始化exerciseData数据
     */
    private void fetchExerciseData(final boolean isStateChanged) {
        // With isStateChanged true (first load), the response decides the panel state and fills
        // the baseline totals. With false (after a submit), it only stores the new totals in
        // exerciseData for the gain animation.
        mAPIService.getExercisesOnceDayData().enqueue(new HttpCallback<BaseResponse<ExerciseOnceDayData>>() {
            @Override
            public void onError(int errCode, String msg) {
                Toast.makeText(ExerciseOnceDayActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ExerciseOnceDayData>> call, BaseResponse<ExerciseOnceDayData> response) {
                ExerciseOnceDayData exerciseOnceDayData=response.getData();
                if(isStateChanged){
                    state=exerciseOnceDayData.getIs_done();
                    if(state==STATE_CAN_DO){
                        // A not-done flag plus a cache stamped today means this user started
                        // today's set here, so it is reloaded and resumed; a missing stamp gives
                        // "" from findSavedDate, which never equals a formatted date.
                        if (formatToday().equals(findSavedDate())){
                            state=STATE_CONTINUE;
                            questions=questionMap.get(userId);
                            handler.post(setupRunnable);
                            String message = "获取缓存已做：" + countDone();
                            // If every cached question is already answered, the panel shows
                            // finished even though the server flag was 0.
                            if (countDone() == questions.size()) {
                                state = STATE_FINISHED;
                            }
                            initFmState(countDone());
                        }else
                            initFmState(0);
                    }else {
                        initFmState(0);
                    }
                    // These first-load totals are the baseline that showScoreAnimation subtracts
                    // from.
                    oldCounts=exerciseOnceDayData.getCounts();
                    oldRank=exerciseOnceDayData.getRank();
                    oldCredits=exerciseOnceDayData.getCredits();
                    tvCount.setText(exerciseOnceDayData.getCounts());
                    tvCredits.setText(exerciseOnceDayData.getCredits());
                    tvRank.setText(exerciseOnceDayData.getRank());
                }else{
                    // The post-submit totals are only stored here; they reach the screen once a
                    // true event triggers showScoreAnimation.
                    exerciseData=response.getData();
                }
            }
        });
    }

    /**
     * Draws the start panel for the current state; current is the answered count, shown as
     * current/total and, while answering, used as the page to jump to.
     */
    public void initFmState(int current) {
        String message = "初始化状态--do_state：" + state + "已做" + current;
        switch (state) {
            case STATE_CONTINUE://继续做
                ivStateBg.setImageResource(R.drawable.exer_onceday_continue);
                tvLoadingCount.setVisibility(View.GONE);
                tvStateDes.setVisibility(View.GONE);
                rlContinue.setVisibility(View.VISIBLE);
                tvContinueCount.setText(current + "/" + questions.size());
                // When the pager is visible, as right after the loading spin, it moves to page
                // current. A zero count sets the title to 1/total directly, because moving to the
                // page already shown fires no page change.
                if(rlBottom.getVisibility()==View.VISIBLE){
                    vpExercise.setCurrentItem(current);
                    if(current==0)
                        topbar.setTitle(String.format("每日练习（%d/%d)", 1, questions.size()));
                }
                break;
            // The not-started case leaves the progress views hidden, as initView set them.
            case STATE_CAN_DO://未开始
                ivStateBg.setImageResource(R.drawable.exer_onceday_cando);
                tvStateDes.setText("点击开始");
                break;
            case STATE_FINISHED://已完成
                tvStateDes.setVisibility(View.VISIBLE);
                rlContinue.setVisibility(View.GONE);
                ivStateBg.setImageResource(R.drawable.exer_onceday_finish);
                tvStateDes.setText("已完成");
                break;

        }
    }

    /**
     * 获取每日一练课程
     */
    private void loadQuestions() {
        // The response is used only while questions is still null, so repeated taps during loading
        // cannot build a second set of pages.
        mAPIService.getExercisesOnceDay().enqueue(new HttpCallback<BaseResponse<ExerciseOnceDayBean>>() {
            @Override
            public void onError(int errCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ExerciseOnceDayBean>> call, BaseResponse<ExerciseOnceDayBean> response) {
                if (questions == null) {
                    questions = response.getData().getExercises();
                    handler.post(setupRunnable);
                    // The spin starts only once questions are in hand; when it ends, the screen
                    // switches into answering.
                    startLoadingAnimation();
                }

            }
        });
    }

    /**
     * 提交答题结果，请求新数据
     */
    private void commitResult() {
        // The score is computed at submit time over all questions; on success the totals are
        // refetched without touching the panel state.
        mAPIService.getCommitExerciseOnceDay(calculateCredit()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errCode, String msg) {

            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                fetchExerciseData(false);
            }
        });
    }

    private void startLoadingAnimation() {
        //三秒转三圈
        ObjectAnimator objectAnimator=ObjectAnimator.ofFloat(ivStateBg,"rotation",3*360f,0f);
        objectAnimator.setDuration(3000);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
          objectAnimator.addListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                  // A screen left during the animation starts no timer.
                  if (isDestroyed())
                      return;
                  // Once the spin ends, the set is in progress. The overlay fades out, the pager
                  // and feedback button show, the tick starts, and initFmState(0) sets the panel
                  // to 0/total and the title to 1/total.
                  state = STATE_CONTINUE;
                  tvLoadingCount.setText("100%");
                  VisibleUtil.setVisibleWithAlpha(rlFirst, View.GONE);
                  rlBottom.setVisibility(View.VISIBLE);
                  topbar.getTv_right().setVisibility(View.VISIBLE);
                  handler.postDelayed(timerRunnable, 1000);
                  initFmState(0);
              }
          });
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //按照比例观察数字字符串
                int fraction= (int) (animation.getCurrentPlayTime()*1.0f/animation.getDuration()*100);
                // The percentage is play time over duration, so 1500 ms of 3000 shows 50%; the end
                // listener writes the final 100%.
                tvLoadingCount.setText(fraction+"%");
            }
        });
        objectAnimator.start();

    }




    @Override
    public void initView() {
        // Pages are served straight from fragments, so the list size is the page count.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        vpExercise.setAdapter(adapter);
        tvLoadingCount.setVisibility(View.GONE);
        rlContinue.setVisibility(View.GONE);
        topbar.getTv_right().setVisibility(View.GONE);
        // Registered here and removed in onDestroy; update receives the Boolean events.
        EventBus.getBus().register(this, Boolean.class); //注册监听
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_once_day;
    }

    /**
     * Lets a page report its pick: it records the page index and option, then enables the confirm
     * button and turns it white. It is ignored before any questions exist.
     */
    public void markDoQuestionByFm(int position, String choice) {
        if (questions == null) return;
        selectedIndex = position;//选择的题目索引
        selectedChoice = choice;//选择的选项名
        tvChoose.setEnabled(true);
        tvChoose.setTextColor(Color.WHITE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands activity results to the Umeng share SDK so share flows started from this screen
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While answering (overlay hidden), back returns to the overlay instead of leaving and
        // drops the current question's elapsed time, so the next resume times it from zero.
        if (rlFirst.getVisibility() == View.GONE) {
            VisibleUtil.setVisibleWithAlpha(rlFirst, View.VISIBLE);
            handler.removeCallbacks(timerRunnable);
            elapsedSeconds = 0;
            rlBottom.setVisibility(View.GONE);
            topbar.setTitle("每日练习");
            topbar.getTv_right().setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ValueStore.remove(this, "APP_SHARE_KEY");
        EventBus.getBus().unRegister(this);
        // Both runnables are removed so neither setup nor the tick runs against a destroyed
        // screen.
        if (handler != null && setupRunnable != null) {
            handler.removeCallbacks(setupRunnable);
        }
        if (handler != null && timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }
        //如果现在的时间和sp中存储的时间不同，则清空questions不存入sp中
        if (!formatToday().equals(findSavedDate())){
            // Emptying the list for a stale day keeps the save below from stamping old answers
            // with today's date.
            if (questions!=null)
                questions.clear();
        }

        // A null or empty list is not saved, which leaves the cached maps as they were.
        if(questions!=null&& questions.size()!=0){
            //将每日练习的questions存入sp，以userId为key存储
            questionMap.put(userId,questions);
            CacheUtils.putObject(mContext,EXERCISE_ONCEDAY_QUESTION,questionMap);
            dateMap.put(userId,formatToday());
            CacheUtils.putObject(mContext,EXERCISE_ONCEDAY_DATE,dateMap);

        }
    }


    @Override
    public void onPause() {
        // Any loading window is hidden before the screen leaves the foreground.
        hideLoadWindow();
        super.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void update(Event<Boolean> event) {
        // Every event hides the loading window first; only a true value plays the gain animation.
        hideLoadWindow();
        if (event.data) {//分享成功
            showScoreAnimation();
        }
    }

    /**
     * 分享后显示动画
     */
    private void showScoreAnimation() {
        // Returns to the overlay so the totals panel is visible for the animation.
        VisibleUtil.setVisibleWithAlpha(rlFirst, View.VISIBLE);
        rlBottom.setVisibility(View.GONE);
        topbar.setTitle("每日练习");
        topbar.getTv_right().setVisibility(View.GONE);
        String addCredits="+";
        String addCounts="+";
        String addRanks="+";
        // Gains are new totals minus the first-load ones, so credits of 120 after 60 show +60;
        // both strings must parse as ints.
        addCounts+=String.valueOf(Integer.parseInt(exerciseData.getCounts())-Integer.parseInt(oldCounts));
        addCredits+=String.valueOf(Integer.parseInt(exerciseData.getCredits())-Integer.parseInt(oldCredits));
        // The rank sign is inverted. A difference of +3 shows "-3", old 12 to new 9 (difference
        // -3) shows "+3", and no change shows "0".
        int rankDifference=Integer.parseInt(exerciseData.getRank())-Integer.parseInt(oldRank);
        if(rankDifference>0){
            addRanks="-";
            addRanks+=String.valueOf(rankDifference);
        }else if(rankDifference<0){
            addRanks="+";
            addRanks+=String.valueOf(Math.abs(rankDifference));
        }else{
            addRanks="0";
        }
        AnimationSet animationSet = new AnimationSet(true);
        // Moves up 50 pixels while fading out over one second.
        TranslateAnimation translationAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,// 起始位置的偏移量
                TranslateAnimation.ABSOLUTE,0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -50);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(translationAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(1000); //动画持续一秒钟
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only after the labels fade are the new totals written and the gain labels hidden
                // again.
                tvCount.setText(exerciseData.getCounts());
                tvCredits.setText(exerciseData.getCredits());
                tvRank.setText(exerciseData.getRank());
                tvAddCounts.setVisibility(View.GONE);
                tvAddRanks.setVisibility(View.GONE);
                tvAddCredits.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        tvAddCounts.setText(addCounts);
        tvAddRanks.setText(addRanks);
        tvAddCredits.setText(addCredits);
        tvAddCounts.setVisibility(View.VISIBLE);
        tvAddRanks.setVisibility(View.VISIBLE);
        tvAddCredits.setVisibility(View.VISIBLE);
        tvAddCounts.startAnimation(animationSet);
        // An unchanged rank's "0" label stays still rather than floating away; it is hidden with
        // the others when the shared animation ends.
        if(!addRanks.equals("0"))
        tvAddRanks.startAnimation(animationSet);
        tvAddCredits.startAnimation(animationSet);
        if(loadingDialog!=null){loadingDialog.dismiss();}
    }

    /**
     * 计算用户每日一练积分
     */
    private int calculateCredit(){
        // The score is a base of 10, plus 5 per answered question whose upper-cased choice
        // matches, plus 50 when every question is right. For example, 3 of 5 right gives 25, all 5
        // right gives 85, and null questions give 0.
        int result=0;
        if (questions != null) {
            int credits = 10;
            int rightCount=0;
            for (QuestionBean question : questions) {
                if (question.isdo()) {
                    if (question.getChoice().toUpperCase().equals(question.getAnswer())) {
                        credits += 5;
                        rightCount++;
                    }
                }
            }
            // An empty list also takes the bonus, since 0 right equals a size of 0.
            if (rightCount == questions.size()) {
                credits += 50;
            }
            String logString="totalCredit"+credits;
            result=credits;
        }
        return result;
    }
    /**
     * 获取当前用户缓存题目的日期
     */
    private String findSavedDate(){
        // Returns "" when the user has no stamp, so comparisons with formatToday fail and the
        // cache is treated as stale.
        if(dateMap!=null){
            Set<Map.Entry<String,String>> entries=dateMap.entrySet();
            for(Map.Entry<String,String> entry:entries){
                if(userId.equals(entry.getKey())){
                    return entry.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Counts answered questions, giving 0 when none are loaded.
     */
    private int countDone() {
        int result = 0;
        if (questions != null) {
            for (QuestionBean question : questions) {
                if (question.isdo()) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * 答题后根据已做题数刷新状态：全部做完为已完成，否则显示继续做
     */
    private void refreshDoneState() {
        // Null questions leave the panel untouched. Otherwise it sets the panel shown on return to
        // the overlay: the finished view when all are done, else the continue view with
        // done/total, such as 2/5.
        if (questions != null) {
            int doneCount = 0;
            for (QuestionBean question : questions) {
                if (question.isdo()) {
                    doneCount++;
                }
            }
            if (doneCount == questions.size()) {
                state = STATE_FINISHED;
                initFmState(doneCount);
            } else {
                state = STATE_CONTINUE;
                ivStateBg.setImageResource(R.drawable.exer_onceday_continue);
                tvLoadingCount.setVisibility(View.GONE);
                tvStateDes.setVisibility(View.GONE);
                rlContinue.setVisibility(View.VISIBLE);
                tvContinueCount.setText(doneCount + "/" + questions.size());
            }
        }
    }

    //获取日期
    private String formatToday(){
        Date date = new Date();
        // Day keys use the device's default time zone, so a cached set counts as today's until
        // local midnight.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(date);
        return dateString;
    }
}
