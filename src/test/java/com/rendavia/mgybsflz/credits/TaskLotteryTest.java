/*
 * Exercises the task center, my tasks, the lottery wheel and the comment reward page under
 * Robolectric, with the StandIn rule's server holding each user's finished tasks, credits, coins
 * and lottery draws. Tests mark tasks done with did(), open a screen, wait for its list, then tap
 * rows and check both the toast and the server state. RecyclerView rows are read by forcing a
 * layout in row(), and frame() draws the window so view animations advance, which the lottery's
 * spin and its result dialog depend on.
 */
package com.rendavia.mgybsflz.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apistandin.CreditsArea;
import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.CommentRewardActivity;
import com.rendavia.mgybsflz.activity.LotteryActivity;
import com.rendavia.mgybsflz.activity.MyTaskActivity;
import com.rendavia.mgybsflz.activity.OneFragmentActivity;
import com.rendavia.mgybsflz.fragment.NewTaskFragment;
import com.rendavia.mgybsflz.net.RetrofitClient;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The task center and my tasks, the lottery, the comment reward. */
@RunWith(RobolectricTestRunner.class)
public class TaskLotteryTest {

    @Rule
    public StandIn standIn = new StandIn();

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static View row(RecyclerView rows, int position) {
        // measure(0, 0) passes UNSPECIFIED specs; the layout then gives a 1000 by 5000 area, tall
        // enough that every row of these lists is bound and findViewHolderForAdapterPosition finds
        // a holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Draws the screen once, as the display does each frame (which runs its animations). */
    private static void frame(android.app.Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a window not yet sized is drawn
        // into a 1 by 1 bitmap.
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    private static TextView button(RecyclerView rows, int position, int id) {
        return row(rows, position).findViewById(id);
    }

    private static RecyclerView taskCenter(String type, NewTaskFragment fragment) {
        Intent intent = new Intent(app(), OneFragmentActivity.class).putExtra("type", type);
        OneFragmentActivity activity = Robolectric.buildActivity(OneFragmentActivity.class, intent).setup().get();
        // A fragment handed in is added with commitNow, so its view and rvNewTask exist before
        // they are read; otherwise the activity's own fragment for the type is used.
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitNow();
        }
        return ((NewTaskFragment) (fragment != null ? fragment : activity.fragment)).rvNewTask;
    }

    @Test
    public void theTaskCenterGroupsTheCreditTasksAndAFinishedAwardIsClaimedOnce() {
        Store.User user = standIn.loggedIn("13800000401", "secret1");
        // the login AccountArea records
        user.did("login");
        RecyclerView tasks = taskCenter("NewTaskFragment", null);
        // Fourteen rows in the starting state, before any group is opened.
        StandIn.waitFor(() -> tasks.getAdapter().getItemCount() == 14);
        assertEquals("去完善", button(tasks, 1, R.id.itv_item_second_btn).getText().toString());
        // Row 4 heads the daily tasks, counting the one login done out of three.
        assertEquals("每日任务(1/3)", ((TextView) row(tasks, 4).findViewById(R.id.tv_item_task_first_title)).getText().toString());

        TextView claim = button(tasks, 6, R.id.itv_item_third_btn);
        assertEquals("领取", claim.getText().toString());
        // Claiming row 6 adds its 5 credits; a second tap on the claimed row is refused with an
        // error toast and the balance stays 5.
        StandIn.click(claim);
        StandIn.waitFor(() -> "积分+5".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, user.credits);
        assertEquals("已领取", button(tasks, 6, R.id.itv_item_third_btn).getText().toString());
        StandIn.click(button(tasks, 6, R.id.itv_item_third_btn));
        StandIn.waitFor(() -> "出现异常，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, user.credits);

        // 累计登录 opens on its two tasks and closes again
        StandIn.click(button(tasks, 10, R.id.itv_item_second_btn));
        // Opening row 10 inserts its two task rows right after it, 14 + 2 = 16, with 累计登录7天 at row
        // 11.
        assertEquals(16, tasks.getAdapter().getItemCount());
        assertEquals("累计登录7天", ((TextView) row(tasks, 11).findViewById(R.id.tv_item_third_name)).getText().toString());
        StandIn.click(button(tasks, 10, R.id.itv_item_second_btn));
        assertEquals(14, tasks.getAdapter().getItemCount());
    }

    @Test
    public void otherTaskTypesShowTheFlatSuperCoinList() {
        Store.User user = standIn.loggedIn("13800000402", "secret1");
        user.did("share");
        // Type 2 shows one header and three flat rows, 4 in all; the share done above counts as 1
        // of 3.
        RecyclerView tasks = taskCenter("", NewTaskFragment.getInstance(2));
        StandIn.waitFor(() -> tasks.getAdapter().getItemCount() == 4);
        assertEquals("超级币任务(1/3)", ((TextView) row(tasks, 0).findViewById(R.id.tv_item_task_first_title)).getText().toString());
        StandIn.click(button(tasks, 1, R.id.itv_item_second_btn));
        StandIn.waitFor(() -> "超级币+5".equals(ShadowToast.getTextOfLatestToast()));
        // The award goes to the user's coins in CreditsArea, keyed by user id, not to credits.
        assertEquals(5, (int) CreditsArea.of(standIn.store()).coins.get(user.id));
        assertEquals("已领取", button(tasks, 1, R.id.itv_item_second_btn).getText().toString());
    }

    @Test
    public void myTasksShowTheAwardOfAFinishedTaskAndClaimIt() {
        Store.User user = standIn.loggedIn("13800000403", "secret1");
        user.did("profile");
        MyTaskActivity activity = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        // Idling 100 ms lets the pager attach its fragments; the first one's view is the novice
        // list itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView novice = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        StandIn.waitFor(() -> novice.getAdapter().getItemCount() == 3);
        TextView claim = row(novice, 0).findViewById(R.id.textView_task_get);
        assertEquals("领取+20积分", claim.getText().toString());
        // Only the finished profile task shows a claim button; row 1 hides it.
        assertEquals(View.GONE, row(novice, 1).findViewById(R.id.textView_task_get).getVisibility());
        StandIn.click(claim);
        StandIn.waitFor(() -> "积分+20".equals(ShadowToast.getTextOfLatestToast()));
        // The claim adds 20 credits and hides the button.
        assertEquals(20, user.credits);
        assertEquals(View.GONE, row(novice, 0).findViewById(R.id.textView_task_get).getVisibility());
    }

    @Test
    public void theLotteryListsThreeDrawsSpinsToTheDrawnPrizeAndRefusesWhenNoneAreLeft() throws Exception {
        Store.User user = standIn.loggedIn("13800000404", "secret1");
        // the exercise's result granted five draws; four were drawn before
        user.lotteryDraws.put("7", 5);
        for (int i = 0; i < 4; i++) {
            // Four draws through the API use four of the five, leaving the server one, the same as
            // the hasLotteryCount of 1 sent below.
            RetrofitClient.getAPIService().getLotteryResultData("7").execute();
        }
        // what the exercise result sends
        Intent intent = new Intent(app(), LotteryActivity.class).putExtra("hasLotteryCount", 1).putExtra("vid", "7");
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class, intent).setup().get();
        StandIn.waitFor(() -> lottery.ListViewLotteryname.getAdapter().getCount() == 3);

        StandIn.click(lottery.imageStart);
        CreditsArea area = CreditsArea.of(standIn.store());
        // lotteryCount is private, so it is read by reflection.
        java.lang.reflect.Field count = LotteryActivity.class.getDeclaredField("lotteryCount");
        count.setAccessible(true);
        // the app has the draw's reply once its count of draws left drops
        StandIn.waitFor(() -> {
            try {
                return (int) count.get(lottery) == 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Drawing a frame starts the spin animation, so getAnimation below returns it.
        frame(lottery);
        // A device's view system gives a started animation its window's handler, so that the end
        // of the spin reaches the listener after clearAnimation returns; Robolectric leaves it out.
        java.lang.reflect.Method handler = android.view.animation.Animation.class
                .getDeclaredMethod("setListenerHandler", android.os.Handler.class);
        handler.invoke(lottery.imagePan.getAnimation(), new android.os.Handler(Looper.getMainLooper()));
        // Four earlier draws plus this one make five, and the fifth holds the prize the wheel must
        // stop on.
        assertEquals(5, area.draws.size());
        int id = area.draws.get(4).prize.get("id").getAsInt();
        java.lang.reflect.Field field = LotteryActivity.class.getDeclaredField("rotation");
        field.setAccessible(true);
        // For prize 3, from = 18 + 36 × 7 = 270, so the stopping rotation must lie from 270 up to
        // 305; prize 1 is the only 18-degree slice.
        int rotation = (int) field.get(lottery);
        // group 2's wheel: prize 1 from 0 to 18 degrees, prize n (2..10) from 18 + 36 * (10 - n)
        int from = id == 1 ? 0 : 18 + 36 * (10 - id);
        assertTrue(id + " at " + rotation, rotation >= from && rotation < from + (id == 1 ? 18 : 36));
        // the spin ends after 3 s, the turn to the prize takes 1 s, the result shows 1 s later
        for (int ms = 0; ms < 8000 && ShadowAlertDialog.getLatestAlertDialog() == null; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame(lottery);
        }
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        String prize = area.draws.get(4).prize.get("name").getAsString();
        // A 谢谢参与 draw shows an empty prize text; any other prize shows its name.
        assertEquals(prize.equals("谢谢参与") ? "" : prize, ((TextView) result.getWindow().findViewById(R.id.tv_prize)).getText().toString());
        result.dismiss();

        // With no draws left the tap is refused with a toast and the server records no new draw.
        StandIn.click(lottery.imageStart);
        assertEquals("您的抽奖资格已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(5, area.draws.size());
        StandIn.click(lottery.iconClose);
        // Closing returns result code 25 with the draws left, now 0, in the result intent.
        assertEquals(25, shadowOf(lottery).getResultCode());
        assertEquals(0, shadowOf(lottery).getResultIntent().getIntExtra("hasLotteryCount", -1));
    }

    @Test
    public void aSecondTapWhileTheWheelSpinsDrawsNothing() throws Exception {
        Store.User user = standIn.loggedIn("13800000405", "secret1");
        user.lotteryDraws.put("7", 2);
        Intent intent = new Intent(app(), LotteryActivity.class).putExtra("hasLotteryCount", 2).putExtra("vid", "7");
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class, intent).setup().get();
        StandIn.click(lottery.imageStart);
        // The second tap comes before the first draw's reply.
        StandIn.click(lottery.imageStart);
        java.lang.reflect.Field count = LotteryActivity.class.getDeclaredField("lotteryCount");
        count.setAccessible(true);
        // the app has the draw's reply once its count of draws left drops
        StandIn.waitFor(() -> {
            try {
                return (int) count.get(lottery) < 2;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // One lottery request in the server log, and both counts fell from 2 to 1, so the second
        // tap drew nothing.
        assertEquals(1, java.util.Collections.frequency(standIn.server.requests(), "question/getlottery"));
        assertEquals(1, (int) user.lotteryDraws.get("7"));
        assertEquals(1, (int) count.get(lottery));
    }

    @Test
    public void commentRewardShowsItsStepsAndOpensTheMarket() {
        CommentRewardActivity reward = Robolectric.buildActivity(CommentRewardActivity.class).setup().get();
        ArrayList<View> steps = new ArrayList<>();
        // findViewsWithText searches the whole window; exactly one match means the steps text is
        // shown once.
        reward.getWindow().getDecorView().findViewsWithText(steps, "第一步", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, steps.size());
        StandIn.click(reward.btnComment);
        Intent market = shadowOf(reward).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI carries the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), market.getData());
    }
}
