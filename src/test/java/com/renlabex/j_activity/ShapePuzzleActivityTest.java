/*
 * Tests ShapePuzzleFragment inside ShapePuzzleActivity, opened through GamePacks for row 105 and
 * content 1682. setUp finds the fragment by its tag and waits until its board exists. option()
 * maps a shape kind to its on-screen option through the order of dropItems. drag() releases a
 * shape through GamePacks.drag with all three slots registered as drop targets.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.ShapePuzzleFragment;

/** Four shapes are dragged onto three shadows; the three fitting ones solve the board and a new board follows. */
@RunWith(RobolectricTestRunner.class)
public class ShapePuzzleActivityTest {
    /**
     * OPTIONS[i] is the view of dropItems.get(i); option() depends on this shared index order.
     */
    private static final int[] OPTIONS = {R.id.option_one, R.id.option_two, R.id.option_three, R.id.option_four};
    private ShapePuzzleFragment game;

    @Before
    public void setUp() throws Exception {
        GamePacks.prepare();
        ShapePuzzleActivity activity = GamePacks.open(105, 1682, ShapePuzzleActivity.class);
        game = (ShapePuzzleFragment) activity.getSupportFragmentManager().findFragmentByTag("ShapePuzzleFragment");
        // slotOne stays null until the board is built, and the tests read the slots right away.
        GamePacks.settle(() -> game.slotOne != null);
    }

    /** The option that shows the shape of the given kind (1-3 fit the shadows one to three, 4 fits none). */
    private View option(int kind) {
        // All four options are searched. The AssertionError below fires if no option carries the
        // kind.
        for (int i = 0; i < 4; i++) {
            if (game.dropItems.get(i).getItemType() == kind) return game.rootView.findViewById(OPTIONS[i]);
        }
        throw new AssertionError();
    }

    private void drag(View shape, View shadow) {
        // The second argument is the slot the shape is released on; the three slots that follow
        // are every target the drag may hit.
        GamePacks.drag(shape, shadow, game.slotOne, game.slotTwo, game.slotThree);
    }

    @Test
    public void threeShapesOnTheirShadowsAreReportedAndANewBoardFollows() throws Exception {
        ViewGroup[] slots = {game.slotOne, game.slotTwo, game.slotThree};
        // The shape of kind k goes onto slots[k - 1], so kinds 1 to 3 each land on their own
        // shadow.
        for (int kind = 1; kind <= 3; kind++) {
            View shape = option(kind);
            drag(shape, slots[kind - 1]);
            assertSame(slots[kind - 1], shape.getParent());
        }
        // One id is recorded for each fitted shape.
        assertEquals(3, game.droppedIds.size());
        GamePacks.reported(1682);
        // Five seconds after the third fit, a new board replaces the old one and clears
        // droppedIds.
        GamePacks.pass(5000);
        assertTrue(game.droppedIds.isEmpty());
        // The slot is a new view, not the old one emptied.
        assertNotSame(slots[0], game.slotOne);
        assertTrue(game.slotOne.isAttachedToWindow());
    }

    @Test
    public void aShapeOnAnotherShadowOrTheSpareShapeStaysInItsPlace() {
        View second = option(2);
        ViewGroup place = (ViewGroup) second.getParent();
        // A kind-2 shape dropped on the first shadow does not fit there.
        drag(second, game.slotOne);
        // The spare kind-4 shape fits no shadow at all.
        drag(option(4), game.slotThree);
        assertSame(place, second.getParent());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertTrue(game.droppedIds.isEmpty());
        // The dropped flag stays false on all four items after the two misses.
        for (int i = 0; i < 4; i++) assertTrue(!game.dropItems.get(i).isDropped());
        // The close button finishes the host activity.
        game.closeButton.performClick();
        assertTrue(game.activity.isFinishing());
    }
}
