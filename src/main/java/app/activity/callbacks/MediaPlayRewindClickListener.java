/*
 * Rewinds the media play screen's player by five seconds per click; if there is no player, the
 * click is ignored.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;

public class MediaPlayRewindClickListener implements View.OnClickListener {

    public final MediaPlayActivity activity;

    public MediaPlayRewindClickListener(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.player != null) {
            // Each click moves another 5000 ms back from the current position.
            this.activity.player.seekTo(this.activity.player.getCurrentPosition() - 5000L);
        }
    }
}
