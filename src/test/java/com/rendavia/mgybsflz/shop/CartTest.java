/*
 * Drives ShoppingCartActivity against a cart seeded through the API with course 102 and package
 * 201, which total 70 when both rows are checked. Row clicks toggle a row's checked state and
 * tvPrice follows. The topbar's right text switches the cart into delete mode, and tvAccounts
 * submits an order and starts ConfirmOrderActivity for a result. The second test returns
 * RESULT_CANCELED from that screen to check that the cart reloads with every row checked again.
 */
package com.rendavia.mgybsflz.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apistandin.ShopArea;
import apistandin.Store;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.activity.ShoppingCartActivity;
import com.rendavia.mgybsflz.net.RetrofitClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cart: what was added, totals over the checked rows, deleting a row, checking out. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void cartTotalsFollowCheckedRowsDeletesAndChecksOut() throws Exception {
        Store.User user = standIn.loggedIn("13800000011", "secret1");
        ShoppingCartActivity cart = openCartOfTwo();
        RecyclerView rows = cart.rvActivityShoppingcart;
        // Both rows start checked: 70 is the 20 course plus the 50 package, as the next steps
        // show.
        assertEquals("70书法币", cart.tvPrice.getText().toString());

        // Unchecking row 0 drops the total from 70 to 50, so row 0 holds the 20 course and row 1
        // the 50 package.
        StandIn.click(row(rows, 0));
        assertEquals("50书法币", cart.tvPrice.getText().toString());

        StandIn.click(cart.topbar.getTv_right());
        assertEquals(View.VISIBLE, cart.tvDelete.getVisibility());
        // Only row 1 is still checked when delete is pressed. The later total of 20 shows the
        // package was removed and the course kept.
        StandIn.click(cart.tvDelete);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The server's cart count confirms that the delete reached the API, not only the adapter.
        assertEquals("1", RetrofitClient.getAPIService().getNumShopCar().execute().body().getData().getCount() + "");

        // This click makes the remaining course row the only checked one, so both the shown total
        // and the order's amount are 20.
        StandIn.click(row(rows, 0));
        assertEquals("20书法币", cart.tvPrice.getText().toString());
        StandIn.click(cart.tvAccounts);
        // Checkout uses startActivityForResult, which is why the test peeks at the ForResult
        // queue.
        StandIn.waitFor(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        ShopArea.Order order = ShopArea.of(standIn.store()).orders(user).get(0);
        assertEquals(String.valueOf(order.id), next.getStringExtra("id"));
        assertEquals(20, order.amount);
    }

    @Test
    public void aCartReloadedAfterACheckoutOrdersEveryRow() throws Exception {
        Store.User user = standIn.loggedIn("13800000012", "secret1");
        ShoppingCartActivity cart = openCartOfTwo();
        RecyclerView rows = cart.rvActivityShoppingcart;
        StandIn.click(row(rows, 0));
        StandIn.click(cart.tvAccounts);
        StandIn.waitFor(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
        // back from the confirm screen unpaid: the cart reloads, all rows checked as the total says
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("70书法币", cart.tvPrice.getText().toString());
        StandIn.click(cart.tvAccounts);
        // A null toast shows that checkout went ahead without complaint after the reload.
        assertNull(ShadowToast.getTextOfLatestToast());
        StandIn.waitFor(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        // The new order covers both rows: 20 + 50 = 70.
        assertEquals(70, ShopArea.of(standIn.store()).orders(user).get(0).amount);
    }

    /** A cart holding what the course and package screens add (102 and 201), loaded. */
    private static ShoppingCartActivity openCartOfTwo() throws Exception {
        // The second argument tells the two kinds of item apart. The shopping_num of 2 matches the
        // number of rows the adapter must show before the cart is returned.
        RetrofitClient.getAPIService().postAddShopCar("102", 0).execute();
        RetrofitClient.getAPIService().postAddShopCar("201", 1).execute();
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class).putExtra("shopping_num", 2)).setup().get();
        StandIn.waitFor(() -> cart.rvActivityShoppingcart.getAdapter().getItemCount() == 2);
        return cart;
    }

    private static View row(RecyclerView rows, int position) {
        // Measuring and laying out the list in a fixed 1000×2000 box makes it bind view holders.
        // Without this, findViewHolderForAdapterPosition returns null. The requested position must
        // fit inside that box.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
