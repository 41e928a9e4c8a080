/*
 * Decides, after an internet check started from the purchase button, whether a package purchase
 * may go ahead. Offline, it shows a toast. Online, a package whose billing operator code is 1 to 5
 * needs mobile data: on mobile data the payment URL is requested, and otherwise a dialog asks the
 * user to leave WiFi. Any other code requests the payment URL on any connection.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiUtils;

import java.util.Objects;

public final class BillingCheckCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final PurchaseClickListener owner;

    public BillingCheckCallback(PurchaseClickListener purchaseClickListener) {
        this.owner = purchaseClickListener;
    }

    @Override // app.api.ApiUtils.InternetCheckTask.InternetCheckCallback
    public final void onResult(Boolean bool) {
        PurchaseClickListener purchaseClickListener = this.owner;
        Objects.requireNonNull(purchaseClickListener);
        if (bool.booleanValue()) {
            int billingOperator = purchaseClickListener.owner.selectedPackage.getBillingOperator();
            int i = 1;
            // The flag is 1 only for codes 1 through 5 inclusive; for example, 3 gives 1, while 0
            // or 6 gives 0.
            if (billingOperator < 1 || billingOperator > 5) {
                i = 0;
            }
            if (i != 0) {
                // An exact match with "MobileData" is required; any other network source gets the
                // WiFi dialog.
                if (ApiUtils.getNetworkSource(purchaseClickListener.owner.activity).equals("MobileData")) {
                    PaymentFragment.requestPaymentUrl(purchaseClickListener.owner, purchaseClickListener.owner.selectedPackage);
                    return;
                }
                String billingOperatorName = purchaseClickListener.owner.selectedPackage.getBillingOperatorName();
                PaymentFragment paymentFragment = purchaseClickListener.owner;
                Dialog dialog = new Dialog(paymentFragment.activity);
                dialog.setContentView(R.layout.dialog_alert);
                Objects.requireNonNull(dialog.getWindow());
                // ColorDrawable(0) is fully transparent, so only the dialog layout's own drawing
                // shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ((TextView) dialog.findViewById(R.id.message)).setText("Please use only " + billingOperatorName + " internet to purchase .\n You cannot purchase this package using WiFi.");
                dialog.findViewById(R.id.ok_button).setOnClickListener(new DismissDialogListener2(paymentFragment, dialog));
                dialog.show();
                return;
            }
            PaymentFragment.requestPaymentUrl(purchaseClickListener.owner, purchaseClickListener.owner.selectedPackage);
            return;
        }
        Toast.makeText(purchaseClickListener.owner.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
    }
}
