package app.storybook.ui;

import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback;

import com.renlabex.mkiddo.PaymentStatusActivity;

/**
 * Same as the single retry listener, for the checks retried after a pending status; online
 * re-requests status, offline toasts.
 */
public final class PaymentStatusNestedRetryListener implements InternetCheckCallback {
    public final PaymentStatusActivity activity;

    public PaymentStatusNestedRetryListener(PaymentStatusActivity activity) {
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
