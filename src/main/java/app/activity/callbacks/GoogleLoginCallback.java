/*
 * Reacts to the internet check for a Google sign-in. Online, it asks LoginActivity to log in with
 * the captured Google id, name and email plus the activity's stored photo URL; offline, it shows a
 * short toast.
 */
package app.activity.callbacks;

import android.widget.Toast;

import app.api.ApiUtils;

import com.renlabex.j_activity.LoginActivity;

import java.util.Objects;

public final class GoogleLoginCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final LoginActivity loginActivity;
    public final String googleId;
    public final String googleName;
    public final String googleEmail;

    @Override
    public final void onResult(Boolean isConnected) {
        LoginActivity activity = this.loginActivity;

        String id = this.googleId;
        String name = this.googleName;
        String email = this.googleEmail;
        Objects.requireNonNull(activity);
        if (isConnected) {
            // Email goes in the fourth argument and the fifth stays empty, the reverse of the
            // Facebook call, which fills the fifth.
            activity.requestLogin("LOGIN_BY_GOOGLE", id, name, email, "", activity.userPhotoUrl);
        } else {
            Toast.makeText(activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }

    }

    public GoogleLoginCallback(LoginActivity loginActivity, String googleId, String googleName, String googleEmail) {
        this.loginActivity = loginActivity;
        this.googleId = googleId;
        this.googleName = googleName;
        this.googleEmail = googleEmail;
    }
}
