/*
 * Drives the question bank. Answers are first submitted through the API so the store holds
 * records. The question store then lists subjects and opens QuestionBankSActivity for one. Its
 * first fragment shows the records (看题) and its second lets them be done again (做题), each through
 * the bridge from Pages.load. The helpers answer and walk grow a bank in subject 3 and step
 * through it, checking which question each Next shows.
 */
package com.rendavia.mgybsflz.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import apistandin.ExerciseArea;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.QuestionBankSActivity;
import com.rendavia.mgybsflz.activity.QuestionStoreActivity;
import com.rendavia.mgybsflz.fragment.DoExerciseFragment;
import com.rendavia.mgybsflz.fragment.LookExerciseFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The question bank, reached from the question store (which is reached by intent). */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void recordsShowAndAreDoneAgain() throws Exception {
        standIn.loggedIn("13800000001", "secret1");
        // Four records are made, and the first subject counts three of them, as asserted below.
        Pages.answer(1, "B");
        Pages.answer(2, "D");
        Pages.answer(3, "C");
        Pages.answer(4, "B");

        QuestionStoreActivity store = Robolectric.buildActivity(QuestionStoreActivity.class).setup().get();
        // The subject grid fills in asynchronously, with three subjects for this seed.
        StandIn.waitFor(() -> store.gvCourseType.getAdapter().getCount() == 3);
        assertEquals(3, store.questionSubjects.get(0).getCounts());
        // Clicking the first subject starts the bank with subject 1 as an int extra, and that
        // intent is then used to build the bank.
        store.gvCourseType.performItemClick(null, 0, 0);
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("subject", 0));

        // 看题: the subject's records, the latest first, with the user's answer beside the right one
        QuestionBankSActivity bank = Robolectric.buildActivity(QuestionBankSActivity.class, intent).setup().get();
        // Fragment 0 is the look page; fragment 1, the do page, exists only once it has been
        // shown.
        LookExerciseFragment look = (LookExerciseFragment) bank.getSupportFragmentManager().getFragments().get(0);
        Pages.load(look.webviewContent);
        StandIn.waitFor(() -> "1/3".equals(look.tvExerciseProgress.getText().toString()));
        assertEquals("古诗文阅读 第2讲", look.tvVideoTitle.getText().toString());
        // The newest record comes first and was answered wrong once and never right.
        assertTrue(look.tvExerciseInfo.getText().toString().startsWith("做对0次  做错1次"));
        // The script's last two arguments carry the two answers shown side by side, here A and C.
        assertTrue(Pages.script(look.webviewContent).endsWith("','A','C')"));

        // the scope: one course of the subject
        StandIn.click(look.layoutExerciseRange);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView scopes = popup.getContentView().findViewById(R.id.recyclerView_courseversion);
        StandIn.waitFor(() -> scopes.getAdapter().getItemCount() == 2);
        Pages.tap(scopes, 0);
        StandIn.waitFor(() -> "1/2".equals(look.tvExerciseProgress.getText().toString()));

        // 做题: the records' questions again; confirming shows the right answer
        bank.radioButtonQuestionbankDoQuestion.performClick();
        StandIn.idle();
        DoExerciseFragment doing = (DoExerciseFragment) bank.getSupportFragmentManager().getFragments().get(1);
        DoExerciseFragment.JavaScriptInterface page = Pages.load(doing.webviewContent);
        StandIn.waitFor(() -> "1/3".equals(doing.tvExerciseProgress.getText().toString()));
        // Confirming C on the first question loads showResult with A.
        page.confirmClick("C");
        assertEquals("javascript: showResult('A')", Pages.script(doing.webviewContent));
        StandIn.click(doing.btnNext);
        // Next moves on without waiting here, straight to 2/3.
        assertEquals("2/3", doing.tvExerciseProgress.getText().toString());
        page.confirmClick("D");
        assertEquals("javascript: showResult('D')", Pages.script(doing.webviewContent));
    }

    /** Answers the questions from..to-1 of a bank that grows: records of subject 3, the latest first. */
    private void answer(int from, int to) throws Exception {
        // Every added question uses course 109 in subject 3 and video 1025, so they all land in
        // one subject.
        JsonObject course = JsonParser.parseString("{id: '109', sid: '3', mid: '1'}").getAsJsonObject();
        JsonObject video = JsonParser.parseString("{id: '1025', title: '语法基础 第1讲'}").getAsJsonObject();
        for (int id = from; id < to; id++) {
            // Each question has right answer A and the text Q plus its id, and is answered A at
            // once. So all are right, and the newest id is the first record.
            ExerciseArea.of(standIn.store()).questions.add(new ExerciseArea.Question(JsonParser.parseString(
                    "{id: " + id + ", hard: '简单', answer: 'A', question: 'Q" + id + "', options: {A: 'a', B: 'b'}, description: ''}")
                    .getAsJsonObject(), course, video));
            Pages.answer(id, "A");
        }
    }

    /** 做题 walks the records with Next over the page end, each question in its turn. */
    private static DoExerciseFragment walk(int total) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionBankSActivity.class).putExtra("subject", 3);
        QuestionBankSActivity bank = Robolectric.buildActivity(QuestionBankSActivity.class, intent).setup().get();
        bank.radioButtonQuestionbankDoQuestion.performClick();
        StandIn.idle();
        DoExerciseFragment doing = (DoExerciseFragment) bank.getSupportFragmentManager().getFragments().get(1);
        Pages.load(doing.webviewContent);
        StandIn.waitFor(() -> ("1/" + total).equals(doing.tvExerciseProgress.getText().toString()));
        // Steps to position n and checks the page shows Q(100 + total - n), since ids start at 100
        // and the latest comes first. With total 11, n 2 shows Q109; the loop stops at 12 or at
        // total.
        for (int n = 2; n <= Math.min(12, total); n++) {
            String progress = n + "/" + total;
            StandIn.click(doing.btnNext);
            StandIn.waitFor(() -> progress.equals(doing.tvExerciseProgress.getText().toString()));
            assertTrue(Pages.script(doing.webviewContent).contains("'Q" + (100 + total - n) + "'"));
        }
        return doing;
    }

    @Test
    public void nextGoesOnOverThePageEnd() throws Exception {
        standIn.loggedIn("13800000002", "secret1");
        // Eleven records are walked first; fourteen more then make 25, and walk(25) checks
        // positions 2 to 12, that is Q123 down to Q113.
        answer(100, 111);
        walk(11);
        answer(111, 125);
        DoExerciseFragment doing = walk(25);

        // 错误: none, all were answered right; Next then finds no question left
        StandIn.click(doing.layoutExerciseResult);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking entry 2 of the result filter empties the list, which the blank layout then
        // shows.
        Pages.tap(popup.getContentView().findViewById(R.id.recyclerView_courseversion), 2);
        StandIn.waitFor(() -> doing.layoutBlank.getVisibility() == View.VISIBLE);
        StandIn.click(doing.btnNext);
        // With no record left, Next only toasts that this is the last question.
        assertEquals("当前已是最后一题", ShadowToast.getTextOfLatestToast());
    }
}
