/*
 * Tests ConfirmOrderActivity on orders created through postSubmitOrder: the item list, the coupon
 * offered, the total, and payment by Alipay, WeChat or balance. submitOrder and confirm are shared
 * with OrderTest. confirm returns only once tvPrice has text, which marks the order details as
 * loaded. An order stays at status 1, and Alipay reports 支付失败, until the store's markPaid is
 * called. After that the status is 2 and the package's chapters count as bought.
 */
package com.rendavia.mgybsflz.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import apistandin.ShopArea;
import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.bean.OrderInfoBean;
import com.rendavia.mgybsflz.net.RetrofitClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Confirming an order: its items, the coupon and the total; paying it by Alipay, WeChat or the balance. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** An order made as the cart (chapters) or the package screen (packages) makes it. */
    static String submitOrder(String chapters, String packages) throws Exception {
        // The third argument is always sent empty. The returned id is turned into a string because
        // the screen reads its id extra as a string.
        return String.valueOf(RetrofitClient.getAPIService().postSubmitOrder(chapters, packages, "").execute().body().getData().getId());
    }

    static ConfirmOrderActivity confirm(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("id", orderId);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // tvPrice stays empty until the order info request answers, so this wait marks the screen
        // as loaded.
        StandIn.waitFor(() -> confirm.tvPrice.getText().length() > 0);
        return confirm;
    }

    private static String text(ConfirmOrderActivity confirm, int id) {
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) {
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void totalsWithAndWithoutACoupon() throws Exception {
        standIn.loggedIn("13800000021", "secret1");
        ConfirmOrderActivity course = confirm(submitOrder("102", ""));
        assertEquals(2, course.lvConfirmorder.getCount()); // the course and the footer
        assertEquals("无可用优惠券", text(course, R.id.tv_coupon_value));
        // The course costs 20 and no coupon applies, so the total equals the price.
        assertEquals("20元", course.tvPrice.getText().toString());

        ConfirmOrderActivity pkg = confirm(submitOrder("", "201"));
        // The package costs 50. The 10 coupon is shown as chosen, which leaves 40 to pay.
        assertEquals("立减10元", text(pkg, R.id.tv_coupon_value));
        assertEquals("40元", pkg.tvPrice.getText().toString());
    }

    @Test
    public void alipayAnswersUnpaidUntilATestMarksTheOrderPaid() throws Exception {
        Store.User user = standIn.loggedIn("13800000022", "secret1");
        String id = submitOrder("", "201");
        ConfirmOrderActivity confirm = confirm(id);
        StandIn.click(confirm.findViewById(R.id.layout_coupon));
        // Tapping the coupon row opens a dialog listing the coupons. Item 1 is the 5 coupon, and
        // choosing it updates the screen before the dialog's confirm button is pressed.
        AlertDialog coupons = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = coupons.getWindow().findViewById(R.id.myListView_coupon);
        shadowOf(list).performItemClick(1);
        assertEquals("立减5元", text(confirm, R.id.tv_coupon_value));
        // the smaller coupon leaves more to pay
        assertEquals("45元", confirm.tvPrice.getText().toString());
        assertEquals("45", text(confirm, R.id.tv_paynum));
        StandIn.click(coupons.getWindow().findViewById(R.id.btn_confirm));

        // No payment method is chosen. The request log below shows that the attempt went through
        // pay/majia.
        StandIn.click(confirm.tvSubmitOrder);
        awaitToast("支付失败");
        ShopArea shop = ShopArea.of(standIn.store());
        ShopArea.Order order = shop.orders(user).get(0);
        // Status 1 is unpaid and status 2 is paid, as the two halves of this test show. Nothing is
        // added to bought while the order is unpaid.
        assertEquals("1", order.status);
        assertTrue(standIn.server.requests().contains("pay/majia"));
        assertTrue(user.bought.isEmpty());

        // markPaid changes only the store. The second submit reads the paid state and reports
        // success.
        shop.markPaid(id);
        StandIn.click(confirm.tvSubmitOrder);
        awaitToast("购买成功!");
        assertEquals(MainActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", order.status);
        // Package 201 grants chapters 102, 103 and 104, in that order.
        assertEquals(Arrays.asList("102", "103", "104"), Arrays.asList(user.bought.toArray()));
        // the chosen coupon is used up: the next order is offered the other one only
        List<OrderInfoBean.TicketsBean> left = RetrofitClient.getAPIService().getOrderInfo(submitOrder("", "202")).execute().body().getData().getTickets();
        // The 5 coupon was spent, so only the 10 coupon is offered.
        assertEquals(1, left.size());
        assertEquals("10", left.get(0).getVal());
    }

    @Test
    public void weChatPayNeedsTheWeChatApp() throws Exception {
        Store.User user = standIn.loggedIn("13800000023", "secret1");
        ConfirmOrderActivity confirm = confirm(submitOrder("102", ""));
        StandIn.click(confirm.findViewById(R.id.layout_wechatpay));
        StandIn.click(confirm.tvSubmitOrder);
        // The WeChat check fails on the device, before any affirm_pay request is sent, so the
        // order stays at status 1.
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        assertFalse(standIn.server.requests().contains("buy/affirm_pay"));
        assertEquals("1", ShopArea.of(standIn.store()).orders(user).get(0).status);
    }

    @Test
    public void aBalanceThatCoversTheOrderPaysItAfterTheConfirmDialog() throws Exception {
        Store.User user = standIn.loggedIn("13800000024", "secret1");
        ShopArea shop = ShopArea.of(standIn.store());
        // Paying a 100 recharge gives the user 100 coins, which is enough for the 20 course.
        shop.markPaid(RetrofitClient.getAPIService().postRechargeOrder(100, "alipay", "", 100).execute().body().getData().getOrderid());
        ConfirmOrderActivity confirm = confirm(submitOrder("102", ""));
        // With a balance that covers the order, the price is shown in 书法币 rather than 元.
        assertEquals("20书法币", confirm.tvPrice.getText().toString());
        StandIn.click(confirm.tvSubmitOrder);
        // Submitting opens a confirm dialog, and only its btn_sure completes the payment.
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_sure));
        awaitToast("购买成功!");
        // 100 − 20 leaves 80 coins.
        assertEquals(80, shop.coins(user.id));
        assertEquals("2", shop.orders(user).get(0).status);
    }
}
