/*
 * Play/pause toggle for MediaPlayNotificationActivity. It reads the player's current state, flips
 * playWhenReady, and swaps imageTwo's background so the icon follows the new state.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

public class MediaPlayNotificationToggleClickListener implements  View.OnClickListener {
    public final MediaPlayNotificationActivity mediaPlayNotificationActivity;

    public MediaPlayNotificationToggleClickListener(MediaPlayNotificationActivity mediaPlayNotificationActivity) {
        this.mediaPlayNotificationActivity = mediaPlayNotificationActivity;
    }

    @Override
    public void onClick(View view) {
        // A null player means there is nothing to toggle, and the icon is left unchanged.
        if (mediaPlayNotificationActivity.player != null) {
            if (mediaPlayNotificationActivity.player.isPlaying()) {
                // Pausing through playWhenReady keeps the position, so playback resumes from the
                // same point when it is set back to true.
                mediaPlayNotificationActivity.player.setPlayWhenReady(false);
                mediaPlayNotificationActivity.imageTwo.setBackgroundResource(2131232316);
            } else {
                mediaPlayNotificationActivity.player.setPlayWhenReady(true);
                mediaPlayNotificationActivity.imageTwo.setBackgroundResource(2131232315);
            }
        }
    }
}
