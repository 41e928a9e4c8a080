/*
 * Click handler that reports playback progress and then schedules the episode just before the
 * current one in MediaPlayActivity's queue.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;
import com.renlabex.v2_mkiddo.model.Content;

public class MediaPlayPreviousClickListener implements View.OnClickListener {
    public final MediaPlayActivity mediaPlayActivity;

    public MediaPlayPreviousClickListener(MediaPlayActivity mediaPlayActivity) {
        this.mediaPlayActivity = mediaPlayActivity;
    }

    @Override
    public void onClick(View view) {
        // Progress is reported even when there is no previous episode.
        MediaPlayActivity.reportProgress(mediaPlayActivity);
        try {
            // Index 0 is the first episode, so nothing plays. From index 3, for example, the
            // episode at index 2 is scheduled with an empty third argument.
            if (mediaPlayActivity.episodeQueue.indexOf(mediaPlayActivity.currentContent) != 0) {
                Content previousContent = (Content) mediaPlayActivity.episodeQueue.get(mediaPlayActivity.episodeQueue.indexOf(mediaPlayActivity.currentContent) - 1);
                mediaPlayActivity.scheduleEpisodePlay(previousContent, mediaPlayActivity.episodeQueue.indexOf(mediaPlayActivity.currentContent) - 1, "");
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.d("mKiddo", e.toString());
        }
    }
}
