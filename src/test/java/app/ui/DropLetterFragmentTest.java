/*
 * Plays single rounds of the drag-and-drop letter game using helpers from
 * DragAndDropLetterActivityTest and LearningLevelsActivityTest. These helpers prepare a child,
 * open the activity for a letter set, fetch the current DropLetterFragment, drag a view onto the
 * drop target and advance time. The tests check that dragging a box other than the target leaves
 * it where it was with no celebration, replays the prompt and keeps all lives. They check that
 * waiting six seconds greys a star, so a correct drop then saves 2 stars. They also check that
 * reload replaces the fragment and that exit finishes the activity.
 */
package app.ui;

import static com.renlabex.j_activity.DragAndDropLetterActivityTest.drag;
import static com.renlabex.j_activity.DragAndDropLetterActivityTest.game;
import static com.renlabex.j_activity.DragAndDropLetterActivityTest.open;
import static com.renlabex.j_activity.LearningLevelsActivityTest.pass;
import static com.renlabex.j_activity.LearningLevelsActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewParent;

import com.renlabex.j_activity.DragAndDropLetterActivity;
import com.renlabex.j_activity.LearningLevelsActivityTest;
import com.renlabex.mkiddo.R;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The rules of the drag-and-drop round: which drops count, and the stars the timer leaves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DropLetterFragmentTest {
    /**
     * The child prepared for each test; its id is part of the preferences key where stars are
     * saved.
     */
    private ChildInfo child;

    @Before
    public void setUp() throws Exception {
        child = LearningLevelsActivityTest.prepare();
    }

    @Test
    public void aWrongLetterIsSentBackAndThePromptPlaysAgain() throws Exception {
        DragAndDropLetterActivity activity = open("CAPITAL", "1464", "letters_en");
        DropLetterFragment game = game(activity);
        // Picks whichever of the first two boxes is not the target, so the drop is always wrong.
        View wrong = game.rootView.findViewById(game.targetBoxId == R.id.itemBox1 ? R.id.itemBox2 : R.id.itemBox1);
        ViewParent row = wrong.getParent();
        // Kept so that a replacement player can be detected once the prompt replays.
        MediaPlayer prompt = game.promptPlayer;
        drag(game, wrong);
        assertSame(row, wrong.getParent());
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertEquals(View.GONE, game.rootView.findViewById(R.id.celebration_layout).getVisibility());
        // After 1100 ms a new prompt player has replaced the old one, and lives remain 3, so a
        // wrong drop costs none.
        pass(1100);
        assertNotSame(prompt, game.promptPlayer);
        assertEquals(3, game.lives);
        // a second wrong letter frees the first one's sound
        MediaPlayer firstWrong = game.wrongPlayer;
        drag(game, wrong);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstWrong).getState());
    }

    @Test
    public void aLetterPlacedLateEarnsFewerStars() throws Exception {
        DragAndDropLetterActivity activity = open("BAN_NUMBER", "1467", "letters_bn");
        DropLetterFragment game = game(activity);
        pass(6000);
        // After six seconds the first star's fill has turned grey.
        assertEquals(Color.parseColor("#ACABA9"), game.vectorView.findRichPathByName("star_1_1").fillColor);
        drag(game, game.rootView.findViewById(game.targetBoxId));
        // Waits until a new fragment replaces this one, which means the correct drop ended the
        // round.
        settle(() -> game(activity) != game);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.cheerPlayer).getState());
        // The key is the child id, then "IDENTIFICATION", then the letter's serial number. Reading
        // with a default of 0 makes a missing key fail the check for 2 stars.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("IDENTIFICATION", 0)
                .getInt(child.getChildId() + "IDENTIFICATION" + game.targetLetter.letterSerialNumber, 0));
    }

    @Test
    public void reloadStartsTheRoundAfreshAndExitLeaves() throws Exception {
        DragAndDropLetterActivity activity = open("CAPITAL", "1464", "letters_en");
        DropLetterFragment game = game(activity);
        game.rootView.findViewById(R.id.btnReload).performClick();
        // Reload must both swap in a new fragment and leave that fragment showing its intro before
        // exit is clicked.
        settle(() -> game(activity) != game && game(activity).showIntro);
        assertNotSame(game, game(activity));
        game(activity).rootView.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }
}
