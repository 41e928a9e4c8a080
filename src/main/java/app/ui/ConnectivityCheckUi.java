/*
 * Reacts to an internet check for the subscribed packages fragment: it requests that fragment's
 * subscribed packages when online, or shows a short toast when offline.
 */
package app.ui;

import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask;

public final class ConnectivityCheckUi implements InternetCheckTask.InternetCheckCallback {
    public final SubscribedPackagesFragment activity;


    public ConnectivityCheckUi(SubscribedPackagesFragment ui) {
        this.activity = ui;
    }

    @Override
    public final void onResult(Boolean hasInternet) {

        // Unboxing means a null result cannot reach either branch.
        if (hasInternet) {

            activity.requestSubscribedPackages();

        } else {

            Toast.makeText(activity.activity,
                    "No internet connection found",
                    Toast.LENGTH_SHORT)
                    .show();

        }

    }
}
