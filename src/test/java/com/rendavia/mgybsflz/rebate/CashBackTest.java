/*
 * Drives the invite-rebate screens end to end against the in-process server reached through
 * StandIn, whose store is both seeded and read back to check results. Each test logs a user in,
 * seeds invited friends with invite(), and often claims the rebate first with claim() so the
 * screens open with a balance. Screens are opened one at a time: the intent an activity starts is
 * taken from its shadow and passed to open(). Where the app uses activity results, the result is
 * handed back with receiveResult.
 */
package com.rendavia.mgybsflz.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apistandin.MiscArea;
import apistandin.RebateArea;
import apistandin.Store;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.AddAccountActivity;
import com.rendavia.mgybsflz.activity.BindAccountActivity;
import com.rendavia.mgybsflz.activity.CashBackActivity;
import com.rendavia.mgybsflz.activity.CashBackListActivity;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.activity.RequestCashBackActivity;
import com.rendavia.mgybsflz.activity.WebDisActivity;
import com.rendavia.mgybsflz.fragment.HaveAccountBindFragment;
import com.rendavia.mgybsflz.fragment.NoAccountBindFragment;
import com.rendavia.mgybsflz.net.APIService;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.net.TokenStore;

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

/** The rebate for inviting friends: claiming it, its details, the withdrawal account and withdrawing. */
@RunWith(RobolectricTestRunner.class)
public class CashBackTest {

    /**
     * Phone number used for every SMS code in these tests; the store keeps the code sent to it, so
     * tests read it back with smsCode(PHONE).
     */
    private static final String PHONE = "13900000009";

    /**
     * A fresh rule per test, so the store, its users and the SMS codes never carry over between
     * tests.
     */
    @Rule
    public StandIn standIn = new StandIn();

    private Store.User user;

    /** Friends who registered with the user's invite code. */
    private void invite(int friends) {
        // Friends count as invited when their invitedBy equals this code.
        String code = MiscArea.of(standIn.store()).inviteCode(standIn.store(), user);
        // Numbering starts after the users already stored so new phones never collide; with 3
        // users and i = 0 the phone is "13700000003", an 11-digit number.
        int known = standIn.store().users.size();
        for (int i = 0; i < friends; i++) {
            standIn.store().addUser(String.format("137%08d", known + i), "secret9").invitedBy = code;
        }
    }

