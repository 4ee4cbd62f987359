/*
 * Robolectric walk through the screens the app opens by itself. Each round advances about 3 s of
 * looper time, saves the activity's window, and a dialog still showing, as a PNG, then builds the
 * next activity from the intent that the current activity or the application started. The walk
 * stops when nothing was started or after ten screens, which also ends a loop of screens that keep
 * starting each other.
 */
package com.rendavia.mgybsflz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.rendavia.mgybsflz.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): launches SplashActivity as a launcher would, against the API stand-in,
 * follows the activities it starts and writes a PNG of each screen it reaches (and of a dialog
 * shown over it) under target/screens/. It does the host's part only: no clicks, no data.
 * Run alone: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void start() throws Exception {
        // The same action and category a launcher sends, in case SplashActivity reads them.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; current != null && screen <= 10; screen++) {
            // Lets the screen's requests and delayed posts (the splash delay) run.
            for (int i = 0; i < 30; i++) {
                // 30 rounds of 100 ms give 3 s of looper time, and the real 20 ms sleeps let the
                // server thread answer in between.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            String name = screen + "-" + current.getClass().getSimpleName();
            write(current.getWindow().getDecorView(), new File(dir, name + ".png"));
            // The latest dialog may belong to an earlier screen, so it is saved only while it is
            // still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                write(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
            }
            System.out.println("screen " + name);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                // Activities started from the application context are recorded on the
                // application's shadow, not on the activity's.
                next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // setup() runs create through resume, so the new screen's requests are already under
            // way when the next round idles the looper.
            current = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void write(View view, File file) throws Exception {
        View root = view.getRootView();
        // A root that was never laid out is skipped, since createBitmap refuses zero width or
        // height.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
