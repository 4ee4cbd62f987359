package com.rendavia.mgybsflz.exercise;

import static org.junit.Assert.assertEquals;

import apistandin.ExerciseArea;
import apistandin.Store;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.ExerciseOnlineActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.LookQuestionBean;
import com.rendavia.mgybsflz.bean.SubmitAnswerData;
import com.rendavia.mgybsflz.net.APIService;
import com.rendavia.mgybsflz.net.RetrofitClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the exercises rest on, as the app's calls meet them. */
@RunWith(RobolectricTestRunner.class)
public class GradingTest {

    @Rule
    public StandIn standIn = new StandIn();

    static SubmitAnswerData submit(int question, String answer) throws Exception {
        return RetrofitClient.getAPIService().postSubmitAnswer(question, answer, 20).execute().body().getData();
    }

    @Test
    public void onlyTheFirstRightAnswerEarns() throws Exception {
        Store.User user = standIn.loggedIn("13800000001", "secret1");
        SubmitAnswerData wrong = submit(6, "A");
        assertEquals(0, wrong.getIstrue());
        assertEquals(0, wrong.getCredits());
        SubmitAnswerData right = submit(6, "b");
        assertEquals(1, right.getIstrue());
        assertEquals(2, right.getCredits());
        assertEquals(0, submit(6, "B").getCredits());
        SubmitAnswerData last = submit(4, "A");
        assertEquals(1, last.getComplete());
        assertEquals("50", last.getCorrect_rate());
        assertEquals(2, user.credits);

        BaseResponse unknown = RetrofitClient.getAPIService().postSubmitAnswer(99, "A", 20).execute().body();
        assertEquals(1, unknown.getCode());
        assertEquals("题目不存在", unknown.getMsg());
    }

    @Test
    public void answeredLessonHasNoNextQuestion() throws Exception {
        standIn.loggedIn("13800000001", "secret1");
        submit(1, "B");
        submit(3, "C");
        ExerciseOnlineActivity activity = ExerciseOnlineTest.open(1002);
        StandIn.waitFor(() -> !activity.btnNext.isEnabled());
        assertEquals("本节习题已全部做完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsAreFilteredByResultTimeAndCourse() throws Exception {
        standIn.loggedIn("13800000001", "secret1");
        submit(1, "B");
        submit(3, "C");
        submit(4, "A");
        ExerciseArea.of(standIn.store()).answers.get(2).time -= 5 * 24 * 3600 * 1000L;
        APIService api = RetrofitClient.getAPIService();
        LookQuestionBean wrong = api.getLookQuestionData(-1, "", 0, -1, 1, 10).execute().body().getData();
        assertEquals(2, wrong.getCount());
        assertEquals("4", wrong.getQuestions().get(0).getId());
        assertEquals(2, api.getLookQuestionData(-1, "3 day", -1, -1, 1, 10).execute().body().getData().getCount());
        assertEquals(1, api.getLookQuestionData(-1, "", -1, 105, 1, 10).execute().body().getData().getCount());
        assertEquals(1, api.getLookQuestionData(-1, "", -1, -1, 2, 2).execute().body().getData().getQuestions().size());
    }

    @Test
    public void dailyExerciseGivesItsCreditsOnceADay() throws Exception {
        Store.User user = standIn.loggedIn("13800000001", "secret1");
        APIService api = RetrofitClient.getAPIService();
        assertEquals("积分有误", api.getCommitExerciseOnceDay(76).execute().body().getMsg());
        assertEquals(0, api.getCommitExerciseOnceDay(75).execute().body().getCode());
        assertEquals("今天的每日练习已经完成了", api.getCommitExerciseOnceDay(10).execute().body().getMsg());
        assertEquals(75, user.credits);
        assertEquals(1, api.getExercisesOnceDayData().execute().body().getData().getIs_done());
    }
}
