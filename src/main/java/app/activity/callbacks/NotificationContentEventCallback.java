/*
 * Internet-check callback for the notification player that logs the current video as a content
 * analytics event.
 */
package app.activity.callbacks;

import com.renlabex.j_activity.MediaPlayNotificationActivity;
import com.renlabex.utils.MkiddoApplication;

import app.api.ApiUtils.InternetCheckTask;

/**
 * Sends the content event when an internet connection is available.
 */
public final class NotificationContentEventCallback implements InternetCheckTask.InternetCheckCallback {
    public final MediaPlayNotificationActivity activity;

    @Override
    public final void onResult(Boolean result) {
        if (result) {
            // Skipped when offline or when currentVideo is null; otherwise the event is labelled
            // send_content_event and carries the video's name and block name.
            if (activity.currentVideo != null) {
                MkiddoApplication.instance.sendAnalyticsEvent(activity.context, "CONTENT_EVENT", "send_content_event", activity.currentVideo.getName(), activity.currentVideo.getBlock_name());
            }

        }

    }

    public NotificationContentEventCallback(MediaPlayNotificationActivity activity) {
        this.activity = activity;
    }
}
