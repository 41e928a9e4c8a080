/*
 * Signs in, opens the parents' screen, opens its navigation drawer from the home's settings row,
 * and clicks the drawer's items one after another. It checks that the notification item closes the
 * drawer and shows NotificationsFragment, and that the upgrade item shows OfferPageFragment and
 * hides the menu panel. It also checks that the settings item expands a panel whose update button
 * reports through a toast. Helpers from ParentsActivityTest open the activity, run pending frames
 * and return the shown fragment. openDrawer is public and static so other tests can reuse it.
 */
package app.ui;

import static com.renlabex.j_activity.ParentsActivityTest.frames;
import static com.renlabex.j_activity.ParentsActivityTest.home;
import static com.renlabex.j_activity.ParentsActivityTest.open;
import static com.renlabex.j_activity.ParentsActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.renlabex.j_activity.ParentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Session;
import testsupport.StubServer;

/** The parents' drawer, opened from the home's settings: Notification, Upgrade and Update. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /**
     * Clicks the settings row and runs frames so the drawer finishes opening, fails if it is not
     * open, and then returns the fragment held in the navigation container.
     */
    public static AboutFragment openDrawer(ParentsActivity parents) {
        home(parents).rootView.findViewById(R.id.layout_settings).performClick();
        frames(parents);
        assertTrue(parents.drawerLayout.isDrawerOpen(GravityCompat.START));
        return (AboutFragment) parents.getSupportFragmentManager().findFragmentById(R.id.navigation_container);
    }

    @Test
    public void theDrawerShowsTheAccountAndOpensItsItems() throws Exception {
        Session.signIn();
        ParentsActivity parents = open();
        AboutFragment about = openDrawer(parents);

        about.rootView.findViewById(R.id.notification_button).performClick();
        frames(parents);
        assertFalse(parents.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(shown(parents) instanceof NotificationsFragment);
        // Back returns to the home so the drawer can be opened again for the next item.
        parents.onBackPressed();

        about = openDrawer(parents);
        about.rootView.findViewById(R.id.upgrade_button).performClick();
        assertTrue(shown(parents) instanceof OfferPageFragment);
        assertEquals(View.GONE, parents.menuPanel.getVisibility());
        parents.onBackPressed();

        about = openDrawer(parents);
        about.rootView.findViewById(R.id.settings_button).performClick();
        assertTrue(about.expandableLayout.isExpanded());
        // The count is taken before the click, so the wait below ends only on a toast caused by
        // the update click and not on one shown earlier.
        int toasts = ShadowToast.shownToastCount();
        about.rootView.findViewById(R.id.update_button).performClick();
        // The update check goes through the stub server and answers off the main thread, so the
        // wait allows up to 40 seconds for the new toast.
        StubServer.waitUntil(() -> ShadowToast.shownToastCount() > toasts, 40_000);
        assertEquals("No update available", ShadowToast.getTextOfLatestToast());     // the store lists 2.6.4
    }
}
