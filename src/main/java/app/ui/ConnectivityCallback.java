/*
 * Receives the result of an internet check for a PaymentFragment: it loads offer packages when
 * online and shows a short toast otherwise.
 */
package app.ui;

import android.widget.Toast;

import app.api.ApiUtils;

import java.util.Objects;

public final class ConnectivityCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final PaymentFragment activity;

    public ConnectivityCallback(PaymentFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean bool) {
        PaymentFragment paymentFragment = this.activity;
        Objects.requireNonNull(paymentFragment);
        // The Boolean is unboxed here, so a null result would throw instead of taking either
        // branch.
        if (bool) {
            paymentFragment.requestOfferPackages();
        } else {
            Toast.makeText(paymentFragment.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
