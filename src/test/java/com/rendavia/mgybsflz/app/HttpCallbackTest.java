/*
 * Checks how HttpCallback sorts the app's API answers, by sending real requests through
 * RetrofitClient's service with a recording callback. recorder() builds a callback that writes one
 * string into the shared outcome field: "success", or the error code and message joined by a
 * space. await() waits until that field is set and returns it. JUnit builds a new test instance
 * for each test, so outcome starts out null every time. The tests then check the recorded string
 * and also what happened to the stored token and to the activities that were started.
 */
package com.rendavia.mgybsflz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.DialogLoginOutActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.net.TokenStore;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;

/** HttpCallback's routing of the app's own API calls: code 0, another code, a 401, a failure. */
@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** What the callback was handed: "success" or the error code with its message. */
    private final AtomicReference<String> outcome = new AtomicReference<>();

    /**
     * Generic in the response type, so one recorder fits every API method that the tests enqueue.
     */
    private <T extends BaseResponse> HttpCallback<T> recorder() {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(Call<T> call, T response) {
                outcome.set("success");
            }

            @Override
            public void onError(int code, String message) {
                outcome.set(code + " " + message);
            }
        };
    }

    /**
     * Waits until either callback method has written outcome, because the request finishes on
     * another thread after enqueue returns.
     */
    private String await() {
        StandIn.waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void codeZeroGoesToOnSuccess() {
        RetrofitClient.getAPIService().getCsrfToken().enqueue(recorder());
        assertEquals("success", await());
    }

    @Test
    public void otherCodeGoesToOnErrorWithTheServersMessage() {
        RetrofitClient.getAPIService().getVerifyToken().enqueue(recorder());
        // The recorded string is the code, a space, then the server's message, so this is code 1
        // with its text.
        assertEquals("1 token 无效", await());
        // An ordinary error code must not start any activity; only the 401 path below opens the
        // logout dialog.
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void expiredLoginClearsTheTokenAndShowsTheLogoutDialog() {
        standIn.loggedIn("13800000001", "secret1");
        // Revoking the token the login just stored makes the next authenticated call come back
        // 401.
        standIn.store().revokeToken(TokenStore.getTokenStore().getToken());
        RetrofitClient.getAPIService().getRefreshToken().enqueue(recorder());
        assertEquals("401 登录已过期，请重新登录", await());
        // After the 401 the token must be gone, and the dialog below must be the next activity
        // that was started.
        assertNull(TokenStore.getTokenStore().getToken());
        Intent dialog = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(dialog);
        assertEquals(DialogLoginOutActivity.class.getName(), dialog.getComponent().getClassName());
    }

    @Test
    public void failureGoesToOnError() throws Exception {
        int closedPort;
        // The socket is bound to a free port and closed when the try block ends, so nothing is
        // listening on that port when the request is sent.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The test relies on getAPIService() reading MAIN_ADDRESS when it is called, so that this
        // request goes to the closed port.
        ConstantData.MAIN_ADDRESS = "http://127.0.0.1:" + closedPort + "/";
        RetrofitClient.getAPIService().getCsrfToken().enqueue(recorder());
        // Only the code is compared, because the failure message depends on the connection error.
        assertEquals(String.valueOf(HttpCallback.CODE_REQUEST_FAILED), await().split(" ")[0]);
    }
}
