/*
 * Callback run when a connectivity check finishes. If the FCM token given at construction is
 * non-empty, it starts a DeviceInfoTask with that token and context. Otherwise it only logs that
 * no token is available yet.
 */
package app.push.fcm;

import android.content.Context;
import android.util.Log;

import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback;
import com.renlabex.services.MyFirebaseMessagingService;

public final class TokenRegistrationCallback implements InternetCheckCallback {
    public final String token;
    public final Context context;

    @Override
    public final void onResult(final Boolean connected) {
        String token = this.token;
        Context context = this.context;
        int defaultInt = MyFirebaseMessagingService.DEFAULT_INT;
        // Only the token decides the branch. Any value of connected, including null, leads to the
        // same path.
        if (!token.equals("")) {
            new MyFirebaseMessagingService.DeviceInfoTask(context, token).execute();
        } else {
            Log.d("mKiddo", "FCM token is not found yet1");
        }

    }

    public TokenRegistrationCallback(String token, Context context) {
        this.token = token;
        this.context = context;
    }
}
