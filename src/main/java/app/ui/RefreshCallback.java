/*
 * Runs after an internet check: online, it asks the FragmentController to request a stop of
 * auto-renewal; offline, it shows a "No internet connection found" toast.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import app.api.ApiUtils;

import java.util.Objects;

public final class RefreshCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final FragmentController source;

    public RefreshCallback(FragmentController fragmentController) {
        this.source = fragmentController;
    }

    @Override // app.api.ApiUtils.InternetCheckTask.InternetCheckCallback
    public final void onResult(Boolean bool) {
        FragmentController fragmentController = this.source;
        // Throws NullPointerException at once if no controller was supplied.
        Objects.requireNonNull(fragmentController);
        if (bool.booleanValue()) {
            Activity activity = fragmentController.activity;
            fragmentController.requestStopAutoRenew();
            return;
        }
        Toast.makeText(fragmentController.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
    }
}
