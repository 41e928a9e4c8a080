/*
 * Plays the next episode on click, using the current content's position in the activity's content
 * list.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

public class MediaPlayNextClickListener2 implements View.OnClickListener {
    public final MediaPlayNotificationActivity activity;

    public MediaPlayNextClickListener2(MediaPlayNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo", activity.contentList.toString());
        // The last item does nothing, and so does an empty list, where both sides are -1. If a
        // non-empty list lacks the current content, indexOf gives -1 and index 0 is played.
        if (activity.contentList.indexOf(activity.currentContent) != activity.contentList.size() - 1) {
            activity.playEpisodeAt(activity.contentList.indexOf(activity.currentContent) + 1, "");
        }
    }
}
