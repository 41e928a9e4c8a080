/*
 * Plays the picture-matching game. setUp opens item 1701 of block 105 through GamePacks, waits for
 * the fragment's WeltaLorView and lets the pictures come in. Each line is a real down, move and up
 * touch between the centres of two entries in nodeRects, and itemNumbers decides which pairs
 * match. Left pictures are at the even indexes 0, 2, 4 and 6, and right pictures at the odd
 * indexes 1, 3, 5 and 7. connectionOrder records the accepted lines, and a finished round replaces
 * the view with a new one.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ui.ConnectingObjectFragment2;
import app.weltalor.WeltaLorView;

/** The child draws a line from each left picture to the right picture that goes with it; four lines end the round. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConnectingObjectActivityTest {
    /**
     * The fragment's weltaLorView is replaced when a round ends, so the tests read it through game
     * instead of keeping an old reference.
     */
    private ConnectingObjectFragment2 game;

    @Before
    public void setUp() throws Exception {
        GamePacks.prepare();
        ConnectingObjectActivity activity = GamePacks.open(105, 1701, ConnectingObjectActivity.class);
        game = (ConnectingObjectFragment2) activity.getSupportFragmentManager().findFragmentByTag("ConnectingObjectFragment");
        // The view exists only after the pack has loaded, so setUp waits for it.
        GamePacks.settle(() -> game.weltaLorView != null);
        shown(game.weltaLorView);
    }

    /** Lets the pictures come in (the view takes no touch meanwhile) and draws them. */
    private static void shown(WeltaLorView view) {
        GamePacks.pass(2500);
        assertTrue(view.isEnabled());
        // Drawing into an offscreen bitmap the size of the view runs its drawing code as a screen
        // would.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The finger goes down on the left picture, over to the right one, and up. */
    private static void line(WeltaLorView view, int left, int right) {
        Rect from = view.nodeRects[left];
        Rect to = view.nodeRects[right];
        // All three events share one down time, with the move and the up following at 50 and 100
        // ms.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to.centerX(), to.centerY(), 0));
        // 10 ms lets the work posted by the up event run.
        GamePacks.pass(10);
    }

    /** The right picture that goes with the left one (or, wrong, one that doesn't). */
    private static int partner(WeltaLorView view, int left, boolean matching) {
        // Goes through the odd indexes 1, 3, 5 and 7 and returns the first whose item number
        // equals the left one's, or differs from it when matching is false. If index 0 and index 3
        // hold the same number, partner(view, 0, true) returns 3. It throws if no right picture
        // fits.
        for (int right = 1; right < 8; right += 2) {
            if (view.itemNumbers.get(left).equals(view.itemNumbers.get(right)) == matching) return right;
        }
        throw new AssertionError();
    }

    @Test
    public void fourMatchingLinesAreReportedAndANewRoundFollows() throws Exception {
        WeltaLorView view = game.weltaLorView;
        // Each of the left indexes 0, 2, 4 and 6 is joined to its partner, and the fourth correct
        // line ends the round.
        for (int left = 0; left < 8; left += 2) line(view, left, partner(view, left, true));
        assertNotSame(view, game.weltaLorView);
        // The finished round is reported to the server as a play of item 1701.
        GamePacks.reported(1701);
        shown(game.weltaLorView);
        assertTrue(game.weltaLorView.connectionOrder.isEmpty());
    }

    @Test
    public void aLineToAPictureThatDoesNotGoWithItIsDropped() {
        WeltaLorView view = game.weltaLorView;
        line(view, 0, partner(view, 0, false));
        assertTrue(view.connectionOrder.isEmpty());
        // One correct line adds two entries, the left index 2 first and its partner after it.
        line(view, 2, partner(view, 2, true));
        assertEquals(2, view.connectionOrder.size());
        assertEquals(Integer.valueOf(2), view.connectionOrder.get(0));
        // A single line does not end the round, so the view is still the same object.
        assertTrue(view == game.weltaLorView);
    }

    @Test
    public void theGameStaysOpenWhenTheChildComesBackAgainAndAgain() {
        // Four pause and resume pairs run in a row, and the activity must still be open
        // afterwards.
        for (int visit = 0; visit < 4; visit++) {
            game.onPause();
            game.onResume();
        }
        assertFalse(game.requireActivity().isFinishing());
    }
}
