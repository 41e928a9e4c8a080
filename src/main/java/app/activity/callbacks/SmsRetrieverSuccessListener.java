/*
 * Once the SMS retriever task succeeds, registers a new SmsReceiver on the login activity for the
 * SMS_RETRIEVED broadcast, so retrieved messages reach that receiver.
 */
package app.activity.callbacks;

import android.content.IntentFilter;
import android.util.Log;

import com.renlabex.j_activity.LoginActivity;
import com.renlabex.receiver.SmsReceiver;
import com.google.android.gms.tasks.OnSuccessListener;

public class SmsRetrieverSuccessListener implements OnSuccessListener {
    public final LoginActivity activity;

    public SmsRetrieverSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object aVoid) {

        // SMS retriever started, register a receiver for the retrieved SMS

        Log.d("mKiddo", "SmsRetrieverClient onSuccess: ");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Each success creates another receiver instance and registers it on the activity.
        SmsReceiver mReceiverEnd = new SmsReceiver();

        activity.registerReceiver(mReceiverEnd, intentFilter);
    }
}
