/*
 * Robolectric tests of ApiUtils against a stub server that is started before each test.
 * handleApiError is driven with several codes on fresh activities, and each case checks which
 * screen starts, whether the caller finishes, what toast shows and which saved session values
 * survive. Code 601 is checked to replace the stored access token, and a refused refresh on 602 is
 * checked to clear the user. Each usage-report task is then checked to reach the server's watch
 * history with the number given to it.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.j_activity.LoginActivity;
import com.renlabex.j_activity.WelcomeActivity;
import com.renlabex.v2_mkiddo.model.ApiTokenModel;
import com.renlabex.mkiddo.HomeRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.activity.callbacks.TracePathActivity;
import app.common.ShareHelper;
import app.download.AppUtils;
import testsupport.Session;
import testsupport.StubServer;

/** The routing of the server's error codes, and the usage reports. */
@RunWith(RobolectricTestRunner.class)
public class ApiUtilsTest {
    /**
     * The application context the code under test also writes to, so preferences it saves can be
     * read back here.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * A bare, fully set-up activity, so each error code gets its own caller whose finishing state
     * and next intent can be inspected separately.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eachErrorCodeEndsWhereItShould() throws Exception {
        Session.signInWithChild();
        // Seeds the values that code 829 must keep and code 401 must clear.
        ShareHelper.setString(app, "msisdn", "8801712345678");
        ShareHelper.setInt(app, "user_id", 1001);
        Activity a = screen();
        // 829 opens the tracing screen and finishes the caller, but leaves the stored msisdn as it
        // was.
        ApiUtils.handleApiError(a, 829, "gone", "");
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(TracePathActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("8801712345678", ShareHelper.getString(app, "msisdn"));

        a = screen();
        // 404 only finishes the caller and starts nothing.
        ApiUtils.handleApiError(a, 404, "missing", "");
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());

        a = screen();
        // 500 keeps the caller open and toasts the server's message exactly as given.
        ApiUtils.handleApiError(a, 500, "Try again later", "");
        assertFalse(a.isFinishing());
        assertEquals("Try again later", ShadowToast.getTextOfLatestToast());

        a = screen();
        // 401 restarts at the welcome screen in a new, cleared task, and it wipes msisdn, user id,
        // user info and access token.
        ApiUtils.handleApiError(a, 401, "signed out", "");
        next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared whole, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(a.isFinishing());
        assertEquals("", ShareHelper.getString(app, "msisdn"));
        assertEquals(0, ShareHelper.getInt(app, "user_id"));
        assertNull(AppUtils.getUserInfo(app));                       // the session is gone: the splash's home sends to sign-in
        assertNull(AppUtils.getAccessToken(app));
        // The welcome intent is then followed: after 4700 ms of stub time the test moves on to
        // home, and 100 ms later home, having no session, must start sign-in.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        StubServer.advance(4700);
        HomeActivity home = StubServer.follow(welcome, HomeActivity.class).get();
        StubServer.advance(100);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** 601: the saved session's token is refreshed through auth/token and the next call takes it; a refused refresh ends the session. */
    @Test
    public void anExpiredTokenCodeRefreshesTheSessionToken() throws Exception {
        Session.signInWithChild();
        // Kept so the wait below can end once the stored token differs from it.
        String old = AppUtils.getAccessToken(app);
        Activity a = screen();
        // The fourth argument is "homepageApiCall"; the assertion below expects home row 101 to be
        // filled once the new token is in place.
        ApiUtils.handleApiError(a, 601, "expired", "homepageApiCall");
        // Polls for at most 10_000 ms.
        StubServer.waitUntil(() -> !old.equals(AppUtils.getAccessToken(app)), 10_000);
        assertFalse(HomeRow.row(app, 101).isEmpty());
        assertFalse(a.isFinishing());

        ApiTokenModel token = AppUtils.getTokenInfo(app);
        // A refresh token the server will not accept, saved back so the 602 handling reads it.
        token.setRefreshToken("not-a-token");
        AppUtils.saveApiToken(app, token);
        ApiUtils.handleApiError(a, 602, "expired", "");
        StubServer.waitUntil(() -> AppUtils.getUserInfo(app) == null, 10_000);
    }

    /** The play reports of the games, stories and videos reach the server's watch history. */
    @Test
    public void usageReportsShowInTheWatchHistory() throws Exception {
        Session.signInWithChild();
        // The reports are started one after another and finish in the background, so the loop
        // below polls for each one instead of checking at once.
        new ApiUtils.AddToWatchListVideoTask(app, "203", "s1", "42", "60").execute();
        new ApiUtils.AddToWatchListGrandTask(app, "641", "s2", "lv", "gr", "31", "31", "A").execute();
        new ApiUtils.AddToWatchListLevelTask(app, "1801", "s3", "lv", "gr", "32", "32", "").execute();
        new ApiUtils.AddToWatchListStoryTask(app, "1465", "s4", "cat", "lv", "33", "33", "b").execute();
        new ApiUtils.AddToWatchListLanguageAltTask(app, "1761", "s5", "34", "34", "story").execute();
        new ApiUtils.AddToWatchListLanguageTask(app, "682", "s6", "35", "35", "Flower").execute();
        // Pairs of content id and expected watched value: the video report for 203 was given 42,
        // so watched(203) must become 42.
        int[][] expected = {{203, 42}, {641, 31}, {1801, 32}, {1465, 33}, {1761, 34}, {682, 35}};
        for (int[] row : expected) {
            // The lambda cannot throw checked exceptions, so a failure of watched is rethrown as
            // an AssertionError.
            StubServer.waitUntil(() -> {
                try {
                    return HomeRow.watched(app, row[0]) != null;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }, 10_000);
            // The wait has only shown that the entry is present; this checks that it holds the
            // number that report carried.
            assertEquals(Integer.valueOf(row[1]), HomeRow.watched(app, row[0]));
        }
    }
}
