/*
 * Turns the internet check started by LoginPromptClickListener into an OTP request on that
 * listener's activity when online, or into a short toast when offline.
 */
package app.activity.callbacks;

import android.widget.Toast;

import app.api.ApiUtils;

import java.util.Objects;

public final class LoginConnectionCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final LoginPromptClickListener host;

    @Override
    public final void onResult(Boolean isConnected) {
        LoginPromptClickListener listener = this.host;
        // A null host throws here, before the connection result is looked at.
        Objects.requireNonNull(listener);
        if (isConnected) {
            listener.activity.requestOtp();
        } else {
            Toast.makeText(listener.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }

    }

    public LoginConnectionCallback(LoginPromptClickListener host) {
        this.host = host;
    }
}
