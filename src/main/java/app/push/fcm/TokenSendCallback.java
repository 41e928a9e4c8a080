/*
 * Callback run when a connectivity check finishes. If the stored token is non-empty, it subscribes
 * through MyFirebaseMessagingService, passing that token as both the second and third argument. An
 * empty token is only logged.
 */
package app.push.fcm;

import android.content.Context;
import android.util.Log;

import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback;
import com.renlabex.services.MyFirebaseMessagingService;

public final class TokenSendCallback implements InternetCheckCallback {
    public final String token;
    public final Context context;

    @Override
    public final void onResult(final Boolean connected) {
        String token = this.token;
        Context context = this.context;
        int defaultInt = MyFirebaseMessagingService.DEFAULT_INT;

        // Exceptions from the subscription are caught here and logged, so they are not thrown back
        // to whoever delivers the check result.
        try {
            if (!token.equals("")) {
                MyFirebaseMessagingService.subscribeToTopic(context, token, token);
            } else {
                Log.d("mKiddo", "sendSelectedTokenToServer token is not found yet1");
            }
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }

    }

    public TokenSendCallback(String token, Context context) {
        this.token = token;
        this.context = context;
    }
}
