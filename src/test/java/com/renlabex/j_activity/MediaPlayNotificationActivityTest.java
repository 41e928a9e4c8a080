/*
 * Checks under Robolectric that a video link sent to PushNotificationCheckActivity ends in
 * MediaPlayNotificationActivity playing content 203, and that its lock, brightness, like, share
 * and watch-report controls work. It also checks that a premium item opened for an unpaid user
 * shows a payment dialog instead of building a player. setUp starts the stub server, signs in with
 * a child and grants storage write permission before any activity is built. Each test keeps the
 * player's controller in a field so that tearDown can take it through pause, stop and destroy.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.renlabex.mkiddo.HomeRow;
import com.renlabex.v2_mkiddo.model.Content;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.download.HomeCache;
import testsupport.Session;
import testsupport.StubServer;

/** The link player: a link to a video, through the push router, plays in MediaPlayNotificationActivity. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayNotificationActivityTest {
    /**
     * Set only once a test has a player activity, and null when the test fails before that point,
     * which is why tearDown checks it.
     */
    private ActivityController<MediaPlayNotificationActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The server is started first, so the sign-in and every activity the test builds later run
        // against it.
        StubServer.start();
        Session.signInWithChild();
        // Granted on the application's shadow, so the activities find write-external-storage
        // already held and never ask for it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Ends the player's lifecycle so it does not stay alive into the next test.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void aLinkPlaysItsVideoAndTheControlsWork() throws Exception {
        // Addressed explicitly to the router activity; the link's path carries the content id 203
        // that the player is later expected to hold.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://videos.example/single-content/203"))
                .setClass(RuntimeEnvironment.getApplication(), PushNotificationCheckActivity.class);
        PushNotificationCheckActivity router = Robolectric.buildActivity(PushNotificationCheckActivity.class, link).setup().get();
        // The router starts the player only after asynchronous work, so the test polls its shadow
        // for up to 10 seconds until a started intent is queued.
        StubServer.waitUntil(() -> Shadows.shadowOf(router).peekNextStartedActivity() != null, 10_000);
        // StubServer.follow gives the controller of the MediaPlayNotificationActivity the router
        // started; it is kept in the field for tearDown.
        controller = StubServer.follow(router, MediaPlayNotificationActivity.class);
        MediaPlayNotificationActivity play = controller.get();
        assertEquals("203", play.contentId);
        assertEquals("Rainy Day Puddles", play.titleText.getText().toString());
        // Only the path is compared, so the host the stub server answers on does not affect the
        // check.
        assertEquals("/media/rainy-day.mp4", play.player.getCurrentMediaItem().playbackProperties.uri.getPath());
        assertEquals(4, play.contentList.size());

        play.shareRow.performClick();                        // lock: only the unlock row stays shown
        assertEquals(View.VISIBLE, play.nextRow.getVisibility());
        assertEquals(View.GONE, play.rootLayout.getVisibility());
        play.nextRow.performClick();                         // unlock
        assertEquals(View.VISIBLE, play.rootLayout.getVisibility());
        assertEquals(View.GONE, play.nextRow.getVisibility());
        play.progressBar.setProgress(play.progressBar.getMax());   // brightness at its end: a black overlay
        assertEquals(0xFF000000, ((ColorDrawable) play.brightnessOverlay.getBackground()).getColor());

        play.likeButton.performClick();
        // The like goes through the server, so the liked state is polled rather than asserted
        // right after the click.
        StubServer.waitUntil(() -> play.likeButton.isLiked(), 10_000);

        play.shareButton.performClick();
        // The share button starts a chooser, and the actual share intent is read back from the
        // chooser's EXTRA_INTENT.
        Intent share = Shadows.shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end of the shared text is checked, so the host in front of the path is free.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/single-content/203/play"));

        StubServer.advance(12_000);                          // the watch report after 12 s
        // HomeRow.watched throws checked exceptions, which a lambda cannot pass on, so each one is
        // rewrapped as an AssertionError and fails the test.
        StubServer.waitUntil(() -> {
            try {
                return HomeRow.watched(play, 203) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10_000);
    }

    @Test
    public void aPremiumItemAsksAnUnpaidUserToPay() throws Exception {
        // Loads home row 101 into the shared cache first; its item at index 3 is the premium one
        // whose content type goes into the start intent.
        HomeCache.getInstance().contents = HomeRow.row(RuntimeEnvironment.getApplication(), 101);
        Content premium = HomeCache.getInstance().contents.get(3);
        assertEquals("Premium", premium.getPaymentType());
        // Started directly with content id 204, block id 2 and an empty called_from, without the
        // router.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MediaPlayNotificationActivity.class)
                .putExtra("content_id", "204").putExtra("block_id", 2).putExtra("called_from", "")
                .putExtra("content_types", premium.getContentType());     // as PushPlayPermissionCallback starts it
        controller = Robolectric.buildActivity(MediaPlayNotificationActivity.class, start).setup();
        MediaPlayNotificationActivity play = controller.get();
        // A null player shows that no playback was set up for the unpaid user.
        assertNull(play.player);
        // getLatestDialog returns the dialog shown last, which here is the payment prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.renlabex.mkiddo.R.id.payment_dialog_button).performClick();
        // The dialog's button leads the user on to PaymentActivity.
        assertEquals(PaymentActivity.class.getName(),
                Shadows.shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }
}
