/*
 * Robolectric tests of the push service. An image data message becomes a notification with a title
 * and a picture, and its tap reaches the player through PushNotificationCheckActivity. Each
 * redirect link maps to an in-app screen, or to a tap intent that names no component. A new token
 * is stored with its sent flag cleared. Notifications are read back from the shadow
 * NotificationManager under one id, so every post replaces the one before.
 */
package com.renlabex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.renlabex.j_activity.MediaPlayNotificationActivity;
import com.renlabex.j_activity.PushNotificationCheckActivity;
import com.renlabex.j_activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.activity.callbacks.TracePathActivity;
import app.common.ShareHelper;
import testsupport.Session;
import testsupport.StubServer;

/** A push (and a new token, which is kept): the message becomes a notification whose tap opens its content. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private MyFirebaseMessagingService service;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Runs before the service is built, because start() also installs the manifest's content
        // providers; base also serves the banner image below.
        base = StubServer.start();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private static Notification posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Every post in these tests uses DEFAULT_INT, so this returns the latest notification, or
        // null before any is posted.
        return Shadows.shadowOf(manager).getNotification(MyFirebaseMessagingService.DEFAULT_INT);
    }

    private static Intent tapOf(Notification notification) {
        // Reads the intent wrapped by the PendingIntent without sending it, so a tap can be
        // checked without opening anything.
        return Shadows.shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void anImagePushOpensItsContentWhenTapped() throws Exception {
        Session.signInWithChild();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The redirect_url ends in /single-content/203, and the assertions below expect "203" to
        // come out of it as content_id.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("notification_type", "image")
                .addData("notification_title", "New video").addData("notification_message", "Watch it now")
                .addData("meta_data", "[{\"image_url\":\"" + base + "/img/banner/203.png\","
                        + "\"redirect_url\":\"https://kidsapp.example/single-content/203\"}]").build());
        // The notification does not appear at once, so this polls for up to 10 s, idling the main
        // looper between checks.
        StubServer.waitUntil(() -> posted() != null, 10_000);
        Notification notification = posted();
        assertEquals("New video", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));

        Intent tap = tapOf(notification);
        assertEquals("203", tap.getStringExtra("content_id"));
        PushNotificationCheckActivity router = Robolectric.buildActivity(PushNotificationCheckActivity.class, tap).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        StubServer.waitUntil(() -> Shadows.shadowOf(router).peekNextStartedActivity() != null, 10_000);
        Intent next = Shadows.shadowOf(router).getNextStartedActivity();
        assertEquals(MediaPlayNotificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("203", next.getStringExtra("content_id"));
    }

    @Test
    public void theTapGoesWhereTheLinkPoints() {
        // Each row holds a redirect value, the expected tap class (null when the intent names no
        // component), and the expected redirect_page or content_id extra.
        String[][] table = {
                {"https://kidsapp.example/parents-area/", TracePathActivity.class.getName(), "parents-area"},
                {"{\"content_id\":\"205\"}", PushNotificationCheckActivity.class.getName(), "205"},
                {"https://kidsapp.example/faq", WelcomeActivity.class.getName(), null},
                {"https://kidsapp.example/single-content/news", WelcomeActivity.class.getName(), null},
                {"https://www.example.org/page", null, null},
                {"https://play.google.com/store/apps/details?id=com.example.kidsapp", null, null},
        };
        for (String[] row : table) {
            // The value goes inside a JSON string, so its quotes are escaped; row two becomes
            // {\"content_id\":\"205\"}.
            MyFirebaseMessagingService.showNotification(service, "image", "t", "m",
                    "[{\"image_url\":\"\",\"redirect_url\":\"" + row[0].replace("\"", "\\\"") + "\"}]", null);
            Intent tap = tapOf(posted());
            // row[0] is the failure message, so a failure names the link that broke.
            assertEquals(row[0], row[1], tap.getComponent() == null ? null : tap.getComponent().getClassName());
            String extra = tap.hasExtra("redirect_page") ? tap.getStringExtra("redirect_page") : tap.getStringExtra("content_id");
            assertEquals(row[0], row[2], extra);
        }
        // Posting notifications must not start any activity by itself.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());   // nothing opens before a tap
        // A text push takes its link as a plain URL rather than a JSON array, and the URL comes
        // back as the tap intent's data.
        MyFirebaseMessagingService.showNotification(service, "text", "t", "m", "https://kidsapp.example/packs", null);
        assertEquals(WelcomeActivity.class.getName(), tapOf(posted()).getComponent().getClassName());
        assertEquals("https://kidsapp.example/packs", tapOf(posted()).getDataString());
    }

    /** A new registration token is kept, and marked as not yet sent to the push tracker. */
    @Test
    public void aNewTokenIsKeptForTheTopicJob() {
        // Preset to true so the check below proves that onNewToken resets it.
        ShareHelper.setBoolean(service, "FCM_TOKEN_SENT_TO_SERVER", true);
        service.onNewToken("token-42");
        assertEquals("token-42", ShareHelper.getString(service, "fcm_registration_token"));
        assertFalse(ShareHelper.getBooleanPreference(service, "FCM_TOKEN_SENT_TO_SERVER"));
    }
}
