/*
 * Handles the alarm that FcmTopicJobIntentService schedules: on the "action_set_alarm_to_send_sms"
 * action it clears the stored FCM_TOKEN_SENT_TO_SERVER flag and enqueues that service again to
 * redo token registration. Other actions are only logged.
 */
package com.renlabex.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.renlabex.services.FcmTopicJobIntentService;

import app.util.StringHelper;
import app.common.ShareHelper;

public class AlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        StringHelper.logDebugPair("Alarm receiver called, action: ", action, "mKiddo");

        // Checking for null first keeps a broadcast without an action from throwing.
        if (action != null && action.equals("action_set_alarm_to_send_sms")) {

            Log.d("mKiddo", "ACTION_SET_ALARM_TO_SEND_SMS");

            ShareHelper.setBoolean(context, "FCM_TOKEN_SENT_TO_SERVER", false);
            Intent alarmIntent = new Intent(context, FcmTopicJobIntentService.class);

            FcmTopicJobIntentService.enqueueTopicWork(context, alarmIntent);
        }
    }
}
