/*
 * On click, rewinds the notification screen's player by five seconds; when no player exists,
 * nothing happens.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

public class MediaPlayNotificationRewindClickListener implements View.OnClickListener {
    public final MediaPlayNotificationActivity activity;

    public MediaPlayNotificationRewindClickListener(MediaPlayNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.player != null) {
            // For example, from a position of 12000 ms the seek target is 7000 ms.
            this.activity.player.seekTo(this.activity.player.getCurrentPosition() - 5000L);
        }
    }
}
