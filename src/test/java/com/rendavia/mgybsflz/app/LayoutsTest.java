/*
 * Inflates every XML file in the app's layout directory inside an AppCompat activity that uses
 * AppTheme. Each resource ID is looked up by reflection on R.layout. Every RuntimeException is
 * collected, so a single run reports all the layouts that fail to inflate.
 */
package com.rendavia.mgybsflz.app;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.rendavia.mgybsflz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app (src/main/res/layout) inflates in the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * An empty AppCompatActivity, so inflation gets an AppCompat context for the theme's
     * attributes.
     */
    public static class Host extends AppCompatActivity {
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> broken = new ArrayList<>();
        // The path is relative to the working directory; if the directory is absent, list()
        // returns null and the next line throws.
        String[] files = new File("src/main/res/layout").list();
        // Requiring more than 200 files means an empty or wrong directory can't pass without
        // inflating anything.
        assertTrue(files.length > 200);
        for (String file : files) {
            // "activity_main.xml" becomes "activity_main", which is the name of the field on
            // R.layout.
            String name = file.replace(".xml", "");
            try {
                // A throwaway FrameLayout parent lets layout params resolve, and attachToRoot
                // false keeps the view detached; a missing field throws NoSuchFieldException,
                // which is not caught.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                broken.add(name + ": " + e);
            }
        }
        // The collected messages become the failure text, so every broken layout is listed at
        // once.
        assertTrue(broken.toString(), broken.isEmpty());
    }
}
