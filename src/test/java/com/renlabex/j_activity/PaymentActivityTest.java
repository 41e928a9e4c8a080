/*
 * Opens PaymentActivity as home opens it and works its offer card, promo code field, package and
 * operator choice and purchase button. It checks the extras on the PaymentWebActivity intent that
 * the purchase starts. setUp starts the stub server, signs in with a child and calls
 * StubServer.network(false). Only the last test switches this to true before opening, for the
 * Wi-Fi case. open returns only once the offer title has text, so every test starts after the
 * offers have loaded. paymentPage waits for the started intent and checks that it targets
 * PaymentWebActivity.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.mkiddo.PaymentWebActivity;
import com.renlabex.mkiddo.R;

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

import testsupport.Session;
import testsupport.StubServer;

/** The offers page as HomeActivity opens it: packages, promo code, operator, buy. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    /**
     * The application context, used to build the start intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signInWithChild();
        StubServer.network(false);
    }

    private PaymentActivity open() {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class,
                new Intent(context, PaymentActivity.class)).setup().get();
        TextView title = activity.findViewById(R.id.offerTitleText);
        // The offer title fills in asynchronously; an empty title means the offers have not
        // arrived yet.
        StubServer.waitUntil(() -> title.getText().length() > 0, 10_000);
        return activity;
    }

    private static Intent paymentPage(PaymentActivity activity) {
        // The purchase start can come after asynchronous work. peek leaves the intent queued while
        // waiting, and get then takes it.
        StubServer.waitUntil(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null, 10_000);
        Intent web = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentWebActivity.class.getName(), web.getComponent().getClassName());
        return web;
    }

    @Test
    public void theOfferCardBuysTheAutoRenewalPackage() {
        PaymentActivity activity = open();
        assertEquals("Learn and play every day", ((TextView) activity.findViewById(R.id.offerTitleText)).getText().toString());
        activity.findViewById(R.id.offerSelectLayout).performClick();
        activity.findViewById(R.id.purchaseButton).performClick();
        Intent web = paymentPage(activity);
        // The amount and operator id travel as strings: the offer card buys 99.0 through operator
        // 1.
        assertEquals("99.0", web.getStringExtra("PAYMENT_AMOUNT"));
        assertEquals("1", web.getStringExtra("BILLING_OPERATOR_ID"));
        assertEquals("PaymentActivity", web.getStringExtra("starting_activity"));
    }

    @Test
    public void aPromoCodeShowsItsDiscountAndGoesWithThePayment() throws Exception {
        PaymentActivity activity = open();
        EditText code = activity.findViewById(R.id.promoCodeInput);
        code.setText("NOPE");
        activity.findViewById(R.id.applyPromoButton).performClick();
        StubServer.waitUntil(() -> activity.findViewById(R.id.secondaryLayout).getVisibility() == View.VISIBLE, 10_000);
        // An unknown code shows the secondary layout with this message instead of a discount.
        assertEquals("This promo code is not valid", ((TextView) activity.findViewById(R.id.itemViewOne)).getText().toString());

        // The surrounding spaces are trimmed, so the code is shown as KIDDO10. The discount is 10%
        // of 99.0, which is 9.90; that is below the 15.0 cap, so the cap does not apply.
        code.setText(" KIDDO10 ");
        activity.findViewById(R.id.applyPromoButton).performClick();
        StubServer.waitUntil(() -> activity.findViewById(R.id.promoLayout).getVisibility() == View.VISIBLE, 10_000);
        assertEquals("KIDDO10", ((TextView) activity.findViewById(R.id.detail_view2)).getText().toString());
        // The trailing space is part of the text as the activity builds it.
        assertEquals("10% Discount ", ((TextView) activity.findViewById(R.id.detail_view3)).getText().toString());
        assertEquals("max limit 15.0tk", ((TextView) activity.findViewById(R.id.detail_view4)).getText().toString());
        activity.findViewById(R.id.offerSelectLayout).performClick();
        activity.findViewById(R.id.purchaseButton).performClick();
        // Fetches the page served at PAYMENT_URL. The \A delimiter matches only at the start of
        // input, so next() returns the whole stream as one token.
        String page = new Scanner(new URL(paymentPage(activity).getStringExtra("PAYMENT_URL")).openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        // The page itself is the failure message, so a mismatch shows what was served.
        assertTrue(page, page.contains("promo KIDDO10: -9.90 Tk"));
    }

    @Test
    public void withoutAutoRenewTheChosenOperatorsOneTimePackageIsBought() {
        PaymentActivity activity = open();
        activity.findViewById(R.id.cardRadio).performClick();
        activity.findViewById(R.id.purchaseButton).performClick();
        // Choosing the card option and buying before any package is picked only shows this toast.
        assertEquals("Please select a package", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.offerSelectLayout).performClick();
        activity.findViewById(R.id.purchaseButton).performClick();
        // With auto renewal off, buying asks for an operator in an overlay that lists four.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.operatorOverlay).getVisibility());
        RecyclerView operators = activity.findViewById(R.id.selectOperatorRecyclerView);
        assertEquals(4, operators.getAdapter().getItemCount());
        // Measured and laid out by hand so the list creates view holders; measure(0, 0) passes
        // UNSPECIFIED specs, then a 1000 by 200 box.
        operators.measure(0, 0);
        operators.layout(0, 0, 1000, 200);
        operators.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.operatorOverlay).getVisibility());
        Intent web = paymentPage(activity);
        // The operator at position 1 gives operator id 2 and that operator's one-time price of
        // 109.0, and the overlay closes.
        assertEquals("2", web.getStringExtra("BILLING_OPERATOR_ID"));
        assertEquals("109.0", web.getStringExtra("PAYMENT_AMOUNT"));
    }

    @Test
    public void onWifiAMobileOperatorsPackageIsNotBought() {
        // Set before open so the activity sees this network state from the start.
        StubServer.network(true);
        PaymentActivity activity = open();
        activity.findViewById(R.id.offerSelectLayout).performClick();
        activity.findViewById(R.id.purchaseButton).performClick();
        // A warning dialog appears instead of the payment page; its OK button closes it and no
        // activity is started.
        StubServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null, 10_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.simalert)).getText().toString()
                .startsWith("Please use only Grameenphone internet"));
        dialog.findViewById(R.id.okalert).performClick();
        assertTrue(!dialog.isShowing());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
