/*
 * Tests search from the home screen. setUp signs in with a child, waits for the home tabs, then
 * presses the action button and the home's search button to show SearchFragment2 in content_frame.
 * One test searches through the keyboard's search action with a padded query; it checks the single
 * result and that opening it raises the premium dialog instead of starting an activity. The other
 * searches through the search icon and checks the no-result view and, with the server address
 * refused, the retry view.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.renlabex.j_activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testsupport.Session;
import testsupport.StubServer;

/** Search from home's search button, its results, no results, and no connection. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragment2Test {
    private HomeActivity home;
    private SearchFragment2 search;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signInWithChild();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StubServer.waitUntil(() -> !home.homeFragment.tabs.isEmpty(), 10_000);
        home.actionButton.performClick();
        home.homeFragment.rootView.findViewById(R.id.search_button).performClick();
        // advance(100) runs before content_frame is read, so the fragment shown by the search
        // button is found there.
        StubServer.advance(100);
        search = (SearchFragment2) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void searchFor(String text) {
        search.searchInput.setText(text);
        search.rootView.findViewById(R.id.search_icon).performClick();
    }

    @Test
    public void aFoundItemOpensThroughThePaymentGate() {
        // The spaces around the query still yield "The Lost Kitten" as the first result.
        search.searchInput.setText(" kitten ");
        // Fires the keyboard's search action instead of the icon that the other test uses.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StubServer.waitUntil(() -> !search.contents.isEmpty(), 10_000);
        StubServer.advance(100);
        assertEquals("The Lost Kitten", search.contents.get(0).getContentName());
        assertEquals(1, search.recyclerView.getChildCount());
        // hintText is visible while there are results; the other test checks it is gone when there
        // are none.
        assertEquals(View.VISIBLE, search.hintText.getVisibility());
        search.recyclerView.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        // Opening the item shows premiumDialogue and starts no activity.
        assertEquals(View.VISIBLE, home.premiumDialogue.getVisibility());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void noResultsAndNoConnectionAreShown() {
        // A successful search comes first, so the empty list and hidden hint checked later come
        // from the zebra search and not from the starting state.
        searchFor("kitten");
        StubServer.waitUntil(() -> !search.contents.isEmpty(), 10_000);
        searchFor("zebra");
        // The view with id progress_bar is the one that must become visible when nothing matches.
        View noResult = search.rootView.findViewById(R.id.progress_bar);
        StubServer.waitUntil(() -> noResult.getVisibility() == View.VISIBLE, 10_000);
        assertTrue(search.contents.isEmpty());
        assertEquals(View.GONE, search.hintText.getVisibility());

        // A loopback address on port 1 normally refuses connections, so the next search fails and
        // shows retry_view.
        System.setProperty("mkiddo.server", "http://127.0.0.1:1");
        searchFor("kitten");
        View retry = search.rootView.findViewById(R.id.retry_view);
        StubServer.waitUntil(() -> retry.getVisibility() == View.VISIBLE, 10_000);
    }
}
