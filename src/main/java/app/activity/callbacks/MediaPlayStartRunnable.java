/*
 * Reports viewing progress for a content item when the activity has a player. It reads the
 * playback position and the seconds since the session started. If the activity's contentId is not
 * empty, it sends both with the session id through an AddToWatchListVideoTask.
 */
package app.activity.callbacks;

import android.util.Log;

import com.renlabex.j_activity.MediaPlayActivity;
import com.renlabex.v2_mkiddo.model.Content;

import app.api.ApiUtils.AddToWatchListVideoTask;

public class MediaPlayStartRunnable implements Runnable {
    public final MediaPlayActivity activity;
    public final Content content;

    public MediaPlayStartRunnable(MediaPlayActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {

        if (activity.player != null) {
            long time = activity.player.getCurrentPosition();
            // Both values are whole seconds by truncation: a position of 12750 ms gives 12, and a
            // session started 61900 ms ago gives 61.
            int current_time_in_sec = (int) (time / 1000);
            long stop_time = System.currentTimeMillis();
            long duration_in_sec = (stop_time - activity.sessionStartMillis) / 1000;
            Log.d("mKiddo", new StringBuilder("VideoPlayer onStart later:").append(activity.player.getCurrentPosition())
                    .append(",, current_time_in_sec: ").append(current_time_in_sec).toString());
            if (!activity.contentId.equals("")) {
                Log.d("mKiddo", "VideoPlayer onStart send data  1");
                // The id sent comes from the Content given to the constructor, while the check
                // above uses the activity's contentId.
                new AddToWatchListVideoTask(activity.context, String.valueOf(content.getContentId()), activity.sessionId,
                        String.valueOf(current_time_in_sec), String.valueOf(duration_in_sec)).execute();
            } else {
                Log.d("mKiddo", new StringBuilder("VideoPlayer onStart don't send data  1 ").append(activity.contentId).toString());
            }
        }
    }
}
