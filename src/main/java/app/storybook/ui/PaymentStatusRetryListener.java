package app.storybook.ui;

import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback;

import com.renlabex.mkiddo.PaymentStatusActivity;

/**
 * The connectivity result for the first delayed check: online requests payment status, offline
 * shows a short toast on the activity.
 */
public final class PaymentStatusRetryListener implements InternetCheckCallback {
    public final PaymentStatusActivity activity;

    public PaymentStatusRetryListener(PaymentStatusActivity activity) {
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
