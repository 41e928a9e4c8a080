/*
 * Robolectric tests of the parents' home with StubServer started before each test. The first test
 * signs in with two children and checks three things: adding a child is refused with a toast and
 * the home stays shown, the selected child's cross only toasts, and cancelling another child's
 * delete leaves both children stored. The second test stores a payment status and profile limit
 * that differ from the server's, opens the home, and checks that the stored values now match what
 * came with the child list.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.renlabex.j_activity.ParentsActivity;
import com.renlabex.v2_mkiddo.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.download.AppUtils;
import testsupport.Session;
import testsupport.StubServer;

import static com.renlabex.j_activity.ParentsActivityTest.addChildOnServer;
import static com.renlabex.j_activity.ParentsActivityTest.cell;
import static com.renlabex.j_activity.ParentsActivityTest.home;
import static com.renlabex.j_activity.ParentsActivityTest.names;
import static com.renlabex.j_activity.ParentsActivityTest.open;
import static com.renlabex.j_activity.ParentsActivityTest.shown;

/** The rules of the parents' home: the profile limit, the active child, the payment status. */
@RunWith(RobolectricTestRunner.class)
public class FragmentControllerTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test, so each test begins by starting StubServer.
        StubServer.start();
    }

    @Test
    public void noChildBeyondTheProfileLimitAndTheActiveChildStays() throws Exception {
        Session.signInWithChild();
        // Mim from signInWithChild plus Rafi makes two children. That meets the limit of 2 the
        // second test finds stored after the list loads, so the add button below must refuse.
        addChildOnServer("Rafi");
        ParentsActivity parents = open();
        FragmentController home = home(parents);
        assertEquals(Arrays.asList("Mim", "Rafi"), names(home.childList));

        home.rootView.findViewById(R.id.imageButton).performClick();
        assertSame(home, shown(parents));
        assertEquals("You have already reached maximum child profile limit of you current package",
                ShadowToast.getTextOfLatestToast());

        // Row 0 is the active child, so its cross only shows a toast and opens no confirmation
        // dialog.
        cell(home.childRecyclerView, 0).findViewById(R.id.cross_).performClick();
        assertEquals("You cannot delete the selected child profile", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        cell(home.childRecyclerView, 1).findViewById(R.id.cross_).performClick();
        // Row 1's cross opens a confirmation dialog. After cancelling it and letting 1000 ms pass,
        // two children must still be stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        StubServer.advance(1000);
        assertEquals(2, AppUtils.getChildList(parents).size());
    }

    @Test
    public void theChildListReplacesAStoredPaymentStatusAndLimit() throws Exception {
        Session.signInWithChild();
        UserInfo user = AppUtils.getUserInfo(RuntimeEnvironment.getApplication());
        // Values are chosen to differ from the 0 and 2 checked below, so those assertions pass
        // only if loading the child list overwrote what was stored here.
        user.setPaymentStatus(1);
        user.setProfileLimit(5);
        AppUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        ParentsActivity parents = open();
        FragmentController home = home(parents);
        assertEquals(View.VISIBLE, home.paymentStatusText.getVisibility());
        assertEquals(Integer.valueOf(0), AppUtils.getUserInfo(parents).getPaymentStatus());
        assertEquals(Integer.valueOf(2), AppUtils.getUserInfo(parents).getProfileLimit());
    }
}
