/*
 * Moves playback to the next item of the episode queue, after calling reportProgress.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;
import com.renlabex.v2_mkiddo.model.Content;

public class MediaPlayNextClickListener implements View.OnClickListener {
    public final MediaPlayActivity activity;

    public MediaPlayNextClickListener(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo",  activity.episodeQueue.toString());
        MediaPlayActivity.reportProgress(activity);

        try {
            // With 3 items and the current one at index 0, index 1 is scheduled; at index 2
            // nothing happens; if the current item is missing, indexOf gives -1 and index 0 is
            // scheduled.
            if(activity.episodeQueue.indexOf(activity.currentContent) != activity.episodeQueue.size()-1){
                int position = activity.episodeQueue.indexOf(activity.currentContent)+1;
                Content nextContent = activity.episodeQueue.get(position);
                activity.scheduleEpisodePlay(nextContent, activity.episodeQueue.indexOf(activity.currentContent)+1,"");
            }

        }catch (ArrayIndexOutOfBoundsException exception){
            Log.d("mKiddo",  exception.toString());
        }
    }
}
