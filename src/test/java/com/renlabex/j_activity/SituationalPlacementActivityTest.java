/*
 * Tests PlacementGameFragment inside SituationalPlacementActivity, opened through GamePacks for
 * row 105 and content 1711. setUp finds the fragment by the tag it is added under and waits until
 * the first scene is loaded. picture() picks the fitting picture or another one through the order
 * of dropItems. Each drag goes to the single drop zone, and the tests follow the fragment's
 * fields: the current scene, its index, droppedIds and the no-answer player.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.renlabex.v2_mkiddo.model.SituationalPlacementItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.PlacementGameFragment;

/** The picture of four that fits the scene is dragged onto it; its after picture and sound lead to the next scene. */
@RunWith(RobolectricTestRunner.class)
public class SituationalPlacementActivityTest {
    /**
     * PICTURES[i] is the view of dropItems.get(i), the order picture() relies on.
     */
    private static final int[] PICTURES = {R.id.drop_item_1, R.id.drop_item_2, R.id.drop_item_3, R.id.drop_item_4};
    private PlacementGameFragment game;

    @Before
    public void setUp() throws Exception {
        GamePacks.prepare();
        SituationalPlacementActivity activity = GamePacks.open(105, 1711, SituationalPlacementActivity.class);
        game = (PlacementGameFragment) activity.getSupportFragmentManager().findFragmentByTag("ConnectingObjectFragment");
        // currentItem stays null until a scene is loaded.
        GamePacks.settle(() -> game.currentItem != null);
    }

    /** The picture of the given kind (1 fits the scene). */
    private View picture(boolean fits) {
        for (int i = 0; i < 4; i++) {
            // An item fits when its type is 1. For fits false, the first picture of another type
            // is returned.
            if ((game.dropItems.get(i).getItemType() == 1) == fits) return game.rootView.findViewById(PICTURES[i]);
        }
        throw new AssertionError();
    }

    @Test
    public void theFittingPictureOnTheSceneIsReportedAndTheNextSceneFollows() throws Exception {
        SituationalPlacementItem first = game.currentItem;
        View fitting = picture(true);
        // The drop zone is both the release target and the only registered target.
        GamePacks.drag(fitting, game.dropZone, game.dropZone);
        // A fitting picture is taken out of its tray after the drop.
        assertNull(fitting.getParent());
        // The zone's id, not the picture's, is what gets recorded.
        assertTrue(game.droppedIds.contains(R.id.drop_zone));
        GamePacks.reported(1711);
        // One and a half seconds later the next scene has replaced the first.
        GamePacks.pass(1500);
        assertNotSame(first, game.currentItem);
        // itemIndex reads 2 once the second scene is shown.
        assertEquals(2, game.itemIndex);
        // The fitting picture of the new scene sits in a tray again.
        assertNotNull(picture(true).getParent());
    }

    @Test
    public void anotherPictureOnTheSceneStaysInItsPlace() {
        View other = picture(false);
        ViewGroup place = (ViewGroup) other.getParent();
        // A picture that does not fit is released on the same zone.
        GamePacks.drag(other, game.dropZone, game.dropZone);
        assertSame(place, other.getParent());
        assertEquals(View.VISIBLE, other.getVisibility());
        assertTrue(game.droppedIds.isEmpty());
        // The wrong drop has created the no-answer player.
        assertNotNull(game.noAudioPlayer);
        for (int i = 0; i < 4; i++) assertFalse(game.dropItems.get(i).isDropped());
        game.closeButton.performClick();
        assertTrue(game.activity.isFinishing());
    }
}
