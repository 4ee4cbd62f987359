/*
 * Robolectric tests of the two practice screens. Each test plays the web page: it calls the page's
 * JavaScript bridge and checks the javascript: scripts the activity loads back into its WebView.
 * The rule serves the API and starts every test logged out, so each test logs a user in first.
 * Pages.load returns the bridge bound to a WebView, and Pages.script reads the last script loaded.
 */
package com.rendavia.mgybsflz.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.ExerciseSingleActivity;
import com.rendavia.mgybsflz.activity.ReExerciseActivity2;
import com.rendavia.mgybsflz.javascript.ExerciseJavaScript;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Practising one question (from a feedback) and a lesson's wrong ones again. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void singleQuestionShowsItsAnswer() {
        // Both screens fetch their question over the API, so a user is logged in first.
        standIn.loggedIn("13800000001", "secret1");
        // as the feedback list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseSingleActivity.class);
        // qid picks the question; the served question with id 5 contains the equation checked
        // below.
        intent.putExtra("qid", 5);
        ExerciseSingleActivity activity = Robolectric.buildActivity(ExerciseSingleActivity.class, intent).setup().get();
        ExerciseJavaScript page = Pages.load(activity.wvExercise);
        StandIn.waitFor(() -> Pages.script(activity.wvExercise).contains("2x + 3 = 11"));
        // Picking A makes the activity load showResult('B'), which marks B as the answer.
        page.confirmClick("A");
        assertEquals("javascript: showResult('B')", Pages.script(activity.wvExercise));

        // calls from the page's own thread reach the view on the UI thread
        activity.wvExercise.scrollTo(0, 300);
        StandIn.fromPage(() -> {
            page.showChoice("A");
            page.paintComplete();
        });
        // Right after the page thread ends, nothing has changed yet: the bridge calls were only
        // queued for the main thread.
        assertEquals(300, activity.wvExercise.getScrollY());
        assertEquals("javascript: showResult('B')", shadowOf(activity.wvExercise).getLastLoadedUrl());
        // Once the queued calls have run, the choice script is loaded and the view is back at the
        // top.
        assertEquals("javascript: showChoice('A')", Pages.script(activity.wvExercise));
        assertEquals(0, activity.wvExercise.getScrollY());
    }

    @Test
    public void wrongAnswersComeBack() throws Exception {
        standIn.loggedIn("13800000001", "secret1");
        // Two questions are answered with A before the screen opens; the screen then counts one
        // question to redo, shown as "/1".
        Pages.answer(1, "A");
        Pages.answer(3, "A");
        // as the lesson list opens it once all of the lesson's questions are answered
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReExerciseActivity2.class);
        Bundle bundle = new Bundle();
        // vid is passed as a String inside a Bundle, as the lesson list sends it.
        bundle.putString("vid", "1002");
        intent.putExtras(bundle);
        ReExerciseActivity2 activity = Robolectric.buildActivity(ReExerciseActivity2.class, intent).setup().get();
        ReExerciseActivity2.JavaScriptInterface page = Pages.load(activity.webviewContent);
        StandIn.waitFor(() -> "/1".equals(activity.tvMaxnum.getText().toString()));
        assertEquals("当前练习：古诗文阅读 第2讲", activity.tvTitlename.getText().toString());
        assertTrue(Pages.script(activity.webviewContent).contains("床前明月光"));

        // The answer "b" is judged correct, so the result text reports success.
        page.confirmClick("b");
        StandIn.idle();
        assertEquals("恭喜你~回答正确", activity.tvAnswerResult.getText().toString());
        // Pressing next on the last question shows a toast and finishes the screen.
        page.nextClick();
        StandIn.idle();
        assertEquals("没有题目啦，请进行下一节的学习吧", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
