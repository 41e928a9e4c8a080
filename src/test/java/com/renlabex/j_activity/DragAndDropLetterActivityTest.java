/*
 * Plays the letter drag-and-drop game opened from LearningLevelsActivity's board, with helpers
 * that other tests reuse. open follows the board into the game and waits for the intro flag and
 * the countdown timer. drag touches a box and then sends drag-started, drop and drag-ended events
 * to the fragment's drop target. The main test plays the five letters of level 1 of the capital
 * English pack. Each correct drop replaces the fragment and stores a score in shared preferences,
 * and at the end the board must open level two. Two more tests read DragAssets' letter lists
 * directly, without any screen.
 */
package com.renlabex.j_activity;

import static com.renlabex.j_activity.LearningLevelsActivityTest.assertLevelTwoOpens;
import static com.renlabex.j_activity.LearningLevelsActivityTest.board;
import static com.renlabex.j_activity.LearningLevelsActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.renlabex.mkiddo.R;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;

import app.download.DragAssets;
import app.model.letter.LetterDrop;
import app.ui.DropLetterFragment;
import testsupport.StubServer;

/** Drag-and-drop letters, opened from the level board of a number item; packs downloaded from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DragAndDropLetterActivityTest {

    /**
     * The fragment is looked up by tag each time, so a call returns whichever round is current;
     * the main test uses this to notice when a fragment has been replaced.
     */
    public static DropLetterFragment game(DragAndDropLetterActivity activity) {
        return (DropLetterFragment) activity.getSupportFragmentManager().findFragmentByTag("DropLetterFragment");
    }

    /** The game the board opens, once its packs are downloaded and the letter's prompt has been heard. */
    public static DragAndDropLetterActivity open(String letterType, String contentId, String pack) throws Exception {
        // The board is built for IDENTIFICATION, with the letter type, content id and pack passed
        // through.
        return open(board("IDENTIFICATION", letterType, contentId, pack));
    }

    static DragAndDropLetterActivity open(ActivityController<LearningLevelsActivity> levels) throws Exception {
        DragAndDropLetterActivity activity = StubServer.follow(levels.get(), DragAndDropLetterActivity.class).get();
        // Waits for both the intro and the timer, so the first drag does not arrive before the
        // game is ready.
        settle(() -> game(activity).showIntro && game(activity).countDownTimer != null);
        return activity;
    }

    /** The child puts a finger on the box, drags it and lets it go over the picture. */
    public static void drag(DropLetterFragment game, View box) {
        // The down event touches the box as a finger would. Every drag event carries the box as
        // its local state, which lets the drop target tell what was dropped.
        box.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            game.dropTarget.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(box).build());
        }
    }

    @Test
    public void draggingTheRightLetterOntoThePictureForEachLetterCompletesTheLevel() throws Exception {
        ChildInfo child = LearningLevelsActivityTest.prepare();
        ActivityController<LearningLevelsActivity> levels = board("IDENTIFICATION", "CAPITAL", "1464", "letters_en");
        DragAndDropLetterActivity activity = open(levels);
        // The board is paused and stopped as it would be while the game covers it, and is kept for
        // the final check.
        levels.pause().stop();
        for (int i = 0; i < 5; i++) {
            DropLetterFragment game = game(activity);
            settle(() -> game.countDownTimer != null);
            // targetBoxId names the box holding the right letter for this round.
            View box = game.rootView.findViewById(game.targetBoxId);
            drag(game, box);
            // A correct drop moves the box into placedArea.
            assertSame(game.placedArea, box.getParent());
            assertEquals(game.targetLetter.letter, game.wordView.getText().toString());
            // Waits for the next round's fragment or, after the last letter, for the activity to
            // finish.
            settle(() -> game(activity) != game || activity.isFinishing());
            // The key joins the child id, "IDENTIFICATION" and the letter's serial number, so
            // child 7 and letter 3 give "7IDENTIFICATION3". The default of 0 makes a missing score
            // fail the check against 3.
            assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("IDENTIFICATION", 0)
                    .getInt(child.getChildId() + "IDENTIFICATION" + game.targetLetter.letterSerialNumber, 0));
            // Only after the fifth letter (i == 4) does the level label show completion.
            if (i == 4) {
                assertEquals("Level 1\nCompleted", ((TextView) game.rootView.findViewById(R.id.level_per)).getText().toString());
            }
        }
        assertTrue(activity.isFinishing());

        // the number item's board shows the scores and opens level 2
        assertLevelTwoOpens(levels);
    }

    @Test
    public void theLastLevelOfTheBanglaConsonantsEndsWithTheLastOne() {
        // Level 5 of BANGLA2 must end with the letter whose serial number is 102.
        List<LetterDrop> level = DragAssets.letters("BANGLA2", 5);
        assertEquals(102, level.get(level.size() - 1).letterSerialNumber);
    }

    @Test
    public void eachArabicLetterPlaysItsOwnSound() {
        Set<String> sounds = new HashSet<>();
        // Collects the sound files of all five levels into a set, which drops duplicates. 28
        // distinct files means no letter shares its sound with another.
        for (int level = 1; level <= 5; level++) {
            for (LetterDrop letter : DragAssets.letters("ARABIC", level)) sounds.add(letter.letterAudioFile);
        }
        assertEquals(28, sounds.size());
    }
}
