/*
 * Drives PaymentStatusActivity through its delayed status checks against StubServer, with a
 * signed-in account that has a child. openStatus builds the screen with the extras the payment
 * flow passes, including a portal return address whose payment_id is the last path segment of a
 * payment URL the session creates. check moves the clock forward, then waits until the check
 * counter reaches the expected value and OkHttp has no call running. One test leaves the payment
 * unanswered through four checks until the screen fails. The other rewrites the status reply so
 * the user is saved as paid and home is restarted.
 */
package com.renlabex.mkiddo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.v2_mkiddo.model.ApiTokenModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


import app.download.AppUtils;
import app.network.ApiClient;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import testsupport.Session;
import testsupport.StubServer;

/** The status check after the payment page has returned to the portal host. */
@RunWith(RobolectricTestRunner.class)
public class PaymentStatusActivityTest {
    /**
     * The Robolectric application, used to build intents and to read the saved token and user
     * info.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Every test starts from a running StubServer and a signed-in account with a child, which
        // openStatus and the token and user reads depend on.
        StubServer.start();
        Session.signInWithChild();
    }

    /** The status screen for a payment that was started and not answered, as PaymentWebClient opens it. */
    private PaymentStatusActivity openStatus() throws Exception {
        // The part after the last slash of the payment URL becomes the payment_id, so a URL ending
        // in /pay/17 gives payment_id=17.
        String url = Session.paymentUrl("203", "2");
        String portal = "https://storyportal.example/payment/return?payment_id=" + url.substring(url.lastIndexOf('/') + 1);
        // setup() takes the activity through create, start and resume, so its first check is
        // already waiting when the test starts moving the clock.
        return Robolectric.buildActivity(PaymentStatusActivity.class, new Intent(context, PaymentStatusActivity.class)
                .putExtra("PAYMENT_AMOUNT", "99.0").putExtra("PACKAGE_NAME", " 99.0").putExtra("PARENT_ACTIVITY", "PaymentActivity")
                .putExtra("BILLING_OPERATOR_ID", "2").putExtra("PAYMENT_STATUS_URL", portal)).setup().get();
    }

    /** Runs the delayed check and waits until the server's answer has been handled. */
    private static void check(PaymentStatusActivity status, long delay, int count) {
        // Moves the clock by delay so the pending check fires: 10 s for the first check and 20 s
        // for each later one.
        StubServer.advance(delay);
        // The count alone would not show that the request it started has finished, so the shared
        // Retrofit client's dispatcher must also have no calls in flight.
        StubServer.waitUntil(() -> status.paymentCheckCount == count
                && ((OkHttpClient) ApiClient.retrofit.callFactory()).dispatcher().runningCallsCount() == 0, 10_000);
        // Advancing by zero runs tasks that are already due, such as work posted back by the
        // reply, without moving the clock.
        StubServer.advance(0);
    }

    @Test
    public void anUnansweredPaymentIsCheckedFourTimesThenFails() throws Exception {
        PaymentStatusActivity status = openStatus();
        assertEquals(View.VISIBLE, status.statusText.getVisibility());
        ApiTokenModel token = AppUtils.getTokenInfo(context);
        token.setApiCallTime(0L);   // expired: the first check refreshes it first
        AppUtils.saveApiToken(context, token);
        check(status, 10_000, 1);
        assertTrue(AppUtils.isAccessTokenValid(context));
        // Checks after the first come 20 s apart.
        check(status, 20_000, 2);
        check(status, 20_000, 3);
        // After three unanswered checks the failure view is still hidden; the fourth check shows
        // it.
        assertEquals(View.GONE, status.failureLayout.getVisibility());
        check(status, 20_000, 4);
        assertEquals(View.VISIBLE, status.failureLayout.getVisibility());
        // Three seconds after the failure view appears the screen finishes, and the saved user
        // keeps payment status 0.
        StubServer.advance(3_000);
        assertTrue(status.isFinishing());
        assertEquals(0, (int) AppUtils.getUserInfo(context).getPaymentStatus());
    }

    @Test
    public void aPaidReplySavesThePaidUserAndGoesHome() throws Exception {
        // The original Retrofit is kept so that finally can restore the shared static field;
        // otherwise later tests in this JVM would keep the rewriting client.
        Retrofit real = ApiClient.getRetrofit(context);
        // test code, not the app, makes the reply paid: the stand-in server only answers unpaid
        ApiClient.retrofit = real.newBuilder().client(((OkHttpClient) real.callFactory()).newBuilder().addInterceptor(chain -> {
            // Every request goes through, and only replies whose path ends in check-payment-status
            // are altered.
            okhttp3.Response reply = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("check-payment-status")) return reply;
            // A response body can be read only once, so it is read to a string and rebuilt with
            // the same content type. Only the exact text "payment_status": 0, with one space, is
            // turned into 1.
            String body = reply.body().string().replace("\"payment_status\": 0", "\"payment_status\": 1");
            return reply.newBuilder().body(ResponseBody.create(body, reply.body().contentType())).build();
        }).build()).build();
        try {
            PaymentStatusActivity status = openStatus();
            // One check is enough here: a paid reply shows the success view and saves the user
            // with payment status 1.
            check(status, 10_000, 1);
            assertEquals(View.VISIBLE, status.successLayout.getVisibility());
            assertEquals(1, (int) AppUtils.getUserInfo(context).getPaymentStatus());
            // After 3 s the screen starts HomeActivity as a new task that clears the old one.
            StubServer.advance(3_000);
            Intent home = Shadows.shadowOf(status).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        } finally {
            ApiClient.retrofit = real;
        }
    }
}
