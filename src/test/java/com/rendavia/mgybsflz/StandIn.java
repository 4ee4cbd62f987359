package com.rendavia.mgybsflz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import apistandin.ApiServer;
import apistandin.Store;

import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.net.RefreshTokenData;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.observable.LoginStateObservable;
import com.rendavia.mgybsflz.observable.Observable;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * The tests' one helper: a JUnit rule that starts the API stand-in on 127.0.0.1 for each test,
 * points the app at it (ConstantData.MAIN_ADDRESS, as LoginActivity's server switch does) and
 * starts each test logged out; plus waiting for the stand-in's replies on the main looper.
 */
public class StandIn extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start();
        ConstantData.MAIN_ADDRESS = server.baseUrl();
        // Screens of earlier tests are never destroyed: drop what they registered in the app's
        // process-wide observers, so that no event reaches a dead screen.
        clear(Observable.class, LoginStateObservable.getInstance(), "observers");
        clear(EventBus.class, EventBus.getBus(), "observers");
        TokenStore.getTokenStore().setRefreshTokenData(null);
    }

    private static void clear(Class<?> type, Object instance, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object value = f.get(instance);
        if (value instanceof Map) {
            ((Map<?, ?>) value).clear();
        } else {
            ((Collection<?>) value).clear();
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    public Store store() {
        return server.store;
    }

    /** A registered user, logged in as the app stores a login (TokenStore). */
    public Store.User loggedIn(String phone, String password) {
        Store.User user = server.store.addUser(phone, password);
        TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(server.store.issueToken(user), null));
        return user;
    }

    /** Runs the main looper until the condition holds (replies arrive on it), for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets ButterKnife's debouncing re-arm (it posts to the main looper). */
    public static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }
}
