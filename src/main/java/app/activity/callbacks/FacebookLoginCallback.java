/*
 * Receives the Facebook SDK login result for TestActivity. On success it issues a Graph API "me"
 * request with the new access token, asking for id, name, email, gender and birthday. The result
 * arrives asynchronously in FacebookProfileCallback, which reaches the activity through this
 * object. Cancel and error are only logged.
 */
package app.activity.callbacks;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.renlabex.j_activity.TestActivity;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final TestActivity activity;

    public FacebookLoginCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        // The profile callback keeps a reference to this login callback so that it can reach the
        // activity when the reply arrives.
        FacebookProfileCallback profileCallback = new FacebookProfileCallback(this);
        GraphRequest request = GraphRequest.newMeRequest(accessToken, profileCallback);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, email, gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Log.v("LoginScreen", "---onCancel");
    }

    @Override
    public void onError(FacebookException error) {
        StringBuilder builder = new StringBuilder();
        builder.append("----onError: ").append(error.getMessage());
        Log.v("LoginScreen", builder.toString());

    }
}
