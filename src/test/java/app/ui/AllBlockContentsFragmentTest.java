/*
 * Signs in with a child, starts HomeActivity, waits for the stub server's tabs to load, and then
 * opens the first row's see-all grid through the button inside that row's first strip cell. It
 * checks the grid's block id, its title and its item count. A click on the second item shows the
 * premium dialogue and starts no activity, while a click on the first item starts
 * MediaPlayActivity with that item's content id. Back then removes the grid fragment. After most
 * clicks, StubServer.advance lets posted work and pending UI updates run before the results are
 * read.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.j_activity.MediaPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import testsupport.Session;
import testsupport.StubServer;

/** A home row's "see all" grid, opened by the row header's button (which the strip adapters keep hidden). */
@RunWith(RobolectricTestRunner.class)
public class AllBlockContentsFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void seeAllShowsTheWholeBlockAndOpensItsItemsThroughTheGate() throws Exception {
        Session.signInWithChild();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tabs fill from a network reply, so the test waits for them before touching the rows;
        // the advance then lets the rows lay out.
        StubServer.waitUntil(() -> !home.homeFragment.tabs.isEmpty(), 10_000);
        StubServer.advance(100);
        home.actionButton.performClick();

        RecyclerView cartoons = home.homeFragment.blocksRecycler.getChildAt(0).findViewById(R.id.block_list);
        // The first cell's close_button is the see-all button that the class comment says the
        // strip adapters keep hidden.
        cartoons.getChildAt(0).findViewById(R.id.close_button).performClick();
        StubServer.advance(100);
        AllBlockContentsFragment all = (AllBlockContentsFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("101", all.blockId);
        assertEquals("Cartoons", all.titleView.getText().toString());
        // Contents arrive asynchronously from the stub server, which lists 4 items for this block.
        StubServer.waitUntil(() -> all.contents.size() == 4, 10_000);
        StubServer.advance(100);

        RecyclerView grid = all.rootView.findViewById(R.id.rv_contents);
        grid.getChildAt(1).findViewById(R.id.banner_row).performClick();
        assertEquals(View.VISIBLE, home.premiumDialogue.getVisibility());
        // Asserting that nothing was started here also ensures that the next started activity read
        // below comes only from the first item's click.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        grid.getChildAt(0).findViewById(R.id.banner_row).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MediaPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("content_id"));

        all.rootView.findViewById(R.id.back_button).performClick();
        StubServer.advance(100);
        // After back, no fragment is left in the container.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
