/*
 * Exercises the order list in OrderActivity, whose pager holds one OrderFragment per type: 0 all,
 * 1 unpaid, 2 paid, 3 cancelled. It also covers the refund screens, the order message list and the
 * coupon chooser. Orders are created through the API and read back through ShopArea, so each UI
 * action is checked on both the screen and the store. page finds a fragment by its type argument
 * after StandIn.idle. row waits for an exact item count, then lays the list out so a view holder
 * exists.
 */
package com.rendavia.mgybsflz.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import apistandin.ShopArea;
import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.activity.MyCouponActivity;
import com.rendavia.mgybsflz.activity.OrderActivity;
import com.rendavia.mgybsflz.activity.OrderMessageActivity;
import com.rendavia.mgybsflz.activity.RefundWayActivity;
import com.rendavia.mgybsflz.activity.RequestRefundActivity;
import com.rendavia.mgybsflz.adapter.RvOrderAdapter;
import com.rendavia.mgybsflz.fragment.OrderFragment;
import com.rendavia.mgybsflz.net.RetrofitClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders: the list per type with paging, cancel, buy again, delete, and a refund. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** The order screen as the mine tab opens it. */
    static OrderActivity orders() {
        // The activity's type extra is the string "0". The fragments, by contrast, carry their
        // type as an int argument, which is what page matches on.
        Bundle extras = new Bundle();
        extras.putString("type", 0 + "");
        return Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtras(extras)).setup().get();
    }

    static OrderFragment page(OrderActivity activity, int type) {
        StandIn.idle();
        // Fragments are matched by their type argument, not by pager position, and the first match
        // wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getArguments().getInt("type") == type) {
                return (OrderFragment) f;
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    static RvOrderAdapter.OrderViewHolder row(RecyclerView rows, int count, int position) {
        // count must equal the adapter size exactly, so callers pass the size expected after
        // paging, filtering or a refresh. The 1000×5000 layout must reach the requested position,
        // for example position 9 on the unpaid page.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == count);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return (RvOrderAdapter.OrderViewHolder) rows.findViewHolderForAdapterPosition(position);
    }

    private static void confirmDialog() {
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_confirm));
    }

    @Test
    public void listsOrdersPerTypeAndPages() throws Exception {
        standIn.loggedIn("13800000041", "secret1");
        // Eleven unpaid course orders plus one paid package order make twelve, which is more than
        // a first page of ten.
        for (int i = 0; i < 11; i++) {
            ConfirmOrderTest.submitOrder("102", "");
        }
        ShopArea.of(standIn.store()).markPaid(ConfirmOrderTest.submitOrder("", "201"));
        OrderActivity activity = orders();

        OrderFragment all = page(activity, 0);
        // The paid package order was made last, and it is the row shown at position 0.
        RvOrderAdapter.OrderViewHolder newest = row(all.rvFragmentOrder, 10, 0);
        assertEquals("支付成功", newest.tvStatus.getText().toString());
        View product = newest.rvProduct.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("语文全能礼包", ((TextView) product.findViewById(R.id.tv_title)).getText().toString());
        all.onLoadMore(); // what a pull-up at the list's end calls
        StandIn.waitFor(() -> all.rvFragmentOrder.getAdapter().getItemCount() == 12);
        // The unpaid page loads its own first page: ten of the eleven unpaid orders.
        assertEquals("待支付", row(page(activity, 1).rvFragmentOrder, 10, 9).tvStatus.getText().toString());

        activity.vpMyOrder.setCurrentItem(2);
        RvOrderAdapter.OrderViewHolder paid = row(page(activity, 2).rvFragmentOrder, 1, 0);
        // A paid order shows the refund button and hides the pay button.
        assertEquals(View.VISIBLE, paid.btnRefund.getVisibility());
        assertEquals(View.GONE, paid.btnPay.getVisibility());
        activity.vpMyOrder.setCurrentItem(3);
        OrderFragment cancelled = page(activity, 3);
        // No order is cancelled yet, so the cancelled page shows its blank layout and message.
        StandIn.waitFor(() -> cancelled.layoutBlank.getVisibility() == View.VISIBLE);
        assertEquals("您没有取消的订单哦", cancelled.tvBlankDes.getText().toString());

        activity.vpMyOrder.setCurrentItem(0); // the pager makes the page's view again
        // The page keeps its twelve loaded rows after its view is remade, so all still refers to
        // the same fragment.
        assertEquals(12, page(activity, 0).rvFragmentOrder.getAdapter().getItemCount());
        // Row 1 is the newest unpaid course order. Once cancelled, it appears on the cancelled
        // page. The all page is reloaded to a first page of ten, where the same order shows 已取消.
        StandIn.click(row(all.rvFragmentOrder, 12, 1).btnCancelOrder);
        confirmDialog();
        StandIn.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已取消", row(cancelled.rvFragmentOrder, 1, 0).tvStatus.getText().toString());
        assertEquals("已取消", row(all.rvFragmentOrder, 10, 1).tvStatus.getText().toString());
    }

    @Test
    public void cancelBuyAgainAndDelete() throws Exception {
        Store.User user = standIn.loggedIn("13800000042", "secret1");
        String id = ConfirmOrderTest.submitOrder("102", "");
        ShopArea.Order order = ShopArea.of(standIn.store()).orders(user).get(0);
        OrderActivity activity = orders();
        RecyclerView rows = page(activity, 0).rvFragmentOrder;

        StandIn.click(row(rows, 1, 0).btnCancelOrder);
        confirmDialog();
        StandIn.waitFor(() -> "已取消".equals(row(rows, 1, 0).tvStatus.getText().toString()));
        // Status 4 is the store's cancelled state.
        assertEquals("4", order.status);

        // Buying a cancelled order again reuses the same order id and moves the order back to
        // status 1.
        StandIn.click(row(rows, 1, 0).btnNewlybuy);
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(id, confirm.getStringExtra("id"));
        assertEquals("1", order.status);

        // Cancelling through the API is not seen by the list until onRefresh reloads it. Only then
        // does the delete button appear.
        RetrofitClient.getAPIService().postCancelOrder(id).execute();
        page(activity, 0).onRefresh();
        StandIn.waitFor(() -> row(rows, 1, 0).btnDeleteOrder.getVisibility() == View.VISIBLE);
        StandIn.click(row(rows, 1, 0).btnDeleteOrder);
        confirmDialog();
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting removes the row from the list and marks the store order as deleted.
        assertTrue(order.deleted);
    }

    @Test
    public void refundIsAskedFollowedAndCancelled() throws Exception {
        Store.User user = standIn.loggedIn("13800000043", "secret1");
        ShopArea.of(standIn.store()).markPaid(ConfirmOrderTest.submitOrder("102", ""));
        ShopArea.Order order = ShopArea.of(standIn.store()).orders(user).get(0);
        OrderActivity activity = orders();
        RecyclerView rows = page(activity, 0).rvFragmentOrder;

        StandIn.click(row(rows, 1, 0).btnRefund);
        // The refund screen is built from the exact intent the list started, so it receives the
        // same extras.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        RequestRefundActivity refund = Robolectric.buildActivity(RequestRefundActivity.class, ask).setup().get();
        refund.editReason.setText("买错了");
        StandIn.click(refund.btnCommit);
        StandIn.waitFor(refund::isFinishing);
        // Committing a reason moves the order to status 3.
        assertEquals("3", order.status);
        // After the refund screen's result comes back with result code 5017, the row must show
        // btnCancelRefund.
        shadowOf(activity).receiveResult(ask, 5017, null);
        StandIn.waitFor(() -> row(rows, 1, 0).btnCancelRefund.getVisibility() == View.VISIBLE);

        StandIn.click(row(rows, 1, 0).btnRefundway);
        RefundWayActivity way = Robolectric.buildActivity(RefundWayActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The refund way screen loads the request from the server. The wait ensures its status and
        // the reason entered above are shown.
        StandIn.waitFor(() -> "审核中".equals(way.tvStatus2.getText().toString()));
        assertEquals("申请原因：买错了", way.tvDesc1.getText().toString());
        StandIn.click(way.btnCancel);
        StandIn.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling the refund returns the order to status 2 and clears its refund record.
        assertEquals("2", order.status);
        assertNull(order.refund);
    }

    @Test
    public void orderMessagesPageAndAreDeletedAndMarkedRead() throws Exception {
        Store.User user = standIn.loggedIn("13800000044", "secret1");
        // Six rounds of submit, cancel and buy again leave twelve messages, two per round. The
        // list shows them as ten, then two more after loading more.
        for (int i = 0; i < 6; i++) {
            String id = ConfirmOrderTest.submitOrder("102", "");
            RetrofitClient.getAPIService().postCancelOrder(id).execute();
            RetrofitClient.getAPIService().postNewlyBuy(Integer.parseInt(id)).execute();
        }
        OrderMessageActivity messages = Robolectric.buildActivity(OrderMessageActivity.class).setup().get();
        RecyclerView rows = messages.menuRecyclerViewMessage;
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        messages.onLoadMore(); // what a pull-up at the list's end calls
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 12);

        // The topbar's right text switches the list into edit mode, which shows the delete and
        // read buttons.
        StandIn.click(messages.topbar.getTv_right());
        assertEquals(View.VISIBLE, messages.layoutBtn.getVisibility());
        StandIn.click(messageRow(rows, 0));
        StandIn.click(messageRow(rows, 1));
        // Rows 0 and 1 are selected, and deleting them removes them from both the list and the
        // store, leaving ten.
        StandIn.click(messages.btnDelete);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        ShopArea shop = ShopArea.of(standIn.store());
        assertEquals(10, shop.messages.size());

        StandIn.click(messages.topbar.getTv_right());
        StandIn.click(messageRow(rows, 0));
        // Marking row 0 as read ends edit mode and hides the buttons again.
        StandIn.click(messages.btnReaded);
        StandIn.waitFor(() -> !messages.loadingDialog.isShowing());
        assertEquals(View.GONE, messages.layoutBtn.getVisibility());
        int read = 0;
        // Counts the store messages with status "1". Exactly one must be read after the step
        // above.
        for (ShopArea.Message message : shop.messages) {
            read += message.status.equals("1") ? 1 : 0;
        }
        assertEquals(1, read);
        assertEquals("1", shop.messages.get(9).status); // the newest left
    }

    private static View messageRow(RecyclerView rows, int position) {
        // Same layout step as row, but without waiting for a count. The caller must already have
        // waited for the rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void myCouponsListTheUsersCouponsAndOneIsChosenForTheOrder() throws Exception {
        standIn.loggedIn("13800000045", "secret1");
        ConfirmOrderActivity confirm = ConfirmOrderTest.confirm(ConfirmOrderTest.submitOrder("", "201"));
        // the intent the confirm screen builds when the user has many coupons
        Intent intent = new Intent(confirm, MyCouponActivity.class);
        Bundle extras = new Bundle();
        extras.putString("type", "order");
        extras.putString("checkedId", "");
        // The extras put the chooser in order mode with no coupon checked yet.
        extras.putInt("amount", 50);
        intent.putExtras(extras);
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
        ListView list = coupons.findViewById(R.id.lv_coupon);
        StandIn.waitFor(() -> list.getCount() == 2);
        shadowOf(list).performItemClick(1);
        assertTrue(coupons.isFinishing());
        // Picking a coupon finishes the chooser with result code 26. The test hands that result to
        // the confirm screen as request 16, because the chooser was not started from it.
        assertEquals(26, shadowOf(coupons).getResultCode());
        confirm.onActivityResult(16, 26, shadowOf(coupons).getResultIntent());
        assertEquals("立减5元", ((TextView) confirm.findViewById(R.id.tv_coupon_value)).getText().toString());
    }
}
