/*
 * When run, reports playback progress for the current content. It reads the player position in
 * whole seconds and the wall-clock seconds since playStartTime, and starts AddToWatchListVideoTask
 * with both, unless the content id is empty.
 */
package app.activity.callbacks;

import android.util.Log;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

import app.api.ApiUtils.AddToWatchListVideoTask;

public class MediaPlayProgressRunnable implements Runnable {

    public final MediaPlayNotificationActivity activity;

    public MediaPlayProgressRunnable(MediaPlayNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.player != null) {
            // Truncates to whole seconds, so a position of 61999 ms reports 61.
            int current_time_in_sec = (int) (this.activity.player.getCurrentPosition() / 1000L);
            // Counts seconds since playback started by the clock, which can differ from the
            // position after seeks or pauses.
            long current_date_in_sec = (System.currentTimeMillis() - this.activity.playStartTime) / 1000L;
            Log.d("ToonBox", new StringBuilder("VideoPlayer onStart later:")
                    .append(this.activity.player.getCurrentPosition())
                    .append(",, current_time_in_sec: ")
                    .append(current_time_in_sec).toString());
            // The empty check reads the static instance, while the values sent come from the
            // activity held by this object.
            if (!MediaPlayNotificationActivity.instance.contentId.equals("")) {
                Log.d("ToonBox", "VideoPlayer onStart send data");
                MediaPlayNotificationActivity activity = this.activity;
                new AddToWatchListVideoTask(activity.context,
                    activity.contentId,
                    activity.sessionId,
                    String.valueOf(current_time_in_sec),
                    String.valueOf(current_date_in_sec)).execute();
                return;
            }
            Log.d("ToonBox", "VideoPlayer onStart don't send data");
        }
    }
}
