/*
 * Registers the device's FCM token and keeps re-registration going. onCreate sets up the static
 * alarm manager and a pending broadcast to AlarmReceiver. onHandleWork passes control to
 * TopicPermissionCallback depending on whether notifications are enabled. fetchFcmToken takes a
 * cached token or asks Firebase for one, then on the main thread starts an InternetCheckTask with
 * a TokenRegistrationCallback and schedules the alarm 15 days ahead. When that alarm fires,
 * AlarmReceiver enqueues this service again.
 */
package com.renlabex.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.renlabex.receiver.AlarmReceiver;

import app.push.fcm.TokenRegistrationCallback;
import app.push.fcm.TopicPermissionCallback;
import app.api.ApiUtils.InternetCheckTask;
import app.util.StringHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public class FcmTopicJobIntentService extends JobIntentService {

    private static final String TAG = "mKiddo";

    /**
     * An empty string means no token is cached yet. The Firebase callback writes it, and the
     * runnable reads it on the main thread.
     */
    public String fcmToken = "";

    public Context serviceContext;

    /**
     * Both statics are set only in onCreate, so scheduleAlarm sets no alarm until the service has
     * been created in this process.
     */
    public static PendingIntent alarmPendingIntent;
    public static AlarmManager alarmManager;
    private static final int ALARM_REQUEST_CODE = 101;


    public static void enqueueTopicWork(Context context, Intent work) {
        Log.d(TAG, "FcmTopicJobIntentService enqueueWork() called");
        ComponentName componentName = new ComponentName(context, FcmTopicJobIntentService.class);
        // Every enqueue uses job id 1000, as JobIntentService requires one id per service class.
        JobIntentService.enqueueWork(context, componentName, 1000, work);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        serviceContext = this;
        Log.d(TAG, "FcmTopicJobIntentService onCreate() called");

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);

        alarmIntent.setAction("action_set_alarm_to_send_sms");

        //Now we have to create an PendingIntent with the Intent we have created above
        alarmPendingIntent = PendingIntent.getBroadcast(this, ALARM_REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * With notifications allowed, fetches the token, then subscribes the topics and posts the device
     * info (TokenRegistrationCallback); otherwise only sets the alarm to try again in an hour.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        Log.d(TAG, "FcmTopicJobIntentService onHandleWork() called");
        TopicPermissionCallback callback = new TopicPermissionCallback(this);
        // serviceContext is set in onCreate, which runs before any work is handled.
        if (NotificationManagerCompat.from(serviceContext).areNotificationsEnabled()) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied("android.permission.POST_NOTIFICATIONS");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "FcmTopicJobIntentService complete");
    }


    /**
     * alarmTime is a delay in milliseconds from now; 1296000000 is logged as 21600 minutes.
     * setExactAndAllowWhileIdle lets the alarm fire during Doze on API 23 and later. The
     * AlarmReceiver component is enabled even when no alarm could be set.
     */
    public static void scheduleAlarm(Context context, long alarmTime) {
        if (alarmManager != null) {
            long triggerTime = System.currentTimeMillis() + alarmTime;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, alarmPendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, alarmPendingIntent);
            }
            Log.d(TAG, StringHelper.newBuilder("Alarm set, interval:").append((alarmTime /(60 * 1000))).append(" minutes").toString());
        }

        ComponentName componentName = new ComponentName(context, AlarmReceiver.class);
        context.getPackageManager().setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }


    public void fetchFcmToken(final Context context) {
        try {
            // Firebase is initialised before FirebaseMessaging is used below.
            FirebaseApp.initializeApp(context);
            fcmToken = app.common.ShareHelper.getString(context, "fcm_registration_token");

            // Posting through a main-looper Handler runs the registration on the main thread,
            // whether it comes from the Firebase listener or the delayed post.
            final Handler handler = new Handler(Looper.getMainLooper());
            final Runnable runnable = new Runnable() {
                public void run() {
                    TokenRegistrationCallback tokenRegistrationCallback = new TokenRegistrationCallback(fcmToken, context);
                    new InternetCheckTask(tokenRegistrationCallback);

                    scheduleAlarm(context, 1296000000L); // 15 days
                }
            };

            if (fcmToken.equals("")) {
                Task<String> _tsk = FirebaseMessaging.getInstance().getToken();


                _tsk.addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // A failed fetch still posts the runnable, so registration runs with the
                        // empty token and the 15-day alarm is still set.
                        if (!task.isSuccessful()) {
                            Log.d(TAG, "Fetching FCM registration token failed", task.getException());
                            handler.post(runnable);
                            return;
                        }
                        fcmToken = task.getResult();
                        // The token is cached so later runs skip the fetch and take the delayed
                        // path.
                        app.common.ShareHelper.setString(context, "fcm_registration_token", fcmToken);
                        StringHelper.logDebugAppend(StringHelper.newBuilder("FCM token: "), fcmToken, TAG);
                        handler.post(runnable);
                    }
                });

            } else {
                // With a cached token, registration runs 3000 ms later on the main thread;
                // otherwise it runs once the fetch above has completed.
                handler.postDelayed(runnable, 3000);
            }

        } catch (Exception e) {
            // An exception is only logged, so no registration runs and no alarm is set on that
            // path.
            StringHelper.logExceptionMessage(e, StringHelper.newBuilder("FcmTopicJobIntentService exception: "), TAG);
        }
    }

}
