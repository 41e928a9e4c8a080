/*
 * Opens PlaySoundActivity for the sound-board content ids and works the ProfilePresenter fragment
 * it hosts under the tag "MusicalInstrumentFragment". It checks which panels are visible, which
 * raw resources the SoundPool shadow recorded as played, and the MediaPlayer's state. open builds
 * the activity directly with a content id and an empty file_url. The first test instead reaches
 * the board by tapping home row 105 and following the started intent. Pads are pressed through
 * GamePacks.press; plain buttons use performClick.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ui.ProfilePresenter;
import com.renlabex.mkiddo.HomeRow;
import testsupport.Session;
import testsupport.StubServer;

/** The sound boards, opened from home with the content id of the board (1678..1681). */
@RunWith(RobolectricTestRunner.class)
public class PlaySoundActivityTest {

    @Before
    public void setUp() throws Exception {
        Session.signInWithChild();
    }

    /**
     * Builds through setup so the fragment is attached, then casts whatever board the content id
     * chose to ProfilePresenter.
     */
    private static ProfilePresenter open(String contentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaySoundActivity.class)
                .putExtra("content_id", contentId).putExtra("file_url", "");
        PlaySoundActivity activity = Robolectric.buildActivity(PlaySoundActivity.class, intent).setup().get();
        return (ProfilePresenter) activity.getSupportFragmentManager().findFragmentByTag("MusicalInstrumentFragment");
    }

    @Test
    public void theAnimalBoardPlaysTheSoundOfTheTouchedAnimal() throws Exception {
        // Tapping item 1679 in home row 105 starts PlaySoundActivity, which follow turns into its
        // controller.
        HomeActivity home = HomeRow.tap(105, 1679);
        PlaySoundActivity activity = StubServer.follow(home, PlaySoundActivity.class).get();
        ProfilePresenter board = (ProfilePresenter) activity.getSupportFragmentManager().findFragmentByTag("MusicalInstrumentFragment");
        assertEquals(View.VISIBLE, board.animalPanel.getVisibility());
        GamePacks.press(board.animalImage1);
        // The shadow records plays per resource, so this checks that the first animal's sound
        // played and the second's did not.
        assertTrue(Shadows.shadowOf(board.soundPool).wasResourcePlayed(R.raw.animal_sound_1));
        assertFalse(Shadows.shadowOf(board.soundPool).wasResourcePlayed(R.raw.animal_sound_2));
    }

    @Test
    public void eachContentIdOpensItsOwnBoard() {
        // Each board is its own activity built by open, so later boards start fresh and are not
        // affected by earlier presses.
        ProfilePresenter alphabet = open("1681");
        assertEquals(View.VISIBLE, alphabet.introPanel.getVisibility());
        assertEquals(View.VISIBLE, alphabet.sceneLayout.getVisibility());
        GamePacks.press(alphabet.letterButton2);
        assertTrue(Shadows.shadowOf(alphabet.soundPool).wasResourcePlayed(R.raw.letter_sound_2));
        ProfilePresenter body = open("1680");
        assertEquals(View.VISIBLE, body.panelThree.getVisibility());
        assertEquals(View.GONE, body.animalPanel.getVisibility());
        ProfilePresenter music = open("1678");
        assertEquals(View.GONE, music.panelThree.getVisibility());
        assertEquals(View.GONE, music.introPanel.getVisibility());
        // The music board starts on the piano, with panelThree and the intro hidden.
        assertEquals("Piano", music.soundName);
    }

    @Test
    public void theInstrumentsSwitchPanelsAndTheModesLoopOrStopTheMusic() {
        ProfilePresenter music = open("1678");
        GamePacks.press(music.dramsButton);
        assertEquals(View.VISIBLE, music.navPanelB.getVisibility());
        // The drums button swaps navigation panel A for panel B.
        assertEquals(View.GONE, music.navPanelA.getVisibility());
        // the drum pads 4 to 6 are crossed over: pad 6 plays the fourth drum sound
        GamePacks.press(music.keyButton6);
        assertTrue(Shadows.shadowOf(music.soundPool).wasResourcePlayed(R.raw.drum_sound_4));
        music.modeButtonC.performClick();
        // Kept in a local so that this same player can still be checked after modeButtonA is
        // clicked.
        MediaPlayer track = music.mediaPlayer;
        assertTrue(track.isPlaying());
        assertTrue(track.isLooping());
        assertEquals(View.VISIBLE, music.modeButtonD.getVisibility());
        assertEquals(View.GONE, music.modeButtonB.getVisibility());
        music.modeButtonA.performClick();
        // END is the shadow's state after release, so modeButtonA released the looping track and
        // brought modeButtonB back.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(track).getState());
        assertEquals(View.VISIBLE, music.modeButtonB.getVisibility());
        music.homeButton.performClick();
        // Lets 100 ms of scheduled work run before checking that the activity is finishing.
        StubServer.advance(100);
        assertTrue(music.requireActivity().isFinishing());
    }

    @Test
    public void theGroupCounterStaysWithinItsFourGroups() {
        // The previous button is hidden on the first group. Three next clicks reach group 4, so
        // counting starts at 1, and on the last group the next button is hidden.
        ProfilePresenter animals = open("1679");
        assertEquals(View.GONE, animals.prevGroupButton.getVisibility());
        for (int i = 0; i < 3; i++) animals.nextGroupButton.performClick();
        assertEquals(4, animals.selectedGroup);
        assertEquals(View.VISIBLE, animals.groupPanelD.getVisibility());
        assertEquals(View.GONE, animals.groupPanelA.getVisibility());
        assertEquals(View.GONE, animals.nextGroupButton.getVisibility());
        animals.prevGroupButton.performClick();
        // One step back shows group C's panel and the next button again.
        assertEquals(View.VISIBLE, animals.groupPanelC.getVisibility());
        assertEquals(View.VISIBLE, animals.nextGroupButton.getVisibility());
    }
}
