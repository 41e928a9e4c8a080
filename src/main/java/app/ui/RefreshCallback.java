package app.ui;

import android.app.Activity;
import android.widget.Toast;

import app.api.ApiUtils;

import java.util.Objects;

/**
 * Asks FragmentController to stop auto-renew once connectivity is confirmed. Offline, it shows a
 * toast and does nothing else.
 */
public final class RefreshCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final FragmentController.ConnectivityListener source;

    public RefreshCallback(FragmentController.ConnectivityListener connectivityListener) {
        this.source = connectivityListener;
    }

    @Override // app.api.ApiUtils.InternetCheckTask.InternetCheckCallback
    public final void onResult(Boolean bool) {
        FragmentController.ConnectivityListener connectivityListener = this.source;
        Objects.requireNonNull(connectivityListener);
        // A null result throws on unboxing.
        if (bool.booleanValue()) {
            FragmentController fragmentController = connectivityListener.controller;
            Activity activity = fragmentController.activity;
            fragmentController.requestStopAutoRenew();
            return;
        }
        Toast.makeText(connectivityListener.controller.activity, "No internet connection found", 0).show();
    }
}
