/*
 * Play/pause toggle for MediaPlayActivity. A playing player is paused and a paused one resumed
 * through playWhenReady, and forwardIcon's background is swapped to match.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;

public class MediaPlayToggleClickListener implements View.OnClickListener {
    public final MediaPlayActivity mediaPlayActivity;

    public MediaPlayToggleClickListener(MediaPlayActivity mediaPlayActivity) {
        this.mediaPlayActivity = mediaPlayActivity;
    }

    @Override
    public void onClick(View view) {
        // Before the player exists, the click does nothing.
        if (mediaPlayActivity.player != null) {
            if (mediaPlayActivity.player.isPlaying()) {
                mediaPlayActivity.player.setPlayWhenReady(false);
                // The icon set on pause uses the same resource id as the notification screen's
                // pause branch.
                mediaPlayActivity.forwardIcon.setBackgroundResource(2131232316);
            } else {
                mediaPlayActivity.player.setPlayWhenReady(true);
                mediaPlayActivity.forwardIcon.setBackgroundResource(2131232315);
            }
        }
    }
}
