/*
 * Handles SMS Retriever broadcasts. On a successful retrieval it cuts a four-character code out of
 * the message. When LoginActivity's static instance is on its OTP step, it stores that code,
 * refreshes the display and builds an InternetCheckTask around a MobileNumberLoginRetryCallback
 * for the activity. Any other status code leaves the switch with nothing done.
 */
package com.renlabex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.renlabex.j_activity.LoginActivity;

import app.activity.callbacks.MobileNumberLoginRetryCallback;
import app.api.ApiUtils.InternetCheckTask;
import app.util.StringHelper;

public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            Log.d("mKiddo", "SmsReceiver onReceive status: " + status);

            assert status != null;
            switch (status.getStatusCode()) {

                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String otpMessage = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    StringHelper.logDebugPair("OTP Message: ", otpMessage, "mKiddo");

                    // The message needs at least 37 characters; substring then takes indices 32 to
                    // 35, four characters, so the length test below always passes.
                    if (otpMessage != null && otpMessage.length() > 36) {
                        // Extract the 4-digit code from the message
                        String receivedCode = otpMessage.substring(32, 36);
                        StringHelper.logDebugPair("OTP Code: ", receivedCode, "mKiddo");

                        LoginActivity loginActivityInstance = LoginActivity.instance;

                        Log.d("TAG_TEMP", "OTP  " + receivedCode);

                        // The static instance is null when no LoginActivity is registered, and the
                        // code is used only while the activity is on its OTP step; otherwise it is
                        // just logged.
                        if (loginActivityInstance != null && loginActivityInstance.currentStep == loginActivityInstance.otpStep && receivedCode.length() == 4) {

                            loginActivityInstance.enteredOtp = receivedCode;
                            loginActivityInstance.updateOtpDisplay();

                            InternetCheckTask internetCheckTask =
                                    new InternetCheckTask(new MobileNumberLoginRetryCallback(loginActivityInstance));

                        }
                    }
                    break;
            }



        }
    }
}
