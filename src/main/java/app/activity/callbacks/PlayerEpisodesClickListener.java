/*
 * Click listener that pauses the player, if one exists, and shows the controls overlay.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;

public class PlayerEpisodesClickListener implements View.OnClickListener {
    public final MediaPlayActivity activity;

    public PlayerEpisodesClickListener(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo",  "exo_episodes pressed.");
        // A null player is skipped, so the overlay still appears before any player exists.
        if(activity.player != null)
            activity.player.setPlayWhenReady(false);

        activity.controlsOverlay.setVisibility(View.VISIBLE);
    }
}
