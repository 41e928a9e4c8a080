/*
 * Receives the result of an InternetCheckTask for PaymentHistoryFragment. When connected it asks
 * the fragment to request its payment history; otherwise it shows a short toast on the fragment's
 * activity.
 */
package app.ui;

import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask;

import java.util.Objects;

public final class ConnectivityResultCallback implements InternetCheckTask.InternetCheckCallback {
    public final PaymentHistoryFragment fragment;

    public ConnectivityResultCallback(PaymentHistoryFragment paymentHistoryFragment) {
        this.fragment = paymentHistoryFragment;
    }

    @Override
    public final void onResult(Boolean bool) {
        PaymentHistoryFragment owner = this.fragment;
        Objects.requireNonNull(owner);
        // bool must be non-null, since unboxing a null Boolean throws.
        if (bool.booleanValue()) {
            owner.requestPaymentHistory();
        } else {
            Toast.makeText(owner.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
