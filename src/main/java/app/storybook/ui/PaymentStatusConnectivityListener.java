/*
 * Connectivity callback for the payment status screen: when online, it asks the activity to
 * request payment status; when offline, it shows a short "No internet connection found" toast and
 * requests nothing.
 */
package app.storybook.ui;

import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback;

import com.renlabex.mkiddo.PaymentStatusActivity;

public final class PaymentStatusConnectivityListener implements InternetCheckCallback {
    public final PaymentStatusActivity activity;

    public PaymentStatusConnectivityListener(PaymentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        if (isConnected) {
            activity.requestPaymentStatus();
        } else {
            Toast.makeText(activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
