/*
 * Opens the first child's edit fragment from the parents' home list and saves changes through the
 * stub server. The first test changes the name, picks the fourth avatar and sets a new birth date
 * in the date picker. It then checks that the home list and the current child stored by AppUtils
 * carry all three changes. The second test shows that an empty name only gives a toast and keeps
 * the fragment shown. It then expires the token and checks that a save still succeeds and leaves a
 * valid token.
 */
package app.ui;

import static com.renlabex.j_activity.ParentsActivityTest.cell;
import static com.renlabex.j_activity.ParentsActivityTest.expireToken;
import static com.renlabex.j_activity.ParentsActivityTest.home;
import static com.renlabex.j_activity.ParentsActivityTest.names;
import static com.renlabex.j_activity.ParentsActivityTest.open;
import static com.renlabex.j_activity.ParentsActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.renlabex.j_activity.ParentsActivity;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.download.AppUtils;
import testsupport.Session;
import testsupport.StubServer;

/** A child's name, avatar and birth date edited from the parents' home (update-child). */
@RunWith(RobolectricTestRunner.class)
public class ChildProfileFragment2Test {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /**
     * Clicks the first cell of the home's child list and casts the shown fragment, so the cast
     * fails if the click opens anything else.
     */
    private static ChildProfileFragment2 editFirstChild(ParentsActivity parents) {
        cell(home(parents).childRecyclerView, 0).performClick();
        return (ChildProfileFragment2) shown(parents);
    }

    @Test
    public void editingAChildSavesNameAvatarAndBirthDate() throws Exception {
        Session.signInWithChild();
        ParentsActivity parents = open();
        ChildProfileFragment2 edit = editFirstChild(parents);
        assertEquals("Mim", edit.nameInput.getText().toString());
        // birthDateText is static on the fragment class; the stored date is shown as month
        // abbreviation, day and year.
        assertEquals("Mar-5-2019", ChildProfileFragment2.birthDateText.getText().toString());

        edit.nameInput.setText("Mimi");
        edit.avatarImage.performClick();
        cell(edit.avatarList, 3).performClick();
        edit.dateRowOne.performClick();
        // Advancing by zero runs the pending posted work, so the picker dialog exists before it is
        // fetched.
        StubServer.advance(0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2019, picker.getDatePicker().getYear());
        // DatePicker months are zero-based, so 2 is March and matches the displayed date.
        assertEquals(2, picker.getDatePicker().getMonth());
        // Month 5 is June, which is why the stored date below reads 2018-06-01.
        picker.updateDate(2018, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        edit.saveButton.performClick();
        StubServer.waitUntil(() -> "Successfully updated".equals(ShadowToast.getTextOfLatestToast()), 10_000);

        assertEquals(Arrays.asList("Mimi"), names(home(parents).childList));
        ChildInfo child = AppUtils.getCurrentChild(parents);
        assertEquals("Mimi", child.getName());
        assertEquals("2018-06-01", child.getBirthDate());
        // The path is passed as the message, so a failure prints the actual value.
        assertTrue(child.getProfilePath(), child.getProfilePath().contains("/uploads/avatars/"));
    }

    @Test
    public void aNameIsNeededAndAnExpiredTokenIsRefreshedFirst() throws Exception {
        Session.signInWithChild();
        ParentsActivity parents = open();
        ChildProfileFragment2 edit = editFirstChild(parents);
        edit.nameInput.setText("");
        edit.saveButton.performClick();
        // Advancing the clock lets any posted work run, and the fragment must still be shown
        // afterwards, so a missing name sends nothing.
        StubServer.advance(1000);
        assertEquals("please write name", ShadowToast.getTextOfLatestToast());
        assertSame(edit, shown(parents));

        expireToken();
        edit.nameInput.setText("Mona");
        edit.saveButton.performClick();
        StubServer.waitUntil(() -> "Successfully updated".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // The save refreshed the expired token first, so a valid token is stored once it succeeds.
        assertTrue(AppUtils.isAccessTokenValid(parents));
        assertEquals("Mona", AppUtils.getCurrentChild(parents).getName());
    }
}
