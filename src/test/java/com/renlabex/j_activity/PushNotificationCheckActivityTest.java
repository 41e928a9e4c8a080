/*
 * Tests how PushNotificationCheckActivity routes a content link under Robolectric: which screen it
 * starts, which extras it passes, and when it finishes or shows a dialog instead. Every path goes
 * through open(). That helper checks that the manifest resolves the link to the router, starts the
 * router, and polls until one of three outcomes appears. Each test except the sign-in case first
 * signs in a parent with a child through Session. Then it asserts on the returned intent or on the
 * router kept in the one-element array. The offline and expired-token tests change the server
 * property or the stored token before the router starts.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renlabex.mkiddo.CardGameActivity;
import com.renlabex.mkiddo.StoryBookCoverActivity;
import com.renlabex.v2_mkiddo.model.ApiTokenModel;
import com.renlabex.v2_mkiddo.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.download.AppUtils;
import testsupport.Session;
import testsupport.StubServer;

/** A link (or a tapped push) with a content id opens that content through the router's gate. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationCheckActivityTest {

    /**
     * Runs before every test, so each one starts from a freshly started StubServer. The grant on
     * the shadow application makes any check for WRITE_EXTERNAL_STORAGE on the router's path see
     * it as granted.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the link as the system does and waits for the router's answer; returns the screen it asked for. */
    private static Intent open(String link, PushNotificationCheckActivity[] router) {
        // CATEGORY_BROWSABLE is added because the router's manifest filter must accept a browsable
        // VIEW intent for the query below to find it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Flags 0 make a plain query against the merged manifest. The assertion fails as soon as
        // no intent filter of the router matches this scheme, host and path.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0).stream()
                .anyMatch(r -> r.activityInfo.name.equals(PushNotificationCheckActivity.class.getName())));   // a handler of the link
        // The explicit class is set only after the query has passed, so that buildActivity
        // receives a component while the data URI and category stay on the intent.
        view.setClass(RuntimeEnvironment.getApplication(), PushNotificationCheckActivity.class);
        // setup() takes the activity through create, start and resume, so whatever the router
        // starts in onCreate or onResume has already begun.
        PushNotificationCheckActivity r = Robolectric.buildActivity(PushNotificationCheckActivity.class, view).setup().get();
        // The router is handed back through the array because the method's return value is the
        // started intent; tests read isFinishing, shadows and stored user info from it.
        router[0] = r;
        // The wait ends at the first outcome within 10 s. peekNextStartedActivity leaves the
        // intent in place for the return below. getLatestDialog is global, so a dialog left over
        // from an earlier open would end the wait at once.
        StubServer.waitUntil(() -> Shadows.shadowOf(r).peekNextStartedActivity() != null || r.isFinishing()
                || ShadowDialog.getLatestDialog() != null, 10_000);
        // This call consumes the started intent. It is null when the router only finished or only
        // showed a dialog.
        return Shadows.shadowOf(r).getNextStartedActivity();
    }

    @Test
    public void aLinkOpensTheGameItNames() throws Exception {
        Session.signInWithChild();
        PushNotificationCheckActivity[] router = new PushNotificationCheckActivity[1];
        // Here the /content/ path of the link leads to the quiz screen for id 1751.
        Intent next = open("https://kidsapp.example/content/1751", router);
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1751", next.getStringExtra("content_id"));
        // Only the end of the link extra is checked, because its start depends on the server base.
        assertTrue(next.getStringExtra("link").endsWith("/quiz/1751"));
    }

    @Test
    public void withoutASessionTheLinkOpensSignIn() {
        PushNotificationCheckActivity[] router = new PushNotificationCheckActivity[1];
        Intent next = open("https://kidsapp.example/content/1751", router);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The router closes itself after starting sign-in, so Back from sign-in does not return to
        // it.
        assertTrue(router[0].isFinishing());
    }

    @Test
    public void eachKindOfContentOpensItsScreen() throws Exception {
        Session.signInWithChild();
        // Each row holds the content id, the expected screen class, the extra key to read and the
        // value it must hold. The two letter games carry LETTER_TYPE_TOKEN, while the other
        // screens carry content_id.
        Object[][] table = {
                {641, LetterTracingActivity2.class, "LETTER_TYPE_TOKEN", "CAPITAL"},
                {1465, DragAndDropLetterActivity.class, "LETTER_TYPE_TOKEN", "SMALL"},
                {1761, StoryBookCoverActivity.class, "content_id", "1761"},
                {682, CardGameActivity.class, "content_id", "682"},
                {1731, MazeGameActivity.class, "content_id", "1731"},
                {1801, SortActivity.class, "content_id", "1801"},
                {1721, JigSawActivity.class, "content_id", "1721"},
                {201, MediaPlayNotificationActivity.class, "content_id", "201"},
        };
        // One array is reused; each open() overwrites its slot with the new router.
        PushNotificationCheckActivity[] router = new PushNotificationCheckActivity[1];
        for (Object[] row : table) {
            // This uses the /single-content/ path, unlike the /content/ path of the other tests.
            Intent next = open("https://kidsapp.example/single-content/" + row[0], router);
            // The content id is the assertion message, so a failure names the row.
            assertEquals(String.valueOf(row[0]), ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // row[3] is a String and is compared by equals with the extra.
            assertEquals(row[3], next.getStringExtra((String) row[2]));
        }
    }

    @Test
    public void premiumContentAsksAnUnpaidUserToPayAndOpensForAPaidOne() throws Exception {
        Session.signInWithChild();
        PushNotificationCheckActivity[] router = new PushNotificationCheckActivity[1];
        // For an unpaid user the wait ends on the dialog, so the returned intent is null and is
        // not used.
        open("https://kidsapp.example/content/1802", router);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's payment button starts PaymentActivity from the router itself, which is why
        // the router's shadow is queried.
        dialog.findViewById(com.renlabex.mkiddo.R.id.payment_dialog_button).performClick();
        assertEquals(PaymentActivity.class.getName(),
                Shadows.shadowOf(router[0]).getNextStartedActivity().getComponent().getClassName());

        UserInfo user = AppUtils.getUserInfo(router[0]);
        // Payment status 1 is written to the stored user info, so the next open reads a paid user.
        user.setPaymentStatus(1);
        AppUtils.saveUserInfo(router[0], user);
        // Without this reset, the old dialog would end the wait in the next open() immediately.
        ShadowDialog.reset();
        // Once the user has paid, the same link opens SortActivity directly, with no dialog.
        assertEquals(SortActivity.class.getName(),
                open("https://kidsapp.example/content/1802", router).getComponent().getClassName());
    }

    @Test
    public void anUnknownItemClosesTheScreen() throws Exception {
        Session.signInWithChild();
        PushNotificationCheckActivity[] router = new PushNotificationCheckActivity[1];
        // Id 99999 makes the wait end on finishing rather than on a started screen.
        open("https://kidsapp.example/content/99999", router);
        assertTrue(router[0].isFinishing());
    }

    /** Offline, the error panel shows; its retry, once the device is online, opens the content. */
    @Test
    public void offlineTheRetryOpensTheContentOnceOnline() throws Exception {
        Session.signInWithChild();
        // The property is set before the router is built, so its first check already fails.
        System.setProperty("mkiddo.server", "http://127.0.0.1:1");     // nothing listens: the connectivity check fails
        // The manifest query of open() is skipped here; only the offline path matters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kidsapp.example/content/1751"))
                .setClass(RuntimeEnvironment.getApplication(), PushNotificationCheckActivity.class);
        PushNotificationCheckActivity router = Robolectric.buildActivity(PushNotificationCheckActivity.class, link).setup().get();
        View error = router.findViewById(com.renlabex.mkiddo.R.id.error_layout);
        // The error panel shows once the connectivity check has failed.
        StubServer.waitUntil(() -> error.getVisibility() == View.VISIBLE, 10_000);
        // A peek rather than a get, so nothing is consumed; no screen may have been started while
        // offline.
        assertNull(Shadows.shadowOf(router).peekNextStartedActivity());

        // The server is started again before the retry, which must now succeed.
        StubServer.start();
        router.findViewById(com.renlabex.mkiddo.R.id.retry_action_text).performClick();
        StubServer.waitUntil(() -> Shadows.shadowOf(router).peekNextStartedActivity() != null, 10_000);
        assertEquals(QuizActivity.class.getName(), Shadows.shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        // A successful retry also hides the error panel again.
        assertEquals(View.GONE, error.getVisibility());
    }

    /** An expired token is refreshed through auth/token first, then the content-details call is made. */
    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRepeated() throws Exception {
        Session.signInWithChild();
        ApiTokenModel old = AppUtils.getTokenInfo(RuntimeEnvironment.getApplication());
        // The call time is moved back by the token's lifetime plus 60 s. For an expiresIn of 3600,
        // the stored time becomes 3,660,000 ms before now, so the token has been expired for a
        // minute.
        old.setApiCallTime(System.currentTimeMillis() - (old.getExpiresIn() + 60) * 1000L);
        // The aged token is saved so that the router reads it from storage.
        AppUtils.saveApiToken(RuntimeEnvironment.getApplication(), old);
        PushNotificationCheckActivity[] router = new PushNotificationCheckActivity[1];
        Intent next = open("https://kidsapp.example/content/1751", router);
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
        ApiTokenModel now = AppUtils.getTokenInfo(router[0]);
        // A changed access token shows that the refresh call was made.
        assertNotEquals(old.getAccessToken(), now.getAccessToken());
        // The old call time plus expiresIn lands 60 s before the test started. Only a time stamped
        // at the refresh can be later than that.
        assertTrue(now.getApiCallTime() > old.getApiCallTime() + old.getExpiresIn() * 1000L);
    }
}
