/*
 * Robolectric tests of the level board that LearningLevelsActivity shows for a letter or number
 * set. The public static helpers prepare, pass, settle, board and assertLevelTwoOpens can be used
 * by other test classes too. The board reads progress from the "TRACING" preferences, keyed by
 * child id, "TRACING" and a serial number, with stars as the value. From that progress it fills
 * the count, lock and star views and starts the highest unlocked level as it opens. Tests build
 * the board from home's router or from an intent with the same extras, and also across a saved and
 * restored state.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renlabex.v2_mkiddo.model.Block;
import com.renlabex.v2_mkiddo.model.ChildInfo;
import com.renlabex.v2_mkiddo.model.Content;
import com.renlabex.v2_mkiddo.model.Tab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.function.BooleanSupplier;

import app.common.ShareHelper;
import app.download.HomeCache;
import app.ui.LetterPracticeFragment;
import testsupport.Session;
import testsupport.StubServer;

/** The level board of a letter or number set, opened from a home item; it opens the highest unlocked level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearningLevelsActivityTest {
    /**
     * Returned by prepare; traced uses its child id as the key prefix.
     */
    private ChildInfo child;

    /**
     * A signed-in parent with a selected child and the games' music switched off (the child's music switch on the
     * home menu): under Robolectric a looping clip posts twice as many events at every turn. Frames are drawn only
     * as test time passes, so timers and animations run at the pace the test sets.
     */
    public static ChildInfo prepare() throws Exception {
        ChildInfo child = Session.signInWithChild();
        ShareHelper.setBoolean(RuntimeEnvironment.getApplication(), "mute_storybook_sfx", true);
        ShadowChoreographer.setPaused(true);
        return child;
    }

    /** Lets the given time pass, frame by frame, as on a device (timers tick at each of their steps). */
    public static void pass(long millis) {
        // Advances in 16 ms frames with a shorter last step: pass(40) advances 16, 16, then 8.
        for (long t = 0; t < millis; t += 16) {
            StubServer.advance(Math.min(16, millis - t));
        }
    }

    /** Lets time pass, in steps of a few frames, until done (downloads, sounds and delayed steps). */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // Fails after 20 seconds of real time; each turn moves test time by 50 ms and sleeps 1 ms
        // of real time so other threads can progress.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            StubServer.advance(50);
            Thread.sleep(1);
        }
    }

    /** The board as HomeActivity's router starts it for an alphabet (TRACING) or number (IDENTIFICATION) item. */
    public static ActivityController<LearningLevelsActivity> board(String learningType, String letterType, String contentId,
                                                                   String pack) {
        // The audio path is built from the pack name: "letters_en" gives
        // /storage/Interactive_Learning/letters/letters_en.zip.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningLevelsActivity.class)
                .putExtra("LETTER_TYPE_TOKEN", letterType).putExtra("LEARNING_TYPE_TOKEN", learningType)
                .putExtra("content_id", contentId)
                .putExtra("LETTER_AUDIO_URL_TOKEN", "/storage/Interactive_Learning/letters/" + pack + ".zip");
        return Robolectric.buildActivity(LearningLevelsActivity.class, intent).setup();
    }

    static LetterPracticeFragment levelsOf(LearningLevelsActivity activity) {
        // The board fragment is registered under this tag name, which is used as it stands.
        return (LetterPracticeFragment) activity.getSupportFragmentManager().findFragmentByTag("ParentVerificationFragment");
    }

    /** Back on the board after level 1: it shows 15/15 unlocked, and the level-2 card opens level 2. */
    static void assertLevelTwoOpens(ActivityController<LearningLevelsActivity> levels) {
        // Replays a return to the board, so it reads the progress the level stored.
        levels.restart().start().resume();
        LetterPracticeFragment board = levelsOf(levels.get());
        assertEquals("15/15", board.countText1.getText().toString());
        assertEquals(View.GONE, board.lockIcon1.getVisibility());
        board.levelCard2.performClick();
        assertEquals("2", Shadows.shadowOf(levels.get()).getNextStartedActivity().getStringExtra("LEVEL_NUMBER_TOKEN"));
    }

    /** What the tracing game stores for a letter the child finished (child + TRACING + serial number = stars). */
    private void traced(int... serials) {
        for (int serial : serials) {
            // commit() writes synchronously, so a board built right after sees the stars; each
            // serial gets 3.
            RuntimeEnvironment.getApplication().getSharedPreferences("TRACING", 0).edit()
                    .putInt(child.getChildId() + "TRACING" + serial, 3).commit();
        }
    }

    @Before
    public void setUp() throws Exception {
        child = prepare();
    }

    @Test
    public void anAlphabetItemOnHomeOpensItsBoardAndItsFirstLevel() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the home reply in HomeCache, then scans it for item 641 and the block holding
        // it; blocks without contents are skipped.
        settle(() -> HomeCache.getInstance().homeResponse != null);
        Content capitals = null;
        Block row = null;
        for (Tab tab : HomeCache.getInstance().homeResponse.getTabs()) {
            for (Block block : tab.getBlocks()) {
                for (Content content : block.getContents() == null ? java.util.Collections.<Content>emptyList() : block.getContents()) {
                    if (content.getContentId() == 641) {
                        capitals = content;
                        row = block;
                    }
                }
            }
        }
        assertNotNull(capitals);
        // Passes the row's items as the list, as a tap in that row would.
        home.openContentIfPaid(capitals, row.getContents());
        LearningLevelsActivity levels = StubServer.follow(home, LearningLevelsActivity.class).get();

        LetterPracticeFragment board = levelsOf(levels);
        assertEquals(" English Capital Letter Tracing", board.titleText.getText().toString());
        assertEquals("A-E", board.rangeText1.getText().toString());
        assertEquals("0/15", board.countText1.getText().toString());
        assertEquals("U-Z", board.rangeText5.getText().toString());
        assertEquals(View.VISIBLE, board.lockIcon1.getVisibility());
        // With nothing traced yet, the board starts level 1 by itself as it opens, with the item's
        // letter type and link.
        Intent level = Shadows.shadowOf(levels).getNextStartedActivity();
        assertEquals(LetterTracingActivity2.class.getName(), level.getComponent().getClassName());
        assertEquals("1", level.getStringExtra("LEVEL_NUMBER_TOKEN"));
        assertEquals("CAPITAL", level.getStringExtra("LETTER_TYPE_TOKEN"));
        assertEquals(capitals.getLink(), level.getStringExtra("LETTER_AUDIO_URL_TOKEN"));
    }

    @Test
    public void theBoardOpensTheHighestUnlockedLevelAndOnlyUnlockedCardsOpenTheirLevel() throws Exception {
        // Serials 1 to 5 at 3 stars each give 15 stars, so level 1 reads 15/15 and the board
        // starts level 2.
        traced(1, 2, 3, 4, 5);
        LearningLevelsActivity levels = board("TRACING", "CAPITAL", "641", "letters_en").get();
        assertEquals("2", Shadows.shadowOf(levels).getNextStartedActivity().getStringExtra("LEVEL_NUMBER_TOKEN"));
        LetterPracticeFragment board = levelsOf(levels);
        assertEquals("15/15", board.countText1.getText().toString());
        assertEquals(View.GONE, board.lockIcon1.getVisibility());
        assertEquals(View.VISIBLE, board.lockIcon2.getVisibility());
        assertEquals(View.VISIBLE, board.shakeIcon2.getVisibility());
        // Card 3 is still locked and starts nothing; card 1 reopens level 1.
        board.levelCard3.performClick();
        assertNull(Shadows.shadowOf(levels).getNextStartedActivity());
        board.levelCard1.performClick();
        assertEquals("1", Shadows.shadowOf(levels).getNextStartedActivity().getStringExtra("LEVEL_NUMBER_TOKEN"));

        // a number item opens the drag-and-drop game; a two-level set hides levels 3 to 5
        LearningLevelsActivity numbers = board("IDENTIFICATION", "ENG_NUMBER", "1468", "letters_en").get();
        Intent level = Shadows.shadowOf(numbers).getNextStartedActivity();
        assertEquals(DragAndDropLetterActivity.class.getName(), level.getComponent().getClassName());
        assertEquals("1", level.getStringExtra("LEVEL_NUMBER_TOKEN"));
        assertEquals("1-5", levelsOf(numbers).rangeText1.getText().toString());
        assertEquals(View.GONE, levelsOf(numbers).levelCard3.getVisibility());
    }

    @Test
    public void aFinishedSetShowsItsCompletionDate() throws Exception {
        // Ten serials at 3 stars, plus a completion-date string stored under child id, "TRACING",
        // the letter type, level 2 and "LevelCompletionDate".
        traced(103, 104, 105, 106, 107, 108, 109, 110, 111, 112);
        RuntimeEnvironment.getApplication().getSharedPreferences("TRACING", 0).edit()
                .putString(child.getChildId() + "TRACING" + "ENG_NUMBER" + 2 + "LevelCompletionDate", "05-Mar-2026").commit();
        LetterPracticeFragment board = levelsOf(board("TRACING", "ENG_NUMBER", "691", "letters_en").get());
        // The board shows that stored text as it is, along with the play button and the fifth
        // star.
        assertEquals(View.VISIBLE, board.playButton.getVisibility());
        assertEquals("05-Mar-2026", board.completionDateText.getText().toString());
        assertEquals(View.VISIBLE, board.starIcon5.getVisibility());
    }

    @Test
    public void aTurnedScreenKeepsOneWorkingBoardAndOpensNoLevelAgain() {
        // The first board starts level 1 as it opens; that intent is taken off the queue so it is
        // not read again below.
        ActivityController<LearningLevelsActivity> first = board("TRACING", "CAPITAL", "641", "letters_en");
        Shadows.shadowOf(first.get()).getNextStartedActivity();
        Bundle state = new Bundle();
        // Saving state and destroying the activity stands for a turned screen; the rebuilt board
        // gets the saved state.
        first.pause().saveInstanceState(state).stop().destroy();
        LearningLevelsActivity levels = Robolectric.buildActivity(LearningLevelsActivity.class, first.getIntent()).setup(state).get();
        // The restored board starts no level by itself, holds a single fragment, and card 1 still
        // opens level 1.
        assertNull(Shadows.shadowOf(levels).getNextStartedActivity());
        assertEquals(1, levels.getSupportFragmentManager().getFragments().size());
        levelsOf(levels).levelCard1.performClick();
        assertEquals("1", Shadows.shadowOf(levels).getNextStartedActivity().getStringExtra("LEVEL_NUMBER_TOKEN"));
    }
}
