/*
 * Drives the lesson exercise screen under Robolectric. Each test logs a user in through the
 * StandIn rule and opens ExerciseOnlineActivity with open. It then finishes the question page with
 * Pages.load to get the page's bridge. From there the test plays the page's part through the
 * bridge while clicking the screen's own buttons. Answers, credits and feedback are then checked
 * in the store that StandIn holds, so the tests rest on its seeded lessons, such as lesson 1002
 * with two questions.
 */
package com.rendavia.mgybsflz.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import apistandin.MiscArea;
import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.ExerciseOnlineActivity;
import com.rendavia.mgybsflz.javascript.ExerciseJavaScript;
import com.rendavia.mgybsflz.net.RetrofitClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** ExerciseOnlineActivity opened from a lesson as VideoDetailActivity opens it (extras vid, from). */
@RunWith(RobolectricTestRunner.class)
public class ExerciseOnlineTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Builds the launch intent the lesson screen expects, with vid as an int extra and the fixed
     * from text. It runs the activity through setup so it is created, started and resumed before
     * it is returned; RulePaperTest reuses this helper.
     */
    static ExerciseOnlineActivity open(int vid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseOnlineActivity.class);
        intent.putExtra("vid", vid);
        intent.putExtra("from", "视频");
        return Robolectric.buildActivity(ExerciseOnlineActivity.class, intent).setup().get();
    }

    @Test
    public void answersAreGradedAndTheResultShows() {
        Store.User user = standIn.loggedIn("13800000001", "secret1");
        ExerciseOnlineActivity activity = open(1002);
        WebView page = activity.webviewExercise;
        ExerciseJavaScript bridge = Pages.load(page);
        // The counter reads current/total, so 1/2 means the first of the lesson's two questions is
        // showing.
        StandIn.waitFor(() -> "1/2".equals(activity.tvCount.getText().toString()));
        assertEquals("简单", activity.tvHard.getText().toString());

        // The bridge call acts as the user picking B in the page. Next then submits it, and the
        // app replies by loading a showResult script, which Pages.script reads back as the last
        // loaded URL.
        bridge.confirmClick("B");
        StandIn.click(activity.btnNext);
        assertEquals("javascript: showResult('B')", Pages.script(page));
        StandIn.waitFor(() -> "恭喜你~回答正确".equals(activity.tvAnswerResult.getText().toString()));
        // The right first answer leaves the user with 1 credit in the store.
        assertEquals(1, user.credits);

        // Once a result shows, the same Next button moves on to the second question instead of
        // submitting.
        StandIn.click(activity.btnNext);
        StandIn.waitFor(() -> "2/2".equals(activity.tvCount.getText().toString()));
        // The lower-case c is graded wrong here, so the credits stay at 1.
        bridge.confirmClick("c");
        StandIn.click(activity.btnNext);
        StandIn.waitFor(() -> "啊哦~回答错了哟".equals(activity.tvAnswerResult.getText().toString()));
        assertEquals(1, user.credits);

        // both answered: the result dialog shows the stand-in's grading
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_rightrate) != null
                && "50%".equals(((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_rightrate)).getText().toString()));
        // One right answer out of two gives the 50% rate checked above and a credits value of 1,
        // and the go-on button is expected to be disabled.
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_cridits)).getText().toString());
        assertEquals(false, result.findViewById(R.id.btn_go_on).isEnabled());
    }

    @Test
    public void feedbackOnTheQuestionIsSent() {
        standIn.loggedIn("13800000001", "secret1");
        ExerciseOnlineActivity activity = open(1005);
        ExerciseJavaScript bridge = Pages.load(activity.webviewExercise);
        StandIn.waitFor(() -> "1/2".equals(activity.tvCount.getText().toString()));

        // Calling the bridge opens the feedback dialog as the page would, and the newest
        // AlertDialog is taken as that dialog.
        bridge.showFeedbackWindow();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the question type at position 1 with a real touch, so the list's own click
        // handling runs.
        Pages.tap((RecyclerView) dialog.findViewById(R.id.rv_question_type), 1);
        EditText desc = dialog.findViewById(R.id.edit_desc);
        // Four characters fall below the ten-character minimum named in the toast, so Sure only
        // shows that toast.
        desc.setText("答案不对");
        StandIn.click(dialog.findViewById(R.id.tv_sure));
        assertEquals("请输入问题描述，且内容不低于10个字符", ShadowToast.getTextOfLatestToast());

        // Twelve characters pass the check, so the feedback is sent and the dialog closes; the
        // store then holds it as its first feedback.
        desc.setText("这道题的答案应该是C才对");
        StandIn.click(dialog.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> !dialog.isShowing());
        MiscArea.Feedback feedback = MiscArea.of(standIn.store()).feedbacks.get(0);
        assertEquals("2", feedback.objectId);
        assertEquals("2", feedback.type);
        assertEquals("3", feedback.submitType);
        // Only the start of the content is compared, since the sent content may carry more after
        // the description.
        assertTrue(feedback.content.startsWith("这道题的答案应该是C才对"));
    }

    @Test
    public void anAnsweredLessonHasNoNextQuestion() throws Exception {
        standIn.loggedIn("13800000001", "secret1");
        // Submitting both of lesson 1002's questions through the API before the screen opens
        // leaves it with nothing to answer.
        RetrofitClient.getAPIService().postSubmitAnswer(1, "B", 20).execute();
        RetrofitClient.getAPIService().postSubmitAnswer(3, "C", 20).execute();
        ExerciseOnlineActivity activity = open(1002);
        // The disabled Next button and the toast are the only signs checked that the lesson is
        // finished.
        StandIn.waitFor(() -> !activity.btnNext.isEnabled());
        assertEquals("本节习题已全部做完", ShadowToast.getTextOfLatestToast());
    }
}
