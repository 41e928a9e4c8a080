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
        MediaPlayActivity this$0 = this.activity;
        // Offline results are dropped without any retry. A null playableVideo also sends nothing,
        // because its name and block name are the event labels.
        if (result) {

            if (this$0.playableVideo != null) {
                MkiddoApplication.instance.sendAnalyticsEvent(this$0.context, "CONTENT_EVENT", "send_content_event", this$0.playableVideo.getName(), this$0.playableVideo.getBlock_name());
            }

        }

    }

    public MediaPlayContentEventCallback(MediaPlayActivity activity) {
        this.activity = activity;
    }
}
