/*
 * Tests the wallet screens against recharge orders placed through postRechargeOrder. These stay
 * unpaid until the store's markPaid settles them and credits coins. The tests cover the balance
 * shown by WalletActivity, choosing an amount in OnlineRechargeActivity, the payment attempt in
 * PayActivity, and the paged, time-filtered list in RechargeHistoryActivity. Paying from the app
 * never succeeds here: WeChat is refused on the device and Alipay reports 支付失败. Balances and
 * history therefore change only through markPaid.
 */
package com.rendavia.mgybsflz.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import apistandin.ShopArea;
import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.OnlineRechargeActivity;
import com.rendavia.mgybsflz.activity.PayActivity;
import com.rendavia.mgybsflz.activity.RechargeHistoryActivity;
import com.rendavia.mgybsflz.activity.WalletActivity;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.utils.cache.CacheUtils;

import java.time.LocalDateTime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wallet: its balance, recharging (unpaid here) and the recharge history. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** A recharge order as PayActivity submits it. */
    private static String rechargeOrder(int amount) throws Exception {
        // The amount is passed both as the order amount and as the last argument, with alipay and
        // an empty third value.
        return RetrofitClient.getAPIService().postRechargeOrder(amount, "alipay", "", amount).execute().body().getData().getOrderid();
    }

    @Test
    public void walletShowsTheBalance() throws Exception {
        Store.User user = standIn.loggedIn("13800000051", "secret1");
        // One paid 300 recharge is the user's whole balance.
        ShopArea.of(standIn.store()).markPaid(rechargeOrder(300));
        // the mine tab caches the profile before it opens the wallet
        CacheUtils.putObject(RuntimeEnvironment.getApplication(), "USER_DATA",
                RetrofitClient.getAPIService().getPersonal().execute().body().getData());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance text stays empty until it loads, so the test waits for it before comparing.
        StandIn.waitFor(() -> wallet.tvBalanceValue.getText().length() > 0);
        assertEquals("300", wallet.tvBalanceValue.getText().toString());
        assertEquals(user.phone, wallet.tvPhonenum.getText().toString());
    }

    @Test
    public void theLastTouchedAmountIsRechargedAndThePaymentAnswersUnpaid() {
        Store.User user = standIn.loggedIn("13800000052", "secret1");
        OnlineRechargeActivity recharge = Robolectric.buildActivity(OnlineRechargeActivity.class).setup().get();
        // Cell 3 is the 1000 amount.
        StandIn.click(cell(recharge.rvRechargeMoney, 3));
        assertEquals("1000元", recharge.tvTotalmoney.getText().toString());
        // A typed amount overrides the chosen cell, and the cell stays enabled.
        recharge.etRecharge.setText("50");
        assertEquals("50元", recharge.tvTotalmoney.getText().toString());
        assertTrue(cell(recharge.rvRechargeMoney, 3).isEnabled());
        // Touching a cell clears the typed amount. Cell 1 is 300, which is the amount passed on as
        // payMoney.
        StandIn.click(cell(recharge.rvRechargeMoney, 1));
        assertEquals("", recharge.etRecharge.getText().toString());
        StandIn.click(recharge.btnPay);
        Intent payIntent = shadowOf(recharge).getNextStartedActivity();
        assertEquals(300, payIntent.getIntExtra("payMoney", 0));

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        assertEquals("¥300", pay.tvPaymoney.getText().toString());
        StandIn.click(pay.layoutWechatpay);
        StandIn.click(pay.tvSurepay);
        // WeChat is refused with a toast on the device, so a fresh PayActivity is built for the
        // Alipay attempt.
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        PayActivity again = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        StandIn.click(again.tvSurepay); // a new screen pays by Alipay, as checked
        StandIn.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        ShopArea shop = ShopArea.of(standIn.store());
        // After both attempts the store holds exactly one recharge of 300, with no pay time and no
        // coins credited.
        assertEquals(1, shop.recharges.size());
        assertEquals(300, shop.recharges.get(0).amount);
        assertNull(shop.recharges.get(0).payTime);
        assertEquals(0, shop.coins(user.id));

        OnlineRechargeActivity second = Robolectric.buildActivity(OnlineRechargeActivity.class).setup().get();
        // A fresh screen has no amount chosen, so paying is refused with a toast.
        StandIn.click(second.btnPay);
        assertEquals("请选择或输入金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyOrZeroAmountIsRefused() {
        standIn.loggedIn("13800000053", "secret1");
        OnlineRechargeActivity recharge = Robolectric.buildActivity(OnlineRechargeActivity.class).setup().get();
        // An amount of 0 is refused the same way as no amount.
        recharge.etRecharge.setText("0");
        StandIn.click(recharge.btnPay);
        assertEquals("请选择或输入金额", ShadowToast.getTextOfLatestToast());
        recharge.etRecharge.setText("8");
        recharge.etRecharge.setText("");
        // Resetting the toasts makes the next assertion see the toast from this click, not the one
        // left by the 0 attempt.
        ShadowToast.reset();
        StandIn.click(recharge.btnPay);
        assertEquals("请选择或输入金额", ShadowToast.getTextOfLatestToast());
        // Neither refused click started the pay screen.
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void historyPagesAndTheTimeRangeFiltersIt() throws Exception {
        standIn.loggedIn("13800000054", "secret1");
        ShopArea shop = ShopArea.of(standIn.store());
        // Twenty-two paid recharges dated ten days back, two paid now and one unpaid give 24
        // history rows, shown as a page of 20 and then 4.
        for (int i = 0; i < 22; i++) {
            shop.markPaid(rechargeOrder(100), LocalDateTime.now().minusDays(10));
        }
        shop.markPaid(rechargeOrder(500));
        shop.markPaid(rechargeOrder(600));
        rechargeOrder(700); // unpaid: not in the history

        RechargeHistoryActivity history = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        StandIn.waitFor(() -> history.lvRechare.getCount() == 20);
        history.onLoadMore(); // what a pull-up at the list's end calls
        StandIn.waitFor(() -> history.lvRechare.getCount() == 24);

        StandIn.click(history.topbar.getTv_right());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView ranges = popup.getContentView().findViewById(R.id.listview_date);
        // Range item 1 is 今天, which keeps only today's two paid recharges.
        shadowOf(ranges).performItemClick(1);
        assertEquals("今天", history.topbar.getTv_right().getText().toString());
        StandIn.waitFor(() -> history.lvRechare.getCount() == 2);
        // The 600 recharge is listed first.
        assertEquals("+600", ((android.widget.TextView) history.lvRechare.getAdapter().getView(0, null, history.lvRechare)
                .findViewById(R.id.tv_cridits_value)).getText().toString());
    }

    private static android.view.View cell(RecyclerView grid, int position) {
        // The grid is laid out at 1000×2000 so its cells get view holders. The method returns the
        // tv_recharge view inside the cell, which is what the tests click and check with
        // isEnabled.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_recharge);
    }
}
