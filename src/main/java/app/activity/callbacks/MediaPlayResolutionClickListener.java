/*
 * Opens the player's track selection dialog at most once at a time, using the activity's isReady
 * flag as the guard.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;

import app.storybook.choice.TrackSelectionDialog;

/**
 * Opens the track selection dialog for the player.
 */
public class MediaPlayResolutionClickListener implements View.OnClickListener {
    public final MediaPlayActivity activity;

    public MediaPlayResolutionClickListener(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo",  "exo_screen_resolution pressed.");
        if (!activity.isReady) {
            if (TrackSelectionDialog.willHaveContent(activity.trackSelector)) {
                // The flag is set before showing and cleared by MediaPlayDismissListener on
                // dismiss; if the selector has no content, no dialog opens and the flag stays
                // false.
                activity.isReady = true;
                TrackSelectionDialog dialog = TrackSelectionDialog.newInstance(activity.trackSelector, new MediaPlayDismissListener(this));
                dialog.show(activity.getSupportFragmentManager(), null);
            }
        }

    }

}
