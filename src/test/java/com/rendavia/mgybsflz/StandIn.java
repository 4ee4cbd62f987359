package com.rendavia.mgybsflz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import apistandin.ApiServer;
import apistandin.Store;

import com.rendavia.mgybsflz.common.ConstantData;
import com.rendavia.mgybsflz.net.RefreshTokenData;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.observable.LoginStateObservable;
import com.rendavia.mgybsflz.observable.Observable;
import com.rendavia.mgybsflz.utils.eventBus.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowEnvironment;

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
        // As on a device, the public folders (Download) lie in the external storage, and a file
        // handed to another app is found under this test's folders, not an earlier test's.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        clear(FileProvider.class, null, "sCache");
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

    /** Calls a page's bridge as a page does, from a thread of its own, and waits for the call to end. */
    public static void fromPage(Runnable call) {
        Thread page = new Thread(call);
        page.start();
        try {
            page.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view and lets ButterKnife's debouncing re-arm (it posts to the main looper). */
    public static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    /** Drags a finger dy pixels over the view and lets go (a pull to refresh or to load more). */
    public static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 4f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /**
     * The device's media store, as far as the camera and the picker need it: a file handed to the
     * camera is scanned into a content uri, which the camera writes through; a picked image's uri
     * gives its file (DATA) and its content, as a stream.
     */
    public static class MediaStoreProvider extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        public Uri add(File file) {
            files.add(file);
            return Uri.parse("content://media/external/images/media/" + files.size());
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
            return out;
        }

        @Override
        public android.content.res.AssetFileDescriptor openTypedAssetFile(Uri uri, String type, Bundle opts)
                throws java.io.FileNotFoundException {
            throw new java.io.FileNotFoundException("served as a stream only");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            File file = files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{files.get(Integer.parseInt(uri.getLastPathSegment()) - 1).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
