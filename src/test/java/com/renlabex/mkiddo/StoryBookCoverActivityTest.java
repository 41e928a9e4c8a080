/*
 * Follows a story book from its home-row item through the cover and pager screens. openCover taps
 * item 1761 in row 108, follows the cover activity that home started, and waits until the cover's
 * page list fills, which needs the book's zip to be downloaded and unpacked under folderPath. The
 * tests read the book with narration, read it alone and check that the reading time reaches the
 * child's watch history, restore a page whose audio was deleted, and point an item at a zip the
 * server lacks. setUp mutes the book's sounds before each test.
 */
package com.renlabex.mkiddo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.v2_mkiddo.model.Content;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

import app.storybook.StoryBookPageFragment;
import app.common.ShareHelper;
import testsupport.Session;
import testsupport.StubServer;

/** A story book from the home row: its zip downloaded and unpacked, read aloud page by page or alone. */
@RunWith(RobolectricTestRunner.class)
public class StoryBookCoverActivityTest {
    /**
     * Base address returned by StubServer.start(), used to build a link the server does not serve.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Session.signInWithChild();
        // the music off (the home menu's switch): under Robolectric a looping clip posts ever more events
        ShareHelper.setBoolean(RuntimeEnvironment.getApplication(), "mute_storybook_sfx", true);
    }

    /**
     * Returns the controller rather than the activity so that tests can pause and resume the
     * cover.
     */
    private static ActivityController<StoryBookCoverActivity> openCover() throws Exception {
        // follow turns the next activity that home started into a controller. The 20 s wait allows
        // for downloading and unpacking the zip.
        ActivityController<StoryBookCoverActivity> cover = StubServer.follow(HomeRow.tap(108, 1761), StoryBookCoverActivity.class);
        StubServer.waitUntil(() -> !cover.get().storyBooks.isEmpty(), 20_000);
        return cover;
    }

    /**
     * Reads the page fragment at the pager's current position through its adapter.
     */
    private static StoryBookPageFragment page(StoryBookPagerActivity pager) {
        return (StoryBookPageFragment) pager.pagerAdapter.instantiateItem(pager.pager, pager.pager.getCurrentItem());
    }

    @Test
    public void autoReadNarratesEachPageAndTurnsItUntilTheEnd() throws Exception {
        StoryBookCoverActivity cover = openCover().get();
        assertEquals("The Little Red Kite", cover.titleText.getText().toString());
        assertEquals(View.GONE, cover.loadingLayout.getVisibility());
        // The unpacked book has four pages, and each page's image sits under folderPath/images.
        assertEquals(4, cover.storyBooks.size());
        assertTrue(new File(cover.folderPath + "images/image4.jpg").exists());

        // The read button opens the pager in narrated mode.
        cover.readButton.performClick();
        StoryBookPagerActivity pager = StubServer.follow(cover, StoryBookPagerActivity.class).get();
        for (int i = 0; i < 4; i++) {
            StubServer.advance(1100);   // the page's narration starts after 1 s
            StoryBookPageFragment page = page(pager);
            assertEquals(i, pager.pager.getCurrentItem());
            assertTrue(page.mediaPlayer.isPlaying());
            // While narration plays, the next button stays disabled and exactly one word carries a
            // colour span.
            assertFalse(pager.nextButton.isEnabled());
            Spanned text = (Spanned) page.storyTextView.getText();
            assertEquals(1, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
            StubServer.advance(1000 + 1500);   // narration ends, the page turns 1.5 s later
        }
        // The turn after the fourth page finishes the pager.
        assertTrue(pager.isFinishing());
    }

    @Test
    public void readingAloneTurnsPagesByHandAndReportsTheReadingTime() throws Exception {
        ActivityController<StoryBookCoverActivity> coverScreen = openCover();
        StoryBookCoverActivity cover = coverScreen.get();
        // The secondary button opens the pager for reading alone: no narration, and the next
        // button is enabled.
        cover.secondaryButton.performClick();
        // The cover is paused as it would be once the pager covers it, so resuming it later runs
        // its resume path.
        coverScreen.pause();
        ActivityController<StoryBookPagerActivity> controller = StubServer.follow(cover, StoryBookPagerActivity.class);
        StoryBookPagerActivity pager = controller.get();
        StubServer.advance(1100);
        StoryBookPageFragment page = page(pager);
        assertTrue(pager.nextButton.isEnabled());
        assertFalse(page.mediaPlayer.isPlaying());

        for (int i = 1; i < 4; i++) {
            pager.nextButton.performClick();
            StubServer.advance(1100);
            assertEquals(i, pager.pager.getCurrentItem());
        }
        // Next on the last page closes the pager.
        pager.nextButton.performClick();
        assertTrue(pager.isFinishing());
        // The reading time is sent as the pager ends, so the test polls the watch history until
        // the item appears.
        controller.pause().stop().destroy();
        StubServer.waitUntil(() -> {
            try {
                return HomeRow.watched(cover, 1761) != null;
            } catch (Exception e) {
                // A failing lookup ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }, 10_000);

        // back on the cover the pages are read again, once each
        coverScreen.resume();
        assertEquals(4, cover.storyBooks.size());
    }

    @Test
    public void aBookThatLostAPageSoundIsFetchedAgain() throws Exception {
        ActivityController<StoryBookCoverActivity> coverScreen = openCover();
        StoryBookCoverActivity cover = coverScreen.get();
        // Pause, delete one page's audio, then resume, so that the resume pass meets a book with a
        // gap.
        coverScreen.pause();
        assertTrue(new File(cover.folderPath + "audios/audio3.mp3").delete());
        coverScreen.resume();
        // The file returns and the count is still four, so the page is restored rather than
        // dropped.
        StubServer.waitUntil(() -> new File(cover.folderPath + "audios/audio3.mp3").exists() && cover.storyBooks.size() == 4, 20_000);
    }

    @Test
    public void aZipTheServerDoesNotHoldLeavesTheCoverWithoutPages() throws Exception {
        // A real row item is used and only its link is changed, so routing still treats it as a
        // story book while the download asks for a file the server lacks.
        HomeActivity home = HomeRow.home();
        List<Content> row = HomeRow.row(home, 108);
        Content story = row.get(0);
        story.setLink(server + "/storage/storybook/lost_book.zip");
        home.openContentIfPaid(story, row);
        StoryBookCoverActivity cover = StubServer.follow(home, StoryBookCoverActivity.class).get();
        StubServer.waitUntil(() -> ShadowLog.getLogsForTag("StoryApp").stream()
                .anyMatch(log -> log.msg.startsWith("Connection failed")), 10_000);   // the 404, as the app takes it
        // One more second lets work posted after the failure run before the checks.
        StubServer.advance(1000);
        // No pages, the loading view stays up, and no book folder is left on disk.
        assertTrue(cover.storyBooks.isEmpty());
        assertEquals(View.VISIBLE, cover.loadingLayout.getVisibility());
        assertFalse(new File(cover.folderPath).exists());
    }
}
