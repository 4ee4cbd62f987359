/*
 * Drives the credits store screens end to end under Robolectric against the StandIn rule's server,
 * whose Store and CreditsArea the tests both seed and inspect. Each test logs a user in through
 * user(), which also gives credits and one default address, then builds an activity or the store
 * fragment, acts on its views and waits for the replies before asserting on both the screen and
 * the server's records. The helpers pull, first, started and title turn gestures, adapter contents
 * and launched intents into plain values. started consumes the next started intent, so each launch
 * is checked once, in the order it happened.
 */
package com.rendavia.mgybsflz.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import apistandin.CreditsArea;
import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.CriditsDetailActivity;
import com.rendavia.mgybsflz.activity.CriditsOrderActivity;
import com.rendavia.mgybsflz.activity.ExchangeDetailActivity;
import com.rendavia.mgybsflz.activity.ExchangeHistoryActivity;
import com.rendavia.mgybsflz.activity.GoodsDetailActivity;
import com.rendavia.mgybsflz.activity.MyCreditsActivity;
import com.rendavia.mgybsflz.activity.OneFragmentActivity;
import com.rendavia.mgybsflz.adapter.RvCreditsStoreAdapter;
import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.fragment.CreditsStoreFragment;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.view.datepick.WheelView;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The credits store, a gift's details, exchanging, the exchange history, my credits. */
@RunWith(RobolectricTestRunner.class)
public class CreditsStoreTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for every test; the rule gives loggedIn
     * and store(), the records the server reads and writes.
     */
    @Rule
    public StandIn standIn = new StandIn();

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user with credits earned and a delivery address, as the address screens keep it. */
    private Store.User user(int credits) {
        // The balance comes from a single credit entry, so the credits log and the added total
        // start with exactly one record of this amount.
        Store.User user = standIn.loggedIn("13800000301", "secret1");
        standIn.store().credit(user, credits, "task", "每日登录");
        // The address is a map with the keys the address screens read; province, city and area are
        // nested maps with an id and a name, and default "1" marks it as the default.
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("id", "1");
        address.put("realname", "张三");
        address.put("mobile", "13800000301");
        for (String part : new String[]{"province", "city", "area"}) {
            Map<String, String> place = new LinkedHashMap<>();
            place.put("id", "1");
            place.put("name", part);
            address.put(part, place);
        }
        address.put("address", "书院路1号");
        address.put("default", "1");
        // Added straight to the user's list, this is the only address, which is why the store
        // shows an address count of 1.
        user.addresses.add(address);
        return user;
    }

    private static CreditsStoreFragment store() {
        // The type extra names the fragment OneFragmentActivity hosts; setup() runs the activity
        // through create, start and resume, so the fragment's views exist when it is returned.
        Intent intent = new Intent(app(), OneFragmentActivity.class).putExtra("type", "CreditsStoreFragment");
        OneFragmentActivity activity = Robolectric.buildActivity(OneFragmentActivity.class, intent).setup().get();
        return (CreditsStoreFragment) activity.fragment;
    }

    private static String first(RvCreditsStoreAdapter adapter) {
        // An empty adapter yields "" instead of throwing, so waitFor conditions can be polled
        // while the list is still empty.
        return adapter.getData().isEmpty() ? "" : adapter.getData().get(0).getTitle();
    }

    private static void pull(View view, int dy) {
        // Measuring and laying out at 1000 by 1000 first gives the view and its children real
        // bounds; without them the touch at (500, 500) would hit no child.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
        long t = SystemClock.uptimeMillis();
        // Down, two moves and up from the centre: with dy = -300 the finger moves to y = 425 and
        // then 200, an upward drag that loads the next page, while dy = 300 drags down to 800 to
        // refresh.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 500 + dy / 4f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 500 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 500 + dy, 0));
        StandIn.idle();
    }

    private static Intent started(Activity activity, Class<?> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the launch after this one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theStoreGridPagesAndItsThreeTogglesReorderIt() {
        user(500);
        CreditsStoreFragment store = store();
        RvCreditsStoreAdapter adapter = (RvCreditsStoreAdapter) store.rv.getAdapter();
        // The first page holds six gifts; the upward pull fetches the next page and appends it,
        // bringing the total to eight.
        StandIn.waitFor(() -> adapter.getItemCount() == 6);
        assertEquals("水杯", first(adapter));
        // The balance text is the user's 500 credits, and the address count is the one address
        // user() added.
        assertEquals("500", store.tvCanExchangeCredits.getText().toString());
        assertEquals("1", store.tvAddrsNum.getText().toString());
        pull(store.crlRefresh, -300);
        StandIn.waitFor(() -> adapter.getItemCount() == 8);

        // Each toggle reloads from the first page, which is why the count falls back to six;
        // tapping the same toggle twice gives two different orders, 台灯 then 字帖 first for credits
        // needed, 水杯 then 书包 first for shelf time.
        StandIn.click(store.llCreditNeed);
        StandIn.waitFor(() -> adapter.getItemCount() == 6 && first(adapter).equals("台灯"));
        StandIn.click(store.llCreditNeed);
        StandIn.waitFor(() -> first(adapter).equals("字帖"));
        StandIn.click(store.llExchangeNum);
        StandIn.waitFor(() -> first(adapter).equals("钢笔"));
        StandIn.click(store.llShelfTime);
        StandIn.waitFor(() -> first(adapter).equals("水杯"));
        StandIn.click(store.llShelfTime);
        StandIn.waitFor(() -> first(adapter).equals("书包"));
    }

    @Test
    public void pullingDownLoadsTheStoreWhenItsFirstLoadFailed() {
        user(500);
        // MAIN_ADDRESS is a static read by every later request, so the real address is kept here
        // to be restored.
        String server = ConstantData.MAIN_ADDRESS;
        // Port 1 on the loopback address makes the first load fail, which the test sees as a
        // toast.
        ConstantData.MAIN_ADDRESS = "http://127.0.0.1:1/";
        CreditsStoreFragment store = store();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Restored before the pull, so only the first load fails and the pull-down retry reaches
        // the server and fills all six gifts.
        ConstantData.MAIN_ADDRESS = server;
        pull(store.crlRefresh, 300);
        StandIn.waitFor(() -> store.rv.getAdapter().getItemCount() == 6);
        assertEquals("500", store.tvCanExchangeCredits.getText().toString());
    }

    private static GoodsDetailActivity gift(String pid, int credits) {
        // what the store grid sends for a tapped gift
        Intent intent = new Intent(app(), GoodsDetailActivity.class).putExtra("pid", pid).putExtra("cridits", credits);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_gift_name);
        // The name stays empty until the gift's data arrives, so every caller starts from a loaded
        // screen.
        StandIn.waitFor(() -> name.getText().length() > 0);
        return detail;
    }

    @Test
    public void aGiftsQuantityFavouriteAndExchangeOpenTheOrder() throws Exception {
        Store.User user = user(1000);
        GoodsDetailActivity detail = gift("2", 1000);
        assertEquals("钢笔", ((TextView) detail.findViewById(R.id.tv_gift_name)).getText().toString());
        // Gift 2 costs 300 a piece: adding one makes the quantity 2 and the total 2 × 300 = 600.
        StandIn.click(detail.findViewById(R.id.btn_add));
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("600", ((TextView) detail.findViewById(R.id.tv_amount_value)).getText().toString());

        StandIn.click(detail.findViewById(R.id.layout_favourite));
        StandIn.waitFor(() -> "成功收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite is checked on the server's own reply for the gift, not only on the toast.
        assertEquals(1, RetrofitClient.getAPIService().getGoodsData("2", null).execute().body().getData().getFavorite());
        StandIn.click(detail.findViewById(R.id.layout_favourite));
        StandIn.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.click(detail.findViewById(R.id.btn_exchange));
        // The exchange button only opens the order, passing pid, quantity and total as strings;
        // the balance stays 1000 until the order is placed.
        Intent order = started(detail, CriditsOrderActivity.class);
        assertEquals("2", order.getStringExtra("pid"));
        assertEquals("2", order.getStringExtra("exchangeNum"));
        assertEquals("600", order.getStringExtra("criditsNum"));
        assertEquals(1000, user.credits);
    }

    @Test
    public void exchangingIsRefusedWhenTheTotalExceedsTheCredits() {
        user(400);
        // With 400 credits one pen at 300 is affordable and two at 600 are not, so the button and
        // the refusal note flip on add and flip back on minus.
        GoodsDetailActivity detail = gift("2", 400);
        Button exchange = detail.findViewById(R.id.btn_exchange);
        View refusal = detail.findViewById(R.id.tv_enable_false);
        assertTrue(exchange.isEnabled());
        StandIn.click(detail.findViewById(R.id.btn_add));
        assertFalse(exchange.isEnabled());
        assertEquals(View.VISIBLE, refusal.getVisibility());
        StandIn.click(detail.findViewById(R.id.btn_minus));
        assertTrue(exchange.isEnabled());
        assertEquals(View.GONE, refusal.getVisibility());
    }

    @Test
    public void anExchangeDeductsTheCreditsAndTheHistoryListsFiltersAndOpensIt() throws Exception {
        Store.User user = user(1000);
        // what a gift's details send for 2 笔记本
        Intent intent = new Intent(app(), CriditsOrderActivity.class).putExtra("pid", "1").putExtra("exchangeNum", "2")
                .putExtra("criditsNum", "200").putExtra("productName", "笔记本");
        CriditsOrderActivity order = Robolectric.buildActivity(CriditsOrderActivity.class, intent).setup().get();
        TextView name = order.findViewById(R.id.tv_name);
        // The name appears once the order screen has loaded the user's default address.
        StandIn.waitFor(() -> name.getText().toString().equals("张三"));
        Button exchange = order.findViewById(R.id.btn_exchange);
        StandIn.click(exchange);
        // a second tap of the finger before the reply sends no second exchange
        long t = SystemClock.uptimeMillis();
        exchange.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        exchange.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        StandIn.idle();
        // The screen finishes after the reply; the balance falls from 1000 by the 200 total to
        // 800.
        StandIn.waitFor(order::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(800, user.credits);
        // A further exchange made directly through the API gives the history its second order, the
        // 字帖 listed first below.
        assertEquals(0, RetrofitClient.getAPIService().postExchangGift("3", "1", "1").execute().body().getCode());

        ExchangeHistoryActivity history = Robolectric.buildActivity(ExchangeHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.lsitview_order);
        StandIn.waitFor(() -> list.getAdapter().getCount() > 0);
        // Two orders in all, one from the screen and one from the API, show that the double tap
        // placed only one.
        assertEquals("the order exchanged once", 2, list.getAdapter().getCount());
        assertEquals("字帖", title(list, 0));

        // oldest first
        StandIn.click(history.tv_right);
        // The second filter below reuses this reference, so the history shows the same dialog
        // object each time.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        StandIn.click(dialog.getWindow().findViewById(R.id.btn_success));
        StandIn.click(dialog.getWindow().findViewById(R.id.btn_confirm));
        StandIn.waitFor(() -> title(list, 0).equals("笔记本"));
        assertEquals(2, list.getAdapter().getCount());

        // After the reorder row 0 is the 笔记本 order, whose details show its pending state and the
        // 200 total.
        list.performItemClick(null, 0, 0);
        Intent detailIntent = started(history, ExchangeDetailActivity.class);
        ExchangeDetailActivity detail = Robolectric.buildActivity(ExchangeDetailActivity.class, detailIntent).setup().get();
        TextView state = detail.findViewById(R.id.tv_state);
        StandIn.waitFor(() -> state.getText().toString().equals("兑换状态：待发货"));
        assertEquals("笔记本", ((TextView) detail.findViewById(R.id.tv_product_title)).getText().toString());
        assertEquals("200", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());

        // exchanges up to yesterday: none
        StandIn.click(history.tv_right);
        StandIn.click(dialog.getWindow().findViewById(R.id.tv_endtime));
        // The wheels are set by index: the year as its offset from 2008, month and day counted
        // from zero, so day 15 is item 14.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        ((WheelView) dialog.getWindow().findViewById(R.id.wheel_year)).setCurrentItem(yesterday.getYear() - 2008);
        ((WheelView) dialog.getWindow().findViewById(R.id.wheel_month)).setCurrentItem(yesterday.getMonthValue() - 1);
        ((WheelView) dialog.getWindow().findViewById(R.id.wheel_day)).setCurrentItem(yesterday.getDayOfMonth() - 1);
        StandIn.click(dialog.getWindow().findViewById(R.id.btn_datesure));
        assertEquals(yesterday.toString(), ((TextView) dialog.getWindow().findViewById(R.id.tv_endtime)).getText().toString());
        StandIn.click(dialog.getWindow().findViewById(R.id.btn_confirm));
        // Both orders were placed today, so an end date of yesterday leaves nothing listed, while
        // the store still holds both.
        StandIn.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(2, CreditsArea.of(standIn.store()).orders.size());
    }

    private static String title(ListView list, int position) {
        // Returns "" for a position past the end, so waits on a title can poll while the list is
        // short or empty.
        return list.getAdapter().getCount() <= position ? ""
                : ((ExchangeHistoryActivity.CriditsOrder) list.getAdapter().getItem(position)).title;
    }

    @Test
    public void myCreditsShowTheBalanceTheSourcesAndTheLog() {
        Store.User user = user(100);
        // A redeem of -80 against the earlier 100 gives balance 20, added 100, consumed 80 and two
        // log rows.
        standIn.store().credit(user, -80, "redeem", "兑换字帖x1");
        MyCreditsActivity credits = Robolectric.buildActivity(MyCreditsActivity.class).setup().get();
        StandIn.waitFor(() -> credits.tvMyCredits.getText().toString().equals("20"));
        assertEquals("100", credits.tvAddCredits.getText().toString());
        assertEquals("80", credits.tvConsumeCredits.getText().toString());
        assertEquals(2, credits.creditListView.getAdapter().getCount());

        // The topbar's right text opens the full credits log, which is then built from the intent
        // it sent.
        StandIn.click(credits.topbar.getTv_right());
        Intent intent = started(credits, CriditsDetailActivity.class);
        CriditsDetailActivity log = Robolectric.buildActivity(CriditsDetailActivity.class, intent).setup().get();
        ListView list = log.findViewById(R.id.can_content_view);
        StandIn.waitFor(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView inflates the row, so its texts can be read without
        // laying the list out; row 0 is the newest entry, the redeem.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("兑换字帖x1", ((TextView) newest.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("-80", ((TextView) newest.findViewById(R.id.tv_cridits_value)).getText().toString());
        assertEquals("兑换消耗", ((TextView) newest.findViewById(R.id.tv_type)).getText().toString());

        // 35 entries, 20 of them 答题奖励: a search after paging to page 3 starts the paging again
        for (int i = 0; i < 33; i++) {
            // The 33 new entries join the 2 earlier ones for 35; i < 20 makes the first 20 of them
            // question entries.
            standIn.store().credit(user, 1, i < 20 ? "question" : "task", "奖励");
        }
        CriditsDetailActivity all = Robolectric.buildActivity(CriditsDetailActivity.class, intent).setup().get();
        ListView rows = all.findViewById(R.id.can_content_view);
        // Pages hold ten: the first load shows 10, and each onLoadMore appends the next ten, to 20
        // and then 30.
        StandIn.waitFor(() -> rows.getAdapter().getCount() == 10);
        all.onLoadMore(); // what a pull-up at the list's end calls
        StandIn.waitFor(() -> rows.getAdapter().getCount() == 20);
        all.onLoadMore();
        StandIn.waitFor(() -> rows.getAdapter().getCount() == 30);
        StandIn.click(all.findViewById(R.id.layout_sort));
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((WheelView) popup.findViewById(R.id.wheel_type)).setCurrentItem(2);
        StandIn.click(popup.findViewById(R.id.btn_typesure));
        StandIn.click(popup.findViewById(R.id.btn_search));
        // The count drops from 30 to 10 instead of growing, so the search cleared the list and
        // began at page one; one more load gives 20, every match.
        StandIn.waitFor(() -> rows.getAdapter().getCount() == 10);
        all.onLoadMore();
        StandIn.waitFor(() -> rows.getAdapter().getCount() == 20);
    }
}
