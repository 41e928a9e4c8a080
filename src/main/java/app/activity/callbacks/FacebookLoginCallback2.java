/*
 * Runs once the internet check reports back. Online, it sends a Facebook login request to the
 * activity reached through the host callback; offline, it shows a short toast. The profile values
 * are captured at construction and passed on unchanged.
 */
package app.activity.callbacks;

import android.widget.Toast;

import app.api.ApiUtils;

import java.util.Objects;

public final class FacebookLoginCallback2 implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final FacebookProfileCallback2 host;
    public final String facebookId;
    public final String facebookName;
    public final String facebookEmail;
    public final String facebookToken;

    @Override
    public final void onResult(Boolean isConnected) {
        FacebookProfileCallback2 profileCallback = this.host;
        String id = this.facebookId;
        String name = this.facebookName;
        String email = this.facebookEmail;
        String token = this.facebookToken;
        // A null host throws here, before either branch runs. A null isConnected would throw when
        // it is unboxed in the test below.
        Objects.requireNonNull(profileCallback);
        if (isConnected) {
            // The fourth argument stays empty while email goes fifth and the token sixth; the
            // Google call orders these differently.
            profileCallback.callback.activity.requestLogin("LOGIN_BY_FACEBOOK", id, name, "", email, token);
        } else {
            Toast.makeText(profileCallback.callback.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }

    }

   public FacebookLoginCallback2(FacebookProfileCallback2 host, String facebookId, String facebookName, String facebookEmail, String facebookToken) {
        this.host = host;
        this.facebookId = facebookId;
        this.facebookName = facebookName;
        this.facebookEmail = facebookEmail;
        this.facebookToken = facebookToken;
    }
}
