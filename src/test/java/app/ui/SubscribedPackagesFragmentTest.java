/*
 * Tests the subscriptions tab of the parents area, opened through the item2 button once the home's
 * requests have finished. The first test starts and declines a payment for package 103. It expects
 * the empty card, a hidden packages title, and the declined payment listed as a 30-day Monthly
 * Pack. The second test swaps ApiClient.retrofit for a copy whose interceptor records every
 * request's path and form and injects two subscribed packages into the subscribed-packages reply.
 * It then stops auto-renewal on the monthly pack, pays again for the ended weekly pack and opens
 * the offers page through change package, putting the original Retrofit back at the end.
 */
package app.ui;

import static com.renlabex.j_activity.ParentsActivityTest.expireToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.j_activity.ParentsActivity;
import com.renlabex.mkiddo.PaymentWebActivity;
import com.renlabex.v2_mkiddo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import testsupport.Session;
import testsupport.StubServer;

/** The subscriptions tab of the parents area: subscribed packages, payments, stop auto-renewal. */
@RunWith(RobolectricTestRunner.class)
public class SubscribedPackagesFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signInWithChild();
    }

    private SubscribedPackagesFragment openTab() {
        ParentsActivity parents = Robolectric.buildActivity(ParentsActivity.class,
                new Intent(context, ParentsActivity.class)).setup().get();
        // the parents' home has its children before the tab changes
        StubServer.waitUntil(() -> ((OkHttpClient) ApiClient.getRetrofit(context).callFactory()).dispatcher().runningCallsCount() == 0, 10_000);
        // Retrofit delivers its replies on the main thread, so advance(0) lets the home's
        // callbacks run before the tab is switched.
        StubServer.advance(0);
        parents.findViewById(R.id.item2).performClick();
        StubServer.advance(0);
        return (SubscribedPackagesFragment) parents.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // RecyclerView binds rows only during layout. Laying it out at 1000 x 2000 px gives both
        // rows holders, which findViewHolderForAdapterPosition needs.
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void withoutASubscriptionTheTabShowsTheEmptyCardAndThePayments() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("uid", String.valueOf(AppUtils.getUserInfo(context).getId()));
        form.put("package_id", "103");
        String url = ApiClient.getRetrofit(context).create(ApiService.class)
                .getSubscriptionUrl(AppUtils.getTokenInfo(context).getAccessToken(), form).execute().body().getUrl();
        ((HttpURLConnection) new URL(url + "/pay").openConnection()).getResponseCode(); // the page's pay link: declined
        SubscribedPackagesFragment tab = openTab();
        // The wait ends only when both the declined payment is listed and the empty card is
        // showing.
        StubServer.waitUntil(() -> tab.payments.size() == 1 && tab.emptyCard.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.GONE, tab.packagesTitle.getVisibility());
        assertEquals("Monthly Pack, 30 days", ((TextView) row(tab.paymentRecycler, 0).findViewById(R.id.package_detail)).getText().toString());
    }

    @Test
    public void stopAutoRenewSendsThePackageChangeOpensOffersAndAnEndedPackagePaysAgain() {
        // ApiClient.retrofit is a static field used by the app's requests. The original is kept so
        // the finally block can put it back for later tests.
        Retrofit real = ApiClient.getRetrofit(context);
        // Each request is recorded as its encoded path, a "?" and its form body. That lets later
        // checks search for "/unsubscribe?" together with "package_id=103" and count
        // subscribed-packages calls.
        List<String> sent = new ArrayList<>();
        // test code stands in for subscriptions the stand-in server never starts (it answers unpaid)
        String subscribed = "[{\"package_id\":103,\"tittle\":\"Monthly Pack\",\"package_type\":\"auto-renewal\","
                + "\"subscription_status\":\"Registered\",\"is_auto_stopped\":0,\"billing_operator\":1,\"validity\":30,\"remaining_day\":12,\"lastChangedAmount\":99},"
                + "{\"package_id\":202,\"tittle\":\"Weekly Pack\",\"package_type\":\"one-time\",\"subscription_status\":\"Registered\","
                + "\"is_auto_stopped\":0,\"billing_operator\":2,\"validity\":7,\"remaining_day\":0,\"lastChangedAmount\":25}]";
        // newBuilder copies both the Retrofit and its OkHttpClient, so the original client stays
        // without the interceptor.
        ApiClient.retrofit = real.newBuilder().client(((OkHttpClient) real.callFactory()).newBuilder().addInterceptor(chain -> {
            Buffer form = new Buffer();
            // writeTo copies the form into a Buffer so it can be read as UTF-8 text while the same
            // request still proceeds.
            chain.request().body().writeTo(form);
            sent.add(chain.request().url().encodedPath() + "?" + form.readUtf8());
            okhttp3.Response reply = chain.proceed(chain.request());
            // Replies other than subscribed-packages pass through unchanged.
            if (!chain.request().url().encodedPath().endsWith("subscribed-packages")) return reply;
            // The injected list holds package 103, auto-renewal with 12 days left on operator 1,
            // and package 202, one-time with 0 days left on operator 2. The swap matches only the
            // exact text "packages": [] with one space. Because string() consumes the reply body,
            // a new body with the same content type is built.
            String body = reply.body().string().replace("\"packages\": []", "\"packages\": " + subscribed);
            return reply.newBuilder().body(ResponseBody.create(body, reply.body().contentType())).build();
        }).build()).build();
        try {
            SubscribedPackagesFragment tab = openTab();
            StubServer.waitUntil(() -> tab.packages.size() == 2, 10_000);
            View monthly = row(tab.packagesRecycler, 0);
            View weekly = row(tab.packagesRecycler, 1);
            // Only the auto-renewal package has an auto-renew card; the one-time weekly pack hides
            // it.
            assertEquals(View.VISIBLE, monthly.findViewById(R.id.autoRenewCard).getVisibility());
            assertEquals(View.GONE, weekly.findViewById(R.id.autoRenewCard).getVisibility());
            monthly.findViewById(R.id.autoRenewCard).performClick();
            // headerView shows after this tap and must hide again on packageButton3 below.
            assertEquals(View.VISIBLE, tab.headerView.getVisibility());
            expireToken(); // the tap refreshes the token first, then stops the renewal
            tab.packageButton3.performClick();
            assertEquals(View.GONE, tab.headerView.getVisibility());
            // Waits until an unsubscribe for package 103 has been sent and the client is idle, so
            // advance(0) can then run the reply's callback.
            StubServer.waitUntil(() -> sent.stream().anyMatch(r -> r.contains("/unsubscribe?") && r.contains("package_id=103"))
                    && ((OkHttpClient) ApiClient.retrofit.callFactory()).dispatcher().runningCallsCount() == 0, 10_000);
            StubServer.advance(0);
            // the stand-in refuses (no subscription to stop): the list is not requested again
            assertEquals(1, sent.stream().filter(r -> r.contains("subscribed-packages")).count());

            // Package 202 has 0 days left, and its payment card leads to the payment page.
            weekly.findViewById(R.id.paymentCard).performClick();
            StubServer.waitUntil(() -> Shadows.shadowOf(tab.activity).peekNextStartedActivity() != null, 10_000);
            Intent web = Shadows.shadowOf(tab.activity).getNextStartedActivity();
            assertEquals(PaymentWebActivity.class.getName(), web.getComponent().getClassName());
            // The operator id matches billing_operator 2 in the injected entry.
            assertEquals("2", web.getStringExtra("BILLING_OPERATOR_ID"));
            assertTrue(web.getStringExtra("PAYMENT_URL").contains("/pay/"));
            monthly.findViewById(R.id.changePackageCard).performClick();
            // changePackageCard fills headlineText with the package's title in quotes.
            assertTrue(tab.headlineText.getText().toString().contains("\"Monthly Pack\" plan"));
            tab.packageButton1.performClick();   // change: the offers page
            StubServer.advance(0);
            // The offers page replaces the tab in main_container, found through the tab's parent
            // fragment manager.
            assertTrue(tab.getParentFragmentManager().findFragmentById(R.id.main_container) instanceof OfferPageFragment);
        } finally {
            // Restored in finally so a failed assertion does not leave the intercepting client in
            // the static field for later tests.
            ApiClient.retrofit = real;
        }
    }
}
