/*
 * Opens the payment history of the parents area by passing code 24 to ParentsActivity.onError. The
 * first opening shows the empty view. A payment for package 302 is then started through
 * ApiService.getSubscriptionUrl and ended through the returned page's cancel link. The second
 * opening must list that one payment, with its package detail and a cancelled action.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renlabex.j_activity.ParentsActivity;
import com.renlabex.v2_mkiddo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import testsupport.Session;
import testsupport.StubServer;

/** Payment history (ParentsActivity code 24). */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signInWithChild();
    }

    private static PaymentHistoryFragment open(ParentsActivity parents) {
        // Code 24 is routed to the history screen; the fragment is read from main_container after
        // advance(0).
        parents.onError(24, 0, "");
        StubServer.advance(0);
        return (PaymentHistoryFragment) parents.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void theHistoryIsEmptyUntilAPaymentEnds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ParentsActivity parents = Robolectric.buildActivity(ParentsActivity.class,
                new Intent(context, ParentsActivity.class)).setup().get();
        PaymentHistoryFragment empty = open(parents);
        // Before any payment the history loads empty and shows emptyView.
        StubServer.waitUntil(() -> empty.rootView.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE, 10_000);

        Map<String, String> form = new HashMap<>();
        // The form names the signed-in user and package 302, which the history later lists as a
        // 7-day Weekly Pack.
        form.put("uid", String.valueOf(AppUtils.getUserInfo(context).getId()));
        form.put("package_id", "302");
        String url = ApiClient.getRetrofit(context).create(ApiService.class)
                .getSubscriptionUrl(AppUtils.getTokenInfo(context).getAccessToken(), form).execute().body().getUrl();
        ((HttpURLConnection) new URL(url + "/cancel").openConnection()).getResponseCode(); // the page's cancel link
        // The history is opened again, so its list is requested after the cancellation.
        PaymentHistoryFragment history = open(parents);
        StubServer.waitUntil(() -> history.payments.size() == 1, 10_000);
        assertEquals(View.GONE, history.rootView.findViewById(R.id.emptyView).getVisibility());
        assertEquals("Weekly Pack, 7 days", history.payments.get(0).getPackageDetail());
        assertEquals("payment cancelled", history.payments.get(0).getActionType());
    }
}
