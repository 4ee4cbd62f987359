/*
 * Exercises the search screen: the hot words, typed keywords, the suggestions shown when nothing
 * matches, and the history kept across screens. open() waits for the hot words that load at start.
 * search() types a keyword and fires the keyboard's search action, as a user would. row() and
 * tapRow() read and tap the course list and the video list, and tapRow() returns the intent that
 * the tap started. Results come back from the network, so each check first waits for a change it
 * can see on screen.
 */
package com.rendavia.mgybsflz.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.SearchActivity;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search screen, reached by intent (nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public StandIn standIn = new StandIn();

    private SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot-word grid fills in from the network, so a non-empty grid means the screen is
        // ready.
        StandIn.waitFor(() -> activity.gridSearchHot.getCount() > 0);
        return activity;
    }

    private static void search(SearchActivity activity, String keyword) {
        activity.editCourse.setText(keyword);
        // The search is triggered by the IME search action, not by a button.
        activity.editCourse.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String row(ListView list, int position) {
        // Both result lists hold BindData items, and a row is identified by its title.
        return ((SearchActivity.BindData) list.getAdapter().getItem(position)).getTitle();
    }

    private static Intent tapRow(SearchActivity activity, ListView list, int position) {
        list.performItemClick(list, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tappingAHotWordSearchesIt() {
        SearchActivity activity = open();
        // the sid 2 catalog's courses, most bought first
        assertEquals("函数入门", activity.gridSearchHot.getAdapter().getItem(0));
        activity.gridSearchHot.performItemClick(activity.gridSearchHot, 0, 0);
        StandIn.waitFor(() -> activity.listviewChapter.getCount() > 0);
        assertEquals("函数入门", activity.editCourse.getText().toString());
        assertEquals("函数入门", row(activity.listviewChapter, 0));
        // The matched course and its three videos are shown.
        assertEquals(3, activity.listviewVideo.getCount());
        assertEquals(View.GONE, activity.layoutUnsearch.getVisibility());

        // another hot word replaces these results: they are not kept above the new ones
        activity.gridSearchHot.performItemClick(activity.gridSearchHot, 1, 1);
        // Waits on the title of the last row, not on the count, because the old results keep the
        // count above zero while the new ones load.
        StandIn.waitFor(() -> "几何初步".equals(row(activity.listviewChapter, activity.listviewChapter.getCount() - 1)));
        // Exactly one row is left after the second search, which shows that the first results were
        // replaced.
        assertEquals(1, activity.listviewChapter.getCount());
        assertEquals(3, activity.listviewVideo.getCount());
    }

    @Test
    public void aKeywordShowsCoursesAndVideosThatOpenTheirScreens() {
        SearchActivity activity = open();
        search(activity, "阅读");
        StandIn.waitFor(() -> activity.listviewVideo.getCount() > 0);
        // 古诗文阅读, 现代文阅读, 阅读理解 and their three videos each
        assertEquals(3, activity.listviewChapter.getCount());
        assertEquals(9, activity.listviewVideo.getCount());
        assertEquals(View.VISIBLE, activity.layoutChapter.getVisibility());
        assertEquals(View.GONE, activity.layoutBlank.getVisibility());
        // The videos are grouped three per course in course order, so row 4 falls in rows 3 to 5,
        // the second course's block, and is its middle video.
        Intent video = tapRow(activity, activity.listviewVideo, 4);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("102", video.getStringExtra("cid"));
        assertEquals("1005", video.getStringExtra("vid"));
        // The first course row opens course 101.
        assertEquals("101", tapRow(activity, activity.listviewChapter, 0).getStringExtra("cid"));
    }

    @Test
    public void noMatchShowsSuggestionsAndAnEmptyKeywordIsRefused() {
        SearchActivity activity = open();
        search(activity, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // An empty keyword is refused on the device itself, so no combine_search request reaches
        // the server.
        assertFalse(standIn.server.requests().contains("mobile/index/combine_search"));

        search(activity, "物理");
        StandIn.waitFor(() -> activity.layoutBlank.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.layoutChapter.getVisibility());
        assertEquals(View.GONE, activity.layoutVideo.getVisibility());
        // courses sharing a character with the keyword (理)
        assertEquals(2, activity.rvSuggest.getAdapter().getItemCount());
        // With no match, the screen shows two suggested courses and four hot searches in place of
        // results.
        assertEquals(4, activity.rvHotSearch.getAdapter().getItemCount());
        // The suggestion list reacts to touches, so it is tapped with the touch helper from
        // CourseCenterTest.
        CourseCenterTest.tap(activity.rvSuggest, 1);
        assertEquals("105", shadowOf(activity).getNextStartedActivity().getStringExtra("cid"));
    }

    @Test
    public void theHistoryOutlivesTheScreen() {
        SearchActivity first = open();
        search(first, "作文");
        StandIn.waitFor(() -> first.listviewChapter.getCount() > 0);
        // Finishing the first screen shows that the history is stored somewhere that outlives the
        // activity, not in the activity's own fields.
        first.finish();

        SearchActivity again = open();
        assertEquals(View.VISIBLE, again.layoutHistory.getVisibility());
        assertEquals("作文", row(again.gridSearchHistory, 0));
        // Tapping a history entry runs that search again, and the second screen fills its result
        // lists.
        again.gridSearchHistory.performItemClick(again.gridSearchHistory, 0, 0);
        StandIn.waitFor(() -> again.listviewChapter.getCount() > 0);
        assertEquals("作文指导", row(again.listviewChapter, 0));
    }
}
