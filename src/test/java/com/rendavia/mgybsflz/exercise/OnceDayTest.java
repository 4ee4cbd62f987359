/*
 * Drives the daily exercise screen. Before every test, logIn prepares the user, the cached user id
 * and today's question list. open builds the screen and waits for its state text. answer starts
 * today's set and walks its ViewPager page by page, answering each question through the page
 * bridge. The tests then check the finished state, the credits, the submit request, and the order
 * that a wrong answer's recommended video leads to.
 */
package com.rendavia.mgybsflz.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;

import apistandin.ExerciseArea;
import apistandin.ShopArea;
import apistandin.Store;

import com.google.gson.JsonElement;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.activity.ExerciseOnceDayActivity;
import com.rendavia.mgybsflz.fragment.ExerciseWebFragment;
import com.rendavia.mgybsflz.javascript.ExerciseJavaScript;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The daily exercise, opened from the home page (a plain intent). */
@RunWith(RobolectricTestRunner.class)
public class OnceDayTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Both fields are set in logIn before each test; today gives the expected set size and each
     * question's right answer.
     */
    private Store.User user;
    private List<ExerciseArea.Question> today;

    @Before
    public void logIn() {
        user = standIn.loggedIn("13800000001", "secret1");
        // as the login stores it
        CacheUtils.putString(RuntimeEnvironment.getApplication(), "USER_ID", String.valueOf(user.id));
        today = ExerciseArea.of(standIn.store()).today();
    }

    static ExerciseOnceDayActivity open() {
        ExerciseOnceDayActivity activity = Robolectric.buildActivity(ExerciseOnceDayActivity.class).setup().get();
        // Waiting for any state text means open returns only after the screen has filled it in.
        StandIn.waitFor(() -> activity.tvStateDes.getText().length() > 0);
        return activity;
    }

    /** Starts today's set and answers its questions up to the given one, that one with the given answer. */
    ExerciseWebFragment answer(ExerciseOnceDayActivity activity, int last, String choice) {
        // Tapping the state area starts the set, and the pager's page count must match today's
        // list before any page is touched.
        StandIn.click(activity.fmState);
        StandIn.waitFor(() -> activity.vpExercise.getAdapter().getCount() == today.size());
        // Advances the main looper's clock four seconds so delayed posts run before the first page
        // is answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ExerciseWebFragment fragment = null;
        for (int i = 0; i <= last; i++) {
            fragment = (ExerciseWebFragment) ((FragmentPagerAdapter) activity.vpExercise.getAdapter()).getItem(i);
            ExerciseJavaScript page = Pages.load(fragment.wvExercise);
            // Earlier questions get their right answer from today, and only the last one given
            // gets choice. With last 2 and choice X, the answers are today 0, today 1, then X.
            page.confirmClick(i == last ? choice : today.get(i).answer);
            StandIn.idle();
            StandIn.click(activity.tvChoose);
            // A second tap moves on, then one idle second passes. It is skipped on the set's final
            // question and on the chosen last one, so the returned fragment still shows its
            // result.
            if (i < today.size() - 1 && i < last) {
                StandIn.click(activity.tvChoose);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        return fragment;
    }

    @Test
    public void todaysSetIsDoneOnce() {
        ExerciseOnceDayActivity activity = open();
        assertEquals("点击开始", activity.tvStateDes.getText().toString());
        // Answers every question right, leaving the set finished but not yet sent.
        answer(activity, today.size() - 1, today.get(today.size() - 1).answer);
        assertEquals("已完成", activity.tvStateDes.getText().toString());
        // The extra tap after the last answer sends the set, seen as the questions/do_exercises
        // request.
        StandIn.click(activity.tvChoose);
        StandIn.waitFor(() -> standIn.server.requests().contains("questions/do_exercises"));
        // The expected credits are 10 plus 5 per question plus 50; with three questions that is
        // 75.
        StandIn.waitFor(() -> user.credits == 10 + 5 * today.size() + 50);

        // A fresh screen must report the set as already done, with a count of 1.
        ExerciseOnceDayActivity again = open();
        assertEquals("已完成", again.tvStateDes.getText().toString());
        assertEquals("1", again.tvCount.getText().toString());
    }

    @Test
    public void wrongAnswerOffersTheRecommendedVideo() {
        // Finds the first of today's questions whose course has a nonzero price. today must hold
        // at least one, or get runs past the end of the list.
        int paid = 0;
        while (price(today.get(paid).cid) == 0) {
            paid++;
        }
        ExerciseArea.Question question = today.get(paid);
        ExerciseOnceDayActivity activity = open();
        // Any choice other than the right one works: B when the answer is A, otherwise A.
        ExerciseWebFragment fragment = answer(activity, paid, question.answer.equals("A") ? "B" : "A");
        // The wrong answer makes the app load a showVideo script naming the question's lesson with
        // 'true'.
        StandIn.waitFor(() -> Pages.script(fragment.wvExercise).equals("javascript: showVideo('" + question.lesson + "','true')"));
        ExerciseJavaScript page = Pages.load(fragment.wvExercise);
        page.recommendVideo();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_on_demand) != null);
        // Choosing on-demand creates an order in the store and starts ConfirmOrderActivity with
        // that order's id and the onDemand type.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_on_demand));
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("onDemand", order.getStringExtra("type"));
        ShopArea.Order made = ShopArea.of(standIn.store()).orders(user).get(0);
        assertEquals(String.valueOf(made.id), order.getStringExtra("id"));
        assertEquals(question.vid, made.videos.get(0));
    }

    /**
     * Looks the course up by its id string in the seed's courses array and returns its price. An
     * unknown id fails the test with an AssertionError carrying that id.
     */
    private double price(String cid) {
        for (JsonElement course : standIn.store().seed.getAsJsonArray("courses")) {
            if (course.getAsJsonObject().get("id").getAsString().equals(cid)) {
                return course.getAsJsonObject().get("price").getAsDouble();
            }
        }
        throw new AssertionError(cid);
    }
}
