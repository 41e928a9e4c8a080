/*
 * Tests GamePlayActivity, opened from home row 107 through HomeRow.tap and StubServer.follow. One
 * test checks the game address loaded into the WebView, and that Back reports whole seconds
 * played, which the home row then shows as watched time. The other checks that the no-network
 * layout replaces the WebView and the progress bar when the connectivity check fails.
 */
package com.renlabex.mkiddo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renlabex.j_activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testsupport.Session;
import testsupport.StubServer;

/** A web game from the home row runs in the WebView; Back reports how long it was played. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {
    /**
     * The server base builds the expected game address and restores the property after the offline
     * test.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Session.signInWithChild();
    }

    @Test
    public void theGameLoadsItsLinkAndBackReportsThePlayTime() throws Exception {
        HomeActivity home = HomeRow.tap(107, 1741);
        GamePlayActivity play = StubServer.follow(home, GamePlayActivity.class).get();
        // The address has no query, unlike the quiz page.
        assertEquals(server + "/games/1741", Shadows.shadowOf(play.webView).getLastLoadedUrl());

        // Moving startTime back by 65,900 ms makes Back measure 65.9 s of play, which is reported
        // as 65 whole seconds.
        play.startTime -= 65_900;   // a game played for 65.9 s
        play.onBackPressed();
        assertTrue(play.isFinishing());
        // Checked exceptions from the check are rethrown as AssertionError; the wait ends when
        // item 1741 shows 65 s watched.
        StubServer.waitUntil(() -> {
            try {
                return Integer.valueOf(65).equals(HomeRow.watched(home, 1741));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10_000);
    }

    @Test
    public void offlineTheGameGivesWayToTheNoNetworkLayout() throws Exception {
        HomeActivity home = HomeRow.tap(107, 1741);
        // The property is changed only after the tap, so home still loads; finally restores it for
        // later tests.
        System.setProperty("mkiddo.server", "http://127.0.0.1:1");   // the connectivity check fails
        try {
            GamePlayActivity play = StubServer.follow(home, GamePlayActivity.class).get();
            StubServer.waitUntil(() -> play.loadingLayout.getVisibility() == View.VISIBLE, 10_000);
            // The WebView and the progress bar are both hidden while the loading layout shows.
            assertEquals(View.GONE, play.webView.getVisibility());
            assertEquals(View.GONE, play.progressBar.getVisibility());
        } finally {
            System.setProperty("mkiddo.server", server);
        }
    }
}
