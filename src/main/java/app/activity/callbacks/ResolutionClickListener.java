/*
 * Opens the track selection dialog for the player's track selector, and at most one at a time.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

import app.storybook.choice.TrackSelectionDialog;

public class ResolutionClickListener implements View.OnClickListener {

    public final MediaPlayNotificationActivity activity;

    public ResolutionClickListener(MediaPlayNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("mKiddo", "exo_screen_resolution pressed.");
        // isPlaying is set true before the dialog is shown, so later taps do nothing while it
        // stays true; the dialog also opens only if willHaveContent reports tracks for the
        // selector.
        if (!activity.isPlaying && TrackSelectionDialog.willHaveContent(activity.trackSelector)) {
            activity.isPlaying = true;
            TrackSelectionDialog trackSelectionDialog = TrackSelectionDialog.newInstance(
                    activity.trackSelector,
                    new FlagResetDismissListener(this)
            );
            trackSelectionDialog.show(activity.getSupportFragmentManager(), null);
        }
    }
}
