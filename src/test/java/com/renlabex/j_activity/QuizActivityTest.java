/*
 * Tests QuizActivity as it is reached from the home row: HomeRow.tap opens the item, and
 * StubServer.follow builds the screen that home started. The tests check the page loaded into its
 * WebView, the offline layout, and how links and Back behave inside the page. setUp keeps the
 * server base and the child, from which the expected page address is built.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renlabex.mkiddo.HomeRow;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import app.download.AppUtils;
import testsupport.Session;
import testsupport.StubServer;

/** A quiz from the home row opens its page for this parent and child. */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
    /**
     * This is the base address returned by StubServer.start. It builds the expected URLs and
     * restores the server property after the offline test.
     */
    private String server;
    private ChildInfo child;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        child = Session.signInWithChild();
    }

    @Test
    public void theQuizPageOpensForTheSelectedChild() throws Exception {
        HomeActivity home = HomeRow.tap(107, 1751);
        QuizActivity quiz = StubServer.follow(home, QuizActivity.class).get();
        // The page address is compared as a whole string, so the order of uid, cid, source and
        // app_name in the query must match exactly.
        assertEquals(server + "/quiz/1751?uid=" + AppUtils.getUserInfo(quiz).getId() + "&cid=" + child.getChildId()
                + "&source=app&app_name=mKiddo_v:2.6.4", Shadows.shadowOf(quiz.webView).getLastLoadedUrl());
    }

    @Test
    public void offlineTheQuizGivesWayToTheNoNetworkLayout() throws Exception {
        HomeActivity home = HomeRow.tap(107, 1751);
        // The property is changed only after the home tap, so the home row still loads and only
        // the quiz's own check fails.
        System.setProperty("mkiddo.server", "http://127.0.0.1:1");   // the connectivity check fails
        try {
            QuizActivity quiz = StubServer.follow(home, QuizActivity.class).get();
            StubServer.waitUntil(() -> quiz.loadingContainer.getVisibility() == View.VISIBLE, 10_000);
            // While the loading container shows, the WebView is hidden.
            assertEquals(View.GONE, quiz.webView.getVisibility());
        } finally {
            System.setProperty("mkiddo.server", server);
        }
    }

    @Test
    public void aLinkStaysInTheQuizAndBackStepsBackBeforeClosing() throws Exception {
        QuizActivity quiz = StubServer.follow(HomeRow.tap(107, 1751), QuizActivity.class).get();
        ShadowWebView web = Shadows.shadowOf(quiz.webView);
        String first = web.getLastLoadedUrl(), next = server + "/quiz/1751?page=2";
        // A true return means the client kept the link and loaded it into the same WebView, as the
        // next line confirms.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(quiz.webView, next));
        assertEquals(next, web.getLastLoadedUrl());
        // With two history entries the WebView can go back, so the first Back calls goBack instead
        // of closing the screen.
        web.pushEntryToHistory(first);   // the WebView's history of the two pages
        web.pushEntryToHistory(next);
        quiz.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(quiz.isFinishing());
        // After one goBack there is no earlier page left, so this second Back finishes the quiz.
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }
}
