/*
 * Tests SortItemFragment inside SortActivity, opened through GamePacks for row 105 and content
 * 1801, with Robolectric's native graphics mode. sort() drags a tray's picture to the correct or
 * the wrong drop zone, judged by its item type. stars() reads the star count saved under a round's
 * combination key. The tests follow three full rounds to the end of the game, and the timer that
 * lowers the stars every ten seconds.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ui.SortItemFragment;

/** Sorting six pictures into two groups against the 3-star timer, three rounds of a category from home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SortActivityTest {
    /**
     * TRAYS[i] holds the picture of dropItems.get(i) for the six trays.
     */
    private static final int[] TRAYS = {R.id.tray_layout, R.id.tray_layout1, R.id.tray_layout2, R.id.tray_layout3,
            R.id.tray_layout4, R.id.tray_layout5};
    private SortItemFragment game;

    @Before
    public void setUp() throws Exception {
        GamePacks.prepare();
        SortActivity sort = GamePacks.open(105, 1801, SortActivity.class);
        game = (SortItemFragment) sort.getSupportFragmentManager().findFragmentByTag("SortItemFragment");
        // The countdown timer exists only once a round has started.
        GamePacks.settle(() -> game.countdownTimer != null);
    }

    /** Drags the tray's picture into the group it belongs to, or into the other one. */
    private void sort(int tray, boolean right) {
        // Type-1 pictures belong to the right zone and others to the left. With right true, a
        // type-1 picture goes right and a type-2 picture goes left; with right false, both
        // directions swap.
        boolean firstKind = game.dropItems.get(tray).getItemType() == 1;
        GamePacks.drag(game.rootView.findViewById(TRAYS[tray]), firstKind == right ? game.rightDropZone : game.leftDropZone,
                game.leftDropZone, game.rightDropZone);
    }

    private int stars(String key) {
        // Mode 0 is MODE_PRIVATE, and a key never saved reads as 0 stars.
        return game.activity.getSharedPreferences(game.getString(R.string.sort_item_provided_a), 0).getInt(key, 0);
    }

    @Test
    public void threeSortedRoundsSaveTheirStarsReportThePlayAndEndTheGame() throws Exception {
        // The first round's key is kept to check that its stars survive the later rounds.
        String first = game.combinationKey();
        for (int round = 0; round < 3; round++) {
            for (int i = 0; i < 6; i++) sort(i, true);
            assertEquals(View.VISIBLE, game.rootView.findViewById(R.id.stats_layout).getVisibility());
            // A round sorted at once, before ten seconds pass, keeps all 3 stars.
            assertEquals(3, stars(game.combinationKey()));
            // Five seconds after the stats show, the next round begins.
            GamePacks.pass(5000);
        }
        assertEquals(3, stars(first));
        assertEquals(View.VISIBLE, game.contentPanel.getVisibility());
        // The play is reported after the third round.
        GamePacks.reported(1801);
        // The next button on the end panel closes the game.
        game.nextButton.performClick();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void aWrongGroupKeepsThePictureAndEachTenSecondsCostAStar() {
        View item = game.rootView.findViewById(TRAYS[0]);
        ViewGroup tray = (ViewGroup) item.getParent();
        // The wrong zone leaves the picture in its tray, unmarked and unrecorded.
        sort(0, false);
        assertSame(tray, item.getParent());
        assertFalse(game.dropItems.get(0).isDropped());
        assertTrue(game.filledSlotIds.isEmpty());
        assertNotNull(game.noAudioPlayer);
        // 11 s is past the first ten-second step, so 3 stars drop to 2. At 21 s in total, the
        // second step leaves 1.
        GamePacks.pass(11_000);
        assertEquals(2, game.starCount);
        GamePacks.pass(10_000);
        assertEquals(1, game.starCount);
        for (int i = 0; i < 6; i++) sort(i, true);
        // The count at the moment of sorting is what gets saved.
        assertEquals(1, stars(game.combinationKey()));
        ViewGroup shown = game.rootView.findViewById(R.id.stats_layout);
        // In the stats row only the first star is fully opaque; the second is dimmed to 0.3.
        assertEquals(1f, shown.getChildAt(0).getAlpha(), 0f);
        assertEquals(0.3f, shown.getChildAt(1).getAlpha(), 0f);
    }
}
