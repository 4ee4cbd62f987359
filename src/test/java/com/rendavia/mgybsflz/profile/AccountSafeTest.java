/*
 * Robolectric tests of the account safety screen that the settings screen opens. They cover how
 * the bound phone is shown, changing or binding a phone with an SMS code, and changing the
 * password. Each test logs a user in through the standIn rule, builds the settings screen, and
 * follows its started intent into AccountSafeActivity through accountSafe and next. It then drives
 * the next screen and checks the user record in the store directly. sendCode has to run before
 * completeWithCode, because the code it returns is read from the store only after the success
 * toast has appeared.
 */
package com.rendavia.mgybsflz.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import apistandin.Store;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.AccountSafeActivity;
import com.rendavia.mgybsflz.activity.PassWordSetting;
import com.rendavia.mgybsflz.activity.PhoneSettingActivity;
import com.rendavia.mgybsflz.activity.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account safety (from the settings): the phone binding, changing or binding the phone with an SMS code, the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    /**
     * Every test calls loggedIn on this rule before accountSafe builds the settings screen, so the
     * profile that screen loads belongs to that user.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /** The account safety screen as the settings open it, once they have the profile. */
    private AccountSafeActivity accountSafe() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        // A non-empty phone text is how the helper knows the profile has arrived.
        // phoneBindForAnAccountWithoutOne logs in with an empty phone, so there this wait ends
        // only if the settings show some other non-empty text for it.
        StandIn.waitFor(() -> settings.tvPhonenum.getText().length() > 0);
        StandIn.click(settings.pivAccountSafe);
        return next(settings, AccountSafeActivity.class);
    }

    /**
     * Takes the last intent the from screen started and checks it targets the given screen. It
     * then builds that activity from the same intent so its extras arrive. getNextStartedActivity
     * consumes the intent, so each started screen can be followed only once.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Asks for a code for the phone typed and returns the one the stand-in sent. */
    private String sendCode(PhoneSettingActivity phone, String number) {
        phone.editPhonenum.setText(number);
        StandIn.click(phone.btnSendsms);
        StandIn.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return standIn.store().smsCode(number);
    }

    /** Completes with a wrong code, which is refused and keeps the screen, then with the right one, which closes it. */
    private static void completeWithCode(PhoneSettingActivity phone, String code) {
        // Makes a wrong code by replacing the first digit with 9, or with 0 when it is already 9.
        // For example, 482913 becomes 982913 and 912345 becomes 012345. The result keeps the
        // code's length and always differs from it.
        phone.editCaptcha.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        StandIn.click(phone.btnComplete);
        StandIn.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code must leave the screen open, so the second attempt runs on the same
        // activity.
        assertFalse(phone.isFinishing());
        phone.editCaptcha.setText(code);
        StandIn.click(phone.btnComplete);
        StandIn.waitFor(phone::isFinishing);
    }

    @Test
    public void phoneChangeWithTheCodeSentToTheNewPhone() {
        Store.User user = standIn.loggedIn("13800000042", "secret1");
        AccountSafeActivity safe = accountSafe();
        assertEquals("已绑定", safe.tvBind.getText().toString());
        // The bound phone shows masked, with the middle four digits of 13800000042 replaced by
        // stars.
        assertEquals("138****0042", safe.tvPhonenum.getText().toString());
        StandIn.click(safe.btnBind);
        PhoneSettingActivity phone = next(safe, PhoneSettingActivity.class);
        // The old phone is typed as it is bound, while the code is sent to the new phone
        // 13900000042. So the change has to succeed with the new phone's code.
        phone.editOldphonenum.setText("13800000042");
        String code = sendCode(phone, "13900000042");

        completeWithCode(phone, code);
        assertEquals("13900000042", user.phone);
    }

    @Test
    public void phoneBindForAnAccountWithoutOne() {
        Store.User user = standIn.loggedIn("", "secret1");
        AccountSafeActivity safe = accountSafe();
        assertEquals("未绑定", safe.tvBind.getText().toString());
        StandIn.click(safe.btnBind);
        PhoneSettingActivity phone = next(safe, PhoneSettingActivity.class);
        // With no phone bound, the old-phone row is hidden, and only the new number and its code
        // are entered.
        assertEquals(View.GONE, phone.layoutOldphone.getVisibility());
        String code = sendCode(phone, "13900000043");
        completeWithCode(phone, code);
        assertEquals("13900000043", user.phone);
    }

    @Test
    public void passwordChangeTakesTheOldOne() {
        Store.User user = standIn.loggedIn("13800000044", "secret1");
        AccountSafeActivity safe = accountSafe();
        StandIn.click(safe.layoutChangepasw);
        PassWordSetting password = next(safe, PassWordSetting.class);
        password.editOldpassword.setText("wrong1");
        password.editNewpassword.setText("secret2");
        password.editSurepassword.setText("secret2");
        StandIn.click(password.btnSure);
        StandIn.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong old password leaves the stored one unchanged. The retry keeps the new and
        // confirm fields as typed and corrects only the old password.
        assertEquals("secret1", user.password);
        password.editOldpassword.setText("secret1");
        StandIn.click(password.btnSure);
        StandIn.waitFor(password::isFinishing);
        assertEquals("secret2", user.password);
    }
}
