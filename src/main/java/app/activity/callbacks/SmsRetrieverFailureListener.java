/*
 * Logs when the SMS retriever fails to start; nothing else happens, so this path registers no SMS
 * receiver.
 */
package app.activity.callbacks;

import android.util.Log;

import com.renlabex.j_activity.LoginActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class SmsRetrieverFailureListener implements OnFailureListener {
    public SmsRetrieverFailureListener(LoginActivity activity) {
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("mKiddo", "SmsRetrieverClient onFailure: ");
    }
}
