package app.activity.callbacks;

import android.util.Log;

import com.renlabex.j_activity.LoginActivity;

/**
 * A failure to start the SMS retriever is only logged. The exception and the activity are not
 * used.
 */
public class SmsRetrieverFailureListener implements d.i.a.d.o.d_2 {
    public SmsRetrieverFailureListener(LoginActivity activity) {
    }

    @Override
    public void a(Exception e) {
        Log.d("mKiddo", "SmsRetrieverClient onFailure: ");
    }
}
