/*
 * Receives the Graph API profile JSON, logs the name, email and id, and then asks the activity to
 * revoke its Facebook permissions.
 */
package app.activity.callbacks;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginCallback loginCallback;

    public FacebookProfileCallback(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }
    @Override
    public void onCompleted(JSONObject me, GraphResponse response) {
        // A null object means the request produced no profile, so nothing is done.
        if (me != null) {
            try {
                Log.d("ToonBox", "\n\nfacebook details " + me.getString("name") +
                        me.getString("email") +
                        me.getString("id"));
                loginCallback.activity.revokeFacebookPermissions();
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }

        }
    }
}
