/*
 * Result handler for an internet check in PaymentHistoryFragment. Online triggers the payment
 * history request; offline shows a short toast using the fragment's stored activity as context.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask;

public final class ConnectionRetryCallback implements InternetCheckTask.InternetCheckCallback {
    public final PaymentHistoryFragment host;

    @Override
    public final void onResult(Boolean hasInternet) {
        PaymentHistoryFragment f=this.host;
        // hasInternet is a boxed Boolean, so a null result throws when it is unboxed here.
        if (hasInternet) {
            f.requestPaymentHistory();
        } else {
            Context context = f.activity;
            Toast.makeText(context, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }

    public ConnectionRetryCallback(PaymentHistoryFragment fragment) {
        this.host = fragment;
    }
}
