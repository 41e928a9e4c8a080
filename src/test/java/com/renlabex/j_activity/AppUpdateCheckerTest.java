package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renlabex.mkiddo.HomeRow;
import com.renlabex.mkiddo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testsupport.Session;
import testsupport.StubServer;

/** B5: the home compares the store page's version with the installed 2.6.4; a newer one shows the update bar. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckerTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signInWithChild();
    }

    @Test
    public void aNewerStoreVersionShowsTheUpdateBarWhichOpensTheStore() {
        HomeActivity home = HomeRow.home();
        View bar = home.findViewById(R.id.update_layout);
        home.new AppUpdateChecker(home).onPostExecute("2.7.0");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.leftMenuContent).getVisibility());
        home.findViewById(R.id.update).performClick();
        assertEquals("market://details?id=com.renlabex.mkiddo",
                Shadows.shadowOf(home).getNextStartedActivity().getDataString());

        home.new AppUpdateChecker(home).onPostExecute("2.6.4");
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.leftMenuContent).getVisibility());
        home.new AppUpdateChecker(home).onPostExecute(null);          // no store page: nothing changes
        assertEquals(View.GONE, bar.getVisibility());
    }
}
