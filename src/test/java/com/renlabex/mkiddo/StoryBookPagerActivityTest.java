/*
 * Checks word-by-word marking in the story pager when reading alone. The test opens the cover for
 * item 1761 in row 108, starts reading alone and turns to the third page. It then uses play/pause
 * to narrate that page. marked returns where the first ForegroundColorSpan in the page text
 * starts, which is the word being spoken. Pausing must freeze both the mark and the player, and
 * resuming must move the mark on rather than back to an earlier match of the same word.
 */
package com.renlabex.mkiddo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.ShareHelper;
import app.storybook.StoryBookPageFragment;
import testsupport.Session;
import testsupport.StubServer;

/** A story book's pages read alone: the narrated word is marked in turn, pause holds it, the previous-page button goes back. */
@RunWith(RobolectricTestRunner.class)
public class StoryBookPagerActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signInWithChild();
        ShareHelper.setBoolean(RuntimeEnvironment.getApplication(), "mute_storybook_sfx", true);
    }

    private static StoryBookPageFragment page(StoryBookPagerActivity pager) {
        return (StoryBookPageFragment) pager.pagerAdapter.instantiateItem(pager.pager, pager.pager.getCurrentItem());
    }

    /**
     * Assumes a span exists; with none, indexing [0] throws.
     */
    private static int marked(StoryBookPageFragment page) {
        Spanned text = (Spanned) page.storyTextView.getText();
        return text.getSpanStart(text.getSpans(0, text.length(), ForegroundColorSpan.class)[0]);
    }

    @Test
    public void theNarratedWordIsMarkedInTurnAndPauseHoldsIt() throws Exception {
        StoryBookCoverActivity cover = StubServer.follow(HomeRow.tap(108, 1761), StoryBookCoverActivity.class).get();
        StubServer.waitUntil(() -> !cover.storyBooks.isEmpty(), 20_000);
        cover.secondaryButton.performClick();
        StoryBookPagerActivity pager = StubServer.follow(cover, StoryBookPagerActivity.class).get();
        // Two next presses, each after the page settles for 1.1 s, reach the third page (index 2).
        for (int i = 0; i < 2; i++) {
            StubServer.advance(1100);
            pager.nextButton.performClick();
        }
        StubServer.advance(1100);
        StoryBookPageFragment page = page(pager);   // "It danced over the river and the trees.": 1 s, 125 ms a word
        pager.playPauseButton.performClick();
        // Three words of 125 ms plus a 10 ms margin land on the fourth word: It starts at 0,
        // danced at 3, over at 10 and the at 15.
        StubServer.advance(3 * 125 + 10);
        assertEquals(15, marked(page));   // the first "the"
        pager.playPauseButton.performClick();
        StubServer.advance(500);
        // While paused the player stops and the mark does not move.
        assertFalse(page.mediaPlayer.isPlaying());
        assertEquals(15, marked(page));
        pager.playPauseButton.performClick();
        StubServer.advance(2 * 125 + 10);
        assertEquals(29, marked(page));   // the second "the", not the first again

        // The previous button goes back to page index 1, whose text is the book's second line.
        pager.prevButton.performClick();
        StubServer.advance(1100);
        assertEquals(1, pager.pager.getCurrentItem());
        assertEquals("One windy day it flew out of the window.", page(pager).storyText);
    }
}
