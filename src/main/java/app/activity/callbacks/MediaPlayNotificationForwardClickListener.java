/*
 * Click handler that moves MediaPlayNotificationActivity's player 10000 ms past its current
 * position, for example from 5000 ms to 15000 ms. It does nothing while the player is null, and it
 * works like the MediaPlayActivity forward handler but on this screen's player.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

public class MediaPlayNotificationForwardClickListener implements View.OnClickListener {
    public final MediaPlayNotificationActivity mediaPlayNotificationActivity;

    public MediaPlayNotificationForwardClickListener(MediaPlayNotificationActivity mediaPlayNotificationActivity) {
        this.mediaPlayNotificationActivity = mediaPlayNotificationActivity;
    }

    @Override
    public void onClick(View view) {
        if (mediaPlayNotificationActivity.player != null) {
            mediaPlayNotificationActivity.player.seekTo(mediaPlayNotificationActivity.player.getCurrentPosition() + 10000L);
        }
    }
}
