/*
 * Drives the child screen that LoginActivity shows after sign-in. On it, a parent adds a child on
 * the phone-number form or the social form, picks a child card to go home, or opens the parents'
 * screen. Each test signs in against the stub server, either through Session or through
 * requestLogin for the Google case, and then waits for the fragment tagged AddKidFragment. It then
 * acts on the fragment's views and checks both the fragment's child list and what AppUtils stored.
 * The helpers lay views out at a fixed size so that RecyclerView and pager children exist, open
 * and confirm the date picker, and clear old toasts before a save.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.R;
import com.renlabex.j_activity.HomeActivity;
import com.renlabex.j_activity.LoginActivity;
import com.renlabex.j_activity.ParentsActivity;
import com.renlabex.v2_mkiddo.model.ApiTokenModel;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import testsupport.Session;
import testsupport.StubServer;

/** Pick a child or add one (avatar, name, birth date) on the screen that sign-in shows. */
@RunWith(RobolectricTestRunner.class)
public class ChildRegistrationFragmentTest {
    /**
     * The application context, used for every AppUtils read and write in these tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signPackage();
    }

    /** The sign-in screen, which shows the child screen for a parent already signed in (or once signed in). */
    private static ChildRegistrationFragment childScreen(LoginActivity login) {
        // The fragment is added after the login state is known, which can take a network round, so
        // the lookup by tag waits up to ten seconds.
        StubServer.waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("AddKidFragment") != null, 10_000);
        return (ChildRegistrationFragment) login.getSupportFragmentManager().findFragmentByTag("AddKidFragment");
    }

    private static LoginActivity signInScreen() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /**
     * Measures the view at exactly 700 px wide and up to 2000 px tall, then lays it out at the
     * measured height. Without a layout pass a RecyclerView has no child views, and
     * findViewHolderForAdapterPosition would return null.
     */
    private static <T extends View> T layOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 700, view.getMeasuredHeight());
        return view;
    }

    private static void pickAvatar(RecyclerView grid, int index) {
        layOut(grid);
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    private static void pickBirthDate(View row, int year, int month, int day) {
        row.performClick();
        // The first advance lets the dialog appear before it is fetched; the second lets the
        // fragment handle the chosen date.
        StubServer.advance(100);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServer.advance(100);
    }

    private static void saveAndExpect(View save, String toast) {
        // Clearing toasts first means a wait cannot be met by an older toast with the same text,
        // as happens when one validation message repeats.
        ShadowToast.reset();
        save.performClick();
        StubServer.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    /** A phone-number parent's form: avatar 3, the name, 5 March 2019, then the tick. */
    private static void addOnMobileForm(ChildRegistrationFragment f, String name) {
        f.mobileAvatarView.performClick();
        pickAvatar(f.mobileAvatarList, 2);
        f.nameInput.setText(name);
        // The picker's months are zero-based, so month 2 gives March, which is stored as
        // 2019-03-05 in the first test.
        pickBirthDate(f.mobileLayout.findViewById(R.id.registration_mobile_birthday_row), 2019, 2, 5);
        f.mobileLayout.findViewById(R.id.registration_checkmark).performClick();
    }

    @Test
    public void aParentAddsAChildAndPicksItForHome() throws Exception {
        Session.signIn();
        ChildRegistrationFragment f = childScreen(signInScreen());
        assertEquals(View.VISIBLE, f.mobileLayout.getVisibility());
        addOnMobileForm(f, "Mim");
        // The list fills when the add reply arrives from the stub server.
        StubServer.waitUntil(() -> !f.childList.isEmpty(), 10_000);
        ChildInfo child = AppUtils.getChildList(app).get(0);
        assertEquals("Mim", child.getName());
        assertEquals("2019-03-05", child.getBirthDate());
        assertTrue(child.getProfilePath().contains("/uploads/avatars/"));
        assertEquals(View.GONE, f.mobileLayout.getVisibility());
        assertEquals(View.VISIBLE, f.headerText.getVisibility());
        // The header is still visible right after the add; advancing the clock by five seconds
        // lets the fragment hide it.
        StubServer.advance(5000);
        assertEquals(View.GONE, f.headerText.getVisibility());

        // The pager must be laid out before it has a first card to read.
        View card = layOut(f.childPager).getChildAt(0);
        assertEquals("Mim", ((TextView) card.findViewById(R.id.child_lay1_bg_txt_1)).getText().toString());
        card.findViewById(R.id.linearLayout).performClick();
        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(f.activity).getNextStartedActivity().getComponent().getClassName());
        // Clicking the card saves that child as the current one, starts HomeActivity and finishes
        // the sign-in screen.
        assertEquals(child.getChildId(), AppUtils.getCurrentChild(app).getChildId());
        assertTrue(f.activity.isFinishing());
    }

    @Test
    public void theFormAsksForAnAvatarANameAndABirthDate() throws Exception {
        Session.signIn();
        ChildRegistrationFragment f = childScreen(signInScreen());
        View save = f.rootView.findViewById(R.id.registration_checkmark);
        f.mobileAvatarView.performClick();
        // The checks run in order: avatar, then name, then birthday. Each field is filled in turn
        // to reach the next message, and no child is ever added.
        saveAndExpect(save, "please select kid image");
        pickAvatar(f.mobileAvatarList, 0);
        saveAndExpect(save, "please write name");
        f.nameInput.setText("Mim");
        saveAndExpect(save, "please select birthday");
        assertTrue(AppUtils.getChildList(app).isEmpty());
    }

    @Test
    public void theFreePackageTakesASecondChildButNotAThird() throws Exception {
        Session.signInWithChild();
        ChildRegistrationFragment f = childScreen(signInScreen());
        // child_daybox opens the add form when a child already exists.
        View add = f.rootView.findViewById(R.id.child_daybox);
        add.performClick();
        assertEquals(View.VISIBLE, f.mobileLayout.getVisibility());
        addOnMobileForm(f, "Rafi");
        StubServer.waitUntil(() -> f.childList.size() == 2, 10_000);
        // With two children saved, a third add is refused with the limit toast and the form stays
        // hidden.
        add.performClick();
        assertEquals("You have already reached maximum child profile limit of you current package",
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, f.mobileLayout.getVisibility());
    }

    @Test
    public void aGoogleParentAddsAChildWithTheirPhoneNumber() throws Exception {
        LoginActivity login = signInScreen();
        // Session.newNumber gives the Google id a fresh suffix, so each run signs in as a new
        // social parent and gets the social form.
        login.requestLogin("LOGIN_BY_GOOGLE", "Rumi Akter", "rumi@example.com", "g-" + Session.newNumber(), "", "");
        ChildRegistrationFragment f = childScreen(login);
        assertEquals(View.VISIBLE, f.socialLayout.getVisibility());
        f.socialAvatarView.performClick();
        assertEquals(View.VISIBLE, f.socialPanel.getVisibility());
        pickAvatar(f.socialAvatarList, 5);
        // Picking an avatar closes the social panel again.
        assertEquals(View.GONE, f.socialPanel.getVisibility());
        f.socialNameInput.setText("Nila");
        pickBirthDate(f.socialLayout.findViewById(R.id.registration_mobile_age_row), 2020, 0, 15);
        assertEquals("Jan-15-2020", ChildRegistrationFragment.birthDateSummary.getText().toString());
        View save = f.socialLayout.findViewById(R.id.registration_reject);
        // With no number typed yet, a save only shows the number validation toast.
        saveAndExpect(save, "Please enter valid number");

        TextView[] keys = {f.key0, f.key1, f.key2, f.key3, f.key4, f.key5, f.key6, f.key7, f.key8, f.key9};
        String typed = Session.newNumber();
        // c - '0' turns each digit character into its index in keys, so '7' clicks key7.
        for (char c : typed.toCharArray()) keys[c - '0'].performClick();
        // The counter must read 11/11, so the number from Session.newNumber has eleven digits.
        assertEquals("11/11", f.digitCountText.getText().toString());
        save.performClick();
        StubServer.waitUntil(() -> !f.childList.isEmpty(), 10_000);
        assertEquals("Nila", AppUtils.getChildList(app).get(0).getName());
        assertEquals("2020-01-15", AppUtils.getChildList(app).get(0).getBirthDate());
        // The profile stored here holds the child's name in lower case.
        assertEquals("nila", AppUtils.getChildProfile(app).getName());
        Map<String, String> fields = new HashMap<>();
        fields.put("source", "app");
        // The server returns the typed digits with 88 in front of them.
        assertEquals("88" + typed, ApiClient.getRetrofit(app).create(ApiService.class)      // the account's number on the server
                .getNotificationList(AppUtils.getAccessToken(app), fields).execute().body().getNotificationModelList().get(0).getMsisdn());
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeTheChildIsAdded() throws Exception {
        Session.signIn();
        ApiTokenModel token = AppUtils.getTokenInfo(app);
        // The same tokens are saved again with 0 as the last argument, which this test treats as
        // expired. The add then has to refresh first, and the stored access token afterwards
        // differs from the old one.
        AppUtils.saveApiToken(app, new ApiTokenModel(token.getRefreshToken(), token.getAccessToken(), token.getExpiresIn(), 0L));
        ChildRegistrationFragment f = childScreen(signInScreen());
        addOnMobileForm(f, "Mim");
        StubServer.waitUntil(() -> !f.childList.isEmpty(), 10_000);
        assertNotEquals(token.getAccessToken(), AppUtils.getTokenInfo(app).getAccessToken());
    }

    @Test
    public void theParentsButtonAndTheTickOfTheShownChild() throws Exception {
        ChildInfo child = Session.signInWithChild();
        ChildRegistrationFragment f = childScreen(signInScreen());
        f.rootView.findViewById(R.id.click_language_button).performClick();
        // The parents' button starts ParentsActivity with extras that ask it to show the parent
        // home and mark the call as coming from login.
        Intent parents = Shadows.shadowOf(f.activity).getNextStartedActivity();
        assertEquals(ParentsActivity.class.getName(), parents.getComponent().getClassName());
        assertEquals("SHOW_PARENT_HOME", parents.getStringExtra("FRAGMENT_TAG"));
        assertEquals("fromLogin", parents.getStringExtra("calledFrom"));

        // An empty ChildInfo is saved as selected before the tick is clicked. The current child
        // afterwards is the signed-in one, which shows that the tick selects the child shown on
        // screen rather than keeping the saved selection.
        AppUtils.saveSelectedChild(app, new ChildInfo());
        f.closeButton.performClick();
        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(f.activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(child.getChildId(), AppUtils.getCurrentChild(app).getChildId());
    }
}
