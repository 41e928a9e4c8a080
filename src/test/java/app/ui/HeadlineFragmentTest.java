/*
 * Checks the content tabs of the parents' area. item3 shows the reward fragment with its own tab
 * icon set and the home icon cleared, and the reward image opens the drawer. item4 shows the
 * community fragment, and item1 brings the home back with its icon set again. menuPanel must be
 * visible on both content tabs.
 */
package app.ui;

import static com.renlabex.j_activity.ParentsActivityTest.frames;
import static com.renlabex.j_activity.ParentsActivityTest.home;
import static com.renlabex.j_activity.ParentsActivityTest.open;
import static com.renlabex.j_activity.ParentsActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.renlabex.j_activity.ParentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Session;
import testsupport.StubServer;

/** The Reward and Community tabs of the parents' area. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void theRewardAndCommunityTabsOpenAndLeadBackHome() throws Exception {
        Session.signIn();
        ParentsActivity parents = open();
        home(parents);
        parents.item3.performClick();
        HeadlineFragment reward = (HeadlineFragment) shown(parents);
        assertNotNull(parents.icon3.getDrawable());
        // The home tab's icon is cleared while another tab is selected; the last assertion checks
        // it is set again after returning home.
        assertNull(parents.icon1.getDrawable());
        assertEquals(View.VISIBLE, parents.menuPanel.getVisibility());
        reward.imageView.performClick();
        frames(parents);
        assertTrue(parents.drawerLayout.isDrawerOpen(GravityCompat.START));
        parents.drawerLayout.closeDrawer(GravityCompat.START);
        frames(parents);

        parents.item4.performClick();
        assertTrue(shown(parents) instanceof HeadlineFragment2);
        assertNotNull(parents.icon4.getDrawable());
        assertEquals(View.VISIBLE, parents.menuPanel.getVisibility());

        parents.item1.performClick();
        home(parents);
        assertNotNull(parents.icon1.getDrawable());
    }
}
