/*
 * Robolectric tests of the jigsaw game, opened through GamePacks with pack 105 and content 1721.
 * setUp finds the game fragment by its tag and waits until the tray shows four pieces. Each
 * piece's tag holds the number of its slot. drag hands GamePacks.drag the piece, its target and
 * all four slots. Tests check that a piece leaves the tray only on its own slot, that a finished
 * picture plays its animation, and that two finished pictures report the content and move on to
 * the 9-piece level.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.common.ShareHelper;
import app.ui.JigSawFragment;

/** The jigsaw: the pieces of the tray go onto their places; two pictures of 4 pieces, then the 9-piece level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigSawActivityTest {
    /**
     * Slot numbers 1 to 4 map to these ids, so slot(n) reads SLOTS[n - 1].
     */
    private static final int[] SLOTS = {R.id.fourPiece1, R.id.fourPiece2, R.id.fourPiece3, R.id.fourPiece4};
    private JigSawFragment game;

    @Before
    public void setUp() throws Exception {
        GamePacks.prepare();
        JigSawActivity activity = GamePacks.open(105, 1721, JigSawActivity.class);
        game = (JigSawFragment) activity.getSupportFragmentManager().findFragmentByTag("ConnectingObjectFragment");
        GamePacks.settle(() -> game.recyclerView != null && game.recyclerView.getChildCount() == 4);
    }

    /** The pieces in the tray. */
    private List<View> pieces() {
        List<View> pieces = new ArrayList<>();
        for (int i = 0; i < game.recyclerView.getChildCount(); i++) {
            pieces.add(game.recyclerView.getChildAt(i).findViewById(R.id.pieceImage));
        }
        return pieces;
    }

    private View slot(int number) {
        return game.rootView.findViewById(SLOTS[number - 1]);
    }

    private void drag(View piece, View slot) {
        View[] slots = new View[4];
        for (int i = 0; i < 4; i++) slots[i] = slot(i + 1);
        GamePacks.drag(piece, slot, slots);
    }

    @Test
    public void twoPicturesOfFourPiecesAreReportedAndTheNinePieceLevelFollows() throws Exception {
        for (int picture = 0; picture < 2; picture++) {
            GamePacks.settle(() -> game.recyclerView.getChildCount() == 4);
            for (View piece : pieces()) {
                // The parsed tag is the matching slot, so every drop is correct; a placed piece is
                // detached from the tray, and its parent becomes null.
                drag(piece, slot(Integer.parseInt(piece.getTag().toString())));
                assertNull(piece.getParent());
            }
            assertEquals(View.VISIBLE, game.gifView.getVisibility());
            // 1500 ms lets the success animation finish before the next picture's tray is awaited.
            GamePacks.pass(1500);
        }
        GamePacks.reported(1721);
        assertEquals(9, ShareHelper.getInt(game.activity, "JigSawCurrentLevel"));
        // After the report, level 9 is stored; the board then switches to the nine-piece layout
        // with nine pieces.
        GamePacks.settle(() -> game.currentItem.getItemPieceNumber() == 9);
        assertEquals(View.VISIBLE, game.ninePieceLayout.getVisibility());
        assertEquals(View.GONE, game.fourPieceLayout.getVisibility());
        assertEquals(9, game.pieces.size());
    }

    @Test
    public void aPieceOnAnotherPlaceStaysInTheTray() {
        View piece = pieces().get(0);
        ViewGroup tray = (ViewGroup) piece.getParent();
        int number = Integer.parseInt(piece.getTag().toString());
        // number % 4 + 1 is always a different slot: piece 4 goes to slot 1, and piece 1 to slot
        // 2.
        drag(piece, slot(number % 4 + 1));
        assertSame(tray, piece.getParent());
        assertEquals(View.VISIBLE, piece.getVisibility());
        assertEquals(0, game.placedCount);
        // The piece's path in pathView keeps a fill that is not transparent, and the close button
        // finishes the activity.
        assertTrue(game.pathView.findRichPathByName("p" + number).fillColor != Color.TRANSPARENT);
        game.closeButton.performClick();
        assertTrue(game.activity.isFinishing());
    }
}
