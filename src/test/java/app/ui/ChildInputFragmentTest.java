/*
 * Opens ChildInputFragment from the parents' home empty-state layout, fills its three fields, and
 * checks that submitting shows the thanks toast and hides the loading view. openForm signs in with
 * a child, adds a child on the stub server, opens ParentsActivity and types the values. The second
 * test expires the token first and expects the first submit only to refresh the token and ask the
 * user to try again, and the second submit to send the message. Toasts follow network replies, so
 * each test waits up to ten seconds for the expected text.
 */
package app.ui;

import static com.renlabex.j_activity.ParentsActivityTest.addChildOnServer;
import static com.renlabex.j_activity.ParentsActivityTest.expireToken;
import static com.renlabex.j_activity.ParentsActivityTest.home;
import static com.renlabex.j_activity.ParentsActivityTest.open;
import static com.renlabex.j_activity.ParentsActivityTest.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.renlabex.j_activity.ParentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Session;
import testsupport.StubServer;

/** Contact us from the parents' home (contact). */
@RunWith(RobolectricTestRunner.class)
public class ChildInputFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    private static ChildInputFragment openForm() throws Exception {
        Session.signInWithChild();
        // With a child added on the server, the home must show its empty-state layout, which is
        // this form's entry point and is asserted visible before it is clicked.
        addChildOnServer("Rafi");
        ParentsActivity parents = open();
        FragmentController home = home(parents);
        assertEquals(View.VISIBLE, home.emptyStateLayout.getVisibility());
        home.emptyStateLayout.performClick();
        // The cast fails if the empty-state click shows any other fragment.
        ChildInputFragment form = (ChildInputFragment) shown(parents);
        form.nameField.setText("Parent");
        form.birthDateField.setText("parent@example.com");
        form.birthDateField.onEditorAction(EditorInfo.IME_ACTION_NEXT);   // the keyboard's Next, no key event
        form.cityField.setText("The maze is too hard");
        return form;
    }

    @Test
    public void theMessageIsSent() throws Exception {
        ChildInputFragment form = openForm();
        form.submitButton.performClick();
        StubServer.waitUntil(() -> "Thank you, we got your message".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // The loading view must be hidden once the reply arrives.
        assertEquals(View.GONE, form.rootView.findViewById(R.id.loadingAddChild).getVisibility());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheUserAskedToSendAgain() throws Exception {
        ChildInputFragment form = openForm();
        expireToken();
        form.submitButton.performClick();
        StubServer.waitUntil(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // The loading view is also hidden after the refresh-only round, so the same button can be
        // pressed again.
        assertEquals(View.GONE, form.rootView.findViewById(R.id.loadingAddChild).getVisibility());
        form.submitButton.performClick();
        StubServer.waitUntil(() -> "Thank you, we got your message".equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }
}
