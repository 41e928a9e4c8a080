package app.storybook.ui;

import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback;

import com.renlabex.mkiddo.PaymentStatusActivity;

/**
 * Same as the single retry listener, but reaches the activity through the nested runnable's outer
 * runnable; online re-requests status, offline toasts.
 */
public final class PaymentStatusNestedRetryListener implements InternetCheckCallback {
    public final PaymentStatusActivity.OuterRetryRunnable.NestedRetryRunnable runnable;

    public PaymentStatusNestedRetryListener(PaymentStatusActivity.OuterRetryRunnable.NestedRetryRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        if (isConnected) {
            runnable.outerRunnable.activity.requestPaymentStatus();
        } else {
            Toast.makeText(runnable.outerRunnable.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
