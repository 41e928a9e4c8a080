/*
 * Internet-check callback used by the login activity; it branches once on the Boolean result.
 */
package app.activity.callbacks;

import android.widget.Toast;

import com.renlabex.j_activity.LoginActivity;

import app.api.ApiUtils.InternetCheckTask;

/**
 * Requests the OTP when an internet connection is available.
 */
public final class LoginConnectionCallback2 implements InternetCheckTask.InternetCheckCallback {
    public final LoginActivity activity;

    @Override
    public final void onResult(Boolean result) {
        // The result is unboxed here, so a null result throws NullPointerException; offline, a
        // toast with duration 0, which is Toast.LENGTH_SHORT, is shown and nothing is requested.
        if (result) {
            activity.requestOtp();
        } else {
            Toast.makeText(activity,"No internet connection found",0).show();
        }

    }

    public LoginConnectionCallback2(LoginActivity activity) {
        this.activity = activity;
    }

}
