/*
 * Internet-check callback that reports the playing video as an analytics event through the
 * application instance.
 */
package app.activity.callbacks;

import com.renlabex.j_activity.MediaPlayActivity;
import com.renlabex.utils.MkiddoApplication;

import app.api.ApiUtils.InternetCheckTask;

/**
 * Sends the content event when an internet connection is available.
 */
public final class MediaPlayContentEventCallback implements InternetCheckTask.InternetCheckCallback {
    public final MediaPlayActivity activity;

    @Override
    public final void onResult(Boolean result) {
        if (result) {

            // Nothing is sent when offline or when no playableVideo is set; the event carries the
            // video's name and block name as its two values.
            if (activity.playableVideo != null) {
                MkiddoApplication.instance.sendAnalyticsEvent(activity.context, "CONTENT_EVENT", "send_content_event", activity.playableVideo.getName(), activity.playableVideo.getBlock_name());
            }

        }

    }

    public MediaPlayContentEventCallback(MediaPlayActivity activity) {
        this.activity = activity;
    }
}
