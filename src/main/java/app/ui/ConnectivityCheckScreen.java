package app.ui;

import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask;

/**
 * Handles the internet check for the payment fragment; offer packages are requested only when
 * online.
 */
public final class ConnectivityCheckScreen implements InternetCheckTask.InternetCheckCallback {
    public final PaymentFragment fragment;


    public ConnectivityCheckScreen(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Boolean hasInternet) {

        if (hasInternet) {

            fragment.requestOfferPackages();

        } else {

            // The toast uses the fragment's activity as context.
            Toast.makeText(fragment.activity,
                    "No internet connection found",
                    Toast.LENGTH_SHORT)
                    .show();

        }

    }
}
