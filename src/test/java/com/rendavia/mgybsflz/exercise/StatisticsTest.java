package com.rendavia.mgybsflz.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import apistandin.ExerciseArea;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.fragment.OrbitFragment;
import com.rendavia.mgybsflz.fragment.TestOrbitFragment;
import com.rendavia.mgybsflz.fragment.VideoOrbitFragment;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.DateUtils;

import java.time.LocalDate;import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The learning statistics. Nothing in the app hosts OrbitFragment or TestOrbitFragment, so each
 * is shown in a plain activity here.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * One day in seconds, 86400. Watch start times are in seconds, so it is used as is there.
     * Answer times are in milliseconds and need a further factor of 1000.
     */
    private static final long DAY = 24 * 3600;

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Adds the fragment to the content frame with commitNow so its views exist on return, then
     * idles so the work queued by its start runs before the caller reads it.
     */
    static <T extends Fragment> T show(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StandIn.idle();
        return fragment;
    }

    /** The values a chart holds. */
    static List<Float> values(Chart<?> chart) {
        List<Float> values = new ArrayList<>();
        // Only the first data set is read, and a chart without data would fail here, so tests that
        // expect no chart data check getData for null instead.
        DataSet<?> set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            values.add(set.getEntryForIndex(i).getY());
        }
        return values;
    }

    /** Picks a time range in the dialog the time label opens. */
    static void chooseTime(android.widget.TextView label, int position) {
        StandIn.click(label);
        GridView times = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gv_time);
        // Clicks with the adapter's own view for the position, so the grid's item click listener
        // receives the same position and id as a real tap would give.
        times.performItemClick(times.getAdapter().getView(position, null, times), position, position);
    }

    static void watch(String video, int position, long daysAgo, int seconds) throws Exception {
        // Start time in seconds since the epoch, moved back by whole days; for example, 10 days
        // ago is now minus 864000.
        long start = System.currentTimeMillis() / 1000 - daysAgo * DAY;
        RetrofitClient.getAPIService().postPlayEnd(video, "" + position, "" + start, seconds).execute();
    }

    @Test
    public void videoStatisticsShowTheWatchRecords() throws Exception {
        standIn.loggedIn("13800000001", "secret1");
        // Two lessons are watched today for 300 and 120 seconds and one ten days ago for 180
        // seconds, so only the first two fall in the default week.
        watch("1001", 290, 0, 300);
        watch("1013", 30, 0, 120);
        watch("1025", 30, 10, 180);
        OrbitFragment orbit = show(new OrbitFragment());
        VideoOrbitFragment video = (VideoOrbitFragment) orbit.getChildFragmentManager().getFragments().get(0);
        // The number text and the chart are filled by separate loads, so both are awaited before
        // any assertion.
        StandIn.waitFor(() -> "1".equals(video.tvAllWatchedVideoNum.getText().toString())
                && video.ccvWhatchTime.getData() != null);
        // 300 plus 120 seconds is 420, shown as 7mins and as the last of seven daily bars, the one
        // for today.
        assertEquals("7mins", video.tvAllWatchedVideoTime.getText().toString());
        assertEquals(List.of(0f, 0f, 0f, 0f, 0f, 0f, 7f), values(video.ccvWhatchTime));
        // The slices are percentages of the week's time: 300/420 is 71.43 and 120/420 is 28.57.
        assertEquals(List.of(71.43f, 28.57f), values(video.chartVideoCountPie));
        assertEquals("语文", video.tvSubject.getText().toString());

        chooseTime(video.tvTimeChoose, 2);
        StandIn.waitFor(() -> values(video.chartVideoCountPie).size() == 3);
        assertEquals("全部", video.tvTimeChoose.getText().toString());
        // With all records, 300 + 120 + 180 = 600 seconds is 10mins, and the three slices are 300,
        // 120 and 180 out of 600.
        assertEquals("10mins", video.tvAllWatchedVideoTime.getText().toString());
        assertEquals(List.of(50f, 20f, 30f), values(video.chartVideoCountPie));
    }

    @Test
    public void questionStatisticsShowTheAnswerRecords() throws Exception {
        standIn.loggedIn("13800000001", "secret1");
        Pages.answer(1, "B");
        Pages.answer(3, "C");
        Pages.answer(4, "B");
        Pages.answer(7, "A");
        List<ExerciseArea.Answer> answers = ExerciseArea.of(standIn.store()).answers;
        // Shifts the third answer two days back and the fourth ten days back, in milliseconds.
        // This leaves three answers inside the week, two today and one two days ago, which gives
        // the bars 1 and 2 below.
        answers.get(2).time -= 2 * DAY * 1000;
        answers.get(3).time -= 10 * DAY * 1000;
        TestOrbitFragment test = show(new TestOrbitFragment());
        StandIn.waitFor(() -> "3".equals(test.tvTotalCompleteQuestionNum.getText().toString())
                && test.ccvTestNum.getData() != null);
        // The rate reads two of the three answers in the week, 66.67%, matching the two pie
        // slices.
        assertEquals("66.67%", test.tvTotalTightRate.getText().toString());
        assertEquals(List.of(0f, 0f, 0f, 0f, 1f, 0f, 2f), values(test.ccvTestNum));
        assertEquals(List.of(66.67f, 33.33f), values(test.chartTestCountPie));
        // the week's labels end on the day of the latest request
        assertEquals(LocalDate.now().getDayOfWeek().getValue(), DateUtils.getDayOfWeek(TokenStore.getTokenStore().getRequestTime()));

        chooseTime(test.tvTimeChoose, 2);
        StandIn.waitFor(() -> "4".equals(test.tvTotalCompleteQuestionNum.getText().toString()));
        // With all four answers the rate is 3 of 4, 75%, and the pie has three slices of 50, 25
        // and 25.
        assertEquals("75%", test.tvTotalTightRate.getText().toString());
        assertEquals(List.of(50f, 25f, 25f), values(test.chartTestCountPie));
    }

    @Test
    public void noRecordsShowNoData() {
        standIn.loggedIn("13800000001", "secret1");
        VideoOrbitFragment video = (VideoOrbitFragment) show(new OrbitFragment()).getChildFragmentManager().getFragments().get(0);
        TestOrbitFragment test = show(new TestOrbitFragment());
        // Both screens show -- when there are no records; the pie then holds a single 100 slice
        // and the line charts have no data at all.
        StandIn.waitFor(() -> "--".equals(video.tvAllWatchedVideoNum.getText().toString())
                && "--".equals(test.tvTotalCompleteQuestionNum.getText().toString()));
        assertEquals("--", video.tvAllWatchedVideoTime.getText().toString());
        assertEquals(List.of(100f), values(video.chartVideoCountPie));
        assertNull(video.ccvWhatchTime.getData());
        assertEquals("--", test.tvTotalTightRate.getText().toString());
        assertEquals(List.of(100f), values(test.chartTestCountPie));
        assertNull(test.ccvTestNum.getData());
    }
}
