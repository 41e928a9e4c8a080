/*
 * Connectivity callback that decides whether an OfferPageFragment may request a payment URL for
 * the chosen package. For child counts from 1 to 5, the request goes ahead only over mobile data.
 * On any other network, a dialog names the package's billing operator and asks for that operator's
 * internet instead. Counts outside 1 to 5 request the URL on any network, and offline shows a
 * toast.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiUtils;

import com.renlabex.v2_mkiddo.R;

import java.util.Objects;

public final class PurchaseNetworkCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final OfferPageFragment owner;
    public final String childCountText;
    public final com.renlabex.v2_mkiddo.model.Package packageModel;

    public PurchaseNetworkCallback(OfferPageFragment owner, String childCountText, com.renlabex.v2_mkiddo.model.Package packageModel) {
        this.owner = owner;
        this.childCountText = childCountText;
        this.packageModel = packageModel;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        OfferPageFragment data = owner;
        String token = childCountText;
        com.renlabex.v2_mkiddo.model.Package selectedPackage = packageModel;

        if (isConnected) {
            // childCountText must be a decimal integer, or Integer.parseInt throws.
            int childCount = Integer.parseInt(token);
            // 1 to 5 children may only be purchased over mobile data
            if (!(childCount < 1 || childCount > 5)) {
                // Only the exact string MobileData counts as mobile data.
                String networkSource = ApiUtils.getNetworkSource(data.activity);
                if (networkSource.equals("MobileData")) {
                    data.requestPaymentUrl(selectedPackage, token);
                    return;
                }

                String operatorString = selectedPackage.getBillingOperatorName();
                final Dialog disableDialog = new Dialog(data.activity);
                disableDialog.setContentView(R.layout.dialog_operator_check);

                Window window = disableDialog.getWindow();
                // Throws NullPointerException if the dialog has no window, before anything is
                // shown.
                Objects.requireNonNull(window);
                // A transparent window background replaces the dialog's default background around
                // the layout.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView textView = disableDialog.findViewById(R.id.simalert);
                textView.setText(
                        "Please use only "
                                + operatorString
                                + " internet to purchase .\n"
                                + " You cannot purchase this package using WiFi."
                );
                View disableDialogButton = disableDialog.findViewById(R.id.okalert);
                // The OK button gets a DismissDialogListener built from the fragment and this
                // dialog; no payment request is made on this path.
                disableDialogButton.setOnClickListener(new DismissDialogListener(data, disableDialog));
                disableDialog.show();
                return;
            }

            data.requestPaymentUrl(selectedPackage, token);
            return;
        }

        Toast.makeText(data.getContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
    }
}
