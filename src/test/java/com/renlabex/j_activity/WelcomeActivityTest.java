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

/** J1: the splash, started from the manifest's launcher entry, opens sign-in or home after its 4.6 s. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(WelcomeActivity.class.getName(), name);
        return Robolectric.buildActivity(WelcomeActivity.class, main.setClassName(main.getPackage(), name)).setup().get();
    }

    @Test
    public void withoutAChildTheSplashOpensSignIn() {
        Activity welcome = launch();
        StubServer.advance(4000);
        assertNull(Shadows.shadowOf(welcome).getNextStartedActivity());
        StubServer.advance(700);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void withASelectedChildTheSplashOpensHome() {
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
