/*
 * Exercises PaymentWebActivity's WebViewClient against pages served by StubServer. The first test
 * loads a payment page and finds its pay link by regex in HTML fetched directly. It passes that
 * link to shouldOverrideUrlLoading, then reads the link's redirect target without following it and
 * passes that as well. That closes the web screen and opens PaymentStatusActivity, which fails
 * after one check. The second test covers the client's other routes: PDF links open an outside
 * viewer, other hosts load in place, and visited portal pages are reloaded with an app marker
 * appended.
 */
package com.renlabex.mkiddo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download.AppUtils;
import app.network.ApiClient;
import testsupport.Session;
import testsupport.StubServer;

/** The payment page in the WebView, its return to the portal host, and the status check. */
@RunWith(RobolectricTestRunner.class)
public class PaymentWebActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signInWithChild();
    }

    @Test
    public void aDeclinedPaymentEndsOnTheFailureView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The payment created for these arguments; its URL must be the first thing the WebView
        // loads.
        String url = Session.paymentUrl("103", "1");
        Intent intent = new Intent(context, PaymentWebActivity.class).putExtra("PAYMENT_URL", url)
                .putExtra("PACKAGE_NAME", " 99.0").putExtra("PAYMENT_AMOUNT", "99.0").putExtra("BILLING_OPERATOR_ID", "1")
                .putExtra("starting_activity", "PaymentActivity");
        PaymentWebActivity web = Robolectric.buildActivity(PaymentWebActivity.class, intent).setup().get();
        assertEquals(url, Shadows.shadowOf(web.webView).getLastLoadedUrl());

        // The page is fetched outside the WebView, which does not render under Robolectric, to
        // find the link a user would tap.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // The \A delimiter makes next() return the whole stream as a single token.
        String html = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Captures the first href value that ends in /pay.
        Matcher pay = Pattern.compile("href=\"([^\"]+/pay)\"").matcher(html);
        assertTrue(pay.find());
        WebViewClient client = Shadows.shadowOf(web.webView).getWebViewClient();
        // True means the client handled the navigation itself by loading the link into the same
        // WebView, as the next assertion shows.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, pay.group(1)));
        assertEquals(pay.group(1), Shadows.shadowOf(web.webView).getLastLoadedUrl());

        HttpURLConnection click = (HttpURLConnection) new URL(pay.group(1)).openConnection();
        // Redirects are not followed, so the Location header (the portal return address) can be
        // read and given to the client as the WebView would meet it.
        click.setInstanceFollowRedirects(false);
        String portal = click.getHeaderField("Location");
        // Reaching the portal host finishes the web screen and starts the status screen with that
        // same address.
        client.shouldOverrideUrlLoading(web.webView, portal);
        assertTrue(web.isFinishing());
        PaymentStatusActivity status = StubServer.follow(web, PaymentStatusActivity.class).get();
        assertEquals(portal, status.paymentStatusUrl);
        // The check runs 10 s after the screen opens. waitUntil covers the server round trip, and
        // the extra 3 s let the screen finish.
        StubServer.advance(10_000);
        StubServer.waitUntil(() -> status.failureLayout.getVisibility() == View.VISIBLE, 10_000);
        StubServer.advance(3_000);
        assertTrue(status.isFinishing());
        assertEquals(0, (int) AppUtils.getUserInfo(context).getPaymentStatus());
    }

    @Test
    public void pdfLinksOpenOutsideAndPortalPagesCarryTheAppMarker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PaymentWebActivity web = Robolectric.buildActivity(PaymentWebActivity.class, new Intent(context, PaymentWebActivity.class)
                .putExtra("PAYMENT_URL", StubServer.start() + "/pay/1")).setup().get();
        WebViewClient client = Shadows.shadowOf(web.webView).getWebViewClient();
        // The PDF check ignores case: the upper-case extension is still caught and sent as a VIEW
        // intent typed application/pdf.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://billing.example/terms.PDF"));
        Intent pdf = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        // A host that merely contains the portal name is loaded exactly as given.
        client.shouldOverrideUrlLoading(web.webView, "https://notstoryportal.example/plans");
        assertEquals("https://notstoryportal.example/plans", Shadows.shadowOf(web.webView).getLastLoadedUrl());
        // A visited portal page that already has a query gets src=app joined with &, and the
        // screen stays open.
        client.doUpdateVisitedHistory(web.webView, "https://storyportal.example/plans?x=1", false);
        assertEquals("https://storyportal.example/plans?x=1&src=app", Shadows.shadowOf(web.webView).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }
}
