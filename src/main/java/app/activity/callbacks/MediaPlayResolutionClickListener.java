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
        MediaPlayActivity this$0 = this.activity;
        // isReady stops dialogs from stacking. It is set before showing and cleared by
        // MediaPlayDismissListener on close.
        if (!this$0.isReady) {
            // With no video tracks, nothing opens and isReady stays false.
            if (TrackSelectionDialog.willHaveContent(this$0.trackSelector)) {
                this$0.isReady = true;
                TrackSelectionDialog dialog = TrackSelectionDialog.newInstance(this$0.trackSelector, new MediaPlayDismissListener(this));
                dialog.show(this$0.getSupportFragmentManager(), null);
            }
        }

    }

}
