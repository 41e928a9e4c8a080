/*
 * Checks the update prompt against a stub server started with store version 2.7.0. The home
 * screen's checker runs by itself after sign-in, and the parents' about panel runs its check when
 * a button is pressed. After each server round trip, the tests call the checkers' onPostExecute
 * directly with chosen version strings to test the comparison: an equal version, a null result,
 * and a version with fewer dot-separated parts.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renlabex.mkiddo.HomeRow;
import com.renlabex.mkiddo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.ui.AboutFragment;
import app.ui.AboutFragmentTest;
import testsupport.Session;
import testsupport.StubServer;

/** The store page's version (2.7.0 on this test's server) against the installed 2.6.4: newer shows the update bar. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckerTest {

    @Before
    public void setUp() throws Exception {
        // The options are set before start so the server comes up with the store version. tearDown
        // passes an empty list so the tests that follow get a server without it.
        StubServer.options("--store-version", "2.7.0");
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.options();
    }

    @Test
    public void aNewerStoreVersionShowsTheUpdateBarWhichOpensTheStore() throws Exception {
        Session.signInWithChild();
        HomeActivity home = HomeRow.home();
        View bar = home.findViewById(R.id.update_layout);
        // The check is asynchronous, so the test polls for up to 40 seconds until the bar shows.
        StubServer.waitUntil(() -> bar.getVisibility() == View.VISIBLE, 40_000);
        // While the update bar shows, the left menu content is hidden; the two swap places.
        assertEquals(View.GONE, home.findViewById(R.id.leftMenuContent).getVisibility());
        home.findViewById(R.id.update).performClick();
        // The update button opens the store listing for the app's package through a market URI.
        assertEquals("market://details?id=com.renlabex.mkiddo",
                Shadows.shadowOf(home).getNextStartedActivity().getDataString());

        // A new checker given the installed version, 2.6.4, finds it not newer, hides the bar and
        // brings back the menu.
        home.new AppUpdateChecker(home).onPostExecute("2.6.4");
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.leftMenuContent).getVisibility());
        home.new AppUpdateChecker(home).onPostExecute(null);          // no store page: nothing changes
        assertEquals(View.GONE, bar.getVisibility());
        // 3.0 against 2.6.4 is compared part by part: the first parts, 3 and 2, already decide it,
        // even though 3.0 has only two parts.
        home.new AppUpdateChecker(home).onPostExecute("3.0");         // newer, though with fewer parts
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void theParentsUpdateOpensTheStoreForANewerVersion() throws Exception {
        Session.signIn();
        ParentsActivity parents = ParentsActivityTest.open();
        AboutFragment about = AboutFragmentTest.openDrawer(parents);
        about.rootView.findViewById(R.id.settings_button).performClick();
        about.rootView.findViewById(R.id.update_button).performClick();
        // This path waits for a started activity rather than a view, because a newer version opens
        // the store straight away.
        StubServer.waitUntil(() -> Shadows.shadowOf(parents).peekNextStartedActivity() != null, 40_000);
        assertEquals("market://details?id=com.renlabex.mkiddo",
                Shadows.shadowOf(parents).getNextStartedActivity().getDataString());
        // With 3.0 against 2.6.4, this checker again starts the store activity directly instead of
        // showing a bar.
        about.new VersionCheckTask(parents).onPostExecute("3.0");     // newer, though with fewer parts
        assertEquals("market://details?id=com.renlabex.mkiddo",
                Shadows.shadowOf(parents).getNextStartedActivity().getDataString());
    }
}
