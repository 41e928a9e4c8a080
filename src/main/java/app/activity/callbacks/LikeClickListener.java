/*
 * On click, starts the activity's FavoriteTask with the content id and the video's current
 * favourite flag. What the task does with that flag is decided inside the task.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

public class LikeClickListener implements View.OnClickListener {
    public final MediaPlayNotificationActivity activity;

    public LikeClickListener(MediaPlayNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("ToonBox", "Like clicked: from ");
        boolean isLiked = this.activity.currentVideo.isFavorite();
        this.activity.new FavoriteTask(this.activity.context, this.activity.contentId, isLiked)
            .execute();
    }
}
