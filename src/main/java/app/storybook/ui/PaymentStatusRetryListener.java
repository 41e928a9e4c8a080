package app.storybook.ui;

import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback;

import com.renlabex.mkiddo.PaymentStatusActivity;

/**
 * The connectivity result for RetryRunnable: online requests payment status again, offline shows a
 * short toast on that runnable's activity.
 */
public final class PaymentStatusRetryListener implements InternetCheckCallback {
    public final PaymentStatusActivity.RetryRunnable runnable;

    public PaymentStatusRetryListener(PaymentStatusActivity.RetryRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        if (isConnected) {
            runnable.activity.requestPaymentStatus();
        } else {
            Toast.makeText(runnable.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
