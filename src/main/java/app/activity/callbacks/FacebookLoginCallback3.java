/*
 * Receives the result of a Facebook login. On success it takes the access token and sends an
 * asynchronous Graph "me" request for the id, email and name fields. The answer goes to a
 * FacebookProfileCallback2 that holds this callback. Cancel and error only log.
 */
package app.activity.callbacks;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookException;
import com.renlabex.j_activity.LoginActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

public class FacebookLoginCallback3 implements FacebookCallback {
    public final LoginActivity activity;

    public FacebookLoginCallback3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        AccessToken accessToken = ((LoginResult) result).getAccessToken();
        // The profile callback keeps this object so it can reach the login activity once the
        // profile arrives.
        GraphRequest.GraphJSONObjectCallback callback = new FacebookProfileCallback2(this);

        //create new request
        GraphRequest request = GraphRequest.newMeRequest(accessToken, callback);

        //add parameters in bundle for fetching required details
        Bundle params = new Bundle();
        params.putString("fields", "id, email , name");
        request.setParameters(params);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Log.d("mKiddo", "---onCancel");
    }

    @Override
    public void onError(FacebookException exception) {
        Log.d("mKiddo", new StringBuilder("----onError: ").append(exception.getMessage()).toString());
    }
}
