/*
 * Tests CardGameActivity from home row 106. Matching every pair clears boards of 4, 5 and 6 pairs;
 * a dialog then leads to the row's next item, while the last item of a paid row closes the game.
 * clearBoard() plays a board like a player who knows every pair, advancing the main looper between
 * taps so that flips and matches settle. The other tests cover the lock while a wrong pair is face
 * up, a repeated tap on one card, and the watched report that reaches the home row.
 */
package com.renlabex.mkiddo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.v2_mkiddo.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.download.AppUtils;
import app.weltalor.CardButton;
import app.common.ShareHelper;
import testsupport.Session;
import testsupport.StubServer;

/** The memory cards of the home row: pairs, boards of 4, 5 and 6 pairs, then the row's next item. */
@RunWith(RobolectricTestRunner.class)
public class CardGameActivityTest {

    /**
     * Each test starts its own server and signs in a parent with a child before tapping the home
     * row.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signInWithChild();
        // the music off (the home menu's switch): under Robolectric a looping clip posts ever more events
        ShareHelper.setBoolean(RuntimeEnvironment.getApplication(), "mute_storybook_sfx", true);
    }

    /** Turns every pair of the board, as a player who knows them does; the next board comes 2 s after the last. */
    private static void clearBoard(CardGameActivity game) {
        // The copy keeps the loops working on this board's cards, even if cardButtons is replaced
        // when the board completes.
        CardButton[] cards = game.cardButtons.clone();
        for (int i = 0; i < cards.length; i++) {
            for (int j = i + 1; j < cards.length; j++) {
                // Matched cards are skipped, so each pair is turned only once. The partner is
                // found by an equal tile id.
                if (!cards[i].matched && cards[i].getTileId() == cards[j].getTileId()) {
                    cards[i].performClick();
                    // The first card gets 300 ms before the second tap.
                    StubServer.advance(300);
                    cards[j].performClick();
                    // After 1000 ms the pair is matched, and its cards are made INVISIBLE, keeping
                    // their grid places.
                    StubServer.advance(1000);
                    assertTrue(cards[i].matched && cards[j].matched);
                    assertEquals(View.INVISIBLE, cards[j].getVisibility());
                }
            }
        }
        // Two seconds after the last pair, the next board or the end dialog appears.
        StubServer.advance(2000);
    }

    @Test
    public void pairsCompleteTheBoardsAndTheRowsNextItemFollows() throws Exception {
        CardGameActivity game = StubServer.follow(HomeRow.tap(106, 678), CardGameActivity.class).get();
        // 4, 5 and 6 pairs give boards of 8, 10 and 12 cards.
        for (int pairs = 4; pairs <= 6; pairs++) {
            assertEquals(2 * pairs, game.cardButtons.length);
            // The grid holds exactly one view for each card.
            assertEquals(2 * pairs, ((android.widget.GridLayout) game.findViewById(R.id.custom_grid_view)).getChildCount());
            clearBoard(game);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Continue loads the row's next item, 679, in the same activity.
        dialog.findViewById(R.id.continueButton).performClick();
        assertEquals("679", game.contentId);
        assertEquals(8, game.cardButtons.length);
        // The new item starts again at 8 cards, with its first image taken from birdImages.
        assertEquals(getDrawableId(R.array.birdImages, 0), game.gameImageIds[0]);
        // The check can throw checked exceptions, so they are rethrown as AssertionError inside
        // the condition. The wait ends once the home row shows item 678 as watched.
        StubServer.waitUntil(() -> {
            try {
                return HomeRow.watched(game, 678) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10_000);
    }

    private static int getDrawableId(int array, int index) {
        // The resource id at the index is read, with 0 when that entry has none.
        android.content.res.TypedArray images = RuntimeEnvironment.getApplication().getResources().obtainTypedArray(array);
        return images.getResourceId(index, 0);
    }

    @Test
    public void aWrongPairTurnsBackAndLocksTheBoardMeanwhile() throws Exception {
        CardGameActivity game = StubServer.follow(HomeRow.tap(106, 679), CardGameActivity.class).get();
        // other differs from first; third differs from both, so none of the three can form a pair.
        CardButton first = game.cardButtons[0], other = null, third = null;
        for (CardButton card : game.cardButtons) {
            if (card.getTileId() != first.getTileId()) {
                if (other == null) other = card;
                else if (card.getTileId() != other.getTileId()) third = card;
            }
        }
        first.performClick();
        // Two unmatched cards are turned within the same 300 ms.
        other.performClick();
        StubServer.advance(300);
        assertTrue(first.flipped && other.flipped);
        // While the wrong pair is face up, the board ignores this tap.
        third.performClick();
        StubServer.advance(300);
        assertFalse(third.flipped);
        // 1200 ms after the second flip, both wrong cards have turned back and neither is matched.
        StubServer.advance(600);
        assertFalse(first.flipped || other.flipped || first.matched);
        // Once unlocked, the same tap flips the card.
        third.performClick();
        StubServer.advance(300);
        assertTrue(third.flipped);
    }

    @Test
    public void aPairTappedTwiceCountsOnce() throws Exception {
        CardGameActivity game = StubServer.follow(HomeRow.tap(106, 679), CardGameActivity.class).get();
        // partner is the card that shares first's tile id.
        CardButton first = game.cardButtons[0], partner = null;
        for (CardButton card : game.cardButtons) {
            if (card != first && card.getTileId() == first.getTileId()) partner = card;
        }
        first.performClick();
        StubServer.advance(300);
        partner.performClick();
        // A second tap on the already flipped partner must not count the pair again.
        partner.performClick();
        StubServer.advance(1000);
        assertEquals(1, game.matchCount);
    }

    @Test
    public void thePaidRowsLastItemClosesTheGameAfterItsBoards() throws Exception {
        HomeActivity home = HomeRow.home();
        UserInfo user = AppUtils.getUserInfo(home);
        // Payment status 1 is stored before the row opens, so the paid item 688 can be played.
        user.setPaymentStatus(1);
        AppUtils.saveUserInfo(home, user);
        CardGameActivity game = StubServer.follow(HomeRow.tap(home, 106, 688), CardGameActivity.class).get();
        for (int pairs = 4; pairs <= 6; pairs++) {
            clearBoard(game);
        }
        // After its three boards the last item closes the game instead of showing the dialog.
        assertTrue(game.isFinishing());
    }
}
