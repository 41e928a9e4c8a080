/*
 * Opens MediaPlayActivity by tapping an item in a home row with HomeRow.tap and following the
 * activity that tap starts. It then checks playback on the activity's ExoPlayer, the episode
 * queue, premium gating, a show's seasons, token refresh, and the lock, brightness, like, share
 * and quality controls. Every test starts from a signed-in session with a child and a granted
 * storage-write permission. Watch time is posted straight through ApiService, so a later open can
 * resume or skip ahead. tearDown takes any stored controller through pause, stop and destroy.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.renlabex.mkiddo.HomeRow;
import com.renlabex.v2_mkiddo.model.ApiTokenModel;
import com.renlabex.v2_mkiddo.model.Content;
import com.renlabex.v2_mkiddo.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import app.download.AppUtils;
import app.download.HomeCache;
import app.network.ApiClient;
import app.network.ApiService;
import app.storybook.choice.TrackSelectionDialog;
import testsupport.Session;
import testsupport.StubServer;

/** A video or song from the home rows plays in MediaPlayActivity, with its playlist, shows and controls. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MediaPlayActivity> controller;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signInWithChild();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Taps the item in its home row; the router starts the player with the row in HomeCache. */
    private MediaPlayActivity open(int blockId, int contentId) throws Exception {
        // The controller is kept in the field so that tearDown can destroy it.
        controller = StubServer.follow(HomeRow.tap(blockId, contentId), MediaPlayActivity.class);
        return controller.get();
    }

    private static String playing(MediaPlayActivity play) {
        // Returns only the path of the current media item's URI, so the tests compare it without
        // the server's host.
        return play.player.getCurrentMediaItem().playbackProperties.uri.getPath();
    }

    private static void waitUntilReady(MediaPlayActivity play) {
        // Polls for up to 15 s until the player reports STATE_READY.
        StubServer.waitUntil(() -> play.player.getPlaybackState() == Player.STATE_READY, 15_000);
    }

    private void watched(int contentId, int seconds) throws Exception {
        // The body carries content, child and seconds. The call is synchronous and its response is
        // not checked.
        Map<String, String> map = new HashMap<>();
        map.put("content_id", String.valueOf(contentId));
        map.put("child_id", String.valueOf(AppUtils.getCurrentChild(context).getChildId()));
        map.put("play_time_in_sec", String.valueOf(seconds));
        ApiClient.getRetrofit(context).create(ApiService.class)
                .addToWatchList(AppUtils.getTokenInfo(context).getAccessToken(), map).execute();
    }

    private static View cell(RecyclerView list, int position) {
        // advance lets posted adapter updates run first. The list is then measured at an exact
        // 1080 wide and at most 1920 high and laid out, because only laid-out positions have view
        // holders.
        StubServer.advance(10);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aVideoFromTheRowPlaysSeeksAndStopsAtAPremiumNeighbour() throws Exception {
        MediaPlayActivity play = open(101, 203);
        assertEquals("Rainy Day Puddles", play.titleText.getText().toString());
        assertEquals("/media/rainy-day.mp4", playing(play));
        // The queue holds the four items of row 101.
        assertEquals(4, play.episodeQueue.size());
        waitUntilReady(play);

        long at = play.player.getCurrentPosition();
        play.replayIcon.performClick();                      // forward 10 s
        long forward = play.player.getCurrentPosition();
        // The 10-12 s window allows for playback moving on between the two reads.
        assertTrue(forward >= at + 10_000 && forward < at + 12_000);
        play.rewindIcon.performClick();                      // back 5 s
        // The back step only needs to land at least 4 s behind, which leaves a second for playback
        // to advance.
        assertTrue(play.player.getCurrentPosition() <= forward - 4_000);
        StubServer.waitUntil(() -> play.player.isPlaying(), 10_000);
        play.forwardIcon.performClick();                     // pause
        assertFalse(play.player.getPlayWhenReady());

        // next is 204, premium: an unpaid user gets the overlay, the video stays; what was watched is reported
        play.descriptionLayout.performClick();
        assertEquals(View.VISIBLE, play.premiumOverlay.getVisibility());
        assertEquals("/media/rainy-day.mp4", playing(play));
        // Polls until the server records at least 5 watched seconds for 203. Exceptions are
        // rethrown as AssertionError so the wait stops at once.
        StubServer.waitUntil(() -> {
            try {
                Integer seconds = HomeRow.watched(play, 203);
                return seconds != null && seconds >= 5;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10_000);
        // Tapping the header hides the overlay and starts PaymentActivity.
        play.headerText.performClick();
        assertEquals(View.GONE, play.premiumOverlay.getVisibility());
        assertEquals(PaymentActivity.class.getName(),
                Shadows.shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVideoResumesWhereItWasLeft() throws Exception {
        // 8 s are recorded before opening, so playback starts at 8000 ms or later.
        watched(203, 8);
        MediaPlayActivity play = open(101, 203);
        waitUntilReady(play);
        assertTrue(play.player.getCurrentPosition() >= 8_000);
    }

    @Test
    public void aSongPlaysInTheQueueOfItsRow() throws Exception {
        // With the cached row cleared, the queue still comes out at three items, so the activity
        // builds it without HomeCache.
        HomeCache.getInstance().contents = null;             // a new process: no row handed over before
        MediaPlayActivity play = open(102, 211);
        assertEquals("Twinkle Little Star", play.titleText.getText().toString());
        assertEquals("/media/twinkle.mp4", playing(play));
        assertEquals(3, play.episodeQueue.size());
    }

    @Test
    public void aPaidUserMovesOnToThePremiumItems() throws Exception {
        HomeActivity home = HomeRow.tap(101, 203);
        StubServer.waitUntil(() -> !home.homeFragment.tabs.isEmpty(), 10_000);   // home has stored its status
        UserInfo user = AppUtils.getUserInfo(context);
        // The paid status is written only after home has finished storing its own, and only then
        // is the player followed.
        user.setPaymentStatus(1);
        AppUtils.saveUserInfo(context, user);
        controller = StubServer.follow(home, MediaPlayActivity.class);
        MediaPlayActivity play = controller.get();
        play.descriptionLayout.performClick();               // next
        assertEquals("The Lost Kitten", play.titleText.getText().toString());
        assertEquals("/media/lost-kitten.mp4", playing(play));
        assertEquals(View.GONE, play.premiumOverlay.getVisibility());
        // The grey 0xFF787878 marks "next" as unavailable on the last item.
        assertEquals(0xFF787878, play.nextText.getCurrentTextColor());     // the last of the row
        play.seasonLayout.performClick();                    // previous
        // Two taps back from the last item land on "Rocket to the Moon".
        play.seasonLayout.performClick();
        assertEquals("Rocket to the Moon", play.titleText.getText().toString());
        assertEquals("/media/rocket-moon.mp4", playing(play));
    }

    @Test
    public void aShowListsItsSeasonsAndKeepsTheGateOnEpisodes() throws Exception {
        MediaPlayActivity play = open(103, 301);
        StubServer.waitUntil(() -> play.seasonList.size() == 2, 10_000);
        assertEquals("/media/friends-s1e1.mp4", playing(play));
        assertEquals(View.VISIBLE, play.showLayout.getVisibility());

        play.showLayout.performClick();                      // Episodes
        assertEquals(View.VISIBLE, play.controlsOverlay.getVisibility());
        // Opening the episode panel pauses playback.
        assertFalse(play.player.getPlayWhenReady());
        assertEquals(3, play.episodeAdapter.getItemCount());
        cell(play.seasonRecycler, 1).performClick();         // Season 2
        assertEquals(2, play.episodeAdapter.getItemCount());
        // Season 2 does not hold the playing episode, so nothing in it is selected (-1).
        assertEquals(-1, play.episodeAdapter.selectedPosition);
        // Picking a premium episode closes the panel and shows the overlay, while the old episode
        // stays loaded.
        cell(play.episodeRecycler, 0).performClick();        // Snow Day, premium
        assertEquals(View.GONE, play.controlsOverlay.getVisibility());
        assertEquals(View.VISIBLE, play.premiumOverlay.getVisibility());
        assertEquals("/media/friends-s1e1.mp4", playing(play));
        // The first activity is destroyed before the reopen, which reassigns controller.
        controller.pause().stop().destroy();

        // with the free episodes watched to their end, the show resumes at a premium one: the overlay, no playback
        watched(301, 20);
        watched(302, 20);
        MediaPlayActivity again = open(103, 301);
        StubServer.waitUntil(() -> again.seasonList.size() == 2, 10_000);
        assertEquals(View.VISIBLE, again.premiumOverlay.getVisibility());
        assertNull(again.player);
        assertEquals(2, again.episodeAdapter.selectedPosition);
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeTheEpisodesAreFetched() throws Exception {
        HomeActivity home = HomeRow.tap(103, 302);
        ApiTokenModel token = AppUtils.getTokenInfo(context);
        // The token is saved again with 0L as its last field, which this test treats as already
        // expired.
        AppUtils.saveApiToken(context, new ApiTokenModel(token.getRefreshToken(), token.getAccessToken(), token.getExpiresIn(), 0L));
        controller = StubServer.follow(home, MediaPlayActivity.class);
        MediaPlayActivity play = controller.get();
        StubServer.waitUntil(() -> play.seasonList.size() == 2, 10_000);
        // The seasons load only after a new access token has been stored.
        assertNotEquals(token.getAccessToken(), AppUtils.getTokenInfo(context).getAccessToken());
        assertEquals("/media/friends-s1e1.mp4", playing(play));
    }

    private static boolean favourite(MediaPlayActivity play, int contentId) throws Exception {
        for (Content item : HomeRow.row(play, 101)) {
            // Boolean.TRUE.equals treats a null favourite flag as false.
            if (item.getContentId() == contentId) return Boolean.TRUE.equals(item.getIsFavorite());
        }
        return false;
    }

    @Test
    public void lockLikeShareAndTheQualityChoice() throws Exception {
        MediaPlayActivity play = open(101, 203);
        // The lock hides the controls and the related list and shows the preview layout. Tapping
        // that layout unlocks the screen again.
        play.episodeLayout.performClick();                   // lock
        assertEquals(View.VISIBLE, play.previewLayout.getVisibility());
        assertEquals(View.GONE, play.constraintLayout.getVisibility());
        assertEquals(View.GONE, play.relatedLayout.getVisibility());
        play.previewLayout.performClick();                   // unlock
        assertEquals(View.GONE, play.previewLayout.getVisibility());
        assertEquals(View.VISIBLE, play.constraintLayout.getVisibility());
        play.brightnessSeekBar.setProgress(30);              // brightness: the bar runs from bright to dark
        // The bar runs inverted: progress 30 gives a brightness of 0.7.
        assertEquals(0.7f, play.getWindow().getAttributes().screenBrightness, 0.001f);

        play.likeButton.performClick();                      // like, then unlike: each from the state the server sent
        // Each toggle waits for the server's answer before checking the row's cached favourite
        // flag.
        StubServer.waitUntil(() -> play.playableVideo.isFavorite(), 10_000);
        assertTrue(favourite(play, 203));
        play.likeButton.performClick();
        StubServer.waitUntil(() -> !play.playableVideo.isFavorite(), 10_000);
        assertFalse(favourite(play, 203));
        assertFalse(play.likeButton.isLiked());
        assertFalse(play.isFinishing());

        play.moreButton.performClick();                      // share
        Intent chooser = Shadows.shadowOf(play).getNextStartedActivity();
        // moreButton starts a chooser, and the share text sits inside the intent wrapped in that
        // chooser.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://videos.example/single-content/203/play"));

        waitUntilReady(play);
        // The quality dialog needs tracks, so the test waits for the track selector to report
        // content.
        StubServer.waitUntil(() -> TrackSelectionDialog.willHaveContent(play.trackSelector), 10_000);
        play.shareButton.performClick();                     // quality
        StubServer.advance(10);
        TrackSelectionDialog dialog = (TrackSelectionDialog) play.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackSelectionDialog).findFirst().get();
        assertTrue(play.isReady);
        // The first renderer listed in the dialog is checked. Choosing its first row and
        // confirming disables that renderer and clears isReady.
        int renderer = dialog.trackFragments.keyAt(0);
        ViewGroup tracks = dialog.trackFragments.valueAt(0).getView().findViewById(com.renlabex.mkiddo.R.id.exo_track_selection_view);
        tracks.getChildAt(0).performClick();                 // "None": no video
        dialog.getView().findViewById(com.renlabex.mkiddo.R.id.track_selection_dialog_select_button).performClick();
        StubServer.advance(10);
        assertTrue(play.trackSelector.getParameters().getRendererDisabled(renderer));
        assertFalse(play.isReady);
    }
}
