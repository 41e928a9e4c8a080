/*
 * Tests WelcomeActivity, started as a launcher starts it. StubServer.advance moves the main looper
 * past the splash delay, and the started intent then shows whether the intro, sign-in or home
 * follows. Whether the intro was seen and which child is selected persist in storage between
 * launches within a test.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renlabex.v2_mkiddo.model.ChildInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.download.AppUtils;
import testsupport.StubServer;

/** The splash, started from the manifest's launcher entry, opens the intro, sign-in or home after its 4.6 s. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Resolves the package's MAIN/LAUNCHER intent and checks that the first match is
     * WelcomeActivity, so a manifest change that moves the launcher entry fails here. It then
     * builds that activity with the same intent.
     */
    private static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if no activity of the package handles the launcher intent.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(WelcomeActivity.class.getName(), name);
        return Robolectric.buildActivity(WelcomeActivity.class, main.setClassName(main.getPackage(), name)).setup().get();
    }

    /** A first start shows the intro; its end records INTRO_SEEN, so the next start opens sign-in directly. */
    @Test
    public void withoutAChildTheSplashOpensTheIntroOnceThenSignIn() {
        Activity welcome = launch();
        // At 4000 ms the splash has not yet started anything.
        StubServer.advance(4000);
        assertNull(Shadows.shadowOf(welcome).getNextStartedActivity());
        // 700 ms more makes 4.7 s, past the 4.6 s delay.
        StubServer.advance(700);
        AppIntroActivity intro = StubServer.follow(welcome, AppIntroActivity.class).get();
        assertTrue(welcome.isFinishing());
        // Skipping the intro records INTRO_SEEN and goes to sign-in.
        intro.skipButton.performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        Activity again = launch();
        // This second launch reads the stored INTRO_SEEN, so sign-in follows directly.
        StubServer.advance(4700);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withASelectedChildTheSplashOpensHome() {
        // A saved selected child alone is enough for the splash to choose home; no sign-in is done
        // here.
        ChildInfo child = new ChildInfo();
        child.setChildId(3);
        AppUtils.saveSelectedChild(RuntimeEnvironment.getApplication(), child);
        Activity welcome = launch();
        StubServer.advance(4700);
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
