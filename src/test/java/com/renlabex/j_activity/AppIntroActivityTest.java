/*
 * Drives the intro screen under Robolectric. Each test builds the activity from an explicit
 * intent, then taps its buttons or presses back and checks the pager's page, the skip button and
 * how the screen leaves. Page changes animate, so every step that moves the pager is followed by
 * settle before the page is read. Both ways out end in the same check: the intro-seen flag is
 * stored, the sign-in screen is started and the intro is finishing.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import testsupport.StubServer;

/** The four-page intro (nothing starts it in the app; it must work when started). */
@RunWith(RobolectricTestRunner.class)
public class AppIntroActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one opens the intro from the same stub setup.
        StubServer.actAsDevice();
    }

    private static AppIntroActivity open() {
        return Robolectric.buildActivity(AppIntroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppIntroActivity.class)).setup().get();
    }

    /** Lets the pager's page scroll run to its end, as the screen's frames would. */
    private static void settle(AppIntroActivity intro) {
        // One second of clock time lets the page scroll's animation finish, and computeScroll then
        // applies its last step so getCurrentItem reports the new page.
        StubServer.advance(1000);
        intro.viewPager.computeScroll();
    }

    private static void assertLeftForSignIn(AppIntroActivity intro) {
        // Mode 0 is MODE_PRIVATE, and the default of false makes the check fail if the flag was
        // never written.
        assertTrue(intro.getSharedPreferences("SHARED_PREFERENCE_USER", 0).getBoolean("INTRO_SEEN", false));
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void theIntroPagesThroughToSignIn() {
        AppIntroActivity intro = open();
        // Three taps move from page 0 to page 3, the last of the four pages.
        for (int page = 1; page <= 3; page++) {
            intro.nextButton.performClick();
            settle(intro);
        }
        assertEquals(3, intro.viewPager.getCurrentItem());
        assertEquals(View.GONE, intro.skipButton.getVisibility());
        // Back on the last page steps one page back instead of leaving, and skip shows again on
        // page 2.
        intro.onBackPressed();
        settle(intro);
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.skipButton.getVisibility());
        intro.nextButton.performClick();
        settle(intro);
        // From page 2, one tap reaches page 3, and a second tap on the last page leaves for
        // sign-in with no settle needed.
        intro.nextButton.performClick();
        assertLeftForSignIn(intro);
    }

    @Test
    public void skipLeavesFromTheFirstPage() {
        AppIntroActivity intro = open();
        // Skip on page 0 leaves at once, without paging through.
        intro.skipButton.performClick();
        assertLeftForSignIn(intro);
    }
}
