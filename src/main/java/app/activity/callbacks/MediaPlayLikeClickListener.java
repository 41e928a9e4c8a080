/*
 * Click listener that starts a FavoriteToggleTask for the current content with the context,
 * contentId and the video's current isFavorite value.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;

public class MediaPlayLikeClickListener implements View.OnClickListener {
    public final MediaPlayActivity activity;

    public MediaPlayLikeClickListener(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo",  "Like clicked: from ");
        // playableVideo must be set before the click, since its isFavorite is read here.
        activity.new FavoriteToggleTask(activity.context, activity.contentId, activity.playableVideo.isFavorite()).execute();
    }
}
