/*
 * Drives the drawing screen's upload for a signed-in child. Each submission taps share, then save,
 * and waits for the rating label to change. After the third submission the last-submit button is
 * visible; after a fourth, the thanks icon is shown and that button is gone. With the server
 * setting pointed at an address that refuses connections, a submission ends in a no-connection
 * toast, with the spinner and the info view hidden.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.renlabex.j_activity.OpenCanvasActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Session;
import testsupport.StubServer;

/** The art competition's upload: it takes three pictures a child; without a connection nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadCallbackTest {
    private DrawingFragment drawing;

    @Before
    public void setUp() throws Exception {
        Session.signInWithChild();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenCanvasActivity.class).putExtra("content_id", "1596");
        // OpenCanvasActivity is built for content 1596. Its fragment is looked up by the tag
        // "HomeFragment" and cast to DrawingFragment.
        drawing = (DrawingFragment) Robolectric.buildActivity(OpenCanvasActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    private String submit() {
        // The label text is captured first, so the wait below ends only once this submission's
        // answer has changed it.
        String before = drawing.ratingLabel.getText().toString();
        drawing.shareLabel.performClick();
        drawing.saveLabel.performClick();
        StubServer.waitUntil(() -> !before.equals(drawing.ratingLabel.getText().toString()), 10_000);
        return drawing.ratingLabel.getText().toString();
    }

    @Test
    public void theFourthPictureIsRefused() {
        submit();
        submit();
        assertTrue(submit().contains("৩"));
        assertEquals(View.VISIBLE, drawing.rootView.findViewById(R.id.btn_submit_last).getVisibility());
        assertTrue(submit().contains("৩ টি"));
        assertEquals(View.VISIBLE, drawing.rootView.findViewById(R.id.thanksIconImage).getVisibility());
        assertEquals(View.GONE, drawing.rootView.findViewById(R.id.btn_submit_last).getVisibility());
    }

    @Test
    public void withoutAConnectionNothingIsSent() throws Exception {
        // Counting the toasts shown so far lets the wait ignore any toast raised during setUp.
        int toasts = ShadowToast.shownToastCount();
        // Port 1 on the loopback address normally has no listener, so connections there are
        // refused at once.
        System.setProperty("mkiddo.server", "http://127.0.0.1:1");
        try {
            drawing.shareLabel.performClick();
            drawing.saveLabel.performClick();
            StubServer.waitUntil(() -> ShadowToast.shownToastCount() > toasts, 10_000);
        } finally {
            // Runs in finally so the server is started again even if the wait times out, before
            // the assertions and the next test.
            StubServer.start();
        }
        assertEquals("No internet connection found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, drawing.rootView.findViewById(R.id.spinner_two).getVisibility());
        assertEquals(View.GONE, drawing.infoView.getVisibility());
    }
}
