/*
 * Drives the address screens under Robolectric for a user returned by standIn.loggedIn, and checks
 * both what the screens show and what lands in that user's stored addresses. The first test runs
 * the whole cycle. The list starts blank, and the editor refuses a submit without an area. The
 * place picker's result is handed back by hand with receiveResult. The list is paused and
 * restarted around each editor so its reload on return can be seen. The second test seeds one
 * address through the API service and opens the list with the "order" type to check the result it
 * sends back.
 */
package com.rendavia.mgybsflz.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.AddressEditorActivity;
import com.rendavia.mgybsflz.activity.MyAddressActivity;
import com.rendavia.mgybsflz.activity.PlaceSettingActivity;
import com.rendavia.mgybsflz.net.RetrofitClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The delivery addresses: listed, added, edited and deleted; picked for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * A RecyclerView makes no view holders until it is measured and laid out, so without this
     * findViewHolderForAdapterPosition returns null. The list is laid out on a fixed 1000 by 2000
     * frame, and callers call this again after each data change.
     */
    private static RecyclerView rows(MyAddressActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerview_address);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the adapter holds exactly count entries, so a tap never lands on the previous
     * level's list. It then clicks position, also passed as the row id, and idles so the click's
     * work runs before the next check.
     */
    private static void pick(ListView list, int count, int position) {
        StandIn.waitFor(() -> list.getAdapter().getCount() == count);
        list.performItemClick(null, position, position);
        StandIn.idle();
    }

    @Test
    public void listAddEditAndDelete() {
        Store.User user = standIn.loggedIn("13800000045", "secret1");
        ActivityController<MyAddressActivity> controller = Robolectric.buildActivity(MyAddressActivity.class).setup();
        MyAddressActivity list = controller.get();
        // A new user has no addresses, so the blank layout appearing is the sign that the first
        // load finished.
        StandIn.waitFor(() -> list.findViewById(R.id.layout_blank).getVisibility() == View.VISIBLE);

        StandIn.click(list.findViewById(R.id.btn_add));
        // The list goes to the background here so the later restart().resume() runs its return
        // path and reloads the rows.
        controller.pause().stop();
        AddressEditorActivity add = Robolectric.buildActivity(AddressEditorActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) add.findViewById(R.id.edit_phone)).setText("13900000045");
        StandIn.click(add.findViewById(R.id.btn_submit));
        // A name and phone alone are not enough: submit is refused with this toast until an area
        // is chosen.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        StandIn.click(add.findViewById(R.id.layout_area));
        ShadowActivity.IntentForResult area = shadowOf(add).getNextStartedActivityForResult();
        PlaceSettingActivity place = Robolectric.buildActivity(PlaceSettingActivity.class, area.intent).setup().get();
        // The three levels come in turn, each with its own count: the first of two, the only one,
        // then the second of two. This path gives the area text checked below.
        pick(place.listview, 2, 0);
        pick(place.listview, 1, 0);
        pick(place.listview, 2, 1);
        StandIn.waitFor(place::isFinishing);
        // The picker is a separate activity, so its result has to be delivered to the editor by
        // hand before the area text appears.
        shadowOf(add).receiveResult(area.intent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("北京市 北京市 海淀区", text(add.getWindow().getDecorView(), R.id.tv_place_value));
        ((EditText) add.findViewById(R.id.edit_place)).setText("中关村大街1号");
        StandIn.click(add.findViewById(R.id.btn_submit));
        StandIn.waitFor(add::isFinishing);

        controller.restart().resume();
        // rows() is called again because the adapter changed, so fresh view holders exist for
        // position 0.
        StandIn.waitFor(() -> rows(list).getAdapter().getItemCount() == 1);
        View row = rows(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张三", text(row, R.id.tv_name));
        // The first saved address is shown with a plain [默认] prefix before the area and street.
        assertEquals("[默认]北京市 北京市 海淀区 中关村大街1号", text(row, R.id.tv_address));

        StandIn.click(row.findViewById(R.id.icon_edit));
        AddressEditorActivity edit = Robolectric.buildActivity(AddressEditorActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        EditText street = edit.findViewById(R.id.edit_place);
        StandIn.waitFor(() -> street.getText().toString().equals("中关村大街1号"));
        street.setText("中关村大街2号");
        StandIn.click(edit.findViewById(R.id.btn_submit));
        StandIn.waitFor(edit::isFinishing);
        // Checks the stored record as well as the screen: the edit replaced the street of the same
        // first address instead of adding a second one.
        assertEquals("中关村大街2号", user.addresses.get(0).get("address"));

        StandIn.click(row.findViewById(R.id.icon_edit));
        AddressEditorActivity delete = Robolectric.buildActivity(AddressEditorActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        StandIn.click(delete.findViewById(R.id.btn_delete));
        // Delete only asks first; the editor finishes and the store empties only after the
        // dialog's confirm button.
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_confirm));
        StandIn.waitFor(delete::isFinishing);
        assertEquals(0, user.addresses.size());
    }

    @Test
    public void openedForAnOrderATappedAddressGoesBack() throws Exception {
        Store.User user = standIn.loggedIn("13800000046", "secret1");
        // The address is seeded straight through the API service, without the editor, so this test
        // covers only picking an address for an order.
        RetrofitClient.getAPIService().postAddress("mobile/credits/add_address", "44", "4403", "440305",
                "科技园1栋", "李四", "13900000046", "1").execute();
        Map<String, Object> address = user.addresses.get(0);
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class).putExtra("type", "order")).setup().get();
        StandIn.waitFor(() -> rows(list).getAdapter().getItemCount() == 1);
        StandIn.click(rows(list).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(20, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(address.get("id"), result.getStringExtra("addressId"));
        assertEquals("李四", result.getStringExtra("name"));
        assertEquals("13900000046", result.getStringExtra("phone"));
        // Unlike the list row in the first test, the address extra carries the default prefix
        // wrapped in a red font tag, so the caller receives HTML text.
        assertEquals("<font color=\"#ff1717\">[默认]</font>广东省 深圳市 南山区 科技园1栋", result.getStringExtra("address"));
    }
}
