/*
 * Opens the flash card screen for content 1697, either from the home row or with the intent
 * HomeActivity would send, and drives it with taps through GamePacks.press. The fragment is looked
 * up under the tag "ConnectingObjectFragment". The test waits until it has a current card or the
 * activity is finishing, so the failing-pack test can use the same helper. The cards come in the
 * order seed, egg, cloud, and next wraps from the last card back to the first.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.FlashCardFragment;

/** The flash cards of a category: the before picture, a tap turns the card to its word, next and back. */
@RunWith(RobolectricTestRunner.class)
public class FlashCardActivityTest {

    @Before
    public void setUp() throws Exception {
        GamePacks.prepare();
    }

    /** The screen as HomeActivity's router starts it for a flash card item. */
    private static FlashCardActivity open(String contentId, String category) {
        // The file URL names the pack by category, so a content id can be paired with another
        // category's pack.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashCardActivity.class).putExtra("content_id", contentId)
                .putExtra("file_url", "/storage/Interactive_Learning/flash_card/flash_cat_" + category + ".zip");
        // Frames are paused before the activity is built, so its animations start on test time.
        GamePacks.framesAsTimePasses();
        return Robolectric.buildActivity(FlashCardActivity.class, intent).setup().get();
    }

    private static FlashCardFragment cards(FlashCardActivity activity) {
        FlashCardFragment cards = (FlashCardFragment) activity.getSupportFragmentManager().findFragmentByTag("ConnectingObjectFragment");
        // Waits for either a card or a finishing activity, because a failed load closes the screen
        // without ever showing a card.
        GamePacks.settle(() -> cards.currentItem != null || activity.isFinishing());
        return cards;
    }

    @Test
    public void aTappedCardShowsItsWordAndIsReportedThenNextShowsTheNextCard() throws Exception {
        FlashCardFragment cards = cards(GamePacks.open(105, 1697, FlashCardActivity.class));
        assertEquals("seed", cards.currentItem.getItemName());
        assertEquals(View.GONE, cards.wordText.getVisibility());
        // Before the tap, the card shows its hint picture and no word.
        assertEquals(View.VISIBLE, cards.hintImage.getVisibility());
        cards.cardLayout.performClick();
        // 500 ms lets the card finish turning.
        GamePacks.pass(500);
        assertEquals(View.VISIBLE, cards.wordText.getVisibility());
        assertEquals("A seed grows into a plant", cards.wordText.getText().toString());
        // The tap is reported to the server as a play of item 1697.
        GamePacks.reported(1697);
        GamePacks.press(cards.nextButton);
        // Next moves from seed to egg and hides the word again.
        assertEquals("egg", cards.currentItem.getItemName());
        assertEquals(View.GONE, cards.wordText.getVisibility());
    }

    @Test
    public void nextWrapsAfterTheLastCardAndBackIsHiddenOnTheFirst() {
        FlashCardFragment cards = cards(open("1697", "1697"));
        assertEquals("seed", cards.currentItem.getItemName());
        // The back button is hidden on the first card.
        assertEquals(View.GONE, cards.prevButton.getVisibility());
        GamePacks.press(cards.nextButton);
        GamePacks.press(cards.nextButton);
        // Two taps on next go from seed through egg to cloud.
        assertEquals("cloud", cards.currentItem.getItemName());
        assertEquals(View.VISIBLE, cards.prevButton.getVisibility());
        GamePacks.press(cards.prevButton);
        assertEquals("egg", cards.currentItem.getItemName());
        GamePacks.press(cards.nextButton);
        // From egg, next goes to cloud and a second next wraps to seed.
        GamePacks.press(cards.nextButton);
        assertEquals("seed", cards.currentItem.getItemName());
        assertEquals(View.GONE, cards.prevButton.getVisibility());
        // Replay finishes the activity.
        cards.replayButton.performClick();
        assertTrue(cards.activity.isFinishing());
    }

    @Test
    public void aPackWithoutTheCategoryIsFetchedThreeTimesThenTheScreenCloses() {
        // Content 1699 is given the pack file named for category 1698.
        FlashCardActivity activity = open("1699", "1698");
        FlashCardFragment cards = cards(activity);
        assertTrue(activity.isFinishing());
        // The load is tried three times and then the screen closes, with the category still null.
        assertEquals(3, cards.loadCount);
        assertEquals(null, cards.category);
    }
}
