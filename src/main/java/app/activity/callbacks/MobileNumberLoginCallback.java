/*
 * Turns the internet check result into a mobile-number login request on LoginActivity, passing
 * empty strings for every id, name, email and token argument. When offline, it shows a short toast
 * instead.
 */
package app.activity.callbacks;

import android.widget.Toast;

import app.api.ApiUtils;

import com.renlabex.j_activity.LoginActivity;

import java.util.Objects;

public final class MobileNumberLoginCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final LoginActivity loginActivity;

    @Override
    public final void onResult(Boolean isConnected) {
        LoginActivity activity = this.loginActivity;
        // A null activity throws here, before the check result is used.
        Objects.requireNonNull(activity);
        if (isConnected) {
            activity.requestLogin("LOGIN_BY_MOBILE_NUMBER", "", "", "", "", "");
        } else {
            Toast.makeText(activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }

    }

    public MobileNumberLoginCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
