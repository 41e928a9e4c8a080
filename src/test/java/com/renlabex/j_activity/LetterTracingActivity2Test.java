/*
 * Drives LetterTracingActivity2 under Robolectric with native graphics. Each test builds the level
 * board with the LearningLevelsActivityTest helpers, follows the activity the board starts through
 * StubServer, and waits for the letter pack to load before touching the letter. Touches are given
 * in the letter's 100 x 100 viewport and mapped to view pixels, so the tests hold for any view
 * size. Scores are read back from the "TRACING" shared preferences, keyed by child id and letter
 * serial. Fake time moved with pass decides how many stars a trace earns.
 */
package com.renlabex.j_activity;

import static com.renlabex.j_activity.LearningLevelsActivityTest.assertLevelTwoOpens;
import static com.renlabex.j_activity.LearningLevelsActivityTest.board;
import static com.renlabex.j_activity.LearningLevelsActivityTest.pass;
import static com.renlabex.j_activity.LearningLevelsActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renlabex.mkiddo.R;
import com.renlabex.v2_mkiddo.library.JRichPathView;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import testsupport.StubServer;

/** Letter tracing, opened from the level board; the pack comes from the server, letters are traced by touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LetterTracingActivity2Test {
    private ChildInfo child;

    /** The tracing level the board opens, once its letter pack is downloaded and the letter laid out. */
    private LetterTracingActivity2 open(ActivityController<LearningLevelsActivity> levels) throws Exception {
        // follow hands back the controller of the activity the board started. The settle condition
        // needs the loading layout gone and a laid-out letter view, because touch divides by the
        // view's size.
        LetterTracingActivity2 tracing = StubServer.follow(levels.get(), LetterTracingActivity2.class).get();
        settle(() -> tracing.loadingLayout.getVisibility() == View.GONE && tracing.letterView.getWidth() > 0);
        return tracing;
    }

    /** A finger put on the letter's drawing at (x, y) of its 100 x 100 viewport, and lifted. */
    private static void touch(LetterTracingActivity2 tracing, float x, float y) {
        JRichPathView view = tracing.letterView;
        // The viewport is fitted to the shorter side and centred. For example, in a 1080 x 1500
        // view the scale is 10.8, x has no offset, y is offset (1500 - 1080) / 2 = 210, and (40,
        // 50) lands at (432, 750).
        float scale = Math.min(view.getWidth(), view.getHeight()) / 100f;
        x = (view.getWidth() - 100 * scale) / 2 + x * scale;
        y = (view.getHeight() - 100 * scale) / 2 + y * scale;
        // A down and an up at the same point, both stamped at time 0, make a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The stroke of the letter: its left leg. */
    private static void trace(LetterTracingActivity2 tracing) {
        // The test treats (40, 50) as lying on the letter's only stroke, so one tap there counts
        // as tracing the whole letter.
        touch(tracing, 40, 50);
    }

    private int stars(int serial) {
        // The key joins the child id, "TRACING" and the 1-based letter serial. A letter that was
        // never scored reads as 0.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("TRACING", 0);
        return prefs.getInt(child.getChildId() + "TRACING" + serial, 0);
    }

    @Before
    public void setUp() throws Exception {
        // The child returned here supplies the id that stars() uses in its keys.
        child = LearningLevelsActivityTest.prepare();
    }

    @Test
    public void tracingEveryLetterOfALevelCompletesItAndTheBoardUnlocksTheNext() throws Exception {
        ActivityController<LearningLevelsActivity> levels = board("TRACING", "CAPITAL", "641", "letters_en");
        LetterTracingActivity2 tracing = open(levels);
        // The board is paused and stopped as it would be behind the tracing screen.
        // assertLevelTwoOpens later resumes it.
        levels.pause().stop();
        assertEquals(5, tracing.letters.size());
        // For each of the five letters, the selection sits on that letter. After 600 ms the
        // success layout shows, and after 4500 ms more the letter's 3 stars are stored.
        for (int i = 0; i < 5; i++) {
            assertEquals(i, tracing.adapter.selectedPosition);
            trace(tracing);
            pass(600);
            assertEquals(View.VISIBLE, tracing.successLayout.getVisibility());
            pass(4500);
            assertEquals(3, stars(i + 1));
        }
        // Once the fifth letter is done, the level label reports completion, and 5000 ms later the
        // activity finishes.
        assertEquals("Level 1\nCompleted", ((TextView) tracing.findViewById(R.id.level_per)).getText().toString());
        pass(5000);
        assertTrue(tracing.isFinishing());

        assertLevelTwoOpens(levels);
    }

    @Test
    public void aLetterTracedLateEarnsFewerStarsAndStaysForARetry() throws Exception {
        LetterTracingActivity2 tracing = open(board("TRACING", "CAPITAL", "641", "letters_en"));
        // (10, 10) is off the stroke, so it earns no stars.
        touch(tracing, 10, 10);
        assertEquals(0, tracing.starCount);
        // After 6000 ms of waiting, the same trace that earned 3 stars in the first test now earns
        // 2.
        pass(6000);
        trace(tracing);
        assertEquals(2, tracing.starCount);
        // With fewer than 3 stars the selection stays on the first letter and the retry and skip
        // layouts show, while the 2 stars are still stored.
        pass(5100);
        assertEquals(0, tracing.adapter.selectedPosition);
        assertEquals(View.VISIBLE, tracing.retryLayout.getVisibility());
        assertEquals(View.VISIBLE, tracing.skipLayout.getVisibility());
        assertEquals(2, stars(1));

        // A prompt retry earns 3 stars, overwrites the stored 2, and moves on to the second
        // letter.
        tracing.retryLayout.performClick();
        trace(tracing);
        pass(5100);
        assertEquals(3, stars(1));
        assertEquals(1, tracing.adapter.selectedPosition);

        // a later, slower tracing of A keeps its best score
        tracing.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A 12000 ms delay drops the score to 1 star, yet the stored value for serial 1 stays at
        // 3.
        pass(12000);
        trace(tracing);
        assertEquals(1, tracing.starCount);
        assertEquals(3, stars(1));
    }

    @Test
    public void lettersPastTheFurthestReachedOneAreLocked() throws Exception {
        LetterTracingActivity2 tracing = open(board("TRACING", "CAPITAL", "641", "letters_en"));
        // Only the first letter has been reached so far. Selecting position 3 still moves the
        // selection and shows the cyclic progress bar, but tracing it brings no success layout,
        // stores nothing and does not finish the activity.
        tracing.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, tracing.adapter.selectedPosition);
        assertEquals(View.VISIBLE, tracing.findViewById(R.id.progressBar_cyclic).getVisibility());
        trace(tracing);
        pass(600);
        assertEquals(View.GONE, tracing.successLayout.getVisibility());
        assertEquals(0, stars(4));
        assertFalse(tracing.isFinishing());
    }

    @Test
    public void aPackTheServerDoesNotHaveKeepsTheLettersHidden() throws Exception {
        LetterTracingActivity2 tracing = StubServer.follow(board("TRACING", "CAPITAL", "641", "letters_none").get(),
                LetterTracingActivity2.class).get();
        // There is no change to poll for, so the test waits 2 seconds of wall-clock time. The pack
        // that was asked for is then still absent: the loading layout stays, the letter view stays
        // hidden, and no download task is kept.
        long end = System.currentTimeMillis() + 2000;
        settle(() -> System.currentTimeMillis() > end);
        assertEquals(View.VISIBLE, tracing.loadingLayout.getVisibility());
        assertEquals(View.GONE, tracing.letterView.getVisibility());
        assertEquals(null, tracing.downloadTask);
    }
}
