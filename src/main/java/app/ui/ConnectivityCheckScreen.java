/*
 * Handles the result of an internet check for a payment fragment. With a connection it asks the
 * fragment to request offer packages; without one it shows a short toast. A separate static helper
 * shows a blocking no-connection dialog with a retry action.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.api.ApiUtils.InternetCheckTask;

public final class ConnectivityCheckScreen implements InternetCheckTask.InternetCheckCallback {
    public final PaymentFragment fragment;


    public ConnectivityCheckScreen(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the no-internet message over the activity; its retry button closes it and runs onRetry.
     */
    public static void initConnectivityCheckScreen(Activity activity, Runnable onRetry) {
        // Because the dialog is not cancelable, back presses and outside touches cannot close it,
        // so only the Retry button dismisses it before onRetry runs.
        new AlertDialog.Builder(activity)
                .setMessage("No internet connection found")
                .setCancelable(false)
                .setPositiveButton("Retry", (dialog, which) -> onRetry.run())
                .show();
    }

    @Override
    public final void onResult(Boolean hasInternet) {

        // The Boolean is unboxed here, so the check must deliver a non-null value.
        if (hasInternet) {

            fragment.requestOfferPackages();

        } else {

            // The toast uses the fragment's activity field as its context.
            Toast.makeText(fragment.activity,
                    "No internet connection found",
                    Toast.LENGTH_SHORT)
                    .show();

        }

    }
}
