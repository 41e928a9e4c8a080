/*
 * Toggles the payment web activity between its loading layout and its web view based on
 * connectivity: online hides the loading layout and shows the web view, offline does the reverse.
 * Only visibility changes here, and only the online branch logs.
 */
package app.storybook.ui;

import android.util.Log;
import android.view.View;

import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback;

import com.renlabex.mkiddo.PaymentWebActivity;

public final class PaymentWebConnectivityListener implements InternetCheckCallback {
    public final PaymentWebActivity activity;

    public PaymentWebConnectivityListener(PaymentWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        if (isConnected) {
            Log.d("mKiddo", "Internet connection status: " + isConnected);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
        } else {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.webView.setVisibility(View.GONE);
        }
    }
}
