/*
 * Tests the notifications inbox of the parents' area, reached through the settings layout and the
 * about screen's notification button once three entries have loaded. The touch helper feeds
 * synthetic MotionEvents straight to the RecyclerView. swipeAndDelete uses it to drag a row left,
 * checks that the row has only slid aside, then taps the row's right edge and waits for the
 * shorter list and the removal toast. The second test expires the token before opening the inbox.
 * It checks that tapping an entry starts PushNotificationCheckActivity for content 1761 and
 * removes nothing.
 */
package app.ui;

import static com.renlabex.j_activity.ParentsActivityTest.cell;
import static com.renlabex.j_activity.ParentsActivityTest.expireToken;
import static com.renlabex.j_activity.ParentsActivityTest.home;
import static com.renlabex.j_activity.ParentsActivityTest.open;
import static com.renlabex.j_activity.ParentsActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.j_activity.ParentsActivity;
import com.renlabex.j_activity.PushNotificationCheckActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import testsupport.Session;
import testsupport.StubServer;

/** The notifications inbox, opened from the parents' drawer; a tap opens the link, a swipe deletes (remove-notification). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    static NotificationsFragment openInbox(ParentsActivity parents) {
        home(parents).rootView.findViewById(R.id.layout_settings).performClick();
        // The about screen is read from navigation_container after the settings click, and only
        // then is its notification button pressed.
        AboutFragment about = (AboutFragment) parents.getSupportFragmentManager().findFragmentById(R.id.navigation_container);
        about.rootView.findViewById(R.id.notification_button).performClick();
        NotificationsFragment inbox = (NotificationsFragment) shown(parents);
        // All three entries must be loaded before callers index rows or count removals.
        StubServer.waitUntil(() -> inbox.notifications.size() == 3, 10_000);
        return inbox;
    }

    private static void touch(RecyclerView list, int action, long down, long at, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        list.dispatchTouchEvent(event);
        // The list is drawn into an off-screen bitmap after each event, so work done while
        // drawing, such as a swiped row's offset, happens between events.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        // Returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    /** Swipes the row open to the left and taps its delete button; the row is gone once the server answers. */
    private static void swipeAndDelete(NotificationsFragment inbox, int position) {
        RecyclerView list = inbox.recyclerView;
        int before = inbox.notifications.size();
        View row = cell(list, position);
        // Touches go to the row's vertical centre, so every event of the gesture lands inside the
        // same row.
        float y = (row.getTop() + row.getBottom()) / 2f;
        int w = list.getWidth();
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, down, down, w - 10, y);
        // Ten moves, 16 ms apart, each w/12 further left. With w = 1200 the finger goes from 1190
        // through 1090 and so on to 190, then lifts at 100, a leftward drag of about
        // eleven-twelfths of the width.
        for (int i = 1; i <= 10; i++) touch(list, MotionEvent.ACTION_MOVE, down, down + i * 16, w - 10 - i * w / 12f, y);
        touch(list, MotionEvent.ACTION_UP, down, down + 200, w / 12f, y);
        StubServer.advance(1000);
        // The drag only uncovers the row's button: the row sits shifted left while the list still
        // holds every entry.
        assertTrue(row.getTranslationX() < 0);
        assertEquals(before, inbox.notifications.size());

        long tap = SystemClock.uptimeMillis();
        // A tap 5 px inside the row's unshifted right edge, where the swipe uncovered the delete
        // button.
        touch(list, MotionEvent.ACTION_DOWN, tap, tap, row.getRight() - 5, y);
        touch(list, MotionEvent.ACTION_UP, tap, tap + 50, row.getRight() - 5, y);
        StubServer.advance(500);
        // The row is removed only after the server answers, so the wait is for the list size to
        // drop by exactly one.
        StubServer.waitUntil(() -> inbox.notifications.size() == before - 1, 10_000);
        assertEquals("Notification removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSwipedNotificationIsDeletedByItsButton() throws Exception {
        Session.signIn();
        ParentsActivity parents = open();
        NotificationsFragment inbox = openInbox(parents);
        assertEquals("Welcome to mKiddo", inbox.notifications.get(0).getTitle());
        swipeAndDelete(inbox, 0);
        assertEquals("New story book", inbox.notifications.get(0).getTitle());

        swipeAndDelete(inbox, 1);                           // the last row: a touch where it stood finds no row
        View first = cell(inbox.recyclerView, 0);
        long tap = SystemClock.uptimeMillis();
        // A tap 10 px below the one remaining row lands on no row, so the list keeps its single
        // entry.
        touch(inbox.recyclerView, MotionEvent.ACTION_DOWN, tap, tap, 10, first.getBottom() + 10);
        assertEquals(1, inbox.notifications.size());
    }

    @Test
    public void aTappedNotificationOpensItsContentAndAnExpiredTokenIsRefreshedFirst() throws Exception {
        Session.signIn();
        ParentsActivity parents = open();
        // The token is expired before the inbox opens, so the requests that follow have to refresh
        // it first.
        expireToken();
        NotificationsFragment inbox = openInbox(parents);
        cell(inbox.recyclerView, 1).performClick();
        StubServer.waitUntil(() -> Shadows.shadowOf(parents).peekNextStartedActivity() != null, 10_000);
        Intent next = Shadows.shadowOf(parents).getNextStartedActivity();
        assertEquals(PushNotificationCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1761", next.getStringExtra("content_id"));
        // Opening an entry leaves all three notifications in the list.
        assertEquals(3, inbox.notifications.size());
    }
}
