/*
 * Tests the two logout paths, SettingActivity's button and TokenStore.forceLogout. Both start from
 * a login seeded by StandIn.loggedIn and check that the stored token is gone and that
 * LoginActivity follows. The forced path goes through DialogLoginOutActivity, whose confirm button
 * leads to the login screen.
 */
package com.rendavia.mgybsflz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.DialogLoginOutActivity;
import com.rendavia.mgybsflz.activity.LoginActivity;
import com.rendavia.mgybsflz.activity.SettingActivity;
import com.rendavia.mgybsflz.net.TokenStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging out from the settings, and a forced logout through the logout dialog. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void settingsLogoutClearsTheTokenAndOpensLogin() {
        standIn.loggedIn("13800000001", "secret1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        StandIn.click(settings.cvLogout);
        assertNull(TokenStore.getTokenStore().getToken());
        // The settings screen sets result code 1 for the screen that opened it.
        assertEquals(1, shadowOf(settings).getResultCode());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forcedLogoutShowsTheDialogThenLogin() {
        standIn.loggedIn("13800000001", "secret1");
        // Clears the token at once; the dialog screen is only the notice that follows.
        TokenStore.getTokenStore().forceLogout(true);
        assertNull(TokenStore.getTokenStore().getToken());
        // The dialog screen is started from the application context, so it is read from the
        // application's shadow.
        Intent shown = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogLoginOutActivity.class.getName(), shown.getComponent().getClassName());
        DialogLoginOutActivity dialog = Robolectric.buildActivity(DialogLoginOutActivity.class, shown).setup().get();
        assertEquals("登录已过期，请重新登录", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Confirming is the only way out shown here, and it leads to the login screen.
        StandIn.click(dialog.findViewById(R.id.btn_confirm));
        assertEquals(LoginActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }
}
