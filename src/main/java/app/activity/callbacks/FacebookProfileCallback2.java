package app.activity.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiUtils.InternetCheckTask;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

/**
 * Handles the profile response that FacebookLoginCallback3 requests, and passes name, email, id
 * and picture link on to the next login step.
 */
public class FacebookProfileCallback2 implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginCallback3 callback;

    public FacebookProfileCallback2(FacebookLoginCallback3 callback) {
        this.callback = callback;
    }
    /**
     * Reads the requested profile fields and continues the login with them.
     *
     * @param object   the facebook profile response object
     * @param response response object
     */
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // A null object means no profile came back, and then nothing happens.
        if (null != object) {

            try {
                //get name, email, id and image url
                String name = object.getString("name");
                // The email may be absent, for example when it was not granted; an empty
                // string is then passed on so the login still continues.
                String email = object.optString("email", "");
                String fbUserID = object.getString("id");
                String image_url = "http://graph.facebook.com/" + fbUserID + "/picture?type=large";

                Log.d("mKiddo", "\n\nfacebook details name " + name + "email " + email + "fbUserID " + fbUserID + "image_url " + image_url);

                new InternetCheckTask(new FacebookLoginCallback2(this, name, email, fbUserID, image_url));

                //revoke facebook permissions
                callback.activity.revokeFacebookPermissions();

            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                Log.d("mKiddo", e.toString());
            }
        }
    }
}
