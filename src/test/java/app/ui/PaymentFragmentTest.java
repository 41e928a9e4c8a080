/*
 * Exercises the plan builder reached from the parents area's payment-status button. Tapping
 * validity, child-count and operator rows updates the shown validity, kids and price. The pay
 * button then either starts PaymentWebActivity with the package, the operator id and the starting
 * activity as extras, or stops with a toast or a dialog. setUp signs in with one child and calls
 * StubServer.network(false); the third test switches it to true before opening, and paying through
 * a mobile operator is then held by a dialog. Promo codes go through the text field and the apply
 * button, and applyPromo waits for OkHttp's dispatcher to go idle before results are read.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import app.network.ApiClient;
import okhttp3.OkHttpClient;
import testsupport.Session;
import testsupport.StubServer;

/** The plan builder of the parents area: validity, children, operator, promo code, pay. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ParentsActivity parents;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signInWithChild();
        StubServer.network(false);
    }

    /** The parents area as HomeActivity opens it, and its payment-status button (code 18). */
    private PaymentFragment open() {
        parents = Robolectric.buildActivity(ParentsActivity.class, new Intent(context, ParentsActivity.class)).setup().get();
        // Clicking the payment-status button is what puts the plan builder into main_container.
        parents.findViewById(R.id.text_btn_status).performClick();
        StubServer.advance(0);
        PaymentFragment plan = (PaymentFragment) parents.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Waiting for dayValidityAdapter to be set keeps callers from tapping rows before the
        // validity list has an adapter.
        StubServer.waitUntil(() -> plan.dayValidityAdapter != null, 10_000);
        return plan;
    }

    private static void tap(RecyclerView list, int position) {
        // RecyclerView creates and binds row views only during layout. Measuring and laying it out
        // at 1000 x 1000 px first lets findViewHolderForAdapterPosition return a holder for these
        // short lists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void applyPromo(PaymentFragment plan, String code) {
        plan.promoCodeInput.setText(code);
        plan.applyPromoButton.performClick();
        // The promo check is an HTTP call on the shared client. Once its dispatcher has no running
        // calls, advance(0) lets the reply's main-thread callback run before the price or error is
        // read.
        StubServer.waitUntil(() -> ((OkHttpClient) ApiClient.retrofit.callFactory()).dispatcher().runningCallsCount() == 0, 10_000);
        StubServer.advance(0);
    }

    private Intent paymentPage() {
        StubServer.waitUntil(() -> Shadows.shadowOf(parents).peekNextStartedActivity() != null, 10_000);
        Intent web = Shadows.shadowOf(parents).getNextStartedActivity();
        assertEquals(PaymentWebActivity.class.getName(), web.getComponent().getClassName());
        return web;
    }

    @Test
    public void aChosenPlanOpensItsPaymentPage() {
        PaymentFragment plan = open();
        tap(plan.dayValidityRecycler, 1);   // 7 days
        tap(plan.profileRecycler, 1);       // 2 children
        tap(plan.operatorRecycler, 1);      // Robi
        assertEquals("7 Days", plan.validityText.getText().toString());
        assertEquals("2 Kids", plan.kidsText.getText().toString());
        // 7 days for 2 children through Robi costs 25.0 tk, and the same figure ends the
        // PACKAGE_NAME extra below.
        assertEquals("25.0 tk", plan.priceText.getText().toString());
        plan.couponButton.performClick();
        Intent web = paymentPage();
        assertEquals("Weekly Pack/7 Days 25.0", web.getStringExtra("PACKAGE_NAME"));
        // Robi, the second operator row, is sent as billing operator id 2.
        assertEquals("2", web.getStringExtra("BILLING_OPERATOR_ID"));
        assertEquals("ParentsActivity", web.getStringExtra("starting_activity"));
    }

    @Test
    public void thePromoCutIsCappedAndCountsOnlyForItsOperator() throws Exception {
        PaymentFragment plan = open();
        applyPromo(plan, "SPRING2020");
        // An expired code is reported as promoCodeLayout's error rather than changing the price.
        assertEquals("This promo code has expired", plan.promoCodeLayout.getError().toString());
        tap(plan.monthValidityRecycler, 1); // 90 days
        tap(plan.profileRecycler, 0);
        tap(plan.operatorRecycler, 0);      // Grameenphone
        applyPromo(plan, "WELCOME25");      // 25 % for Robi, at most 40 Tk
        // Grameenphone gets no cut from WELCOME25, so the 90-day, one-child plan keeps its full
        // 399.0 tk.
        assertEquals("399.0 tk", plan.priceText.getText().toString());
        tap(plan.operatorRecycler, 1);      // Robi
        // 25% of 399 is 99.75, which is above the 40 Tk cap, so the price drops by 40 to 359.
        // 40/399 is about 10.03%, shown as 10%.
        assertEquals("359.0 tk", plan.priceText.getText().toString());
        assertEquals("You Save 10%", plan.savingsText.getText().toString());
        plan.couponButton.performClick();
        // The payment URL is fetched and the whole page is read as one token, since \A matches
        // only the start of input.
        String page = new Scanner(new URL(paymentPage().getStringExtra("PAYMENT_URL")).openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        // The page is passed as the failure message, so a mismatch shows what the server listed.
        assertTrue(page, page.contains("promo WELCOME25: -40.00 Tk"));
    }

    @Test
    public void payingNeedsAnOperatorAndChildrenAndMobileDataForMobileOperators() {
        StubServer.network(true);
        PaymentFragment plan = open();
        plan.couponButton.performClick();
        // With nothing chosen, the missing operator is the first thing reported.
        assertEquals("Please billing operator", ShadowToast.getTextOfLatestToast());
        tap(plan.dayValidityRecycler, 0);   // 1 day, for one child
        tap(plan.operatorRecycler, 1);      // Robi
        tap(plan.profileRecycler, 2);       // 4 children: more than the plan allows, not taken
        plan.couponButton.performClick();
        assertEquals("Please select number of child profile", ShadowToast.getTextOfLatestToast());
        tap(plan.profileRecycler, 0);
        plan.couponButton.performClick();
        // Only once a plan, an operator and a child count are set does the mobile-data check run.
        // With network(true) it opens a dialog instead of the payment page.
        StubServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null, 10_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().startsWith("Please use only Robi internet"));
        // No activity has been started while the dialog is showing.
        assertNull(Shadows.shadowOf(parents).getNextStartedActivity());
        tap(plan.operatorRecycler, 3);      // card or wallet: any network
        plan.couponButton.performClick();
        // Card or wallet is sent as operator id 7 and is not held by the dialog.
        assertEquals("7", paymentPage().getStringExtra("BILLING_OPERATOR_ID"));
    }
}
