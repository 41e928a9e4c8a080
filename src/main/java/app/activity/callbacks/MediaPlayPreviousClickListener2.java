/*
 * Plays the previous episode on click, using where the current content sits in the activity's
 * content list.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

public class MediaPlayPreviousClickListener2 implements View.OnClickListener {
    public final MediaPlayNotificationActivity activity;

    public MediaPlayPreviousClickListener2(MediaPlayNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo", activity.contentList.toString());
        // An empty list or the first item does nothing; otherwise the index one below the current
        // one is played.
        if (!activity.contentList.isEmpty() && activity.contentList.indexOf(activity.currentContent) != 0) {
            activity.playEpisodeAt(activity.contentList.indexOf(activity.currentContent) - 1, "");
        }
    }
}
