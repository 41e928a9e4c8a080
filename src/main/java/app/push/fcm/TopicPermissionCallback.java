/*
 * Links a permission request to FcmTopicJobIntentService. A grant makes the service fetch its FCM
 * token with its own serviceContext. A denial hands the service's context to the static
 * scheduleAlarm.
 */
package app.push.fcm;

import android.util.Log;

import com.renlabex.services.FcmTopicJobIntentService;
import permissions.core.callback.PermissionCallback;

public class TopicPermissionCallback implements PermissionCallback {
    public final FcmTopicJobIntentService service;

    public TopicPermissionCallback(FcmTopicJobIntentService service) {
        this.service = service;
    }

    @Override
    public void onPermissionDenied(String permissionName) {

        Log.d("mKiddo", "Permission was not granted.");

        // 3600000 is 60 × 60 × 1000, which is one hour when read as milliseconds.
        FcmTopicJobIntentService.scheduleAlarm(service.serviceContext, 3600000L);
    }

    @Override
    public void onPermissionGranted() {
        Log.d("mKiddo", "Permission was granted.");

        service.fetchFcmToken(service.serviceContext);
    }
}