    /** Claims the rebate through the app's own calls, as the rebate screen makes them. */
    private void claim() throws Exception {
        APIService api = RetrofitClient.getAPIService();
        api.sendMessageCaptcha(PHONE).execute();
        // A code of 0 means the claim was accepted, so later steps can rely on a nonzero balance.
        assertEquals(0, api.getCashBackQualification(PHONE, standIn.store().smsCode(PHONE)).execute().body().getCode());
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // With no intent given, an explicit intent for the class is built; setup() drives the
        // activity through create, start and resume so its views are ready.
        return Robolectric.buildActivity(type, intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), type)).setup();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void claimingWithTheSmsCodeShowsTotalsAndBalanceAndAWrongCodeIsRefused() {
        user = standIn.loggedIn("13800000001", "secret1");
        invite(2);
        CashBackActivity screen = open(CashBackActivity.class, null).get();
        // The invite count loads asynchronously, so the test polls until it shows both invited
        // friends.
        StandIn.waitFor(() -> "2".equals(text(screen.tvInviteNum)));
        assertEquals("0.00", text(screen.tvTotalCash));

        screen.etPhone.setText(PHONE);
        StandIn.click(screen.tvSendCaptcha);
        StandIn.waitFor(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        String code = standIn.store().smsCode(PHONE);
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        screen.etVerificationCode.setText("000000".equals(code) ? "111111" : "000000");
        StandIn.click(screen.tvGetQualification);
        StandIn.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the balance untouched.
        assertEquals("0.00", text(screen.tvCashBalance));

        screen.etVerificationCode.setText(code);
        StandIn.click(screen.tvGetQualification);
        // Each invited friend is worth 10.00, so two friends give 20.00, all of it still in the
        // balance.
        StandIn.waitFor(() -> "20.00".equals(text(screen.tvTotalCash)));
        assertEquals("20.00", text(screen.tvCashBalance));
        assertEquals("0.00", text(screen.tvAlreadyGetCash));
    }

    @Test
    public void claimingBeforeAnyFriendRegisteredIsRefusedAndLeadsToTheInvitePage() {
        user = standIn.loggedIn("13800000001", "secret1");
        CashBackActivity screen = open(CashBackActivity.class, null).get();
        screen.etPhone.setText(PHONE);
        StandIn.click(screen.tvSendCaptcha);
        StandIn.waitFor(() -> standIn.store().smsCode(PHONE) != null);
        screen.etVerificationCode.setText(standIn.store().smsCode(PHONE));
        StandIn.click(screen.tvGetQualification);
        // Polls until the dialog exists and its invite button is inflated, since clicking earlier
        // would find no view.
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_to_invite) != null);
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_to_invite));
        Intent invite = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("invite", invite.getStringExtra("jump_type"));
        // The refused claim stores no phone for the user's rebate.
        assertNull(RebateArea.of(standIn.store()).rebate(user).phone);
    }

    @Test
    public void theDetailsComeInPagesByPullingUpAndPullingDownReloadsThem() throws Exception {
        user = standIn.loggedIn("13800000001", "secret1");
        // Twelve friends are more than one page: the first load shows 10 and the next page the
        // other 2.
        invite(12);
        claim();
        CashBackActivity cashBack = open(CashBackActivity.class, null).get();
        StandIn.click(cashBack.tvCheckCashDetail);
        CashBackListActivity details = open(CashBackListActivity.class, shadowOf(cashBack).getNextStartedActivity()).get();
        RecyclerView list = details.rvCashBackList;
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10);

        list.scrollToPosition(9);
        // Lets the scroll settle so the pull starts from the list's end.
        StandIn.idle();
        // A negative distance pulls up, which asks for the next page.
        StandIn.pull(details.crlRefresh, -400);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(View.INVISIBLE, details.tvNoMore.getVisibility());
        list.scrollToPosition(11);
        StandIn.idle();
        // Pulling again at the end gets an empty page, which shows the no-more label while the
        // count stays 12.
        StandIn.pull(details.crlRefresh, -400);
        StandIn.waitFor(() -> details.tvNoMore.getVisibility() == View.VISIBLE);
        assertEquals(12, list.getAdapter().getItemCount());

        // Adds a thirteenth friend so the reload can be seen to bring the newest entry to the top.
        invite(1);
        list.scrollToPosition(0);
        StandIn.idle();
        // A positive distance pulls down, which reloads from the first page and so drops back to
        // 10 items.
        StandIn.pull(details.crlRefresh, 400);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10 && details.tvNoMore.getVisibility() == View.INVISIBLE);
        // Measuring and laying out creates the row views; without it
        // findViewHolderForAdapterPosition has no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        assertEquals("邀请好友" + standIn.store().users.get(standIn.store().users.size()).nick + "注册",
                text((TextView) newest.itemView.findViewById(R.id.tv_cash_type)));
    }

    @Test
    public void aBoundWithdrawalAccountComesBackWithResult5023() throws Exception {
        user = standIn.loggedIn("13800000001", "secret1");
        invite(1);
        claim();
        CashBackActivity cashBack = open(CashBackActivity.class, null).get();
        // One friend gives 10.00; waiting for it ensures the screen has loaded before withdrawing.
        StandIn.waitFor(() -> "10.00".equals(text(cashBack.tvCashBalance)));
        StandIn.click(cashBack.tvGoGetCash);
        RequestCashBackActivity withdraw = open(RequestCashBackActivity.class,
                shadowOf(cashBack).getNextStartedActivityForResult().intent).get();
        // The account row stays hidden while no withdrawal account is bound.
        assertEquals(View.GONE, withdraw.llHaveAccount.getVisibility());

        StandIn.click(withdraw.ivAddCashAccount);
        ShadowActivity.IntentForResult toAdd = shadowOf(withdraw).getNextStartedActivityForResult();
        AddAccountActivity add = open(AddAccountActivity.class, toAdd.intent).get();
        add.etAccount.setText("pay@example.com");
        // Bind is enabled only when both account and name are filled; the following steps clear
        // each field in turn to check it.
        assertFalse(add.tvBindSure.isEnabled());
        add.etTrueName.setText("王小明");
        assertTrue(add.tvBindSure.isEnabled());
        add.etAccount.setText("");
        assertFalse("bind stays enabled without an account", add.tvBindSure.isEnabled());
        add.etAccount.setText("pay@example.com");
        add.etTrueName.setText("");
        assertFalse("bind stays enabled without a name", add.tvBindSure.isEnabled());
        add.etTrueName.setText("王小明");
        StandIn.click(add.tvBindSure);
        StandIn.waitFor(add::isFinishing);
        // The add-account screen closes with result code 5023 after a successful bind.
        assertEquals(5023, shadowOf(add).getResultCode());
        assertEquals("pay@example.com", RebateArea.of(standIn.store()).rebate(user).alipayAccount);

        // Delivers the add screen's result to the withdrawal screen by hand, as the system would
        // on return, so it can show the new account.
        shadowOf(withdraw).receiveResult(toAdd.intent, 5023, shadowOf(add).getResultIntent());
        assertEquals("pay@example.com", text(withdraw.tvAccount));
        assertEquals(View.VISIBLE, withdraw.llHaveAccount.getVisibility());
    }

    @Test
    public void aThirdPartyLoginBindsToAnExistingAppAccountOrRegistersOne() {
        Store.User existing = standIn.store().addUser("13800000002", "secret2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindAccountActivity.class)
                .putExtra("openid", "openid-1").putExtra("type", "qq").putExtra("access_token", "qq-token");
        BindAccountActivity bind = open(BindAccountActivity.class, intent).get();
        // Both bind pages are attached at once, so each can be driven without switching pages.
        HaveAccountBindFragment have = page(bind, HaveAccountBindFragment.class);
        NoAccountBindFragment none = page(bind, NoAccountBindFragment.class);

        have.etPhone.setText("13800000002");
        have.etPassword.setText("secret2");
        StandIn.click(have.tvBindLogin);
        StandIn.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in through the bind page stores a token that belongs to the existing user.
        assertEquals(existing, standIn.store().userByToken(TokenStore.getTokenStore().getToken()));
        // getNextStartedActivity consumes this intent, so the later wait at
        // peekNextStartedActivity only sees the register page's own start.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

        none.etPhone.setText("13800000003");
        StandIn.click(none.tvSendCaptcha);
        StandIn.waitFor(() -> standIn.store().smsCode("13800000003") != null);
        none.etSetPassword.setText("secret3");
        none.etCaptcha.setText(standIn.store().smsCode("13800000003"));
        StandIn.click(none.tvRegisterBind);
        StandIn.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        Store.User registered = standIn.store().userByPhone("13800000003");
        // Registering through the bind page stores the password entered there and logs the new
        // user in.
        assertEquals("secret3", registered.password);
        assertEquals(registered, standIn.store().userByToken(TokenStore.getTokenStore().getToken()));
    }

    @Test
    public void withdrawingWithinTheBalanceLowersItAndMoreThanTheBalanceIsRefused() throws Exception {
        user = standIn.loggedIn("13800000001", "secret1");
        invite(2);
        claim();
        // Binds the account straight through the API so the withdrawal screen opens with it
        // already shown.
        RetrofitClient.getAPIService().bindCashBackAccount("pay@example.com", "王小明").execute();
        CashBackActivity cashBack = open(CashBackActivity.class, null).get();
        StandIn.waitFor(() -> "20.00".equals(text(cashBack.tvCashBalance)));

        // 12.50 of the 20.00 balance is allowed and leaves 7.50.
        RequestCashBackActivity first = withdraw(cashBack, "12.50");
        StandIn.waitFor(() -> "提现成功".equals(text(first.tvTitle)));
        assertEquals(View.VISIBLE, first.llGetCashSucceed.getVisibility());
        RebateArea.Rebate rebate = RebateArea.of(standIn.store()).rebate(user);
        assertEquals("[pay@example.com:12.50]", rebate.withdrawals.toString());
        StandIn.waitFor(() -> "7.50".equals(text(cashBack.tvCashBalance)));
        assertEquals("12.50", text(cashBack.tvAlreadyGetCash));

        // 10 is more than the 7.50 left, so it is refused and neither the withdrawals nor the
        // balance change.
        RequestCashBackActivity second = withdraw(cashBack, "10");
        StandIn.waitFor(() -> "提现失败".equals(text(second.tvTitle)));
        assertEquals(View.VISIBLE, second.llGetCashFailed.getVisibility());
        assertEquals(1, rebate.withdrawals.size());
        assertEquals("7.50", rebate.balance().toPlainString());
    }

    /** Opens the withdrawal screen from the rebate screen and asks for the amount; on closing, the
     *  rebate screen gets the result it waits for. */
    private RequestCashBackActivity withdraw(CashBackActivity cashBack, String amount) {
        StandIn.click(cashBack.tvGoGetCash);
        ShadowActivity.IntentForResult open = shadowOf(cashBack).getNextStartedActivityForResult();
        ActivityController<RequestCashBackActivity> controller = open(RequestCashBackActivity.class, open.intent);
        RequestCashBackActivity screen = controller.get();
        // Fails early if the bound account did not reach the withdrawal screen.
        assertEquals("pay@example.com", text(screen.tvAccount));
        StandIn.click(screen.tvSendCaptcha);
        StandIn.waitFor(() -> standIn.store().smsCode(PHONE) != null);
        screen.etCash.setText(amount);
        screen.etCaptcha.setText(standIn.store().smsCode(PHONE));
        // Confirm becomes enabled once amount and code are filled; clearing the amount checks that
        // it depends on it before the amount is typed again.
        assertTrue(screen.tvSureGetCash.isEnabled());
        screen.etCash.setText("");
        assertFalse("confirm stays enabled without an amount", screen.tvSureGetCash.isEnabled());
        screen.etCash.setText(amount);
        StandIn.click(screen.tvSureGetCash);
        // The input container hides once the outcome view, success or failure, is shown.
        StandIn.waitFor(() -> screen.llGetCashContainer.getVisibility() == View.GONE);
        // The rebate screen always gets RESULT_CANCELED with no data, so success and refusal
        // return the same way.
        shadowOf(cashBack).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        return screen;
    }

    /**
     * Finds the attached fragment of the wanted type among the bind screen's fragments.
     */
    private static <T extends Fragment> T page(BindAccountActivity bind, Class<T> type) {
        for (Fragment fragment : bind.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test when no page of that type is attached.
        throw new AssertionError("no page " + type.getSimpleName());
    }

}
