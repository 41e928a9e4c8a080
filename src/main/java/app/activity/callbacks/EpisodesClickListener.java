/*
 * Click handler for the episodes control that pauses playback and shows the loading overlay.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.renlabex.j_activity.MediaPlayNotificationActivity;

public class EpisodesClickListener implements View.OnClickListener {

    public final MediaPlayNotificationActivity activity;

    public EpisodesClickListener(MediaPlayNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("mKiddo", "exo_episodes pressed.");
        SimpleExoPlayer player = activity.player;
        // The player may not exist yet, so the pause is guarded; the overlay is shown either way,
        // and the player is only paused, not released.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        activity.loadingOverlay.setVisibility(View.VISIBLE);
    }
}
