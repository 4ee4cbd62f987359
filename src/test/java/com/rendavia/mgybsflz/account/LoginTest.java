package com.rendavia.mgybsflz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import apistandin.ApiServer;
import apistandin.Store;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.GetPasswordBackActivity;
import com.rendavia.mgybsflz.activity.LoginActivity;
import com.rendavia.mgybsflz.activity.MainActivity;
import com.rendavia.mgybsflz.activity.RegisterActivity;
import com.rendavia.mgybsflz.activity.RestPasswordActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.VerifyToken;
import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.net.TokenStore;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Logging in (password, SMS code), registering, a password reset and the server switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** The phone state permission was granted on the splash screen. */
    @Before
    public void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** LoginActivity as SplashActivity opens it, with the agreement box ticked. */
    private static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // The box starts unticked and a click toggles it, so one click ticks it; a second click
        // unticks it again.
        login.cbAgreement.performClick();
        return login;
    }

    /** Clicks the login button and waits for the next screen or a toast. */
    private static Intent submit(LoginActivity login) {
        // Without the reset, a toast from an earlier step would end the wait at once.
        ShadowToast.reset();
        StandIn.click(login.flLogin);
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // only once.
        return shadowOf(login).getNextStartedActivity();
    }

    private static Intent passwordLogin(String phone, String password) {
        LoginActivity login = openLogin();
        login.etPhone.setText(phone);
        login.etPassword.setText(password);
        return submit(login);
    }

    private static void assertMain(Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void passwordLoginStoresTheTokenAndSendsItOnLaterRequests() throws Exception {
        Store.User user = standIn.store().addUser("13800000001", "secret1");
        assertMain(passwordLogin("13800000001", "secret1"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The token the app stored must be one the store issued to this user.
        assertSame(user, standIn.store().userByToken(TokenStore.getTokenStore().getToken()));

        AtomicReference<Response<BaseResponse<VerifyToken>>> reply = new AtomicReference<>();
        // A later request made directly through the app's client; its reply arrives on the main
        // looper, hence the waitFor below.
        RetrofitClient.getAPIService().getVerifyToken().enqueue(new Callback<BaseResponse<VerifyToken>>() {
            @Override
            public void onResponse(Call<BaseResponse<VerifyToken>> call, Response<BaseResponse<VerifyToken>> response) {
                reply.set(response);
            }

            @Override
            public void onFailure(Call<BaseResponse<VerifyToken>> call, Throwable t) {
                // A transport failure fails the test from inside the looper run.
                throw new AssertionError(t);
            }
        });
        StandIn.waitFor(() -> reply.get() != null);
        // These check the reply the server built for the token sent with this request.
        assertEquals(0, reply.get().body().getCode());
        assertEquals(1, reply.get().body().getData().getCount());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        standIn.store().addUser("13800000001", "secret1");
        // null means no screen was started, so the app stayed on the login form.
        assertNull(passwordLogin("13800000001", "secret2"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves no token behind.
        assertNull(TokenStore.getTokenStore().getToken());
    }

    @Test
    public void emptyPhoneAndUncheckedAgreementAreRefusedBeforeSending() {
        LoginActivity login = openLogin();
        assertFalse("a first launch starts with the button disabled", login.flLogin.isEnabled());
        login.etPhone.setText("");
        assertFalse(login.flLogin.isEnabled());
        login.etPhone.setText("13800000001");
        assertTrue(login.flLogin.isEnabled());
        login.etPassword.setText("secret1");
        // This second click unticks the box that openLogin ticked, so the login click below is
        // stopped by the agreement check.
        login.cbAgreement.performClick();
        StandIn.click(login.flLogin);
        assertEquals("请先勾选用户协议和隐私保护政策", ShadowToast.getTextOfLatestToast());
        StandIn.click(login.llChangeLoginType);
        assertEquals(View.VISIBLE, login.llPasswordLogin.getVisibility());
        // No auth/login request reached the server, so both refusals happened inside the app.
        assertFalse(standIn.server.requests().contains("auth/login"));
    }

    /** Switches to the SMS form, types the phone and asks for a code. */
    private LoginActivity smsForm(String phone) {
        LoginActivity login = openLogin();
        StandIn.click(login.llChangeLoginType);
        assertEquals(View.VISIBLE, login.llVerifyLogin.getVisibility());
        assertEquals(View.GONE, login.llPasswordLogin.getVisibility());
        login.etSecondPhone.setText(phone);
        StandIn.click(login.tvSendCaptcha);
        // The code request is finished only when its success toast appears.
        StandIn.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent, the send button stops taking clicks.
        assertFalse(login.tvSendCaptcha.isClickable());
        return login;
    }

    @Test
    public void smsCodeLoginRegistersAnUnknownPhoneAndLogsIn() {
        LoginActivity login = smsForm("13800000002");
        // The code the server generated for this phone, as the user would read it from the SMS.
        login.etCaptcha.setText(standIn.store().smsCode("13800000002"));
        assertMain(submit(login));
        Store.User user = standIn.store().userByPhone("13800000002");
        assertNotNull(user);
        assertSame(user, standIn.store().userByToken(TokenStore.getTokenStore().getToken()));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity login = smsForm("13800000002");
        String code = standIn.store().smsCode("13800000002");
        // Picks a six-digit code that is sure to differ from the real one.
        login.etCaptcha.setText(code.equals("000000") ? "000001" : "000000");
        assertNull(submit(login));
        // The failure text is the registration one, as this form logs in an unknown phone by
        // registering it.
        assertEquals("注册失败，请重试！", ShadowToast.getTextOfLatestToast());
        // The refused code leaves the phone unregistered as well as logged out.
        assertNull(standIn.store().userByPhone("13800000002"));
        assertNull(TokenStore.getTokenStore().getToken());
    }

    @Test
    public void registerActivitySendsTheCodeAndRegistersWithIt() {
        // The phone goes in under the "account" extra; the screen asks for a code by itself on
        // creation, which the wait below relies on.
        Intent intent = new Intent().putExtra("account", "13800000003");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        StandIn.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        register.vbVerification.getEditText().setText(standIn.store().smsCode("13800000003"));
        // Typing the code is enough to enable the register button.
        assertTrue(register.tvRegister.isEnabled());
        ShadowToast.reset();
        StandIn.click(register.tvRegister);
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertMain(shadowOf(register).getNextStartedActivity());
        Store.User user = standIn.store().userByPhone("13800000003");
        assertNotNull(user);
        assertSame(user, standIn.store().userByToken(TokenStore.getTokenStore().getToken()));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        standIn.store().addUser("13800000001", "secret1");
        LoginActivity login = openLogin();
        login.etPhone.setText("13800000001");
        StandIn.click(login.tvForgetPassword);
        // The intent LoginActivity built when the link was clicked is used to open the next
        // screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        GetPasswordBackActivity getBack = Robolectric.buildActivity(GetPasswordBackActivity.class, next).setup().get();
        StandIn.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        getBack.etCode.setText(standIn.store().smsCode("13800000001"));
        StandIn.click(getBack.tvNextStep);
        // peek leaves the intent in place so the next line can take it.
        StandIn.waitFor(() -> shadowOf(getBack).peekNextStartedActivity() != null);
        next = shadowOf(getBack).getNextStartedActivity();
        assertEquals(RestPasswordActivity.class.getName(), next.getComponent().getClassName());
        RestPasswordActivity reset = Robolectric.buildActivity(RestPasswordActivity.class, next).setup().get();
        reset.etPassword.setText("newpass1");
        reset.etPasswordSure.setText("newpass1");
        StandIn.click(reset.tvReset);
        StandIn.waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        // Each passwordLogin opens a fresh LoginActivity: the old password is now refused and the
        // new one accepted.
        assertNull(passwordLogin("13800000001", "secret1"));
        assertMain(passwordLogin("13800000001", "newpass1"));
    }

    @Test
    public void serverSwitchSendsTheRequestsToTheTypedAddress() throws Exception {
        // A second server with its own empty store, so a login can only succeed if it is sent
        // there.
        ApiServer other = ApiServer.start();
        try {
            other.store.addUser("13800000001", "secret1");
            LoginActivity login = openLogin();
            login.etUrlChange.setText(other.baseUrl());
            StandIn.click(login.tvUrlChange);
            // MAIN_ADDRESS changes for the whole process; StandIn.before sets it back for the next
            // test.
            assertEquals(other.baseUrl(), ConstantData.MAIN_ADDRESS);
            login.etPhone.setText("13800000001");
            login.etPassword.setText("secret1");
            assertMain(submit(login));
            assertTrue(other.requests().contains("auth/login"));
            assertFalse(standIn.server.requests().contains("auth/login"));
        } finally {
            // Stopped in finally so a failed assertion does not leave this server running.
            other.stop();
        }
    }
}
